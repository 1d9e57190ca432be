/*
 * Shows a fill-in question as one editable row per Option, followed by a single hint row at the
 * end. getItemViewType picks type 2 for answer rows and type 3 for the hint row, based on
 * position. An edit writes straight into its Option's title and calls answerListener.onReset. The
 * hint button toggles the hint text, records the state in hintVisibility so the next bind restores
 * it, and reports the new state to hintListener.
 */
package com.jallerio.presention.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.BooleanListener;
import com.jallerio.domain.controllers.callbacks.SwipeViewHolder;
import com.jallerio.domain.controllers.callbacks.TitledView;
import com.jallerio.domain.models.assessments.Option;

import java.util.List;

public class AnswersFillAdapter extends RecyclerView.Adapter<AnswersFillAdapter.ViewHolder> {
    /**
     * When true, answer fields are disabled and multi-line. When false, they are editable and
     * single-line.
     */
    private boolean readOnly;
    private final List<Option> options;
    /**
     * Starts hidden and is updated on each hint toggle, so the state survives holder recycling.
     */
    private int hintVisibility = View.GONE;
    private boolean showHintButton;
    private String hintText;
    private TitledView answerListener;
    private BooleanListener hintListener;

    public AnswersFillAdapter(String question, List<Option> options, boolean readOnly, boolean showHintButton, String hintText, TitledView answerListener, BooleanListener hintListener) {
        this.readOnly = readOnly;
        this.options = options;
        this.showHintButton = showHintButton;
        this.hintText = hintText;
        this.answerListener = answerListener;
        this.hintListener = hintListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType only ever returns 2 or 3, so one of these branches always inflates a
        // view.
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fill, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hint, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The index one past the last option is the hint row. With 3 options, positions 0 to 2 are
        // answers and 3 is the hint.
        if (position == options.size()) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the hint row, so even an empty options list shows one row.
        return options.size() + 1;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int type = holder.getItemViewType();
        if (type == 3) { //means hint row
            holder.tvHint.setText(hintText);
            holder.tvHint.setVisibility(hintVisibility);
            holder.tvHintButton.setText(R.string.label_show_hint);
            holder.tvHintButton.setVisibility(showHintButton ? View.VISIBLE : View.GONE);
            holder.tvHintButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The label is chosen from the visibility before the toggle. A visible hint
                    // switches the button back to show-hint, and a hidden one switches it to
                    // hide-hint.
                    holder.tvHintButton.setText(holder.tvHint.getVisibility() == View.VISIBLE ?
                            R.string.label_show_hint : R.string.label_hide_hint);

                    holder.tvHint.setVisibility((holder.tvHint.getVisibility() == View.VISIBLE ?
                            View.GONE : View.VISIBLE));

                    // Saved so that the next bind of the hint row restores the same visibility.
                    hintVisibility = holder.tvHint.getVisibility();

                    hintListener.onBooleanChanged(holder.tvHint.getVisibility() == View.VISIBLE ? true : false);
                }
            });
        } else {
            // holder.option is set before setText because watchers added on earlier binds of this
            // holder fire on setText, and they write to holder.option.
            holder.option = options.get(holder.getAdapterPosition());
            // Numbers rows from 1, so position 0 shows "1".
            holder.tvNum.setText((holder.getAdapterPosition() + 1) + "");
            holder.etAnswer.setText(holder.option.getTitle());
            holder.etAnswer.setEnabled(!readOnly);
            holder.etAnswer.setSingleLine(!readOnly);
            holder.etAnswer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit is stored in the Option at once, and onReset signals that the
                    // answers changed.
                    holder.option.setTitle(s.toString());
                    answerListener.onReset();
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements SwipeViewHolder {
        @BindView(R.id.card_view)
        CardView cardView;
        @BindView(R.id.editText1)
        EditText etAnswer;
        @BindView(R.id.textViewNum)
        TextView tvNum;
        @BindView(R.id.textViewHintButton)
        TextView tvHintButton;
        @BindView(R.id.textViewHint)
        TextView tvHint;

        Option option;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void onSwipeStart(int position) {
            // A swipe starting on any position above 0 turns the row gray, while position 0 keeps
            // its background.
            if (position > 0) {
                itemView.setBackgroundColor(ResourcesCompat.getColor(itemView.getContext().getResources(), R.color.gray, null));
            }
        }

        @Override
        public void onClearView() {
            // Resets the background to white whatever the position, which undoes the gray from
            // onSwipeStart.
            itemView.setBackgroundColor(ResourcesCompat.getColor(itemView.getContext().getResources(), R.color.white, null));

        }

        @Override
        public String toString() {
            // Adds the answer field's current text to the default description.
            return super.toString() + " '" + etAnswer.getText() + "'";
        }
    }
}
