/*
 * Pairs an album with one photo's details and an integer type, all read by Gson from the keys
 * named in @SerializedName; toString prints the nested Album and PhotoDetails through their own
 * toString.
 */
package com.jallerio.domain.models.spaces.photos;

import com.google.gson.annotations.SerializedName;

public class Photo {
    @SerializedName("Type")
    public int type;

    @SerializedName("Album")
    public Album album;

    @SerializedName("Photo")
    public PhotoDetails photo;

    @Override
    public String toString() {
        return
                "Photo{" +
                        "type = '" + type + '\'' +
                        ",album = '" + album + '\'' +
                        ",photo = '" + photo + '\'' +
                        "}";
    }
}
