/*
 * Defines the course catalogue presenter contract: the presenter searches courses by keyword,
 * category URI and page number and loads the category list. Its view gets loading state plus
 * either result type.
 */
package com.jallerio.course.catalogue;

import android.content.Context;

import com.jallerio.domain.models.course_catalogue.CourseCatalogueResponse;
import com.jallerio.domain.models.course_catalogue.CourseCategoriesResponse;
import com.jallerio.mvp.network.RequestPresenter;

public interface CourseCatalogueContract extends RequestPresenter{

    interface CourseCatalogueView extends RequestPresenter.LoadingView{

        void showCourses(CourseCatalogueResponse response);

        void showCategories(CourseCategoriesResponse response);
    }

    void searchCourses2(
            Context context,
            String keyword,
            String categoryURI,
            int pageNumber,
            CourseCatalogueView view
    );

    void loadCategories(Context context, CourseCatalogueView view);

}
