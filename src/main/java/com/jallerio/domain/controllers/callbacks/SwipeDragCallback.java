/*
 * Adapts ItemTouchHelper to long-press drag reordering of a RecyclerView list. Drag start and view
 * clearing go to the view holders, which must implement SwipeViewHolder, while moves and swipes go
 * to the ItemMoveListener. That listener must also be an AnswersOrderingAdapter, because the
 * movement flags read its item count, and the last adapter position cannot start a drag.
 */
package com.jallerio.domain.controllers.callbacks;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.presention.ui.adapters.AnswersOrderingAdapter;

public class SwipeDragCallback extends ItemTouchHelper.Callback {

    private final ItemMoveListener listener;

    public SwipeDragCallback(ItemMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when returning to idle, so the holder is notified,
        // with its current adapter position, only when a drag or swipe begins.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ((SwipeViewHolder) viewHolder).onSwipeStart(viewHolder.getAdapterPosition());
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // With item-view swiping turned off below, this runs only if a swipe is started in code.
        listener.onItemDismissed(viewHolder.getAdapterPosition());
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The holder is told after super has reset the dragged view, so it sees the view already
        // restored.
        super.clearView(recyclerView, viewHolder);
        ((SwipeViewHolder) viewHolder).onClearView();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The last item of the adapter cannot be moved
        if (((AnswersOrderingAdapter) listener).getItemCount() - 1 > viewHolder.getAdapterPosition()
                && viewHolder.getAdapterPosition() >= 0) {
            // In ItemTouchHelper's flag values, 3 is UP|DOWN (1|2) for dragging and 48 is
            // START|END (16|32) for swiping. Example with 5 items: positions 0 to 3 get these
            // flags, while position 4 and NO_POSITION (-1) get 0, so no drag can start there.
            return makeMovementFlags(3, 48);
        } else {
            return 0;
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // This runs once per swap step during a drag, so a long drag arrives as several moves;
        // returning true makes ItemTouchHelper treat every step as done.
        listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A drag starts with a long press anywhere on the item.
        return true;
    }
}
