/*
 * Snackbar action for a transport failure fetching user info; clicking calls getUserInfo2 again
 * with the stored context and view.
 */
package com.jallerio.certificates;

import android.view.View;

class UserInfoRetrySecond implements View.OnClickListener {
    final UserInfoCallback callback;

    UserInfoRetrySecond(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.getUserInfo2(callback.context, callback.view);
    }
}
