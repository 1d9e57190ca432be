/*
 * Shows courses in three two-column grids (active, upcoming and completed) plus a card for the
 * first active course, with pull-to-refresh and a notification badge. onCreateView builds one
 * Courses object whose three lists are handed to the adapters, then asks CoursesPresenter to load.
 * onCoursesFetched clears and refills those same lists and notifies the adapters, so the adapters
 * never need new list objects. A refresh, a RESULT_OK return from the course details screen and a
 * delivered EmptyEvent each call loadCourses again, and the presenter drives the spinner through
 * showLoadingDialog and dismissLoadingDialog.
 */
package com.jallerio.presention.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.interactors.events.EmptyEvent;
import com.jallerio.domain.models.courses.ActiveCourse;
import com.jallerio.domain.models.courses.CompletedCourse;
import com.jallerio.domain.models.courses.Courses;
import com.jallerio.domain.models.roundbasicinfo.RoundBasicInfo;
import com.jallerio.courses.presenter.CoursesPresenter;
import com.jallerio.courses.presenter.CoursesView;
import com.jallerio.chat.view.CoursesCallbacks;
import com.jallerio.presention.ui.activities.CourseDetailsCatalogActivity;
import com.jallerio.presention.ui.activities.GenericActivity;
import com.jallerio.presention.ui.activities.NotificationsActivity;
import com.jallerio.presention.ui.adapters.ActiveCoursesAdapter;
import com.jallerio.presention.ui.adapters.CompletedCoursesAdapter;
import com.jallerio.util.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoursesFragment extends BaseFragment implements SelectionListener, CoursesCallbacks {

    @BindView(R.id.containerView)
    CoordinatorLayout containerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerViewMyActiveCourses)
    RecyclerView rvActiveCourses;
    @BindView(R.id.recyclerViewMyUpcomingCourses)
    RecyclerView rvUpcomingCourses;
    @BindView(R.id.recyclerViewMyCompletedCourses)
    RecyclerView rvCompletedCourses;
    @BindView(R.id.textViewEmptyCourses)
    TextView tvEmptyCourses;

    @BindView(R.id.tvRecentCoursesLabel)
    TextView tvRecentCoursesLabel;

    @BindView(R.id.tvActiveCoursesLabel)
    TextView tvActiveCoursesLabel;

    @BindView(R.id.tvUpcomingCoursesLabel)
    TextView tvUpcomingCoursesLabel;

    @BindView(R.id.tvCompletedCoursesLabel)
    TextView tvCompletedCoursesLabel;

    @BindView(R.id.llLists)
    NestedScrollView llLists;

    @BindView(R.id.flRecent_courses)
    FrameLayout flRecent_courses;
    @BindView(R.id.tvRecentCourseName)
    TextView tvRecentCourseName;
    @BindView(R.id.tvRecentSubjectName)
    TextView tvRecentSubjectName;
    @BindView(R.id.ivCover)
    ImageView ivRecentCover;

    @BindView(R.id.ivNotifications)
    ImageView ivNotifications;

    @BindView(R.id.badgeView)
    TextView badgeView;

    @BindView(R.id.tvRecentCourseProgress)
    TextView tvRecentCourseProgress;

    @BindView(R.id.pbRecentCourseProgress)
    ProgressBar pbRecentCourseProgress;

    /**
     * The upcoming grid reuses ActiveCoursesAdapter; the constructor's boolean flag is true for
     * upcoming and false for active.
     */
    private ActiveCoursesAdapter activeAdapter;
    private ActiveCoursesAdapter upcomingAdapter;
    private CompletedCoursesAdapter completedAdapter;

    /**
     * Declared as CoursesView but built as CoursesPresenter; every reload goes through
     * loadCourses.
     */
    private CoursesView presenter;

    /**
     * Sent when the details activity is launched and compared in onActivityResult, so only a
     * RESULT_OK from that screen reloads.
     */
    private int requestCode = 1;

    /**
     * Holds the lists the three adapters were given; they are cleared and refilled, never
     * replaced, or the adapters would keep showing the old ones.
     */
    private Courses courses;

    /**
     * Needs the adapters from onCreateView and runs after the lists have been refilled.
     */
    private void notifyAdapters() {
        activeAdapter.notifyDataSetChanged();
        upcomingAdapter.notifyDataSetChanged();
        completedAdapter.notifyDataSetChanged();
    }

    //bind data to recent course view

    private void bindRecentCourse(ActiveCourse data) {
        // One intent is built per bind and reused on each click; each click sends a new
        // getRoundBasicInfo request with the session's auth header, role, school and profile id
        // plus this course id.
        Intent activities = new Intent(getActivity(), GenericActivity.class)
                .putExtra("GENERIC_ACTIVITY", "ACTIVITIES_FRAGMENT").putExtra("COURSE_ID_KEY", (int) data.getCourseId());
        // The round's basic info tells whether its activities show the certificates tab; without
        // it they open without that tab.
        flRecent_courses.setOnClickListener(v -> RetrofitProvider.getInstance(getActivity()).getPrimaryController().getRoundBasicInfo("WinjigoTrainee",
                SessionManager.getInstance().getAuthorizationHeader(), SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId,
                SessionManager.getCachedUserInfo().basicProfileInfo.id, data.getCourseId()).enqueue(new Callback<RoundBasicInfo>() {
            @Override
            public void onResponse(Call<RoundBasicInfo> call, Response<RoundBasicInfo> response) {
                // A missing body counts as disabled; for example, an error response with a null
                // body opens the activities with IS_CERTIFICATES_ENABLED false.
                startActivity(activities.putExtra("IS_CERTIFICATES_ENABLED", response.body() != null && response.body().isCertificatesEnabled()));
            }

            @Override
            public void onFailure(Call<RoundBasicInfo> call, Throwable t) {
                // A network failure still opens the activities, just without the certificates
                // extra.
                startActivity(activities);
            }
        }));
        tvRecentCourseName.setText(data.getCourseName());
        tvRecentSubjectName.setText(data.getCourseGroupName());
        // The same placeholder shows while the image loads and when it fails; dontAnimate skips
        // Glide's transition.
        Glide.with(getActivity())
                .load(data.getCourseImage())
                .centerCrop()
                .placeholder(R.drawable.empty_image_rec)
                .error(R.drawable.empty_image_rec)
                .dontAnimate()
                .into(ivRecentCover);

        // The guard keeps the ratio from dividing by zero when the course has no activities.
        if (data.getTotalNumberOfActivities() > 0) {
            // The counts are cast to double so the ratio is not cut to 0 by integer division; for
            // example, 3 of 8 gives 0.375, times 100 is 37.5, stored as 37.
            pbRecentCourseProgress.setProgress(
                    (int) (((double) data.getNumberOfSubmittedActivities() /
                            (double) data.getTotalNumberOfActivities()) * 100));
            // The localized format string receives the submitted count and then the total, for
            // example 3 and 8.
            tvRecentCourseProgress.setText(String.format(Locale.getDefault(),
                    LocalizedStrings.getOfferingString(getActivity(), R.string.label_session_assessments),
                    data.getNumberOfSubmittedActivities(),
                    data.getTotalNumberOfActivities()));
        } else {
            // With no activities the bar is hidden and the label switches to the empty-activities
            // text.
            pbRecentCourseProgress.setVisibility(View.GONE);
            pbRecentCourseProgress.setProgress(0);
            tvRecentCourseProgress.setText(LocalizedStrings.getOfferingString(getActivity(), R.string.label_empty_activities));
        }
    }

    public static CoursesFragment newInstance() {
        return new CoursesFragment();
    }

    @Override
    public void onCoursesFetched(Courses coursesResponse) {
        // no data: hide the lists and show the empty view
        if (coursesResponse == null) {
            // A null response leaves the previous lists in place but hides them behind the empty
            // view.
            llLists.setVisibility(View.GONE);
            tvEmptyCourses.setVisibility(View.VISIBLE);
        } else {
            // The lists are emptied in place before filling, so a section missing from this
            // response keeps no old items.
            courses.activeCourses.clear();
            courses.completedCourses.clear();
            courses.upcomingCourses.clear();


            // Stays true only if all three sections are null or empty; any filled section sets it
            // false.
            boolean toggleView = true;

            List<ActiveCourse> activeCourses = coursesResponse.activeCourses;
            if (activeCourses != null && !activeCourses.isEmpty()) {
                courses.activeCourses.addAll(coursesResponse.activeCourses);

                //show active courses and the most recent one
                flRecent_courses.setVisibility(View.VISIBLE);
                tvActiveCoursesLabel.setVisibility(View.VISIBLE);
                rvActiveCourses.setVisibility(View.VISIBLE);
                // The first active course, after copying, becomes the recent-course card.
                bindRecentCourse(courses.activeCourses.get(0));

                toggleView = false;
            } else {
                //hide recent views
                flRecent_courses.setVisibility(View.GONE);
                tvActiveCoursesLabel.setVisibility(View.GONE);
                rvActiveCourses.setVisibility(View.GONE);
            }

            List<CompletedCourse> completedCourses = coursesResponse.completedCourses;
            if (completedCourses != null && !completedCourses.isEmpty()) {
                courses.completedCourses.addAll(coursesResponse.completedCourses);

                //show completed courses
                tvCompletedCoursesLabel.setVisibility(View.VISIBLE);
                rvCompletedCourses.setVisibility(View.VISIBLE);
                toggleView = false;
            } else {
                //hide completed courses view
                tvCompletedCoursesLabel.setVisibility(View.GONE);
                rvCompletedCourses.setVisibility(View.GONE);
            }

            List<ActiveCourse> upcomingCourses = coursesResponse.upcomingCourses;
            if (upcomingCourses != null && !upcomingCourses.isEmpty()) {

                //show upcoming courses
                tvUpcomingCoursesLabel.setVisibility(View.VISIBLE);
                rvUpcomingCourses.setVisibility(View.VISIBLE);
                courses.upcomingCourses.addAll(coursesResponse.upcomingCourses);
                toggleView = false;
            } else {
                //hide upcoming courses
                tvUpcomingCoursesLabel.setVisibility(View.GONE);
                rvUpcomingCourses.setVisibility(View.GONE);
            }
            //show the empty view when none of active, upcoming or completed courses are available

            llLists.setVisibility(toggleView ? View.GONE : View.VISIBLE);
            tvEmptyCourses.setVisibility(toggleView ? View.VISIBLE : View.GONE);

            // Runs once, after all three lists are refilled.
            notifyAdapters();
        }
    }

    public void updateBadge(int notEmptyCount, int count) {
        // Shows the sum of both counts, so 2 and 3 give "5"; when neither count is positive the
        // badge hides.
        if (notEmptyCount > 0 || count > 0) {
            badgeView.setText("" + (notEmptyCount + count));
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_courses, container, false);
        // Binding must come first because every line below uses bound views.
        ButterKnife.bind(this, root);

        ivNotifications.setOnClickListener(view -> startActivity(new Intent(getActivity(), NotificationsActivity.class))
        );

        presenter = new CoursesPresenter(this, getActivity());

        // Each RecyclerView needs its own layout manager instance; all three use two columns.
        GridLayoutManager activeManager = new GridLayoutManager(getActivity(), 2);
        GridLayoutManager upcomingListManager = new GridLayoutManager(getActivity(), 2);
        GridLayoutManager completedListManager = new GridLayoutManager(getActivity(), 2);
        rvActiveCourses.setLayoutManager(activeManager);
        rvUpcomingCourses.setLayoutManager(upcomingListManager);
        rvCompletedCourses.setLayoutManager(completedListManager);
        // Nested scrolling is off so the grids do not scroll on their own inside the
        // NestedScrollView, and the page scrolls as a whole.
        rvActiveCourses.setNestedScrollingEnabled(false);
        rvUpcomingCourses.setNestedScrollingEnabled(false);
        rvCompletedCourses.setNestedScrollingEnabled(false);

        refreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3, R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCourses();
            }
        });

        // The lists must exist before the adapters are made, since each adapter receives one of
        // them.
        courses = new Courses();
        courses.activeCourses = new ArrayList<>();
        courses.completedCourses = new ArrayList<>();
        courses.upcomingCourses = new ArrayList<>();

        completedAdapter = new CompletedCoursesAdapter(getActivity(), courses.completedCourses, this);
        activeAdapter = new ActiveCoursesAdapter(getActivity(), courses.activeCourses, false, this);
        upcomingAdapter = new ActiveCoursesAdapter(getActivity(), courses.upcomingCourses, true, this);

        rvActiveCourses.setAdapter(activeAdapter);
        rvUpcomingCourses.setAdapter(upcomingAdapter);
        rvCompletedCourses.setAdapter(completedAdapter);

        // Loading starts last, after the adapters exist, because onCoursesFetched notifies them.
        presenter.loadCourses();

        return root;
    }

    @Override
    public void onItemSelected(Object object) {
        // Both course types fill the same keys as strings, and COURSE_NAME takes the course group
        // name; any other object opens the screen with no extras.
        Intent intent = new Intent(getActivity(), CourseDetailsCatalogActivity.class);
        if (object instanceof ActiveCourse) {
            ActiveCourse item = (ActiveCourse) object;
            intent.putExtra( "PARENT_ID", String.valueOf( item.courseGroupId ) );
            intent.putExtra( "COURSE_ID", String.valueOf( item.getCourseId() ) );
            intent.putExtra( "COURSE_NAME", String.valueOf( item.getCourseGroupName()) );

        } else if (object instanceof CompletedCourse) {
            CompletedCourse item = (CompletedCourse) object;
            intent.putExtra( "PARENT_ID", String.valueOf( item.courseGroupId ) );
            intent.putExtra( "COURSE_ID", String.valueOf( item.getCourseId() ) );
            intent.putExtra( "COURSE_NAME", String.valueOf( item.getCourseGroupName()) );
        }
        // Opened for a result so that a RESULT_OK return can reload the lists.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener action) {
        showSnackbarWithRetry(message, action);
    }

    @Override
    public void showLoadingDialog() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissLoadingDialog() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void promptLogin() {
        showLoginDialog(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result leaves the lists as they are; presenter is null only if
        // the view was never created.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            if (presenter != null) {
                presenter.loadCourses();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set in onCreateView, so this call expects the view to have been created
        // before destruction.
        presenter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoleChangeEvent(EmptyEvent event) {
        presenter.loadCourses();
    }

    @Override
    protected View getSnackbarView() {
        return containerView;
    }
}
