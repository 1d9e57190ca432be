/*
 * Describes one assessment activity: its scores, due date, submission status, learner and session
 * details, and final-assessment flags. Gson fills these from capitalised keys. The Parcel
 * constructor and writeToParcel handle the same nineteen fields in the same order. sectionTitle
 * has no Gson annotations, so it is not mapped from any of the capitalised keys, but it is still
 * carried through the parcel.
 */
package com.jallerio.domain.models.unitsessionsandactivities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CourseActivity implements Parcelable {

    @SerializedName("AssessmentId")
    @Expose
    public String assessmentId;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Description")
    @Expose
    public String description;
    /**
     * The scores are doubles, so fractional values survive both parsing and parcelling.
     */
    @SerializedName("TotalScore")
    @Expose
    public double totalScore;
    @SerializedName("PassingScore")
    @Expose
    public double passingScore;
    @SerializedName("Type")
    @Expose
    public String type;
    @SerializedName("PracticeType")
    @Expose
    public String practiceType;
    @SerializedName("DueDate")
    @Expose
    public String dueDate;
    @SerializedName("AllowLateSubmission")
    @Expose
    public boolean allowLateSubmission;
    @SerializedName("LearnerSubmissionStatus")
    @Expose
    public String learnerSubmissionStatus;
    @SerializedName("LearnerScore")
    @Expose
    public double learnerScore;
    @SerializedName("SessionTitle")
    @Expose
    public String sessionTitle;
    @SerializedName("SessionDate")
    @Expose
    public String sessionDate;
    @SerializedName("LearnerId")
    @Expose
    public int learnerId;
    @SerializedName("IsGraded")
    @Expose
    public boolean isGraded;
    @SerializedName("SessionLockStatus")
    @Expose
    public int sessionLockStatus;
    @SerializedName("IsFinalAssessment")
    @Expose
    public boolean isFinalAssessment;
    /**
     * Unlike the other fields, this name starts with a capital letter, so other code must refer to
     * it as IsFinalAssessmentLocked.
     */
    @SerializedName("IsFinalAssessmentLocked")
    @Expose
    public boolean IsFinalAssessmentLocked;

    /**
     * Defaults to an empty string rather than null. A parcel round trip keeps whatever value was
     * last set.
     */
    public String sectionTitle="";

    public CourseActivity() {
    }

    /**
     * Must stay in step with writeToParcel. Each read consumes the next typed slot, so skipping a
     * field, or reading a double where an int was written, misaligns every later field.
     */
    protected CourseActivity(Parcel in) {
        assessmentId = in.readString();
        title = in.readString();
        description = in.readString();
        totalScore = in.readDouble();
        passingScore = in.readDouble();
        type = in.readString();
        practiceType = in.readString();
        dueDate = in.readString();
        // Booleans travel as one byte each, and any non-zero byte reads back as true.
        allowLateSubmission = in.readByte() != 0;
        learnerSubmissionStatus = in.readString();
        learnerScore = in.readDouble();
        sessionTitle = in.readString();
        sessionDate = in.readString();
        learnerId = in.readInt();
        isGraded = in.readByte() != 0;
        sessionLockStatus = in.readInt();
        isFinalAssessment = in.readByte() != 0;
        IsFinalAssessmentLocked = in.readByte() != 0;
        sectionTitle = in.readString();
    }

    public static final Creator<CourseActivity> CREATOR = new Creator<CourseActivity>() {
        @Override
        public CourseActivity createFromParcel(Parcel in) {
            return new CourseActivity(in);
        }

        @Override
        public CourseActivity[] newArray(int size) {
            return new CourseActivity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(assessmentId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeDouble(totalScore);
        dest.writeDouble(passingScore);
        dest.writeString(type);
        dest.writeString(practiceType);
        dest.writeString(dueDate);
        // Writes 1 or 0, which the non-zero test in the Parcel constructor turns back into the
        // same boolean.
        dest.writeByte((byte) (allowLateSubmission ? 1 : 0));
        dest.writeString(learnerSubmissionStatus);
        dest.writeDouble(learnerScore);
        dest.writeString(sessionTitle);
        dest.writeString(sessionDate);
        dest.writeInt(learnerId);
        dest.writeByte((byte) (isGraded ? 1 : 0));
        dest.writeInt(sessionLockStatus);
        dest.writeByte((byte) (isFinalAssessment ? 1 : 0));
        dest.writeByte((byte) (IsFinalAssessmentLocked ? 1 : 0));
        dest.writeString(sectionTitle);
    }
}
