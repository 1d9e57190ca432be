/*
 * Shows a list of ActiveCourse items in a RecyclerView, one item_course row per course, with
 * names, a cover image, a video marker and a progress figure. onCreateViewHolder inflates a row,
 * and the ViewHolder constructor binds its widgets through ButterKnife. onBindViewHolder then
 * refills a possibly recycled holder from the course at that position, so every visibility it may
 * change is set again on each bind. Progress is counted from submitted activities or from
 * completed videos, depending on the course's completionCriteria. Tapping a row passes that row's
 * course to the SelectionListener, if one was given.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.models.courses.ActiveCourse;
import com.jallerio.util.LocalizedStrings;

import java.util.List;
import java.util.Locale;

public class ActiveCoursesAdapter extends RecyclerView.Adapter<ActiveCoursesAdapter.ViewHolder> {
    /**
     * The list is kept as given, so getItemCount and onBindViewHolder always read its current
     * contents.
     */
    private final List<ActiveCourse> courses;
    private final SelectionListener listener;
    private Context context;

    public ActiveCoursesAdapter(Context context, List<ActiveCourse> items, boolean hasHeader, SelectionListener listener) {
        this.context = context;
        this.courses = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Starts at 0, so the default branch and the branches with a zero total leave the bar
        // empty.
        int progress = 0;
        holder.course = courses.get(position);

        // The title is made visible first because a recycled holder may have been hidden by an
        // earlier item. When the checked name is null, the title is set INVISIBLE, which keeps its
        // space in the layout.
        holder.tvCourseName.setVisibility(View.VISIBLE);
        if (courses.get(position).getCourseName() != null)
            holder.tvCourseName.setText(courses.get(position).getCourseGroupName());
        else
            holder.tvCourseName.setVisibility(View.INVISIBLE);

        holder.tvSubjectName.setVisibility(View.VISIBLE);
        // The subject is shown only when it is neither null nor the empty string. Otherwise it is
        // hidden but keeps its space.
        if (courses.get(position).getSubjectName() != null && !courses.get(position).getSubjectName().equals(""))
            holder.tvSubjectName.setText(courses.get(position).getSubjectName());
        else
            holder.tvSubjectName.setVisibility(View.INVISIBLE);

        // Glide loads the cover with center crop and shows the same empty-image drawable both
        // while loading and when the load fails. dontAnimate skips the fade between the
        // placeholder and the image.
        Glide.with(context)
                .load(holder.course.getCourseImage())
                .centerCrop()
                .placeholder(R.drawable.empty_image_rec)
                .error(R.drawable.empty_image_rec)
                .dontAnimate()
                .into(holder.ivCover);

        // The video marker appears only when videoUrl is non-null and non-empty. GONE removes it
        // from the layout entirely instead of leaving a gap.
        holder.coverVid.setVisibility((holder.course.videoUrl != null) && !(holder.course.videoUrl.isEmpty())
                ? View.VISIBLE
                : View.GONE);

        holder.tvCourseProgress.setVisibility(View.VISIBLE);
        // Criteria 1 and 2 measure progress by submitted activities, criterion 3 by completed
        // videos, and any other value hides both the text and the bar.
        switch (holder.course.completionCriteria) {
            case 1:
            case 2:
                if (holder.course.totalNumberOfActivities != 0) {
                    // The zero check above prevents division by zero. The int cast truncates: 3
                    // submitted of 8 gives 0.375 × 100 = 37.5, which becomes 37.
                    progress = (int) (((double) holder.course.numberOfSubmittedActivities / (double) holder.course.totalNumberOfActivities) * 100);
                    // For an Arabic default locale, the same format string receives the total
                    // first and the count second. For example, 3 of 8 is passed as (8, 3) instead
                    // of (3, 8).
                    if (Locale.getDefault().getLanguage().toLowerCase().equals("ar")) {
                        holder.tvCourseProgress.setText(String.format(Locale.getDefault(),
                                context.getString(R.string.label_session_assessments), holder.course.totalNumberOfActivities, holder.course.numberOfSubmittedActivities));
                    } else {
                        holder.tvCourseProgress.setText(String.format(Locale.getDefault(), context.getString(R.string.label_session_assessments),
                                holder.course.numberOfSubmittedActivities, holder.course.totalNumberOfActivities));
                    }
                    holder.pbCourseProgress.setVisibility(View.VISIBLE);
                } else {
                    // With no activities, the bar is removed and the text shows an
                    // empty-activities label.
                    holder.pbCourseProgress.setVisibility(View.GONE);
                    holder.tvCourseProgress.setText(LocalizedStrings.getOfferingString(context, R.string.label_empty_activities));
                }
                break;
            case 3:
                if (holder.course.totalNumberOfVideos != 0) {
                    // Same calculation over videos: for example, 5 completed of 10 gives 50.
                    progress = (int) (((double) holder.course.numberOfCompletedVideos / (double) holder.course.totalNumberOfVideos) * 100);
                    if (Locale.getDefault().getLanguage().toLowerCase().equals("ar")) {
                        holder.tvCourseProgress.setText(String.format(Locale.getDefault(),
                                context.getString(R.string.label_session_assessments), holder.course.totalNumberOfVideos, holder.course.numberOfCompletedVideos));
                    } else {
                        holder.tvCourseProgress.setText(String.format(Locale.getDefault(), context.getString(R.string.label_session_assessments),
                                holder.course.numberOfCompletedVideos, holder.course.totalNumberOfVideos));
                    }
                    holder.pbCourseProgress.setVisibility(View.VISIBLE);
                } else {
                    holder.pbCourseProgress.setVisibility(View.GONE);
                    holder.tvCourseProgress.setText(LocalizedStrings.getOfferingString(context, R.string.label_empty_videos));
                }
                break;
            // tvCourseProgress is made visible again before the switch and the bar is set in the
            // other branches, so a recycled holder does not keep them hidden.
            default:
                holder.tvCourseProgress.setVisibility(View.INVISIBLE);
                holder.pbCourseProgress.setVisibility(View.INVISIBLE);
        }

        // Applied after the switch, so a hidden or removed bar is still reset to 0 or set to the
        // computed value.
        holder.pbCourseProgress.setProgress(progress);

        // A new listener is attached on each bind. It reads holder.course at click time, so it
        // reports whichever course the holder shows at that moment.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // Notify the listener that an item has been selected.
                    listener.onItemSelected(holder.course);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Keeps the row's root view as the click target, along with the course currently bound to it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final View rootView;
        @BindView(R.id.tvCourseName)
        TextView tvCourseName;
        @BindView(R.id.tvSubjectName)
        TextView tvSubjectName;
        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvCourseProgress)
        TextView tvCourseProgress;
        @BindView(R.id.pbCourseProgress)
        ProgressBar pbCourseProgress;
        @BindView(R.id.linCoverVid)
        LinearLayout coverVid;
        ActiveCourse course;

        ViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, view);
        }

        @Override
        public String toString() {
            // Appends the current title text to the default description, which helps identify the
            // row in logs.
            return super.toString() + " '" + tvCourseName.getText() + "'";
        }
    }
}
