/*
 * Realm-only record tying a material id to the answer data saved for it: a link to an
 * AssessmentAnswer, a link to a HandoutAnswer and the course id. It has no Gson annotations and is
 * not Parcelable, so it is built in code and stored rather than parsed from JSON. As in the other
 * Realm models here, the public accessors go through realmGet$/realmSet$ so that a
 * RealmObjectProxy can intercept them.
 */
package com.jallerio.domain.models.assessments;

import com.jallerio.domain.models.assessments.answers.AssessmentAnswer;
import com.jallerio.domain.models.assessments.handout_answer.HandoutAnswer;

import io.realm.AnswersRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class AnswersRealm extends RealmObject implements AnswersRealmRealmProxyInterface {

    /**
     * Realm primary key, so at most one stored AnswersRealm exists per materialId.
     */
    @PrimaryKey
    private String materialId;
    /**
     * Links to other Realm objects. Either one may be null, and setting one leaves the other
     * unchanged.
     */
    private AssessmentAnswer assessmentAnswer;
    private HandoutAnswer handoutAnswer;
    private String courseId;

    /**
     * The context injection runs only when this object is a Realm proxy; a plain new AnswersRealm
     * skips it.
     */
    public AnswersRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getMaterialId() {
        return realmGet$materialId();
    }

    public void setMaterialId(String materialId) {
        realmSet$materialId(materialId);
    }

    public AssessmentAnswer getAssessmentAnswer() {
        return realmGet$assessmentAnswer();
    }

    public void setAssessmentAnswer(AssessmentAnswer assessmentAnswer) {
        realmSet$assessmentAnswer(assessmentAnswer);
    }

    public HandoutAnswer getHandoutAnswer() {
        return realmGet$handoutAnswer();
    }

    public void setHandoutAnswer(HandoutAnswer handoutAnswer) {
        realmSet$handoutAnswer(handoutAnswer);
    }

    public String getCourseId() {
        return realmGet$courseId();
    }

    public void setCourseId(String courseId) {
        realmSet$courseId(courseId);
    }

    @Override
    public String realmGet$materialId() {
        return materialId;
    }

    @Override
    public void realmSet$materialId(String materialId) {
        this.materialId = materialId;
    }

    @Override
    public AssessmentAnswer realmGet$assessmentAnswer() {
        return assessmentAnswer;
    }

    @Override
    public void realmSet$assessmentAnswer(AssessmentAnswer assessmentAnswer) {
        this.assessmentAnswer = assessmentAnswer;
    }

    @Override
    public HandoutAnswer realmGet$handoutAnswer() {
        return handoutAnswer;
    }

    @Override
    public void realmSet$handoutAnswer(HandoutAnswer handoutAnswer) {
        this.handoutAnswer = handoutAnswer;
    }

    @Override
    public String realmGet$courseId() {
        return courseId;
    }

    @Override
    public void realmSet$courseId(String courseId) {
        this.courseId = courseId;
    }
}
