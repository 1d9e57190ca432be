package com.jallerio.login.startup;

import com.jallerio.mvp.network.RequestPresenter;

/**
 * Interface for actions passed from SplashPresenter to the View
 */
public interface SplashView extends RequestPresenter.LoadingView {

    /**
     * Shown when the user's license has expired.
     */
    void showLicenseExpired();

    /**
     * Shown when the user has not accepted the privacy policy.
     */
    void showPrivacyPolicy();

    /**
     * Shown when the app version is below the server minimum.
     */
    void showUpdateRequired();
}
