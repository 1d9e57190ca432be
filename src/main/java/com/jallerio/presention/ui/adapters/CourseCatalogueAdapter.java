/*
 * Feeds a RecyclerView of catalogue courses taken from a CoursesListView presenter.
 * onCreateViewHolder inflates each row, and onBindViewHolder fills it with image, name, subject,
 * rating, learner count and a membership badge. A tapped row is reported back to the presenter
 * through filterCourses. The adapter and its holders share the courses list, the presenter and a
 * Context captured while inflating, which Glide needs during binding.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.util.Log;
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
import com.jallerio.chat.view.CoursesListView;
import com.jallerio.domain.models.course_catalogue.CoursesItem;

import java.util.List;
import java.util.Locale;

public class CourseCatalogueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String tag = CourseCatalogueAdapter.class.getSimpleName();
    private CoursesListView presenter;
    private List<CoursesItem> courses;
    Context context;

    public CourseCatalogueAdapter(CoursesListView presenter) {
        this.presenter = presenter;
        // The course list is read from the presenter only when getCourseCount() returns 1, and its
        // size is logged right after.
        if (presenter.getCourseCount() == 1)
            courses = presenter.getCourses();
        Log.i(tag, "Size " + courses.size());
    }

    /**
     * True for any index at or beyond the list size: with 5 courses, index 5 gives true and index
     * 4 gives false.
     */
    private boolean isPastEnd(int i) {
        return i > courses.size() - 1;
    }

    @Override
    public int getItemCount() {
        Log.i(tag, "Size " + courses.size());
        return courses.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Returns 2 past the end while the presenter is loading, 3 past the end otherwise, and 1
        // for a real course. onCreateViewHolder ignores the value, so every type gets the same row
        // layout.
        if (isPastEnd(i) && (presenter.isLoading()))
            return 2;
        else if (isPastEnd(i))
            return 3;
        else
            return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only builds MyViewHolder instances.
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        final CoursesItem item = courses.get(position);

        // Uses the context captured in onCreateViewHolder, which RecyclerView calls for a holder
        // before binding it.
        Glide.with(context)
                 .load(item.getFullCourseImageUrl())
                 .into(viewHolder.ivCatalogueCourse);

        // The video cover shows only for a non-null, non-empty video URL. It is set either way, so
        // a recycled row drops the previous course's state.
        viewHolder.linCoverVid.setVisibility(
                item.getVideoUrl() != null && !item.getVideoUrl().isEmpty() ?
                        View.VISIBLE : View.GONE );

        viewHolder.tvCourseName.setText(item.getName());
        viewHolder.tvSubjectName.setText(item.getSubjectName());
        // One decimal in the device locale: a rate of 4.56 shows as 4.6, or 4,6 where the comma is
        // the decimal mark.
        viewHolder.tvCourseRate.setText(String.format(Locale.getDefault(),
                "%.1f", item.getRate()));
        viewHolder.tvTraineeCount.setText(String.format(Locale.getDefault(),
                "%d", item.getLearnersCount()));

        // Setting both visibilities keeps a recycled row from showing the previous course's badge.
        if (item.getIsMember())
            viewHolder.ivIsMyCourse.setVisibility(View.VISIBLE);
        else
            viewHolder.ivIsMyCourse.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        view = LayoutInflater.from(parent.getContext())
                         .inflate(R.layout.item_course_catalogue, parent, false);

        // Stored for the Glide call in onBindViewHolder; each new holder overwrites it with its
        // parent's context.
        context = parent.getContext();

        return new MyViewHolder(view);
    }

    /**
     * RecyclerView ViewHolder class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCourseName)
        TextView tvCourseName;
        @BindView(R.id.tvSubjectName)
        TextView tvSubjectName;
        @BindView(R.id.tvCourseRate)
        TextView tvCourseRate;
        @BindView(R.id.tvTraineeCount)
        TextView tvTraineeCount;
        @BindView(R.id.ivIsMyCourse)
        TextView ivIsMyCourse;
        @BindView(R.id.ivCatalogueCourse)
        ImageView ivCatalogueCourse;
        @BindView(R.id.linCoverVid)
        LinearLayout linCoverVid;

        /**
         * MyViewHolder Constructor to initialize itemView.
         *
         * @param itemView a {@link View}.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Reads the holder's adapter position at tap time, so the reported course is the one
            // the row shows now. The ids are turned into strings by concatenation, so id 42
            // becomes "42".
            itemView.setOnClickListener(view ->
                    {
                        CoursesItem item = courses.get(getAdapterPosition());
                        presenter.filterCourses(
                                item.getInstructorName(),
                                "" + item.getParentId(),
                                "" + item.getId(),
                                item.getFullCourseImageUrl(), item.getName());
                    }
            );
        }
    }
}
