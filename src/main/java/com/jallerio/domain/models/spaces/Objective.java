/*
 * One learning objective as Gson reads it; SpaceMaterial.getLearningObjectives joins the code
 * values of a list of these.
 */
package com.jallerio.domain.models.spaces;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Objective {
    @Expose
    @SerializedName("Id")
    public int id;
    @Expose
    @SerializedName("Description")
    public String description;
    @Expose
    @SerializedName("Code")
    public String code;
    @Expose
    @SerializedName("ParentId")
    public int parentId;
    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives, such as a string, number,
     * map or list.
     */
    @Expose
    @SerializedName("ExternalId")
    public Object externalId;
    @Expose
    @SerializedName("ContextId")
    public Object contextId;
    @Expose
    @SerializedName("Parent")
    public Object parent;
    @Expose
    @SerializedName("Child")
    public Object child;
}
