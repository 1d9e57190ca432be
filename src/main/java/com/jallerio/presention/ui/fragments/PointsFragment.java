/*
 * A dialog fragment that builds its own Dialog and fills a list it shares with PointsAdapter. It
 * loads the points through PointsPresenter as soon as the dialog is created and again on each pull
 * to refresh. The presenter answers through the PointsCallbacks methods: showProgress starts the
 * refresh spinner, onEmpty stops it, and onPointsLoaded replaces the list and the total.
 */
package com.jallerio.presention.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.learningcurve_plp.R;
import com.jallerio.chat.view.PointsCallbacks;
import com.jallerio.domain.models.points.AwardingActionsPoints;
import com.jallerio.domain.models.points.AwardingSystemPoints;
import com.jallerio.presention.ui.adapters.PointsAdapter;
import com.jallerio.presention.ui.dialog.BaseDialogFragment;
import com.jallerio.ui.presenter.points.PointsPresenter;
import com.jallerio.ui.presenter.points.PointsView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The user's points: the total and what each kind of action earned, loaded on opening and on pull
 * to refresh.
 */
public class PointsFragment extends BaseDialogFragment implements PointsCallbacks {

    /**
     * Also the fragment tag under which showPoints adds it.
     */
    private static final String TAG = PointsFragment.class.getSimpleName();

    private View containerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView textViewTotal;

    /**
     * The adapter holds this same list, so it is only cleared and refilled, never replaced.
     */
    private final List<AwardingActionsPoints> points = new ArrayList<>();
    private PointsAdapter adapter;
    private PointsView presenter;

    public static void showPoints(FragmentManager fragmentManager) {
        // commitAllowingStateLoss does not throw after the activity has saved its state, though
        // the dialog may then be lost when the activity is recreated.
        fragmentManager.beginTransaction().add(new PointsFragment(), TAG).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Must come before setContentView, since Android refuses window features once content is
        // set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_points);

        containerView = dialog.findViewById(R.id.containerView);
        refreshLayout = dialog.findViewById(R.id.refreshLayout);
        textViewTotal = dialog.findViewById(R.id.textViewTotalPoints);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerViewPoints);
        dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter = new PointsAdapter(getContext(), points);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Created with each dialog, so a recreated dialog loads the points again.
        presenter = new PointsPresenter(this);
        refreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3, R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.fetchPoints(getContext());
            }
        });
        presenter.fetchPoints(getContext());
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onStart, where DialogFragment shows the dialog, so the full width, centring
        // and rounded background apply to the shown window.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawableResource(R.drawable.shape_white_rectangle_rounded_empty_padding);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the dialog was never created.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected View getContainerView() {
        return containerView;
    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        promptLogin();
    }

    @Override
    public void onEmpty() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPointsLoaded(AwardingSystemPoints response) {
        // Clearing first means a refresh replaces the rows. A null response leaves the list empty
        // and the total text as it was.
        points.clear();
        if (response != null) {
            // str_points is used as a format string that takes the count as its argument.
            textViewTotal.setText(String.format(Locale.getDefault(), getString(R.string.str_points), response.count));
            if (response.actions != null) {
                points.addAll(response.actions);
            }
        }
        // Notifies even when nothing arrived, so old rows disappear.
        adapter.notifyDataSetChanged();
    }
}
