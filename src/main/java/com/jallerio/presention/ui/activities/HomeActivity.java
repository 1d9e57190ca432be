package com.jallerio.presention.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dision.android.rtlviewpager.RTLViewPager;
import com.google.android.material.tabs.TabLayout;
import com.learningcurve_plp.R;
import com.jallerio.MyApplication;
import com.jallerio.SessionManager;
import com.jallerio.domain.interactors.events.BooleanEvent;
import com.jallerio.domain.interactors.events.CountEvent;
import com.jallerio.domain.interactors.events.DialogsEvent;
import com.jallerio.domain.interactors.events.IntegerEvent;
import com.jallerio.domain.models.notifications.NotificationItem;
import com.jallerio.domain.models.user_info.UserInfo;
import com.jallerio.presention.ui.custom.BadgeView;
import com.jallerio.presention.ui.custom.PlaceholderRelativeLayout;
import com.jallerio.presention.ui.fragments.CourseCatalogueFragment;
import com.jallerio.presention.ui.fragments.CoursesFragment;
import com.jallerio.presention.ui.fragments.MessagingFragment;
import com.jallerio.presention.ui.fragments.MoreFragment;
import com.jallerio.presention.ui.fragments.SearchFragment;
import com.jallerio.presention.ui.fragments.SpacesFragment;
import com.jallerio.util.NotificationRedirector;
import com.jallerio.tutorial.showcase.ActivityNavigator;
import com.jallerio.tutorial.showcase.ActivityStackManager;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.quickblox.chat.model.QBChatDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main tabbed screen. The tab order is mirrored when the preferred language is "ar", and several
 * lookups depend on that order.
 */
public class HomeActivity extends ChatActivity2 {

	/**
	 * Builds the pages (spaces, and messaging when chat is enabled, before More) in display
	 * order: reversed for "ar" so the first page sits at the right-hand edge in RTL.
	 */
	public class HomeFragmentAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        HomeFragmentAdapter(FragmentManager fm) {
            super(fm);

