/*
 * Gson model for one session within a course unit: title, description, an untyped voice note and
 * the session's Material list.
 */
package com.jallerio.domain.models.course_catalogue.CourseDetails;

import com.google.gson.annotations.SerializedName;
import com.jallerio.domain.models.materials.Material;

import java.util.List;

public class SessionsItem {

	@SerializedName("Description")
	private String description;

	/**
	 * CourseUnitId and SessionId arrive as strings, unlike the int ids in sibling models; Gson
	 * will read a JSON number into them as text.
	 */
	@SerializedName("CourseUnitId")
	private String courseUnitId;

	@SerializedName("VoiceNote")
	private Object voiceNote;

	/**
	 * Null when the Materials key is absent; the getter returns this same list.
	 */
	@SerializedName("Materials")
	private List<Material> materials;

	@SerializedName("Title")
	private String title;

	/**
	 * Public with no getter or setter and left out of toString, so code reaches the session id
	 * only through this field.
	 */
	@SerializedName("SessionId")
	public
	String id;

	public String getCourseUnitId() {
		return courseUnitId;
	}

	public String getDescription(){
		return description;
	}

	public List<Material> getMaterials() {
		return materials;
	}

	public String getTitle(){
		return title;
	}

	public Object getVoiceNote(){
		return voiceNote;
	}

	public void setCourseUnitId(String courseUnitId) {
		this.courseUnitId = courseUnitId;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setMaterials(List<Material> materials) {
		this.materials = materials;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public void setVoiceNote(Object voiceNote){
		this.voiceNote = voiceNote;
	}

	@Override
 	public String toString(){
		return 
			"SessionsItem{" + 
			"description = '" + description + '\'' + 
			",courseUnitId = '" + courseUnitId + '\'' + 
			",voiceNote = '" + voiceNote + '\'' + 
			",materials = '" + materials + '\'' +
			",title = '" + title + '\'' + 
			"}";
		}
}
