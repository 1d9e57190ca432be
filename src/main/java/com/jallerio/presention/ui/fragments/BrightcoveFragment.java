/*
 * Plays one course video in the Brightcove player, either for a course material or for a bare
 * video URL, and reports watch progress to a MaterialsPresenterImpl. onCreateView derives the
 * video id, builds a Catalog from the cached organisation account id and policy key, and fetches
 * the video. The VideoListener then loads it, seeks, may start it, and enables a MediaController
 * that this fragment drives as its MediaPlayerControl. For material videos, forward seeking is
 * blocked until the material is completed, and completion or leaving the view reports progress
 * through the presenter. The CourseDetailsView callback receives list refreshes, loading state and
 * completion handling.
 */
package com.jallerio.presention.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.display.VideoDisplayComponent;
import com.brightcove.player.edge.Catalog;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.google.android.exoplayer2.ExoPlayer;
import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.callbacks.CourseDetailsView;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.domain.models.video.VideoRequestBody;
import com.jallerio.presentation.materials.MaterialsPresenter;
import com.jallerio.presentation.materials.MaterialsPresenterImpl;
import com.jallerio.chat.view.MaterialCallbacks;

public class BrightcoveFragment extends Fragment implements MaterialCallbacks, MediaController.MediaPlayerControl, View.OnTouchListener {

