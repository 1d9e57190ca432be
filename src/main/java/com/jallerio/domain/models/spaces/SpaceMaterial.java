/*
 * Models one piece of material in a space as Gson reads it, on top of what BaseDownloadObject
 * provides: title, description, type, context, assignees, seen-by data, video progress and
 * learning objectives. The content field holds a JSON string of its own, which contentObj parses
 * into a Content on each call. getLearningObjectives turns the objective list into one display
 * string.
 */
package com.jallerio.domain.models.spaces;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jallerio.domain.models.download.BaseDownloadObject;

import java.util.List;

public class SpaceMaterial extends BaseDownloadObject {
    @Expose
    @SerializedName("AssigneesIds")
    public List<Object> assigneesIds = null;
    @Expose
    @SerializedName("PublishingDate")
    public Object publishingDate;
    @Expose
    @SerializedName("IsVideoCompleted")
    public boolean isVideoCompleted;
    @Expose
    @SerializedName("VideoCurrentTime")
    public String videoCurrentTime;
    @Expose
    @SerializedName("LastModificationDate")
    public String lastModificationDate;
    @Expose
    @SerializedName("IsMaterialSeenByCurrentUser")
    public boolean isMaterialSeenByCurrentUser;
    @Expose
    @SerializedName("MaterialSeenByUsers")
    public List<Object> materialSeenByUsers = null;
    @Expose
    @SerializedName("VoiceNote")
    public Object voiceNote;
    @Expose
    @SerializedName("IsSpecificAssignees")
    public boolean isSpecificAssignees;
    @Expose
    @SerializedName("LearningObjectives")
    public List<Objective> learningObjectives = null;
    @Expose
    @SerializedName("MaterialTypeId")
    public int materialTypeId;
    @Expose
    @SerializedName("ModifiedByUser")
    public String modifiedByUser;
    @Expose
    @SerializedName("Description")
    public String description;
    /**
     * Holds a JSON string rather than plain text; contentObj parses it into a Content.
     */
    @Expose
    @SerializedName("Content")
    public String content;
    @Expose
    @SerializedName("Title")
    public String title;
    @Expose
    @SerializedName("ContextType")
    public String contextType;
    @Expose
    @SerializedName("ContextId")
    public String contextId;
    @Expose
    @SerializedName("Id")
    public String id;
    @Expose
    @SerializedName("IsOwner")
    public boolean isOwner;
    @Expose
    @SerializedName("TypeUniqueName")
    public String typeUniqueName;
    @Expose
    @SerializedName("TypeShortName")
    public String typeShortName;
    public boolean expand;
    public boolean expandable;

    /**
     * Appends each objective's code plus two tabs, then trims the trailing tabs, so codes A1 and
     * B2 give "A1\t\tB2". A null or empty list gives an empty string, and a null code appears as
     * the text null.
     */
    public String getLearningObjectives() {
        String olist = "";
        if (learningObjectives != null)
            for (Objective objj : learningObjectives) {
                olist = olist + objj.code + "\t\t";
            }

        return olist.trim();
    }

    /**
     * Builds a new Gson and parses content on every call, so each call returns a fresh Content; a
     * null content yields null.
     */
    public Content contentObj() {
        Gson gson = new Gson();
        return gson.fromJson(content, Content.class);
    }

}
