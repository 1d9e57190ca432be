/*
 * Lets the user pick one course from a list in a dialog that back and outside touches cannot
 * close. onCreateDialog builds the views, a CoursesPresenter that is handed this dialog, and an
 * adapter that shares the courses list, and then starts loading. Swipe-to-refresh reloads the
 * list. onCoursesFetched rebuilds the shared list in place and notifies the adapter.
 * onItemSelected passes the chosen course to the host when the host implements
 * CourseSelectionListener, then dismisses. Loading is shown with the refresh spinner, and the
 * presenter is released when the view or the fragment is destroyed.
 */
package com.jallerio.presention.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learningcurve_plp.R;
import com.jallerio.courses.presenter.CoursesPresenter;
import com.jallerio.courses.presenter.CoursesView;
import com.jallerio.domain.controllers.callbacks.CourseSelectionListener;
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.models.courses.ActiveCourse;
import com.jallerio.domain.models.courses.CompletedCourse;
import com.jallerio.domain.models.courses.Course;
import com.jallerio.domain.models.courses.Courses;
import com.jallerio.chat.view.CoursesCallbacks;
import com.jallerio.presention.ui.adapters.CoursesDialogAdapter;
import com.jallerio.presention.ui.custom.LineDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class CoursesDialog extends BaseDialogFragment implements CoursesCallbacks, SelectionListener {
    /**
     * Tag under which showDialog adds the fragment; its value is the simple name of
     * BaseDialogFragment.
     */
    private static final String TAG = BaseDialogFragment.class.getSimpleName();

    /**
     * Key
     */
    private static final String COURSE_ID_KEY = "COURSE_ID_KEY";

    /**
     * Dialog
     */
    private Dialog dialog;

    /**
     * Callback
     */
    private CourseSelectionListener listener;

    /**
     * Presenter
     */
    private CoursesView presenter;

    /**
     * Views
     */
    @BindView(R.id.containerView)
    RelativeLayout containerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.containerEmpty)
    RelativeLayout containerEmpty;

    /**
     * Data
     */
    private CoursesDialogAdapter adapter;
    /**
     * This is the same list instance the adapter displays. It is created once in onCreateDialog
     * and only mutated after that, so every change shows up once the adapter is notified.
     */
    public List<Course> courses;
    /**
     * Course id read from the arguments, or -1 when absent; it is passed to the adapter.
     */
    private int courseId;

    /**
     * Factory
     */
    public static CoursesDialog newInstance(int courseId) {
        CoursesDialog dialogFragment = new CoursesDialog();
        Bundle args = new Bundle();
        args.putInt(COURSE_ID_KEY, courseId);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public static void showDialog(FragmentManager fragmentManager, int courseId) {
        FragmentTransaction transaction
                = fragmentManager.beginTransaction();
        CoursesDialog dialogFragment = newInstance(courseId);
        transaction.add(dialogFragment, TAG);
        transaction.commitAllowingStateLoss();
    }

 

    /**
     * Clearing first makes a refresh replace the list rather than append to it. Active, completed
     * and upcoming courses are then flattened in that order into Course(id, group name), and a
     * null group is skipped. For example, 2 active, null completed and 1 upcoming yield 3 items.
     */
    @Override
    public void onCoursesFetched(Courses courses2) {
        // Clear Data
        courses.clear();

        // active
        if (courses2.activeCourses != null)
        for (ActiveCourse course : courses2.activeCourses
        ) {
            courses.add(new Course(course.getCourseId(),course.getCourseGroupName()));
        }

        // completed
        if (courses2.completedCourses != null)
        for (CompletedCourse course : courses2.completedCourses
        ) {
            courses.add(new Course(course.getCourseId(),course.getCourseGroupName()));
        }

        // upcoming
        if (courses2.upcomingCourses != null)
            for (ActiveCourse course : courses2.upcomingCourses
            ) {
                courses.add(new Course(course.getCourseId(),course.getCourseGroupName()));
            }

        // The empty view shows only when all three groups gave nothing; INVISIBLE rather than GONE
        // keeps its layout space.
        containerEmpty.setVisibility(courses.isEmpty() ? View.VISIBLE : View.INVISIBLE);

        adapter.notifyDataSetChanged();
    }

 

    @Override
    public void onItemSelected(Object o) {
        // The cast assumes the selected object is a Course. The host is notified only if it
        // implements CourseSelectionListener, and the dialog closes either way.
        Course course = (Course) o;
        if (listener != null)
            listener.onCourseSelected(course);
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity());
        // hiding the title bar of this dialog
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_courses);
        ButterKnife.bind(this, dialog);

        // Back presses and outside touches do not close the dialog, so it ends only by the close
        // view or by a selection.
        setCancelable(false);

        // Args
        courseId = getArguments().getInt(COURSE_ID_KEY, -1);

        // Presenter
        presenter = new CoursesPresenter(this,context);

        // Data
        courses = new ArrayList<>();

        // Setup RecyeclerView
        LineDividerDecoration dividerDecoration = new LineDividerDecoration(
                getContext());
        // The courses list must already exist here, because the adapter is given that list and
        // keeps displaying it.
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CoursesDialogAdapter(
                getContext(),
                courses,
                courseId,
                this);
        recyclerView.setAdapter(adapter);

        // Refresh layout
        refreshLayout.setColorSchemeResources(
                R.color.refreshColor1,
                R.color.refreshColor2,
                R.color.refreshColor3,
                R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture repeats the same load that onCreateDialog starts, and its result
                // again arrives in onCoursesFetched.
                presenter.loadCourses();
            }
        });

        presenter.loadCourses();

        return dialog;
    }

    @Override
    protected View getContainerView() {
        return containerView;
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
    public void onAttach(Context context) {
        // The listener is kept only when the host implements CourseSelectionListener; otherwise it
        // stays null and selections just dismiss.
        super.onAttach(context);
        // Callback
        if (context instanceof CourseSelectionListener)
            listener = (CourseSelectionListener) context;
    }

    @OnClick(R.id.close)
    public void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        // Both this method and onDestroyView drop the listener and release the presenter. The null
        // check covers a fragment whose onCreateDialog never ran.
        super.onDestroy();
        listener = null;
        if (presenter != null)
            presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener = null;
        if (presenter != null)
            presenter.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Size, centering and the rounded background are reapplied on every resume, once the
        // dialog window exists.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(R.drawable.shape_white_rectangle_rounded_empty_padding);
        }
    }

}
