/*
 * Hosts five tab fragments for one space in a ViewPager tied to a TabLayout, all built from the
 * Space in the "SPACE_KEY" extra. The space field is read by the pager adapter when it builds each
 * tab. onSpaceEvent replaces that field and renames the toolbar, but tabs already built keep the
 * space they were given.
 */
package com.jallerio.presention.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.learningcurve_plp.R;
import com.jallerio.domain.interactors.events.SpaceEvent;
import com.jallerio.domain.models.spaces.Space;
import com.jallerio.presention.ui.fragments.EventsFragment;
import com.jallerio.presention.ui.fragments.SpaceInfoFragment;
import com.jallerio.presention.ui.fragments.SpaceWallFragment;
import com.jallerio.presention.ui.fragments.SpacesPhotosFragment;
import com.jallerio.presention.ui.fragments.SpacesResFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One space in tabs: wall, info, events, photos and resources. The space comes in the "SPACE_KEY"
 * extra; the info tab sets RESULT_OK and closes this screen after a join or a leave.
 */
public class SpaceDetailsActivity extends BaseActivity {

    private CoordinatorLayout containerView;
    private Toolbar toolbar;
    /**
     * Must be set before the adapter is attached, because getItem reads it for every tab's
     * arguments.
     */
    private Space space;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_details);
        containerView = findViewById(R.id.containerView);
        toolbar = findViewById(R.id.toolbar);
        setupToolbarNavigation(toolbar);

        space = getIntent().getParcelableExtra("SPACE_KEY");
        // The title comes from the extra at once and is refreshed later by onSpaceEvent.
        getSupportActionBar().setTitle(space.getName());

        ViewPager viewPager = findViewById(R.id.viewPager);
        // With five pages, a limit of 4 puts every other tab in range of any page. All five
        // fragments are therefore created up front, and none is destroyed while paging.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new SpacePagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The info tab posts the space each time it loads its details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpaceEvent(SpaceEvent event) {
        // Events without a space are ignored, so this path never clears the title.
        if (event.getSpace() != null) {
            space = event.getSpace();
            getSupportActionBar().setTitle(space.getName());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }

    private class SpacePagerAdapter extends FragmentPagerAdapter {

        SpacePagerAdapter(FragmentManager fm) {
            // Only the visible tab is resumed; the others, kept alive by the offscreen limit, stay
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position,
            // so a later change to space doesn't reach tabs already built.
            switch (position) {
                case 0:
                    return SpaceWallFragment.newInstance(space.getSpaceId(), space.isIsMember());
                case 1:
                    return SpaceInfoFragment.newInstance(space, false);
                case 2:
                    return EventsFragment.newInstance(space.getSpaceId());
                case 3:
                    return SpacesPhotosFragment.newInstance(space.getSpaceId());
                // Position 4, the last of getCount's five.
                default:
                    return SpacesResFragment.newInstance(space.getSpaceId());
            }
        }

        @Override
        public int getCount() {
            // Must match the cases of getItem and getPageTitle. Any extra position would fall into
            // their default branch and repeat the resources tab.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.space_details_wall_tab_title);
                case 1:
                    return getString(R.string.space_details_info_tab_title);
                case 2:
                    return getString(R.string.space_details_events_tab_title);
                case 3:
                    return getString(R.string.space_details_photos_tab_title);
                default:
                    return getString(R.string.space_details_resources_tab_title);
            }
        }
    }
}
