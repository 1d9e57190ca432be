/*
 * Handles the reply to a handout submission and decides what happens to the answer stored on the
 * device. The file content and name are cleared from the answer as soon as any reply arrives, so a
 * cached answer keeps only the assessment id, authorization data and comment. A transport failure
 * or an unexpected status caches that answer with DataCleaner under the material id; 403 instead
 * clears any cached answer; 401 only reports unauthorized; 200 passes the server's answer response
 * to onDataLoaded. The original content, path and comment stay in fields so RetryHandoutClick can
 * resubmit the full file.
 */
package com.jallerio.assessment;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.answers_response.AssessmentAnswerResponse;
import com.jallerio.domain.models.assessments.handout_answer.HandoutAnswer;
import com.jallerio.util.DataCleaner;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HandoutAnswerCallback implements Callback<AssessmentAnswerResponse> {
    final AssessmentPresenter presenter;
    final AssessmentView view;
    final HandoutAnswer answer;
    final AssessmentResponse assessmentResponse;
    /**
     * Used only to derive the material id through DataCleaner.getMaterialIdFromKey when the
     * assessment response carries none.
     */
    final String key;
    final Context context;
    /**
     * Kept apart from answer because the answer's copy is nulled once a reply arrives, while a
     * retry needs the content again.
     */
    final String base64Content;
    final String filePath;
    final String comment;

    HandoutAnswerCallback(AssessmentPresenter presenter, AssessmentView view, HandoutAnswer answer, AssessmentResponse assessmentResponse, String key, Context context, String base64Content, String filePath, String comment) {
        this.presenter = presenter;
        this.view = view;
        this.answer = answer;
        this.assessmentResponse = assessmentResponse;
        this.key = key;
        this.context = context;
        this.base64Content = base64Content;
        this.filePath = filePath;
        this.comment = comment;
    }

    @Override
    public void onFailure(Call<AssessmentAnswerResponse> call, Throwable t) {
        view.hideLoading();

        // Cleared before caching, so the cached answer holds no file data.
        answer.userToBeUploadedFile.base64Content = null;
        answer.userToBeUploadedFile.fileName = null;

        // cache the answer on connection failure
        DataCleaner.cacheAnswer(
                assessmentResponse.getMaterialId() != null ? assessmentResponse.getMaterialId() : DataCleaner.getMaterialIdFromKey(key),
                null, answer);
        // No retry action is offered on a transport failure; what follows is left to the view's
        // onHandoutFailed.
        view.onHandoutFailed();
    }

    @Override
    public void onResponse(Call<AssessmentAnswerResponse> call, Response<AssessmentAnswerResponse> response) {
        view.hideLoading();
        // Cleared on every response, success included, before the status is checked.
        answer.userToBeUploadedFile.base64Content = null;
        answer.userToBeUploadedFile.fileName = null;
        if (response.code() == HttpURLConnection.HTTP_OK) {
            AssessmentAnswerResponse assessmentAnswerResponse = response.body();

            view.onDataLoaded(assessmentAnswerResponse);
        } else {
            if(response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                view.onUnauthorized();
            }
            else if(response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                // clear the cached answer on forbidden
                DataCleaner.clearAnswer(assessmentResponse.getMaterialId() != null ?
                        assessmentResponse.getMaterialId() : DataCleaner.getMaterialIdFromKey(key));
                view.onForbidden();
            }
            else {

                // cache the answer on generic error
                DataCleaner.cacheAnswer(
                        assessmentResponse.getMaterialId() != null ? assessmentResponse.getMaterialId() : DataCleaner.getMaterialIdFromKey(key),
                        null, answer);

                // The retry resubmits from the base64Content field rather than from answer, whose
                // copy has just been cleared.
                view.showSnackbar(context.getString(R.string.msg_assessment_handout_cached_connected), new RetryHandoutClick(this));
            }
        }
    }
}
