/*
 * Describes one stored photo as Gson reads it: record and file ids, path, name, size, owner flag,
 * creator and dates. The dates stay the raw strings from the JSON and are not parsed here. When
 * their keys are absent, the int and boolean fields are left at 0 and false, while the strings
 * stay null.
 */
package com.jallerio.domain.models.spaces.photos;

import com.google.gson.annotations.SerializedName;

public class PhotoDetails {
    @SerializedName("AlbumLastModificationDate")
    public String albumLastModificationDate;

    @SerializedName("CreatedBy")
    public String createdBy;

    @SerializedName("CreationDate")
    public String creationDate;

    @SerializedName("PhotoContextTypeId")
    public int photoContextTypeId;

    /**
     * An int, unlike the float Size in PostFileData, so Gson will not bind a fractional or
     * out-of-range JSON number here.
     */
    @SerializedName("Size")
    public int size;

    @SerializedName("FileId")
    public String fileId;

    @SerializedName("Id")
    public String id;

    @SerializedName("IsOwner")
    public boolean isOwner;

    @SerializedName("Path")
    public String path;

    @SerializedName("Name")
    public String name;

    @SerializedName("PhotoContextId")
    public String photoContextId;

    @Override
    public String toString() {
        return
                "PhotoDetails{" +
                        "path = '" + path + '\'' +
                        ",albumLastModificationDate = '" + albumLastModificationDate + '\'' +
                        ",creationDate = '" + creationDate + '\'' +
                        ",photoContextTypeId = '" + photoContextTypeId + '\'' +
                        ",createdBy = '" + createdBy + '\'' +
                        ",photoContextId = '" + photoContextId + '\'' +
                        ",size = '" + size + '\'' +
                        ",fileId = '" + fileId + '\'' +
                        ",id = '" + id + '\'' +
                        ",isOwner = '" + isOwner + '\'' +
                        ",name = '" + name + '\'' +
                        "}";
    }
}
