/*
 * Holds the server's reply to a request to join a course. It covers whether the user was added to
 * a course group, whether a request was recorded, validity, and error details. It offers plain
 * getters and setters and a toString that prints the fields. Gson maps each field from the JSON
 * key named in its annotation.
 */
package com.jallerio.domain.models.course_catalogue;

import com.google.gson.annotations.SerializedName;

public class RequestToJoinCourseResponse {
    @SerializedName("AddedToCourseGroup")
    private boolean addedToCourseGroup;

    @SerializedName("CourseId")
    private int courseId;

    @SerializedName("IsRequested")
    private boolean isRequested;

    /**
     * Left null when the JSON has no ErrorMsg key.
     */
    @SerializedName("ErrorMsg")
    private String errorMsg;

    @SerializedName("IsCertified")
    private boolean isCertified;

    /**
     * Primitive int, so a missing CourseGroupId reads as 0 rather than null.
     */
    @SerializedName("CourseGroupId")
    private int courseGroupId;

    @SerializedName("CourseGroupName")
    private String courseGroupName;

    /**
     * Typed Object, so Gson stores whatever JSON arrives here: a string, a number as Double, a map
     * for an object, or null.
     */
    @SerializedName("ErrorCode")
    private Object errorCode;

    @SerializedName("RoleCategory")
    private String roleCategory;

    @SerializedName("IsValid")
    private boolean isValid;

    @SerializedName("CanJoinMultipleRounds")
    private boolean canJoinMultipleRounds;

    public boolean isAddedToCourseGroup() {
        return addedToCourseGroup;
    }

    public void setAddedToCourseGroup(boolean addedToCourseGroup) {
        this.addedToCourseGroup = addedToCourseGroup;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    /**
     * The getter name carries is twice because the field name itself starts with is.
     */
    public boolean isIsRequested() {
        return isRequested;
    }

    public void setIsRequested(boolean isRequested) {
        this.isRequested = isRequested;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isIsCertified() {
        return isCertified;
    }

    public void setIsCertified(boolean isCertified) {
        this.isCertified = isCertified;
    }

    public int getCourseGroupId() {
        return courseGroupId;
    }

    public void setCourseGroupId(int courseGroupId) {
        this.courseGroupId = courseGroupId;
    }

    public String getCourseGroupName() {
        return courseGroupName;
    }

    public void setCourseGroupName(String courseGroupName) {
        this.courseGroupName = courseGroupName;
    }

    /**
     * Check the runtime type of the returned value before casting it.
     */
    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public String getRoleCategory() {
        return roleCategory;
    }

    public void setRoleCategory(String roleCategory) {
        this.roleCategory = roleCategory;
    }

    public boolean isIsValid() {
        return isValid;
    }

    public void setIsValid(boolean isValid) {
        this.isValid = isValid;
    }

    public boolean isCanJoinMultipleRounds() {
        return canJoinMultipleRounds;
    }

    public void setCanJoinMultipleRounds(boolean canJoinMultipleRounds) {
        this.canJoinMultipleRounds = canJoinMultipleRounds;
    }

    @Override
    public String toString() {
        // Prints each field wrapped in single quotes; for example, courseId 5 appears as ,courseId
        // = '5'.
        return
                "RequestToJoinCourseResponse{" +
                        "addedToCourseGroup = '" + addedToCourseGroup + '\'' +
                        ",courseId = '" + courseId + '\'' +
                        ",isRequested = '" + isRequested + '\'' +
                        ",errorMsg = '" + errorMsg + '\'' +
                        ",isCertified = '" + isCertified + '\'' +
                        ",courseGroupId = '" + courseGroupId + '\'' +
                        ",courseGroupName = '" + courseGroupName + '\'' +
                        ",errorCode = '" + errorCode + '\'' +
                        ",roleCategory = '" + roleCategory + '\'' +
                        ",isValid = '" + isValid + '\'' +
                        "}";
    }
}
