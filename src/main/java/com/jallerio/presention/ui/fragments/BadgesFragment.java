/*
 * Shows the badges earned in one course as a three-column grid, with badge and point totals, and
 * reloads them on swipe. The course id travels through the fragment arguments into onCreateView,
 * which builds the adapter and a BadgesPresenterImpl and asks it for badges at once; each
 * swipe-refresh asks again with the same id. The presenter reports back through the
 * BadgesCallbacks methods, and onBadgesLoaded refills the list and switches between the grid and
 * an empty-state message. A badge passed to onItemLoaded opens a details dialog.
 */
package com.jallerio.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.ItemLoadListener;
import com.jallerio.domain.models.badges.Badge;
import com.jallerio.domain.models.badges.BadgesResponse;
import com.jallerio.ui.badges.BadgesPresenter;
import com.jallerio.ui.badges.BadgesPresenterImpl;
import com.jallerio.chat.view.BadgesCallbacks;
import com.jallerio.presention.ui.adapters.BadgeAdapter;
import com.jallerio.presention.ui.dialog.BadgeDetailsDialog;

import java.util.ArrayList;

public class BadgesFragment extends BaseFragment implements BadgesCallbacks, ItemLoadListener<Badge> {

    @BindView(R.id.containerView)
    RelativeLayout containerView;
    @BindView(R.id.recyclerViewBadges)
    RecyclerView rvBadges;
    @BindView(R.id.textViewEmptyBadges)
    TextView tvEmpty;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.numberOfBadgesTextView)
    TextView numberOfBadgesTextView;
    @BindView(R.id.numberOfpointsTextView)
    TextView numberOfpointsTextView;
    @BindView(R.id.pointsLinearLayout)
    LinearLayout pointsLinearLayout;
    @BindView(R.id.awardsIcon)
    ImageView awardsIcon;

    /**
     * Handed to the adapter in onCreateView and then refilled in place by onBadgesLoaded rather
     * than replaced.
     */
    private ArrayList<Badge> badges;
    private BadgeAdapter adapter;
    /**
     * Read from the arguments in onCreateView and reused for every reload, including
     * swipe-refresh.
     */
    private int courseId;
    private BadgesPresenter presenter;

    /**
     * The course id goes into the arguments bundle under the same key onCreateView reads, so it
     * comes back with the arguments when the system recreates the fragment.
     */
    public static BadgesFragment newInstance(int courseId) {
        BadgesFragment fragment = new BadgesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_ID_KEY", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showSnackbar(String brokenConnectionMsg, View.OnClickListener retryClickListener) {
        showSnackbarWithRetry(brokenConnectionMsg, retryClickListener);
    }

    /**
     * Receives a single badge and opens the details dialog for it through the fragment manager.
     */
    @Override
    public void onItemLoaded(Badge item) {
        BadgeDetailsDialog.showDialog(getFragmentManager(), item);
    }

    @Override
    public void showProgress() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        showLoginDialog(getActivity());
    }

    /**
     * Stops the swipe-refresh spinner when there is nothing to show.
     */
    @Override
    public void onEmpty() {
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_badges, container, false);
        ButterKnife.bind(this, view);
        // getArguments() must be non-null here, as newInstance ensures; a bundle without the key
        // yields 0.
        courseId = getArguments().getInt("COURSE_ID_KEY");
        badges = new ArrayList<>();
        adapter = new BadgeAdapter(getActivity(), badges, this);
        // Three badges per row; setHasFixedSize tells RecyclerView that content changes don't
        // alter its own size, so it can skip re-measuring.
        rvBadges.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvBadges.setHasFixedSize(true);
        rvBadges.setAdapter(adapter);
        // The presenter is created before the first load and kept for swipe-refresh and for
        // onDestroy.
        presenter = new BadgesPresenterImpl(getContext(), this);
        // Loading starts as soon as the view exists; results arrive later through this fragment's
        // callback methods.
        presenter.loadBadgeDetails(courseId);
        swipeRefreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3, R.color.refreshColor4);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadBadgeDetails(courseId);
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is set only in onCreateView, so it is null if the view was never created.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onBadgesLoaded(BadgesResponse response) {
        // The list is emptied first, so a null response or one without badges leaves the grid
        // empty and leads to the empty state below.
        badges.clear();
        if (response != null && response.badges != null) {
            badges.addAll(response.badges);
            // Numbers become text by concatenation: for 4 badges and 120 course points the views
            // read "4" and "120". When the response or its badge list is null, these labels keep
            // their previous values.
            numberOfBadgesTextView.setText(response.badges.size() + "");
            numberOfpointsTextView.setText(response.CourseTotalPoints + "");
        }
        // The whole grid is redrawn after the in-place refill.
        adapter.notifyDataSetChanged();
        // An empty list shows the empty label and the awards icon and hides the grid; a non-empty
        // one does the reverse.
        if (badges == null || badges.size() == 0) {
            tvEmpty.setText(getString(R.string.label_empty_awards));
            tvEmpty.setVisibility(View.VISIBLE);
            rvBadges.setVisibility(View.GONE);
            awardsIcon.setVisibility(View.VISIBLE);
        } else {
            awardsIcon.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            rvBadges.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View getSnackbarView() {
        return containerView;
    }
}
