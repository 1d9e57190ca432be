/*
 * Plain Gson model that pairs an assessment id with a SubmissionData holding a score and feedback.
 */
package com.jallerio.domain.models.assessments.answers_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssessmentAnswerResponse {
  @Expose
  @SerializedName("assessmentId")
  public int assessmentId;

  @Expose
  @SerializedName("submissionData")
  public SubmissionData submissionData;
}
