/*
 * Contract the video progress presenter implements, plus the nested callback through which results
 * return. Results come back as onCompleted after a finished video and onTimeSaved after a time
 * save. The callback also inherits the loading and unauthorized hooks from LoadingView.
 */
package com.jallerio.videoprogress;

import android.content.Context;

import com.jallerio.domain.models.materials.Material;
import com.jallerio.domain.models.video.VideoRequestBody;
import com.jallerio.mvp.network.RequestPresenter;

public interface VideoProgressView extends RequestPresenter {

    void saveVideoTime(Context context, VideoRequestBody requestBody, VideoProgressCallback videoProgressCallback);

    void completeVideo(Context context, VideoRequestBody requestBody, VideoProgressCallback videoProgressCallback);

    void markMaterialSeen(Context context, Material material, VideoProgressCallback videoProgressCallback);

    interface VideoProgressCallback extends RequestPresenter.LoadingView {
        void onCompleted();

        void onTimeSaved();
    }
}
