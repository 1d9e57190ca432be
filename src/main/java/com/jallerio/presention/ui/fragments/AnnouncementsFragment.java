/*
 * Shows announcements as a paged list with pull to refresh. A full reload goes through reloadPage
 * to presenter.loadAnnouncements, and its result arrives in onAnnouncementsUpdated, which replaces
 * the list. Scrolling calls loadNextPage, and its result arrives in onAnnouncementsLoaded, which
 * appends to the list. Paging stops once a page holds fewer than ServerConfig.maxCachedFiles
 * items. The reachedEnd, loadingMore and page fields are shared by the scroll listener, the reload
 * and both callbacks. Each time the tab becomes visible it calls markAllRead and reloads from page
 * 1.
 */
package com.jallerio.presention.ui.fragments;

import android.content.Intent;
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
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.interactors.events.IntegerEvent;
import com.jallerio.domain.models.announcement.AnnouncementItem;
import com.jallerio.ui.presenters.announcements.AnnouncementPresenter;
import com.jallerio.ui.presenters.announcements.AnnouncementView;
import com.jallerio.chat.view.AnnouncementCallbacks;
import com.jallerio.presention.ui.activities.AnnouncementDetailsActivity;
import com.jallerio.presention.ui.adapters.AnnouncementAdapter;
import com.jallerio.presention.ui.custom.LineDividerDecoration;
import com.jallerio.util.ServerConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementsFragment extends FileAttachmentFragment
        implements AnnouncementCallbacks, SelectionListener {
    private AnnouncementView presenter;

    @BindView(R.id.textViewEmptyAnnouncements)
    TextView tvEmptyAnnouncements;

    @BindView(R.id.listAnnouncements)
    RecyclerView rvAnnouncements;

    @BindView(R.id.swipeContainerAnnouncements)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.announcementsContainer)
    CoordinatorLayout containerView;
    
    private AnnouncementAdapter adapter;
    /**
     * The adapter is built over this list, so both callbacks change its contents instead of
     * replacing it.
     */
    private ArrayList<AnnouncementItem> announcements;

    /**
     * Set when a page comes back null or shorter than ServerConfig.maxCachedFiles, and cleared by
     * every reload.
     */
    private boolean reachedEnd;
    /**
     * Number of the last page requested; loadNextPage increments it before each request.
     */
    private int page = 1;
    /**
     * Set while a next-page request is pending, so scrolling does not request further pages.
     */
    private boolean loadingMore;

    // Loads the next page on scroll while more pages remain and no refresh is running.
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Runs on scroll events while more pages remain, the refresh indicator is not active
            // and no next-page request is pending.
            if(!reachedEnd && !loadingMore && !refreshLayout.isRefreshing())
            {
               loadNextPage();
            }
        }
    };

    public static AnnouncementsFragment newInstance()
    {
        return new AnnouncementsFragment();
    }

    @Override
    public void onItemSelected(Object item) {
        // The cast assumes the selected object is an AnnouncementItem, which is passed whole to
        // the details screen as an extra.
        Intent intent = new Intent(getActivity(), AnnouncementDetailsActivity.class);
        intent.putExtra("announcementItem", ((AnnouncementItem) item));
        startActivity(intent);
    }

    /**
     * Callback triggered when number of announcements is loaded.
     *
     * @param number number of announcements.
     */
    @Override
    public void onAnnouncementCount(Integer number) {

    }

    /**
     * Callback triggered when announcements are loaded.
     *
     * @param announcementList list of loaded announcements.
     */
    @Override
    public void onAnnouncementsLoaded(List<AnnouncementItem> announcementList) {
        // The pending flag is cleared first, so the next scroll can page again. For example, with
        // maxCachedFiles of 10, a page of 10 items keeps paging open, while 9 items or a null
        // result ends it. New items are appended after those already shown.
        loadingMore = false;
        if(announcementList == null || announcementList.size() < ServerConfig.maxCachedFiles)
            reachedEnd = true;
        if(announcementList!=null) {
            announcements.addAll(announcementList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announcements, container, false);
        ButterKnife.bind(this, view);

        presenter = new AnnouncementPresenter(this, this);

        LineDividerDecoration itemDecorator = new LineDividerDecoration(getContext());
        rvAnnouncements.addItemDecoration(itemDecorator);
        rvAnnouncements.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAnnouncements.addOnScrollListener(scrollListener);
        refreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3, R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging and asks for page 1 again.
                reloadPage(1);
            }
        });
        // The list and adapter are created before reloadPage, so the first result has a list to
        // fill.
        announcements = new ArrayList<>();
        adapter = new AnnouncementAdapter(getActivity(), announcements, this);
        rvAnnouncements.setAdapter(adapter);
        // The tab shown first was made visible before its views existed, so it is marked read here.
        if (getUserVisibleHint()) {
            presenter.markAllRead(getContext());
        }
        reloadPage(1);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown is forwarded to the presenter after the base class has run its own.
        presenter.onDestroy();
    }

    @Override
    void onItemUpdated(int position) {

    }

    @Override
    public void showSnackbar(String message, View.OnClickListener retryClick) {
        showSnackbarWithRetry(message, retryClick);
    }

    @Override
    public void showProgress() {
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter is null until onCreateView runs, so visibility changes before that are skipped
        // here and handled by the getUserVisibleHint check in onCreateView.
        if(isVisibleToUser && presenter!=null) {
            // Each time the tab becomes visible it marks announcements read and reloads from the
            // first page. The reload result then replaces any pages loaded by scrolling.
            presenter.markAllRead(getContext());
            reloadPage(1);
        }
    }

    @Override
    public void onAnnouncementsRead(Boolean read) {
        // Posts an IntegerEvent carrying 0 on the default EventBus whenever the read request
        // reports back; the read flag itself is not checked.
        EventBus.getDefault().post(new IntegerEvent(0));
    }

    @Override
    protected View getSnackbarView() {
        return containerView;
    }

    /**
     * Always resets the page counter to 1 and the end marker; the argument only picks which page
     * is requested.
     */
    private void reloadPage(int reloadPage)
    {
        page = 1;
        reachedEnd = false;
        // Clearing loadingMore lets paging resume even if a next-page request was still pending
        // when the reload started.
        loadingMore = false;
        presenter.loadAnnouncements(getContext(), reloadPage);

    }

    private void loadNextPage() {
        // The flag is set first, so further scroll events skip this method until
        // onAnnouncementsLoaded clears it. After a reload page is 1, so the first scroll requests
        // page 2.
        loadingMore = true;
        page++;
        presenter.loadMoreAnnouncements(getContext(), page);
    }

    @Override
    public void onAnnouncementsUpdated(List<AnnouncementItem> announcements) {

        if (announcements!=null) {
            // A non-null result replaces the whole list. reachedEnd was cleared by reloadPage and
            // is set again only when this first page is short.
            this.announcements.clear();
            if(announcements.size() < ServerConfig.maxCachedFiles)
                reachedEnd = true;
            this.announcements.addAll(announcements);
            adapter.notifyDataSetChanged();
        }
        // The empty text shows for a null or empty result; a null result leaves the previous items
        // on screen.
        if (announcements != null && announcements.size() > 0)
            tvEmptyAnnouncements.setVisibility(View.GONE);
        else {
            tvEmptyAnnouncements.setText(getActivity().getString(R.string.label_empty_notifications));
            tvEmptyAnnouncements.setVisibility(View.VISIBLE);
        }
    }
}
