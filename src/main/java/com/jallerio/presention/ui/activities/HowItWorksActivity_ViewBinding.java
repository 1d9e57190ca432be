/*
 * Binds the view flipper and its three page-indicator radio buttons from the given layout root
 * into HowItWorksActivity's fields, and sends clicks on the sign-in button to the activity's
 * onSignInClick. Each lookup throws if its id is missing or holds a view of another class.
 */
package com.jallerio.presention.ui.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class HowItWorksActivity_ViewBinding implements Unbinder {
    public HowItWorksActivity_ViewBinding(final HowItWorksActivity target, View source) {

        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper,
                "field 'mViewFlipper'", ViewFlipper.class);
        target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radioButton1,
                "field 'radioButton1'", RadioButton.class);
        target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radioButton2,
                "field 'radioButton2'", RadioButton.class);
        target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radioButton3,
                "field 'radioButton3'", RadioButton.class);

        // The sign-in button is looked up only to attach its listener, so no activity field holds
        // it and no cast is needed.
        View signInView = Utils.findRequiredView(source, R.id.buttonSignIn, "method 'onSignInClick'");

        // The debouncing listener ignores a repeat click delivered before the previous one is
        // handled, so a double tap starts only one login activity.
        signInView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignInClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
