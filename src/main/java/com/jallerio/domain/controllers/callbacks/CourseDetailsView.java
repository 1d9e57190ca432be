/*
 * Contract for a course details screen: callers pull the course id, its details, completion
 * criteria, completion state and the selected and pending list cells from it, and push loading
 * state, errors, messages, refresh requests and opened or updated materials back into it.
 * Implementations supply all behaviour; the interface itself holds no state.
 */
package com.jallerio.domain.controllers.callbacks;

import com.jallerio.domain.models.course_catalogue.CourseDetails.CompletionCriterias;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CourseCatalogueDetailsResponse;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.presention.ui.custom.SecondLevelExpandableListView;

public interface CourseDetailsView {

    String getCourseId();

    void setLoading(boolean loading);

    void showError(String error);

    void openMaterial(Material material);

    void updateMaterial(SecondLevelExpandableListView.CellSelection cellSelection, Material material);

    boolean isCompleted();

    void refreshView();

    void hideProgress();

    void showMessage(String message, boolean success);

    CourseCatalogueDetailsResponse getCourseDetails();

    CompletionCriterias getCompletionCriteria();

    void refreshList();

    SecondLevelExpandableListView.CellSelection getSelectedItem();

    SecondLevelExpandableListView.CellSelection getPendingItem();
}
