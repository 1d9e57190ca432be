/*
 * Shows one space's name, type, member count and description and lets the user join or leave it,
 * with a SpacePresenter doing the work and answering through the SpaceCallbacks methods.
 * onCreateView reads the Space and the group flag from the arguments built by newInstance, binds
 * the views, creates the presenter and calls presenter.leaveSpace with the space id;
 * pull-to-refresh repeats that call. When onSpaceCreated delivers a Space, it replaces the field
 * and the views are filled in. The join label's click branches on membership, and onSpaceJoined or
 * onSpaceUpdated close the host activity with RESULT_OK.
 */
package com.jallerio.presention.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.PairActionListener;
import com.jallerio.domain.interactors.events.SpaceEvent;
import com.jallerio.domain.models.spaces.Space;
import com.jallerio.domain.models.spaces.UserBasic;
import com.jallerio.domain.models.spaces.UserBasicInfo;
import com.jallerio.presenter.albums.SpaceContract;
import com.jallerio.presenter.albums.SpacePresenter;
import com.jallerio.chat.view.SpaceCallbacks;
import com.jallerio.presention.ui.activities.SpaceMembersActivity;
import com.jallerio.presention.ui.custom.ConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpaceInfoFragment extends BaseFragment implements SpaceCallbacks {
    @BindView(R.id.containerView)
    CoordinatorLayout containerView;
    @BindView(R.id.swipeContainerInfo)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.space_name)
    TextView name;
    @BindView(R.id.space_type)
    TextView type;
    @BindView(R.id.space_members_count)
    TextView count;
    @BindView(R.id.space_description)
    TextView description;
    @BindView(R.id.textViewSpaceJoin)
    TextView textViewSpaceJoin;

    private SpaceContract presenter;
    /**
     * Starts as the Space from the arguments and is replaced by each Space passed to
     * onSpaceCreated; the click handlers read membership and member count from whichever one is
     * current.
     */
    private Space space;
    /**
     * When true, onCreateView hides the join/leave label.
     */
    private boolean isGroupAsm;

    public SpaceInfoFragment() {

    }

    /**
     * The keys written here must match the ones read back in onCreateView.
     */
    public static SpaceInfoFragment newInstance(Space space, boolean isGroupAsm) {
        SpaceInfoFragment fragment = new SpaceInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("SPACE_KEY", space);
        args.putBoolean("KEY_IS_GROUP_ASM", isGroupAsm);
        fragment.setArguments(args);
        return fragment;
    }

    private void showSpaceDetails() {
        name.setText(space.getName());
        // Without a subject area the type line is the type name, or "N/A" when the type is missing
        // too; with one, both names are joined, e.g. type "Course" and area "Math" give "Course -
        // Math".
        if (space.getSpaceSubjectArea() == null) {
            type.setText(space.getSpaceType() != null ? space.getSpaceType().getName() : "N/A");
        } else {
            type.setText(space.getSpaceType().getName() + " - " + space.getSpaceSubjectArea().getName());
        }
        // The format string from resources takes the member count as its argument.
        count.setText(String.format(getString(R.string.space_details_info_members_count),
                space.getMembersCount()));
        description.setText(space.getDescription() != null ? space.getDescription() : "N/A");
        // Members see the leave text and others the join text, matching the branch taken in
        // onClickSpaceJoin.
        textViewSpaceJoin.setText(getString(space.isIsMember() ? R.string.leave : R.string.join));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_space_info, container, false);
        // Binding must come first, because the refresh layout and join label used below are null
        // until ButterKnife assigns them.
        ButterKnife.bind(this, view);
        presenter = new SpacePresenter(this, getActivity());
        // The arguments must be present: a fragment made without newInstance gets null from
        // getArguments() and fails here.
        space = getArguments().getParcelable("SPACE_KEY");
        isGroupAsm = getArguments().getBoolean("KEY_IS_GROUP_ASM");


        refreshLayout.setColorSchemeResources(R.color.refreshColor1,
                R.color.refreshColor2,
                R.color.refreshColor3,
                R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.leaveSpace(space.getSpaceId());
            }
        });

        if (isGroupAsm) {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            textViewSpaceJoin.setVisibility(View.INVISIBLE);
        }
        // Runs only after space is read from the arguments, because it needs the id; results come
        // back through the presenter callbacks.
        presenter.leaveSpace(space.getSpaceId());

        return view;
    }

    @Override
    protected View getSnackbarView() {
        return containerView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onSpaceCreated(final Space space) {
        // The field is replaced first so that showSpaceDetails and later clicks use the Space the
        // presenter returned.
        this.space = space;
        showSpaceDetails();
        // Posts the new Space on the default EventBus so that other subscribers receive it.
        EventBus.getDefault().post(new SpaceEvent(space));
    }

    @Override
    public void onSpacesRefreshed(List<Space> spaces) {

    }

    @Override
    public void onSpaceJoined(Space space) {
        // Closes the host activity and reports RESULT_OK to the activity that started it for a
        // result; onSpaceUpdated does the same.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();

    }

    @Override
    public void onMembersLoaded(List<UserBasic> members) {

    }

    @Override
    public void onUserInfoLoaded(List<UserBasicInfo> users) {
    }

    @Override
    public void onSpacesLoaded(final List<Space> spaces) {

    }

    @OnClick(R.id.textViewSpaceJoin)
    void onClickSpaceJoin() {
        // Members get a confirmation dialog before presenter.updateSpace, while non-members go
        // straight to presenter.createSpace with the current space.
        if (space.isIsMember()) {
            confirmLeaveSpace(space);

        } else {
            presenter.createSpace(space);
        }
    }

    @Override
    public void onSpaceUpdated(Space space) {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showSnackbar(String error, View.OnClickListener onClickListener) {
        showSnackbarWithRetry(error, onClickListener);
    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);
    }

    public void confirmLeaveSpace(final Space selectedSpace) {
        new ConfirmDialog(getContext(),
                R.string.leave,
                R.string.dialog_msg_leave_space, R.string.yes, R.string.no,
                new PairActionListener() {
                    @Override
                    public void onFirstAction() {

                    }

                    @Override
                    public void onSecondAction() {
                        // Only the dialog's second action goes on; the first does nothing and
                        // leaves the space as it is.
                        presenter.updateSpace(selectedSpace);
                    }
                }).show();
    }

    @Override
    public void hideProgress() {
        // The spinner started by showProgress is stopped in onEmpty, not here; this callback opens
        // the base class's login dialog.
        showLoginDialog(getActivity());
    }

    @Override
    public void onEmpty() {
        refreshLayout.setRefreshing(false);
    }

    @OnClick(R.id.space_members_count)
    public void onMemberClick() {
        // Nothing opens when there are zero members. The space id goes under POST_ID_KEY with
        // TYPE_KEY 2, whereas SpaceWallFragment sends 1 together with a post id and a reflection
        // type.
        if (space.getMembersCount() > 0) {
            Intent intent = new Intent(getActivity(), SpaceMembersActivity.class);
            intent.putExtra("POST_ID_KEY", space.getSpaceId());
            intent.putExtra("TITLE_KEY", space.getName());
            intent.putExtra("TYPE_KEY", 2);
            startActivity(intent);
        }
    }
}
