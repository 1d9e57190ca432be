/*
 * Event carrying one boxed Integer value, stored as given and possibly null.
 */
package com.jallerio.domain.interactors.events;

public class IntegerEvent {

    private Integer value;

    public IntegerEvent(final Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return this.value;
    }
}
