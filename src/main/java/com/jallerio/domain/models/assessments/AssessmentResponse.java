/*
 * Wraps the server's response for one assessment material: the Assessment itself, the current
 * AssessmentTrial, a submission count, the space id and several timing strings. Gson fills it from
 * JSON by the annotated keys and parses the nested assessment and assessmentTrial objects into
 * their own classes. Parcelable support lets the whole tree travel in one Parcel. The constructor
 * and writeToParcel handle the ten fields in matching order and hand the two nested objects to
 * their own Parcelable code.
 */
package com.jallerio.domain.models.assessments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;

public class AssessmentResponse implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("materialId")
    @Expose
    @PrimaryKey
    private String materialId;

    /**
     * Gson matches keys exactly, so the lowercase s in numberofSubmission must stay as written.
     */
    @SerializedName("numberofSubmission")
    @Expose
    private int numberofSubmission;

    /**
     * Carried as an opaque string; this class never inspects it.
     */
    @SerializedName("activityAuthorizationData")
    @Expose
    private String activityAuthorizationData;


    @SerializedName("assessment")
    @Expose
    private Assessment assessment;

    @SerializedName("spaceId")
    @Expose
    private String spaceId;

    @SerializedName("isGroupAssignees")
    @Expose
    private boolean isGroupAssignees;

    @SerializedName("lastModificationDate")
    @Expose
    private String lastModificationDate;

    /**
     * lastModificationDate and serverDateTime both stay raw strings; nothing here parses them.
     */
    @SerializedName("serverDateTime")
    @Expose
    private String serverDateTime;

    @SerializedName("assessmentTrial")
    @Expose
    private AssessmentTrial assessmentTrial;

    public AssessmentResponse() {
    }

    /**
     * Each read must follow writeToParcel's order. The class loaders let readParcelable find the
     * Assessment and AssessmentTrial creators, and a null nested object is read back as null.
     */
    protected AssessmentResponse(Parcel in) {
        title = in.readString();
        materialId = in.readString();
        numberofSubmission = in.readInt();
        activityAuthorizationData = in.readString();
        assessment = in.readParcelable(Assessment.class.getClassLoader());
        spaceId = in.readString();
        isGroupAssignees = in.readByte() != 0;
        lastModificationDate =  in.readString();
        serverDateTime =  in.readString();
        assessmentTrial =  in.readParcelable(AssessmentTrial.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of
     * nulls.
     */
    public static final Creator<AssessmentResponse> CREATOR = new Creator<AssessmentResponse>() {
        @Override
        public AssessmentResponse createFromParcel(Parcel in) {
            return new AssessmentResponse(in);
        }

        @Override
        public AssessmentResponse[] newArray(int size) {
            return new AssessmentResponse[size];
        }
    };

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public int getNumberofSubmission() {
        return numberofSubmission;
    }

    public void setNumberofSubmission(int numberofSubmission) {
        this.numberofSubmission = numberofSubmission;
    }

    public String getActivityAuthorizationData() {
        return activityAuthorizationData;
    }

    public void setActivityAuthorizationData(String activityAuthorizationData) {
        this.activityAuthorizationData = activityAuthorizationData;
    }

    public Assessment getAssessment() {
        return assessment;
    }

    public void setAssessment(Assessment assessment) {
        this.assessment = assessment;
    }

    public boolean isGroupAssignees() {
        return isGroupAssignees;
    }

    public void setGroupAssignees(boolean groupAssignees) {
        isGroupAssignees = groupAssignees;
    }

    public String getLastModificationDate() {
        return lastModificationDate;
    }

    public void setLastModificationDate(String lastModificationDate) {
        this.lastModificationDate = lastModificationDate;
    }

    public String getServerDateTime() {
        return serverDateTime;
    }

    public void setServerDateTime(String serverDateTime) {
        this.serverDateTime = serverDateTime;
    }

    public AssessmentTrial getAssessmentTrial() {
        return assessmentTrial;
    }

    public void setAssessmentTrial(AssessmentTrial assessmentTrial) {
        this.assessmentTrial = assessmentTrial;
    }

    @Override

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable records the nested object's class name before its data, so the reader
        // can locate the matching CREATOR.
        parcel.writeString(title);
        parcel.writeString(materialId);
        parcel.writeInt(numberofSubmission);
        parcel.writeString(activityAuthorizationData);
        parcel.writeParcelable(assessment, i);
        parcel.writeString(spaceId);
        parcel.writeByte((byte) (isGroupAssignees ? 1 : 0));
        parcel.writeString(lastModificationDate);
        parcel.writeString(serverDateTime);
        parcel.writeParcelable(assessmentTrial, i);

    }
}
