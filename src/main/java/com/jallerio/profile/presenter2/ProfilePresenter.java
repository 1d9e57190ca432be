/*
 * Routes profile actions to a ProfileEditPresenter and its answers to a ToggleCallbacks screen.
 * openUrl, setOnlineStatus and showMessage call updateProfile, updatePrivacy and reactivateAccount
 * with the stored context and this object as view. Results return through the ProfileEditView
 * callbacks and are forwarded, for example onPrivacyUpdated to onToggleChanged. onDestroy tears
 * down the edit presenter and then clears the callbacks, so late answers are dropped.
 */
package com.jallerio.profile.presenter2;

import android.content.Context;
import android.view.View;

import com.jallerio.profile.presenter.ProfileEditPresenter;
import com.jallerio.profile.presenter.ProfileEditView;
import com.jallerio.chat.view.SnackbarHost;
import com.jallerio.chat.view.ToggleCallbacks;

public class ProfilePresenter implements ProfileView, ProfileEditView {

    private ProfileEditPresenter profileRepository;
    private ToggleCallbacks presenter;
    private Context context;

    public ProfilePresenter(ToggleCallbacks presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        this.profileRepository = new ProfileEditPresenter();
    }

    @Override
    public void onDestroy() {
        profileRepository.onDestroy();
        presenter = null;
    }

    @Override
    public void showLoading() {
        if (presenter != null) {
            presenter.showLoadingDialog();
        }
    }

    @Override
    public void onUnauthorized() {
        if (presenter != null) {
            presenter.promptLogin();
        }
    }

    @Override
    public void hideLoading() {
        if (presenter != null) {
            presenter.dismissLoadingDialog();
        }
    }

    @Override
    public void showSnackbar(String msg, View.OnClickListener clickListener) {
        SnackbarHost snackbarHost = (SnackbarHost) presenter;
        if (snackbarHost != null) {
            snackbarHost.showSnackbar(msg, clickListener);
        }
    }

    @Override
    public void onDataLoaded(Object object) {
        if (presenter != null) {
            // Any loaded payload only resets the toggle; its content is not read.
            presenter.onToggleReset();
        }
    }

    @Override
    public void openUrl(String courseUrl, String title) {
        profileRepository.updateProfile(context, courseUrl, title,this);
    }

    public void setOnlineStatus(Boolean status) {
        // The boxed Boolean is passed on unchanged, so a null value is not rejected here.
        profileRepository.updatePrivacy(context, status, this);
    }

    public void showMessage(String message) {
        profileRepository.reactivateAccount(context, message, this);
    }

    @Override
    public void onPrivacyUpdated(boolean status) {
        if (presenter != null) {
            presenter.onToggleChanged(status);
        }
    }

    @Override
    public void onReactivated() {
        if (presenter != null) {
            // Reactivation always reports true; this method has no path that reports failure.
            presenter.onToggleDone(true);
        }
    }
}
