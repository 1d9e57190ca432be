/*
 * Request body that sends one answer under a given context id.
 */
package com.jallerio.domain.models.assessments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jallerio.domain.models.assessments.answers.AssessmentAnswer;

public class TimerAnswerRequest {
    @SerializedName("contextId")
    @Expose
    public String contextId;

    @SerializedName("questionRequest")
    @Expose
    public AssessmentAnswer questionRequest;

    /**
     * Transient, so Gson leaves it out of the JSON. It only stays with the object for local use by
     * whoever built it.
     */
    public transient int navigate;
    public TimerAnswerRequest(String contextId, AssessmentAnswer questionRequest, int navigate) {
        this.contextId = contextId;
        this.questionRequest = questionRequest;
        this.navigate = navigate;
    }
}