            // Reads the cached user info, while onCreate uses loadUserInfo. Both sources must
            // agree on the language, or the page order and the tab views will not match.
            if (SessionManager.getCachedUserInfo().settings.prefferedLanguage!=null&&SessionManager.getCachedUserInfo().settings.prefferedLanguage.equals("ar")) {
                fragments.add(MoreFragment.newInstance(false));
                if (MyApplication.getInstance().getConfigurations().isChatEnabled) fragments.add(new MessagingFragment());
                fragments.add(new SpacesFragment());
                fragments.add(SearchFragment.newInstance());
                fragments.add(CourseCatalogueFragment.newInstance());
                fragments.add(CoursesFragment.newInstance());
            } else {
                fragments.add(CoursesFragment.newInstance());
                fragments.add(CourseCatalogueFragment.newInstance());
                fragments.add(SearchFragment.newInstance());
                fragments.add(new SpacesFragment());
                if (MyApplication.getInstance().getConfigurations().isChatEnabled) fragments.add(new MessagingFragment());
                fragments.add(MoreFragment.newInstance(false));
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Returns -1 when no MessagingFragment is present (chat switched off in the configuration).
         */
        int getMessagingPosition () {
            for (int i = 0; i<fragments.size(); i++) {
                if (fragments.get(i) instanceof MessagingFragment) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
		public CharSequence getPageTitle(int position) {
			// Titles are chosen by fragment type, not by position, so they follow the mirrored
			// order. setupTabs then replaces them with custom tab views.
			if (fragments.get(position) instanceof CoursesFragment) {
                return getString(R.string.tab_title_courses);
			} else if (fragments.get(position) instanceof CourseCatalogueFragment) {
                return getString(R.string.tab_title_catalogue);
			} else if (fragments.get(position) instanceof SearchFragment) {
                return getString(R.string.tab_title_search);
			} else if (fragments.get(position) instanceof SpacesFragment) {
                return getString(R.string.tab_title_spaces);
			} else if (fragments.get(position) instanceof MessagingFragment) {
                return getString(R.string.tab_title_messaging);
			} else if (fragments.get(position) instanceof MoreFragment) {
                return getString(R.string.tab_title_more);
			}

			return null;
		}
	}
	
	private boolean backPressedOnce = false;
	@BindView(R.id.main_content)
    CoordinatorLayout containerView;
	@BindView(R.id.viewPager)
    RTLViewPager mViewPager;
	@BindView(R.id.tabs)
    TabLayout tabLayout;
	private HomeFragmentAdapter pagerAdapter;
	private PopupWindow skipPopup;
	private int notificationCount, announcementCount;
	private String redirectionUrl;
	private UserInfo userInfo;

    /**
     * Builds one custom tab view per page. It must run after setupWithViewPager, because getTabAt
     * needs the tabs to exist already.
     */
    private void setupTabs() {
    	LayoutInflater li = LayoutInflater.from(this);
    	View v1 = li.inflate(R.layout.custom_tab, null);
    	v1.setId(R.id.tab_courses_id);
    	ImageView icon1 = (ImageView) v1.findViewById(R.id.imageViewTabIcon);
    	icon1.setImageResource(R.drawable.tab_courses_selector);
    	TextView title1 = (TextView) v1.findViewById(R.id.textViewTabTitle);
    	title1.setText(getString(R.string.tab_title_courses));


        View v2 = li.inflate(R.layout.custom_tab, null);
        v2.setId(R.id.tab_catalog_id);
        ImageView icon2 = (ImageView) v2.findViewById(R.id.imageViewTabIcon);
        icon2.setImageResource(R.drawable.tab_course_catalogue_selector);
        TextView title2 = (TextView) v2.findViewById(R.id.textViewTabTitle);
        title2.setText(getString(R.string.tab_title_catalogue));


        View v3 = li.inflate(R.layout.custom_tab, null);
        v3.setId(R.id.tab_search_id);
        ImageView icon3 = (ImageView) v3.findViewById(R.id.imageViewTabIcon);
        icon3.setImageResource(R.drawable.tab_search_selector);
        TextView title3 = (TextView) v3.findViewById(R.id.textViewTabTitle);
        title3.setText(getString(R.string.tab_title_search));

        View v4 = li.inflate(R.layout.custom_tab, null);
        v4.setId(R.id.tab_more_id);
        ImageView icon4 = (ImageView) v4.findViewById(R.id.imageViewTabIcon);
        icon4.setImageResource(R.drawable.tab_profile_selector);
        TextView title4 = (TextView) v4.findViewById(R.id.textViewTabTitle);
        title4.setText(getString(R.string.tab_title_profile));

        View v5 = li.inflate(R.layout.custom_tab, null);
        ((ImageView) v5.findViewById(R.id.imageViewTabIcon)).setImageResource(R.drawable.ic_default_space);
        ((TextView) v5.findViewById(R.id.textViewTabTitle)).setText(getString(R.string.tab_title_spaces));

        View v6 = li.inflate(R.layout.custom_tab, null);
        ((ImageView) v6.findViewById(R.id.imageViewTabIcon)).setImageResource(R.drawable.ic_discussion);
        ((TextView) v6.findViewById(R.id.textViewTabTitle)).setText(getString(R.string.tab_title_messaging));

        // Mirrors the tab views in the same way the adapter mirrors its pages, so each icon and
        // title sits above its own page.
        List<View> views = new ArrayList<>(Arrays.asList(v1, v2, v3, v5, v6, v4));
        if (pagerAdapter.getMessagingPosition() == -1) views.remove(v6);
        if(userInfo.settings.prefferedLanguage!=null && userInfo.settings.prefferedLanguage.equals("ar")){
            Collections.reverse(views);
        }
        for (int i = 0; i < views.size(); i++) tabLayout.getTabAt(i).setCustomView(views.get(i));
	}

    /**
     * Non-focusable, non-outside-touchable popup, so touches outside it still reach the screen
     * underneath. Tapping it ends the user guide and dismisses it.
     */
    void setupSkipPopup () {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View popupView = layoutInflater.inflate(R.layout.rounded_skip_button_layout, null);
        skipPopup = new PopupWindow(this);
        // A transparent background drawable; PopupWindow needs a background to size and draw its
        // content.
        skipPopup.setBackgroundDrawable(new ColorDrawable(0));
        skipPopup.setFocusable(false);
        skipPopup.setOutsideTouchable(false);
        skipPopup.setWidth((int)getResources().getDimension(R.dimen.dimens_64dp));
        skipPopup.setHeight((int)getResources().getDimension(R.dimen.dimens_64dp));
        skipPopup.setContentView(popupView);

        popupView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityNavigator.getInstance().cancel(HomeActivity.this);
                skipPopup.dismiss();
            }

        });
    }

