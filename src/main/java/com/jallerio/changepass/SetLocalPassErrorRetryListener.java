/*
 * Retry action after a local-password request failed in transport; a click calls setLocalPassword2
 * again with the stored password, confirmation, context and view.
 */
package com.jallerio.changepass;

import android.view.View;

class SetLocalPassErrorRetryListener implements View.OnClickListener { final SetLocalPassCallback callback;
    SetLocalPassErrorRetryListener(SetLocalPassCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        callback.presenter.setLocalPassword2(callback.context, callback.password, callback.confirmPassword, callback.view);
    }
}
