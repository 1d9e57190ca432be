/*
 * Holds a file's name and url, filled from the JSON keys "name" and "url" and read back only
 * through getters. As a Parcelable it writes name then url, and the Parcel constructor must read
 * them in that same order. Subclasses such as CorrectionFile reuse this layout.
 */
package com.jallerio.domain.models.assessments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A file attached to a question.
 */
public class FileInfo implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("url")
    @Expose
    private String url;

    public FileInfo() {
    }

    /**
     * Protected so that subclasses can rebuild their inherited fields from the same parcel.
     */
    protected FileInfo(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }
}
