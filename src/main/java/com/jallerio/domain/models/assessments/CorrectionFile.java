package com.jallerio.domain.models.assessments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A file the grader attached to a question as its correction.
 */
public class CorrectionFile implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("url")
    @Expose
    private String url;

    public CorrectionFile() {
    }

    protected CorrectionFile(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    public static final Creator<CorrectionFile> CREATOR = new Creator<CorrectionFile>() {
        @Override
        public CorrectionFile createFromParcel(Parcel in) {
            return new CorrectionFile(in);
        }

        @Override
        public CorrectionFile[] newArray(int size) {
            return new CorrectionFile[size];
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
