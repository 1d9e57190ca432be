/*
 * Wraps the paragraphPhrase string of a question's text body, filled by Gson from JSON and
 * parcelled with Question. Only this one string crosses the parcel, written with writeString and
 * read with readString.
 */
package com.jallerio.domain.models.assessments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionTextBody implements Parcelable {

    @SerializedName("paragraphPhrase")
    @Expose
    private String paragraphPhrase;

    public String getParagraphPhrase() {
        return paragraphPhrase;
    }

    public void setParagraphPhrase(String paragraphPhrase) {
        this.paragraphPhrase = paragraphPhrase;
    }


    public QuestionTextBody() {
    }

    /**
     * readString returns null for a string that was written as null, so an absent phrase stays
     * absent after unparceling.
     */
    protected QuestionTextBody(Parcel in) {
        paragraphPhrase = in.readString();
    }

    public static final Creator<QuestionTextBody> CREATOR = new Creator<QuestionTextBody>() {
        @Override
        public QuestionTextBody createFromParcel(Parcel in) {
            return new QuestionTextBody(in);
        }

        @Override
        public QuestionTextBody[] newArray(int size) {
            return new QuestionTextBody[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paragraphPhrase);
    }
}
