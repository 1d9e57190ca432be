/*
 * Notifies an optional listener whenever a scroll leaves the page at, or within one pixel of, its
 * bottom. The listener runs on every such scroll event, not just once.
 */
package com.jallerio.presention.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

public class ScrollableWebView extends WebView {
    private OnBottomReachedListener bottomReachedListener = null;
    public ScrollableWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ScrollableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Content height is in CSS pixels, so it is scaled to screen pixels first. With content
        // 1000, scale 2 and view height 800, the limit is 2000-800-1=1199.
        if (t >= (int) Math.floor(getContentHeight() * getScale()) - getHeight() - 1) {
            if (bottomReachedListener != null) {
                bottomReachedListener.onBottomReached(this);
            }
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnBottomReachedListener(OnBottomReachedListener listener) {
        this.bottomReachedListener = listener;
    }

    public interface OnBottomReachedListener {
        void onBottomReached(View view);
    }
}
