/*
 * Gson target holding two nested results read from the lower-camel keys finalAssessment and
 * courseFeedback; either field stays null when its key is absent.
 */
package com.jallerio.domain.models.course_catalogue.CourseDetails;

import com.google.gson.annotations.SerializedName;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.courseFeedback.CourseFeedBack;

public class CompletionCriterias {

    @SerializedName("finalAssessment")
    public AssessmentResponse finalAssessment;

    @SerializedName("courseFeedback")
    public CourseFeedBack feedBack;
}
