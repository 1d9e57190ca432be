/*
 * Holds an image attached to a question, as Gson maps it from JSON, with Parcelable support for
 * passing it along with Question. Of the two Base64 strings, only imageBase64 has SerializedName
 * and Expose annotations; imageBase64Solution has neither and is reached through its own
 * accessors. The parcel carries only id, name, size and contentType, in that order on both sides,
 * so a copy rebuilt from a parcel has both Base64 strings null.
 */
package com.jallerio.domain.models.assessments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

/**
 * this hold data of attached image file to the question
 * which can be solution in picture format
 * or original image for the Practical questions
 */
public class QuestionImageFile implements Parcelable {

    @SerializedName("id")
    @Expose
    @PrimaryKey
    private String id;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The size arrives as a string, not a number, and is passed on unchanged.
     */
    @SerializedName("size")
    @Expose
    private String size;

    @SerializedName("contentType")
    @Expose
    private String contentType;

    @SerializedName("imageBase64")
    @Expose
    private String imageBase64;

    /*This is a separated image Base64 string contains solution image for Practical type question*/
    private String imageBase64Solution;

    public String getContentType() {
        return contentType;
    }

    public String getId() {
        return id;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public String getImageBase64Solution() {
        return imageBase64Solution;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public void setImageBase64Solution(String imageBase64Solution) {
        this.imageBase64Solution = imageBase64Solution;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * Reads the four strings in the order writeToParcel writes them. Neither Base64 field is read,
     * so both stay at their default null.
     */
    protected QuestionImageFile(Parcel in) {
        id = in.readString();
        name = in.readString();
        size = in.readString();
        contentType = in.readString();
    }

    public static final Creator<QuestionImageFile> CREATOR = new Creator<QuestionImageFile>() {
        @Override
        public QuestionImageFile createFromParcel(Parcel in) {
            return new QuestionImageFile(in);
        }

        @Override
        public QuestionImageFile[] newArray(int size) {
            return new QuestionImageFile[size];
        }
    };

    public QuestionImageFile() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same four strings. Adding a field here means reading it at the same position in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(size);
        dest.writeString(contentType);
    }
}
