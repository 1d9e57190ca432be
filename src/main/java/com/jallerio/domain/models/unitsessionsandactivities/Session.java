/*
 * Represents one session of a unit: its schedule, assessment counts, lock state and study
 * materials. Gson reads it, and Android passes it between components as a Parcelable. The parcel
 * format starts with id and ends with unitId, unitName and the materials list, even though unitId
 * and unitName are declared first. materials has no Gson annotation, starts as an empty list, and
 * is carried through the parcel as a list of Material elements.
 */
package com.jallerio.domain.models.unitsessionsandactivities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jallerio.domain.models.materials.Material;

import java.util.ArrayList;

public class Session implements Parcelable
{

    @SerializedName("UnitId")
    @Expose
    public String unitId;
    @SerializedName("UnitName")
    @Expose
    public String unitName;


    @SerializedName("Id")
    @Expose
    public String id;
    @SerializedName("IsActive")
    @Expose
    public boolean isActive;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("Date")
    @Expose
    public String date;
    @SerializedName("Duration")
    @Expose
    public int duration;
    @SerializedName("NumberOfAssessments")
    @Expose
    public int numberOfAssessments;
    @SerializedName("NumberOfSubmittedAssessments")
    @Expose
    public int numberOfSubmittedAssessments;
    @SerializedName("CreationDate")
    @Expose
    public String creationDate;
    @SerializedName("IsEnabled")
    @Expose
    public boolean isEnabled;
    /**
     * This JSON key is camelCase, unlike the capitalised keys of the other fields.
     */
    @SerializedName("voiceNoteUrl")
    @Expose
    public String voiceNoteUrl;
    @SerializedName("SessionLockStatus")
    @Expose
    public int sessionLockStatus;

    /**
     * Initialised here so the Parcel constructor can call readList on it directly. If null was
     * written for the list, it comes back empty rather than null.
     */
    public ArrayList<Material> materials = new ArrayList<>();


    /**
     * The read order mirrors writeToParcel field by field: id, isActive, title, and so on up to
     * materials. Both sides must change together.
     */
    protected Session(Parcel in) {
        id = in.readString();
        isActive = in.readByte() != 0;
        title = in.readString();
        description = in.readString();
        date = in.readString();
        duration = in.readInt();
        numberOfAssessments = in.readInt();
        numberOfSubmittedAssessments = in.readInt();
        creationDate = in.readString();
        isEnabled = in.readByte() != 0;
        voiceNoteUrl = in.readString();
        sessionLockStatus = in.readInt();
        unitId = in.readString();
        unitName = in.readString();
        // Passing Material's class loader lets readList load that class when it rebuilds each
        // element.
        in.readList(materials, Material.class.getClassLoader());
    }

    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };

    /**
     * Gives Gson and other callers a no-argument constructor, since the only other constructor
     * takes a Parcel.
     */
    public Session() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Writes each boolean as one byte, 1 or 0, to match the non-zero test used when reading.
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(date);
        dest.writeInt(duration);
        dest.writeInt(numberOfAssessments);
        dest.writeInt(numberOfSubmittedAssessments);
        dest.writeString(creationDate);
        dest.writeByte((byte) (isEnabled ? 1 : 0));
        dest.writeString(voiceNoteUrl);
        dest.writeInt(sessionLockStatus);
        dest.writeString(unitId);
        dest.writeString(unitName);
        dest.writeList(materials);
    }
}
