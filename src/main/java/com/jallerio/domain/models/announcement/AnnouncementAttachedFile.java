/*
 * Parcelable holder for an announcement's attached file: name, id and URI, exposed through
 * file-named getters and setters, plus a play URL that has only a getter. writeToParcel and the
 * parcel constructor handle the same three strings in the same order, name then id then URI, so
 * both sides must change together.
 */
package com.jallerio.domain.models.announcement;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnouncementAttachedFile implements Parcelable {
    private String Name;
    private String Id;
    private String Uri;
    private String playURL;

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side would swap field
     * values.
     */
    protected AnnouncementAttachedFile(Parcel in) {
        Name = in.readString();
        Id = in.readString();
        Uri = in.readString();
    }

    public String getFileId() {
        return Id;
    }

    public String getFileName() {
        return Name;
    }

    public String getFileUrl() {
        return Uri;
    }

    public String getPlayURL() {
        return playURL;
    }

    public void setFileId(String id) {
        this.Id = id;
    }

    public void setFileName(String fileName) {
        this.Name = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.Uri = fileUrl;
    }

    public AnnouncementAttachedFile() {
    }

    /**
     * Required by Parcelable; Android rebuilds instances through it, and AnnouncementFile's
     * readParcelable call depends on it.
     */
    public static final Creator<AnnouncementAttachedFile> CREATOR = new Creator<AnnouncementAttachedFile>() {
        @Override
        public AnnouncementAttachedFile createFromParcel(Parcel in) {
            return new AnnouncementAttachedFile(in);
        }

        @Override
        public AnnouncementAttachedFile[] newArray(int size) {
            return new AnnouncementAttachedFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Name);
        parcel.writeString(Id);
        parcel.writeString(Uri);
    }
}
