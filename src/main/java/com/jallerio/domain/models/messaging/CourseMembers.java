/*
 * Groups the students and members lists with a member count, each mapped from its capitalised JSON
 * key; a missing count stays null.
 */
package com.jallerio.domain.models.messaging;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseMembers {
    @SerializedName("Students")
    @Expose
    public List<Member> students;
    @SerializedName("Members")
    @Expose
    public List<Member> members;
    @SerializedName("NumberOfMembers")
    @Expose
    public Integer NumberOfMembers;

}
