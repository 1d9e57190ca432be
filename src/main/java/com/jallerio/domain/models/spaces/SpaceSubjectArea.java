/*
 * Models the subject area attached to a Space: a numeric id, a unique identifier string, a display
 * name and translation key, an order number, an active flag, an institute type and the owning
 * context. Gson fills the private fields from JSON by @SerializedName, and plain getters and
 * setters expose them. Parcelable support lets it travel inside a Space's Parcel through
 * writeParcelable and readParcelable.
 */
package com.jallerio.domain.models.spaces;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SpaceSubjectArea implements Parcelable {

    @SerializedName("ContextId")
    private String contextId;

    @SerializedName("IsActive")
    private boolean isActive;

    @SerializedName("Id")
    private int id;

    @SerializedName("UniqueIdentifier")
    private String uniqueIdentifier;

    @SerializedName("Order")
    private int order;

    @SerializedName("ContextTypeId")
    private int contextTypeId;

    @SerializedName("InstituteTypeId")
    private int instituteTypeId;

    @SerializedName("Name")
    private String name;

    @SerializedName("TranslationKey")
    private String translationKey;

    /**
     * Reads in the same order writeToParcel writes, starting with order and uniqueIdentifier
     * rather than following the field declaration order; both methods must change together.
     */
    protected SpaceSubjectArea(Parcel in) {
        order = in.readInt();
        uniqueIdentifier = in.readString();
        contextTypeId = in.readInt();
        // The boolean arrives as one byte, and any nonzero value means true.
        isActive = in.readByte() != 0;
        contextId = in.readString();
        id = in.readInt();
        instituteTypeId = in.readInt();
        name = in.readString();
        translationKey = in.readString();
    }

    /**
     * No-argument constructor for building instances by hand or through Gson.
     */
    public SpaceSubjectArea() {

    }

    /**
     * Android's Parcel machinery finds this static field when Space calls readParcelable with this
     * class's loader.
     */
    public static final Creator<SpaceSubjectArea> CREATOR = new Creator<SpaceSubjectArea>() {
        @Override
        public SpaceSubjectArea createFromParcel(Parcel in) {
            return new SpaceSubjectArea(in);
        }

        @Override
        public SpaceSubjectArea[] newArray(int size) {
            return new SpaceSubjectArea[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContextId() {
        return contextId;
    }

    public int getContextTypeId() {
        return contextTypeId;
    }

    public int getId() {
        return id;
    }

    public int getInstituteTypeId() {
        return instituteTypeId;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getTranslationKey() {
        return translationKey;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public void setContextTypeId(int contextTypeId) {
        this.contextTypeId = contextTypeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstituteTypeId(int instituteTypeId) {
        this.instituteTypeId = instituteTypeId;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTranslationKey(String translationKey) {
        this.translationKey = translationKey;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    /**
     * Wraps every value in single quotes, numbers and booleans included, so order 3 prints as
     * order = '3' and a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "SpaceSubjectArea{" +
                "order = '" + order + '\'' +
                ",uniqueIdentifier = '" + uniqueIdentifier + '\'' +
                ",contextTypeId = '" + contextTypeId + '\'' +
                ",isActive = '" + isActive + '\'' +
                ",contextId = '" + contextId + '\'' +
                ",id = '" + id + '\'' +
                ",instituteTypeId = '" + instituteTypeId + '\'' +
                ",name = '" + name + '\'' +
                ",translationKey = '" + translationKey + '\'' +
                "}";
    }

    /**
     * Write sequence: order, uniqueIdentifier, contextTypeId, isActive, contextId, id,
     * instituteTypeId, name, translationKey. The Parcel constructor depends on exactly this
     * sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(order);
        dest.writeString(uniqueIdentifier);
        dest.writeInt(contextTypeId);
        // isActive is written as a single byte, 1 or 0.
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(contextId);
        dest.writeInt(id);
        dest.writeInt(instituteTypeId);
        dest.writeString(name);
        dest.writeString(translationKey);
    }
}
