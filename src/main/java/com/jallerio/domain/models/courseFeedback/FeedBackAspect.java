/*
 * Groups feedback questions under one titled aspect. Gson fills it from JSON, and it is parcelled
 * inside CourseFeedBack. It writes id, title, then questions, the same order in which the Parcel
 * constructor reads them.
 */
package com.jallerio.domain.models.courseFeedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Feed back aspect.
 */
public class FeedBackAspect implements Parcelable {

    @SerializedName("Id")
    @Expose
    public int id;
    @SerializedName("Title")
    @Expose
    public String title;
    /**
     * The JSON key is FixedQuestions. The Parcel constructor overwrites this empty default with
     * the list read back, which is null if null was written.
     */
    @SerializedName("FixedQuestions")
    @Expose
    public List<FeedBackQuestion> questions = new ArrayList<>();

    /**
     * Instantiates a new Feed back aspect.
     *
     * @param in the in
     */
    protected FeedBackAspect(Parcel in) {
        id = in.readInt();
        title = in.readString();
        questions = in.createTypedArrayList(FeedBackQuestion.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeTypedList(questions);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<FeedBackAspect> CREATOR = new Creator<FeedBackAspect>() {
        @Override
        public FeedBackAspect createFromParcel(Parcel in) {
            return new FeedBackAspect(in);
        }

        @Override
        public FeedBackAspect[] newArray(int size) {
            return new FeedBackAspect[size];
        }
    };
}
