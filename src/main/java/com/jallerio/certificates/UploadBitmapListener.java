/*
 * Receives the outcome of the BitmapEncodeTask started by SettingsPresenter.uploadProfileBitmap. A
 * successful encoding is passed as the image string to editProfilePicture2, which uploads it. On
 * error, loading is hidden and a snackbar offers to encode the same bitmap again, which is why the
 * bitmap is kept.
 */
package com.jallerio.certificates;

import android.content.Context;
import android.graphics.Bitmap;

import com.learningcurve_plp.R;
import com.jallerio.mvp.network.task.ResultListener;

class UploadBitmapListener implements ResultListener {
    final SettingsPresenter presenter;
    final Context context;
    final CertificateView view;
    final Bitmap bitmap;

    UploadBitmapListener(SettingsPresenter presenter, Context context, CertificateView view, Bitmap bitmap) {
        this.presenter = presenter;
        this.context = context;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(String result) {
        presenter.editProfilePicture2(context, result, view);
    }

    @Override
    public void onError() {
        view.hideLoading();
        view.showSnackbar(context.getString(R.string.msg_general_error),
                new UploadBitmapRetryClick(this));
    }
}
