/*
 * Holds one material's metadata, read from JSON by Gson through the @SerializedName keys and
 * passed between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order, because a Parcel is read back strictly in sequence;
 * only those fields survive the round trip, and the rest come back at their initial values. It
 * inherits downloadProgress from BaseDownloadObject, and haveTimer decides from assessmentTime
 * whether an assessment is timed.
 */
package com.jallerio.domain.models.materials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.download.BaseDownloadObject;

public class Material extends BaseDownloadObject implements Parcelable {
    /**
     * Android calls CREATOR to rebuild single instances and arrays when unparceling; the slots of
     * the array from newArray start as null.
     */
    public static final Creator<Material> CREATOR = new Creator<Material>() {
        @Override
        public Material createFromParcel(Parcel in) {
            return new Material(in);
        }

        @Override
        public Material[] newArray(int size) {
            return new Material[size];
        }
    };
    @Expose
    @SerializedName(value = "materialId")
    public String materialId;
    /**
     * With alternate, Gson reads either "title" or "Title" from a response, but writes only the
     * primary name.
     */
    @Expose
    @SerializedName(value = "title", alternate = {"Title"})
    public String title;
    @Expose
    @SerializedName(value = "description")
    public String description;
    @Expose
    @SerializedName(value = "materialType", alternate = {"TypeShortName"})
    public String materialType;
    @Expose
    @SerializedName(value = "voiceNoteUrl")
    public String voiceNoteUrl;
    @Expose
    @SerializedName(value = "url")
    public String url;
    @Expose
    @SerializedName(value = "downloadUrl")
    public String downloadUrl;
    @Expose
    @SerializedName(value = "fileSize")
    public float fileSize;
    @Expose
    @SerializedName(value = "isMaterialSeenByCurrentUser", alternate = {"IsMaterialSeenByCurrentUser"})
    public boolean isMaterialSeenByCurrentUser;
    @Expose
    @SerializedName(value = "assessmentType")
    public String assessmentType;
    @Expose
    @SerializedName(value = "submissionType")
    public String submissionType;
    @Expose
    @SerializedName(value = "allowLateSubmission")
    public boolean allowLateSubmission;
    @Expose
    @SerializedName(value = "dueDate")
    public String dueDate;
    @Expose
    @SerializedName(value = "submissionStatus")
    public String submissionStatus;
    @Expose
    @SerializedName("assessmentDetails")
    public AssessmentResponse assessment;
    /**
     * Boxed so that a missing or null JSON value stays null; haveTimer treats null as no timer.
     */
    @Expose
    @SerializedName("assessmentTime")
    public Integer assessmentTime;

    public boolean expandable;
    public boolean expand;

    /**
     * Initialised to false, and Gson keeps that value when the key is absent, because the public
     * no-arg constructor runs the field initialisers.
     */
    @Expose
    @SerializedName(value = "isVideoCompleted", alternate = {"IsVideoCompleted"})
    public Boolean isVideoCompleted = false;

    @Expose
    @SerializedName(value = "isAssessmentCompleted", alternate = {"IsAssessmentCompleted"})
    public Boolean isAssessmentCompleted = false;

    @Expose
    @SerializedName(value = "videoCurrentTime")
    public double videoCurrentTime = 0.0;

    @Expose
    @SerializedName(value = "serverDateTime")
    public String serverDateTime;

    public Material() {}

    /**
     * Reads in exactly the order writeToParcel writes; adding a field means inserting its read and
     * its write at matching positions, or every later value is misread.
     */
    protected Material(Parcel in) {
        materialId = in.readString();
        title = in.readString();
        description = in.readString();
        materialType = in.readString();
        voiceNoteUrl = in.readString();
        url = in.readString();
        downloadUrl = in.readString();
        fileSize = in.readFloat();
        // Booleans travel as one byte, where any non-zero value means true.
        isMaterialSeenByCurrentUser = in.readByte() != 0;
        assessmentType = in.readString();
        submissionType = in.readString();
        allowLateSubmission = in.readByte() != 0;
        dueDate = in.readString();
        submissionStatus = in.readString();
        // readValue pairs with writeValue at the same position and restores null as null, so an
        // absent timer stays absent instead of turning into 0.
        assessmentTime = (Integer) in.readValue(Integer.class.getClassLoader());
        expandable = in.readByte() != 0;
        expand = in.readByte() != 0;
        isVideoCompleted = in.readByte() != 0;
        videoCurrentTime = in.readDouble();
    }

    /**
     * Nothing written holds a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(materialId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(materialType);
        dest.writeString(voiceNoteUrl);
        dest.writeString(url);
        dest.writeString(downloadUrl);
        dest.writeFloat(fileSize);
        dest.writeByte((byte) (isMaterialSeenByCurrentUser ? 1 : 0));
        dest.writeString(assessmentType);
        dest.writeString(submissionType);
        dest.writeByte((byte) (allowLateSubmission ? 1 : 0));
        dest.writeString(dueDate);
        dest.writeString(submissionStatus);
        dest.writeValue(assessmentTime);
        dest.writeByte((byte) (expandable ? 1 : 0));
        dest.writeByte((byte) (expand ? 1 : 0));
        // A null isVideoCompleted, for example from a JSON null, is written as false.
        dest.writeByte((byte) (Boolean.TRUE.equals(isVideoCompleted) ? 1 : 0));
        dest.writeDouble(videoCurrentTime);
    }

    /**
     * True only for a positive value: null, 0 or -5 give false, while 30 gives true.
     */
    public boolean haveTimer() {
        return assessmentTime != null && assessmentTime > 0;
    }
}
