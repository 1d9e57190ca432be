/*
 * Adds requests for space materials, folders, single files and marking a material seen to the
 * download view contract.
 */
package com.jallerio.presenter.albums;

import com.jallerio.domain.models.spaces.SpaceMaterial;
import com.jallerio.download.presenter2.DownloadView;

public interface MaterialsContract extends DownloadView {
    void loadMaterials(String space_id);
    void loadMaterialFolder(String folder_id);
    void loadMaterialFile(String space_id, String folder_id);
    void updateMaterial(SpaceMaterial material);
}
