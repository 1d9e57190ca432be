/*
 * Receives the mark-seen result, adding a success hook to the LoadingView callbacks.
 */
package com.jallerio.assessment.presenter;

import com.jallerio.domain.models.materials.Material;
import com.jallerio.mvp.network.RequestPresenter;

public interface MaterialSeenCallback extends RequestPresenter.LoadingView {
    void onMaterialSeen(Material material);
}
