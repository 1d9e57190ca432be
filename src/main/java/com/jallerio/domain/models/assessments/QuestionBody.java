/*
 * Holds a question's options list, as Gson maps it from the "options" key, and passes it through a
 * Parcel together with Question. Unlike Body, it writes and reads only this single list.
 */
package com.jallerio.domain.models.assessments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuestionBody implements Parcelable {

    /**
     * to hold multiple-options questions and free-text questions options
     */
    @SerializedName("options")
    @Expose
    private List<Option> options = null;

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public QuestionBody() {
    }

    /**
     * The list is created before readList fills it, so after unparceling options is never null,
     * even if the sender wrote null.
     */
    protected QuestionBody(Parcel in) {
        options = new ArrayList<Option>();
        in.readList(options, Option.class.getClassLoader());
    }

    public static final Creator<QuestionBody> CREATOR = new Creator<QuestionBody>() {
        @Override
        public QuestionBody createFromParcel(Parcel in) {
            return new QuestionBody(in);
        }

        @Override
        public QuestionBody[] newArray(int size) {
            return new QuestionBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(options);
    }
}
