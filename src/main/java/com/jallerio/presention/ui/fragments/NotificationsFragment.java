/*
 * Shows a paged list of notifications in a RecyclerView, driven by a NotificationsPresenter that
 * reports back through the NotificationsCallbacks methods. loadFirstPage resets paging and
 * fetches. onNotificationsLoaded replaces the list and works out the page count, and while more
 * pages remain, each scroll event asks for a larger limit through loadNextPage. The
 * SwipeRefreshLayout's refreshing state doubles as a busy flag: showProgress sets it, onEmpty
 * clears it, and scrolling requests nothing while it is set. Becoming visible, or being created
 * while visible, clears notifications through the presenter and reloads from page one.
 */
package com.jallerio.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.interactors.events.CountEvent;
import com.jallerio.domain.models.notifications.NotificationItem;
import com.jallerio.domain.models.notifications.NotificationsResponse;
import com.jallerio.ui.presenter.notifications.NotificationsPresenter;
import com.jallerio.ui.presenter.notifications.NotificationsView;
import com.jallerio.chat.view.NotificationsCallbacks;
import com.jallerio.presention.ui.adapters.NotificationsAdapter;
import com.jallerio.presention.ui.custom.LineDividerDecoration;
import com.jallerio.util.ServerConfig;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NotificationsFragment extends BaseFragment implements NotificationsCallbacks {

  @BindView(R.id.notificationsContainer)
  CoordinatorLayout containerView;
  @BindView(R.id.swipeContainerNotifications)
  SwipeRefreshLayout refreshLayout;
  @BindView(R.id.listNotifications)
  RecyclerView rvNotifications;
  @BindView(R.id.textViewEmptyNotifications)
  TextView tvEmptyNotifications;

  /**
   * Created in onCreateView. setUserVisibleHint checks it for null because the hint can arrive
   * before the view exists.
   */
  private NotificationsView presenter;
  private NotificationsAdapter adapter;
  /**
   * The same list object handed to the adapter; it is cleared and refilled in place, and each
   * change is followed by notifyDataSetChanged.
   */
  private ArrayList<NotificationItem> notificationItems;
  /**
   * Set once the last page has been reached. The scroll listener stops requesting while it is
   * true, and loadFirstPage clears it.
   */
  private boolean allLoaded;
  /**
   * The 1-based number of the next page; requests ask for page times ServerConfig.defaultItemCount
   * items.
   */
  private int page = 1;
  /**
   * The number of pages, which is notificationsCount divided by ServerConfig.defaultItemCount and
   * rounded up; it stays 0 until the first response arrives.
   */
  private int pageCount = 0;
  private int notificationsCount;

  public static NotificationsFragment newInstance() {
    return new NotificationsFragment();
  }

  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);

      // There is no check on scroll position: any scroll event while pages remain and no refresh
      // is running calls loadNextPage.
      if (!allLoaded) {
        if (!refreshLayout.isRefreshing()) {
          loadNextPage();
        }
      }
    }
  };

  private void loadFirstPage() {
    page = 1;
    allLoaded = false;
    presenter.fetchNotifications(getContext());
  }

  private void loadNextPage() {
    // The limit grows with the page; with N as ServerConfig.defaultItemCount, page 3 asks for 3N
    // items.
    int limit = page*ServerConfig.defaultItemCount;
    presenter.markNotificationRead(getContext(), limit);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_notifications, container, false);
    ButterKnife.bind(this, view);
    presenter = new NotificationsPresenter(this);

    RecyclerView.ItemDecoration verticalDecoration = new LineDividerDecoration(getContext());
    rvNotifications.addItemDecoration(verticalDecoration);
    rvNotifications.setLayoutManager(new LinearLayoutManager(getActivity()));
    rvNotifications.addOnScrollListener(scrollListener);
    refreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3, R.color.refreshColor4);
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadFirstPage();
      }
    });
    notificationItems = new ArrayList<>();
    adapter = new NotificationsAdapter(getActivity(), notificationItems);
    rvNotifications.setAdapter(adapter);

    // The tab shown first was made visible before its views existed, so it is marked seen here.
    if (getUserVisibleHint()) {
      presenter.clearNotifications(getContext());
    }
    // Runs for every new view, visible or not, so the list is filled before the tab is first
    // shown.
    loadFirstPage();
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();

  }

  @Override
  public void onNotificationsLoaded(NotificationsResponse response) {
    if (response != null) {
      notificationsCount = response.getNotificationsCount();
      // Ceiling division. If ServerConfig.defaultItemCount were 20, a count of 45 gives 45/20 = 2,
      // plus 1 for the remainder of 5, so 3 pages; a count of 0 gives 0 pages.
      pageCount = (notificationsCount/ServerConfig.defaultItemCount) + (notificationsCount%ServerConfig.defaultItemCount>0?1:0);
      if (response.getNotificationItems() != null) {
        notificationItems.clear();

        // page is still 1 after a first load, so a response with one page, or none, marks
        // everything as loaded at once.
        if (page>=pageCount) {
          allLoaded = true;
        }
        notificationItems.addAll(response.getNotificationItems());
        adapter.notifyDataSetChanged();
      }
      // Only a non-empty list advances page and hides the empty label. A null response, null items
      // or zero items all fall through to show the empty text.
      if (response != null && response.getNotificationItems() != null && notificationItems != null && notificationItems.size() > 0) {
        page++;
        tvEmptyNotifications.setVisibility(View.GONE);
        return;
      }
    }
    tvEmptyNotifications.setText(getActivity().getString(R.string.label_empty_notifications));
    tvEmptyNotifications.setVisibility(View.VISIBLE);
  }

  @Override
  public void onNotificationsEmpty() {
    // Posts a CountEvent of 0 on the default EventBus for its subscribers.
    EventBus.getDefault().post(new CountEvent(0));
  }

  @Override
  public void showSnackbar(String message, View.OnClickListener action) {
    showSnackbarWithRetry(message, action);
  }

  @Override
  public void showProgress() {
    // Turning the spinner on also pauses scroll paging until onEmpty turns it off.
    refreshLayout.setRefreshing(true);
  }

  @Override
  public void hideProgress() {
    showLoginDialog(getActivity());
  }

  @Override
  public void onEmpty() {
    refreshLayout.setRefreshing(false);
  }

  @Override
  public void onUnreadCount(Integer count) {

  }

  @Override
  protected View getSnackbarView() {
    return containerView;
  }

  @Override
  public void onNotificationsRefreshed(NotificationsResponse response) {
    // page advances before the check. With pageCount 3, the call that moves page from 3 to 4 sets
    // allLoaded. response is read without a null check, so it must not be null.
    page++;
    if (page > pageCount) {
      allLoaded = true;
    }

    if (response.getNotificationItems() != null) {
      notificationItems.clear();
      notificationItems.addAll(response.getNotificationItems());
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    // Acts only after onCreateView has created the presenter; a hint that arrives earlier is
    // handled by the visibility check in onCreateView.
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      if (presenter != null) {
        presenter.clearNotifications(getContext());
        loadFirstPage();
      }
    }
  }
}
