/*
 * Represents a course feedback template with its questions grouped by aspect and its questions
 * outside any aspect. Gson fills it from JSON, and it travels between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and width. The nested lists are rebuilt through the CREATOR of FeedBackAspect and of
 * FeedBackQuestion.
 */
package com.jallerio.domain.models.courseFeedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The type Course feed back.
 */
public class CourseFeedBack implements Parcelable {

    @SerializedName("TemplateId")
    @Expose
    public long templateId;
    @SerializedName("TemplateTitle")
    @Expose
    public String templateTitle;
    @SerializedName("CourseId")
    @Expose
    public String courseId;
    @SerializedName("UserId")
    @Expose
    public int userId;
    @SerializedName("CanRespondToCourseFeedback")
    @Expose
    public boolean canRespondToCourseFeedback;
    @SerializedName("Aspects")
    @Expose
    public List<FeedBackAspect> aspects = null;

    @SerializedName("QuestionsWithoutAspects")
    @Expose
    public List<FeedBackQuestion> questionsWithoutAspects = null;

    /**
     * The JSON key keeps this spelling; renaming the key would stop Gson from filling the field.
     */
    @SerializedName("IsUserReposndedToCourseFeedback")
    @Expose
    public boolean isUserReposndedToCourseFeedback;

    /**
     * Instantiates a new Course feed back.
     */
    public CourseFeedBack() {
    }

    /**
     * Instantiates a new Course feed back.
     *
     * @param in the in
     */
    protected CourseFeedBack(Parcel in) {
        // Reads must mirror writeToParcel step for step; one swapped or missing step shifts every
        // later value.
        templateId = in.readLong();
        templateTitle = in.readString();
        courseId = in.readString();
        userId = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false.
        canRespondToCourseFeedback = in.readByte() != 0;
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        aspects = in.createTypedArrayList(FeedBackAspect.CREATOR);
        questionsWithoutAspects = in.createTypedArrayList(FeedBackQuestion.CREATOR);
        isUserReposndedToCourseFeedback = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(templateId);
        dest.writeString(templateTitle);
        dest.writeString(courseId);
        dest.writeInt(userId);
        dest.writeByte((byte) (canRespondToCourseFeedback ? 1 : 0));
        dest.writeTypedList(aspects);
        dest.writeTypedList(questionsWithoutAspects);
        dest.writeByte((byte) (isUserReposndedToCourseFeedback ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<CourseFeedBack> CREATOR = new Creator<CourseFeedBack>() {
        @Override
        public CourseFeedBack createFromParcel(Parcel in) {
            return new CourseFeedBack(in);
        }

        @Override
        public CourseFeedBack[] newArray(int size) {
            return new CourseFeedBack[size];
        }
    };
}
