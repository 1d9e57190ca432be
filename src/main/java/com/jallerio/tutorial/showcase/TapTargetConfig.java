/*
 * Holds the settings for one tap-target prompt, which ActivityNavigator.buildTapTarget reads
 * through the getters. Int options use -1 to mean not set. The two-argument constructor fills
 * every other option with a default.
 */
package com.jallerio.tutorial.showcase;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.learningcurve_plp.R;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class TapTargetConfig {


    private int viewId;
    /**
     * Drawable resource id, or -1 for no icon.
     */
    private int iconRes;
    private int titleRes;
    /**
     * String resource id shown as secondary text, or -1 for none.
     */
    private int descriptionRes;
    /**
     * Dimension resource id, not a pixel value.
     */
    private int circleRadius;
    private int maxTextWidth;
    /**
     * Colour resource id, or -1 for the whiteGray fallback.
     */
    private int targetColor;
    private Interpolator interpolator;
    /**
     * May be null, in which case no state listener is attached.
     */
    private MaterialTapTargetPrompt.PromptStateChangeListener listener;


    /**
     * Defaults: no icon, no description, the 40dp radius and menu width resources, the fallback
     * colour, a FastOutSlowIn animation and no listener.
     */
    public TapTargetConfig(int viewId, int titleRes){
        this(viewId,-1,titleRes,-1, R.dimen.dimens_40dp,R.dimen.tap_target_menu_max_width,
                -1,true,new FastOutSlowInInterpolator(),null);
    }

    public TapTargetConfig(int viewId, int iconRes, int titleRes, int descriptionRes,
                           int circleRadius, int maxTextWidth, int targetColor, boolean cancelable,
                           Interpolator interpolator, MaterialTapTargetPrompt.PromptStateChangeListener listener) {
        this.viewId = viewId;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.circleRadius = circleRadius;
        this.maxTextWidth = maxTextWidth;
        this.targetColor = targetColor;
        this.interpolator = interpolator;
        this.listener = listener;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public MaterialTapTargetPrompt.PromptStateChangeListener getListener() {
        return listener;
    }

    public int getTargetColor() {
        return targetColor;
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getMaxTextWidth() {
        return maxTextWidth;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public int getViewId() {
        return viewId;
    }
}
