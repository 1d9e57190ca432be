package com.jallerio.certificates;

import com.jallerio.domain.models.user_info.CertificateResponse;
import com.jallerio.mvp.network.RequestPresenter;

/**
 * Screen contract for certificates; loading, error and retry states come on top of the shared
 * loading view.
 */
public interface CertificateView extends RequestPresenter.LoadingView {
    void showProgress();

    void hideProgress();

    void showEmptyState();

    void showError();

    void showRetry();

    void onCertificateLoaded(CertificateResponse response);

    void onDownloadStarted();

    void onDownloadFinished();

    void showCertificateList();

    void hideCertificateList();
}
