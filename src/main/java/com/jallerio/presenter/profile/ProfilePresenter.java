/*
 * Adapter between a profile screen and a SettingsPresenter. ProfileView requests go to
 * SettingsPresenter with a Context and this object as the CertificateView callback. Those
 * callbacks are relayed, mostly under other names, to the CertificateCallbacks view while it is
 * attached. fetchProfile and initialize use the Context passed to them, while the remaining
 * requests use the one stored by the constructor.
 */
package com.jallerio.presenter.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.jallerio.MyApplication;
import com.jallerio.SessionManager;
import com.jallerio.certificates.CertificateView;
import com.jallerio.certificates.SettingsPresenter;
import com.jallerio.chat.view.CertificateCallbacks;
import com.jallerio.domain.models.user_info.CertificateResponse;

public class ProfilePresenter implements ProfileView, CertificateView {

    /**
     * Set to null by onDestroy; every relay checks it first.
     */
    private CertificateCallbacks view;
    private Context context;
    private SettingsPresenter presenter;

    public ProfilePresenter(CertificateCallbacks view, Context context) {
        this.view = view;
        this.context = context;
        this.presenter = new SettingsPresenter();
    }

    @Override
    public void showProgress() {
        if (null != view) {
            view.onCertificateStart();
        }
    }

    /**
     * Hiding progress is reported to the view as onCertificateError.
     */
    @Override
    public void hideProgress() {
        if (null != view) {
            view.onCertificateError();
        }
    }

    @Override
    public void showEmptyState() {
        if (null != view) {
            view.onCertificatePrinted();
        }
    }

    @Override
    public void fetchProfile(Context context) {
        presenter.getUserCertificates2(context, this);
    }

    @Override
    public void loadCertificates() {
        presenter.subscribeNotification2(this.context, this);
    }

    /**
     * Errors and the empty state both reach the view as onCertificatePrinted.
     */
    @Override
    public void showError() {
        if (null != view) {
            view.onCertificatePrinted();
        }
    }

    /**
     * Retry maps to onCertificateToggled(false); onDownloadFinished sends true.
     */
    @Override
    public void showRetry() {
        if (null != view) {
            view.onCertificateToggled(false);
        }
    }

    /**
     * The resource id is forwarded unchanged to changeLanguage2.
     */
    @Override
    public void requestCertificate(int languageResourceId) {
        presenter.changeLanguage2(context, languageResourceId, this);
    }

    @Override
    public void onCertificateLoaded(CertificateResponse certificateResponse) {
        if (null != view) {
            view.onCertificateLoaded(certificateResponse);
        }
    }

    @Override
    public void loadSettings() {
        presenter.clearDownloads(context, this);
    }

    /**
     * Branches on the app-wide pushNotifications configuration flag, which is read on each call.
     */
    @Override
    public void togglePushNotifications() {
        if (MyApplication.getInstance().getConfigurations().pushNotifications) {
            presenter.unregisterNotification2(context, this);
        } else {
            // Flag clear: the session is cleared locally and no SettingsPresenter call is made;
            // showEmptyState then notifies the view, and that step is skipped if the view has been
            // detached.
            SessionManager.getInstance().clearSession();

            showEmptyState();
        }
    }

    @Override
    public void deleteAccount() {
        presenter.unsubscribeNotification(context, this);
    }

    @Override
    public void updateEmail(String text) {
        presenter.uploadProfileImagePath(context, text, this);
    }

    @Override
    public void uploadAvatar(Bitmap bitmap) {
        presenter.uploadProfileBitmap(context, bitmap, this);
    }

    @Override
    public void onDownloadStarted() {
        if (null != view) {
            view.onCertificateShared();
        }
    }

    @Override
    public void showSnackbar(String text, View.OnClickListener listener) {
        if (null != view) {
            view.showSnackbar(text, listener);
        }
    }

    @Override
    public void onDataLoaded(Object object) {

    }

    @Override
    public void onDownloadFinished() {
        if (null != view) {
            view.onCertificateToggled(true);
        }
    }

    @Override
    public void showCertificateList() {
        if (null != view) {
            view.onCertificateDownloaded();
        }
    }

    @Override
    public void showLoading() {
        if (null != view) {
            view.showProgress();
        }
    }

    @Override
    public void onUnauthorized() {
        if (null != view) {
            view.hideProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (null != view) {
            view.onEmpty();
        }
    }

    @Override
    public void hideCertificateList() {
        if (null != view) {
            view.onCertificateEmpty();
        }
    }

    @Override
    public void initialize(Context context) {
        presenter.getUserInfo2(context, this);
    }

    /**
     * Detaches the view before SettingsPresenter.onDestroy, so callbacks it fires during shutdown
     * reach no view.
     */
    @Override
    public void onDestroy() {
        view = null;

        presenter.onDestroy();
    }
}
