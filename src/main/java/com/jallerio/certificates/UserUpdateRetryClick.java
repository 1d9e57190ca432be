/*
 * Snackbar action after a failed chat update; clicking calls updateChatProfilePicture with the
 * stored URL, which checks connectivity and rebuilds the custom data.
 */
package com.jallerio.certificates;

import android.view.View;

class UserUpdateRetryClick implements View.OnClickListener {
    final UserUpdateCallback callback;

    UserUpdateRetryClick(UserUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.updateChatProfilePicture(callback.context, callback.profilePictureUrl, callback.view);
    }
}
