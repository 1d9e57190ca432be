/*
 * Lists CourseActivity entries in a RecyclerView using item_activities_general rows. Each row
 * shows the title, the session or final-assessment label, the passing grade, the practice type,
 * the submission status and a lock icon. onCreateViewHolder inflates a row and ButterKnife binds
 * its widgets. onBindViewHolder rewrites the text fields from the activity at the position. The
 * rows have no click handling.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.unitsessionsandactivities.CourseActivity;
import com.jallerio.util.AppUtils;
import com.jallerio.util.LocalizedStrings;

import java.util.ArrayList;
import java.util.Locale;

public class ActivitiesGeneralListAdapter extends RecyclerView.Adapter<ActivitiesGeneralListAdapter.ViewHolder> {
    /**
     * Kept as given, without a copy, and read directly by binding and by getItemCount.
     */
    private final ArrayList<CourseActivity> activities;
    private Context context;

    public ActivitiesGeneralListAdapter(Context context, ArrayList<CourseActivity> items) {
        this.context = context;
        this.activities = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_activities_general, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.activity = activities.get(position);
        holder.tvTitle.setText(holder.activity.title);
        // A final assessment shows a fixed label instead of its session title.
        if (!holder.activity.isFinalAssessment)
            holder.tvSessionTitle.setText(LocalizedStrings.getOfferingString(context, R.string.label_session_title, holder.activity.sessionTitle));
        else
            holder.tvSessionTitle.setText(LocalizedStrings.getOfferingString(context, R.string.label_final_assessment));

        // Both scores are turned into strings with Double.toString before formatting. For example,
        // passing 50 and total 100 are passed as "50.0" and "100.0". Locale.ENGLISH fixes the
        // formatting locale regardless of the device locale.
        holder.tvPassingGrade.setText(context.getString(R.string.label_passing_grade) + ": " + String.format(Locale.ENGLISH,
                context.getString(R.string.label_grade_number), Double.toString(holder.activity.passingScore), Double.toString(holder.activity.totalScore)));

        // Only "practice" and "takeonce" are matched, case-insensitively. For other types or null,
        // tvType and ivType are left empty.
        holder.tvType.setText("");
        holder.ivType.setImageDrawable(null);
        if (holder.activity.practiceType != null)
            switch (holder.activity.practiceType.toLowerCase()) {
                case "practice":
                    holder.tvType.setText(context.getString(R.string.label_type) + ": " + context.getString(R.string.label_type_practice));
                    holder.ivType.setImageResource(R.drawable.ic_practice);
                    break;
                case "takeonce":
                    holder.tvType.setText(context.getString(R.string.label_type) + ": " + context.getString(R.string.label_type_take_once));
                    holder.ivType.setImageResource(R.drawable.ic_takeonce);
                    break;
            }

        // The status text comes from AppUtils.getLabelForStatus and follows the localized
        // "submitted" label.
        holder.tvSubmit.setText(context.getString(R.string.label_submitted) + ": " + AppUtils.getLabelForStatus(context, holder.activity.learnerSubmissionStatus));

        // Status 1 shows a closed lock, 2 an open lock, and 0 removes the icon. Any other value
        // leaves the icon as the recycled row last had it.
        switch (holder.activity.sessionLockStatus) {
            case 1:
                holder.ivLock.setImageResource(R.drawable.ic_lock);
                holder.ivLock.setVisibility(View.VISIBLE);
                break;
            case 0:
                holder.ivLock.setVisibility(View.GONE);
                break;
            case 2:
                holder.ivLock.setImageResource(R.drawable.ic_lock_open);
                holder.ivLock.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    /**
     * Holds the row's widgets and the activity it currently shows.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewTitle)
        TextView tvTitle;
        @BindView(R.id.textViewSessionTitle)
        TextView tvSessionTitle;
        @BindView(R.id.textViewPassingGrade)
        TextView tvPassingGrade;
        @BindView(R.id.textViewType)
        TextView tvType;
        @BindView(R.id.imageViewType)
        ImageView ivType;
        @BindView(R.id.imageViewLock)
        ImageView ivLock;
        @BindView(R.id.textViewSubmit)
        TextView tvSubmit;
        CourseActivity activity;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public String toString() {
            // Uses the passing-grade text to identify the row in logs.
            return super.toString() + " '" + tvPassingGrade.getText() + "'";
        }
    }
}
