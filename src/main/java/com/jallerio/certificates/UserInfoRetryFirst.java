/*
 * Snackbar action for a non-2xx user-info response; clicking calls getUserInfo2 again with the
 * stored context and view.
 */
package com.jallerio.certificates;

import android.view.View;

class UserInfoRetryFirst implements View.OnClickListener {
    final UserInfoCallback callback;

    UserInfoRetryFirst(UserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.getUserInfo2(callback.context, callback.view);
    }
}
