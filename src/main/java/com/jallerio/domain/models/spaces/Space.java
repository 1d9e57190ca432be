/*
 * Models one space as Gson reads it from JSON: its id, name, description, images, theme, member
 * count, creator and a set of access and membership flags, plus a nested SpaceSubjectArea and
 * SpaceType. Getters and setters expose the private fields, and boolean getters double the prefix
 * where the field already starts with is. writeToParcel writes every field in a fixed order, and
 * the Parcel constructor reads them back in that same order. It recurses into the two nested
 * objects through their own Parcelable code, so a whole Space can pass between Android components.
 */
package com.jallerio.domain.models.spaces;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Space implements Parcelable {

    @SerializedName("IsStudentsAllowToFind")
    private boolean isStudentsAllowToFind;

    @SerializedName("IsDeleted")
    private boolean isDeleted;

    @SerializedName("Description")
    private String description;

    @SerializedName("ImageThumbnail")
    private String imageThumbnail;

    @SerializedName("StudentCanViewSpace")
    private boolean studentCanViewSpace;

    @SerializedName("CanLeaveSpace")
    private boolean canLeaveSpace;

    @SerializedName("SpaceId")
    private String spaceId;

    @SerializedName("AreaId")
    private int areaId;

    @SerializedName("MembersCount")
    private int membersCount;

    @SerializedName("ImageUrl")
    private String imageUrl;

    @SerializedName("IsMember")
    private boolean isMember;

    @SerializedName("Name")
    private String name;

    /**
     * Nested object parsed from the SpaceSubjectArea key; it travels inside this Space's Parcel
     * through writeParcelable.
     */
    @SerializedName("SpaceSubjectArea")
    private SpaceSubjectArea spaceSubjectArea;

    /**
     * SpaceType must implement Parcelable, since writeToParcel hands it to writeParcelable.
     */
    @SerializedName("SpaceType")
    private SpaceType spaceType;

    @SerializedName("ImageId")
    private String imageId;

    @SerializedName("Theme")
    private String theme;

    @SerializedName("SubjectId")
    private int subjectId;

    @SerializedName("IsOwner")
    private boolean isOwner;

    @SerializedName("CreatorName")
    private String creatorName;

    /**
     * Rebuilds a Space from a Parcel, reading values strictly in the order writeToParcel writes
     * them. Adding, removing or reordering a field in one method without the other shifts every
     * later value into the wrong field.
     */
    protected Space(Parcel in) {
        // Booleans are stored as single bytes; any nonzero byte reads back as true.
        isStudentsAllowToFind = in.readByte() != 0;
        isDeleted = in.readByte() != 0;
        description = in.readString();
        imageThumbnail = in.readString();
        studentCanViewSpace = in.readByte() != 0;
        canLeaveSpace = in.readByte() != 0;
        spaceId = in.readString();
        areaId = in.readInt();
        membersCount = in.readInt();
        imageUrl = in.readString();
        isMember = in.readByte() != 0;
        name = in.readString();
        // Passes SpaceSubjectArea's class loader so readParcelable can find that class and its
        // CREATOR; a null written for this field comes back as null.
        spaceSubjectArea = in.readParcelable(SpaceSubjectArea.class.getClassLoader());
        spaceType = in.readParcelable(SpaceType.class.getClassLoader());
        imageId = in.readString();
        theme = in.readString();
        subjectId = in.readInt();
        isOwner = in.readByte() != 0;
        creatorName = in.readString();
    }

    /**
     * No-argument constructor for building a Space by hand; Gson can also instantiate through it.
     */
    public Space() {

    }

    /**
     * Android's Parcel machinery looks up this static field to rebuild a Space and to create typed
     * arrays.
     */
    public static final Creator<Space> CREATOR = new Creator<Space>() {
        @Override
        public Space createFromParcel(Parcel in) {
            return new Space(in);
        }

        @Override
        public Space[] newArray(int size) {
            return new Space[size];
        }
    };

    /**
     * Reports no special contents such as file descriptors in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getDescription() {
        return description;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMembersCount() {
        return membersCount;
    }

    public String getName() {
        return name;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public SpaceSubjectArea getSpaceSubjectArea() {
        return spaceSubjectArea;
    }

    public SpaceType getSpaceType() {
        return spaceType;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getTheme() {
        return theme;
    }

    public boolean isCanLeaveSpace() {
        return canLeaveSpace;
    }

    public boolean isIsDeleted() {
        return isDeleted;
    }

    public boolean isIsMember() {
        return isMember;
    }

    public boolean isIsOwner() {
        return isOwner;
    }

    public boolean isIsStudentsAllowToFind() {
        return isStudentsAllowToFind;
    }

    public boolean isStudentCanViewSpace() {
        return studentCanViewSpace;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCanLeaveSpace(boolean canLeaveSpace) {
        this.canLeaveSpace = canLeaveSpace;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImageThumbnail(String imageThumbnail) {
        this.imageThumbnail = imageThumbnail;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsMember(boolean isMember) {
        this.isMember = isMember;
    }

    public void setIsOwner(boolean isOwner) {
        this.isOwner = isOwner;
    }

    public void setIsStudentsAllowToFind(boolean isStudentsAllowToFind) {
        this.isStudentsAllowToFind = isStudentsAllowToFind;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount = membersCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public void setSpaceSubjectArea(SpaceSubjectArea spaceSubjectArea) {
        this.spaceSubjectArea = spaceSubjectArea;
    }

    public void setSpaceType(SpaceType spaceType) {
        this.spaceType = spaceType;
    }

    public void setStudentCanViewSpace(boolean studentCanViewSpace) {
        this.studentCanViewSpace = studentCanViewSpace;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * Lists each field as name=value for logging; strings are wrapped in single quotes and nested
     * objects print through their own toString. canLeaveSpace appears near the end rather than in
     * declaration order.
     */
    @Override
    public String toString() {
        return "Space{" +
                "isStudentsAllowToFind=" + isStudentsAllowToFind +
                ", isDeleted=" + isDeleted +
                ", description='" + description + '\'' +
                ", imageThumbnail='" + imageThumbnail + '\'' +
                ", studentCanViewSpace=" + studentCanViewSpace +
                ", spaceId='" + spaceId + '\'' +
                ", areaId=" + areaId +
                ", membersCount=" + membersCount +
                ", imageUrl='" + imageUrl + '\'' +
                ", isMember=" + isMember +
                ", name='" + name + '\'' +
                ", spaceSubjectArea=" + spaceSubjectArea +
                ", spaceType=" + spaceType +
                ", imageId='" + imageId + '\'' +
                ", theme='" + theme + '\'' +
                ", subjectId=" + subjectId +
                ", isOwner=" + isOwner +
                ", canLeaveSpace=" + canLeaveSpace +
                ", creatorName='" + creatorName + '\'' +
                '}';
    }

    /**
     * Writes fields in the fixed order the Parcel constructor reads back, and passes the same
     * flags on to the two nested objects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isStudentsAllowToFind ? 1 : 0));
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeString(description);
        dest.writeString(imageThumbnail);
        dest.writeByte((byte) (studentCanViewSpace ? 1 : 0));
        dest.writeByte((byte) (canLeaveSpace ? 1 : 0));
        dest.writeString(spaceId);
        dest.writeInt(areaId);
        dest.writeInt(membersCount);
        dest.writeString(imageUrl);
        dest.writeByte((byte) (isMember ? 1 : 0));
        dest.writeString(name);
        // writeParcelable records the object's class name before its data; readParcelable uses
        // that name with the supplied class loader to pick the right CREATOR.
        dest.writeParcelable(spaceSubjectArea, flags);
        dest.writeParcelable(spaceType, flags);
        dest.writeString(imageId);
        dest.writeString(theme);
        dest.writeInt(subjectId);
        dest.writeByte((byte) (isOwner ? 1 : 0));
        dest.writeString(creatorName);
    }
}
