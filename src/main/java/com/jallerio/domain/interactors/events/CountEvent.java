/*
 * Event carrying a boxed Integer count, stored as given and so possibly null.
 */
package com.jallerio.domain.interactors.events;

public class CountEvent {
    private Integer count;

    public CountEvent(Integer count) {
        this.count = count;
    }

    public Integer getCount() {
        return this.count;
    }
}
