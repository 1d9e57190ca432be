/*
 * Binds PrivacyPolicyActivity's containerView to its layout view and makes the accept button call
 * onClickAccept with the clicked view. The debouncing listener drops quick repeated clicks, and a
 * missing view fails with a message naming the field or method.
 */
package com.jallerio.presention.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {

    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target, View source) {
        target.containerView = Utils.findRequiredViewAsType(source,
                R.id.containerView, "field 'containerView'", RelativeLayout.class);
        // The button is looked up only to attach the listener; no field keeps it.
        Utils.findRequiredView(source, R.id.btn_accept,
                "method 'onClickAccept'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAccept(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