    @BindView(R.id.brightcove_video_view)
    BrightcoveExoPlayerVideoView brightcoveVideoView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.imageBtn)
    ImageButton imageBtn;

    /**
     * Captured when the player fires didSetVideo, so onDestroyView can release it; it stays null
     * if the display is not ExoPlayer-based.
     */
    private ExoPlayer exoPlayer;
    private MediaController mediaController;
    private Material material;
    /**
     * Only videoId starts as an empty string; courseId is null unless a factory method sets it.
     */
    private String courseId, videoId = "";
    private MaterialsPresenter presenter;
    private Catalog catalog;
    private VideoListener videoListener;
    private CourseDetailsView callback;
    /**
     * Bound to the looper of the thread that constructs the fragment; used to defer controller
     * work until after onVideo returns.
     */
    private Handler handler = new Handler();

    /**
     * material, courseId and callback are kept only in fields, not in the arguments bundle.
     */
    public static BrightcoveFragment newInstance(Material material, String courseId, CourseDetailsView callback) {
        BrightcoveFragment fragment = new BrightcoveFragment();
        fragment.material = material;
        fragment.courseId = courseId;
        fragment.callback = callback;
        return fragment;
    }

    public static BrightcoveFragment newInstanceWithVideoId(String url, String courseId, CourseDetailsView callback) {
        BrightcoveFragment fragment = new BrightcoveFragment();
        // The URL must contain '=', since index 1 of the split is read. The part after the first
        // '=', up to any next '=', becomes the video id, so "...=42" gives "42".
        fragment.videoId = url.split("=")[1];
        fragment.courseId = courseId;
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void showSnackbar(String brokenConnectionMsg, View.OnClickListener retryClickListener) {
        // Ends the refresh spinner and shows the message as a long toast.
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(swipeRefreshLayout.getContext(), brokenConnectionMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onEmpty() {
        swipeRefreshLayout.setRefreshing(false);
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
        // The controller offers forward seeking only for bare-URL videos or completed materials,
        // the same rule seekTo enforces.
        return material == null || material.isVideoCompleted;
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        // Position and duration are in milliseconds; 0 is reported while the view is not bound.
        return brightcoveVideoView != null ? brightcoveVideoView.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return brightcoveVideoView != null ? brightcoveVideoView.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return brightcoveVideoView != null && brightcoveVideoView.isPlaying();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container must be non-null, because its context is used here and again for the
        // presenter, the controller and the error toast.
        View ret = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_brightcove, container, false);
        ButterKnife.bind(this, ret);
        super.onCreateView(inflater, container, savedInstanceState);
        // The player's own controller is removed; the MediaController built below, driven through
        // this fragment, takes its place.
        brightcoveVideoView.setMediaController((MediaController) null);
        presenter = new MaterialsPresenterImpl(container.getContext(), this);
        // Opening a material marks it as seen locally and asks the callback to refresh its list,
        // so the change shows without a reload.
        if (material != null) {
            presenter.openMaterial(material);
            material.isMaterialSeenByCurrentUser = true;
            callback.refreshList();
        }
        if (material != null) {
            // downloadUrl takes precedence over url, and each needs a '=' as in
            // newInstanceWithVideoId. With neither present, videoId keeps its earlier value.
            if (material.downloadUrl != null && !material.downloadUrl.isEmpty()) {
                videoId = material.downloadUrl.split("=")[1];
            } else if (material.url != null && !material.url.isEmpty()) {
                videoId = material.url.split("=")[1];
            }

        }
        // The controller stays disabled until onVideo has loaded a video, and it is disabled again
        // during each swipe-refresh.
        mediaController = new MediaController(container.getContext());
        mediaController.setEnabled(false);
        brightcoveVideoView.setOnTouchListener(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(swipeRefreshLayout);

        // On completion, an unfinished material reports the finished play through the presenter,
        // and an already completed one only hides the callback's progress. Bare-URL videos report
        // nothing.
        brightcoveVideoView.setOnCompletionListener(player -> {
            if (material != null) {
                if (!material.isVideoCompleted) {
                    presenter.playVideo(new VideoRequestBody(courseId, material.materialId));
                } else {
                    callback.hideProgress();
                }
            }
        });
        // Registered before the catalog request, so the ExoPlayer is captured when the fetched
        // video is set.
        EventEmitter em = brightcoveVideoView.getEventEmitter();
        em.on("didSetVideo", (event) -> {
            VideoDisplayComponent vdc = brightcoveVideoView.getVideoDisplay();
            if (vdc instanceof ExoPlayerVideoDisplayComponent) {
                ExoPlayerVideoDisplayComponent exoPlayerVideoDisplayComponent = (ExoPlayerVideoDisplayComponent) vdc;
                exoPlayer = exoPlayerVideoDisplayComponent.getExoPlayer();
            }
        });
        // Requires cached user info with organisation data; the account id and playback policy key
        // are what the catalog fetches with.
        catalog = new Catalog(em, SessionManager.getCachedUserInfo().orgInfo.getAccountId(), SessionManager.getCachedUserInfo().orgInfo.getPlayBackPolicyKey());
        videoListener = new VideoListener() {
            @Override
            public void onError(String error) {
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(container.getContext(), R.string.video_error_msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onVideo(Video video) {
                swipeRefreshLayout.setRefreshing(false);
                brightcoveVideoView.clear();
                brightcoveVideoView.add(video);
                if (material != null) {
                    // videoCurrentTime is in seconds and seekTo takes milliseconds, so 12.5
                    // resumes at 12500, while a completed material restarts at 0. Playback starts
                    // only while the callback reports the course as not completed.
                    brightcoveVideoView.seekTo(material.isVideoCompleted ? 0 : (int) (material.videoCurrentTime * 1000.0));
                    if (!callback.isCompleted()) {
                        brightcoveVideoView.start();
                    }
                    callback.setLoading(false);
                } else {
                    // Without a material, the video waits for the play button and first seeks to
                    // one hundredth of its duration, for example 2000 ms into a 200000 ms video.
                    imageBtn.setVisibility(View.VISIBLE);
                    imageBtn.setOnClickListener(view -> {
                        imageBtn.setVisibility(View.GONE);
                        brightcoveVideoView.start();
                    });
                    brightcoveVideoView.seekTo(brightcoveVideoView.getDuration() / 100);
                }
                // Posted, so the controller is enabled after onVideo finishes; it is shown
                // automatically only for material videos.
                handler.post(() -> {
                    mediaController.setEnabled(true);
                    if (material != null && !mediaController.isShowing()) {
                        mediaController.show();
                    }
                });
            }
        };
        // videoId must be set by now; the same listener serves the first fetch and every
        // swipe-refresh.
        catalog.findVideoByID(videoId, videoListener);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            mediaController.setEnabled(false);
            catalog.findVideoByID(videoId, videoListener);
        });
        return ret;
    }

    @Override
    public void onDestroyView() {
        // The position is read before playback is stopped and the view cleared below, and it is
        // sent in whole seconds, so 65400 ms goes out as "65". Nothing is saved while a fetch is
        // still refreshing, or for bare-URL videos.
        if (!swipeRefreshLayout.isRefreshing() && material != null) {
            presenter.playVideo(new VideoRequestBody(courseId, material.materialId, String.valueOf(brightcoveVideoView.getCurrentPosition() / 1000)));
        }
        // Teardown releases the player, detaches catalog listeners and empties the video view; the
        // null checks cover a fragment whose video never arrived.
        if (exoPlayer != null)
            exoPlayer.release();
        if (catalog != null) {
            catalog.removeListeners();
            catalog = null;
        }
        videoListener = null;
        if (brightcoveVideoView != null) {
            brightcoveVideoView.stopPlayback();
            brightcoveVideoView.getEventEmitter().disable();
            brightcoveVideoView.getVideoStillDisplay().removeListeners();
            brightcoveVideoView.removeListeners();
            brightcoveVideoView.clear();
            brightcoveVideoView.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        brightcoveVideoView.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        // onPause only pauses and keeps the position, while onStop stops playback entirely.
        brightcoveVideoView.stopPlayback();
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the video shows the controller; returning true consumes the event, so the
        // video view does not handle it further.
        if (!mediaController.isShowing()) {
            mediaController.show();
        }
        return true;
    }

    @Override
    public void pause() {
        if (brightcoveVideoView != null) {
            brightcoveVideoView.pause();
        }
    }

    @Override
    public void seekTo(int i) {
        // Until the video is completed, only seeking backwards is allowed
        if (brightcoveVideoView != null && (material == null || material.isVideoCompleted)) {
            brightcoveVideoView.seekTo(i);
        } else if (brightcoveVideoView != null && brightcoveVideoView.getCurrentPosition() >= i) {
            brightcoveVideoView.seekTo(i);
        }
    }

    @Override
    public void start() {
        if (brightcoveVideoView != null) {
            brightcoveVideoView.start();
        }
    }

    @Override
    public void onVideoEnded() {
        // material must be non-null here; marking it completed also unlocks forward seeking in
        // seekTo and canSeekForward.
        material.isVideoCompleted = true;
        // Completion criterion 3 in the course preview leads to showMessage for the course id; any
        // other criterion, or missing course details, only hides progress.
        if (callback.getCourseDetails() != null && callback.getCourseDetails().getCourseGroupPreview().getCompletionCriteria() == 3) {
            callback.showMessage(callback.getCourseId(), true);
        } else {
            callback.hideProgress();
        }
    }
}
