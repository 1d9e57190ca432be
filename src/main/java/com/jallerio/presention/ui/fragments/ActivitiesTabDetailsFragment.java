/*
 * Shows a course's activities as tabs over a swiping pager: three fixed tabs, plus a certificates
 * tab when the flag given to newInstance is set. onCreateView reads the course id and flag, builds
 * the tabs hidden behind a spinner, and starts a load: loadUnitSessions when certificates are
 * enabled, loadActivities otherwise. The two load callbacks store the data, reveal the tabs and
 * call setupTabs, which gives the pager a fresh ActivitiesPagerAdapter. All tabs must be added
 * before a load result is handled, because setupTabs sizes the adapter from the current tab count.
 */
package com.jallerio.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.learningcurve_plp.R;
import com.jallerio.domain.models.unitsessionsandactivities.Activities;
import com.jallerio.domain.models.unitsessionsandactivities.Certificate;
import com.jallerio.presentation.units.UnitsPresenter;
import com.jallerio.presentation.units.UnitsPresenterImpl;
import com.jallerio.chat.view.ActivitiesCallbacks;

import java.util.ArrayList;

public class ActivitiesTabDetailsFragment extends BaseFragment implements ActivitiesCallbacks
{

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;


    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private UnitsPresenter presenter;

    int courseId;

    Activities activities;

    ArrayList<Certificate> certificates;

    /**
     * Read from the arguments in onCreateView; it decides both whether the fourth tab exists and
     * which presenter load runs.
     */
    Boolean certificateEnabled;

    /**
     * The keys written here are read back in onCreateView, so creating the fragment any other way
     * leaves getArguments() null and onCreateView fails.
     */
    public static ActivitiesTabDetailsFragment newInstance(int courseId, boolean IsCertificateEnables) {

        ActivitiesTabDetailsFragment fragment = new ActivitiesTabDetailsFragment();

        Bundle userDataBundle = new Bundle();
        userDataBundle.putInt("COURSE_ID_KEY", courseId);
        userDataBundle.putBoolean("Is_CERTIFICATE_ENABLE", IsCertificateEnables);
        fragment.setArguments(userDataBundle);
        return fragment;
    }



    @Override
    protected View getSnackbarView() {
        return null;
    }

    /**
     * Setter of the view pager adapters.
     */
    private void setupTabs() {

        ActivitiesPagerAdapter activitiesPagerAdapter;
        // The tab count passed here is 3, or 4 with certificates. Both callbacks assign activities
        // and certificates before calling this, and a new adapter is built on every load.
        activitiesPagerAdapter = new ActivitiesPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount(), activities, certificates);

        viewPager.setAdapter(activitiesPagerAdapter);
        // The page listener moves the tab indicator when the user swipes, and the tab listener
        // below moves the pager when a tab is tapped, keeping the two in step.
        viewPager.addOnPageChangeListener((new TabLayout.TabLayoutOnPageChangeListener(tabLayout)));

        tabLayout.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Callback triggered when activities are loaded.
     *
     * @param activitiesList the loaded activity.
     */
    @Override
    public void onActivitiesLoaded(Activities activitiesList, ArrayList<Certificate> data) {
        // Stops the spinner started in onCreateView and shows the tab row hidden there, then
        // stores both lists before setupTabs reads them.
        refreshLayout.setRefreshing(false);
        tabLayout.setVisibility(View.VISIBLE);
        certificates = data;
        activities = activitiesList;
        setupTabs();
    }

    /**
     * Callback triggered when activity is updated.
     *
     * @param activities the updated activity.
     */
    @Override
    public void onActivityUpdated(Activities activities) {
        refreshLayout.setRefreshing(false);
        tabLayout.setVisibility(View.VISIBLE);
        // Only the activities are replaced; certificates keep whatever the last onActivitiesLoaded
        // stored, which is still null if that callback never ran.
        this.activities = activities;
        setupTabs();
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener retryClick) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tab_activities, container, false );

        // Bind the injected views.
        ButterKnife.bind(this, view);
        // Disabling the layout turns off the pull gesture, but setRefreshing(true) below still
        // shows the spinner while the first load runs.
        refreshLayout.setEnabled(false);
        courseId = getArguments().getInt("COURSE_ID_KEY");
        // getBoolean yields false when the key is absent, so the Boolean field is never null after
        // this line.
        certificateEnabled = getArguments().getBoolean("Is_CERTIFICATE_ENABLE");
        // Tab positions are 0 upcoming, 1 open, 2 progress and 3 certificates when enabled;
        // tapping a tab selects the pager page with the same index.
        TabLayout.Tab upcomingTab = tabLayout.newTab();
        upcomingTab.setText(getString(R.string.upcoming_activities));
        tabLayout.addTab(upcomingTab);
        TabLayout.Tab openTab = tabLayout.newTab();
        openTab.setText(getString(R.string.open_activities));
        tabLayout.addTab(openTab);

        TabLayout.Tab progressTab = tabLayout.newTab();
        progressTab.setText(getString(R.string.activities_progress));
        tabLayout.addTab(progressTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setScrollContainer(true);
        // The tab row stays hidden until one of the load callbacks makes it visible.
        tabLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(true);

		presenter = new UnitsPresenterImpl(getContext(),this);
        if(certificateEnabled)
        {
            // The certificates tab is added before the load starts, so setupTabs reads a count of
            // 4 when the result is handled.
            TabLayout.Tab certificatesTab = tabLayout.newTab();
            certificatesTab.setText(getString(R.string.label_certificates));
            tabLayout.addTab(certificatesTab);
            presenter.loadUnitSessions(courseId);
        }
        else
        {
            presenter.loadActivities(courseId);
        }

        return  view;
    }
}
