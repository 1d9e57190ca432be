/*
 * Builds each tab's page on demand. Positions 0 to 2 are activity lists over the same Activities
 * object, told apart only by a key string, and every later position is the certificates page. The
 * tab count comes from the caller, who must keep it in step with the tabs it added.
 */
package com.jallerio.presention.ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jallerio.domain.models.unitsessionsandactivities.Activities;
import com.jallerio.domain.models.unitsessionsandactivities.Certificate;

import java.util.ArrayList;

/**
 * Pages of the activity tabs, in tab order: upcoming, open, progress and, when its tab was added,
 * certificates.
 */
public class ActivitiesPagerAdapter extends FragmentStatePagerAdapter {

    private final int numOfTabs;
    private final Activities activities;
    private final ArrayList<Certificate> certificates;

    public ActivitiesPagerAdapter(FragmentManager fm, int numOfTabs, Activities activities, ArrayList<Certificate> certificates) {
        // Only the page on screen reaches the resumed state, and pages that leave the range are
        // destroyed with their state saved.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.numOfTabs = numOfTabs;
        this.activities = activities;
        this.certificates = certificates;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ActivityListFragment.newInstance(activities, "UPCOMING_ACTIVITIES");
            case 1:
                return ActivityListFragment.newInstance(activities, "OPEN_ACTIVITIES");
            case 2:
                return ActivityListFragment.newInstance(activities, "ACTIVITIES_PROGRESS");
            // Any position from 3 up lands here, so with numOfTabs 3 the certificates page is
            // never built.
            default:
                return CertificateFragment.newInstance(certificates);
        }
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
