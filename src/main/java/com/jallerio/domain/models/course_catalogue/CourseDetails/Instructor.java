/*
 * Gson model for an instructor as embedded in course and course group previews: id, full name,
 * small profile picture URL, active flag and an untyped rounds value.
 */
package com.jallerio.domain.models.course_catalogue.CourseDetails;

import com.google.gson.annotations.SerializedName;

public class Instructor {

	/**
	 * Object-typed, so Gson stores the JSON value as a list, map, number, string or null; callers
	 * must inspect its type before use.
	 */
	@SerializedName("InstructorRounds")
	private Object instructorRounds;

	/**
	 * Primitive: an absent IsActive key reads as false.
	 */
	@SerializedName("IsActive")
	private boolean isActive;

	@SerializedName("FullName")
	private String fullName;

	/**
	 * Kept as the raw URL string; nothing here loads or checks it.
	 */
	@SerializedName("ProfilePictureUrlSmall")
	private String profilePictureUrlSmall;

	@SerializedName("Id")
	private int id;

	public String getFullName(){
		return fullName;
	}

	public int getId(){
		return id;
	}

	public Object getInstructorRounds(){
		return instructorRounds;
	}

	public String getProfilePictureUrlSmall(){
		return profilePictureUrlSmall;
	}

	public boolean isIsActive(){
		return isActive;
	}

	public void setFullName(String fullName){
		this.fullName = fullName;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setInstructorRounds(Object instructorRounds){
		this.instructorRounds = instructorRounds;
	}

	public void setIsActive(boolean isActive){
		this.isActive = isActive;
	}

	public void setProfilePictureUrlSmall(String profilePictureUrlSmall){
		this.profilePictureUrlSmall = profilePictureUrlSmall;
	}

	@Override
 	public String toString(){
		return 
			"Instructor{" + 
			"instructorRounds = '" + instructorRounds + '\'' + 
			",isActive = '" + isActive + '\'' + 
			",fullName = '" + fullName + '\'' + 
			",profilePictureUrlSmall = '" + profilePictureUrlSmall + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
