/*
 * Relays a course-list load to the screen. loadCourses hands the stored context and this object to
 * a CoursesPresenterImpl, which reports back through the LoadingView callbacks, and each callback
 * is forwarded to the CoursesCallbacks given at construction. Once onDestroy clears that
 * reference, later callbacks are dropped instead of reaching the screen. onDataLoaded expects its
 * payload to be a Courses instance.
 */
package com.jallerio.courses.presenter;

import android.content.Context;
import android.view.View;

import com.jallerio.domain.models.courses.Courses;
import com.jallerio.mvp.network.RequestPresenter;
import com.jallerio.g.b.courses.CoursesPresenterImpl;
import com.jallerio.chat.view.CoursesCallbacks;
import com.jallerio.chat.view.SnackbarHost;

public class CoursesPresenter implements CoursesView, RequestPresenter.LoadingView {

    private CoursesPresenterImpl coursesRepository;
    private CoursesCallbacks presenter;
    private Context context;

    public CoursesPresenter(CoursesCallbacks presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        this.coursesRepository = new CoursesPresenterImpl();
    }

    @Override
    public void onDestroy() {
        presenter = null;
    }

    @Override
    public void showLoading() {
        if (presenter != null) {
            presenter.showLoadingDialog();
        }
    }

    @Override
    public void onUnauthorized() {
        if (presenter != null) {
            presenter.promptLogin();
        }
    }

    @Override
    public void hideLoading() {
        if (presenter != null) {
            presenter.dismissLoadingDialog();
        }
    }

    @Override
    public void showSnackbar(String msg, View.OnClickListener clickListener) {
        // Casting null yields null, so a destroyed presenter is skipped; a non-null callback that
        // does not implement SnackbarHost throws ClassCastException here.
        SnackbarHost snackbarHost = (SnackbarHost) presenter;
        if (snackbarHost != null) {
            snackbarHost.showSnackbar(msg, clickListener);
        }
    }

    @Override
    public void onDataLoaded(Object object) {
        if (presenter != null) {
            // A payload of any type other than Courses makes this cast throw ClassCastException.
            presenter.onCoursesFetched((Courses) object);
        }
    }

    @Override
    public void loadCourses() {
        coursesRepository.loadCourses(context, this);
    }
}
