/*
 * Fills SplashActivity's container and version-text fields from the views with those ids under the
 * given root; a missing view makes the required lookup throw with the field's name.
 */
package com.jallerio.presention.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", RelativeLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.textView, "field 'tvVersion'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
