/*
 * Gson request body with two string fields, serialized under the JSON keys
 * imageBase64Representation and imageName; @Expose keeps them when exposed-only serialization is
 * configured.
 */
package com.jallerio.domain.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditProfilePictureRequest {

    @Expose
    @SerializedName("imageBase64Representation")
    public String imageBase64Representation;

    @Expose
    @SerializedName("imageName")
    public String imageName;
}
