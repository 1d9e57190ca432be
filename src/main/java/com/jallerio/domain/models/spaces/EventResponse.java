/*
 * Wraps the two event lists a server response returns, under FutureEvents and TodaysEvents, each
 * element parsed with the EventObject fields.
 */
package com.jallerio.domain.models.spaces;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventResponse {

    /**
     * Starts as an empty list, so the getter returns an empty list rather than null when the JSON
     * omits this key. A setter can still store null.
     */
    @SerializedName("FutureEvents")
    private List<FutureEvents> FutureEvents = new ArrayList<>();

    @SerializedName("TodaysEvents")
    private List<TodaysEvents> TodaysEvents = new ArrayList<>();

    public List<FutureEvents> getFutureEvents() {
        return FutureEvents;
    }

    public List<com.jallerio.domain.models.spaces.TodaysEvents> getTodaysEvents() {
        return TodaysEvents;
    }

    public void setFutureEvents(List<FutureEvents> futureEvents) {
        this.FutureEvents = futureEvents;
    }

    public void setTodaysEvents(List<TodaysEvents> todaysEvents) {
        this.TodaysEvents = todaysEvents;
    }
}
