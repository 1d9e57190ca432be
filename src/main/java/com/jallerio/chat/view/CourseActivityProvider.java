/*
 * Supplies an Android Context along with the full list and the completed list of course
 * activities.
 */
package com.jallerio.chat.view;

import android.content.Context;

import com.jallerio.domain.models.unitsessionsandactivities.CourseActivity;

import java.util.ArrayList;

public interface CourseActivityProvider {

    Context getViewContext();

    ArrayList<CourseActivity> getActivities();

    ArrayList<CourseActivity> getCompletedActivities();
}
