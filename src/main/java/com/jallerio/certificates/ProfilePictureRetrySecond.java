/*
 * Snackbar action for a transport failure of the picture upload; clicking sends the stored image
 * data through editProfilePicture2 again with the same view.
 */
package com.jallerio.certificates;

import android.view.View;

class ProfilePictureRetrySecond implements View.OnClickListener {
    final ProfilePictureCallback callback;

    ProfilePictureRetrySecond(ProfilePictureCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.presenter.editProfilePicture2(callback.context, callback.profilePictureUrl, callback.view);
    }
}
