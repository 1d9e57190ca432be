package com.jallerio.domain.models.assessments;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

//This saves the local store path of a downloaded material file, keyed by the file URL,
// together with the material ID and type.

public class MaterialFilesRealm extends RealmObject {
    /**
     * The file URL is the primary key, so saving a second download of the same URL replaces the
     * earlier row instead of adding one.
     */
    @PrimaryKey
    private String fileUrl;
    /**
     * Local storage path of the downloaded copy of the file at fileUrl.
     */
    private String filePath;
    private String materialId;
    private String type;

    public MaterialFilesRealm() {
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getType() {
        return type;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
