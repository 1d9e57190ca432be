/*
 * Describes one resources folder in a space: its id, name, owning space id, resource count, last
 * modifier, modification date and an owner flag. Gson fills the public fields from JSON. The
 * Parcelable methods let the object pass between Android components.
 */
package com.jallerio.domain.models.spaces;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResourcesFolder implements Parcelable {
    /**
     * Android's Parcel machinery uses this static field to rebuild instances and to create typed
     * arrays when unparcelling.
     */
    public static final Creator<ResourcesFolder> CREATOR = new Creator<ResourcesFolder>() {
        @Override
        public ResourcesFolder createFromParcel(Parcel in) {
            return new ResourcesFolder(in);
        }

        @Override
        public ResourcesFolder[] newArray(int size) {
            return new ResourcesFolder[size];
        }
    };
    @Expose
    @SerializedName("FolderId")
    public String folderId;
    @Expose
    @SerializedName("FolderName")
    public String folderName;
    @Expose
    @SerializedName("SpaceId")
    public String spaceId;
    @Expose
    @SerializedName("ResourcesCount")
    public int resourcesCount;
    @Expose
    @SerializedName("LastModifiedBy")
    public String lastModifiedBy;
    @Expose
    @SerializedName("LastModifiedDate")
    public String lastModifiedDate;
    @Expose
    @SerializedName("IsOwner")
    public boolean isOwner;

    public ResourcesFolder() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one order without the
     * other would shift every later value into the wrong field.
     */
    protected ResourcesFolder(Parcel in) {
        folderId = in.readString();
        folderName = in.readString();
        spaceId = in.readString();
        resourcesCount = in.readInt();
        lastModifiedBy = in.readString();
        lastModifiedDate = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        isOwner = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(folderId);
        dest.writeString(folderName);
        dest.writeString(spaceId);
        dest.writeInt(resourcesCount);
        dest.writeString(lastModifiedBy);
        dest.writeString(lastModifiedDate);
        dest.writeByte((byte) (isOwner ? 1 : 0));
    }
}
