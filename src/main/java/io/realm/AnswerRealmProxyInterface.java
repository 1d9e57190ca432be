package io.realm;

import com.jallerio.domain.models.assessments.AnswerFileData;

public interface AnswerRealmProxyInterface {
    /**
     * Declares Realm accessor pairs for one answer: its question id, text and order as columns,
     * plus a link to an AnswerFileData object.
     */
    public int realmGet$questionId();
    public void realmSet$questionId(int value);
    public String realmGet$answerText();
    public void realmSet$answerText(String value);
    public int realmGet$order();
    public void realmSet$order(int value);
    /**
     * This getter returns a linked model object rather than a plain column value, so it is the way
     * into the nested file data.
     */
    public AnswerFileData realmGet$answerFileData();
    public void realmSet$answerFileData(AnswerFileData value);
}
