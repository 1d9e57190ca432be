/*
 * Retry action for a password change that never got a response; a click calls changePassword again
 * with the three passwords, context and view stored in the callback.
 */
package com.jallerio.changepass;

import android.view.View;

class ChangePassErrorRetryListener implements View.OnClickListener { final ChangePassCallback callback;
    ChangePassErrorRetryListener(ChangePassCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        callback.presenter.changePassword(callback.context, callback.oldPassword, callback.newPassword, callback.confirmPassword, callback.view);
    }
}
