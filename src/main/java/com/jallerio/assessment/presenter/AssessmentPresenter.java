/*
 * Starts the assessment-related network requests and hands each reply to a callback class that
 * reports to a LoadingView or MaterialSeenCallback. Each request is built from RetrofitProvider's
 * primary controller with the session's authorization header and the cached user's role and school
 * ids, then enqueued asynchronously. The Call of each kind is stored in a field so onDestroy can
 * cancel it. A new request overwrites its field, so only the latest call of each kind is
 * cancelled. Retry listeners in the callbacks re-enter these methods.
 */
package com.jallerio.assessment.presenter;

import android.content.Context;

import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.AssessmentTrial;
import com.jallerio.domain.models.assessments.TimerAssessmentStartRequest;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CompletionCriterias;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.mvp.network.RequestPresenter;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssessmentPresenter implements RequestPresenter {

    private Call<AssessmentResponse> assessmentCall;
    private Call<AssessmentTrial> timerAssessmentCall;
    private Call<ResponseBody> materialSeenCall;
    private Call<CompletionCriterias> completionCall;


    /**
     * Shows loading before enqueueing; AssessmentCallback hides it when the reply or failure
     * arrives. The seminarId argument is stored on the callback as its sessionId.
     */
    public void loadAssessment(Context context, int assessmentId, String seminarId, String materialId, LoadingView view) {
        view.showLoading();

        assessmentCall = RetrofitProvider.getInstance(context).getPrimaryController().getAssessment("ExampleTrainee", SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId, assessmentId, materialId);
        assessmentCall.enqueue(new AssessmentCallback(this,view,materialId,seminarId,context,assessmentId));
    }

    public void loadCompletionCriteria(Context context, int courseId, String criteriaId, LoadingView loadingView){
        loadingView.showLoading();
        // criteriaId travels as a String and is parsed here, e.g. "12" becomes 12; a non-numeric
        // value throws NumberFormatException before any request is enqueued.
        completionCall = RetrofitProvider.getInstance(context).getPrimaryController().getCourseCompletionCriterias("ExampleTrainee", SessionManager.getInstance().getAuthorizationHeader(),SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId, courseId, Integer.parseInt(criteriaId), true,false);
        completionCall.enqueue(new CompletionCriteriaCallback(this,loadingView,context,courseId,criteriaId));
    }

    /**
     * Sends no loading events. Only a 2xx reply reaches onMaterialSeen, with the same Material
     * passed in, and only 401 reaches onUnauthorized; other codes and transport failures leave the
     * callback uncalled.
     */
    public void markMaterialSeen(Context context, Material material, MaterialSeenCallback callback) {
        materialSeenCall = RetrofitProvider.getInstance(context).getPrimaryController().setMaterialSeen("ExampleTrainee", SessionManager.getInstance().getAuthorizationHeader(),SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId, material.materialId);
        materialSeenCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    callback.onMaterialSeen(material);
                } else if (response.code()==401) {
                    callback.onUnauthorized();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public void startTimerAssessment(Context context, LoadingView loadingView, TimerAssessmentStartRequest request) {
        loadingView.showLoading();
        timerAssessmentCall = RetrofitProvider.getInstance(context).getPrimaryController().startAssessmentWithTimer("ExampleTrainee", SessionManager.getInstance().getAuthorizationHeader(),SessionManager.getCachedUserInfo().roleId, SessionManager.getCachedUserInfo().schoolId, request);
        // The request object is kept on the callback so a retry resends it unchanged.
        timerAssessmentCall.enqueue(new TimerAssessmentCallback(this,loadingView, context, request));
    }


    @Override
    public void onDestroy() {
        // The null checks cover request kinds never started during this presenter's life.
        if (assessmentCall != null) {
            assessmentCall.cancel();
        }

        if (timerAssessmentCall != null) {
            timerAssessmentCall.cancel();
        }

        if (materialSeenCall != null) {
            materialSeenCall.cancel();
        }

        if (completionCall != null) {
            completionCall.cancel();
        }
    }
}
