/*
 * Contract for starting an asynchronous course catalogue load for one role id.
 */
package com.jallerio.course.presenter;

public interface CourseCatalogueLoader {

    void loadCatalogue(String roleId);
}
