/*
 * Holds one attempt at an assessment as parsed by Gson. Through the alternate names, each key is
 * accepted either in camelCase or with a leading capital. Only Gson and the Parcel constructor set
 * the fields, since the class offers getters alone. Its parcel format puts a presence byte in
 * front of the nullable id.
 */
package com.jallerio.domain.models.assessments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssessmentTrial implements Parcelable {

    @SerializedName(value = "id", alternate = "Id")
    @Expose
    private Long id;

    @SerializedName(value = "inProgress", alternate = "InProgress")
    @Expose
    private boolean inProgress;

    @SerializedName(value = "creationTime", alternate = "CreationTime")
    @Expose
    private String creationTime;

    @SerializedName(value = "serverDateTime", alternate = "ServerDateTime")
    @Expose
    private String serverDateTime;

    public AssessmentTrial() {
    }

    protected AssessmentTrial(Parcel in) {
        // Presence byte: 0 means null, and anything else means a long follows. For example, id 42
        // is written as byte 1 followed by 42 and reads back as 42, while a null id writes only
        // byte 0 and reads back as null.
        id = in.readByte() == 0 ? null : in.readLong();
        inProgress = in.readByte() != 0;
        creationTime = in.readString();
        serverDateTime = in.readString();
    }

    public static final Creator<AssessmentTrial> CREATOR = new Creator<AssessmentTrial>() {
        @Override
        public AssessmentTrial createFromParcel(Parcel in) {
            return new AssessmentTrial(in);
        }

        @Override
        public AssessmentTrial[] newArray(int size) {
            return new AssessmentTrial[size];
        }
    };

    public Long getId() {
        return id;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getServerDateTime() {
        return serverDateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(id);
        }
        // inProgress travels as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (inProgress ? 1 : 0));
        parcel.writeString(creationTime);
        parcel.writeString(serverDateTime);
    }

}
