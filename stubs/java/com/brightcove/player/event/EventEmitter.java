// Stand-in for Brightcove's com.brightcove.player.event.EventEmitter: listeners by event type, emit with a properties map.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventEmitter {
    private final Map<Integer, String> types = new LinkedHashMap<>();
    private final Map<Integer, EventListener> listeners = new LinkedHashMap<>();
    private int nextToken = 1;
    private boolean enabled = true;

    /** Registers a listener for one event type and returns a token for off(). */
    public int on(String eventType, EventListener listener) {
        int token = nextToken++;
        types.put(token, eventType);
        listeners.put(token, listener);
        return token;
    }

    public void off(int token) {
        types.remove(token);
        listeners.remove(token);
    }

    public void emit(String eventType) {
        emit(eventType, null);
    }

    /** Delivers the event synchronously to the listeners of its type, in registration order. */
    public void emit(String eventType, Map<String, Object> properties) {
        if (!enabled) return;
        Event event = new Event(eventType, properties);
        List<EventListener> targets = new ArrayList<>();
        for (Map.Entry<Integer, String> e : types.entrySet())
            if (e.getValue().equals(eventType)) targets.add(listeners.get(e.getKey()));
        for (EventListener l : targets) l.processEvent(event);
    }

    public void enable() {
        enabled = true;
    }

    /** Stops all delivery; emit() becomes a no-op. */
    public void disable() {
        enabled = false;
    }
}
