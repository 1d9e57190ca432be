/*
 * Holds the single flag that Gson fills from the IsSchoolMember key of a JSON response.
 */
package com.jallerio.domain.models.schools;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IsMemberResponse {

    @SerializedName("IsSchoolMember")
    @Expose
    public boolean IsSchoolMember;

}
