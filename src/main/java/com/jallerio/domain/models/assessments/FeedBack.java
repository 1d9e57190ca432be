/*
 * Carries a text plus the details of an attached file (URL, name and size), filled by Gson from
 * JSON and passed between components as a Parcelable. The Parcel constructor reads txt, fileUrl,
 * fileName and fileSize in the same order writeToParcel writes them, so any new field must go at
 * the same position in both.
 */
package com.jallerio.domain.models.assessments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedBack implements Parcelable {

    @SerializedName("txt")
    @Expose
    private String txt;
    @SerializedName("fileUrl")
    @Expose
    private String fileUrl;

    @SerializedName("fileName")
    @Expose
    private String fileName;
    /**
     * Being a primitive float, it stays 0 when the JSON leaves it out.
     */
    @SerializedName("fileSize")
    @Expose
    private float fileSize;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public float getFileSize() {
        return fileSize;
    }

    public void setFileSize(float fileSize) {
        this.fileSize = fileSize;
    }





    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }


    public FeedBack() {

    }

    /**
     * Strings written as null come back as null, and the float is read last to match its write
     * position.
     */
    protected FeedBack(Parcel in) {
        txt = in.readString();
        fileUrl = in.readString();
        fileName = in.readString();
        fileSize = in.readFloat();
    }

    public static final Creator<FeedBack> CREATOR = new Creator<FeedBack>() {
        @Override
        public FeedBack createFromParcel(Parcel in) {
            return new FeedBack(in);
        }

        @Override
        public FeedBack[] newArray(int size) {
            return new FeedBack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(txt);
        dest.writeString(fileUrl);
        dest.writeString(fileName);
        dest.writeFloat(fileSize);
    }

}
