// Stand-in for PhotoEditor's ja.burhanrashid52.photoeditor.PhotoEditor, with the obfuscated member names the app calls.
// Brush on/off, size, colour, eraser, undo/redo and their availability, clear, listener, drawing state out and in.
package ja.burhanrashid52.photoeditor;

import android.content.Context;

import ja.burhanrashid52.photoeditor.g.c_2;
import ja.burhanrashid52.photoeditor.g.d_2;

public class PhotoEditor {
    private final PhotoEditorView.BrushLayer layer;
    private final boolean pinchScalable;

    private PhotoEditor(Builder builder) {
        layer = builder.view.brushLayer;
        pinchScalable = builder.pinchScalable;
    }

    public static class Builder {
        private final PhotoEditorView view;
        private boolean pinchScalable = true;

        public Builder(Context context, PhotoEditorView view) {
            this.view = view;
        }

        /** Whether added elements may be pinch-scaled; kept only, as this editor adds nothing but strokes. */
        public Builder j(boolean scalable) {
            pinchScalable = scalable;
            return this;
        }

        /** Builds the editor over the view. */
        public PhotoEditor i() {
            // The editor handles only brush strokes, unlike PhotoEditor, which also adds text,
            // emoji and image views.
            return new PhotoEditor(this);
        }
    }

    /** Turns the eraser on (and drawing with it). */
    public void e() {
        layer.eraser = true;
        layer.drawing = true;
    }

    /** Eraser on (true) or pen (false). */
    public void n(boolean eraser) {
        layer.eraser = eraser;
    }

    /** Brush drawing mode: touches draw only while on. */
    public void o(boolean drawing) {
        layer.drawing = drawing;
    }

    /** Brush size in dp. */
    public void p(float size) {
        layer.size = size;
    }

    /** Brush colour (ARGB). */
    public void m(int color) {
        layer.color = color;
    }

    public void q(OnPhotoEditorListener listener) {
        layer.listener = listener;
    }

    /** Undo: moves the last stroke to the redo list; false when there was none. */
    public boolean s() {
        if (layer.drawn.isEmpty()) return false;
        layer.undone.add(layer.drawn.remove(layer.drawn.size() - 1));
        layer.invalidate();
        if (layer.listener != null) layer.listener.J(layer.drawn.size());
        return true;
    }

    /** Redo: brings back the last undone stroke; false when there was none. */
    public boolean l() {
        if (layer.undone.isEmpty()) return false;
        layer.drawn.add(layer.undone.remove(layer.undone.size() - 1));
        layer.invalidate();
        if (layer.listener != null) layer.listener.h1(ViewType.BRUSH_DRAWING, layer.drawn.size());
        return true;
    }

    /** Undo available. */
    public boolean g() {
        return !layer.drawn.isEmpty();
    }

    /** Redo available. */
    public boolean f() {
        return !layer.undone.isEmpty();
    }

    /** True when nothing is drawn and nothing waits for redo. */
    public boolean k() {
        return layer.drawn.isEmpty() && layer.undone.isEmpty();
    }

    /** Clears all strokes and the redo list. */
    public void h() {
        layer.drawn.clear();
        layer.undone.clear();
        layer.invalidate();
        if (layer.listener != null) layer.listener.J(0);
    }

    /** The drawing state (copies of the drawn and undone strokes), for h.b_2 to write as text. */
    public d_2 j() {
        return new d_2(new c_2(layer.drawn), new c_2(layer.undone));
    }

    /** Restores a drawing state: drawn strokes and undone strokes. */
    public void r(c_2 drawn, c_2 undone) {
        layer.drawn = drawn != null ? new c_2(drawn) : new c_2();
        layer.undone = undone != null ? new c_2(undone) : new c_2();
        layer.invalidate();
        if (layer.listener != null) layer.listener.J(layer.drawn.size());
    }
}
