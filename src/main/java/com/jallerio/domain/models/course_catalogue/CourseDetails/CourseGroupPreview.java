/*
 * Gson model for a course group: group-wide details sit beside a list of course runs
 * (CoursesItem), a list of grade entries (CourseGradesItem) and a shared Instructor. Gson writes
 * the annotated fields directly, so the key strings, not the Java names or setters, decide what
 * gets filled. Keys such as Objectivies must match the reply's spelling exactly. Lists stay null,
 * not empty, when their key is missing, so callers iterating courses or courseGrades need a null
 * check.
 */
package com.jallerio.domain.models.course_catalogue.CourseDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseGroupPreview {

	@SerializedName("Instructor")
	private Instructor instructor;

	/**
	 * Object-typed like about, creditHours, showCreditHours and objectivies: Gson fills it with a
	 * String, Double, Boolean, map or list according to the JSON value, so readers must test the
	 * runtime type before casting.
	 */
	@SerializedName("ErrorMsg")
	private Object errorMsg;

	@SerializedName("Courses")
	private List<CoursesItem> courses;

	@SerializedName("ShowCreditHours")
	private Object showCreditHours;

	/**
	 * Public with no accessor pair, so code reads and writes this field directly; it still appears
	 * in toString.
	 */
	@SerializedName("VideoCoverUrl")
	public
	String videoCoverUrl;

	@SerializedName("Subject")
	private Subject subject;

	@SerializedName("Name")
	private String name;

	@SerializedName("About")
	private Object about;

	/**
	 * Primitive ints, so an absent JoiningType, Type or CompletionCriteria key reads as 0,
	 * indistinguishable from an explicit 0.
	 */
	@SerializedName("JoiningType")
	private int joiningType;

	@SerializedName("CourseImageUrl")
	private String courseImageUrl;

	/**
	 * A boolean primitive: a missing CanRequestJoin key reads as false, the same as an explicit
	 * false.
	 */
	@SerializedName("CanRequestJoin")
	private boolean canRequestJoin;

	@SerializedName("Type")
	private int type;

	@SerializedName("CourseImageId")
	private int courseImageId;

	/**
	 * Count kept as an int; Gson reports a parse error if the reply sends a value with a fraction
	 * or one beyond the int range.
	 */
	@SerializedName("StudentsOnAllRoundsCount")
	private int studentsOnAllRoundsCount;

	@SerializedName("CreditHours")
	private Object creditHours;

	@SerializedName("Id")
	private int id;

	@SerializedName("SubjectId")
	private int subjectId;

	@SerializedName("Objectivies")
	private Object objectivies;

	@SerializedName("CompletionCriteria")
	private int completionCriteria;

	/**
	 * Grade entries in reply order. The getter hands out this same list, so changes made through
	 * it affect this object.
	 */
	@SerializedName("CourseGrades")
	private List<CourseGradesItem> courseGrades;

	public Object getAbout(){
		return about;
	}

	public int getCompletionCriteria() {
		return completionCriteria;
	}

	public List<CourseGradesItem> getCourseGrades() {
		return courseGrades;
	}

	public int getCourseImageId(){
		return courseImageId;
	}

	public String getCourseImageUrl(){
		return courseImageUrl;
	}

	public List<CoursesItem> getCourses(){
		return courses;
	}

	public Object getCreditHours(){
		return creditHours;
	}

	public Object getErrorMsg(){
		return errorMsg;
	}

	public int getId(){
		return id;
	}

	public Instructor getInstructor(){
		return instructor;
	}

	public int getJoiningType(){
		return joiningType;
	}

	public String getName(){
		return name;
	}

	public Object getObjectivies(){
		return objectivies;
	}

	public Object getShowCreditHours(){
		return showCreditHours;
	}

	public int getStudentsOnAllRoundsCount(){
		return studentsOnAllRoundsCount;
	}

	public Subject getSubject(){
		return subject;
	}

	public int getSubjectId(){
		return subjectId;
	}

	public int getType(){
		return type;
	}

	public boolean isCanRequestJoin(){
		return canRequestJoin;
	}

	public void setAbout(Object about){
		this.about = about;
	}

	public void setCanRequestJoin(boolean canRequestJoin){
		this.canRequestJoin = canRequestJoin;
	}

	public void setCompletionCriteria(int completionCriteria) {
		this.completionCriteria = completionCriteria;
	}

	public void setCourseGrades(List<CourseGradesItem> courseGrades) {
		this.courseGrades = courseGrades;
	}

	public void setCourseImageId(int courseImageId){
		this.courseImageId = courseImageId;
	}

	public void setCourseImageUrl(String courseImageUrl){
		this.courseImageUrl = courseImageUrl;
	}

	public void setCourses(List<CoursesItem> courses){
		this.courses = courses;
	}

	public void setCreditHours(Object creditHours){
		this.creditHours = creditHours;
	}

	public void setErrorMsg(Object errorMsg){
		this.errorMsg = errorMsg;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setInstructor(Instructor instructor){
		this.instructor = instructor;
	}

	public void setJoiningType(int joiningType){
		this.joiningType = joiningType;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setObjectivies(Object objectivies){
		this.objectivies = objectivies;
	}

	public void setShowCreditHours(Object showCreditHours){
		this.showCreditHours = showCreditHours;
	}

	public void setStudentsOnAllRoundsCount(int studentsOnAllRoundsCount){
		this.studentsOnAllRoundsCount = studentsOnAllRoundsCount;
	}

	public void setSubject(Subject subject){
		this.subject = subject;
	}

	public void setSubjectId(int subjectId){
		this.subjectId = subjectId;
	}

	public void setType(int type){
		this.type = type;
	}

	/**
	 * Builds a one-line dump, expanding instructor, subject and both lists through their own
	 * toString; null members print as null, and completionCriteria is not part of the output.
	 */
	@Override
 	public String toString(){
		return 
			"CourseGroupPreview{" + 
			"instructor = '" + instructor + '\'' + 
			",errorMsg = '" + errorMsg + '\'' + 
			",courses = '" + courses + '\'' + 
			",showCreditHours = '" + showCreditHours + '\'' + 
			",videoCoverUrl = '" + videoCoverUrl + '\'' +
			",subject = '" + subject + '\'' + 
			",name = '" + name + '\'' + 
			",about = '" + about + '\'' + 
			",joiningType = '" + joiningType + '\'' + 
			",courseImageUrl = '" + courseImageUrl + '\'' + 
			",canRequestJoin = '" + canRequestJoin + '\'' + 
			",type = '" + type + '\'' + 
			",courseImageId = '" + courseImageId + '\'' + 
			",studentsOnAllRoundsCount = '" + studentsOnAllRoundsCount + '\'' + 
			",creditHours = '" + creditHours + '\'' + 
			",id = '" + id + '\'' + 
			",subjectId = '" + subjectId + '\'' + 
			",objectivies = '" + objectivies + '\'' + 
			",courseGrades = '" + courseGrades + '\'' + 
			"}";
		}
}
