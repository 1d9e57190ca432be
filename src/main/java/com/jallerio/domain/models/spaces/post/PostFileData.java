/*
 * Describes a file attached to a post: content type, blob and file names, creator and modifier,
 * dates, context and size. Gson fills it from JSON through the @SerializedName keys. As an Android
 * Parcelable it can also be flattened into a Parcel and rebuilt, and writeToParcel and the Parcel
 * constructor must handle the eleven fields in one identical order. PostsList nests it inside its
 * own parcel.
 */
package com.jallerio.domain.models.spaces.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostFileData implements Parcelable {
    @SerializedName("FileContentType")
    private String FileContentType;

    @SerializedName("BlobName")
    private String BlobName;

    @SerializedName("FileName")
    private String FileName;

    @SerializedName("ModifiedBy")
    private String ModifiedBy;

    @SerializedName("LastModificationDate")
    private String LastModificationDate;

    @SerializedName("CreatedBy")
    private String CreatedBy;

    @SerializedName("CreationDate")
    private String CreationDate;

    @SerializedName("Id")
    private String Id;

    @SerializedName("ContextId")
    private String ContextId;

    /**
     * A float, so a fractional size from the JSON is kept; it crosses the Parcel through
     * writeFloat and readFloat in the tenth slot.
     */
    @SerializedName("Size")
    private float Size;

    /**
     * A string here, although the request bodies pass context type ids as ints.
     */
    @SerializedName("ContextTypeId")
    private String ContextTypeId;

    /**
     * Empty constructor for building an instance by hand or by Gson; without it, the only
     * constructor would take a Parcel.
     */
    public PostFileData() {}

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a Parcel carries no
     * field names, so swapping two reads would put one field's value into another, for example
     * FileName into BlobName.
     */
    protected PostFileData(Parcel in) {
        FileContentType = in.readString();
        BlobName = in.readString();
        FileName = in.readString();
        ModifiedBy = in.readString();
        LastModificationDate = in.readString();
        CreatedBy = in.readString();
        CreationDate = in.readString();
        Id = in.readString();
        ContextId = in.readString();
        // The only non-string value, read with readFloat to match writeFloat; any other read call
        // here would misalign ContextTypeId after it.
        Size = in.readFloat();
        ContextTypeId = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray when unparcelling an
     * array of them; the field must be public, static and named CREATOR.
     */
    public static final Creator<PostFileData> CREATOR = new Creator<PostFileData>() {
        @Override
        public PostFileData createFromParcel(Parcel in) {
            return new PostFileData(in);
        }

        @Override
        public PostFileData[] newArray(int size) {
            return new PostFileData[size];
        }
    };

    public String getBlobName() {
        return BlobName;
    }

    public String getContextId() {
        return ContextId;
    }

    public String getContextTypeId() {
        return ContextTypeId;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    public String getFileContentType() {
        return FileContentType;
    }

    public String getFileName() {
        return FileName;
    }

    public String getId() {
        return Id;
    }

    public String getLastModificationDate() {
        return LastModificationDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public float getSize() {
        return Size;
    }

    public void setBlobName(String BlobName) {
        this.BlobName = BlobName;
    }

    public void setContextId(String ContextId) {
        this.ContextId = ContextId;
    }

    public void setContextTypeId(String ContextTypeId) {
        this.ContextTypeId = ContextTypeId;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }

    public void setFileContentType(String FileContentType) {
        this.FileContentType = FileContentType;
    }

    public void setFileName(String FileName) {
        this.FileName = FileName;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setLastModificationDate(String LastModificationDate) {
        this.LastModificationDate = LastModificationDate;
    }

    public void setModifiedBy(String ModifiedBy) {
        this.ModifiedBy = ModifiedBy;
    }

    public void setSize(float Size) {
        this.Size = Size;
    }

    @Override
    public String toString() {
        return "ClassPojo [FileContentType = " + FileContentType + ", BlobName = " + BlobName + ", FileName = " + FileName + ", ModifiedBy = " + ModifiedBy + ", LastModificationDate = " + LastModificationDate + ", CreatedBy = " + CreatedBy + ", CreationDate = " + CreationDate + ", Id = " + Id + ", ContextId = " + ContextId + ", Size = " + Size + ", ContextTypeId = " + ContextTypeId + "]";
    }

    /**
     * Returning 0 declares no special contents, such as file descriptors, in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; the flags argument i goes
     * unused because only strings and one float are written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(FileContentType);
        parcel.writeString(BlobName);
        parcel.writeString(FileName);
        parcel.writeString(ModifiedBy);
        parcel.writeString(LastModificationDate);
        parcel.writeString(CreatedBy);
        parcel.writeString(CreationDate);
        parcel.writeString(Id);
        parcel.writeString(ContextId);
        parcel.writeFloat(Size);
        parcel.writeString(ContextTypeId);
    }
}
