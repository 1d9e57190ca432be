/*
 * Realm-persisted Gson model for one file: its file name and its content, held as a string in
 * base64Content.
 */
package com.jallerio.domain.models.assessments.handout_answer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class UserToBeUploadedFile extends RealmObject {

  @Expose
  @SerializedName("base64Content")
  public String base64Content;

  @Expose
  @SerializedName("fileName")
  public String fileName;

}
