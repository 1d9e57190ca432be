/*
 * Retry action after the server rejected a local-password request with a non-401 error; a click
 * resends the same password pair.
 */
package com.jallerio.changepass;

import android.view.View;

class SetLocalPassRetryListener implements View.OnClickListener { final SetLocalPassCallback callback;
    SetLocalPassRetryListener(SetLocalPassCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        callback.presenter.setLocalPassword2(callback.context, callback.password, callback.confirmPassword, callback.view);
    }
}
