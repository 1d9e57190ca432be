/*
 * Turns password-change requests from a screen into interactor calls and passes the results back.
 * The two request methods use different interactor operations, but both success callbacks report
 * to the screen through the same onPasswordChanged. onDestroy stops the interactor and then clears
 * the screen reference, so later callbacks are skipped.
 */
package com.jallerio.ui.changepass;

import android.content.Context;
import android.view.View;

import com.jallerio.changepass.ChangePassView;
import com.jallerio.domain.models.change_pass.ChangePassResponse;
import com.jallerio.chat.view.ChangePasswordCallbacks;
import com.jallerio.chat.view.SnackbarHost;

public class ChangePassPresenterImpl implements ChangePassPresenter, ChangePassView{

    /**
     * These are the screen callbacks. The field is null after onDestroy, which is why each
     * callback checks it.
     */
    private ChangePasswordCallbacks presenter;
    private com.jallerio.changepass.ChangePassPresenter interactor;

    public ChangePassPresenterImpl (ChangePasswordCallbacks callbacks){
        presenter = callbacks;
        interactor = new com.jallerio.changepass.ChangePassPresenter();
    }

    @Override
    public void onChangePassSuccess(ChangePassResponse changePassResponse) {
        if (presenter != null){
            presenter.onPasswordChanged(changePassResponse);
        }
    }

    @Override
    public void onSetLocalPassSuccess(ChangePassResponse changePassResponse) {
        // Setting a local password reports success the same way as a full password change.
        if (presenter != null){
            presenter.onPasswordChanged(changePassResponse);
        }
    }

    @Override
    public void showLoading() {
        if (presenter != null){
            presenter.showProgress();
        }
    }

    @Override
    public void onUnauthorized() {
        // An unauthorized response only hides progress.
        if (presenter != null){
            presenter.hideProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (presenter != null){
            presenter.onEmpty();
        }
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener action) {
        SnackbarHost snackbarView = presenter;
        if (snackbarView != null){
            snackbarView.showSnackbar(message, action);
        }
    }

    /**
     * Ignores its argument; results come only through the two success callbacks.
     */
    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    public void onDestroy() {
        // Both steps run on every destroy, and any later interactor callback finds no screen.
        interactor.onDestroy();
        presenter = null;
    }

    @Override
    public void changePassword(Context context, String currentPassword, String newPassword) {
        // Forwards both strings, in the order given, to the interactor's setLocalPassword2.
        interactor.setLocalPassword2(context, currentPassword, newPassword, this);
    }

    @Override
    public void changePasswordWithConfirm(Context context, String oldPassword, String currentPassword, String newPassword) {
        // Forwards all three strings, in the order given, to the interactor's changePassword.
        interactor.changePassword(context, oldPassword, currentPassword, newPassword, this);
    }
}
