/*
 * Links a materials screen to the space-content interactor, with download handling inherited from
 * DownloadPresenter, which gets the position callbacks. Each request method hands the context,
 * this object and its ids to one interactor call. The SpaceMaterialsView callbacks forward
 * folders, material lists, single materials and LTI launch data to the screen. onDestroy clears
 * the screen reference and every callback checks it, so late replies are dropped.
 */
package com.jallerio.presenter.albums;

import android.content.Context;
import android.view.View;

import com.jallerio.spaces.api.SpaceContentPresenter;
import com.jallerio.spaces.api.SpaceMaterialsView;
import com.jallerio.domain.models.office_mix.LtiRequest;
import com.jallerio.domain.models.spaces.ResourcesFolder;
import com.jallerio.domain.models.spaces.SpaceMaterial;
import com.jallerio.download.presenter2.DownloadPresenter;
import com.jallerio.chat.view.PositionCallbacks;
import com.jallerio.chat.view.SpaceMaterialCallbacks;

import java.util.ArrayList;

public class MaterialsPresenter extends DownloadPresenter implements MaterialsContract, SpaceMaterialsView {
    private SpaceContentPresenter interactor;
    private SpaceMaterialCallbacks materialsView;
    private Context context;

    public MaterialsPresenter(SpaceMaterialCallbacks materialsView, PositionCallbacks callbacks, Context context) {
        super(callbacks);
        this.materialsView = materialsView;
        this.context = context;
        // Created once here and shared by every request this presenter makes.
        this.interactor = new SpaceContentPresenter();
    }

    /**
     * Generic data results are ignored; typed results come through the dedicated callbacks below.
     */
    @Override
    public void onDataLoaded(Object object) {
    }

    @Override
    public void onMaterialsLoaded(ArrayList<SpaceMaterial> materials) {
        if (materialsView != null) {
            materialsView.onSpaceMaterialsLoaded(materials);
        }
    }

    /**
     * The whole material object is passed, not an id, and nothing is returned here.
     */
    @Override
    public void updateMaterial(SpaceMaterial material) {
        interactor.markMaterialSeen(context, this, material);
    }

    @Override
    public void showLoading() {
        if (materialsView != null) {
            materialsView.showProgress();
        }
    }

    @Override
    public void onFoldersLoaded(ArrayList<ResourcesFolder> folders) {
        if (materialsView != null) {
            materialsView.onFoldersLoaded(folders);
        }
    }

    /**
     * An unauthorized reply only hides the progress indicator; no other state changes.
     */
    @Override
    public void onUnauthorized() {
        if (materialsView != null) {
            materialsView.hideProgress();
        }
    }

    /**
     * The end of loading is shown as the screen's empty state.
     */
    @Override
    public void hideLoading() {
        if (materialsView != null) {
            materialsView.onEmpty();
        }
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener onClickListener) {
        if (materialsView != null) {
            this.materialsView.showSnackbar(message, onClickListener);
        }
    }

    @Override
    public void onMaterialLoaded(SpaceMaterial material) {
        if (materialsView != null) {
            materialsView.onSpaceMaterialLoaded(material);
        }
    }

    /**
     * The single id is passed unchanged to loadResourcesFolders, together with this presenter as
     * the reply target.
     */
    @Override
    public void loadMaterials(String folder_id) {
        interactor.loadResourcesFolders(context, this, folder_id);
    }

    /**
     * This call takes the id before the reply target, unlike the other interactor calls here.
     */
    @Override
    public void loadMaterialFolder(String material_id) {
        interactor.loadOfficeMix(context, material_id, this);
    }

    /**
     * Both ids are passed on in the order they were received.
     */
    @Override
    public void loadMaterialFile(String material_id, String folder_id) {
        interactor.loadFolderMaterials(context, this, material_id, folder_id);
    }

    @Override
    public void onLtiLoaded(LtiRequest lti) {
        if (materialsView != null) {
            materialsView.onLtiLaunch(lti);
        }
    }

    @Override
    public void onDestroy() {
        materialsView = null;
    }
}
