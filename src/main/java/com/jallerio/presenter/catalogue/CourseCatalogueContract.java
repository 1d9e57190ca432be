/*
 * Declares course search by text, category and page, plus loading categories.
 */
package com.jallerio.presenter.catalogue;

import com.jallerio.handout.BasePresenter;

public interface CourseCatalogueContract extends BasePresenter {
    void loadCourses(String search, String category, int page);
    void loadCategories();
}
