/*
 * Keeps pull-to-refresh from taking over sideways drags. Once a gesture has moved horizontally
 * past the system touch slop, the layout declines to intercept it.
 */
package com.jallerio.presention.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private int touchSlop;
    private float downX;
    /**
     * Set once a gesture drifts sideways and held until the next ACTION_DOWN. Moving back toward
     * the start point therefore does not re-enable interception for that gesture.
     */
    private boolean horizontalLocked;

    public OnlyVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                MotionEvent copy = MotionEvent.obtain(ev);
                downX = copy.getX();
                horizontalLocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(ev.getX() - downX);
                // With a slop of 24px and a down at x=100, a move to x=130 gives a difference of
                // 30 and locks the gesture.
                if(horizontalLocked || xDiff > touchSlop) {
                    horizontalLocked = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
