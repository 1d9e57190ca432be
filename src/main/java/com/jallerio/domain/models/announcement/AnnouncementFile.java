/*
 * Parcelable pair of an external file and an attached file for an announcement, built on
 * BaseDownloadObject. Each part is written with writeParcelable and read back with its own class
 * loader, external file first and attached file second, and either part may be null.
 */
package com.jallerio.domain.models.announcement;

import android.os.Parcel;
import android.os.Parcelable;

import com.jallerio.domain.models.download.BaseDownloadObject;

public class AnnouncementFile extends BaseDownloadObject implements Parcelable {

    public AnnouncementAttachedExternalFile ExternalFile;
    public AnnouncementAttachedFile File;

    protected AnnouncementFile(Parcel in) {
        // Passing each class's loader lets readParcelable find that class's CREATOR; the read
        // order mirrors writeToParcel.
        ExternalFile = in.readParcelable(AnnouncementAttachedExternalFile.class.getClassLoader());
        File = in.readParcelable(AnnouncementAttachedFile.class.getClassLoader());
    }

    public AnnouncementFile() {
    }

    public static final Creator<AnnouncementFile> CREATOR = new Creator<AnnouncementFile>() {
        @Override
        public AnnouncementFile createFromParcel(Parcel in) {
            return new AnnouncementFile(in);
        }

        @Override
        public AnnouncementFile[] newArray(int size) {
            return new AnnouncementFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(ExternalFile, i);
        parcel.writeParcelable(File, i);
    }
}
