// Stand-in for Brightcove's com.brightcove.player.event.Event: an event type with its properties.
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {
    private final String type;
    public final Map<String, Object> properties;

    public Event(String type, Map<String, Object> properties) {
        this.type = type;
        this.properties = properties != null ? new HashMap<>(properties) : new HashMap<>();
    }

    public String getType() {
        return type;
    }

    public int getIntegerProperty(String key) {
        Object v = properties.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    @Override
    public String toString() {
        return type + properties;
    }
}
