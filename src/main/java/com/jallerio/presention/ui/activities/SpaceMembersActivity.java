/*
 * Shows one user list in two modes chosen by "TYPE_KEY". Type 1 asks the presenter for a page of
 * reflection users, and any other type asks for the members of a space. Both results end in
 * showMembers, which refills the list the adapter holds in place and toggles the empty text.
 * Pull-to-refresh repeats the same request. The space callbacks of SpaceCallbacks are empty
 * because this screen never lists or changes spaces.
 */
package com.jallerio.presention.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.learningcurve_plp.R;
import com.jallerio.chat.view.SpaceCallbacks;
import com.jallerio.domain.models.spaces.Space;
import com.jallerio.domain.models.spaces.UserBasic;
import com.jallerio.domain.models.spaces.UserBasicInfo;
import com.jallerio.presenter.albums.SpaceContract;
import com.jallerio.presenter.albums.SpacePresenter;
import com.jallerio.presention.ui.adapters.MembersAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of users. "TYPE_KEY" 1: the users who gave the post "POST_ID_KEY" the reflection
 * "REF_TYPE_ID_KEY" (1 useful, 2 extremely useful), at most "USERS_COUNT_KEY" of them. "TYPE_KEY" 2:
 * the members of the space "POST_ID_KEY", named "TITLE_KEY".
 */
public class SpaceMembersActivity extends BaseActivity implements SpaceCallbacks {

    private CoordinatorLayout containerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView tvEmpty;

    private SpaceContract presenter;
    private MembersAdapter adapter;
    /**
     * Shared with MembersAdapter, so it is only cleared and refilled, never replaced.
     */
    private List<UserBasicInfo> members;

    /**
     * A post id in type 1, a space id otherwise.
     */
    private String id;
    private int type;
    private int refTypeId;
    private int usersCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_members);
        containerView = findViewById(R.id.containerView);
        refreshLayout = findViewById(R.id.swipeContainerMembers);
        tvEmpty = findViewById(R.id.textViewEmpty);
        setupToolbarNavigation(findViewById(R.id.toolbar));

        id = getIntent().getStringExtra("POST_ID_KEY");
        // Defaults: a missing type means space members, a missing reflection type means 1, and a
        // missing count means 0.
        type = getIntent().getIntExtra("TYPE_KEY", 2);
        refTypeId = getIntent().getIntExtra("REF_TYPE_ID_KEY", 1);
        usersCount = getIntent().getIntExtra("USERS_COUNT_KEY", 0);
        String title = getIntent().getStringExtra("TITLE_KEY");
        // Falls back to the generic members title when no "TITLE_KEY" is given.
        getSupportActionBar().setTitle(title != null ? title : getString(R.string.str_members));

        presenter = new SpacePresenter(this, this);
        members = new ArrayList<>();
        // No listener is passed, so rows are not wired to any action here.
        adapter = new MembersAdapter(this, members, null);
        RecyclerView recyclerView = findViewById(R.id.listMembers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2,
                R.color.refreshColor3, R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMembers();
            }
        });
        loadMembers();
    }

    private void loadMembers() {
        if (type == 1) {
            // The reflection type goes as a string, so refTypeId 2 becomes "2"; usersCount is
            // passed along as the number of users to fetch.
            presenter.loadSpaceMembersPage(id, String.valueOf(refTypeId), usersCount);
        } else {
            presenter.loadSpaceMembers(id);
        }
    }

    private void showMembers(List<UserBasicInfo> users) {
        // A null list counts as empty: old rows are cleared and the empty text appears.
        members.clear();
        if (users != null) {
            members.addAll(users);
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The users of a reflection.
     */
    @Override
    public void onMembersLoaded(List<UserBasic> users) {
        // Each UserBasic is wrapped in a UserBasicInfo, with only userBasic set, so both modes
        // feed one adapter type.
        List<UserBasicInfo> infos = new ArrayList<>();
        if (users != null) {
            for (UserBasic user : users) {
                UserBasicInfo info = new UserBasicInfo();
                info.userBasic = user;
                infos.add(info);
            }
        }
        showMembers(infos);
    }

    /**
     * The members of a space.
     */
    @Override
    public void onUserInfoLoaded(List<UserBasicInfo> users) {
        showMembers(users);
    }

    @Override
    public void onSpacesLoaded(List<Space> spaces) {
    }

    @Override
    public void onSpacesRefreshed(List<Space> spaces) {
    }

    @Override
    public void onSpaceCreated(Space space) {
    }

    @Override
    public void onSpaceJoined(Space space) {
    }

    @Override
    public void onSpaceUpdated(Space space) {
    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        showAuthDialog(this);
    }

    @Override
    public void onEmpty() {
        // Stops the refresh indicator; hideProgress does not.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener listener) {
        showRetrySnackbar(message, listener);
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
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }
}
