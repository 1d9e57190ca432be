/*
 * Models one calendar event as Gson reads it from JSON: title, description, location, start and
 * end dates kept as raw strings, creator, id, an owner flag and the context it belongs to by id
 * and type number. Each JSON key maps onto a private field by @SerializedName, and plain getters
 * and setters expose the fields one to one. FutureEvents and TodaysEvents extend it without adding
 * members, so both lists in EventResponse share this shape.
 */
package com.jallerio.domain.models.spaces;

import com.google.gson.annotations.SerializedName;

public class EventObject {

    @SerializedName("CreatedBy")
    private String CreatedBy;

    @SerializedName("Description")
    private String Description;

    @SerializedName("ContextId")
    private String ContextId;

    /**
     * Dates stay as the strings the server sends and are never parsed here, so callers must parse
     * them themselves.
     */
    @SerializedName("EndDate")
    private String EndDate;

    @SerializedName("StartDate")
    private String StartDate;

    @SerializedName("Id")
    private String Id;

    /**
     * Exposed through isOwner and setOwner rather than getter names built from the field name.
     */
    @SerializedName("IsOwner")
    private boolean IsOwner;

    @SerializedName("Title")
    private String Title;

    /**
     * Primitive int, so a missing ContextTypeId key leaves it at 0.
     */
    @SerializedName("ContextTypeId")
    private int ContextTypeId;

    @SerializedName("Location")
    private String Location;

    public String getContextId() {
        return ContextId;
    }

    public int getContextTypeId() {
        return ContextTypeId;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getDescription() {
        return Description;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getId() {
        return Id;
    }

    public String getLocation() {
        return Location;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isOwner() {
        return IsOwner;
    }

    public void setContextId(String contextId) {
        this.ContextId = contextId;
    }

    public void setContextTypeId(int contextTypeId) {
        this.ContextTypeId = contextTypeId;
    }

    public void setCreatedBy(String createdBy) {
        this.CreatedBy = createdBy;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public void setLocation(String location) {
        this.Location = location;
    }

    public void setOwner(boolean owner) {
        IsOwner = owner;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    public void setTitle(String title) {
        this.Title = title;
    }
}
