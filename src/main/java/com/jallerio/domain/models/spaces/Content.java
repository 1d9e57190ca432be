/*
 * Carries the details of one file or link as Gson reads them from JSON. These are its sources
 * (src, minifiedSrc, downloadUrl, playUrl, Url), file id, name, size and content type.
 * SpaceMaterial.contentObj builds one by parsing its own content string.
 */
package com.jallerio.domain.models.spaces;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {

    @Expose
    @SerializedName("src")
    public String src;
    @Expose
    @SerializedName("minifiedSrc")
    public String minifiedSrc;
    @Expose
    @SerializedName("fileId")
    public String fileId;
    @Expose
    @SerializedName("fileName")
    public String fileName;
    @Expose
    @SerializedName("fileSize")
    public float fileSize;
    @Expose
    @SerializedName("downloadUrl")
    public String downloadUrl;
    @Expose
    @SerializedName("playUrl")
    public String playUrl;
    @Expose
    @SerializedName("fileContentType")
    public String fileContentType;
    @Expose
    @SerializedName("isImageMediaType")
    public String isImageMediaType;
    /**
     * Mapped from the capitalised key Url, unlike the lower-case keys above, so a lower-case url
     * key would leave it null.
     */
    @Expose
    @SerializedName("Url")
    public String url;
}
