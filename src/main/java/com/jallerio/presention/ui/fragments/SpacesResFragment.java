/*
 * Lists the resource folders of one space vertically and opens a folder's materials screen when
 * one is tapped. newInstance puts the space id in the arguments. onCreateView reads the id, builds
 * a MaterialsPresenter, sets up the list with item spacing and requests the materials;
 * pull-to-refresh requests them again. Folders arrive through onFoldersLoaded, which refills the
 * list shared with the adapter and toggles the empty label. Taps arrive in onResult, which passes
 * the folder and the stored space id on to the next screen.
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
import com.jallerio.domain.controllers.callbacks.ResultListener;
import com.jallerio.domain.models.office_mix.LtiRequest;
import com.jallerio.domain.models.spaces.ResourcesFolder;
import com.jallerio.domain.models.spaces.SpaceMaterial;
import com.jallerio.presenter.albums.MaterialsContract;
import com.jallerio.presenter.albums.MaterialsPresenter;
import com.jallerio.chat.view.SpaceMaterialCallbacks;
import com.jallerio.presention.ui.activities.SpaceMaterialsActivity;
import com.jallerio.presention.ui.adapters.SpacesResAdapter;
import com.jallerio.presention.ui.custom.SpacingItemDecoration;

import java.util.ArrayList;

public class SpacesResFragment extends FileAttachmentFragment implements SpaceMaterialCallbacks, ResultListener<ResourcesFolder> {

    @BindView(R.id.textViewEmptyRes)
    TextView tvEmpty;
    @BindView(R.id.spacesContainer)
    CoordinatorLayout containerView;
    @BindView(R.id.listSpacesRes)
    RecyclerView recyclerView;
    @BindView(R.id.swipeContainerSpaces)
    SwipeRefreshLayout refreshLayout;

    private SpacesResAdapter adapter;
    private MaterialsContract presenter;
    /**
     * Shared with SpacesResAdapter, so it is refilled in place rather than reassigned.
     */
    private ArrayList<ResourcesFolder> folders;

    private String spaceId;

    /**
     * The id travels in the arguments and is read back in onCreateView under the same key.
     */
    public static SpacesResFragment newInstance(String spaceId) {
        SpacesResFragment fragment = new SpacesResFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SPACE_ID_KEY", spaceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showSnackbar(String error, View.OnClickListener onClickListener) {
        showSnackbarWithRetry(error, onClickListener);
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
    public void onFoldersLoaded(ArrayList<ResourcesFolder> folders) {
        this.folders.clear();
        // A null result counts as empty: with null the label is shown, while with three folders
        // the label is hidden and three rows appear.
        if (folders != null) {
            this.folders.addAll(folders);
        }
        adapter.notifyDataSetChanged();
        if(this.folders.isEmpty()){
            // The text is set every time so the label always shows the empty-resources message.
            tvEmpty.setText(R.string.label_empty_space_res);
            tvEmpty.setVisibility(View.VISIBLE);
        }else{
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    void onItemUpdated(int position) {

    }

    @Override
    public void onEmpty() {
        // Stops the spinner started by showProgress.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResult(ResourcesFolder folder) {
        // The materials screen gets both the tapped folder and the space it belongs to.
        Intent intent = new Intent(getActivity(), SpaceMaterialsActivity.class);
        intent.putExtra("SPACE_FOLDER", folder);
        intent.putExtra("SPACE_ID_KEY", spaceId);
        startActivity(intent);
    }

    @Override
    public void onSpaceMaterialLoaded(SpaceMaterial material) {
    }

    @Override
    public void onLtiLaunch(LtiRequest ltiRequest) {
    }

    @Override
    public void onSpaceMaterialsLoaded(ArrayList<SpaceMaterial> materials) {
    }


    @Override
    protected View getSnackbarView() {
        return containerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_spaces_res, container, false);
        ButterKnife.bind(this, rootView);
        Bundle args = getArguments();
        // Requires arguments carrying the space id, as set by newInstance.
        spaceId = args.getString("SPACE_ID_KEY");

        presenter = new MaterialsPresenter(this, this, getContext());
        // Spacing between rows is taken from the dimension resource.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getContext(), R.dimen.dimens_4dp);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setColorSchemeResources(
                R.color.refreshColor1,
                R.color.refreshColor2,
                R.color.refreshColor3,
                R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadMaterials(spaceId);
            }
        });
        // The list and adapter must exist before loadMaterials, because onFoldersLoaded writes to
        // both.
        folders = new ArrayList<>();
        adapter = new SpacesResAdapter(getActivity(), folders, this);
        recyclerView.setAdapter(adapter);
        presenter.loadMaterials(spaceId);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its own resources once the fragment is gone.
        presenter.onDestroy();
    }
}
