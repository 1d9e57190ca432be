/*
 * Lists courses in a RecyclerView so one can be picked. Each row shows the course group name, plus
 * a check mark for the course whose courseId equals the id given at construction. Tapping a row
 * passes that row's Course to the SelectionListener.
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
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.models.courses.Course;

import java.util.List;

public class CoursesDialogAdapter extends RecyclerView.Adapter<CoursesDialogAdapter.ViewHolder> {

    private final List<Course> courses;
    private final SelectionListener listener;
    private int selectedCourseId;

    /**
     * Keeps the given list itself, so its size drives getItemCount and later changes show once the
     * adapter is notified.
     */
    public CoursesDialogAdapter(Context context, List<Course> courses, int selectedCourseId, SelectionListener listener) {
        this.courses = courses;
        this.selectedCourseId = selectedCourseId;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Stored on the holder so its click handler reports whichever course the row currently
        // shows.
        holder.course = courses.get(position);
        holder.name.setText(holder.course.courseGroupName);
        // INVISIBLE rather than GONE keeps the check mark's space, so names line up across
        // selected and unselected rows.
        holder.selected.setVisibility(holder.course.courseId == selectedCourseId ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_course_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final View itemView;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.selected) ImageView selected;
        public Course course;

        public ViewHolder(View view) {
            super(view);
            itemView = view;
            ButterKnife.bind(this, view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null listener makes taps do nothing.
            if (listener != null) {
                listener.onItemSelected(course);
            }
        }

    }
}
