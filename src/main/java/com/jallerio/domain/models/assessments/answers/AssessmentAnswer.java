/*
 * Collects one set of answers for an assessment: identifiers, title, encrypted authorization data,
 * the original questions held as a string, and a Realm list of Answer records. Realm persists it,
 * and Gson maps it to JSON through the serialized names. getAnswers2 copies the stored answers
 * into plain Answer2 objects. toString renders the fields and nests each answer in braces.
 */
package com.jallerio.domain.models.assessments.answers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jallerio.domain.models.assessments.Answer2;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;

public class AssessmentAnswer extends RealmObject {

  @Expose
  @SerializedName("AssessmentId")
  private int assessmentId;

  @Expose
  @SerializedName("AssessmentTitle")
  private String title;

  @Expose
  @SerializedName("EncryptedAuthorizationData")
  private String encryptedAuthorizationData;

  /**
   * The original questions are kept as a single string rather than as objects.
   */
  @Expose
  @SerializedName("SerializedOriginalQuestions")
  private String serializedOriginalQuestions;

  @Expose
  @SerializedName("TrialId")
  private int trialId;

  /**
   * May be null. getAnswers2 and toString both check for null before they iterate.
   */
  @Expose
  @SerializedName("Answers")
  private RealmList<Answer> answers;

  @Expose
  @SerializedName("materialId")
  private String materialId;

  /**
   * Answers start as null rather than an empty list, so callers of getAnswers must handle null
   * until setAnswers supplies a list.
   */
  public AssessmentAnswer() {
    super();
    this.answers = null;
  }

  public RealmList<Answer> getAnswers() {
    return answers;
  }

  /**
   * Builds a new list on every call and copies the question id, order and text from each Answer;
   * answerFileData is not carried over. When the answer list is null it returns an empty list,
   * never null.
   */
  public ArrayList<Answer2> getAnswers2() {

    ArrayList<Answer2> answersList = new ArrayList<>();
    if (answers != null){
        for (Answer answer : answers) {
            Answer2 ans = new Answer2();
            ans.questionId = answer.getQuestionId();
            ans.order = answer.getOrder();
            ans.answerText = answer.getAnswerText();
            answersList.add(ans);
        }
    }
    return answersList;
  }

  public int getAssessmentId() {
    return assessmentId;
  }

  public String getEncryptedAuthorizationData() {
    return encryptedAuthorizationData;
  }

  public String getMaterialId() {
    return materialId;
  }

  public String getSerializedOriginalQuestions() {
    return serializedOriginalQuestions;
  }

  public String getTitle() {
    return title;
  }

  public int getTrialId() {
    return trialId;
  }

  public void setAnswers(RealmList<Answer> answers) {
    this.answers = answers;
  }

  public void setAssessmentId(int assessmentId) {
    this.assessmentId = assessmentId;
  }

  public void setEncryptedAuthorizationData(String encryptedAuthorizationData) {
    this.encryptedAuthorizationData = encryptedAuthorizationData;
  }

  public void setMaterialId(String materialId) {
    this.materialId = materialId;
  }

  public void setSerializedOriginalQuestions(String serializedOriginalQuestions) {
    this.serializedOriginalQuestions = serializedOriginalQuestions;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setTrialId(int trialId) {
    this.trialId = trialId;
  }

  @Override
  public String toString() {
    // Each answer becomes {Answer{...}} followed by a comma and a space, including after the last
    // one.
    StringBuilder answersString = new StringBuilder();
    if (answers != null) {
      for (Answer answer : answers) {
        answersString.append("{").append(answer.toString()).append("}, ");
      }
    }

    return "AssessmentAnswer{" +
        "assessmentId=" + assessmentId +
        ", title='" + title + '\'' +
        ", encryptedAuthorizationData='" + encryptedAuthorizationData + '\'' +
        ", serializedOriginalQuestions='" + serializedOriginalQuestions + '\'' +
        ", answers={" + answersString.toString() +
            "}," +
            ", materialId='" + materialId + '\'' +
        '}';
  }
}
