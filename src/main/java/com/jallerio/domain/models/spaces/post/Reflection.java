/*
 * Holds the reflection data of a post or comment: an integer state and a nested ReflectionsCount,
 * both read by Gson from the lowercase keys reflectionState and reflectionsCount. As a Parcelable
 * it writes the int and then the nested object, and its Parcel constructor reads them in that same
 * order. PostsList carries it inside its own parcel.
 */
package com.jallerio.domain.models.spaces.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Reflection implements Parcelable {
    @SerializedName("reflectionState")
    private int reflectionState;

    @SerializedName("reflectionsCount")
    private ReflectionsCount reflectionsCount;

    public Reflection() {}

    protected Reflection(Parcel in) {
        reflectionState = in.readInt();
        // Uses ReflectionsCount's class loader so the nested object's CREATOR can be found;
        // ReflectionsCount must itself be Parcelable for writeParcelable to accept it.
        reflectionsCount = in.readParcelable(ReflectionsCount.class.getClassLoader());
    }

    public static final Creator<Reflection> CREATOR = new Creator<Reflection>() {
        @Override
        public Reflection createFromParcel(Parcel in) {
            return new Reflection(in);
        }

        @Override
        public Reflection[] newArray(int size) {
            return new Reflection[size];
        }
    };

    public int getReflectionState() {
        return reflectionState;
    }

    public ReflectionsCount getReflectionsCount() {
        return reflectionsCount;
    }

    public void setReflectionState(int reflectionState) {
        this.reflectionState = reflectionState;
    }

    public void setReflectionsCount(ReflectionsCount reflectionsCount) {
        this.reflectionsCount = reflectionsCount;
    }


    @Override
    public String toString() {
        return "ClassPojo [reflectionState = " + reflectionState + ", reflectionsCount = " + reflectionsCount + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is handed to the nested write unchanged.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(reflectionState);
        parcel.writeParcelable(reflectionsCount, i);
    }
}
