/*
 * Shows the user's spaces in a two-column grid, with a search box that filters them by name, and
 * lets the user open a space, leave one, or add one through a search screen. A SpacePresenter
 * created in onCreateView loads the list five seconds after the view is built. It loads again on
 * pull-to-refresh and on an OK result from either started activity. Results arrive in
 * onSpacesLoaded, which keeps the full list in allSpaces and shows only the part matching
 * searchText. Leaving works in two steps: onSpaceChanged records the row and opens a confirmation
 * whose second action calls presenter.updateSpace, and onSpaceJoined later drops the space using
 * that recorded row.
 */
package com.jallerio.presention.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.PairActionListener;
import com.jallerio.domain.controllers.callbacks.SpaceListener;
import com.jallerio.domain.models.spaces.Space;
import com.jallerio.domain.models.spaces.UserBasic;
import com.jallerio.domain.models.spaces.UserBasicInfo;
import com.jallerio.presenter.albums.SpaceContract;
import com.jallerio.presenter.albums.SpacePresenter;
import com.jallerio.chat.view.SpaceCallbacks;
import com.jallerio.presention.ui.activities.SpaceDetailsActivity;
import com.jallerio.presention.ui.activities.SpacesSearchActivity;
import com.jallerio.presention.ui.adapters.SpacesAdapter;
import com.jallerio.presention.ui.custom.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as the presenter's view, the adapter's callback target and the SearchView's
 * query listener, so all of them read and write the same list and search fields below.
 */
public class SpacesFragment extends BaseFragment implements SpaceCallbacks, SpaceListener, SearchView.OnQueryTextListener {

