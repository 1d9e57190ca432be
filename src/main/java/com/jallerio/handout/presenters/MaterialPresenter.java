/*
 * Drives a material screen. Download calls go through the DownloadPresenter base to the
 * PositionCallbacks, while open, share, mark-seen, submit and progress calls go to an
 * AssessmentPresenter with the stored context and this object as view. Its results return through
 * the AssessmentView callbacks and are forwarded to the AssessmentResultCallbacks listener, often
 * under other names, for example hideLoading reaches onEmpty. onDestroy tears down the assessment
 * presenter and drops the listener, after which assessment callbacks are ignored; the download
 * callbacks held by the base class are not cleared here.
 */
package com.jallerio.handout.presenters;

import android.content.Context;
import android.view.View;

import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.answers_response.AssessmentAnswerResponse;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.domain.models.office_mix.LtiRequest;
import com.jallerio.assessment.AssessmentPresenter;
import com.jallerio.assessment.AssessmentView;
import com.jallerio.download.presenter2.DownloadPresenter;
import com.jallerio.chat.view.AssessmentResultCallbacks;
import com.jallerio.chat.view.PositionCallbacks;
import com.jallerio.chat.view.SnackbarHost;

public class MaterialPresenter extends DownloadPresenter implements MaterialView, AssessmentView {

    private AssessmentPresenter assessmentPresenter;
    private AssessmentResultCallbacks materialListener;
    private Context context;

    public MaterialPresenter(Context context, AssessmentResultCallbacks materialListener, PositionCallbacks downloadListener) {
        super(downloadListener);
        this.context = context;
        this.materialListener = materialListener;
        this.assessmentPresenter = new AssessmentPresenter();
    }

    @Override
    public void onDestroy() {
        assessmentPresenter.onDestroy();
        materialListener = null;
    }

    @Override
    public void submitAssessment(AssessmentResponse response, String quest, String resultName, String resultPath) {
        assessmentPresenter.uploadHandout(context, response, quest, resultName, resultPath,this);
    }

    @Override
    public void updateProgress(int position, int currentPage) {
        // The page number is sent as text, so page 3 goes out as "3".
        assessmentPresenter.loadCompletionCriterias(context, position, String.valueOf(currentPage),this);
    }

    @Override
    public void onMaterialSeen(Material material) {
        if (materialListener != null) {
            materialListener.onMaterialResult(material);
        }
    }

    @Override
    public void showLoading() {
        if (materialListener != null) {
            materialListener.showProgress();
        }
    }

    @Override
    public void onUnauthorized() {
        // An unauthorized response only hides progress on the listener.
        if (materialListener != null) {
            materialListener.hideProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (materialListener != null) {
            materialListener.onEmpty();
        }
    }

    @Override
    public void onForbidden() {
        if (materialListener != null) {
            materialListener.onRetake();
        }
    }

    @Override
    public void onHandoutFailed() {
        if (materialListener != null) {
            materialListener.onSubmit();
        }
    }

    @Override
    public void showSnackbar(String msg, View.OnClickListener clickListener) {
        // A null listener casts to null and is skipped; a non-null listener that is not a
        // SnackbarHost throws ClassCastException.
        SnackbarHost snackbarHost = (SnackbarHost) materialListener;
        if (snackbarHost != null) {
            snackbarHost.showSnackbar(msg, clickListener);
        }
    }

    @Override
    public void onDataLoaded(Object object) {
        if (materialListener != null) {
            // An AssessmentAnswerResponse is reported only as onResultsEmpty, without reading its
            // content; an LtiRequest is passed on; a payload of any other type is dropped.
            if (object instanceof AssessmentAnswerResponse) {
                materialListener.onResultsEmpty();
            } else if (object instanceof LtiRequest) {
                materialListener.onLtiResult((LtiRequest) object);
            }
        }
    }

    @Override
    public void onAssessmentLoaded(AssessmentResponse response, Material material) {
        if (materialListener != null) {
            materialListener.onResultLoaded(response, material);
        }
    }

    @Override
    public void onMaterialOpened(int position, Material material) {
        assessmentPresenter.loadAssessment(context, position, material,this);
    }

    @Override
    public void onMaterialShared(Material material) {
        assessmentPresenter.loadOfficeMix(context, material,this);
    }

    @Override
    public void onMaterialDownloaded(Material material) {
        assessmentPresenter.markMaterialSeen(context, material,this);
    }
}
