// Stand-in for Brightcove's com.brightcove.player.event.EventListener: receives the events of one type.
package com.brightcove.player.event;

public interface EventListener {
    void processEvent(Event event);
}