    void relaunch (Class popupToActivityClass) {
    	relaunchWith(popupToActivityClass, this);
    }

    /**
     * A null class defaults to HomeActivity. The guide steps of that class are taken and the class is
     * marked as shown, then the steps play in sequence; at the end the guide is closed as by skip.
     */
    protected void relaunchWith (Class popupToActivityClass, Activity passedActivity) {
    	if (popupToActivityClass == null)
            popupToActivityClass = HomeActivity.class;
    	ActivityStackManager activityStackManager = ActivityStackManager.getInstance();
        List activities = activityStackManager.getStepsFor(popupToActivityClass, null);
        activityStackManager.markDisplayed(popupToActivityClass.getSimpleName());
        ActivityNavigator.getInstance().showSequence(activities, passedActivity, () -> {
            ActivityNavigator.getInstance().cancel(passedActivity);
        });
        return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnouncementEvent(IntegerEvent integerEvent) {
        // A null value (failed fetch) keeps the last count.
        if (integerEvent.getValue() != null) announcementCount = integerEvent.getValue();
        // CoursesFragment is at index 0, or at the last index when the pages are mirrored for
        // "ar".
        int position = pagerAdapter.fragments.get(0) instanceof CoursesFragment ? 0 : pagerAdapter.fragments.size() - 1;
        ((CoursesFragment) pagerAdapter.fragments.get(position)).updateBadge(notificationCount, announcementCount);
    }

	@Override
    public void onBackPressed() {
        // A second back press within 2000 ms exits; the first press only shows a toast.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, R.string.msg_exit, Toast.LENGTH_SHORT).show();

        // Clears the flag after 2 seconds, so a later single press warns again instead of exiting.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		ButterKnife.bind(this);
        setupSkipPopup();

        AppCenter.start(getApplication(), "<APP_CENTER_APP_SECRET>",
                Analytics.class, Crashes.class);
		// The adapter reads the cached user info as soon as it is built, so that cache must be
		// filled before onCreate reaches this line.
		pagerAdapter = new HomeFragmentAdapter(getSupportFragmentManager());
		// A limit of the page count covers every page, so no fragment is destroyed while swiping
		// between tabs.
		mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
		mViewPager.setAdapter(pagerAdapter);
		userInfo=SessionManager.getInstance().loadUserInfo();
		if(userInfo.settings.prefferedLanguage!=null&&userInfo.settings.prefferedLanguage.equals("ar")){
            mViewPager.setRtlOriented(true);
        }
        else{
            mViewPager.setRtlOriented(false);
        }
		// Overwrites the ButterKnife-bound tabLayout with the same id's view.
		tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);
        setupTabs();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				invalidateOptionsMenu();
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) { }
			
