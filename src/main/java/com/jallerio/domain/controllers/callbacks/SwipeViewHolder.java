/*
 * View holder hooks that SwipeDragCallback calls at drag start, with the position, and when the
 * view is cleared.
 */
package com.jallerio.domain.controllers.callbacks;

public interface SwipeViewHolder {

    void onSwipeStart(int position);

    void onClearView();
}
