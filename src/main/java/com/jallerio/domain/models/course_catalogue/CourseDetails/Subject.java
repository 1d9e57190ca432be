/*
 * Maps one subject record from JSON with PascalCase keys onto Java fields through Gson's
 * SerializedName, and exposes each field through a plain getter and setter pair. Nothing here
 * validates, converts or derives a value, so whatever the JSON holds is stored as it is, including
 * null for the reference fields.
 */
package com.jallerio.domain.models.course_catalogue.CourseDetails;

import com.google.gson.annotations.SerializedName;

public class Subject {

	/**
	 * Typed as Object, so Gson keeps whatever JSON value arrives: by default a JSON number becomes
	 * a Double, a string a String, an object a map, and null stays null.
	 */
	@SerializedName("ContextId")
	private Object contextId;

	@SerializedName("ContextTypeId")
	private int contextTypeId;

	/**
	 * Same Object typing as the context id, so a caller must check the runtime type before
	 * casting.
	 */
	@SerializedName("ExternalId")
	private Object externalId;

	@SerializedName("Id")
	private int id;

	@SerializedName("InstituteTypeId")
	private int instituteTypeId;

	@SerializedName("IsActive")
	private boolean isActive;

	@SerializedName("Name")
	private String name;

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

	/**
	 * The getter name doubles the "is" prefix because the field itself is named isActive.
	 */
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

	@Override
 	public String toString(){
		// Every value, numbers and booleans included, is wrapped in single quotes, and a null
		// reference prints as null; e.g. order 3 shows as order = '3'.
		return 
			"Subject{" + 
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
