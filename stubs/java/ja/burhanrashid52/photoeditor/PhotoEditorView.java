// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.PhotoEditorView: the source ImageView with a brush layer over it.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ja.burhanrashid52.photoeditor.g.c_2;

public class PhotoEditorView extends RelativeLayout {
    private final ImageView source;
    final BrushLayer brushLayer;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        source = new ImageView(context);
        source.setAdjustViewBounds(true);
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        brushLayer = new BrushLayer(context);
        // The view holds only the image and the brush layer, without the filter layer that
        // PhotoEditorView adds for photo filters.
        addView(brushLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }

    /** Draws the strokes over the image and records new ones from touches while drawing is on. */
    static final class BrushLayer extends View {
        c_2 drawn = new c_2();
        c_2 undone = new c_2();
        boolean drawing, eraser;
        int color = 0xFF000000;
        float size = 25f;
        OnPhotoEditorListener listener;
        private float[] pts = new float[64];
        private int n = -1; // coordinates in the stroke being drawn; -1 when none
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        BrushLayer(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!drawing || getWidth() == 0 || getHeight() == 0) return false;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    n = 0;
                    add(ev.getX(), ev.getY());
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    if (listener != null) listener.S0(ViewType.BRUSH_DRAWING);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (n < 0) return false;
                    for (int h = 0; h < ev.getHistorySize(); h++) add(ev.getHistoricalX(h), ev.getHistoricalY(h));
                    add(ev.getX(), ev.getY());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (n < 0) return false;
                    add(ev.getX(), ev.getY());
                    float[] points = new float[n];
                    System.arraycopy(pts, 0, points, 0, n);
                    n = -1;
                    drawn.add(new c_2.Stroke(color, size, eraser, points));
                    undone.clear();
                    if (listener != null) {
                        listener.e1(ViewType.BRUSH_DRAWING);
                        listener.h1(ViewType.BRUSH_DRAWING, drawn.size());
                    }
                    break;
                default:
                    return true;
            }
            invalidate();
            return true;
        }

        private void add(float x, float y) {
            if (n + 2 > pts.length) pts = java.util.Arrays.copyOf(pts, pts.length * 2);
            // Points are stored as fractions of the layer's width and height, so strokes rescale
            // when the view changes size.
            pts[n++] = x / getWidth();
            pts[n++] = y / getHeight();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (drawn.isEmpty() && n < 0) return;
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            for (c_2.Stroke s : drawn) draw(canvas, s.color, s.size, s.eraser, s.points, s.points.length);
            if (n > 0) draw(canvas, color, size, eraser, pts, n);
            canvas.restoreToCount(saved);
        }

        private void draw(Canvas canvas, int c, float w, boolean erase, float[] p, int len) {
            if (len < 2) return;
            path.reset();
            path.moveTo(p[0] * getWidth(), p[1] * getHeight());
            for (int i = 2; i + 1 < len; i += 2) path.lineTo(p[i] * getWidth(), p[i + 1] * getHeight());
            if (len == 2) path.lineTo(p[0] * getWidth() + 0.1f, p[1] * getHeight()); // a tap leaves a dot
            paint.setColor(c);
            paint.setStrokeWidth(w * getResources().getDisplayMetrics().density);
            paint.setXfermode(erase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
            canvas.drawPath(path, paint);
        }
    }
}
