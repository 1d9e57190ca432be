// Stand-in for Brightcove's com.brightcove.player.model.Video: an id, a source url and a duration in milliseconds.
package com.brightcove.player.model;

public class Video {
    private final String id;
    private final String url;
    private final int duration;

    public Video(String id, String url, int durationMs) {
        this.id = id;
        this.url = url;
        this.duration = durationMs;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "Video{" + id + ", " + duration + " ms}";
    }
}
