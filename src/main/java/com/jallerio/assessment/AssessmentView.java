/*
 * Screen-side events the assessment callbacks raise, added on top of the loading, snackbar, data
 * and unauthorized hooks inherited through RequestPresenter.LoadingView.
 */
package com.jallerio.assessment;

import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.mvp.network.RequestPresenter;

public interface AssessmentView extends RequestPresenter.LoadingView {

    public void onAssessmentLoaded(AssessmentResponse response, Material material);

    public void onForbidden();

    public void onMaterialSeen(Material material);

    public void onHandoutFailed();
}
