// Stand-in for Brightcove's com.brightcove.player.display.ExoPlayerVideoDisplayComponent (holds the player handle).
// The handle exists once a video is set ("didSetVideo"); releasing it stops the view's playback.
package com.brightcove.player.display;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.google.android.exoplayer2.ExoPlayer;

public class ExoPlayerVideoDisplayComponent extends VideoDisplayComponent {
    private ExoPlayer exoPlayer;

    public ExoPlayerVideoDisplayComponent(BrightcoveExoPlayerVideoView videoView, EventEmitter eventEmitter) {
        super(eventEmitter);
        addListener("didSetVideo", event -> {
            if (exoPlayer == null && event.properties.get("video") != null) {
                exoPlayer = new ExoPlayer() {
                    @Override
                    public void release() {
                        if (exoPlayer == this) exoPlayer = null;
                        videoView.stopPlayback();
                    }
                };
            }
        });
    }

    /** The player for the current video, or null before a video is set or after release. */
    public ExoPlayer getExoPlayer() {
        return exoPlayer;
    }
}
