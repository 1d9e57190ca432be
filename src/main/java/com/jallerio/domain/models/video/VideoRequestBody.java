/*
 * Request body sent as JSON, naming a material and its context and optionally giving the current
 * video time.
 */
package com.jallerio.domain.models.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoRequestBody {
    @SerializedName("MaterialId")
    @Expose
    public String materialId;

    @SerializedName("ContextId")
    @Expose
    public String contextId;

    @SerializedName("VideoCurrentTime")
    @Expose
    public String videoCurrentTime;

    /**
     * Takes contextId before materialId, the reverse of the field order. videoCurrentTime stays
     * null, and by default Gson leaves null fields out of the output.
     */
    public VideoRequestBody(String contextId, String materialId) {
        this.materialId = materialId;
        this.contextId = contextId;
    }

    public VideoRequestBody(String contextId, String materialId, String videoCurrentTime) {
        this.materialId = materialId;
        this.contextId = contextId;
        this.videoCurrentTime = videoCurrentTime;
    }
}
