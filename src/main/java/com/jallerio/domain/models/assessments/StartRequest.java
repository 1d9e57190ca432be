/*
 * Builds the JSON body that starts an assessment: its id, the authorization string passed through
 * as given, and a flat list of question ids.
 */
package com.jallerio.domain.models.assessments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StartRequest {

    @SerializedName("AssessmentId")
    @Expose
    public int AssessmentId;

    @SerializedName("EncryptedAuthorizationData")
    @Expose
    public String EncryptedAuthorizationData;

    @SerializedName("QuestionsIds")
    @Expose
    public List<Integer> questionsIds;

    public StartRequest(int assessmentId, String encryptedAuthorizationData, List<Question> questionList) {
        this.AssessmentId = assessmentId;
        this.EncryptedAuthorizationData = encryptedAuthorizationData;
        this.questionsIds = new ArrayList<>();

        // Ids keep list order, with each comprehension question followed by its subquestions: 5
        // (comprehension with 6 and 7) followed by 8 gives [5, 6, 7, 8]. Type names, and the
        // subQuestions of comprehension questions, must be non-null.
        for (Question question : questionList
                ) {
            this.questionsIds.add(question.getId());
            if (question.getQuestionTypeUniqueName().equalsIgnoreCase("assessment.questions.comprehension"))
                for (Question subQuestion : question.getSubQuestions())
                    this.questionsIds.add(subQuestion.getId());

        }
    }
}
