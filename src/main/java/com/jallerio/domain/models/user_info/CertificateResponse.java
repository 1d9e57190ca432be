/*
 * Gson model for a certificates response: a list of entries, each with a course group name and a
 * certification date kept as raw text, plus a flag saying whether certificates are enabled.
 */
package com.jallerio.domain.models.user_info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CertificateResponse {

    @SerializedName("UserCertificates")
    @Expose
    public List<CertificateObject> certificates;

    @SerializedName("IsCertificateEnabled")
    @Expose
    public boolean isCertificateEnabled;

    public class CertificateObject {

        @SerializedName("CourseGroupName")
        @Expose
        public String courseGroupName;

        @SerializedName("CertificationDate")
        @Expose
        public String certificationDate;

    }

}
