/*
 * Holds one feedback question and the user's reply: an optional selected option, an optional rate
 * and free text. Gson fills it from JSON. When it parcels itself, each nullable number is guarded
 * by a presence byte.
 */
package com.jallerio.domain.models.courseFeedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedBackQuestion implements Parcelable {

    @SerializedName("Id")
    @Expose
    public int id;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("AspectId")
    @Expose
    public int aspectId;
    @SerializedName("Index")
    @Expose
    public int index;

    /**
     * Boxed, so null (nothing selected) stays distinct from an option id of 0.
     */
    @SerializedName("SelectedOptionId")
    @Expose
    public Integer selectedOptionId;
    @SerializedName("Answer")
    @Expose
    public String answer;

    @SerializedName("Rate")
    @Expose
    public Double rate;

    @SerializedName("Type")
    @Expose
    public int type;

    /**
     * Instantiates a new Feed back question.
     *
     * @param in the in
     */
    protected FeedBackQuestion(Parcel in) {
        id = in.readInt();
        title = in.readString();
        aspectId = in.readInt();
        index = in.readInt();
        // Type is read here, before the nullable fields, because writeToParcel writes it at this
        // point rather than in declaration order.
        type = in.readInt();
        // A 0 byte means the value was null and nothing else follows; a 1 byte means an int
        // follows.
        if (in.readByte() == 0) {
            selectedOptionId = null;
        } else {
            selectedOptionId = in.readInt();
        }
        if (in.readByte() == 0) {
            rate = null;
        } else {
            rate = in.readDouble();
        }
        answer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(aspectId);
        dest.writeInt(index);
        dest.writeInt(type);
        // For example, selectedOptionId 7 writes byte 1 then int 7, while null writes only byte 0.
        if (selectedOptionId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(selectedOptionId);
        }
        // Same presence scheme: rate 4.5 writes byte 1 then double 4.5, while null writes only
        // byte 0.
        if (rate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(rate);
        }
        dest.writeString(answer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constant CREATOR.
     */
    public static final Creator<FeedBackQuestion> CREATOR = new Creator<FeedBackQuestion>() {
        @Override
        public FeedBackQuestion createFromParcel(Parcel in) {
            return new FeedBackQuestion(in);
        }

        @Override
        public FeedBackQuestion[] newArray(int size) {
            return new FeedBackQuestion[size];
        }
    };
}
