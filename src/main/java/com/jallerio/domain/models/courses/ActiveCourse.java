/*
 * Models one active course that is read from JSON through Gson and passed between Android
 * components as a Parcelable. The parcel constructor and writeToParcel form a pair that must read
 * and write the same fields in the same order and encoding, and CREATOR hands each incoming parcel
 * to that constructor. Nullable Integer fields travel as a presence byte followed by the int, and
 * nullable Boolean fields as one byte that holds three states. The remaining members are getters
 * and setters without checks.
 */
package com.jallerio.domain.models.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveCourse implements android.os.Parcelable {
    @Expose
    @SerializedName("courseId")
    private Integer courseId;
    @Expose
    @SerializedName("courseGroupName")
    private String courseGroupName;
    @Expose
    @SerializedName("subjectName")
    private String subjectName;
    /**
     * Boxed Integer, so an absent JSON key or an explicit null stays null rather than 0; the
     * parcel code keeps that null through a presence byte.
     */
    @Expose
    @SerializedName("totalNumberOfActivities")
    public Integer totalNumberOfActivities;
    @Expose
    @SerializedName("numberOfSubmittedActivities")
    public Integer numberOfSubmittedActivities;
    @Expose
    @SerializedName("courseName")
    private String courseName;
    @Expose
    @SerializedName("startDate")
    private String startDate;
    @Expose
    @SerializedName("endDate")
    private String endDate;
    @Expose
    @SerializedName("courseType")
    private Integer courseType;
    @Expose
    @SerializedName("courseImage")
    private String courseImage;
    @Expose
    @SerializedName("isFinalAssessment")
    private Boolean isFinalAssessment;
    @Expose
    @SerializedName("isMissedFinalAssessment")
    private Boolean isMissedFinalAssessment;
    @Expose
    @SerializedName("completionCriteria")
    public Integer completionCriteria;
    /**
     * Primitive int, so a missing JSON key leaves it at 0, and it is parcelled without a presence
     * byte.
     */
    @Expose
    @SerializedName("totalNumberOfVideos")
    public int totalNumberOfVideos;
    @Expose
    @SerializedName("numberOfCompletedVideos")
    public int numberOfCompletedVideos;

    /**
     * Gson reads either videoCoverUrl or VideoUrl into this field, with the later key winning if
     * both appear, but writes it back only under videoCoverUrl.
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
    public static final Creator<ActiveCourse> CREATOR = new Creator<ActiveCourse>() {
        @Override
        public ActiveCourse createFromParcel(android.os.Parcel in) {
            return new ActiveCourse(in);
        }

        @Override
        public ActiveCourse[] newArray(int size) {
            return new ActiveCourse[size];
        }
    };

    /**
     * Reads fields in the exact order writeToParcel wrote them; reordering either side shifts
     * every later read and scrambles the rebuilt object.
     */
    protected ActiveCourse(android.os.Parcel in) {
        // A zero presence byte means the writer saw null and wrote no int, so nothing more is read
        // for this field.
        if (in.readByte() == 0) {
            totalNumberOfActivities = null;
        } else {
            totalNumberOfActivities = in.readInt();
        }
        if (in.readByte() == 0) {
            numberOfSubmittedActivities = null;
        } else {
            numberOfSubmittedActivities = in.readInt();
        }
        byte tmpIsFinalAssessment = in.readByte();
        // Byte 0 maps to null, 1 to true and any other value to false; e.g. a stored false was
        // written as 2, which is neither 0 nor 1, so it reads back as false.
        isFinalAssessment = tmpIsFinalAssessment == 0 ? null : tmpIsFinalAssessment == 1;
        byte tmpIsMissedFinalAssessment = in.readByte();
        isMissedFinalAssessment = tmpIsMissedFinalAssessment == 0 ? null : tmpIsMissedFinalAssessment == 1;
        if (in.readByte() == 0) {
            courseId = null;
        } else {
            courseId = in.readInt();
        }
        // readString returns null wherever writeString was given null, so these four strings need
        // no presence byte.
        courseGroupName = in.readString();
        courseName = in.readString();
        startDate = in.readString();
        courseImage = in.readString();
        if (in.readByte() == 0) {
            courseType = null;
        } else {
            courseType = in.readInt();
        }
        if (in.readByte() == 0) {
            completionCriteria = null;
        } else {
            completionCriteria = in.readInt();
        }
        // Both video counters are primitive ints and come last, with no presence bytes.
        totalNumberOfVideos = in.readInt();
        numberOfCompletedVideos = in.readInt();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Writes a lone 0 for null, or 1 followed by the value; e.g. 12 activities become the byte
        // 1 and then the int 12.
        if (totalNumberOfActivities == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(totalNumberOfActivities);
        }
        if (numberOfSubmittedActivities == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(numberOfSubmittedActivities);
        }
        // Encodes three states in one byte and uses 2 rather than 0 for false, so that 0 is left
        // to mean null.
        dest.writeByte((byte) (isFinalAssessment == null ? 0 : isFinalAssessment ? 1 : 2));
        dest.writeByte((byte) (isMissedFinalAssessment == null ? 0 : isMissedFinalAssessment ? 1 : 2));
        if (courseId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(courseId);
        }
        dest.writeString(courseGroupName);
        dest.writeString(courseName);
        dest.writeString(startDate);
        dest.writeString(courseImage);
        if (courseType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(courseType);
        }
        if (completionCriteria == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(completionCriteria);
        }
        dest.writeInt(totalNumberOfVideos);
        dest.writeInt(numberOfCompletedVideos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getCompletionCriteria() {
        return completionCriteria;
    }

    public String getCourseGroupName() {
        return courseGroupName;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public String getCourseName() {
        return courseName;
    }

    public Integer getCourseType() {
        return courseType;
    }

    public String getEndDate() {
        return endDate;
    }

    public Boolean getIsFinalAssessment() {
        return isFinalAssessment;
    }

    public Boolean getIsMissedFinalAssessment() {
        return isMissedFinalAssessment;
    }

    /**
     * Autoboxes the primitive field, so the result is never null even though the return type
     * allows it.
     */
    public Integer getNumberOfCompletedVideos() {
        return numberOfCompletedVideos;
    }

    public Integer getNumberOfSubmittedActivities() {
        return numberOfSubmittedActivities;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public Integer getTotalNumberOfActivities() {
        return totalNumberOfActivities;
    }

    public Integer getTotalNumberOfVideos() {
        return totalNumberOfVideos;
    }

    public void setCompletionCriteria(Integer completionCriteria) {
        this.completionCriteria = completionCriteria;
    }

    public void setCourseGroupName(String courseGroupName) {
        this.courseGroupName = courseGroupName;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseType(Integer courseType) {
        this.courseType = courseType;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsFinalAssessment(Boolean isFinalAssessment) {
        this.isFinalAssessment = isFinalAssessment;
    }

    public void setIsMissedFinalAssessment(Boolean isMissedFinalAssessment) {
        this.isMissedFinalAssessment = isMissedFinalAssessment;
    }

    /**
     * Unboxes into a primitive field, so passing null throws NullPointerException.
     */
    public void setNumberOfCompletedVideos(Integer numberOfCompletedVideos) {
        this.numberOfCompletedVideos = numberOfCompletedVideos;
    }

    public void setNumberOfSubmittedActivities(Integer numberOfSubmittedActivities) {
        this.numberOfSubmittedActivities = numberOfSubmittedActivities;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTotalNumberOfActivities(Integer totalNumberOfActivities) {
        this.totalNumberOfActivities = totalNumberOfActivities;
    }

    public void setTotalNumberOfVideos(Integer totalNumberOfVideos) {
        this.totalNumberOfVideos = totalNumberOfVideos;
    }
}
