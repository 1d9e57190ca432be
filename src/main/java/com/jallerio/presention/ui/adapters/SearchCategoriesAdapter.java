/*
 * Shows a list of subjects as tappable cards, with at most one subject selected at a time.
 * onCreateViewHolder inflates a card and the ViewHolder binds its views. onBindViewHolder colours
 * each card by comparing its subject with selectedSubject and installs a click handler. A tap
 * toggles selectedSubject, redraws every row so the highlight moves, then reports the tapped
 * subject to the SelectionListener, and the getters expose the current selection as an object, an
 * id string or a list index.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.models.course_catalogue.CourseDetails.Subject;

import java.util.List;

public class SearchCategoriesAdapter extends RecyclerView.Adapter<SearchCategoriesAdapter.ViewHolder> {

    private Context context;
    private final SelectionListener listener;
    private final List<Subject> subjects;
    /**
     * Compared by reference in onBindViewHolder, so a row is highlighted only when this is the
     * very instance held in subjects, not merely an equal one.
     */
    public Subject selectedSubject;

    public SearchCategoriesAdapter(Context context, List<Subject> subjects, SelectionListener listener) {
        this.context = context;
        this.subjects = subjects;
        this.listener = listener;
    }

    public Subject getSelectedSubject() {
        return selectedSubject;
    }

    /**
     * Gives an empty string when nothing is selected, otherwise the subject id turned into text
     * with String.valueOf.
     */
    public String getSelectedId() {
        return selectedSubject == null ? "" : String.valueOf(selectedSubject.getId());
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    /**
     * indexOf matches with equals, so this gives -1 when no element of the list equals the
     * selection.
     */
    public int getSelectedIndex() {
        return subjects.indexOf(selectedSubject);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.subject = subjects.get(position);
        // The selected card gets the primary colour with white text and every other card is reset
        // to white with dark text, which is needed because recycled holders keep the colours of
        // their last row.
        if (holder.subject == selectedSubject) {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, com.learningcurve_plp.R.color.old_colorPrimary));
            holder.tvCategory.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
            holder.tvCategory.setTextColor(ContextCompat.getColor(context, com.learningcurve_plp.R.color.black_text));
        }
        holder.tvCategory.setText(holder.subject.getName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // With no listener the tap is ignored entirely and the selection does not change
                // either.
                if (listener != null ){
                    // Tapping the selected subject again clears the selection
                    if (selectedSubject != holder.subject) {
                        selectedSubject = holder.subject;
                    } else {
                        selectedSubject = null;
                    }

                    // Redraws every row because both the old and the new selected card change
                    // colour.
                    notifyDataSetChanged();

                    // The tapped subject is reported even when the tap cleared the selection, so
                    // the listener must read getSelectedSubject to tell the two cases apart.
                    listener.onItemSelected(holder.subject);
                }

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        view = LayoutInflater.from(parent.getContext()).inflate(com.learningcurve_plp.R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.tvCategory)
        TextView tvCategory;

        /**
         * The subject from the last bind, read by the click handler so a tap always acts on the
         * row currently shown.
         */
        Subject subject;

        final View rootView;

        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
