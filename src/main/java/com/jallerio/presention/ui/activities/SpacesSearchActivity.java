/*
 * Lists spaces found by a text search and lets the user open, join or leave them. Typing only
 * stores the text and swaps the search and cancel icons. Submitting, pull-to-refresh and an OK
 * return from the details screen each ask the presenter to load spaces for the trimmed query. The
 * presenter answers through onSpacesRefreshed, which keeps the full answer in allSpaces and shows
 * just the spaces whose names contain the current text, ignoring case. Join and leave requests
 * remember the row's position, and the presenter's onSpaceJoined or onSpaceUpdated reply removes
 * that row. searchText survives recreation through the saved-state bundle.
 */
package com.jallerio.presention.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.PairActionListener;
import com.jallerio.domain.controllers.callbacks.SpaceListener;
import com.jallerio.domain.models.spaces.Space;
import com.jallerio.domain.models.spaces.UserBasic;
import com.jallerio.domain.models.spaces.UserBasicInfo;
import com.jallerio.presenter.albums.SpaceContract;
import com.jallerio.presenter.albums.SpacePresenter;
import com.jallerio.chat.view.SpaceCallbacks;
import com.jallerio.presention.ui.adapters.SpacesAdapter;
import com.jallerio.presention.ui.custom.ConfirmDialog;
import com.jallerio.presention.ui.custom.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SpacesSearchActivity extends BaseSwipeActivity implements SpaceCallbacks, SpaceListener, SearchView.OnQueryTextListener {
    @BindView(R.id.spacesContainer)
    RelativeLayout containerView;
    @BindView(R.id.listSpaces)
    RecyclerView rvSpaces;
    @BindView(R.id.textViewEmptySpaces)
    TextView tvEmpty;
    @BindView(R.id.swipeContainerSpaces)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.image_search)
    ImageView imageViewSearch;
    @BindView(R.id.image_cancel)
    ImageView imageViewCancel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Latest text from the search view, set by setSearchText on every change and submit. It is the
     * filter used in onSpacesRefreshed and the query that pull-to-refresh and onActivityResult
     * send again.
     */
    private CharSequence searchText;
    /**
     * The presenter's latest unfiltered result. It starts empty in onCreate, is replaced on each
     * refresh and loses a space on each join or leave reply.
     */
    private List<Space> allSpaces;
    /**
     * Rebuilt as a new list on every filterSpaces call; it holds the spaces last handed to
     * updateList.
     */
    private List<Space> filteredSpaces = new ArrayList<>();
    private SpacesAdapter adapter;
    private SpaceContract presenter;
    /**
     * Adapter position of the row from the last onSpaceChanged. onSpaceJoined and onSpaceUpdated
     * remove the row at this index, so the presenter's reply has to come before another change
     * overwrites it.
     */
    private int selectedPosition;


    /**
     * A non-null list replaces all rows with one full data-set change. A null list leaves the rows
     * as they were, yet the empty-result message is still shown, as it is for an empty list.
     */
    private void updateList(List<Space> items) {
        if (items != null) {
            adapter.clearItems();
            adapter.addItems(items);
            adapter.notifyDataSetChanged();
        }

        if (items != null && items.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setText(getString(R.string.no_data_matched_your_search_criteria));
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The icon follows the text length. "" has length 0, so toggleSearchIcon(true) shows the
     * search icon; "ar" has length 2 and shows the cancel icon instead.
     */
    private void setSearchText(CharSequence searchText) {
        this.searchText = searchText;
        toggleSearchIcon(searchText.length() <= 0);
    }

    @Override
    public void onSpaceCreated(Space space) {
    }

    @Override
    public void onSpaceChanged(Space space, boolean isJoined, int position) {
        // Saved before the presenter is called, because the reply callback reads it to find the
        // row to drop.
        this.selectedPosition = position;
        // A joined flag goes straight to the presenter; leaving waits for the user to confirm in
        // showLeaveDialog.
        if (isJoined) {
            presenter.createSpace(space);
        } else {
            showLeaveDialog(space);
        }
    }

    @Override
    public void onSpacesLoaded(List<Space> response) {
    }

    @Override
    public void onMembersLoaded(List<UserBasic> response) {
    }

    /**
     * Removes the row at the saved index from the adapter, and the space itself from allSpaces,
     * whose order can differ from the filtered list the adapter shows.
     */
    @Override
    public void onSpaceJoined(Space space) {
        space.setIsMember(false);
        allSpaces.remove(space);
        adapter.removeItem(selectedPosition);
    }

    @Override
    public void onSpacesRefreshed(List<Space> items) {
        allSpaces = items;
        // Overwritten at once by filterSpaces, which builds its own list.
        filteredSpaces = items;

        // Example: if allSpaces holds spaces named "Art" and "Math Club" and searchText is "ma",
        // only "Math Club" stays on screen.
        updateList(filterSpaces(searchText));
    }

    @Override
    public void onSpaceUpdated(Space space) {
        space.setIsMember(true);
        allSpaces.remove(space);
        adapter.removeItem(selectedPosition);

        // Only this reply marks the result OK for the calling screen; the activity keeps running.
        setResult(Activity.RESULT_OK);
    }

    /**
     * Matching is a case-insensitive substring test on the name. Empty text matches every space,
     * because every string contains "".
     */
    protected List<Space> filterSpaces(CharSequence charSequence) {
        filteredSpaces = new ArrayList<>();

        for (Space space : allSpaces) {
            if (space.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                filteredSpaces.add(space);
            }
        }

        return filteredSpaces;
    }


    @Override
    public boolean onQueryTextChange(String s) {
        setSearchText(s);
        // Typing never calls the presenter; returning false leaves the SearchView free to take its
        // default action.
        return false;
    }

    @Override
    public void onValue(Space space) {
        Intent intent = new Intent(SpacesSearchActivity.this, SpaceDetailsActivity.class);
        intent.putExtra("SPACE_KEY", space);
        // Request code 1 is the one onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    public void showSnackbar(String msg, View.OnClickListener listener) {
        showRetrySnackbar(msg, listener);
    }

    @Override
    public void showProgress() {
        // The spinner started here is stopped by onEmpty.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        showAuthDialog(this);
    }

    /**
     * INVISIBLE keeps each icon's space in the layout, so the two icons swap in place without
     * moving other views.
     */
    void toggleSearchIcon(boolean search) {
        if (search) {
            imageViewCancel.setVisibility(View.INVISIBLE);
            imageViewSearch.setVisibility(View.VISIBLE);
        } else {
            imageViewCancel.setVisibility(View.VISIBLE);
            imageViewSearch.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onEmpty() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }

    @Override
    public void onUserInfoLoaded(List<UserBasicInfo> response) {
    }

    public void showLeaveDialog(final Space space) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, R.string.leave, R.string.dialog_msg_leave_space,
                R.string.yes, R.string.no, new PairActionListener() {
            @Override
            public void onFirstAction() {

            }

            @Override
            public void onSecondAction() {
                presenter.updateSpace(space);
            }
        });
        confirmDialog.show();
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        setSearchText(s);
        // Only the copy sent to the presenter is trimmed; searchText keeps the text as typed.
        presenter.loadSpace(searchText.toString().trim());
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from onValue. An OK there passes OK on to this screen's caller and reloads
        // the current query, so changes made on the details screen show up.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            setResult(Activity.RESULT_OK);
            onQueryTextSubmit(searchText.toString().trim());
        }
    }

    @OnClick(R.id.image_cancel)
    protected void onClickCancel() {
        // Clears the query without submitting it; the text-change callback then sets searchText to
        // "".
        searchView.setQuery("", false);
        toggleSearchIcon(true);
        hideKeyboard();
        searchView.clearFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spaces);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // A restored query is re-submitted, which triggers onQueryTextSubmit and a load. This happens before the
        // listener and presenter are set, so nothing runs on restore, and only searchText is
        // restored. A fresh start uses "" so the length checks never see null.
        if (savedInstanceState != null) {
            searchText = savedInstanceState.getCharSequence("searchText");
            searchView.setQuery(searchText, true);
        } else {
            searchText = "";
        }
        searchView.setOnQueryTextListener(this);
        presenter = new SpacePresenter(this, this);
        SpacingItemDecoration decoration = new SpacingItemDecoration(this, R.dimen.dimens_4dp);
        rvSpaces.addItemDecoration(decoration);
        rvSpaces.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setColorSchemeResources(R.color.refreshColor1,
                R.color.refreshColor2,
                R.color.refreshColor3,
                R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (searchText != null) {
                    // Pull-to-refresh repeats the last search; with no search text it only stops
                    // the spinner.
                    onQueryTextSubmit(searchText.toString().trim());
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        // Starts empty so that filterSpaces has a list to walk before the first refresh arrives.
        allSpaces = new ArrayList<>();
        adapter = new SpacesAdapter(this, this);
        rvSpaces.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter this screen is gone, after the base class has run its own teardown.
        presenter.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same "searchText" key that onCreate reads back.
        outState.putCharSequence("searchText", searchText);
        super.onSaveInstanceState(outState);
    }

}
