/*
 * Gson model for one grade entry listed under a course group's CourseGrades key. Gson fills the
 * fields straight from the annotated keys without calling the setters, so the accessors only
 * matter to code that reads or builds entries by hand.
 */
package com.jallerio.domain.models.course_catalogue.CourseDetails;

import com.google.gson.annotations.SerializedName;

public class CourseGradesItem {

	/**
	 * Typed as Object, so Gson stores whatever JSON value arrives: a number becomes a Double, text
	 * a String, an object a map, and null stays null. Callers must check the type before casting.
	 */
	@SerializedName("ContextId")
	private Object contextId;

	@SerializedName("ContextTypeId")
	private int contextTypeId;

	@SerializedName("ExternalId")
	private Object externalId;

	@SerializedName("Id")
	private int id;

	@SerializedName("InstituteTypeId")
	private int instituteTypeId;

	/**
	 * Primitive, so an absent IsActive key reads as false rather than null.
	 */
	@SerializedName("IsActive")
	private boolean isActive;

	@SerializedName("Name")
	private String name;

	/**
	 * Primitive int, so an absent Order key leaves 0.
	 */
	@SerializedName("Order")
	private int order;

	@SerializedName("TranslationKey")
	private String translationKey;

	@SerializedName("UniqueIdentifier")
	private String uniqueIdentifier;

	public Object getContextId(){
		return contextId;
	}

	public int getContextTypeId(){
		return contextTypeId;
	}

	public Object getExternalId(){
		return externalId;
	}

	public int getId(){
		return id;
	}

	public int getInstituteTypeId(){
		return instituteTypeId;
	}

	public String getName(){
		return name;
	}

	public int getOrder(){
		return order;
	}

	public String getTranslationKey(){
		return translationKey;
	}

	public String getUniqueIdentifier(){
		return uniqueIdentifier;
	}

	public boolean isIsActive(){
		return isActive;
	}

	public void setContextId(Object contextId){
		this.contextId = contextId;
	}

	public void setContextTypeId(int contextTypeId){
		this.contextTypeId = contextTypeId;
	}

	public void setExternalId(Object externalId){
		this.externalId = externalId;
	}

	public void setId(int id){
		this.id = id;
	}

	public void setInstituteTypeId(int instituteTypeId){
		this.instituteTypeId = instituteTypeId;
	}

	public void setIsActive(boolean isActive){
		this.isActive = isActive;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setOrder(int order){
		this.order = order;
	}

	public void setTranslationKey(String translationKey){
		this.translationKey = translationKey;
	}

	public void setUniqueIdentifier(String uniqueIdentifier){
		this.uniqueIdentifier = uniqueIdentifier;
	}

	/**
	 * Prints every field, with the Object-typed ids shown through their own toString, so a numeric
	 * id parsed by Gson appears as a Double such as 12.0.
	 */
	@Override
 	public String toString(){
		return 
			"CourseGradesItem{" + 
			"order = '" + order + '\'' + 
			",uniqueIdentifier = '" + uniqueIdentifier + '\'' + 
			",contextTypeId = '" + contextTypeId + '\'' + 
			",isActive = '" + isActive + '\'' + 
			",externalId = '" + externalId + '\'' + 
			",contextId = '" + contextId + '\'' + 
			",id = '" + id + '\'' + 
			",instituteTypeId = '" + instituteTypeId + '\'' + 
			",name = '" + name + '\'' + 
			",translationKey = '" + translationKey + '\'' + 
			"}";
		}
}
