/*
 * Gson data holder that maps the JSON keys AnswerText, QuestionId and order onto three public
 * fields.
 */
package com.jallerio.domain.models.assessments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Answer2 {

    @SerializedName("AnswerText")
    @Expose
    public String answerText;

    @SerializedName("QuestionId")
    @Expose
    public int questionId;

    @SerializedName("order")
    @Expose
    public int order;
}
