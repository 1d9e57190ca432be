/*
 * Declares what an assessment screen can ask for: load an assessment by material id and type,
 * submit an answer, open a material, or start a timed assessment. Extending DownloadView lets the
 * same object receive the results.
 */
package com.jallerio.ui.assessment;

import com.jallerio.domain.models.assessments.TimerAssessmentStartRequest;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.download.presenter2.DownloadView;

public interface AssessmentPresenter extends DownloadView {

    void loadAssessment(int materialId, String materialType);

    void submitAnswer(int assessmentId, String unitId, String answer);

    void openMaterial(Material material);

    void startTimerAssessment(TimerAssessmentStartRequest request);
}
