/*
 * Models one finished course, including its grades and a pass flag, that is read from JSON through
 * Gson and passed between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must stay in step, reading and writing the same fields in the same order. Most
 * fields are primitives, so booleans travel as plain 1 or 0 bytes, and only the two Double grades
 * can carry null across the parcel. The remaining members are getters and setters without checks.
 */
package com.jallerio.domain.models.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompletedCourse implements android.os.Parcelable {
    @Expose
    @SerializedName("courseId")
    private int courseId;
    @Expose
    @SerializedName("courseGroupName")
    private String courseGroupName;
    @Expose
    @SerializedName("subjectName")
    public String subjectName;
    @Expose
    @SerializedName("totalNumberOfActivities")
    public int totalNumberOfActivities;
    /**
     * Boxed Double, so a grade missing from the JSON stays null instead of 0.0.
     */
    @Expose
    @SerializedName("totalGrade")
    public Double totalGrade;
    @Expose
    @SerializedName("totalStudentGrade")
    public Double totalStudentGrade;
    @Expose
    @SerializedName("isPassed")
    public boolean isPassed;
    @Expose
    @SerializedName("courseName")
    private String courseName;
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    /**
     * Primitive int, so an absent or null JSON value leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName("courseType")
    private int courseType;
    @Expose
    @SerializedName("courseImage")
    public String courseImage;
    @Expose
    @SerializedName("isFinalAssessment")
    private boolean isFinalAssessment;
    @Expose
    @SerializedName("isMissedFinalAssessment")
    private boolean isMissedFinalAssessment;
    @Expose
    @SerializedName("completionCriteria")
    public int completionCriteria;
    @Expose
    @SerializedName("totalNumberOfVideos")
    public int totalNumberOfVideos;
    @Expose
    @SerializedName("numberOfCompletedVideos")
    public int numberOfCompletedVideos;

    /**
     * Accepts either key when reading, with the later one winning, but Gson writes only
     * videoCoverUrl.
     */
    @Expose
    @SerializedName(value = "videoCoverUrl", alternate = "VideoUrl")
    public String videoUrl;

    @Expose
    @SerializedName("courseGroupId")
    public long courseGroupId;

    /**
     * Android uses this static CREATOR to rebuild instances from a parcel and to allocate typed
     * arrays.
     */
    public static final Creator<CompletedCourse> CREATOR = new Creator<CompletedCourse>() {
        @Override
        public CompletedCourse createFromParcel(android.os.Parcel in) {
            return new CompletedCourse(in);
        }

        @Override
        public CompletedCourse[] newArray(int size) {
            return new CompletedCourse[size];
        }
    };

    /**
     * Must mirror writeToParcel field for field; e.g. moving endDate ahead of startDate on only
     * one side would swap the two dates on every round trip.
     */
    protected CompletedCourse(android.os.Parcel in) {
        totalNumberOfActivities = in.readInt();
        // Reads a tagged value, so a null written earlier comes back as null.
        totalGrade = (Double) in.readValue(Double.class.getClassLoader());
        totalStudentGrade = (Double) in.readValue(Double.class.getClassLoader());
        // Any nonzero byte reads as true, which matches the 1 written for true and the 0 written
        // for false.
        isPassed = in.readByte() != 0;
        isFinalAssessment = in.readByte() != 0;
        isMissedFinalAssessment = in.readByte() != 0;
        courseId = in.readInt();
        courseGroupName = in.readString();
        courseName = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        courseType = in.readInt();
        courseImage = in.readString();
        subjectName = in.readString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(totalNumberOfActivities);
        // Writes totalGrade as a tagged value, so a null grade is preserved.
        dest.writeValue(totalGrade);
        // Same rule: a null totalStudentGrade is preserved.
        dest.writeValue(totalStudentGrade);
        // These booleans are primitives, so two states fit in 1 or 0 with no null marker.
        dest.writeByte((byte) (isPassed ? 1 : 0));
        dest.writeByte((byte) (isFinalAssessment ? 1 : 0));
        dest.writeByte((byte) (isMissedFinalAssessment ? 1 : 0));
        dest.writeInt(courseId);
        // writeString accepts null and readString returns it as null, so the strings need no extra
        // marker.
        dest.writeString(courseGroupName);
        dest.writeString(courseName);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeInt(courseType);
        dest.writeString(courseImage);
        dest.writeString(subjectName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static accessor returning the same CREATOR instance that Android looks up by field.
     */
    public static Creator<CompletedCourse> getCREATOR() {
        return CREATOR;
    }

    public String getCourseGroupName() {
        return courseGroupName;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseType() {
        return courseType;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * May return null when the JSON omitted the grade or when a null was parcelled.
     */
    public Double getTotalGrade() {
        return totalGrade;
    }

    public int getTotalNumberOfActivities() {
        return totalNumberOfActivities;
    }

    public Double getTotalStudentGrade() {
        return totalStudentGrade;
    }

    /**
     * The getter and setter names drop the field's "is" prefix, so the setter for this flag is
     * setFinalAssessment.
     */
    public boolean isFinalAssessment() {
        return isFinalAssessment;
    }

    public boolean isMissedFinalAssessment() {
        return isMissedFinalAssessment;
    }

    public boolean isPassed() {
        return isPassed;
    }

    public void setCourseGroupName(String courseGroupName) {
        this.courseGroupName = courseGroupName;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFinalAssessment(boolean finalAssessment) {
        isFinalAssessment = finalAssessment;
    }

    public void setMissedFinalAssessment(boolean missedFinalAssessment) {
        isMissedFinalAssessment = missedFinalAssessment;
    }

    public void setPassed(boolean passed) {
        isPassed = passed;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTotalGrade(Double totalGrade) {
        this.totalGrade = totalGrade;
    }

    public void setTotalNumberOfActivities(int totalNumberOfActivities) {
        this.totalNumberOfActivities = totalNumberOfActivities;
    }

    public void setTotalStudentGrade(Double totalStudentGrade) {
        this.totalStudentGrade = totalStudentGrade;
    }
}
