/*
 * Realm-persisted Gson model that pairs an assessment id and encrypted authorization data with a
 * comment. It also holds one file to upload as a nested UserToBeUploadedFile.
 */
package com.jallerio.domain.models.assessments.handout_answer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class HandoutAnswer extends RealmObject {

  @Expose
  @SerializedName("EncryptedAuthorizationData")
  public String encryptedAuthorizationData;

  @Expose
  @SerializedName("AssessmentId")
  public int assessmentId;

  @Expose
  @SerializedName("Comment")
  public String comment;

  @Expose
  @SerializedName("UserToBeUploadedFile")
  public UserToBeUploadedFile userToBeUploadedFile;

}
