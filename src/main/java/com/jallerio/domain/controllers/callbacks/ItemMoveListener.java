/*
 * Callback for list edits, either dismissing the item at a position or moving one between two
 * positions; SwipeDragCallback drives both methods.
 */
package com.jallerio.domain.controllers.callbacks;

public interface ItemMoveListener {

    void onItemDismissed(int position);

    boolean onItemMoved(int fromPosition, int toPosition);
}
