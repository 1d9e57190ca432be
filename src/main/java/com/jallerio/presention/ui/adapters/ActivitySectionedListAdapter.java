/*
 * Shows a list of course activities, one row each. A row has an optional section heading, a title,
 * a score, a session name, a submission status and a practice type. The activity list and the
 * context are taken from the CourseActivityProvider once, in the constructor. onBindViewHolder
 * then reads rows from that list by position, and getItemCount reports its size. Status codes and
 * practice types are compared after lowercasing and mapped to localized strings and drawables.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.chat.view.CourseActivityProvider;
import com.jallerio.domain.models.unitsessionsandactivities.CourseActivity;

import java.util.ArrayList;

public class ActivitySectionedListAdapter extends RecyclerView.Adapter<ActivitySectionedListAdapter.ViewHolder> {

    /**
     * Used as the log tag for the status label written in onBindViewHolder.
     */
    private String tag=ActivitySectionedListAdapter.class.getSimpleName();
    CourseActivityProvider dataSource;
    ArrayList<CourseActivity> activities;
    Context context;

    /**
     * The provider is queried only here, so the adapter keeps this list reference and context for
     * its lifetime.
     */
    public ActivitySectionedListAdapter (CourseActivityProvider dataSource) {
        this.dataSource=dataSource;
        this.activities = dataSource.getActivities();
        this.context = this.dataSource.getViewContext();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_sectioned_list_adapter, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Lowercases the code and tests it against six known codes in order. For example "NotStarted"
     * becomes "notstarted" and returns label_type_not_started. A null code throws
     * NullPointerException at the first toLowerCase call.
     */
    private String getSubmissionStatusLabel(String code) {
        if (code.toLowerCase().equals("submitted")) {
            return context.getResources().getString(R.string.label_submitted);
        }
        else if (code.toLowerCase().equals("notstarted")) {
            return context.getResources().getString(R.string.label_type_not_started);
        }
        else if (code.toLowerCase().equals("missedgraded")) {
            return context.getResources().getString(R.string.label_type_missed_graded);
        }
        else if (code.toLowerCase().equals("late")) {
            return context.getResources().getString(R.string.label_type_late);
        }
        else if (code.toLowerCase().equals("reactivated")) {
            return context.getResources().getString(R.string.label_type_reactivated);
        }
        else if (code.toLowerCase().equals("resubmitted")) {
            return context.getResources().getString(R.string.label_type_resubmitted);
        }
        // Any code that matches none of the six falls through to this placeholder.
        return "_";
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourseActivity activity = activities.get(position);
        // An empty sectionTitle hides the heading, so only rows that carry a title show one. A
        // null sectionTitle would throw here.
        if (activity.sectionTitle.isEmpty())
            holder.numberOfListItem.setVisibility(View.GONE);
        else {
            // Visibility is set in both branches because a recycled holder may still carry the
            // previous row's state.
            holder.numberOfListItem.setVisibility(View.VISIBLE);
            holder.numberOfListItem.setText(activity.sectionTitle);
        }

        holder.activityTitle.setText(activity.title);
        // Shows as ": passingScore/totalScore". For example, passingScore 7 and totalScore 10 give
        // ": 7/10".
        holder.grade.setText( ": " + activity.passingScore + "/" + activity.totalScore);
        holder.sessionName.setText(activity.sessionTitle);

        holder.activityState.setText(getSubmissionStatusLabel(activity.learnerSubmissionStatus));
        // Computes the same label a second time just to log it.
        Log.i(tag,getSubmissionStatusLabel(activity.learnerSubmissionStatus));


        String practiceType = activity.practiceType;
        // Returning here leaves typeLabel, type and both images as the recycled holder last had
        // them.
        if(practiceType==null){
            return;
        }

        // Only "takeonce" and "practice", in any letter case, set the type text and images. Any
        // other value also leaves those views unchanged.
        switch (practiceType.toLowerCase()) {
            case "takeonce":
                holder.typeLabel.setText(context.getString(R.string.label_type) + " : ");
                holder.type.setText(context.getString(R.string.label_type_take_once));
                holder.headerColourBasedOnType.setImageResource(R.drawable.take_once_activity_header);
                holder.activityIcon.setImageResource(R.drawable.label_type_take_once);
                break;
            case "practice":
                holder.typeLabel.setText(context.getString(R.string.label_type) + " : ");
                holder.type.setText(context.getString(R.string.label_type_practice));
                holder.headerColourBasedOnType.setImageResource(R.drawable.practice_activity_header);
                holder.activityIcon.setImageResource(R.drawable.ic_type_practice);
                break;

        }
    }

    @Override
    public int getItemCount() {
        // Assumes the provider returned a non-null list; a null list throws here.
        return activities.size();
    }

    /**
     * Holds the nine row views. ButterKnife.bind fills them in the constructor through the
     * matching _ViewBinding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headerColourBasedOnType)
         ImageView headerColourBasedOnType;
        @BindView(R.id.numberOfListItem)
         TextView numberOfListItem;
         @BindView(R.id.activityIcon)
         ImageView activityIcon;
         @BindView(R.id.activity_title)
         TextView activityTitle;
         @BindView(R.id.activity_state)
         TextView activityState;
         @BindView(R.id.grade)
         TextView grade;
        @BindView(R.id.typeLabel)
        TextView typeLabel;
         @BindView(R.id.type)
         TextView type;
         @BindView(R.id.session_name)
        TextView sessionName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
