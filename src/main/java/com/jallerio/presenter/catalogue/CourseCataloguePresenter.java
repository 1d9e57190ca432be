/*
 * Links a course catalogue screen to CourseCatalogueImpl. The catalogue package has its own
 * CourseCatalogueContract with the same simple name as the one implemented from this package, so
 * both are written fully qualified. loadCourses and loadCategories pass the context and this
 * object to the interactor, and results reach the screen through showCourses and showCategories.
 * onDestroy clears the screen, so late replies are dropped.
 */
package com.jallerio.presenter.catalogue;

import android.content.Context;
import android.view.View;

import com.jallerio.course.catalogue.CourseCatalogueImpl;
import com.jallerio.domain.models.course_catalogue.CourseCatalogueResponse;
import com.jallerio.domain.models.course_catalogue.CourseCategoriesResponse;
import com.jallerio.chat.view.CourseCatalogueCallbacks;

public class CourseCataloguePresenter implements CourseCatalogueContract, com.jallerio.course.catalogue.CourseCatalogueContract.CourseCatalogueView {
    private CourseCatalogueCallbacks view;
    private com.jallerio.course.catalogue.CourseCatalogueContract interactor;
    private Context context;

    public CourseCataloguePresenter(Context context, CourseCatalogueCallbacks view) {
        this.view = view;
        this.context = context;
        this.interactor = new CourseCatalogueImpl();
    }

    @Override
    public void showLoading() {
        if (view != null) view.showProgress();
    }

    /**
     * An unauthorized reply only hides the progress indicator.
     */
    @Override
    public void onUnauthorized() {
        if (view != null) view.hideProgress();
    }

    /**
     * The end of loading is shown as the screen's empty state.
     */
    @Override
    public void hideLoading() {
        if (view != null) view.onEmpty();
    }

    @Override
    public void showCourses(CourseCatalogueResponse courses) {
        if (view != null) view.onCatalogueLoaded(courses);
    }

    /**
     * Generic data results are ignored; catalogue data arrives through the typed callbacks.
     */
    @Override
    public void onDataLoaded(Object data) {

    }

    @Override
    public void loadCourses(String search, String category, int page) {
        // searchCourses2 takes the context first and this presenter last, with search, category
        // and page passed in between as given.
        interactor.searchCourses2(context, search, category, page, this);
    }

    @Override
    public void loadCategories() {
        interactor.loadCategories(context, this);
    }

    @Override
    public void showCategories(CourseCategoriesResponse categories) {
        if (view != null) view.onCategoriesLoaded(categories);
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener onClickListener) {
        if (view != null) {
            view.showSnackbar(message, onClickListener);
        }
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
