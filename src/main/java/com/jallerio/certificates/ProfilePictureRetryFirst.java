/*
 * Snackbar action for an error status from the picture upload; clicking calls editProfilePicture2
 * again with the stored image data, context and view.
 */
package com.jallerio.certificates;

import android.view.View;

class ProfilePictureRetryFirst implements View.OnClickListener {
    final ProfilePictureCallback callback;

    ProfilePictureRetryFirst(ProfilePictureCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.editProfilePicture2(callback.context, callback.profilePictureUrl, callback.view);
    }
}
