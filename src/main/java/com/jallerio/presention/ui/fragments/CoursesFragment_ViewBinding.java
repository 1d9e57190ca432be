/*
 * Assigns all nineteen bound view fields of CoursesFragment from its inflated layout;
 * ButterKnife.bind(this, root) in the fragment finds this class by its name and calls the
 * constructor.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class CoursesFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if its id is missing from the inflated layout or the view is not the
     * expected type, so every one of these ids must be present.
     */
    public CoursesFragment_ViewBinding(CoursesFragment coursesFragment, View view) {
        coursesFragment.containerView = Utils.findRequiredViewAsType(view, R.id.containerView, "field 'containerView'", CoordinatorLayout.class);
        coursesFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // The recycler view ids are named differently from their fields; the quoted field name is
        // what an error message shows.
        coursesFragment.rvActiveCourses = Utils.findRequiredViewAsType(view, R.id.recyclerViewMyActiveCourses, "field 'rvActiveCourses'", RecyclerView.class);
        coursesFragment.rvUpcomingCourses = Utils.findRequiredViewAsType(view, R.id.recyclerViewMyUpcomingCourses, "field 'rvUpcomingCourses'", RecyclerView.class);
        coursesFragment.rvCompletedCourses = Utils.findRequiredViewAsType(view, R.id.recyclerViewMyCompletedCourses, "field 'rvCompletedCourses'", RecyclerView.class);
        coursesFragment.tvEmptyCourses = Utils.findRequiredViewAsType(view, R.id.textViewEmptyCourses, "field 'tvEmptyCourses'", TextView.class);
        coursesFragment.tvRecentCoursesLabel = Utils.findRequiredViewAsType(view, R.id.tvRecentCoursesLabel, "field 'tvRecentCoursesLabel'", TextView.class);
        coursesFragment.tvActiveCoursesLabel = Utils.findRequiredViewAsType(view, R.id.tvActiveCoursesLabel, "field 'tvActiveCoursesLabel'", TextView.class);
        coursesFragment.tvUpcomingCoursesLabel = Utils.findRequiredViewAsType(view, R.id.tvUpcomingCoursesLabel, "field 'tvUpcomingCoursesLabel'", TextView.class);
        coursesFragment.tvCompletedCoursesLabel = Utils.findRequiredViewAsType(view, R.id.tvCompletedCoursesLabel, "field 'tvCompletedCoursesLabel'", TextView.class);
        // onCoursesFetched hides or shows this scroll view as a whole, opposite tvEmptyCourses.
        coursesFragment.llLists = Utils.findRequiredViewAsType(view, R.id.llLists, "field 'llLists'", NestedScrollView.class);
        coursesFragment.flRecent_courses = Utils.findRequiredViewAsType(view, R.id.flRecent_courses, "field 'flRecent_courses'", FrameLayout.class);
        coursesFragment.tvRecentCourseName = Utils.findRequiredViewAsType(view, R.id.tvRecentCourseName, "field 'tvRecentCourseName'", TextView.class);
        coursesFragment.tvRecentSubjectName = Utils.findRequiredViewAsType(view, R.id.tvRecentSubjectName, "field 'tvRecentSubjectName'", TextView.class);
        // The field ivRecentCover is bound to the id ivCover; bindRecentCourse loads the recent
        // course's image into it with Glide.
        coursesFragment.ivRecentCover = Utils.findRequiredViewAsType(view, R.id.ivCover, "field 'ivRecentCover'", ImageView.class);
        coursesFragment.ivNotifications = Utils.findRequiredViewAsType(view, R.id.ivNotifications, "field 'ivNotifications'", ImageView.class);
        coursesFragment.tvRecentCourseProgress = Utils.findRequiredViewAsType(view, R.id.tvRecentCourseProgress, "field 'tvRecentCourseProgress'", TextView.class);
        // Typed as ProgressBar to match the setProgress and visibility calls in bindRecentCourse.
        coursesFragment.pbRecentCourseProgress = Utils.findRequiredViewAsType(view, R.id.pbRecentCourseProgress, "field 'pbRecentCourseProgress'", ProgressBar.class);
        // updateBadge sets this view's text and visibility from the two counts it receives.
        coursesFragment.badgeView = Utils.findRequiredViewAsType(view, R.id.badgeView, "field 'badgeView'", TextView.class);
    }

    @Override
    public void unbind() {
        // this binding keeps no references of its own
    }
}
