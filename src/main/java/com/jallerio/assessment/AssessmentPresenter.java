/*
 * Starts the network work behind the assessment screen. It can fetch an assessment, fetch a
 * course's final assessment, fetch an LTI launch request, mark a material seen, and read and then
 * submit a handout file. Each request is built through RetrofitProvider with the session's
 * authorization header and, on the primary controller, the cached user's role and school ids, then
 * enqueued with a callback that reports to the AssessmentView. Handout submission takes two steps:
 * uploadHandout reads the file on a StringFetchTask, and its HandoutUploadCallback passes the
 * resulting string to submitHandout2. Each call or task is stored in a field when started, and
 * onDestroy cancels the assessment, answer, LTI and completion calls and the file task.
 */
package com.jallerio.assessment;

import android.content.Context;

import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.answers_response.AssessmentAnswerResponse;
import com.jallerio.domain.models.assessments.handout_answer.HandoutAnswer;
import com.jallerio.domain.models.assessments.handout_answer.UserToBeUploadedFile;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CompletionCriterias;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.domain.models.office_mix.LtiRequest;
import com.jallerio.mvp.network.RequestPresenter;
import com.jallerio.mvp.network.task.StringFetchTask;
import com.jallerio.util.AppUtils;

import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssessmentPresenter implements RequestPresenter {

    /**
     * Reads the file at filePath in the background; its string result becomes the answer's
     * base64Content when HandoutUploadCallback forwards it to submitHandout2.
     */
    private StringFetchTask handoutTask;
    /**
     * Each call field holds only the most recent call of its kind, because starting a new request
     * overwrites it, so onDestroy can cancel only that latest one.
     */
    private Call<AssessmentResponse> assessmentCall;
    private Call<AssessmentAnswerResponse> answerCall;
    private Call<LtiRequest> ltiCall;
    private Call<ResponseBody> materialSeenCall;
    private Call<CompletionCriterias> completionCall;

    /* submits the encoded handout file together with the comment */
    final void submitHandout2(final Context context, final AssessmentResponse assessmentResponse, String base64Content, String filePath, String comment, final String key, final AssessmentView view) {
        // Builds the answer from the assessment id, the encrypted authorization data carried by
        // the assessment response, the comment, and the file content and name, then posts it. The
        // raw inputs go to HandoutAnswerCallback along with the answer, so it can cache the answer
        // and RetryHandoutClick can resubmit with the same arguments. This method does not call
        // showLoading, because through uploadHandout the indicator is already showing.
        final HandoutAnswer answer = new HandoutAnswer();
        answer.userToBeUploadedFile = new UserToBeUploadedFile();
        answer.assessmentId = assessmentResponse.getAssessment().getId();
        answer.encryptedAuthorizationData = assessmentResponse.getActivityAuthorizationData();
        answer.comment = comment;
        answer.userToBeUploadedFile.base64Content = base64Content;
        // Only the file-name part of filePath is sent, taken through AppUtils.getFileNameFromUrl.
        answer.userToBeUploadedFile.fileName = AppUtils.getFileNameFromUrl(filePath);

        answerCall = RetrofitProvider.getInstance(context)
                .getPrimaryController().submitHandout(
                        "ExampleClient", SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId,
                        answer);

        answerCall.enqueue(new HandoutAnswerCallback(this, view, answer, assessmentResponse, key, context, base64Content, filePath, comment));
    }

    /**
     * Loading is shown before the request is enqueued, and AssessmentCallback hides it on every
     * outcome. The schoolId argument is sent in addition to the cached user's schoolId, and
     * material.materialId selects the assessment.
     */
    public void loadAssessment(final Context context, final int schoolId, final Material material, final AssessmentView view) {
        view.showLoading();
        assessmentCall = RetrofitProvider.getInstance(context)
                .getPrimaryController().getAssessment(
                        "ExampleClient", SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId, schoolId, material.materialId);
        assessmentCall.enqueue(new AssessmentCallback(this, view, material, context, schoolId));
    }

    /**
     * Integer.parseInt runs on materialId before any request exists, so a non-numeric id throws
     * NumberFormatException after showLoading has run. The callback gets schoolId and materialId
     * so its retry listeners can feed them back into this method.
     */
    public void loadCompletionCriterias(final Context context, final int schoolId, final String materialId, final AssessmentView view) {
        view.showLoading();

        completionCall = RetrofitProvider.getInstance(context)
                .getPrimaryController().getCourseCompletionCriterias(
                        "ExampleClient", SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId, schoolId, Integer.parseInt(materialId), true, false);
        completionCall.enqueue(new CompletionCriteriasCallback(this, view, context, schoolId, materialId));
    }

    /**
     * Goes through the secondary controller, which takes only the authorization header and the
     * material id, without the client string or the role and school ids.
     */
    public void loadOfficeMix(final Context context, final Material material, final AssessmentView view) {
        view.showLoading();
        ltiCall = RetrofitProvider.getInstance(context)
                .getSecondaryController().getOfficeMixId(
                        SessionManager.getInstance().getAuthorizationHeader(), material.materialId);
        ltiCall.enqueue(new LtiRequestCallback(this, view, context, material));
    }

    /**
     * The callback is inline and offers no retry. It hides loading on any outcome, calls
     * onMaterialSeen for any 2xx status via isSuccessful, calls onUnauthorized for 401, and does
     * nothing more for other statuses or transport failures.
     */
    public void markMaterialSeen(final Context context, final Material material, final AssessmentView view) {
        view.showLoading();
        materialSeenCall = RetrofitProvider.getInstance(context)
                .getPrimaryController().setMaterialSeen(
                        "ExampleClient", SessionManager.getInstance().getAuthorizationHeader(),
                        SessionManager.getCachedUserInfo().roleId,
                        SessionManager.getCachedUserInfo().schoolId, material.materialId);

                materialSeenCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        view.hideLoading();
                    }

                    @Override

                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        view.hideLoading();
                        if(response.isSuccessful())
                            view.onMaterialSeen(material);
                        else {
                            if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED)
                                view.onUnauthorized();
                        }
                    }
                });

    }

    /**
     * Loading is shown once for the whole read-then-submit chain. HandoutUploadCallback.onError
     * hides it if the read fails, and HandoutAnswerCallback hides it once the submit finishes.
     */
    public void uploadHandout(final Context context, AssessmentResponse assessmentResponse, String filePath, String comment, String key, final AssessmentView view) {
        view.showLoading();
        handoutTask = new StringFetchTask(new HandoutUploadCallback(this, context, assessmentResponse, filePath, comment, key, view));
        handoutTask.execute(filePath);
    }

    @Override
    public void onDestroy() {
        // The null checks cover requests of that kind that were never started on this presenter.
        if (assessmentCall != null) {
            assessmentCall.cancel();
        }

        if (answerCall != null) {
            answerCall.cancel();
        }

        if (ltiCall != null) {
            ltiCall.cancel();
        }

        if (completionCall != null) {
            completionCall.cancel();
        }

        if (handoutTask != null) {
            handoutTask.cancel(true);
        }
    }
}