    @BindView(R.id.textViewEmptySpaces)
    TextView tvEmpty;
    @BindView(R.id.spacesContainer)
    CoordinatorLayout containerView;
    @BindView(R.id.listSpaces)
    RecyclerView rvSpaces;
    @BindView(R.id.swipeContainerSpaces)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.image_search)
    ImageView imageViewSearch;
    @BindView(R.id.image_cancel)
    ImageView imageViewCancel;
    @BindView(R.id.fab_add_spaces)
    FloatingActionButton fabAddSpaces;

    /**
     * Holds only the rows currently on screen; showSpaces empties and refills it with each filter
     * result.
     */
    private SpacesAdapter adapter;

    /**
     * Full unfiltered result of the last load; it starts empty in onCreateView, is replaced by
     * onSpacesLoaded and shrinks in onSpaceJoined.
     */
    private List<Space> allSpaces;

    private SpaceContract presenter;
    /**
     * Current query; it is kept here so that a reload in onSpacesLoaded applies the same filter,
     * and it survives recreation through the saved state.
     */
    private CharSequence searchText;
    /**
     * Adapter row captured when a leave is requested and consumed by onSpaceJoined.
     */
    private int selectedPosition;

    /**
     * A null list leaves the adapter as it was but still shows the empty label; an empty list
     * clears the adapter and shows the label; any other list replaces all rows and hides the
     * label.
     */
    private void showSpaces(List<Space> filteredSpaces) {
        if (filteredSpaces != null) {
            adapter.clearItems();
            adapter.addItems(filteredSpaces);
            adapter.notifyDataSetChanged();
        }
        if (filteredSpaces != null && filteredSpaces.size() > 0) {
            tvEmpty.setText(getActivity().getString(R.string.no_data_matched_your_search_criteria));
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void applySearch(CharSequence query) {
        // Stored before filtering so later reloads reuse this query.
        searchText = query;
        // An empty query shows the search icon; any text shows the cancel icon instead.
        updateSearchIcons(query.length() <= 0);

        if (allSpaces != null) {
            showSpaces(filterByName(query));
        }
    }

    /**
     * Latest filterByName result; each call replaces it with a new list.
     */
    private List<Space> filteredSpaces = new ArrayList<>();

    @Override
    public void onSpaceCreated(Space space) {
    }

    @Override
    public void onSpaceChanged(Space space, boolean isNewRes, int position) {
        // Saved before the dialog opens, because the dialog's callbacks carry only the space and
        // not its row.
        selectedPosition = position;
        showLeaveDialog(space);
    }

    @Override
    public void onSpacesRefreshed(List<Space> spaces) {
    }

    @Override
    public void onSpaceUpdated(Space space) {
        // Marks the given object in place; nothing here refreshes the adapter.
        space.setIsMember(true);
    }

    @Override
    public void onSpacesLoaded(List<Space> spaces) {
        allSpaces = spaces;
        // This alias is short-lived, because filterByName on the next line assigns a fresh list.
        filteredSpaces = allSpaces;
        // Filters with the stored query, so a reload while "ma" is typed still shows only matching
        // spaces.
        showSpaces(filterByName(searchText));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        applySearch(query);
        // Returning false lets the SearchView also run its default submit handling after the list
        // is filtered.
        return false;
    }

    @Override
    public void onMembersLoaded(List<UserBasic> members) {

    }

    /**
     * Case-insensitive substring match over allSpaces into a new list: the query "ma" keeps "Math
     * Club" and "DRAMA". An empty query keeps every space, since every string contains "".
     */
    protected List<Space> filterByName(CharSequence query) {
        filteredSpaces = new ArrayList<>();
        if (allSpaces != null) {
            for (Space item : allSpaces) {
                if (item.getName().toLowerCase().contains(query.toString().toLowerCase()))
                    filteredSpaces.add(item);
            }
        }
        return filteredSpaces;
    }

    @Override
    public void onSpaceJoined(Space space) {
        // The adapter row is the index saved when the dialog opened; the full list may be
        // filtered differently, so the space is removed from it by identity.
        allSpaces.remove(space);
        adapter.removeItem(selectedPosition);
    }

    @Override
    public void showSnackbar(String error, View.OnClickListener onClickListener) {
        showSnackbarWithRetry(error, onClickListener);
    }

    protected void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);

    }

    @Override
    public void onValue(Space space) {
        Intent spaceDetails = new Intent(getActivity(),
                SpaceDetailsActivity.class);
        spaceDetails.putExtra("SPACE_KEY", space);
        // Request code 1 is shared with the add-spaces screen; onActivityResult reloads on either.
        startActivityForResult(spaceDetails, 1);

    }

    @Override
    public void hideProgress() {
        showLoginDialog(getActivity());
    }

    @Override
    public void onEmpty() {
        // Stops the pull-to-refresh spinner that showProgress started.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onUserInfoLoaded(List<UserBasicInfo> userInfo) {
    }

    /**
     * Shows the leave confirmation; the first action does nothing and the second asks the
     * presenter to update the space.
     */
    public void showLeaveDialog(final Space space) {
        new ConfirmDialog(getActivity(), R.string.leave, R.string.dialog_msg_leave_space, R.string.yes, R.string.no, new PairActionListener() {
            @Override
            public void onFirstAction() {
            }

            @Override
            public void onSecondAction() {
                presenter.updateSpace(space);
            }
        }).show();
    }

    /**
     * show is true when the query is empty, and the two icons are always opposite in visibility.
     */
    void updateSearchIcons(boolean show) {
        if (show) {
            imageViewCancel.setVisibility(View.INVISIBLE);
            // Display search image view.
            imageViewSearch.setVisibility(View.VISIBLE);
        } else {
            // Display cancel image view.
            imageViewCancel.setVisibility(View.VISIBLE);
            imageViewSearch.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onQueryTextChange(String query) {
        applySearch(query);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; because both started activities use code 1, a result from either
        // triggers presenter.loadSpaces.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                presenter.loadSpaces();
            }
        }
    }
    @OnClick(R.id.fab_add_spaces)
    public void onAddSpacesClicked() {
        Intent searchIntent = new Intent(getActivity(), SpacesSearchActivity.class);
        startActivityForResult(searchIntent, 1);
    }

    @OnClick(R.id.image_cancel)
    protected void onClickCancel() {
        // The listener is attached, so clearing the text reaches onQueryTextChange with "", which
        // brings back the full list.
        searchView.setQuery("", false);
        updateSearchIcons(true);
        hideKeyboard();
        searchView.clearFocus();
    }


    @OnClick(R.id.search_close_btn)
    protected void onClickClose(){
        // Clears only the text; the icons follow through applySearch when the change callback
        // fires.
        searchView.setQuery("", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_spaces, container, false);
        ButterKnife.bind(this, rootView);
        // The query listener is not attached yet, so submitting the restored query here does not
        // reach applySearch. The restored searchText is applied once spaces load.
        if (savedInstanceState != null) {
            searchText = savedInstanceState.getCharSequence("searchText");
            searchView.setQuery(searchText, true);
        } else {
            searchText = "";
        }

        searchView.setOnQueryTextListener(this);
        presenter = new SpacePresenter(this, getActivity());

        // Two columns per row.
        rvSpaces.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        refreshLayout.setColorSchemeResources(
                R.color.refreshColor1,
                R.color.refreshColor2,
                R.color.refreshColor3,
                R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads through the presenter; the spinner is stopped again in
                // onEmpty.
                presenter.loadSpaces();
            }
        });
        // Starts empty so that filtering and removal have a list to work on before the first load
        // returns.
        allSpaces = new ArrayList<>();
        adapter = new SpacesAdapter(getActivity(), this);
        rvSpaces.setAdapter(adapter);

        // The first load runs 5000 ms after the view is created, on the looper of the thread
        // calling onCreateView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadSpaces();
            }
        }, 5000L);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own resources once the fragment is gone.
        presenter.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the key that onCreateView reads back.
        outState.putCharSequence("searchText", searchText);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected View getSnackbarView() {
        // Snackbars are attached to the coordinator layout.
        return containerView;
    }
}
