/*
 * Holds one answer to a question. Realm stores it as an object, and Gson maps it to JSON through
 * the serialized name on each field. Plain getters and setters read and write the fields, and
 * toString prints all of them for logging.
 */
package com.jallerio.domain.models.assessments.answers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jallerio.domain.models.assessments.AnswerFileData;

import io.realm.RealmObject;

public class Answer extends RealmObject {

    @Expose
    @SerializedName("QuestionId")
    private int questionId;

    @Expose
    @SerializedName("order")
    private int order;

    @Expose
    @SerializedName("AnswerText")
    private String answerText;

    @Expose
    @SerializedName("AnswerFileData")
    private AnswerFileData answerFileData;

    /**
     * Realm needs a public constructor with no arguments so it can create instances itself.
     */
    public Answer(){

    }

    public AnswerFileData getAnswerFileData() {
        return answerFileData;
    }

    public String getAnswerText() {
        return answerText;
    }

    public int getOrder() {
        return order;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setAnswerFileData(AnswerFileData answerFileData) {
        this.answerFileData = answerFileData;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * answerFileData is printed through its own toString. The text is wrapped in single quotes, so
     * a null text shows as 'null'.
     */
    @Override
  public String toString() {
    return "Answer{" +
        "questionId=" + questionId +
        ", order=" + order +
        ", answerText='" + answerText + '\'' +
        ", answerFileData=" + answerFileData +
        '}';
  }
}
