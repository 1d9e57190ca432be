/*
 * Gson model for a single course's preview: ratings, membership and request flags, capacity and
 * credit settings, the list of unit previews, and the learner's upcoming position. The annotated
 * key strings decide what Gson fills. Several fields are public without accessors, so callers mix
 * getters with direct field reads. UnitsPreviewItem and Instructor are nested models filled from
 * their own keys.
 */
package com.jallerio.domain.models.course_catalogue.CourseDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoursePreview{

	@SerializedName("HasRounds")
	private boolean hasRounds;

	/**
	 * Rate and OverallRate are stored as float, so decimals are rounded to float precision when
	 * parsed.
	 */
	@SerializedName("Rate")
	private float rate;

	@SerializedName("IsRequested")
	private boolean isRequested;

	@SerializedName("Instructor")
	private Instructor instructor;

	@SerializedName("NumberOfRaters")
	private int numberOfRaters;

	@SerializedName("IsMember")
	private boolean isMember;

	@SerializedName("ErrorMsg")
	private Object errorMsg;

	@SerializedName("ShowCreditHours")
	private boolean showCreditHours;

	@SerializedName("About")
	private String about;

	@SerializedName("OverallNumberOfRaters")
	private int overallNumberOfRaters;

	@SerializedName("IsArchived")
	private boolean isArchived;

	@SerializedName("UnitsPreview")
	private List<UnitsPreviewItem> unitsPreview;

	@SerializedName("LearnersCount")
	private int learnersCount;

	@SerializedName("IsAutoAccept")
	private boolean isAutoAccept;

	/**
	 * Boxed Integer, unlike the int counts, so a missing or null CreditHours stays null and
	 * callers can tell it from 0. Unboxing it into an int without a check throws
	 * NullPointerException.
	 */
	@SerializedName("CreditHours")
	private Integer creditHours;

	@SerializedName("Objectivies")
	private String objectivies;

	@SerializedName("OverallRate")
	private float overallRate;

	/**
	 * Boxed as well: null when the key is missing, and unboxing it unchecked throws. The setter
	 * takes an int, which autoboxes, so it cannot store null.
	 */
	@SerializedName("MaxCapacity")
	private Integer maxCapacity;

	@SerializedName("Location")
	private String location;

	@SerializedName("IsEnableEffectivenessLevel1")
	public boolean isEnableEffectivenessLevel1;

	@SerializedName("IsCourseCompleted")
	private boolean isCourseCompleted;

	@SerializedName("IsEnableEffectivenessLevel2")
	public boolean isEnableEffectivenessLevel2;

	/**
	 * The Java name drops the 1 found in the key IsEffectivenessLevel1Anonymous. Renaming the
	 * field is harmless, but the key string must stay as is.
	 */
	@SerializedName("IsEffectivenessLevel1Anonymous")
	public boolean isEffectivenessLevelAnonymous;

	@SerializedName("IsCompleteEffectivinessLevel2PreAssessment")
	public boolean isCompleteEffectivinessLevel2PreAssessment;

	/**
	 * Dates are kept as raw strings in whatever format the reply uses; nothing here parses them.
	 */
	@SerializedName("EndDate")
	public String endDate;

	@SerializedName("StartDate")
	public String startDate;

	@SerializedName("JoiningSettings")
	public int joiningSettings;

	/**
	 * The key UpComingUnitIndex fills lastUnit, and the two fields below follow the same pattern
	 * for sessions and materials. Each is an int, so a missing key reads as index 0.
	 */
	@SerializedName("UpComingUnitIndex")
	public int lastUnit;

	@SerializedName("UpComingSessionIndex")
	public int lastSession;

	@SerializedName("UpComingMaterialIndex")
	public int lastMaterial;

	public boolean isCourseCompleted() {
		return isCourseCompleted;
	}

	public boolean isEffectivenessLevelAnonymous() {
		return isEffectivenessLevelAnonymous;
	}

	public String getAbout(){
		return about;
	}

	public Integer getCreditHours(){
		return creditHours;
	}

	public Object getErrorMsg(){
		return errorMsg;
	}

	public Instructor getInstructor(){
		return instructor;
	}

	public int getLearnersCount(){
		return learnersCount;
	}

	public String getLocation() {
		return location;
	}

	public Integer getMaxCapacity() {
		return maxCapacity;
	}

	public int getNumberOfRaters(){
		return numberOfRaters;
	}

	/**
	 * Returns Object although the field is a String, so callers receive the String but must cast
	 * it to use it as one.
	 */
	public Object getObjectivies(){
		return objectivies;
	}

	public int getOverallNumberOfRaters(){
		return overallNumberOfRaters;
	}

	public float getOverallRate(){
		return overallRate;
	}

	public float getRate(){
		return rate;
	}

	public List<UnitsPreviewItem> getUnitsPreview(){
		return unitsPreview;
	}

	public boolean isHasRounds(){
		return hasRounds;
	}

	public boolean isIsArchived(){
		return isArchived;
	}

	public boolean isIsAutoAccept(){
		return isAutoAccept;
	}

	public boolean isIsMember(){
		return isMember;
	}

	public boolean isIsRequested(){
		return isRequested;
	}

	public boolean isShowCreditHours(){
		return showCreditHours;
	}

	public void setAbout(String about){
		this.about = about;
	}

	public void setCourseCompleted(boolean courseCompleted) {
		isCourseCompleted = courseCompleted;
	}

	public void setCreditHours(Integer creditHours){
		this.creditHours = creditHours;
	}

	public void setErrorMsg(Object errorMsg){
		this.errorMsg = errorMsg;
	}

	public void setHasRounds(boolean hasRounds){
		this.hasRounds = hasRounds;
	}

	public void setInstructor(Instructor instructor){
		this.instructor = instructor;
	}

	public void setIsArchived(boolean isArchived){
		this.isArchived = isArchived;
	}

	public void setIsAutoAccept(boolean isAutoAccept){
		this.isAutoAccept = isAutoAccept;
	}

	public void setIsMember(boolean isMember){
		this.isMember = isMember;
	}

	public void setIsRequested(boolean isRequested){
		this.isRequested = isRequested;
	}

	public void setLearnersCount(int learnersCount){
		this.learnersCount = learnersCount;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMaxCapacity(int maxCapacity) { this.maxCapacity = maxCapacity; }

	public void setNumberOfRaters(int numberOfRaters){
		this.numberOfRaters = numberOfRaters;
	}

	public void setObjectivies(String objectivies){
		this.objectivies = objectivies;
	}

	public void setOverallNumberOfRaters(int overallNumberOfRaters){
		this.overallNumberOfRaters = overallNumberOfRaters;
	}

	/**
	 * Takes an int, which Java widens to float, so only whole-number rates can be set here. For
	 * example, passing 4 stores 4.0f, while a 4.5 from JSON arrives only through Gson.
	 */
	public void setOverallRate(int overallRate){
		this.overallRate = overallRate;
	}

	public void setRate(float rate){
		this.rate = rate;
	}

	public void setShowCreditHours(boolean showCreditHours){
		this.showCreditHours = showCreditHours;
	}

	public void setUnitsPreview(List<UnitsPreviewItem> unitsPreview){
		this.unitsPreview = unitsPreview;
	}

	/**
	 * Prints the private fields except isCourseCompleted. None of the public fields appear, such
	 * as the effectiveness flags, dates, joiningSettings and upcoming indexes.
	 */
	@Override
 	public String toString(){
		return 
			"CoursePreview{" + 
			"hasRounds = '" + hasRounds + '\'' + 
			",rate = '" + rate + '\'' + 
			",isRequested = '" + isRequested + '\'' + 
			",instructor = '" + instructor + '\'' + 
			",errorMsg = '" + errorMsg + '\'' + 
			",showCreditHours = '" + showCreditHours + '\'' + 
			",numberOfRaters = '" + numberOfRaters + '\'' + 
			",isMember = '" + isMember + '\'' + 
			",about = '" + about + '\'' + 
			",overallNumberOfRaters = '" + overallNumberOfRaters + '\'' + 
			",isArchived = '" + isArchived + '\'' + 
			",unitsPreview = '" + unitsPreview + '\'' + 
			",learnersCount = '" + learnersCount + '\'' + 
			",isAutoAccept = '" + isAutoAccept + '\'' + 
			",creditHours = '" + creditHours + '\'' + 
			",objectivies = '" + objectivies + '\'' + 
			",overallRate = '" + overallRate + '\'' + 
			",maxCapacity = '" + maxCapacity + '\'' +
			",location = '" + location + '\'' +
			"}";
		}
}
