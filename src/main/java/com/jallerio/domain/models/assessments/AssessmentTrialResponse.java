/*
 * Gson target that reads only the exact JSON key Id into the nullable trailId.
 */
package com.jallerio.domain.models.assessments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssessmentTrialResponse {

    @SerializedName("Id")
    @Expose
    public Long trailId;
}
