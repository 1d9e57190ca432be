package com.jallerio.domain.models.course_catalogue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The type Course catalogue response.
 */
public class CourseCatalogueResponse {

    /**
     * Holds one page of courses; HasMoreCourses says whether to ask for more.
     */
    @SerializedName("Courses")
    @Expose
    private List<CoursesItem> courses;

    /**
     * Primitive, so a missing Count reads as 0.
     */
    @SerializedName("Count")
    @Expose
    private int count;

    @SerializedName("HasMoreCourses")
    @Expose
    private boolean hasMoreCourses;

    /**
     * Gets count.
     *
     * @return the count
     */
    public int getCount() {
        return count;
    }

    /**
     * Gets courses.
     *
     * @return the courses
     */
    public List<CoursesItem> getCourses() {
        return courses;
    }

    /**
     * Is has more courses boolean.
     *
     * @return the boolean
     */
    public boolean isHasMoreCourses() {
        return hasMoreCourses;
    }

    /**
     * Sets count.
     *
     * @param count the count
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Sets courses.
     *
     * @param courses the courses
     */
    public void setCourses(List<CoursesItem> courses) {
        this.courses = courses;
    }

    /**
     * Sets has more courses.
     *
     * @param hasMoreCourses the has more courses
     */
    public void setHasMoreCourses(boolean hasMoreCourses) {
        this.hasMoreCourses = hasMoreCourses;
    }

    @Override
    public String toString() {
        // Prints the list through its own toString, so each CoursesItem shows as its default
        // object text.
        return
                "CourseCatalogueResponse{" +
                        "courses = '" + courses + '\'' +
                        ",count = '" + count + '\'' +
                        ",hasMoreCourses = '" + hasMoreCourses + '\'' +
                        "}";
    }
}
