/*
 * Request body that wraps a StartRequest under "startRequest" together with an integer contextId.
 */
package com.jallerio.domain.models.assessments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimerAssessmentStartRequest {

    @SerializedName("startRequest")
    @Expose
    public StartRequest startRequest;

    @SerializedName("contextId")
    @Expose
    public int contextId;
}
