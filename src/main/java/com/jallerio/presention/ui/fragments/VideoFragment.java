/*
 * Plays one video in a VideoView driven by a MediaController that calls back into this fragment.
 * One of two factories builds it and sets its fields directly. With a material, it marks the
 * material seen, resumes from its saved time, reports completion and the stop position to
 * MaterialsPresenter, and blocks forward seeking until onVideoEnded marks the video completed.
 * With a plain url, none of the material steps run and seeking is free.
 */
package com.jallerio.presention.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.learningcurve_plp.R;
import com.jallerio.chat.view.MaterialCallbacks;
import com.jallerio.domain.controllers.callbacks.CourseDetailsView;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.domain.models.video.VideoRequestBody;
import com.jallerio.presentation.materials.MaterialsPresenter;
import com.jallerio.presentation.materials.MaterialsPresenterImpl;

/**
 * Plays a video that is not on Brightcove, from a material or from a plain url, with the same
 * progress rules as BrightcoveFragment: until a material's video is completed the controller
 * cannot skip ahead.
 */
public class VideoFragment extends Fragment implements MaterialCallbacks, MediaController.MediaPlayerControl, View.OnTouchListener {

    private VideoView videoView;
    private ProgressBar progressBar;
    private MediaController mediaController;
    private Material material;
    private String courseId, videoUrl;
    private MaterialsPresenter presenter;
    private CourseDetailsView callback;

    /**
     * The material's downloadUrl wins over its url, as in BrightcoveFragment.
     */
    public static VideoFragment newInstanceForMaterial(Material material, String courseId, CourseDetailsView callback) {
        VideoFragment fragment = new VideoFragment();
        fragment.material = material;
        // For example, an empty downloadUrl falls back to url, the same as a null one.
        fragment.videoUrl = material.downloadUrl != null && !material.downloadUrl.isEmpty() ? material.downloadUrl : material.url;
        fragment.courseId = courseId;
        fragment.callback = callback;
        return fragment;
    }

    public static VideoFragment newInstanceForUrl(String url, String courseId, CourseDetailsView callback) {
        VideoFragment fragment = new VideoFragment();
        fragment.videoUrl = url;
        fragment.courseId = courseId;
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        videoView = view.findViewById(R.id.videoView);
        progressBar = view.findViewById(R.id.progressBar);
        presenter = new MaterialsPresenterImpl(getContext(), this);
        if (material != null) {
            presenter.openMaterial(material);
            // Seen is set locally and the list refreshed at once, so callback must be non-null
            // whenever a material is given.
            material.isMaterialSeenByCurrentUser = true;
            callback.refreshList();
        }
        mediaController = new MediaController(getContext());
        // The controller drives playback through this fragment's MediaPlayerControl methods, which
        // is where the seek rule is enforced.
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(videoView);
        videoView.setOnTouchListener(this);
        videoView.setOnPreparedListener(player -> {
            progressBar.setVisibility(View.GONE);
            if (material != null) {
                // Resume position is stored in seconds; a completed video restarts from 0.
                videoView.seekTo(material.isVideoCompleted ? 0 : (int) (material.videoCurrentTime * 1000.0));
                // For example, a saved time of 12.5 s seeks to 12,500 ms. Playback starts on its
                // own only when the callback reports the course as not completed.
                if (!callback.isCompleted()) {
                    videoView.start();
                }
                // The callback's loading state is cleared only for materials.
                callback.setLoading(false);
            }
            mediaController.show();
        });
        videoView.setOnCompletionListener(player -> {
            if (material != null) {
                // The first completion is reported through playVideo with no time. Once the video
                // is completed, reaching the end only hides the callback's progress.
                if (!material.isVideoCompleted) {
                    presenter.playVideo(new VideoRequestBody(courseId, material.materialId));
                } else {
                    callback.hideProgress();
                }
            }
        });
        // Returning true marks the error as handled, so VideoView does not also call the
        // completion listener.
        videoView.setOnErrorListener((player, what, extra) -> {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(view.getContext(), R.string.video_error_msg, Toast.LENGTH_LONG).show();
            return true;
        });
        // With no url nothing is loaded, and the spinner stays up.
        if (videoUrl != null) {
            videoView.setVideoURI(Uri.parse(videoUrl));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The position is saved in whole seconds.
        if (material != null) {
            // For example, 65,432 ms is sent as "65". This runs before stopPlayback, while the
            // position can still be read.
            presenter.playVideo(new VideoRequestBody(courseId, material.materialId, String.valueOf(videoView.getCurrentPosition() / 1000)));
        }
        mediaController.hide();
        videoView.stopPlayback();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        videoView.pause();
        super.onPause();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch shows the controller, and returning true consumes the touch.
        if (!mediaController.isShowing()) {
            mediaController.show();
        }
        return true;
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener listener) {
        // The presenter's message goes out as a toast, and the retry listener is not used.
        progressBar.setVisibility(View.GONE);
        Toast.makeText(progressBar.getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onEmpty() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onVideoEnded() {
        // Setting this unlocks forward seeking in seekTo and canSeekForward.
        material.isVideoCompleted = true;
        // Completion criteria 3 shows the course message; otherwise the next item is opened.
        if (callback.getCourseDetails() != null && callback.getCourseDetails().getCourseGroupPreview().getCompletionCriteria() == 3) {
            callback.showMessage(callback.getCourseId(), true);
        } else {
            callback.hideProgress();
        }
    }

    @Override
    public void onVideoReady() {
    }

    @Override
    public void start() {
        videoView.start();
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public int getDuration() {
        return videoView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int pos) {
        // Until the video is completed, only seeking backwards is allowed.
        if (material == null || material.isVideoCompleted || videoView.getCurrentPosition() >= pos) {
            // For example, at 30,000 ms a seek to 45,000 is dropped without notice and a seek to
            // 10,000 goes through. Without a material every seek passes.
            videoView.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return videoView.getBufferPercentage();
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        // MediaController reads this to disable its fast-forward button. Dragging the seek bar
        // still arrives at seekTo, which applies the same rule.
        return material == null || material.isVideoCompleted;
    }

    @Override
    public int getAudioSessionId() {
        return videoView.getAudioSessionId();
    }
}
