package io.realm;

import com.jallerio.domain.models.assessments.answers.Answer;

/**
 * Declares Realm accessor pairs for an assessment attempt: the assessment and trial ids, a title
 * and material id, and several String fields.
 */
public interface AssessmentAnswerRealmProxyInterface {
    public int realmGet$assessmentId();
    public void realmSet$assessmentId(int value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$materialId();
    public void realmSet$materialId(String value);
    public int realmGet$trialId();
    public void realmSet$trialId(int value);
    /**
     * Answers form a to-many RealmList of Answer objects, while every other accessor holds a
     * single int or String.
     */
    public RealmList<Answer> realmGet$answers();
    public void realmSet$answers(RealmList<Answer> value);
    /**
     * The original questions are kept as one serialized String rather than as linked objects.
     */
    public String realmGet$serializedOriginalQuestions();
    public void realmSet$serializedOriginalQuestions(String value);
    public String realmGet$encryptedAuthorizationData();
    public void realmSet$encryptedAuthorizationData(String value);
}
