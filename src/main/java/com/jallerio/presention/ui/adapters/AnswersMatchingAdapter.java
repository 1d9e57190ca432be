/*
 * Lists the options of a matching question, each row showing an option's title beside the title of
 * the match option it currently points to, followed by one trailing hint row. getItemCount and
 * getItemViewType add that extra row as type 3, onCreateViewHolder inflates a layout by type, and
 * onBindViewHolder fills either kind. The hint button appears only when showHint is set. Tapping
 * an option row reports its position to the SelectionListener, and toggling the hint reports the
 * new state to the BooleanListener.
 */
package com.jallerio.presention.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.BooleanListener;
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.models.assessments.Option;

import java.util.List;

public class AnswersMatchingAdapter extends RecyclerView.Adapter<AnswersMatchingAdapter.ViewHolder> {


    private final SelectionListener itemClickListener;
    private BooleanListener hintListener;

    private List<Option> options;
    private List<Option> matchOptions;
    private String hint;
    private boolean showHint;
    /**
     * Visibility given to the hint text on every bind. It starts as GONE and each toggle
     * overwrites it, so a hint row scrolled away and back stays open or closed.
     */
    private int hintVisibility = View.GONE;



    public AnswersMatchingAdapter(String question,
                                  List<Option> options,
                                  List<Option> matchOptions,
                                  boolean showHint,
                                  String hint,
                                  SelectionListener itemClickListener, BooleanListener hintListener) {

        this.options = options;
        this.matchOptions = matchOptions;
        this.showHint = showHint;
        this.hint = hint;
        this.itemClickListener = itemClickListener;
        this.hintListener = hintListener;

    }

    @Override
    public int getItemCount() {
        // One row per option plus the hint row. For example, 4 options give 5 rows, and an empty
        // list still gives 1 row, the hint alone.
        return options.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The hint row sits at index options.size(), just past the last option, and every other
        // position is an option row of type 2.
        if (position == options.size()) {
            return 3;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (holder.getItemViewType() == 3) {
            holder.tvHint.setText(hint);
            holder.tvHint.setVisibility(hintVisibility);
            holder.tvHintButton.setText(R.string.label_show_hint);
            holder.tvHintButton.setVisibility(showHint ? View.VISIBLE : View.GONE);
            holder.tvHintButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label and the new visibility are both derived from the visibility before
                    // the click: hidden becomes visible with the hide label, and visible becomes
                    // hidden with the show label. The label must be set first, because the next
                    // line changes what it reads.
                    holder.tvHintButton.setText((holder.tvHint.getVisibility() == View.VISIBLE) ? R.string.label_show_hint : R.string.label_hide_hint);
                    holder.tvHint.setVisibility((holder.tvHint.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                    // Saved so the next bind restores this state; the listener then receives true
                    // when the hint is now shown.
                    hintVisibility = holder.tvHint.getVisibility();
                    hintListener.onBooleanChanged(holder.tvHint.getVisibility() == View.VISIBLE);
                }
            });
        } else {
            holder.option = options.get(holder.getAdapterPosition());
            holder.tvTitle.setText(holder.option.getTitle());
            // getIndexSelected is used as an index into matchOptions, so it must lie within that
            // list.
            holder.tvTitle2.setText(matchOptions.get(holder.option.getIndexSelected()).getTitle());

            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // getAdapterPosition is read at click time, so it reflects any change in
                        // position since the row was bound.
                        itemClickListener.onItemSelected(holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        // getItemViewType yields only 2 or 3, so one of these branches always supplies the view.
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_matching, parent, false);

        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hint, parent, false);

        }

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_title)
        TextView tvTitle;

        @BindView(R.id.textview_title2)
        TextView tvTitle2;

        @BindView(R.id.main_linearLayout)
        LinearLayout linearLayout;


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
        public String toString() {
            return super.toString() + " '" + tvTitle.getText() + "'";
        }
    }
}
