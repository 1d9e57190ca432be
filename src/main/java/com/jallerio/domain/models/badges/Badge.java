/*
 * Describes one badge read from JSON by Gson, with public fields for title, image URL, count,
 * points and display details. It implements Parcelable so instances can pass through Android
 * Parcels. writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.jallerio.domain.models.badges;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Badge implements Parcelable {
    @Expose
    @SerializedName("BadgeId")
    public String badgeId;

    @Expose
    @SerializedName("ImageUrl")
    public String imageUrl;

    @Expose
    @SerializedName("Title")
    public String title;

    @Expose
    @SerializedName("Message")
    public String message;

    @Expose
    @SerializedName("Count")
    public int count;

    @Expose
    @SerializedName("LatestDate")
    public String latestDate;

    @Expose
    @SerializedName("IsCustomized")
    public boolean isCustomized;

    @Expose
    @SerializedName("BadgePackName")
    public String badgePackName;

    @Expose
    @SerializedName("Points")
    public int points;

    @Expose
    @SerializedName("Frame")
    public String frame;




    /**
     * Android looks up this static CREATOR field to rebuild Badge objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Badge> CREATOR = new Parcelable.Creator<Badge>() {
        @Override
        public Badge createFromParcel(Parcel source) {
            return new Badge(source);
        }

        @Override
        public Badge[] newArray(int size) {
            return new Badge[size];
        }
    };

    public Badge() {
    }

    /**
     * Reads must follow the exact order of writeToParcel. Adding, removing or reordering a field
     * on only one side shifts every later value.
     */
    protected Badge(Parcel in) {
        this.badgeId = in.readString();
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.message = in.readString();
        this.count = in.readInt();
        this.latestDate = in.readString();
        // The flag travels as a single byte: writeToParcel writes 1 for true and 0 for false, and
        // any nonzero byte reads back as true.
        this.isCustomized = in.readByte() != 0;
        this.badgePackName = in.readString();
        this.points = in.readInt();
        this.frame = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.badgeId);
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeInt(this.count);
        dest.writeString(this.latestDate);
        dest.writeByte(this.isCustomized ? (byte) 1 : (byte) 0);
        dest.writeString(this.badgePackName);
        dest.writeInt(this.points);
        dest.writeString(this.frame);
    }
}
