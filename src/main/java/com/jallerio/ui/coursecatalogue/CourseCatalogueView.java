/*
 * Lets a catalogue loader get a Context and deliver a loaded catalogue.
 */
package com.jallerio.ui.coursecatalogue;

import android.content.Context;

import com.jallerio.domain.models.course_catalogue.CourseCatalogueResponse;

public interface CourseCatalogueView {

    Context getContext();

    void showCourseCatalogue(CourseCatalogueResponse courseCatalogue);
}
