/*
 * Extends ValueListener for Space values with a change callback that also carries a master flag
 * and a position.
 */
package com.jallerio.domain.controllers.callbacks;

import com.jallerio.domain.models.spaces.Space;

public interface SpaceListener extends ValueListener<Space> {

    void onSpaceChanged(Space space, boolean isMaster, int position);
}
