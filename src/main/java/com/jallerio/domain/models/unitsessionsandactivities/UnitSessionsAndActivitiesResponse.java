/*
 * Top-level reply that combines a unit-by-unit session list, the grouped activities, a final
 * assessment and certificates, all parsed by Gson and read through plain getters and setters. The
 * two lists start as null, so a reply without UnitSessions or Certificates leaves them null, and
 * callers must check before iterating. The getters return the stored lists themselves, so changes
 * made through them affect this object.
 */
package com.jallerio.domain.models.unitsessionsandactivities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UnitSessionsAndActivitiesResponse {

    @SerializedName("UnitSessions")
    @Expose
    public ArrayList<UnitSessions> unitSessions = null;
    @SerializedName("Activities")
    @Expose
    public Activities activities;
    @SerializedName("FinalAssessment")
    @Expose
    public CourseActivity finalAssessment;
    @SerializedName("Certificates")
    @Expose
    public ArrayList<Certificate> certificates = null;

    public Activities getActivities() {
        return activities;
    }

    public ArrayList<Certificate> getCertificates() {
        return certificates;
    }

    public CourseActivity getFinalAssessment() {
        return finalAssessment;
    }

    public ArrayList<UnitSessions> getUnitSessions() {
        return unitSessions;
    }

    public void setActivities(Activities activities) {
        this.activities = activities;
    }

    public void setCertificates(ArrayList<Certificate> certificates) {
        this.certificates = certificates;
    }

    public void setFinalAssessment(CourseActivity finalAssessment) {
        this.finalAssessment = finalAssessment;
    }

    public void setUnitSessions(ArrayList<UnitSessions> unitSessions) {
        this.unitSessions = unitSessions;
    }
}
