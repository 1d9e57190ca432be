/*
 * Holds one album as Gson reads it from JSON, each public field bound to the key named in its
 * @SerializedName; a key missing from the JSON leaves its field at the Java default, null or
 * false. The album's images are PhotoDetails entries, and toString prints each through its own
 * toString.
 */
package com.jallerio.domain.models.spaces.photos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Album {
    /**
     * Typed Object, so Gson stores whatever JSON value arrives here, a string, number, map or
     * list, without needing one fixed shape.
     */
    @SerializedName("LastModifiedDate")
    public Object lastModifiedDate;

    @SerializedName("Type")
    public String type;

    @SerializedName("Description")
    public String description;

    @SerializedName("CreatedBy")
    public Object createdBy;

    @SerializedName("AlbumImages")
    public List<PhotoDetails> albumImages;

    @SerializedName("Id")
    public String id;

    @SerializedName("IsOwner")
    public boolean isOwner;

    @SerializedName("Name")
    public String name;

    @Override
    public String toString() {
        return
                "Album{" +
                        "lastModifiedDate = '" + lastModifiedDate + '\'' +
                        ",type = '" + type + '\'' +
                        ",description = '" + description + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",albumImages = '" + albumImages + '\'' +
                        ",id = '" + id + '\'' +
                        ",isOwner = '" + isOwner + '\'' +
                        ",name = '" + name + '\'' +
                        "}";
    }
}
