/*
 * Parcelable model of one announcement: text, title, creator, creation date, id, seen flag, an
 * updated marker, school and role id lists, and attached files. The parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so both must change together. The id
 * lists always come back non-null, while a leading presence byte keeps the files list's null and
 * empty cases apart.
 */
package com.jallerio.domain.models.announcement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementItem implements Parcelable {

    /**
     * Held as a string, not a boolean, and parceled with writeString.
     */
    private String IsUpdated;
    private String CreatedByUser;
    private List<Integer> SchoolIds;
    private List<Integer> RoleIds;

    private String CreationDate;
    private String Id;
    private boolean IsSeenBefore;
    private String AnnouncementText;
    private String Title;

    /**
     * Only the parcel constructor assigns this field, so an item built with the no-arg constructor
     * has null files.
     */
    private List<AnnouncementFile> AnnouncementFiles;

    protected AnnouncementItem(Parcel in) {
        IsUpdated = in.readString();
        CreatedByUser = in.readString();

        // The lists are created before readList fills them, so they are never null after
        // unparceling.
        SchoolIds = new ArrayList<Integer>();
        in.readList(SchoolIds, Integer.class.getClassLoader());

        RoleIds = new ArrayList<Integer>();
        in.readList(RoleIds, Integer.class.getClassLoader());

        CreationDate = in.readString();
        Id = in.readString();
        // Any non-zero byte reads as true; writeToParcel only writes 0x01 or 0x00.
        IsSeenBefore = in.readByte() != 0;
        AnnouncementText = in.readString();
        Title = in.readString();
        // A presence byte comes before the list, and 0x00 means it was null. Example: null files
        // write 0x00 and read back as null, while an empty list writes 0x01 plus a zero-length
        // list and reads back empty.
        if (in.readByte() == 0x01) {
            AnnouncementFiles = new ArrayList<AnnouncementFile>();
            in.readList(AnnouncementFiles, AnnouncementFile.class.getClassLoader());
        } else {
            AnnouncementFiles = null;
        }
    }

    public String getAnnouncementText() {
        return AnnouncementText;
    }

    public String getCreatedByUser() {
        return CreatedByUser;
    }

    public String getCreationDate() {
        return CreationDate;
    }

    /**
     * Returns the stored list itself, so changes made by callers alter this item.
     */
    public List<AnnouncementFile> getFiles() {
        return AnnouncementFiles;
    }

    public String getId() {
        return Id;
    }

    public boolean getIsSeenBefore() {
        return IsSeenBefore;
    }

    public String getIsUpdated() {
        return IsUpdated;
    }

    public List<Integer> getRoleIds() {
        return RoleIds;
    }

    public List<Integer> getSchoolIds() {
        return SchoolIds;
    }

    public String getTitle() {
        return Title;
    }

    public void setAnnouncementText(String announcementText) {
        this.AnnouncementText = announcementText;
    }

    public void setCreatedByUser(String updatedBy) {
        this.CreatedByUser = updatedBy;
    }

    public void setCreationDate(String lastUpdate) {
        this.CreationDate = lastUpdate;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public void setIsSeenBefore(boolean seenBefore) {
        this.IsSeenBefore = seenBefore;
    }

    public void setIsUpdated(String updatedBy) {
        this.IsUpdated = updatedBy;
    }

    public void setRoleIds(List<Integer> roleIds) {
        this.RoleIds = roleIds;
    }

    public void setSchoolIds(List<Integer> schoolIds) {
        this.SchoolIds = schoolIds;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

    public AnnouncementItem() {
    }

    public static final Creator<AnnouncementItem> CREATOR = new Creator<AnnouncementItem>() {
        @Override
        public AnnouncementItem createFromParcel(Parcel in) {
            return new AnnouncementItem(in);
        }

        @Override
        public AnnouncementItem[] newArray(int size) {
            return new AnnouncementItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(IsUpdated);
        parcel.writeString(CreatedByUser);

        // Written with writeList, so the constructor reads them back with readList at the same
        // point in the stream.
        parcel.writeList(SchoolIds);
        parcel.writeList(RoleIds);

        parcel.writeString(CreationDate);
        parcel.writeString(Id);
        parcel.writeByte((byte) (IsSeenBefore ? 0x01 : 0x00));
        parcel.writeString(AnnouncementText);
        parcel.writeString(Title);
        // Writes the presence byte the constructor expects before the optional list; the byte must
        // stay first.
        if (AnnouncementFiles == null) {
            parcel.writeByte((byte) (0x00));
        } else {
            parcel.writeByte((byte) (0x01));
            parcel.writeList(AnnouncementFiles);
        }
    }
}
