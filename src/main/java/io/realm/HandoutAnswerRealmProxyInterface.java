package io.realm;

import com.jallerio.domain.models.assessments.handout_answer.UserToBeUploadedFile;

/**
 * Declares Realm accessor pairs for a handout answer: an assessment id, a comment, authorization
 * data stored as a String, and a link to one file.
 */
public interface HandoutAnswerRealmProxyInterface {
    public int realmGet$assessmentId();
    public void realmSet$assessmentId(int value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    /**
     * The file is a linked UserToBeUploadedFile object, not a column on this record.
     */
    public UserToBeUploadedFile realmGet$userToBeUploadedFile();
    public void realmSet$userToBeUploadedFile(UserToBeUploadedFile value);
    public String realmGet$encryptedAuthorizationData();
    public void realmSet$encryptedAuthorizationData(String value);
}
