/*
 * Retry action for a password change that got an error status other than 401; a click resubmits
 * the same old, new and confirm passwords.
 */
package com.jallerio.changepass;

import android.view.View;

class ChangePassRetryListener implements View.OnClickListener { final ChangePassCallback callback;
    ChangePassRetryListener(ChangePassCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onClick(View v) {
        callback.presenter.changePassword(callback.context, callback.oldPassword, callback.newPassword, callback.confirmPassword, callback.view);
    }
}
