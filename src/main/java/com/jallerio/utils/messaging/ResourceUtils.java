/*
 * Reads colours and dimensions through the application context, so callers need no Context of
 * their own.
 */
package com.jallerio.utils.messaging;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

import com.jallerio.MyApplication;

/**
 * Resource values read through the application context.
 */
public class ResourceUtils {

    private ResourceUtils() {

    }

    /**
     * Requires MyApplication.getAppContext() to be set. ContextCompat resolves the colour the same
     * way on every API level.
     */
    public static int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(MyApplication.getAppContext(), colorId);
    }

    /**
     * Dimension in whole pixels, for layout params.
     */
    public static int getDimen(@DimenRes int dimenId) {
        return MyApplication.getAppContext().getResources().getDimensionPixelSize(dimenId);
    }
}
