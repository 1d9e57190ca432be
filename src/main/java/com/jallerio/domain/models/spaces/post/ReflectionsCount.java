/*
 * Holds two reflection tallies that Gson reads from JSON and that Android passes between
 * components as a Parcelable. Gson fills the private fields by their serialized names. The Parcel
 * constructor and writeToParcel copy the same two ints in the same order.
 */
package com.jallerio.domain.models.spaces.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReflectionsCount implements Parcelable
{

    @SerializedName("Useful")
    private int Useful;

    @SerializedName("ExtremelyUseful")
    private int ExtremelyUseful;

    public ReflectionsCount() {
    }

    /**
     * Reads Useful and then ExtremelyUseful, matching the order writeToParcel uses. Swapping
     * either side would swap the two counts after a round trip.
     */
    protected ReflectionsCount(Parcel in) {
        Useful = in.readInt();
        ExtremelyUseful = in.readInt();
    }

    public static final Creator<ReflectionsCount> CREATOR = new Creator<ReflectionsCount>() {
        @Override
        public ReflectionsCount createFromParcel(Parcel in) {
            return new ReflectionsCount(in);
        }

        @Override
        public ReflectionsCount[] newArray(int size) {
            return new ReflectionsCount[size];
        }
    };

    public int getExtremelyUseful ()
    {
        return ExtremelyUseful;
    }

    public void setExtremelyUseful (int ExtremelyUseful)
    {
        this.ExtremelyUseful = ExtremelyUseful;
    }

    public int getUseful ()
    {
        return Useful;
    }

    public void setUseful (int Useful)
    {
        this.Useful = Useful;
    }

    @Override
    public String toString()
    {
        // The label text is fixed and does not name this class.
        return "ClassPojo [Useful = "+Useful+", ExtremelyUseful = "+ExtremelyUseful+"]";
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only two ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Useful);
        dest.writeInt(ExtremelyUseful);
    }
}
