/*
 * View contract for the course catalogue that receives catalogue and category responses
 * separately, along with progress, empty and snackbar signals.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.course_catalogue.CourseCatalogueResponse;
import com.jallerio.domain.models.course_catalogue.CourseCategoriesResponse;

public interface CourseCatalogueCallbacks extends SnackbarHost {
    void onCatalogueLoaded(CourseCatalogueResponse response);

    void showProgress();

    void hideProgress();

    void onEmpty();

    void onCategoriesLoaded(CourseCategoriesResponse response);
}
