/*
 * Shows one list of a course's activities, picked by the type string passed to newInstance:
 * upcoming, open or progress. onCreateView reads the type and the parcelled Activities. It then
 * attaches an ActivityListAdapter or an ActivitySectionedListAdapter, each given this fragment as
 * its CourseActivityProvider. The provider methods getCompletedActivities and getActivities both
 * rely on listType and activities having been read first.
 */
package com.jallerio.presention.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.unitsessionsandactivities.Activities;
import com.jallerio.domain.models.unitsessionsandactivities.CourseActivity;
import com.jallerio.chat.view.CourseActivityProvider;
import com.jallerio.presention.ui.adapters.ActivityListAdapter;
import com.jallerio.presention.ui.adapters.ActivitySectionedListAdapter;
import com.jallerio.util.LocalizedStrings;

import java.util.ArrayList;

public class ActivityListFragment extends BaseFragment implements CourseActivityProvider  {

    @BindView(R.id.containerEmpty)
    RelativeLayout containerEmpty;

    @BindView(R.id.activity_list_fragment)
    RecyclerView activityListFragmentRecyclerView;

    ActivityListAdapter adapter;

    ActivitySectionedListAdapter sectionedAdapter;

    Activities activities;

    /**
     * One of UPCOMING_ACTIVITIES, OPEN_ACTIVITIES or ACTIVITIES_PROGRESS; any other value leaves
     * the list without an adapter.
     */
    String listType;

    /**
     * Both arguments must be present: onCreateView calls equals on the type, and the provider
     * methods dereference the Activities object.
     */
    public static ActivityListFragment newInstance(Activities activitiesObj, String type) {
        ActivityListFragment fragment = new ActivityListFragment();

        Bundle userDataBundle = new Bundle();
        userDataBundle.putString("ACTIVITIES_LIST_ITEM", type);
        userDataBundle.putParcelable("ACTIVITIES", activitiesObj);
        fragment.setArguments(userDataBundle);

        return fragment;
    }

    @Override
    public ArrayList<CourseActivity> getCompletedActivities() {
        // Returns the upcoming list for the upcoming tab and the open-date list for the open tab;
        // any other type, including progress, gets null.
        if(listType.equals("UPCOMING_ACTIVITIES"))
        {
            return activities.upcomingActivities;
        }
        else if(listType.equals("OPEN_ACTIVITIES"))
        {
            return activities.openDateActivities;
        }
        else
            return null;
    }

    @Override
    public ArrayList<CourseActivity> getActivities() {
        // Joins the three result groups in a fixed order (on time, missed, late) and skips empty
        // ones. The first item of each group gets a heading made of the group size and a localized
        // label. For example, 2 on-time, 0 missed and 1 late activities give 3 rows, with headings
        // on rows 0 and 2. The heading is written onto the shared item objects, so a repeated call
        // overwrites it rather than adding another. Each group list must be non-null.
        ArrayList<CourseActivity> activitiesList = new ArrayList<>();
        ArrayList<CourseActivity> subList ;
        if(activities.submittedOnTimeActivities.size() > 0) {
            subList = activities.submittedOnTimeActivities;
            subList.get(0).sectionTitle = subList.size()+" " + LocalizedStrings.getOfferingString(getViewContext(), R.string.label_on_time_activities);
            activitiesList.addAll(subList);
        }
        if(activities.missedActivities.size() > 0) {
            subList = activities.missedActivities;
            subList.get(0).sectionTitle = subList.size()+" " + LocalizedStrings.getOfferingString(getViewContext(), R.string.label_missed_activities);
            activitiesList.addAll(subList);
        }
        if(activities.submittedLateActivities.size() > 0) {
            subList = activities.submittedLateActivities;
            subList.get(0).sectionTitle = subList.size()+" " + LocalizedStrings.getOfferingString(getViewContext(), R.string.label_late_activities);
            activitiesList.addAll(subList);
        }
        return activitiesList;
    }


    @Override
    protected View getSnackbarView() {
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_list_fragment, container, false );

        // Bind the injected views.
        ButterKnife.bind(this, view);
        // Both values are read before any adapter exists, because the provider methods the
        // adapters are given depend on them.
        listType = getArguments().getString("ACTIVITIES_LIST_ITEM");
        activities = getArguments().getParcelable("ACTIVITIES");
        if(listType.equals("UPCOMING_ACTIVITIES"))
        {
            adapter = new ActivityListAdapter(this);
            activityListFragmentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            activityListFragmentRecyclerView.setAdapter(adapter);
            // The empty placeholder shows when the adapter reports no rows. Otherwise INVISIBLE,
            // rather than GONE, keeps its space in the layout.
            containerEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.INVISIBLE);
        }
        else if(listType.equals("OPEN_ACTIVITIES"))
        {
            adapter = new ActivityListAdapter(this);
            activityListFragmentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            activityListFragmentRecyclerView.setAdapter(adapter);
            containerEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.INVISIBLE);
        }
        else if(listType.equals("ACTIVITIES_PROGRESS"))
        {
            // Only the progress tab uses the sectioned adapter; the two plain-list tabs differ
            // only in what getCompletedActivities returns for their type.
            sectionedAdapter = new ActivitySectionedListAdapter(this);
            activityListFragmentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            activityListFragmentRecyclerView.setAdapter(sectionedAdapter);
            containerEmpty.setVisibility(sectionedAdapter.getItemCount() == 0 ? View.VISIBLE : View.INVISIBLE);
        }


        return view;
    }

    @Override
    public Context getViewContext() {
        // Returns null once the fragment is detached, and getActivities passes that on to
        // LocalizedStrings.
        return this.getContext();
    }
}
