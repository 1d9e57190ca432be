/*
 * Display contract for a unit's content: sessions with a final assessment, activities with
 * certificates, or activities alone. The presenter calls one of these per successful response, or
 * all three with nulls when the body is empty.
 */
package com.jallerio.unitsessions;

import com.jallerio.domain.models.unitsessionsandactivities.Activities;
import com.jallerio.domain.models.unitsessionsandactivities.Certificate;
import com.jallerio.domain.models.unitsessionsandactivities.CourseActivity;
import com.jallerio.domain.models.unitsessionsandactivities.UnitSessions;
import com.jallerio.mvp.network.RequestPresenter;

import java.util.ArrayList;

public interface UnitSessionsView extends RequestPresenter.LoadingView {

    void showUnitSessions(ArrayList<UnitSessions> unitSessions, CourseActivity finalAssessment);
    void showActivitiesAndCertificates(Activities activities, ArrayList<Certificate> certificates);
    void showActivities(Activities activities);
}
