/*
 * Maps one round's course details from JSON: course names and ids, cover photo, grade, rating,
 * teacher contact data, feature flags and a nested progress object. Gson fills the public fields
 * by the exact key in each SerializedName. The getters and setters read and write the same fields
 * with no extra logic. Missing keys leave objects null, booleans false and numbers zero.
 */
package com.jallerio.domain.models.roundbasicinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoundBasicInfo {

    /**
     * Each SerializedName must match the payload key character for character, including case; a
     * mismatch silently leaves the field at its default.
     */
    @SerializedName("CourseGroupName")
    @Expose
    public String courseGroupName;
    @SerializedName("CourseId")
    @Expose
    public String courseId;
    @SerializedName("CourseName")
    @Expose
    public String courseName;
    /**
     * Read as a float, so a JSON value like 4.5 arrives as 4.5f; with no rating key it stays 0.
     */
    @SerializedName("CourseRating")
    @Expose
    public float courseRating;
    @SerializedName("CoverPhotoId")
    @Expose
    public String coverPhotoId;
    @SerializedName("CoverPhotoUrl")
    @Expose
    public String coverPhotoUrl;
    @SerializedName("Grade")
    @Expose
    public String grade;
    /**
     * Boolean flags here default to false when the key is absent, so a missing flag reads the same
     * as a disabled one.
     */
    @SerializedName("IsArchived")
    @Expose
    public boolean isArchived;
    @SerializedName("IsBadgesEnabled")
    @Expose
    public boolean isBadgesEnabled;
    @SerializedName("IsCertificatesEnabled")
    @Expose
    public boolean isCertificatesEnabled;
    /**
     * learnersCount and numberOfRaters are ints; a fractional JSON number here makes Gson fail the
     * parse rather than round.
     */
    @SerializedName("LearnersCount")
    @Expose
    public int learnersCount;
    @SerializedName("NumberOfRaters")
    @Expose
    public int numberOfRaters;
    @SerializedName("Subject")
    @Expose
    public String subject;
    @SerializedName("TeacherEmail")
    @Expose
    public String teacherEmail;
    @SerializedName("TeacherName")
    @Expose
    public String teacherName;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON. A string gives a String, a
     * number a Double and an object a map, while null stays null. Callers must check the type
     * before use.
     */
    @SerializedName("TeacherProfilePictureUrl")
    @Expose
    public Object teacherProfilePictureUrl;
    @SerializedName("TeacherSkypeId")
    @Expose
    public String teacherSkypeId;
    @SerializedName("Title")
    @Expose
    public String title;

    /**
     * Nested object parsed with UserCourseProgress's own mapping; null when the key is missing or
     * null, so check it before reading progress.
     */
    @SerializedName("UserCourseProgress")
    @Expose
    public UserCourseProgress userCourseProgress;

    /**
     * Has no getter or setter, like courseCompletionCriteria, isEnableEffectivenessLevel2 and
     * userCourseProgress, so code reads these public fields directly.
     */
    @SerializedName("IsCompleteEffectivinessLevel2PreAssessment")
    @Expose
    public boolean isCompleteEffectivinessLevel2PreAssessment;

    /**
     * Stored as a raw int; an absent key reads as 0, which cannot be told apart from a sent 0.
     */
    @SerializedName("CourseCompletionCriteria")
    @Expose
    public int courseCompletionCriteria;

    @SerializedName("IsEnableTakeAttendance")
    @Expose
    public boolean isEnableTakeAttendance;

    @SerializedName("IsGradeBookEnabled")
    @Expose
    public boolean isGradeBookEnabled;

    @SerializedName("IsOriginalRound")
    @Expose
    public boolean isOriginalRound;

    @SerializedName("IsEnableEffectivenessLevel2")
    @Expose
    public boolean isEnableEffectivenessLevel2;

    /**
     * Getters and setters below touch only their own field; the setter names drop the is prefix,
     * so setArchived writes isArchived.
     */
    public String getCourseGroupName() {
        return courseGroupName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public float getCourseRating() {
        return courseRating;
    }

    public String getCoverPhotoId() {
        return coverPhotoId;
    }

    public String getCoverPhotoUrl() {
        return coverPhotoUrl;
    }

    public String getGrade() {
        return grade;
    }

    public boolean isArchived() {
        return isArchived;
    }

    public boolean isBadgesEnabled() {
        return isBadgesEnabled;
    }

    public boolean isCertificatesEnabled() {
        return isCertificatesEnabled;
    }

    public int getLearnersCount() {
        return learnersCount;
    }

    public int getNumberOfRaters() {
        return numberOfRaters;
    }

    public String getSubject() {
        return subject;
    }

    public String getTeacherEmail() {
        return teacherEmail;
    }

    public String getTeacherName() {
        return teacherName;
    }

    /**
     * Returns the raw Object; see the field for which runtime types it can hold.
     */
    public Object getTeacherProfilePictureUrl() {
        return teacherProfilePictureUrl;
    }

    public String getTeacherSkypeId() {
        return teacherSkypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setArchived(boolean archived) {
        isArchived = archived;
    }

    public void setBadgesEnabled(boolean badgesEnabled) {
        isBadgesEnabled = badgesEnabled;
    }

    public void setCertificatesEnabled(boolean certificatesEnabled) {
        isCertificatesEnabled = certificatesEnabled;
    }

    public void setCourseGroupName(String courseGroupName) {
        this.courseGroupName = courseGroupName;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseRating(float courseRating) {
        this.courseRating = courseRating;
    }

    public void setCoverPhotoId(String coverPhotoId) {
        this.coverPhotoId = coverPhotoId;
    }

    public void setCoverPhotoUrl(String coverPhotoUrl) {
        this.coverPhotoUrl = coverPhotoUrl;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setLearnersCount(int learnersCount) {
        this.learnersCount = learnersCount;
    }

    public void setNumberOfRaters(int numberOfRaters) {
        this.numberOfRaters = numberOfRaters;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTeacherEmail(String teacherEmail) {
        this.teacherEmail = teacherEmail;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacherProfilePictureUrl(Object teacherProfilePictureUrl) {
        this.teacherProfilePictureUrl = teacherProfilePictureUrl;
    }

    public void setTeacherSkypeId(String teacherSkypeId) {
        this.teacherSkypeId = teacherSkypeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Plain accessors for the attendance, grade book and original-round flags, with no checks on
     * the values.
     */
    public boolean isEnableTakeAttendance() {
        return isEnableTakeAttendance;
    }

    public void setEnableTakeAttendance(boolean enableTakeAttendance) {
        isEnableTakeAttendance = enableTakeAttendance;
    }

    public boolean isGradeBookEnabled() {
        return isGradeBookEnabled;
    }

    public void setGradeBookEnabled(boolean gradeBookEnabled) {
        isGradeBookEnabled = gradeBookEnabled;
    }

    public boolean isOriginalRound() {
        return isOriginalRound;
    }

    public void setOriginalRound(boolean originalRound) {
        isOriginalRound = originalRound;
    }
}
