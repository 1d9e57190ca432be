/*
 * View contract for space resources: a list of SpaceMaterial or a single one, resource folders,
 * and an LtiRequest to launch, alongside progress, empty and snackbar signals. Its lists are typed
 * as ArrayList rather than List.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.office_mix.LtiRequest;
import com.jallerio.domain.models.spaces.ResourcesFolder;
import com.jallerio.domain.models.spaces.SpaceMaterial;

import java.util.ArrayList;

public interface SpaceMaterialCallbacks extends SnackbarHost {

    void showProgress();

    void hideProgress();

    void onEmpty();

    void onSpaceMaterialsLoaded(ArrayList<SpaceMaterial> spaceMaterial);

    void onSpaceMaterialLoaded(SpaceMaterial spaceMaterial);

    void onFoldersLoaded(ArrayList<ResourcesFolder> spaceFolders);

    void onLtiLaunch(LtiRequest request);
}
