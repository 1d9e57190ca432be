/*
 * Shows the options of an ordering question as movable rows followed by one hint row, and reorders
 * the list it was given in place. Through ItemMoveListener, onItemMoved exchanges two options,
 * marks the options selected, asks the RefreshListener to refresh and then notifies the
 * RecyclerView. Row types, the hint toggle and its saved visibility work as in
 * AnswersMatchingAdapter. The ViewHolder recolors its row through its SwipeViewHolder callbacks.
 */
package com.jallerio.presention.ui.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.BooleanListener;
import com.jallerio.domain.controllers.callbacks.ItemMoveListener;
import com.jallerio.domain.controllers.callbacks.RefreshListener;
import com.jallerio.domain.controllers.callbacks.SwipeViewHolder;
import com.jallerio.domain.models.assessments.Option;

import java.util.Collections;
import java.util.List;

public class AnswersOrderingAdapter extends RecyclerView.Adapter<AnswersOrderingAdapter.ViewHolder> implements ItemMoveListener {

    private final List<Option> items;
    private boolean showHint;
    private String hint;
    private int hintVisibility = View.GONE;

    private RefreshListener orderListener;


    private BooleanListener hintListener;

    public AnswersOrderingAdapter(String question,
                                  List<Option> items,
                                  boolean showHint,
                                  String hint,
                                  RefreshListener orderListener,
                                  BooleanListener hintListener) {

        this.items = items;
        this.showHint = showHint;
        this.hint = hint;

        this.orderListener = orderListener;
        this.hintListener = hintListener;
    }

    @Override
    public void onItemDismissed(int position) {

        Log.i("AnswersOrderingAdapter", position + "");
    }

    @Override
    public boolean onItemMoved(int fromPosition, int toPosition) {
        // Rejects negative positions and any target at or past items.size(), which is the hint
        // row. For example, with 3 options a move from 0 to 3 returns false and no change is made,
        // while a move from 0 to 2 goes ahead.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= items.size() + 1 || toPosition >= items.size()) {
            return false;
        }

        // Exchanges the two entries in the list the constructor received, so whoever holds that
        // list sees the new order at once.
        Collections.swap(items, fromPosition, toPosition);

        // Only the first option's flag is checked. If that option is unselected, every option is
        // marked selected, so after any accepted move the first option is always selected.
        if (!items.get(0).isSelected()) {
            for (Option item : items) {
                item.setSelected(true);
            }
        }
        // The refresh runs after the list has changed and before the RecyclerView is told of the
        // move.
        orderListener.onRefresh();

        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Uses the same hint toggle as the matching adapter: the label and the new visibility come
        // from the visibility before the click, and hintVisibility carries the state across
        // rebinds.
        if (holder.getItemViewType() == 3) {
            holder.tvHint.setText(hint);
            holder.tvHint.setVisibility(hintVisibility);
            holder.tvHintButton.setText(R.string.label_show_hint);
            holder.tvHintButton.setVisibility(showHint ? View.VISIBLE : View.GONE);
            holder.tvHintButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.tvHintButton.setText((holder.tvHint.getVisibility() == View.VISIBLE) ? R.string.label_show_hint : R.string.label_hide_hint);
                    holder.tvHint.setVisibility((holder.tvHint.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                    hintVisibility = holder.tvHint.getVisibility();
                    hintListener.onBooleanChanged(holder.tvHint.getVisibility() == View.VISIBLE);
                }
            });
        } else {
            holder.option = items.get(holder.getAdapterPosition());
            holder.tvTitle.setText(holder.option.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // One row per option plus the hint row at index items.size(). For example, 3 options give
        // 4 rows: positions 0 to 2 are type 2 and position 3 is type 3.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return 3;
        }
        return 2;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // Type 2 uses the ordering row layout and type 3 the shared hint layout.
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order, parent, false);

        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hint, parent, false);
        }
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements SwipeViewHolder {

        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.textview_title)
        TextView tvTitle;

        @BindView(R.id.textViewHintButton)
        TextView tvHintButton;

        @BindView(R.id.textViewHint)
        TextView tvHint;

        Option option;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        public void onSwipeStart(int actionState) {
            // Any non-negative action state turns the row gray; onClearView turns it back to
            // white.
            if (actionState >= 0) {
                itemView.setBackgroundColor(ResourcesCompat.getColor(itemView.getContext().getResources(), R.color.gray, null));
            }
        }

        @Override
        public void onClearView() {
            // Resets the row to white when dragging ends.
            itemView.setBackgroundColor(ResourcesCompat.getColor(itemView.getContext().getResources(), R.color.white, null));
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvTitle.getText() + "'";
        }
    }
}
