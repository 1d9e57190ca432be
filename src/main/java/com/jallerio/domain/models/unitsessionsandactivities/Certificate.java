/*
 * Holds a certificate's name and date. Gson reads them, and they are parcelled as two strings in
 * the same order both ways.
 */
package com.jallerio.domain.models.unitsessionsandactivities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Certificate implements Parcelable {

    @SerializedName("Name")
    @Expose
    public String name;
    /**
     * Gson accepts either CertificateDate or CertificationDate for this field and writes
     * CertificateDate when serialising. If both keys appear, the later one in the JSON wins.
     */
    @SerializedName(value="CertificateDate",alternate = {"CertificationDate"})
    @Expose
    public String date;

    public Certificate() {
    }

    /**
     * Reads name before date, in the order writeToParcel writes them.
     */
    protected Certificate(Parcel in) {
        name = in.readString();
        date = in.readString();
    }

    public static final Creator<Certificate> CREATOR = new Creator<Certificate>() {
        @Override
        public Certificate createFromParcel(Parcel in) {
            return new Certificate(in);
        }

        @Override
        public Certificate[] newArray(int size) {
            return new Certificate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(date);
    }
}
