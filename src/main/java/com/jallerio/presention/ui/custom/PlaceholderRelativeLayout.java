package com.jallerio.presention.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PlaceholderRelativeLayout extends RelativeLayout {
    /**
     * The context passed to the superclass is null.
     */
    protected PlaceholderRelativeLayout() {
        super(null);
    }

    /**
     * Inflated as the root of the home screen's custom tab view.
     */
    public PlaceholderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
