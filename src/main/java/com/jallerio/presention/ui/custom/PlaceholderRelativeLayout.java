package com.jallerio.presention.ui.custom;

import android.widget.RelativeLayout;

public class PlaceholderRelativeLayout extends RelativeLayout {
    /**
     * The context passed to the superclass is null.
     */
    protected PlaceholderRelativeLayout() {
        super(null);
    }
}
