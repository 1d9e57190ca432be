/*
 * Declares the results a space-materials screen receives on top of the loading view: a list of
 * materials, a single material, a list of folders and an LtiRequest.
 */
package com.jallerio.spaces.api;

import com.jallerio.domain.models.office_mix.LtiRequest;
import com.jallerio.domain.models.spaces.ResourcesFolder;
import com.jallerio.domain.models.spaces.SpaceMaterial;
import com.jallerio.mvp.network.RequestPresenter;

import java.util.ArrayList;

public interface SpaceMaterialsView extends RequestPresenter.LoadingView {

    void onMaterialsLoaded(ArrayList<SpaceMaterial> materials);

    void onMaterialLoaded(SpaceMaterial material);

    void onFoldersLoaded(ArrayList<ResourcesFolder> folders);

    void onLtiLoaded(LtiRequest ltiRequest);
}
