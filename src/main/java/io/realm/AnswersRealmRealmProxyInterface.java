package io.realm;

import com.jallerio.domain.models.assessments.answers.AssessmentAnswer;
import com.jallerio.domain.models.assessments.handout_answer.HandoutAnswer;

/**
 * Declares Realm accessor pairs for a stored answer set identified by material and course ids. It
 * holds at most one HandoutAnswer and one AssessmentAnswer, each through a single object link.
 */
public interface AnswersRealmRealmProxyInterface {
    public String realmGet$materialId();
    public void realmSet$materialId(String value);
    public String realmGet$courseId();
    public void realmSet$courseId(String value);
    /**
     * Both links are separate fields, so either one may be set while the other stays empty.
     */
    public HandoutAnswer realmGet$handoutAnswer();
    public void realmSet$handoutAnswer(HandoutAnswer value);
    public AssessmentAnswer realmGet$assessmentAnswer();
    public void realmSet$assessmentAnswer(AssessmentAnswer value);
}
