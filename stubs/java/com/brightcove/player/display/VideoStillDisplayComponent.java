// Stand-in for Brightcove's com.brightcove.player.display.VideoStillDisplayComponent (the poster shown before play).
// The stand-in has no image, so it only toggles the still view it is given.
package com.brightcove.player.display;

import android.view.View;

import com.brightcove.player.event.EventEmitter;

public class VideoStillDisplayComponent extends VideoDisplayComponent {
    public VideoStillDisplayComponent(View stillView, EventEmitter eventEmitter) {
        super(eventEmitter);
        addListener("didSetVideo", e -> stillView.setVisibility(View.VISIBLE));
        addListener("didPlay", e -> stillView.setVisibility(View.GONE));
    }
}
