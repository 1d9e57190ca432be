/*
 * View contract for changing a password; failure and success both carry the ChangePassResponse, so
 * the view can read details from it.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.change_pass.ChangePassResponse;

public interface ChangePasswordCallbacks extends SnackbarHost {

    void showProgress();

    void hideProgress();

    void onEmpty();

    void onPasswordError(ChangePassResponse passResponse);

    void onPasswordChanged(ChangePassResponse passResponse);

}
