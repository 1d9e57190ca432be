/*
 * Plain Gson model that carries a float score and a feedback text in public fields, with no
 * behavior.
 */
package com.jallerio.domain.models.assessments.answers_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmissionData {

  @Expose
  @SerializedName("score")
  public float score;

  @Expose
  @SerializedName("feedback")
  public String feedback;
}
