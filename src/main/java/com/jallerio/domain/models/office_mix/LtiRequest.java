/*
 * Holds an action, a signature and a list of Field entries. Gson fills them from the JSON keys
 * shown, and the class can pass between Android components as a Parcelable. The parcel constructor
 * reads values in the same order that writeToParcel writes them.
 */
package com.jallerio.domain.models.office_mix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LtiRequest implements Parcelable {

    @SerializedName("Action")
    @Expose
    public String action;
    @SerializedName("Signature")
    @Expose
    public String signature;
    @SerializedName("Fields")
    @Expose
    public List<Field> fields = null;

    public LtiRequest() {

    }

    /**
     * Reads must follow writeToParcel's order exactly, action then signature then fields, or
     * values land in the wrong members.
     */
    protected LtiRequest(Parcel in) {
        this.action = in.readString();
        this.signature = in.readString();
        fields = in.createTypedArrayList(Field.CREATOR);


    }

    public static final Creator<LtiRequest> CREATOR = new Creator<LtiRequest>() {
        @Override
        public LtiRequest createFromParcel(Parcel in) {
            return new LtiRequest(in);
        }

        @Override
        public LtiRequest[] newArray(int size) {
            return new LtiRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.action);
        dest.writeString(this.signature);
        dest.writeTypedList(fields);
    }

}
