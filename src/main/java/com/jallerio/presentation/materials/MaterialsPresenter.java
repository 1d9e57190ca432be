/*
 * Presenter contract for materials that adds video progress reporting and material opening to
 * BasePresenter.
 */
package com.jallerio.presentation.materials;

import com.jallerio.domain.models.materials.Material;
import com.jallerio.domain.models.video.VideoRequestBody;
import com.jallerio.handout.BasePresenter;

public interface MaterialsPresenter extends BasePresenter {
    void playVideo(VideoRequestBody videoRequestBody);

    void openMaterial(Material material);
}
