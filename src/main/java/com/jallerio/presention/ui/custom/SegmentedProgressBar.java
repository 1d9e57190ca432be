/*
 * Draws a horizontal bar split into equal segments, each coloured as not reached, reached or
 * completed. The current segment is drawn a second time with a shadow tint. setSegmentCount must
 * run before the view draws or is touched, because it allocates the flag arrays, sets the colours
 * and attaches the touch listener. Taps, swipes, next, previous and completeCurrentAndAdvance all
 * move currentIndex through selectSegment, which updates the reached flags and reports whether
 * every segment is complete. Right-to-left layouts mirror both the drawing and the tap positions.
 */
package com.jallerio.presention.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.learningcurve_plp.R;

public class SegmentedProgressBar extends View implements View.OnTouchListener {
    int segmentCount = 0;
    int currentIndex = 0;
    final Paint activePaint = new Paint();
    final Paint completedPaint = new Paint();
    final Paint inactivePaint = new Paint();
    final Paint currentPaint = new Paint();
    /**
     * Per-segment flags sized by setSegmentCount. A segment that is reached but not completed uses
     * the active colour, and completed takes precedence once set.
     */
    boolean[] reached;
    boolean[] completed;
    SegmentedProgressBarListener listener;
    /**
     * Tints the current segment's colour with the shadow colour through SRC_ATOP so it stands out
     * from its neighbours.
     */
    PorterDuffColorFilter shadowFilter;


    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawEdgeSegment(Canvas canvas, Paint paint, float start, float end, boolean drawCircle) {
        // Each end cap is a circle whose diameter equals the bar's height. With height 40 and top
        // padding 8, the radius is 16 and the bar runs from 4 to 36, also 32 high.
        float circleRadius = (getHeight() - getPaddingTop()) / 2f;
        float circleX = drawCircle ? circleRadius : getWidth() - circleRadius;
        canvas.drawCircle(circleX, (float) getHeight() / 2, circleRadius, paint);
        // The rectangle is pulled in by the radius on the capped side so it starts at the circle's
        // centre. In right-to-left mode start holds the larger x, so the signs flip.
        if (getLayoutDirection() == LAYOUT_DIRECTION_LTR) {
            if (drawCircle)
                start += circleRadius;
            else
                end -= circleRadius;
        } else {
            if (drawCircle)
                end += circleRadius;
            else
                start -= circleRadius;
        }
        float left, right, top, bottom;
        if(getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            left = end;
            right = start;
            top = (float) getPaddingTop() / 2;
            bottom = getHeight() - (float) getPaddingTop() / 2;
        }
        else {
            left =  start;
            right = end;
            top = (float) getPaddingTop() / 2;
            bottom = getHeight() - (float) getPaddingTop() / 2;
        }

        canvas.drawRect(left, top, right, bottom, paint);
    }

    private void drawSegment(Canvas canvas, int index, Paint paint, float segmentWidth) {
        // Segments are laid out at equal widths from the left. In right-to-left mode both edges
        // are mirrored, so with width 300 and three segments, index 0 maps to 300 and 201.
        float left = segmentWidth * index;
        float right = segmentWidth * (index + 1);

        if(getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            left = getWidth() - left;
            right = getWidth()+1 - right;
        }

        if (index == 0 || index == segmentCount - 1) {
            // Only the first and last segments get a rounded cap. The flag says whether the cap
            // goes on the left, which is index 0 in left-to-right and the last index in
            // right-to-left.
            drawEdgeSegment(canvas, paint, left, right, (index == 0 && getLayoutDirection() == LAYOUT_DIRECTION_LTR) || (index == segmentCount - 1 && getLayoutDirection() == LAYOUT_DIRECTION_RTL));
        } else {
            float leftRect, rightRect, top, bottom;
            if(getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                leftRect = right;
                rightRect = left;
                top = (float) getPaddingTop() / 2;
                bottom = getHeight() - (float) getPaddingTop() / 2;
            }
            else {
                leftRect = left;
                rightRect = right;
                top = (float) getPaddingTop() / 2;
                bottom = getHeight() - (float) getPaddingTop() / 2;
            }

            canvas.drawRect(leftRect, top, rightRect, bottom, paint);
        }
    }

    private boolean allCompleted() {
        for (int i = 0; i < segmentCount; i++)
            if (!completed[i])
                return false;
        return true;
    }

    private void markReachedUpTo() {
        for (int i = 0; i < currentIndex; i++) {
            reached[i] = true;
        }
    }

