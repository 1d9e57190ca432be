/*
 * Event object wrapping one boolean flag, set at construction and read through getFlag.
 */
package com.jallerio.domain.interactors.events;

public class BooleanEvent {
    boolean flag;

    public BooleanEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
