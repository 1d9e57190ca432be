/*
 * Loads the course catalogue through a CourseCatalogueInteractor built around this handler. Each
 * loaded catalogue is passed to a CoursesListView screen.
 */
package com.jallerio.ui.coursecatalogue;

import android.content.Context;

import com.jallerio.course.presenter.CourseCatalogueLoader;
import com.jallerio.course.presenter.CourseCatalogueInteractor;
import com.jallerio.domain.models.course_catalogue.CourseCatalogueResponse;
import com.jallerio.chat.view.CoursesListView;

public class CourseCatalogueHandler implements CourseCatalogueView  {
    Context context;
    CoursesListView screen;
    CourseCatalogueLoader loader;

    public CourseCatalogueHandler(CoursesListView screen){
        // The loader is built before screen is assigned, and it receives this handler as its view.
        loader = new CourseCatalogueInteractor(this);
        this.screen = screen;
    }

    @Override
    public void showCourseCatalogue(CourseCatalogueResponse courseCatalogue) {
        // Each response triggers both calls in this order: the catalogue first, then
        // onCoursesEmpty.
        screen.onCoursesLoaded(courseCatalogue);
        screen.onCoursesEmpty();
    }

    public void fetchCatalogue(String initiator){
        // The initiator string goes to the loader unchanged.
        loader.loadCatalogue(initiator);
    }

    @Override
    public Context getContext() {
        return context;
    }
}
