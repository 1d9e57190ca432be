/*
 * Renders completed courses as rows. Each row shows the group and subject names, a cover image
 * loaded with Glide, a video indicator, a progress line chosen by the course's completion
 * criteria, and a passed or failed label. onBindViewHolder derives every element from the
 * CompletedCourse at the row's position and sets each view's visibility on every bind, because
 * recycled rows may still carry an earlier course's state. Tapping a row hands the whole
 * CompletedCourse, not its position, to the SelectionListener.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.models.courses.CompletedCourse;
import com.jallerio.util.LocalizedStrings;

import java.util.List;
import java.util.Locale;

public class CompletedCoursesAdapter extends RecyclerView.Adapter<CompletedCoursesAdapter.ViewHolder> {

    private final List<CompletedCourse> courses;
    private final SelectionListener clickListener;
    /**
     * Used for the Glide request, the string resources and the formatted progress and status text.
     */
    private Context context;

    public CompletedCoursesAdapter(Context context, List<CompletedCourse> courses, SelectionListener clickListener) {
        this.context = context;
        this.courses = courses;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.course = courses.get(position);

        // A null or empty group name hides the text with INVISIBLE, which keeps its space in the
        // layout; the video indicator below uses GONE, which removes it.
        if (courses.get(position).getCourseGroupName() != null && !courses.get(position).getCourseGroupName().equals("")) {
            holder.tvCourseName.setVisibility(View.VISIBLE);
            holder.tvCourseName.setText(courses.get(position).getCourseGroupName());
        } else {
            holder.tvCourseName.setVisibility(View.INVISIBLE);
        }

        if (courses.get(position).subjectName != null && !courses.get(position).subjectName.equals("")) {
            holder.tvSubjectName.setVisibility(View.VISIBLE);
            holder.tvSubjectName.setText(courses.get(position).subjectName);
        } else {
            holder.tvSubjectName.setVisibility(View.INVISIBLE);
        }
        // The same drawable stands in while loading and on error, and dontAnimate shows the loaded
        // image without a transition.
        Glide.with(context)
                .load(holder.course.courseImage)
                .centerCrop()
                .placeholder(R.drawable.empty_image_rec)
                .error(R.drawable.empty_image_rec)
                .dontAnimate()
                .into(holder.ivCover);

        holder.coverVid.setVisibility(
                holder.course.videoUrl != null && !holder.course.videoUrl.isEmpty()
                        ? View.VISIBLE
                        : View.GONE);

        // completionCriteria decides what progress means: 3 counts videos, 1 and 2 compare grades,
        // and any other value hides the line while keeping its space.
        switch (holder.course.completionCriteria) {
            case 3:
                holder.tvCourseProgress.setVisibility(View.VISIBLE);
                // A course with no videos shows a fixed message instead of a count, so the format
                // below never sees a zero total.
                if (holder.course.totalNumberOfVideos == 0) {
                    holder.tvCourseProgress.setText(LocalizedStrings.getOfferingString(context, R.string.label_empty_videos));
                } else if(Locale.getDefault().getLanguage().toLowerCase().equals("ar")){
                    holder.tvCourseProgress.setText(String.format(Locale.getDefault(), context.getString(R.string.label_session_assessments), holder.course.totalNumberOfVideos, holder.course.numberOfCompletedVideos));
                }else{
                    holder.tvCourseProgress.setText(String.format(Locale.getDefault(), context.getString(R.string.label_session_assessments), holder.course.numberOfCompletedVideos, holder.course.totalNumberOfVideos));
                }
                break;
            case 1:
            case 2:
                holder.tvCourseProgress.setVisibility(View.VISIBLE);
                if (holder.course.totalNumberOfActivities == 0) {
                    holder.tvCourseProgress.setText(LocalizedStrings.getOfferingString(context, R.string.label_empty_activities));
                } else if(Locale.getDefault().getLanguage().toLowerCase().equals("ar")){
                    // Grades pass through intValue, so a fractional grade such as 7.8 shows as 7.
                    // The same "ar" reordering applies, putting the total before the student's
                    // grade.
                    holder.tvCourseProgress.setText(String.format(Locale.getDefault(), context.getString(R.string.label_session_assessments), holder.course.totalGrade.intValue(), holder.course.totalStudentGrade.intValue()));

                }else{
                    holder.tvCourseProgress.setText(String.format(Locale.getDefault(), context.getString(R.string.label_session_assessments), holder.course.totalStudentGrade.intValue(), holder.course.totalGrade.intValue()));
                }
                break;
            default:
                holder.tvCourseProgress.setVisibility(View.INVISIBLE);
                break;
        }

        // isPassed alone picks the label and one of two fixed text colors.
        if (holder.course.isPassed) {
            holder.tvStatus.setText(context.getString(R.string.label_passed));
            holder.tvStatus.setTextColor(Color.parseColor("#4ab651"));
        } else {
            holder.tvStatus.setText(context.getString(R.string.label_failed));
            holder.tvStatus.setTextColor(Color.parseColor("#d92225"));
        }


        // Each bind sets a new listener, replacing the previous one. It reads holder.course when
        // clicked, so it reports the course last bound to this holder.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemSelected(holder.course);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_completed, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tvCourseName)
        TextView tvCourseName;

        @BindView(R.id.tvSubjectName)
        TextView tvSubjectName;

        @BindView(R.id.ivCover)
        ImageView ivCover;

        @BindView(R.id.tvCourseProgress)
        TextView tvCourseProgress;

        @BindView(R.id.tvStatus)
        TextView tvStatus;

        @BindView(R.id.linCoverVid)
        LinearLayout coverVid;


        /**
         * The inflated row itself, kept so the whole row can receive the click.
         */
        final View rootView;
        CompletedCourse course;

        ViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + tvCourseName.getText() + "'";
        }
    }
}
