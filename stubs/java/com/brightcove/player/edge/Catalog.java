// Stand-in for Brightcove's com.brightcove.player.edge.Catalog: resolves a video id locally, answering on the main looper.
package com.brightcove.player.edge;

import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

public class Catalog {
    /** Length given to a locally resolved video, as the stand-in has no media to measure. */
    public static final int DEFAULT_DURATION_MS = 60000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final EventEmitter eventEmitter;
    private final String accountId;
    private final String policyKey;

    public Catalog(EventEmitter eventEmitter, String accountId, String policyKey) {
        this.eventEmitter = eventEmitter;
        this.accountId = accountId;
        this.policyKey = policyKey;
    }

    /** An empty id or a missing account is an error; any other id becomes a Video of that id. */
    public void findVideoByID(String videoId, VideoListener listener) {
        main.post(() -> {
            if (videoId == null || videoId.trim().isEmpty()) {
                listener.onError("No video id given");
            } else if (accountId == null || accountId.isEmpty()) {
                listener.onError("No account for video " + videoId);
            } else {
                listener.onVideo(new Video(videoId.trim(), "brightcove://" + accountId + "/" + videoId.trim(), DEFAULT_DURATION_MS));
            }
        });
    }

    /** Drops lookups that have not answered yet. */
    public void removeListeners() {
        main.removeCallbacksAndMessages(null);
    }
}
