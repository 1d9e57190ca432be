/*
 * Holds a space type's numeric id and name, read from the JSON keys "Id" and "Name". Only the name
 * can be read back through a getter. The parcel layout is an int followed by a string. The Parcel
 * constructor and writeToParcel must keep that order, or the id is read from the name's bytes.
 */
package com.jallerio.domain.models.spaces;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable type of a space; read and write order: id, name.
 */
public class SpaceType implements Parcelable {

    @SerializedName("Id")
    private int id;

    @SerializedName("Name")
    private String name;

    protected SpaceType(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public SpaceType() {

    }

    public static final Creator<SpaceType> CREATOR = new Creator<SpaceType>() {
        @Override
        public SpaceType createFromParcel(Parcel in) {
            return new SpaceType(in);
        }

        @Override
        public SpaceType[] newArray(int size) {
            return new SpaceType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    public String getName() {
        return name;
    }
}
