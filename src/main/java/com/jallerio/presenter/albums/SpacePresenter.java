/*
 * Serves two kinds of screen, a progress screen or a spaces list screen, chosen by which
 * constructor is called. Each request method passes the context, this object and its argument to
 * one SpacesRepository call, and results come back through the SpaceView callbacks. Shared signals
 * (loading, unauthorized, empty, snackbar, settings and edit results) reach whichever view is set.
 * List results reach only the list screen, and showEmptyState reaches only the progress screen.
 * onDataLoaded casts its object to a raw List, so callers must pass a list.
 */
package com.jallerio.presenter.albums;

import android.content.Context;
import android.view.View;

import com.jallerio.spaces.api.SpaceView;
import com.jallerio.spaces.api.SpacesRepository;
import com.jallerio.domain.models.spaces.Space;
import com.jallerio.domain.models.spaces.UserBasic;
import com.jallerio.domain.models.spaces.UserBasicInfo;
import com.jallerio.chat.view.ProgressCallbacks;
import com.jallerio.chat.view.SpaceCallbacks;

import java.util.List;

public class SpacePresenter implements SpaceContract, SpaceView {
    // Only one of the two views is set, depending on the constructor used.
    private ProgressCallbacks spaceView;
    private SpaceCallbacks spaceListView;
    /**
     * A new repository is built in each constructor, so each presenter uses its own.
     */
    private SpacesRepository interactor;
    private Context context;

    public SpacePresenter(ProgressCallbacks spaceView, Context context) {
        this.spaceView = spaceView;
        this.context = context;
        this.interactor = new SpacesRepository();
    }

    public SpacePresenter(SpaceCallbacks spaceListView, Context context) {
        this.spaceListView = spaceListView;
        this.context = context;
        this.interactor = new SpacesRepository();
    }

    /**
     * The cast is unchecked: a value that is not a List throws ClassCastException, and element
     * types are not checked here.
     */
    @Override
    public void onDataLoaded(Object object) {
        if (spaceListView != null) {
            spaceListView.onSpacesLoaded((List) object);
        }
    }

    /**
     * Leaving is sent as loadSpaceDetail with the space id; the screen learns the outcome only
     * through the SpaceView callbacks.
     */
    @Override
    public void leaveSpace(String space_id) {
        interactor.loadSpaceDetail(context, this, space_id);
    }

    @Override
    public void updateSpace(Space space) {
        // An update goes through leaveSpace2 on the repository.
        interactor.leaveSpace2(context, this, space);
    }

    @Override
    public void loadSpaceMembers(String space_id) {
        interactor.loadUsersOnSpace(context, this, space_id);
    }

    /**
     * The int from the contract is passed to loadUsersOnReflection after the members type.
     */
    @Override
    public void loadSpaceMembersPage(String space_id, String membersType, int space_role) {
        interactor.loadUsersOnReflection(context, this, space_id, membersType, space_role);
    }

    /**
     * Creating a space is sent through joinSpace2 with the whole Space object.
     */
    @Override
    public void createSpace(Space space) {
        interactor.joinSpace2(context, this, space);
    }

    /**
     * Deleting sends only the id, through submitSpace2.
     */
    @Override
    public void deleteSpace(String space_id) {
        interactor.submitSpace2(context, this, space_id);
    }

    /**
     * Only the list screen is told; the progress screen gets nothing for this result.
     */
    @Override
    public void showSpaceDetails(Space space) {
        if (spaceListView != null) {
            spaceListView.onSpaceCreated(space);
        }
    }

    /**
     * The list screen gets the space itself, while the progress screen only gets a signal with no
     * space.
     */
    @Override
    public void showSpaceSettings(Space space) {
        if (spaceListView != null) {
            spaceListView.onSpaceUpdated(space);
        }
        if (spaceView != null) {
            spaceView.onProgressLoaded();
        }
    }

    /**
     * As with settings, only the list screen receives the space object.
     */
    @Override
    public void showSpaceEdit(Space space) {
        if (spaceListView != null) {
            spaceListView.onSpaceJoined(space);
        }
        if (spaceView != null) {
            spaceView.onProgressRefreshed();
        }
    }

    @Override
    public void showSpaces(List<Space> spaces) {
        if (spaceListView != null) {
            spaceListView.onSpacesRefreshed(spaces);
        }
    }

    @Override
    public void loadSpaces() {
        interactor.loadSpaces(context, this);
    }


    /**
     * Loading a single space is sent through searchNewSpaces2 with its id.
     */
    @Override
    public void loadSpace(String space_id) {
        interactor.searchNewSpaces2(context, this, space_id);
    }

    @Override
    public void showMemberInfo(List<UserBasicInfo> members) {
        if (spaceListView != null) {
            spaceListView.onUserInfoLoaded(members);
        }
    }

    @Override
    public void showSpaceMembers(List<UserBasic> users) {
        if (spaceListView != null) {
            spaceListView.onMembersLoaded(users);
        }
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener onClickListener) {
        if (spaceListView != null) {
            spaceListView.showSnackbar(message, onClickListener);
        }
        if (spaceView != null) {
            spaceView.showSnackbar(message, onClickListener);
        }
    }

    @Override
    public void showLoading() {
        if (spaceListView != null) {
            spaceListView.showProgress();
        }
        if (spaceView != null) {
            spaceView.showProgress();
        }
    }

    /**
     * An unauthorized reply only hides progress on whichever view is set.
     */
    @Override
    public void onUnauthorized() {
        if (spaceListView != null) {
            spaceListView.hideProgress();
        }
        if (spaceView != null) {
            spaceView.hideProgress();
        }
    }

    /**
     * The end of loading is shown as the empty state on whichever view is set.
     */
    @Override
    public void hideLoading() {
        if (spaceListView != null) {
            spaceListView.onEmpty();
        }
        if (spaceView != null) {
            spaceView.onEmpty();
        }
    }

    @Override
    public void showEmptyState() {
        if (spaceView != null) {
            spaceView.onProgressEmpty();
        }
    }

    @Override
    public void onDestroy() {
        // Both views are cleared, so no callbacks are delivered to either screen after onDestroy.
        spaceListView = null;
        spaceView = null;
    }
}
