/*
 * Holds the name and url of a file an announcement links to. Both are read only through getters,
 * and the class can be passed between screens as a Parcelable. The Parcel constructor reads the
 * two strings in the same order writeToParcel writes them; changing one side alone mixes up the
 * fields.
 */
package com.jallerio.domain.models.announcement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file an announcement links to outside the server's own files, opened from its url. Parcel
 * order is Name, Url.
 */
public class AnnouncementAttachedExternalFile implements Parcelable {
    private String Name;
    private String Url;

    protected AnnouncementAttachedExternalFile(Parcel in) {
        Name = in.readString();
        Url = in.readString();
    }

    public AnnouncementAttachedExternalFile() {
    }

    public String getFileName() {
        return Name;
    }

    public String getFileUrl() {
        return Url;
    }

    /**
     * Android rebuilds the object through CREATOR when it is read back from a Parcel or an Intent
     * extra.
     */
    public static final Creator<AnnouncementAttachedExternalFile> CREATOR = new Creator<AnnouncementAttachedExternalFile>() {
        @Override
        public AnnouncementAttachedExternalFile createFromParcel(Parcel in) {
            return new AnnouncementAttachedExternalFile(in);
        }

        @Override
        public AnnouncementAttachedExternalFile[] newArray(int size) {
            return new AnnouncementAttachedExternalFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Name);
        parcel.writeString(Url);
    }
}
