/*
 * Screen-facing commands for a material presenter: the inherited download commands plus opening,
 * sharing and downloading a material, submitting an assessment and reporting page progress.
 */
package com.jallerio.handout.presenters;

import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.download.presenter2.DownloadView;

public interface MaterialView extends DownloadView {

    void onMaterialOpened(int eventId, Material material);

    void onMaterialShared(Material material);

    //assessment events
    void submitAssessment(AssessmentResponse response, String quest, String resultName, String resultPath);

    void onMaterialDownloaded(Material material);

    void updateProgress(int position, int currentPage);
}
