/*
 * A TextView whose hide uses GONE, not INVISIBLE, so a hidden badge also gives up its space in the
 * layout until show is called.
 */
package com.jallerio.presention.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Count badge on a tab; the caller sets the text and shows or hides it.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
