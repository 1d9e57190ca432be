/*
 * Shows notifications and announcements as two tabs of a pager, and keeps the toolbar title in
 * step with the selected tab. Count badges on the tabs are set from CountEvent and IntegerEvent,
 * the events NotificationsReceiver posts. Opening the screen clears every notification this app
 * has shown. Scheduled notification work is cancelled in onPause and scheduled again in onResume.
 */
package com.jallerio.presention.ui.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dision.android.rtlviewpager.RTLViewPager;
import com.google.android.material.tabs.TabLayout;
import com.learningcurve_plp.R;
import com.jallerio.domain.interactors.events.CountEvent;
import com.jallerio.domain.interactors.events.IntegerEvent;
import com.jallerio.presention.ui.fragments.AnnouncementsFragment;
import com.jallerio.presention.ui.fragments.NotificationsFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationsActivity extends BaseActivity {
	@BindView(R.id.main_content)
	LinearLayout containerView;

	@BindView(R.id.viewPagerUpdates)
	RTLViewPager viewPager;

	@BindView(R.id.tabsUpdates)
	TabLayout tabLayout;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.textViewToolTitle)
	TextView textViewToolTitle;

	/**
	 * Holds both pages. Its fragment order fixes the tab indices 0 and 1 that the badge handlers
	 * use.
	 */
	private NotificationsPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_updates);
		ButterKnife.bind(this);

		toolbar.setNavigationOnClickListener(v -> finish());
		textViewToolTitle.setText(R.string.tab_title_notifications);

		pagerAdapter = new NotificationsPagerAdapter(getSupportFragmentManager());
		// The limit equals the page count (2), so neither page is destroyed while the other is
		// shown.
		viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
		viewPager.setAdapter(pagerAdapter);
		// getSystemService can return null, hence the check. cancelAll removes every notification
		// this app has posted.
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if (notificationManager != null) {
			notificationManager.cancelAll();
		}

		// The tabs take their labels from getPageTitle.
		tabLayout.setupWithViewPager(viewPager);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Only a page change updates the title after this point; the starting title is set
				// earlier in onCreate.
				updateToolbarTitle();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	protected View getSnackbarAnchor() {
		return containerView;
	}

	public class NotificationsPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Built once in the constructor, so getItem returns the same fragment instance for a
		 * position every time.
		 */
		ArrayList<Fragment> fragments;

		public NotificationsPagerAdapter(FragmentManager fm) {
			super(fm);

			fragments = new ArrayList<>();
			fragments.add(NotificationsFragment.newInstance());
			fragments.add(AnnouncementsFragment.newInstance());
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments != null ? fragments.size() : 0;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Returns null for a fragment of any other type.
			if (fragments.get(position) instanceof NotificationsFragment)
				return getString(R.string.tab_title_notifications);
			else if (fragments.get(position) instanceof AnnouncementsFragment)
				return getString(R.string.tab_title_announcement);
			return null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with scheduleNotifications in onResume, so the scheduled work runs only while this
		// screen is in the foreground.
		BaseActivity.cancelNotifications(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		BaseActivity.scheduleNotifications(this);
	}

	public void updateToolbarTitle() {
		if (viewPager != null) {
			// The cast holds because onCreate sets a NotificationsPagerAdapter as the pager's
			// adapter.
			Fragment fragment = ((NotificationsPagerAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
			if (fragment instanceof NotificationsFragment) {
				textViewToolTitle.setText(R.string.tab_title_notifications);
				// Marks the page now shown as visible to the user.
				fragment.setUserVisibleHint(true);
			} else if (fragment instanceof AnnouncementsFragment) {
				textViewToolTitle.setText(R.string.tab_title_announcement);
				fragment.setUserVisibleHint(true);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNotificationsEvent(CountEvent event) {
		// A failed fetch posts a null count, which leaves the badge as it is.
		if (event.getCount() == null)
			return;
		// For example, a count of 3 shows badge 3 on tab 0, while 0 or a negative count removes
		// the badge.
		if (event.getCount() > 0) {
			tabLayout.getTabAt(0).getOrCreateBadge().setNumber(event.getCount().intValue());
		} else {
			tabLayout.getTabAt(0).removeBadge();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAnnouncemntEvent(IntegerEvent event) {
		// Same rule for tab 1.
		if (event.getValue() == null)
			return;
		// For example, a value of 2 shows badge 2 on the announcements tab (index 1), and 0
		// removes it.
		if (event.getValue() > 0) {
			tabLayout.getTabAt(1).getOrCreateBadge().setNumber(event.getValue().intValue());
		} else {
			tabLayout.getTabAt(1).removeBadge();
		}
	}
}