    public void onSwipe(float swipeIndex) {
        // A positive value moves forward in left-to-right and a negative value moves forward in
        // right-to-left. Any other nonzero value steps back, and zero does nothing.
        if(((swipeIndex > 0) && (getLayoutDirection() == LAYOUT_DIRECTION_LTR)) || ((swipeIndex < 0) && (getLayoutDirection() == LAYOUT_DIRECTION_RTL)))
            next();
        else if (swipeIndex != 0)
            previous();
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
        completedPaint.setColor(ResourcesCompat.getColor(getContext().getResources(), R.color.old_colorPrimary, getContext().getTheme()));
        activePaint.setColor(ResourcesCompat.getColor(getContext().getResources(), R.color.blue, getContext().getTheme()));
        inactivePaint.setColor(ResourcesCompat.getColor(getContext().getResources(), R.color.white, getContext().getTheme()));
        shadowFilter = new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.shadow), PorterDuff.Mode.SRC_ATOP);
        reached = new boolean[segmentCount];
        completed = new boolean[segmentCount];
        setOnTouchListener(this);
        invalidate();
    }

    void next() {
        if (currentIndex >= segmentCount - 1)
            return;

        int newIndex = currentIndex + 1;
        selectSegment(newIndex);
        if (listener != null) {
            listener.onSegmentSelected(newIndex);
        }
        invalidate();
    }

    void previous() {
        if(currentIndex <= 0)
            return;

        int newIndex = currentIndex - 1;
        selectSegment(newIndex);
        if(listener != null)
            listener.onSegmentSelected(newIndex);
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    void selectSegment(int index) {
        // The segment being left is marked reached, but the newly selected one is not marked here.
        // An index equal to segmentCount leaves currentIndex unchanged.
        reached[currentIndex] = true;
        if(index < segmentCount)
            currentIndex = index;
        markReachedUpTo();
        if (listener != null) {
            // Reports true only while the bar sits on the last segment and every completed flag is
            // set.
            listener.onAllCompletedChanged(currentIndex == segmentCount - 1 && allCompleted());
        }
    }

    public void completeAll() {
        for(int i = 0; i < segmentCount; i++) {
            reached[i] = true;
            completed[i] = true;
        }
        invalidate();
    }

    public void completeCurrentAndAdvance(){
        // On the last segment the requested index equals segmentCount and is ignored, so the index
        // stays put while the completion check still reaches the listener.
        completed[currentIndex] = true;
        selectSegment(currentIndex + 1);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float segmentWidth = getWidth() / (segmentCount * 1f);

        for (int i = 0; i < segmentCount; i++) {
            drawSegment(canvas, i, !reached[i] ? inactivePaint : (!completed[i] ? activePaint : completedPaint), segmentWidth);
        }

        // draw current with a shadow
        this.currentPaint.setColor((!reached[currentIndex] ? inactivePaint : (!completed[currentIndex] ? activePaint : completedPaint)).getColor());
        currentPaint.setColorFilter(shadowFilter);
        drawSegment(canvas, currentIndex, this.currentPaint, segmentWidth);

        for(int i = 1; i < segmentCount; i++) {
            float x = segmentWidth * i;
            canvas.drawLine(x, (float)getPaddingTop() / 2, x, (float)getHeight() - (float)getPaddingTop() / 2, inactivePaint);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Maps the tap's x to a segment by proportion: four segments, width 400 and x=250 give
            // 2, or 1 when mirrored for right-to-left. Taps outside the view are clamped to the
            // end segments.
            int segmentIndex = (int) (segmentCount * event.getX() / getWidth());
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                segmentIndex = segmentCount - 1 - segmentIndex;
            }
            if (segmentIndex >= segmentCount)
                segmentIndex = segmentCount - 1;
            if (segmentIndex < 0)
                segmentIndex = 0;
            selectSegment(segmentIndex);
            if (listener != null) {
                listener.onSegmentSelected(segmentIndex);
            }
            invalidate();
        }
        // Consumes every touch event so the view keeps receiving the gesture through to ACTION_UP.
        return true;
    }

    public void setSegmentedProgressBarListener(SegmentedProgressBarListener listener) {
        this.listener = listener;
    }

    public interface SegmentedProgressBarListener {
        void onSegmentSelected(int index);
        void onAllCompletedChanged(boolean allCompleted);
        void onCompleted();
    }
}
