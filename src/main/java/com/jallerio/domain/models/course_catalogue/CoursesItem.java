package com.jallerio.domain.models.course_catalogue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The type Courses item.
 */
public class CoursesItem {

    /**
     * Typed as Object because its JSON shape is not fixed here; Gson may yield a string, number,
     * map or list.
     */
    @SerializedName("CourseImageFileId")
    @Expose
    private Object courseImageFileId;

    @SerializedName("Subject")
    @Expose
    private Object subject;

    /**
     * All numeric and boolean fields are boxed, so an absent or null JSON value stays null and
     * unboxing without a check throws.
     */
    @SerializedName("Rate")
    @Expose
    private Double rate;

    @SerializedName("IsRequested")
    @Expose
    private Boolean isRequested;

    @SerializedName("InstructorName")
    @Expose
    private String instructorName;

    @SerializedName("IsPushed")
    @Expose
    private Boolean isPushed;

    @SerializedName("IsMember")
    @Expose
    private Boolean isMember;

    @SerializedName("SubjectName")
    @Expose
    private String subjectName;

    @SerializedName("SubjectId")
    @Expose
    private Integer subjectId;

    @SerializedName("InstructorId")
    @Expose
    private Integer instructorId;

    @SerializedName("VideoUrl")
    @Expose
    private String videoUrl;

    @SerializedName("Type")
    @Expose
    private Integer type;

    @SerializedName("Id")
    @Expose
    private Integer id;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("ParentId")
    @Expose
    private Integer parentId;

    @SerializedName("LearnersCount")
    @Expose
    private Integer learnersCount;

    @SerializedName("JoiningType")
    @Expose
    private Integer joiningType;

    @SerializedName("CourseImageId")
    @Expose
    private Integer courseImageId;

    @SerializedName("CourseImageUrl")
    @Expose
    private String courseImageUrl;

    @SerializedName("FullCourseImageUrl")
    @Expose
    private String fullCourseImageUrl;

    /**
     * Elements are untyped Object; callers must check each element's runtime type before use.
     */
    @SerializedName("AuthorsNames")
    @Expose
    private List<Object> authorsNames = null;

    /**
     * Gets authors names.
     *
     * @return the authors names
     */
    public List<Object> getAuthorsNames() {
        return authorsNames;
    }

    /**
     * Gets course image file id.
     *
     * @return the course image file id
     */
    public Object getCourseImageFileId() {
        return courseImageFileId;
    }

    /**
     * Gets course image id.
     *
     * @return the course image id
     */
    public Integer getCourseImageId() {
        return courseImageId;
    }

    /**
     * Gets course image url.
     *
     * @return the course image url
     */
    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    /**
     * Gets full course image url.
     *
     * @return the full course image url
     */
    public String getFullCourseImageUrl() {
        return fullCourseImageUrl;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * Gets instructor id.
     *
     * @return the instructor id
     */
    public Integer getInstructorId() {
        return instructorId;
    }

    /**
     * Gets instructor name.
     *
     * @return the instructor name
     */
    public String getInstructorName() {
        return instructorName;
    }

    /**
     * Gets is member.
     *
     * @return the is member
     */
    public Boolean getIsMember() {
        return isMember;
    }

    /**
     * Gets is pushed.
     *
     * @return the is pushed
     */
    public Boolean getIsPushed() {
        return isPushed;
    }

    /**
     * Gets is requested.
     *
     * @return the is requested
     */
    public Boolean getIsRequested() {
        return isRequested;
    }

    /**
     * Gets joining type.
     *
     * @return the joining type
     */
    public Integer getJoiningType() {
        return joiningType;
    }

    /**
     * Gets learners count.
     *
     * @return the learners count
     */
    public Integer getLearnersCount() {
        return learnersCount;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets parent id.
     *
     * @return the parent id
     */
    public Integer getParentId() {
        return parentId;
    }

    /**
     * Gets rate.
     *
     * @return the rate
     */
    public Double getRate() {
        return rate;
    }

    /**
     * Gets subject.
     *
     * @return the subject
     */
    public Object getSubject() {
        return subject;
    }

    /**
     * Gets subject id.
     *
     * @return the subject id
     */
    public Integer getSubjectId() {
        return subjectId;
    }

    /**
     * Gets subject name.
     *
     * @return the subject name
     */
    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public Integer getType() {
        return type;
    }

    /**
     * Gets video url.
     *
     * @return the video url
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Sets authors names.
     *
     * @param authorsNames the authors names
     */
    public void setAuthorsNames(List<Object> authorsNames) {
        this.authorsNames = authorsNames;
    }

    /**
     * Sets course image file id.
     *
     * @param courseImageFileId the course image file id
     */
    public void setCourseImageFileId(Object courseImageFileId) {
        this.courseImageFileId = courseImageFileId;
    }

    /**
     * Sets course image id.
     *
     * @param courseImageId the course image id
     */
    public void setCourseImageId(Integer courseImageId) {
        this.courseImageId = courseImageId;
    }

    /**
     * Sets course image url.
     *
     * @param courseImageUrl the course image url
     */
    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
    }

    /**
     * Sets full course image url.
     *
     * @param fullCourseImageUrl the full course image url
     */
    public void setFullCourseImageUrl(String fullCourseImageUrl) {
        this.fullCourseImageUrl = fullCourseImageUrl;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Sets instructor id.
     *
     * @param instructorId the instructor id
     */
    public void setInstructorId(Integer instructorId) {
        this.instructorId = instructorId;
    }

    /**
     * Sets instructor name.
     *
     * @param instructorName the instructor name
     */
    public void setInstructorName(String instructorName) {
        this.instructorName = instructorName;
    }

    /**
     * Sets is member.
     *
     * @param isMember the is member
     */
    public void setIsMember(Boolean isMember) {
        this.isMember = isMember;
    }

    /**
     * Sets is pushed.
     *
     * @param isPushed the is pushed
     */
    public void setIsPushed(Boolean isPushed) {
        this.isPushed = isPushed;
    }

    /**
     * Sets is requested.
     *
     * @param isRequested the is requested
     */
    public void setIsRequested(Boolean isRequested) {
        this.isRequested = isRequested;
    }

    /**
     * Sets joining type.
     *
     * @param joiningType the joining type
     */
    public void setJoiningType(Integer joiningType) {
        this.joiningType = joiningType;
    }

    /**
     * Sets learners count.
     *
     * @param learnersCount the learners count
     */
    public void setLearnersCount(Integer learnersCount) {
        this.learnersCount = learnersCount;
    }

    /**
     * Sets name.
     *
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets parent id.
     *
     * @param parentId the parent id
     */
    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    /**
     * Sets rate.
     *
     * @param rate the rate
     */
    public void setRate(Double rate) {
        this.rate = rate;
    }

    /**
     * Sets subject.
     *
     * @param subject the subject
     */
    public void setSubject(Object subject) {
        this.subject = subject;
    }

    /**
     * Sets subject id.
     *
     * @param subjectId the subject id
     */
    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Sets subject name.
     *
     * @param subjectName the subject name
     */
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Sets video url.
     *
     * @param videoUrl the video url
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Returns Object's default text (class name and hash), not the field values.
     */
    @Override
    public String toString() {
        return
                super.toString();
    }
}
