/*
 * Groups a learner's course activities into five lists by state, plus two summary strings. Gson
 * fills the fields from JSON, and Android passes the object between components as a Parcelable.
 * The Parcel constructor reads back exactly what writeToParcel writes, in the same order: the five
 * lists, then the graded count, then the next due date. Each list element is a CourseActivity,
 * which parcels itself.
 */
package com.jallerio.domain.models.unitsessionsandactivities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Activities implements Parcelable
{

    @SerializedName("UpcomingActivities")
    @Expose
    public ArrayList<CourseActivity> upcomingActivities = null;
    @SerializedName("OpenDateActivities")
    @Expose
    public ArrayList<CourseActivity> openDateActivities = null;
    @SerializedName("SubmittedOnTimeActivities")
    @Expose
    public ArrayList<CourseActivity> submittedOnTimeActivities = null;
    @SerializedName("SubmittedLateActivities")
    @Expose
    public ArrayList<CourseActivity> submittedLateActivities = null;
    @SerializedName("MissedActivities")
    @Expose
    public ArrayList<CourseActivity> missedActivities = null;
    @SerializedName("NumberOfGradedActivities")
    @Expose
    public String numberOfGradedActivities;
    @SerializedName("NextUpcomingActivityDueDate")
    @Expose
    public String nextUpcomingActivityDueDate;

    public Activities() {
    }

    /**
     * Each list is created before readList because readList appends into an existing list. A list
     * that was written as null therefore comes back empty, not null.
     */
    protected Activities(Parcel in) {
        upcomingActivities = new ArrayList<>();
        // Passing CourseActivity's class loader lets the parcel find that class when it rebuilds
        // each element.
        in.readList(upcomingActivities, CourseActivity.class.getClassLoader());
        openDateActivities = new ArrayList<>();
        in.readList(openDateActivities,CourseActivity.class.getClassLoader());
        submittedOnTimeActivities = new ArrayList<>();
        in.readList(submittedOnTimeActivities,CourseActivity.class.getClassLoader());
        submittedLateActivities = new ArrayList<>();
        in.readList(submittedLateActivities,CourseActivity.class.getClassLoader());
        missedActivities = new ArrayList<>();
        in.readList(missedActivities,CourseActivity.class.getClassLoader());
        // The two strings come after all five lists. Reading them at any other point would shift
        // every later value.
        numberOfGradedActivities = in.readString();
        nextUpcomingActivityDueDate = in.readString();
    }

    public static final Creator<Activities> CREATOR = new Creator<Activities>() {
        @Override
        public Activities createFromParcel(Parcel in) {
            return new Activities(in);
        }

        @Override
        public Activities[] newArray(int size) {
            return new Activities[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(upcomingActivities);
        dest.writeList(openDateActivities);
        dest.writeList(submittedOnTimeActivities);
        dest.writeList(submittedLateActivities);
        dest.writeList(missedActivities);
        dest.writeString(numberOfGradedActivities);
        dest.writeString(nextUpcomingActivityDueDate);
    }
}
