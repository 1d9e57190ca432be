/*
 * Event carrying one Space reference, set at construction and returned unchanged by getSpace.
 */
package com.jallerio.domain.interactors.events;

import com.jallerio.domain.models.spaces.Space;

public class SpaceEvent {

    private Space space;

    public SpaceEvent(final Space space) {
        this.space = space;
    }

    public Space getSpace() {
        return this.space;
    }
}
