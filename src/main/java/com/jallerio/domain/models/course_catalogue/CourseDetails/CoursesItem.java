/*
 * Gson model for one course run listed under a course group's Courses key, carrying its dates,
 * status, learner and rater counts and rating.
 */
package com.jallerio.domain.models.course_catalogue.CourseDetails;

import com.google.gson.annotations.SerializedName;

public class CoursesItem {

	/**
	 * Start and end dates stay unparsed strings.
	 */
	@SerializedName("StartDate")
	private String startDate;

	/**
	 * Status is a bare int; an absent key reads as 0.
	 */
	@SerializedName("Status")
	private int status;

	@SerializedName("LearnersCount")
	private int learnersCount;

	/**
	 * Object-typed, as with creditHours: Gson puts a Double, String, map or null here depending on
	 * the JSON, so check the runtime type before casting.
	 */
	@SerializedName("CopiedFromCourseId")
	private Object copiedFromCourseId;

	/**
	 * Filled from the key Rate but exposed only as getRating and setRating, and labelled rating in
	 * toString. Renaming the accessors is safe; changing the key string is not.
	 */
	@SerializedName("Rate")
	private double rate;

	@SerializedName("CreditHours")
	private Object creditHours;

	@SerializedName("NumberOfRaters")
	private int numberOfRaters;

	/**
	 * Id is a primitive int; Gson rejects a non-integer or out-of-range value.
	 */
	@SerializedName("Id")
	private int id;

	@SerializedName("EndDate")
	private String endDate;

	@SerializedName("Name")
	private String name;

	public Object getCopiedFromCourseId(){
		return copiedFromCourseId;
	}

	public Object getCreditHours(){
		return creditHours;
	}

	public String getEndDate(){
		return endDate;
	}

	public int getId(){
		return id;
	}

	public int getLearnersCount(){
		return learnersCount;
	}

	public String getName(){
		return name;
	}

	public int getNumberOfRaters(){
		return numberOfRaters;
	}

	public double getRating(){
		return rate;
	}

	public String getStartDate(){
		return startDate;
	}

	public int getStatus(){
		return status;
	}

	public void setCopiedFromCourseId(Object copiedFromCourseId){
		this.copiedFromCourseId = copiedFromCourseId;
	}

	public void setCreditHours(Object creditHours){
		this.creditHours = creditHours;
	}

	public void setEndDate(String endDate){
		this.endDate = endDate;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setLearnersCount(int learnersCount){
		this.learnersCount = learnersCount;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setNumberOfRaters(int numberOfRaters){
		this.numberOfRaters = numberOfRaters;
	}

	public void setRating(double rating){
		this.rate = rating;
	}

	public void setStartDate(String startDate){
		this.startDate = startDate;
	}

	public void setStatus(int status){
		this.status = status;
	}

	/**
	 * Prints every field, with nested Object values shown through their own toString.
	 */
	@Override
 	public String toString(){
		return 
			"CoursesItem{" + 
			"startDate = '" + startDate + '\'' + 
			",status = '" + status + '\'' + 
			",learnersCount = '" + learnersCount + '\'' +
			",copiedFromCourseId = '" + copiedFromCourseId + '\'' + 
			",rating = '" + rate + '\'' +
			",creditHours = '" + creditHours + '\'' + 
			",numberOfRaters = '" + numberOfRaters + '\'' + 
			",id = '" + id + '\'' + 
			",endDate = '" + endDate + '\'' + 
			",name = '" + name + '\'' + 
			"}";
		}
}
