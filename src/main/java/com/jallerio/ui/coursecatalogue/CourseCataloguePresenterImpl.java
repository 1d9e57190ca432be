/*
 * Runs a course-details screen with two interactors: a CourseRemoteInteractor for joining,
 * leaving, criteria and details, and a MaterialsPresenterImpl for the course's materials. Request
 * methods turn string ids into numbers with Integer.parseInt where the interactor needs them, then
 * pass them on. The interactors report back through the show, set and onDataLoaded methods, which
 * pass results to the screen. onDestroy clears the screen, after which the null-checked callbacks
 * are skipped.
 */
package com.jallerio.ui.coursecatalogue;

import android.content.Context;
import android.view.View;

import com.jallerio.course.presenter.CourseInteractor;
import com.jallerio.course.presenter.CourseRemoteInteractor;
import com.jallerio.g.b.materials.MaterialsPresenter;
import com.jallerio.g.b.materials.MaterialsPresenterImpl;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CompletionCriterias;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CourseCatalogueDetailsResponse;
import com.jallerio.domain.models.course_catalogue.RequestToJoinCourseResponse;
import com.jallerio.chat.view.CourseDetailsCallbacks;

import java.util.ArrayList;

public class CourseCataloguePresenterImpl implements CourseCataloguePresenter {
    private CourseDetailsCallbacks screen;
    private Context context;
    /**
     * Field initializers run before the constructor body, so this interactor receives the
     * presenter while screen and context are still null.
     */
    private CourseInteractor catalogueInteractor = new CourseRemoteInteractor(this);
    /**
     * Used only to load materials; loadCourseDetails passes it this presenter as the callback.
     */
    private MaterialsPresenter requestInteractor = new MaterialsPresenterImpl();

    public CourseCataloguePresenterImpl(CourseDetailsCallbacks fragment) {
        screen = fragment;
        // The context is read once here, and a null fragment throws before any request can be
        // made.
        context = fragment.getContext();
    }

    @Override
    public void loadCourseDetails(String courseId, String type) {
        // The course id must parse as an int; for example "42" becomes 42. A non-numeric or null
        // id throws NumberFormatException before any request is sent.
        requestInteractor.loadMaterials(
                context,
                Integer.parseInt(courseId),
                type,
                this);
    }

    @Override
    public void loadCourseCriteria(String courseId) {
        // Calls the interactor's joinCourse with the id still as a string.
        catalogueInteractor.joinCourse(courseId);
    }

    @Override
    public void onJoinCourseResponse(RequestToJoinCourseResponse joinCourseResponse) {
        if (screen != null){
            screen.onJoinRequested(joinCourseResponse);
        }
    }

    @Override
    public void updateCourseProgress(String courseId, String progress, String status) {
        // Calls the interactor's leaveCourse. Id and progress must be integer strings, so "7" and
        // "50" become 7 and 50; status passes through unchanged.
        catalogueInteractor.leaveCourse(Integer.parseInt(courseId), Integer.parseInt(progress), status);
    }

    @Override
    public void markCourseComplete(String userId, String courseId) {
        // Both arguments are parsed as ints and passed, in order, to loadCompletionCriteria. An
        // empty string throws NumberFormatException.
        catalogueInteractor.loadCompletionCriteria(Integer.parseInt(userId), Integer.parseInt(courseId));

    }

    @Override
    public void showCompletionCriteria(CompletionCriterias completionCriteria) {
        if (screen != null){
            screen.onCriteriaLoaded(completionCriteria);
        }
    }

    @Override
    public void showCourseDetails(CourseCatalogueDetailsResponse courseResponse) {
        if (screen != null){
            screen.onDetailsLoaded(courseResponse);
        }
    }

    @Override
    public void showLoading() {
        if (screen != null){
            screen.onDetailsStart();
        }
    }

    /**
     * Does nothing, so an unauthorized response leaves the screen's loading state as it was.
     */
    @Override
    public void onUnauthorized() {

    }

    @Override
    public void hideLoading() {
        if (screen != null){
            screen.onDetailsEmpty();
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Snackbar requests are dropped here.
     */
    @Override
    public void showSnackbar(String message, View.OnClickListener action) {

    }

    @Override
    public void setLoading(Boolean loader) {
        // Passes the boxed flag, null included, straight to onEnrolmentChanged.
        screen.onEnrolmentChanged(loader);
    }

    @Override
    public void requestJoinCourse(String courseId, String fullName) {
        // Forwards both strings, unchanged and in the order given, to the interactor's
        // loadCourseDetails.
        catalogueInteractor.loadCourseDetails(courseId, fullName);
    }

    @Override
    public void onDataLoaded(Object data) {
        if (screen != null){
            // The data is cast to a raw ArrayList, so a result that is not a list throws
            // ClassCastException, while null passes through to the screen.
            screen.onMaterialsLoaded((ArrayList) data);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the screen first and then destroys the remote interactor.
        screen = null;
        catalogueInteractor.onDestroy();
    }
}
