/*
 * Connects an assessment screen to the assessment interactor. Each request method passes the
 * stored context to the interactor, with this presenter as the callback, and each callback hands
 * its result to the host screen. Results come back through onDataLoaded, which picks the host
 * method by the result's runtime type, and through onMaterialSeen. onDestroy clears the host, and
 * after that every callback does nothing.
 */
package com.jallerio.ui.assessment;

import android.content.Context;
import android.view.View;

import com.jallerio.assessment.presenter.MaterialSeenCallback;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.AssessmentTrial;
import com.jallerio.domain.models.assessments.TimerAssessmentStartRequest;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.download.presenter2.DownloadPresenter;
import com.jallerio.chat.view.AssessmentCallbacks;
import com.jallerio.chat.view.PositionCallbacks;
import com.jallerio.chat.view.SnackbarHost;

public class AssessmentPresenterImpl extends DownloadPresenter implements AssessmentPresenter, MaterialSeenCallback {

    /**
     * This is the screen that receives every callback. It becomes null after onDestroy, so each
     * callback checks it first.
     */
    private AssessmentCallbacks host;
    private Context context;
    private com.jallerio.assessment.presenter.AssessmentPresenter interactor;

    public AssessmentPresenterImpl(AssessmentCallbacks host, PositionCallbacks positionCallbacks, Context context) {
        super(positionCallbacks);
        this.host = host;
        this.context = context;
        // The interactor is created here for each presenter rather than passed in.
        this.interactor = new com.jallerio.assessment.presenter.AssessmentPresenter();
    }

    @Override
    public void loadAssessment(int materialId, String materialType) {
        // Calls the interactor's loadCompletionCriteria, not loadAssessment; submitAnswer is the
        // one that uses loadAssessment.
        interactor.loadCompletionCriteria(context, materialId, materialType, this);
    }

    @Override
    public void submitAnswer(int assessmentId, String unitId, String answer) {
        // Calls the interactor's loadAssessment with the assessment id, unit id and answer text.
        interactor.loadAssessment(context, assessmentId, unitId, answer, this);
    }

    @Override
    public void openMaterial(Material material) {
        // Passes this presenter, which also implements MaterialSeenCallback; onMaterialSeen hands
        // any material it gets to the host.
        interactor.markMaterialSeen(context, material, this);
    }

    @Override
    public void showLoading() {
        if (host != null){
            host.showProgress();
        }
    }

    @Override
    public void onUnauthorized() {
        // An unauthorized response only hides the progress indicator and shows nothing else.
        if (host != null){
            host.hideProgress();
        }
    }

    @Override
    public void hideLoading() {
        if (host != null){
            // The end of a load reaches the host as onEmpty, not as a hide call.
            host.onEmpty();
        }
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener action) {
        // An AssessmentCallbacks can be assigned to a SnackbarHost, so the host shows the message
        // itself.
        SnackbarHost snackbarView = host;
        if (snackbarView != null){
            snackbarView.showSnackbar(message, action);
        }
    }

    @Override
    public void onDataLoaded(Object data) {
        if (host != null){
            // Chooses by runtime type: an AssessmentResponse goes to onAssessmentLoaded and an
            // AssessmentTrial goes to onTrialLoaded. Any other object, null included, is dropped.
            if (data instanceof AssessmentResponse){
                host.onAssessmentLoaded((AssessmentResponse) data);
            }else if (data instanceof AssessmentTrial){
                host.onTrialLoaded((AssessmentTrial) data);
            }
        }
    }

    @Override
    public void startTimerAssessment(TimerAssessmentStartRequest request) {
        // The argument order differs from the other interactor calls: the callback comes before
        // the request.
        interactor.startTimerAssessment(context, this, request);
    }

    @Override
    public void onDestroy() {
        // Only drops the host reference, so later interactor callbacks reach no screen.
        host = null;

    }

    @Override
    public void onMaterialSeen(Material material) {
        if (host != null){
            host.onMaterialLoaded(material);
        }
    }
}
