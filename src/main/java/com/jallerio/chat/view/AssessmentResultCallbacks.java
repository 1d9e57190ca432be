/*
 * View contract for assessment results: the result arrives together with its Material, alongside
 * submit, retake, material-result and LTI-request callbacks, with progress, empty and snackbar
 * signals.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.domain.models.office_mix.LtiRequest;

public interface AssessmentResultCallbacks extends SnackbarHost {
    void showProgress();

    void hideProgress();

    void onEmpty();

    void onResultLoaded(AssessmentResponse resultResponse, Material material);

    void onSubmit();

    void onMaterialResult(Material material);

    void onLtiResult(LtiRequest request);

    void onRetake();

    void onResultsEmpty();
}
