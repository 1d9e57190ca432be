/*
 * Holds the two option lists of a question as Gson maps them from JSON, and lets Question carry
 * them through a Parcel. writeToParcel writes options then fixedOptions, and the Parcel
 * constructor must read them back in that same order, since the parcel stores no field names.
 */
package com.jallerio.domain.models.assessments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Body implements Parcelable {

    /**
     * to hold multiple-options questions and free-text questions options
     */
    @SerializedName("options")
    @Expose
    private List<Option> options = null;
    /**
     * to hold fill-in-the-blanks questions
     */
    @SerializedName("fixedOptions")
    @Expose
    private List<Option> fixedOptions = null;

    public List<Option> getFixedOptions() {
        return fixedOptions;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setFixedOptions(List<Option> fixedOptions) {
        this.fixedOptions = fixedOptions;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }


    /**
     * Each field gets a new empty list before readList fills it, so after unparceling both fields
     * are lists even when the sender had them null. readList uses Option's class loader to rebuild
     * each element.
     */
    protected Body(Parcel in) {
        options = new ArrayList<Option>();
        in.readList(options, Option.class.getClassLoader());
        fixedOptions = new ArrayList<Option>();
        in.readList(fixedOptions, Option.class.getClassLoader());

    }

    public static final Creator<Body> CREATOR = new Creator<Body>() {
        @Override
        public Body createFromParcel(Parcel in) {
            return new Body(in);
        }

        @Override
        public Body[] newArray(int size) {
            return new Body[size];
        }
    };

    public Body() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(options);
        dest.writeList(fixedOptions);
    }
}
