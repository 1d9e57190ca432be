// Stand-in for Brightcove's com.brightcove.player.display.VideoDisplayComponent (the player view's display part).
// It keeps its emitter registrations so they can be removed together.
package com.brightcove.player.display;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;

import java.util.ArrayList;
import java.util.List;

public class VideoDisplayComponent {
    protected final EventEmitter eventEmitter;
    private final List<Integer> tokens = new ArrayList<>();

    public VideoDisplayComponent(EventEmitter eventEmitter) {
        this.eventEmitter = eventEmitter;
    }

    protected void addListener(String eventType, EventListener listener) {
        tokens.add(eventEmitter.on(eventType, listener));
    }

    public void removeListeners() {
        for (int t : tokens) eventEmitter.off(t);
        tokens.clear();
    }
}
