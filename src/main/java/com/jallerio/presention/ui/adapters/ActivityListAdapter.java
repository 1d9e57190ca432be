/*
 * Displays the completed activities supplied by a CourseActivityProvider in
 * course_activities_list_item rows. The constructor reads the activity list and the view context
 * from the owner once. Binding fills the title, score, session name and a localized status label,
 * and picks the header image and icon from the practice type.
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
import com.jallerio.chat.view.CourseActivityProvider;
import com.jallerio.domain.models.unitsessionsandactivities.CourseActivity;

import java.util.ArrayList;

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ViewHolder> {

  CourseActivityProvider owner;
  ArrayList<CourseActivity> activities;

  Context context;

  public ActivityListAdapter(CourseActivityProvider owner) {
    this.owner = owner;
    // Fetched only here, so the owner must already be able to supply its completed activities and
    // view context when the adapter is built.
    activities = owner.getCompletedActivities();
    context = this.owner.getViewContext();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.course_activities_list_item, parent, false)
    );
  }


  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    final CourseActivity courseActivity = activities.get(position);
    holder.activityTitle.setText(courseActivity.title);

    // Shows the passing score over the total score, preceded by ": ".
    holder.grade.setText(": "+ courseActivity.passingScore + "/" +
        courseActivity.totalScore);
    holder.sessionName.setText(courseActivity.sessionTitle);
    holder.activityState.setText(getStatusLabel(courseActivity.learnerSubmissionStatus));

    // Only "practice" and "takeonce" are matched, case-insensitively. A null or other type leaves
    // the label, type, header and icon as the recycled row last had them.
    if (courseActivity.practiceType != null)
      switch (courseActivity.practiceType.toLowerCase()) {
        case "practice":
          holder.typeLabel.setText(context.getString(R.string.label_type) + " : ");
          holder.type.setText(
              context.getString(R.string.label_type_practice)
          );
          holder.headerColourBasedOnType.setImageResource(R.drawable.practice_activity_header);
          holder.activityIcon.setImageResource(R.drawable.ic_type_practice);
          break;
        case "takeonce":
          holder.typeLabel.setText(context.getString(R.string.label_type) + " : ");
          holder.type.setText(
              context.getString(R.string.label_type_take_once)
          );
          holder.headerColourBasedOnType.setImageResource(R.drawable.take_once_activity_header);
          holder.activityIcon.setImageResource(R.drawable.label_type_take_once);
          break;
      }
  }

  /**
   * Maps a submission status to a localized label. Every comparison except "resubmitted" ignores
   * case, so "Resubmitted" falls through to "_", as does any unknown status. A null status throws
   * NullPointerException at the first comparison.
   */
  private String getStatusLabel(String status) {
    if (status.toLowerCase().equals("submitted"))
      return context.getResources().getString(R.string.label_submitted);
    else if (status.toLowerCase().equals("notstarted"))
      return context.getResources().getString(R.string.label_type_not_started);
    else if (status.toLowerCase().equals("missedgraded"))
      return context.getResources().getString(R.string.label_type_missed_graded);
    else if (status.toLowerCase().equals("late"))
      return context.getResources().getString(R.string.label_type_late);
    else if (status.toLowerCase().equals("reactivated"))
      return context.getResources().getString(R.string.label_type_reactivated);
    else if (status.equals("resubmitted"))
      return context.getResources().getString(R.string.label_type_resubmitted);
    else
      return "_";
  }

  @Override
  public int getItemCount() {
    return activities.size();
  }

  /**
   * ButterKnife fills the annotated widget fields when the holder is built.
   */
  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.headerColourBasedOnType)
    ImageView headerColourBasedOnType;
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

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }

}
