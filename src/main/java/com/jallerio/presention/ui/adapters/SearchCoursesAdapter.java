/*
 * Lists courses found by a search, growing its list through addCourses or replacing it through
 * replaceCourses. Each bind fills the name, learner count, rating, subject, membership tag and
 * video marker from one CoursesItem, loads the cover image with Glide and forwards taps to the
 * SelectionListener. The list passed to the constructor is kept and changed in place, so it must
 * be mutable.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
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
import com.jallerio.domain.models.course_catalogue.CoursesItem;

import java.util.List;
import java.util.Locale;

public class SearchCoursesAdapter extends RecyclerView.Adapter<SearchCoursesAdapter.ViewHolder> {

    private Context context;
    private final List<CoursesItem> courses;
    private final SelectionListener listener;

    public SearchCoursesAdapter(Context context, List<CoursesItem> courses, SelectionListener listener) {
        this.context = context;
        this.courses = courses;
        this.listener = listener;
        
    }

    /**
     * Appends after the existing items and redraws every row.
     */
    public void addCourses(List<CoursesItem> coursesItems) {
        courses.addAll(coursesItems);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        holder.course = courses.get(pos);
        holder.tvCourseName.setText(courses.get(pos).getName());
        // The learner count is used twice, as the printed number and as the quantity that picks
        // the plural form, so a count of 1 shows the number followed by the singular form and 5
        // the number followed by the plural form.
        holder.tvTraineeCount.setText(String.format(Locale.getDefault(), "%d %s", holder.course.getLearnersCount(),
                context.getResources().getQuantityString(R.plurals.trainees, holder.course.getLearnersCount())));
        // Rounds the rate to one decimal place, so a rate of 4 shows as 4.0.
        holder.tvCourseRate.setText(String.format(Locale.getDefault(), "%.1f", holder.course.getRate()));
        holder.tvCategory.setText(holder.course.getSubjectName());
        // INVISIBLE keeps the tag's space in the layout, while the video marker below uses GONE
        // and gives its space up.
        holder.tvJoined.setVisibility(holder.course.getIsMember() ? View.VISIBLE : View.INVISIBLE);
        // The marker shows only when the video URL is neither null nor empty.
        holder.linCoverVid.setVisibility((holder.course.getVideoUrl() == null || holder.course.getVideoUrl().isEmpty())
                ? View.GONE
                : View.VISIBLE);
        // The same drawable stands in while the image loads and when loading fails, and
        // dontAnimate shows the result without a transition.
        Glide.with(context)
                .load(holder.course.getFullCourseImageUrl())
                .centerCrop()
                .placeholder(R.drawable.empty_image_rec)
                .error(R.drawable.empty_image_rec)
                .dontAnimate()
                .into(holder.ivCover);

        holder.rootView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemSelected(holder.course);
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_searched_course, parent, false));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final View rootView;

        @BindView(R.id.ivCover)
        ImageView ivCover;
        @BindView(R.id.tvCourseName)
        TextView tvCourseName;
        @BindView(R.id.tvCategory)
        TextView tvCategory;
        @BindView(R.id.tvJoined)
        TextView tvJoined;
        @BindView(R.id.tvTraineeCount)
        TextView tvTraineeCount;
        @BindView(R.id.tvCourseRate)
        TextView tvCourseRate;
        @BindView(R.id.linCoverVid)
        LinearLayout linCoverVid;

        CoursesItem course;

        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clears first and then reuses addCourses, so a single redraw covers both steps.
     */
    public void replaceCourses(List<CoursesItem> coursesItems) {
        courses.clear();
        addCourses(coursesItems);
    }
}
