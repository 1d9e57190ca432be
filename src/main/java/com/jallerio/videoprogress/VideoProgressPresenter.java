/*
 * Reports video-watching progress to the server by marking a material seen, saving the current
 * playback time and marking a video completed. Each method builds a Retrofit call from the
 * session's authorization header and the cached user's role and school ids, and stores it in its
 * own field. It then enqueues an anonymous callback that reports back through the
 * VideoProgressCallback the caller supplies. onDestroy cancels the latest call of each kind.
 */
package com.jallerio.videoprogress;

import android.content.Context;
import android.util.Log;

import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.domain.models.video.VideoRequestBody;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoProgressPresenter implements VideoProgressView {

    /**
     * There is one field per request kind, and repeating a request overwrites its field. Only the
     * newest call of each kind is cancelled by onDestroy.
     */
    private Call<ResponseBody> completionCall;
    private Call<ResponseBody> timeCall;
    private Call<ResponseBody> materialSeenCall;


    @Override
    public void onDestroy() {
        if (materialSeenCall != null) {
            materialSeenCall.cancel();
        }
        if (completionCall != null) {
            completionCall.cancel();
        }
        if (timeCall != null) {
            timeCall.cancel();
        }
    }

    @Override
    public void markMaterialSeen(Context context, Material material, VideoProgressCallback videoProgressCallback) {
        materialSeenCall = RetrofitProvider.getInstance(context).getPrimaryController().setMaterialSeen(
                "ExampleLearner",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                material.materialId);
        materialSeenCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    material.isMaterialSeenByCurrentUser = true;
                } else if (response.code() == 401) {
                    videoProgressCallback.onUnauthorized();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    @Override
    public void saveVideoTime(Context context, VideoRequestBody requestBody, VideoProgressCallback videoProgressCallback) {
        videoProgressCallback.showLoading();
        timeCall = RetrofitProvider.getInstance(context).getPrimaryController().setVideoCurrentTime(
                "ExampleLearner",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                requestBody);
        timeCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                videoProgressCallback.hideLoading();
                // onTimeSaved is called for every response whatever its status code, so the caller
                // continues after any reply from the server.
                videoProgressCallback.onTimeSaved();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                videoProgressCallback.onTimeSaved();
            }
        });
    }

    @Override
    public void completeVideo(Context context, VideoRequestBody requestBody, VideoProgressCallback videoProgressCallback) {
        videoProgressCallback.showLoading();
        completionCall = RetrofitProvider.getInstance(context).getPrimaryController().setVideoCompleted(
                "ExampleLearner",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                requestBody);
        completionCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                videoProgressCallback.hideLoading();
                // Any 2xx status counts as completion. For non-2xx codes other than 401, the error
                // body text is only logged under the tag VideoCompletion, and no callback method
                // runs.
                if (response.isSuccessful()) {
                    videoProgressCallback.onCompleted();
                } else if (response.code() == 401) {
                    videoProgressCallback.onUnauthorized();
                } else {
                    try {
                        // ResponseBody.string() declares IOException, so it has to be caught here.
                        // On that exception the stack trace is printed and nothing else happens.
                        Log.e("VideoCompletion", "Error: " + response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Retrofit also reports a cancelled call through onFailure. After onDestroy
                // cancels completionCall, this check keeps the callback from touching a view that
                // may already be gone.
                if (!call.isCanceled()) {
                    videoProgressCallback.hideLoading();
                }
            }
        });
    }
}
