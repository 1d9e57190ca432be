/*
 * View contract for an assessment screen that delivers a material, its assessment and a trial as
 * separate callbacks, alongside progress, empty and snackbar signals.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.AssessmentTrial;
import com.jallerio.domain.models.materials.Material;

public interface AssessmentCallbacks extends SnackbarHost {
    void showProgress();

    void hideProgress();

    void onEmpty();

    void onMaterialLoaded(Material material);

    void onAssessmentLoaded(AssessmentResponse assessment);

    void onTrialLoaded(AssessmentTrial materialTrial);
}
