/*
 * Reads the boolean under the JSON key "data" into isAnswered.
 */
package com.jallerio.domain.models.assessments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimerAnswerResponse {
    @SerializedName("data")
    @Expose
    public boolean isAnswered;
}
