/*
 * Carries one key and value pair, read from the JSON keys "Key" and "Value". Both fields are
 * public and have no getters. As a Parcelable the pair is written key first, then value. The
 * Parcel constructor must read them in that same order.
 */
package com.jallerio.domain.models.office_mix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One form field of an LTI launch, posted under its key by the launch page.
 */
public class Field implements Parcelable {

    @SerializedName("Key")
    @Expose
    public String key;
    @SerializedName("Value")
    @Expose
    public String value;

    public Field() {
    }

    /**
     * Reads in writeToParcel's order; swapping either side would swap key and value.
     */
    protected Field(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Creator<Field> CREATOR = new Creator<Field>() {
        @Override
        public Field createFromParcel(Parcel in) {
            return new Field(in);
        }

        @Override
        public Field[] newArray(int size) {
            return new Field[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }
}
