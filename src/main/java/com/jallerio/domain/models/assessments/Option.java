/*
 * Carries an option title from the JSON key "title" together with two answer fields that the
 * screen sets: selected and indexSelected. All three go into the parcel in a fixed order: title,
 * then selected as a single byte, then indexSelected. The Parcel constructor must read them in
 * that order. Only title carries @SerializedName and @Expose.
 */
package com.jallerio.domain.models.assessments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One option of a question. selected and indexSelected are answer state kept on the screen:
 * indexSelected is the question option a matching row points to.
 */
public class Option implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Set by the screen rather than read from any JSON key, so a newly made option starts with
     * false.
     */
    private boolean selected;

    /**
     * Starts at 0 until the screen sets it, so 0 cannot be told apart from the first option.
     */
    private int indexSelected;

    public Option() {
    }

    protected Option(Parcel in) {
        title = in.readString();
        selected = in.readByte() != 0;
        indexSelected = in.readInt();
    }

    public static final Creator<Option> CREATOR = new Creator<Option>() {
        @Override
        public Option createFromParcel(Parcel in) {
            return new Option(in);
        }

        @Override
        public Option[] newArray(int size) {
            return new Option[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIndexSelected() {
        return indexSelected;
    }

    public void setIndexSelected(int indexSelected) {
        this.indexSelected = indexSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // A Parcel has no boolean write here, so true is stored as 1 and false as 0. The
        // constructor treats any nonzero byte as true.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(indexSelected);
    }
}
