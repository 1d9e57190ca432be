/*
 * View contract for a certificate screen: loading, toggle state, download, print and share
 * outcomes, and error, empty and start events, plus progress, empty and snackbar callbacks.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.user_info.CertificateResponse;

public interface CertificateCallbacks extends SnackbarHost {

    void onCertificateLoaded(CertificateResponse certificateResponse);

    void onCertificateToggled(boolean isChecked);

    void onCertificateDownloaded();

    void onCertificatePrinted();

    void onCertificateShared();

    void onCertificateError();

    void onCertificateEmpty();

    void onCertificateStart();

    void showProgress();

    void hideProgress();

    void onEmpty();
}
