/*
 * Submits assessment answers to the server with Retrofit and routes each outcome to an
 * AssessmentView. submitTimerAnswer posts one question's answer and reports back through
 * onTimerAnswerSent on every path except 401, marking the request with navigate -1 when the answer
 * was not accepted. submitAssessmentAnswer builds the full answer model and hands the response to
 * AssessmentAnswerCallback, which deletes or stores locally saved answers depending on the status
 * and the assessment's question order. The retry listeners call submitAssessmentAnswer again with
 * the same arguments, so each retry builds a fresh answer body. onDestroy cancels the calls last
 * started through these fields.
 */
package com.jallerio.assessment2;

import android.content.Context;
import android.view.View;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.TimerAnswerRequest;
import com.jallerio.domain.models.assessments.TimerAnswerResponse;
import com.jallerio.domain.models.assessments.answers.AssessmentAnswer;
import com.jallerio.domain.models.assessments.answers_response.AssessmentAnswerResponse;
import com.jallerio.mvp.network.RequestPresenter;
import com.jallerio.util.AnswerStore;
import com.jallerio.util.AssessmentAnswers;
import com.jallerio.util.RandomizationUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssessmentPresenter implements RequestPresenter {

    private Call<AssessmentResponse> assessmentCall;
    private Call<AssessmentAnswerResponse> answerCall;

    /**
     * Holds only the most recent timer request, so a second submit overwrites the reference and
     * onDestroy can cancel only the newer call.
     */
    private Call<TimerAnswerResponse> timerAnswerCall;

    /**
     * The caller's body is mutated and handed back: navigate is forced to -1 on any outcome that
     * is not a confirmed answer, so the caller reads the result from that same object.
     */
    public void submitTimerAnswer(final Context context, final TimerAnswerRequest body, final AssessmentView callback) {
        callback.showLoading();
        // The header, role id and school id are read from SessionManager at call time, so they
        // reflect the session active when the request starts.
        timerAnswerCall = RetrofitProvider.getInstance(context).getPrimaryController().answerOneQuestion("WinjigoTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                body);

        timerAnswerCall.enqueue(new Callback<TimerAnswerResponse>() {
            @Override
            public void onResponse(Call<TimerAnswerResponse> call, Response<TimerAnswerResponse> response) {
                callback.hideLoading();
                if(response.isSuccessful()){
                    TimerAnswerResponse responseBody = response.body();
                    // A successful status with no body, or with isAnswered false, counts as not
                    // answered; only a body with isAnswered true leaves navigate at the caller's
                    // value.
                    if(responseBody == null || !responseBody.isAnswered){
                        body.navigate = -1;
                    }
                    callback.onTimerAnswerSent(body);
                } else if(response.code() == 401){
                    callback.onUnauthorized();
                } else {
                    // Any other error status, for example 500, is treated like a rejected answer
                    // rather than shown to the user.
                    body.navigate = -1;
                    callback.onTimerAnswerSent(body);
                }
            }

            @Override
            public void onFailure(Call<TimerAnswerResponse> call, Throwable t) {
                callback.hideLoading();
                // The error snackbar has no retry listener (null); the flow still continues
                // through onTimerAnswerSent with navigate -1.
                callback.showSnackbar(context.getString(R.string.msg_general_error), null);
                body.navigate = -1;
                callback.onTimerAnswerSent(body);
            }
        });
    }

    public void submitAssessmentAnswer(final Context context, final AssessmentResponse assessmentResponse, final String assessmentId, final AssessmentView callback) {
        callback.showLoading();

        // Built once per submission; a retry calls this method again and builds a new body from
        // the same assessmentResponse.
        final AssessmentAnswer body = AssessmentAnswers.createAnswerModel(assessmentResponse, false);

        answerCall = RetrofitProvider.getInstance(context).getPrimaryController().submitAnswer("WinjigoTrainee",
                SessionManager.getInstance().getAuthorizationHeader(),
                SessionManager.getCachedUserInfo().roleId,
                SessionManager.getCachedUserInfo().schoolId,
                body);

        // The callback keeps the presenter and all arguments so its retry listeners can start an
        // identical submission.
        answerCall.enqueue(new AssessmentAnswerCallback(this, callback, assessmentResponse, assessmentId, body, context));
    }

    @Override
    public void onDestroy() {
        // Each field is null until its submit method has run, hence the guards.
        if (null != answerCall) answerCall.cancel();
        if (null != assessmentCall) assessmentCall.cancel();
        if(null != timerAnswerCall) timerAnswerCall.cancel();
    }

    /**
     * Static nested class holding its state in explicit fields, so the retry listeners can reach
     * everything needed to resubmit.
     */
    static class AssessmentAnswerCallback implements Callback<AssessmentAnswerResponse> {

        final AssessmentPresenter presenter;
        final AssessmentView callback;
        final AssessmentResponse assessmentResponse;
        final String assessmentId;
        final AssessmentAnswer answer;
        final Context context;

        AssessmentAnswerCallback(AssessmentPresenter presenter, AssessmentView callback,
                                 AssessmentResponse assessmentResponse, String assessmentId, AssessmentAnswer answer, Context context) {
            this.presenter = presenter;
            this.callback = callback;
            this.assessmentResponse = assessmentResponse;
            this.assessmentId = assessmentId;
            this.answer = answer;
            this.context = context;
        }

        @Override
        public void onFailure(Call<AssessmentAnswerResponse> call, Throwable t) {
            callback.hideLoading();

            // Fixed-order assessments keep the answer locally when it can't be sent
            if (RandomizationUtils.isFixedQuestionOrder(assessmentResponse.getAssessment())) {

                // Answers are keyed by the material id when one exists, otherwise by
                // AnswerStore.finalAsmKey(assessmentId); the assessment id is passed as the first
                // argument.
                AnswerStore.saveAnswer(assessmentResponse.getMaterialId() != null ? assessmentId : assessmentId,
                        assessmentResponse.getMaterialId() != null ? assessmentResponse.getMaterialId() : AnswerStore.finalAsmKey(assessmentId),
                        answer, null);

                callback.onAnswerSavedOffline();
            } else {
                // Assessments without a fixed question order store nothing and instead offer a
                // retry through the snackbar.
                callback.showSnackbar(context.getString(R.string.msg_general_error), new ConnectionRetryListener(this));
            }
        }

        @Override
        public void onResponse(Call<AssessmentAnswerResponse> call, Response<AssessmentAnswerResponse> response) {
            callback.hideLoading();
            // Only exactly 200 counts as success; a 201, for instance, falls through to the later
            // branches and may be saved offline.
            if (response.code() == 200) {
                final AssessmentAnswerResponse body = response.body();

                // Deletes answers saved offline under the same key that saveAnswer uses, so a
                // successful submit clears them.
                AnswerStore.deleteMaterialAnswers(assessmentResponse.getMaterialId() != null
                        ? assessmentResponse.getMaterialId() : AnswerStore.finalAsmKey(assessmentId));

                // onDataLoaded receives the body before onAnswerFinished is signalled.
                callback.onDataLoaded(body);
                callback.onAnswerFinished();

            } else if (response.code() == 401) {

                callback.onUnauthorized();

            } else if (response.code() == 403) {

                // 403 also clears the stored answers and finishes the assessment before showing
                // the forbidden state, since resubmitting would not change the outcome.
                AnswerStore.deleteMaterialAnswers(assessmentResponse.getMaterialId() != null
                        ? assessmentResponse.getMaterialId() : AnswerStore.finalAsmKey(assessmentId));

                callback.onAnswerFinished();
                callback.showForbidden();
            } else if (RandomizationUtils.isFixedQuestionOrder(assessmentResponse.getAssessment())) {

                // Remaining statuses follow the same split as a network failure: fixed-order
                // assessments save locally, others get a retry snackbar.
                AnswerStore.saveAnswer(assessmentResponse.getMaterialId() != null ? assessmentId : assessmentId,
                        assessmentResponse.getMaterialId() != null ? assessmentResponse.getMaterialId() : AnswerStore.finalAsmKey(assessmentId), answer, null);

                callback.onAnswerSavedOffline();
            } else {
                callback.showSnackbar(context.getString(R.string.msg_general_error), new GeneralRetryListener(this));
            }
        }

        /**
         * Both retry listeners reissue submitAssessmentAnswer with the stored context, response,
         * id and view; they differ only in which failure path attaches them.
         */
        static class GeneralRetryListener implements View.OnClickListener {
            final AssessmentAnswerCallback callback;

            GeneralRetryListener(AssessmentAnswerCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.submitAssessmentAnswer(callback.context, callback.assessmentResponse, callback.assessmentId, callback.callback);
            }
        }

        static class ConnectionRetryListener implements View.OnClickListener {
            final AssessmentAnswerCallback callback;

            ConnectionRetryListener(AssessmentAnswerCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                callback.presenter.submitAssessmentAnswer(callback.context, callback.assessmentResponse, callback.assessmentId, callback.callback);
            }
        }
    }

}
