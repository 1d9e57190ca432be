/*
 * Receives the outcome of the StringParseTask started by SettingsPresenter.uploadProfileImagePath.
 * The resulting string goes to editProfilePicture2 for upload. On error, loading is hidden and a
 * snackbar offers to parse the same path again, which is why the path is kept.
 */
package com.jallerio.certificates;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.mvp.network.task.ResultListener;

class UploadStringListener implements ResultListener {
    final SettingsPresenter presenter;
    final Context context;
    final CertificateView view;
    final String path;

    UploadStringListener(SettingsPresenter presenter, Context context, CertificateView view, String path) {
        this.presenter = presenter;
        this.context = context;
        this.view = view;
        this.path = path;
    }

    @Override
    public void onSuccess(String result) {
        presenter.editProfilePicture2(context, result, view);
    }

    @Override
    public void onError() {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_general_error),
                new UploadStringRetryClick(this));
    }
}
