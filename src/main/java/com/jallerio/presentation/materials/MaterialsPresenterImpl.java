/*
 * Bridges a MaterialCallbacks view to a VideoProgressPresenter. playVideo either saves the current
 * playback time or marks the video complete, and openMaterial marks a material as seen. The
 * interactor's callbacks return here and are forwarded to the view. Every forward null-checks the
 * view, which onDestroy clears.
 */
package com.jallerio.presentation.materials;

import android.content.Context;
import android.view.View;

import com.jallerio.videoprogress.VideoProgressPresenter;
import com.jallerio.videoprogress.VideoProgressView;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.domain.models.video.VideoRequestBody;
import com.jallerio.chat.view.MaterialCallbacks;

public class MaterialsPresenterImpl implements MaterialsPresenter,
        VideoProgressView.VideoProgressCallback {

    private Context context;
    /**
     * Typed as VideoProgressView but constructed as a VideoProgressPresenter; this object is
     * passed as the callback on each call.
     */
    private VideoProgressView interactor;
    private MaterialCallbacks view;

    public MaterialsPresenterImpl(Context context, MaterialCallbacks view) {
        this.view = view;
        this.context = context;
        interactor = new VideoProgressPresenter();
    }

    @Override
    public void playVideo(VideoRequestBody videoRequestBody) {
        // A non-null videoCurrentTime is saved as progress, while a null time routes to
        // completeVideo instead. A null body throws a NullPointerException on this check.
        if (videoRequestBody.videoCurrentTime != null)
            interactor.saveVideoTime(context, videoRequestBody, this);
        else
            interactor.completeVideo(context, videoRequestBody, this);
    }

    @Override
    public void openMaterial(Material material) {
        interactor.markMaterialSeen(context, material, this);
    }

    @Override
    public void showLoading() {
        if (view != null) view.showProgress();
    }

    /**
     * Unauthorized is mapped to hiding the progress indicator.
     */
    @Override
    public void onUnauthorized() {
        if (view != null) view.hideProgress();
    }

    /**
     * Hiding the loader is reported to the view as onEmpty.
     */
    @Override
    public void hideLoading() {
        if (view != null) view.onEmpty();
    }

    @Override
    public void showSnackbar(String e, View.OnClickListener listener) {
        if (view != null) view.showSnackbar(e, listener);
    }

    /**
     * Loaded data is ignored.
     */
    @Override
    public void onDataLoaded(Object data) {
    }

    @Override
    public void onDestroy() {
        view = null;
    }

    /**
     * Completion is shown to the view as onVideoEnded, and a saved time below is shown as
     * onVideoReady.
     */
    @Override
    public void onCompleted() {
        if (view != null) view.onVideoEnded();
    }

    @Override
    public void onTimeSaved() {
        if (view != null) view.onVideoReady();
    }
}
