/*
 * Holds one unit preview parsed from JSON, with its sessions as a nested list, plus one list that
 * is held only in memory.
 */
package com.jallerio.domain.models.course_catalogue.CourseDetails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UnitsPreviewItem {

	@SerializedName("CreationDate")
	private String creationDate;

	@SerializedName("Id")
	private String id;

	@SerializedName("Sessions")
	private List<SessionsItem> sessions;

	@SerializedName("Title")
	private String title;

	/**
	 * Gson skips transient fields by default, so this list is never read from or written to JSON
	 * and starts empty from its initializer; Java serialization skips it too.
	 */
	public transient ArrayList<Integer> expandedChildren = new ArrayList<>();

	public String getCreationDate(){
		return creationDate;
	}

	public String getId(){
		return id;
	}

	public List<SessionsItem> getSessions(){
		return sessions;
	}

	public String getTitle(){
		return title;
	}

	public void setCreationDate(String creationDate){
		this.creationDate = creationDate;
	}

	public void setId(String id){
		this.id = id;
	}

	public void setSessions(List<SessionsItem> sessions){
		this.sessions = sessions;
	}

	public void setTitle(String title){
		this.title = title;
	}

	@Override
	public String toString(){
		return 
				"UnitsPreviewItem{" +
						"creationDate = '" + creationDate + '\'' + 
						",sessions = '" + sessions + '\'' + 
						",title = '" + title + '\'' + 
						",id = '" + id + '\'' + 
						"}";

	}

}
