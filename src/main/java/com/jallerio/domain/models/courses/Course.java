/*
 * Models a course with progress counts and grades that is either filled from JSON through Gson or
 * built directly, and is passed between Android components as a Parcelable. Its parcel constructor
 * and writeToParcel handle all twelve fields in one shared order.
 */
package com.jallerio.domain.models.courses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Course implements Parcelable {
    @Expose
    @SerializedName("courseId")
    public int courseId;
    @Expose
    @SerializedName("courseGroupName")
    public String courseGroupName;
    @Expose
    @SerializedName("totalNumberOfActivities")
    public int totalNumberOfActivities;
    @Expose
    @SerializedName("numberOfSubmittedActivities")
    public int numberOfSubmittedActivities;
    @Expose
    @SerializedName("courseName")
    public String courseName;
    @Expose
    @SerializedName("startDate")
    public String startDate;
    @Expose
    @SerializedName("endDate")
    public String endDate;
    @Expose
    @SerializedName("courseType")
    public int courseType;
    @Expose
    @SerializedName("courseImage")
    public String courseImage;
    /**
     * Grades are kept as strings here, so they are parcelled with writeString, and a null survives
     * a round trip without a marker.
     */
    @Expose
    @SerializedName("totalGrade")
    public String totalGrade;
    @Expose
    @SerializedName("totalStudentGrade")
    public String totalStudentGrade;
    @Expose
    @SerializedName("isPassed")
    public boolean isPassed;

    /**
     * Field order must match writeToParcel exactly: the two activity counts come first, then the
     * course id.
     */
    protected Course(Parcel in) {
        totalNumberOfActivities = in.readInt();
        numberOfSubmittedActivities = in.readInt();
        courseId = in.readInt();
        courseGroupName = in.readString();
        courseName = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        courseType = in.readInt();
        courseImage = in.readString();
        totalGrade = in.readString();
        totalStudentGrade = in.readString();
        isPassed = in.readByte() != 0;
    }

    public static final Creator<Course> CREATOR = new Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel in) {
            return new Course(in);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    /**
     * Leaves the ints at 0, the strings null and isPassed false; Gson can use this constructor
     * when deserializing.
     */
    public Course() {
    }

    /**
     * Sets only the id and group name; e.g. new Course(5, "A") has courseId 5, courseGroupName
     * "A", and every other field at its default.
     */
    public Course(int id, String groupName) {
        courseId = id;
        courseGroupName = groupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalNumberOfActivities);
        dest.writeInt(numberOfSubmittedActivities);
        dest.writeInt(courseId);
        dest.writeString(courseGroupName);
        dest.writeString(courseName);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeInt(courseType);
        dest.writeString(courseImage);
        dest.writeString(totalGrade);
        dest.writeString(totalStudentGrade);
        // isPassed goes last as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        dest.writeByte((byte) (isPassed ? 1 : 0));
    }
}