			@Override
			public void onPageScrollStateChanged(int arg0) {	}
		});

		redirectionUrl = getIntent().getStringExtra ("redirectionURL");
		// Only launches from a notification (carrying the "FCM" extra) take this path. The literal
		// "empty" marks the absence of a redirect.
		if (getIntent().getStringExtra("FCM")!=null) {
		    if (redirectionUrl!=null&&!redirectionUrl.equals("empty")) {
		        NotificationItem notificationItem = new NotificationItem();
		        notificationItem.setAppsRedirectionURL(redirectionUrl);
		        // A redirect type of null or "none" falls through and opens page 2 instead.
		        if (notificationItem.getNotificationRedirectionType() != null && !notificationItem.getNotificationRedirectionType().equals("none")) {
		            NotificationRedirector.redirectNotification(notificationItem, this);
		            return;
		        }
		    }
		    else if(!redirectionUrl.equals("empty")){
		        return;
		    }
		    // Page 2 holds SearchFragment in the normal order but CourseCatalogueFragment when
		    // mirrored.
		    mViewPager.setCurrentItem(2);
		}

	}

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.course_menu, menu);
		MenuItem courseCatalogue = menu.findItem(R.id.course_catalogue);
		// The catalogue menu item shows only on the Courses page. invalidateOptionsMenu on each
		// page change re-evaluates it.
		boolean isCourses = pagerAdapter.fragments.get(mViewPager.getCurrentItem()) instanceof CoursesFragment;
		courseCatalogue.setVisible(isCourses);
		return super.onCreateOptionsMenu(menu);
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
			case R.id.course_catalogue:
                intent = new Intent(this, GenericActivity.class);
                intent.putExtra("GENERIC_ACTIVITY", "COURSE_CATALOGUE");
                this.startActivity(intent);
                return true;
			case R.id.action_user_guide:
                relaunch(null);
				return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * No threadMode is set, so this runs on the posting thread. The popup calls touch the UI, so
	 * events must be posted from the main thread.
	 */
	@Subscribe
	public void onMessageEvent(BooleanEvent event) {
		if (event.getFlag())
			skipPopup.showAtLocation(containerView, Gravity.CENTER, 0, 0);
		else
			skipPopup.dismiss();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessagingEvent(DialogsEvent event) {
		Log.d("Messaging", "Tab Updated!");
		if (pagerAdapter != null) {
			int messagingPosition = pagerAdapter.getMessagingPosition();
			// Without chat there is no messaging tab.
			if (messagingPosition == -1)
				return;
			PlaceholderRelativeLayout layout = (PlaceholderRelativeLayout) tabLayout.getTabAt(messagingPosition).getCustomView();
			BadgeView badgeView = (BadgeView) layout.findViewById(R.id.badgeViewCount);
			// The badge shows the sum of unread counts across all dialogs and is hidden at zero. A
			// null or empty list resets it to "0".
			if (event.getDialogs() != null && event.getDialogs().size()>0) {
				int count = 0;
				for (QBChatDialog dialog : event.getDialogs()) {
					count += dialog.getUnreadMessageCount();
				}

				badgeView.setText(count + "");

				if (count > 0)
					badgeView.show();
				else
					badgeView.hide();
			} else {
				badgeView.setText("0");
				badgeView.hide();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onNotificationsEvent(CountEvent event) {
		// Stores the latest notification count (a null one, from a failed fetch, keeps the last);
		// announcementCount is passed along unchanged.
		if (event.getCount() != null) notificationCount = event.getCount();

        int position = pagerAdapter.fragments.get(0) instanceof CoursesFragment ? 0 : pagerAdapter.fragments.size() - 1;
		((CoursesFragment) pagerAdapter.fragments.get(position)).updateBadge(notificationCount, announcementCount);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Notifications are cancelled while paused and rescheduled in onResume, which keeps the
		// two calls paired.
		BaseActivity.cancelNotifications(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		BaseActivity.scheduleNotifications(this);
	}

}
