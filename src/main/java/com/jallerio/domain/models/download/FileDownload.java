/*
 * Holds the session id, material id, URL, file name and size of one file to download. Everything
 * is set once in the constructor and read back only through getters, since no setters exist.
 */
package com.jallerio.domain.models.download;

public class FileDownload {
    private String sessionId;
    private String materialId;
    private String fileURL;
    private String fileName;
    private float fileSize;

    public FileDownload(String sessionId, String materialId, String fileURL, String fileName, float fileSize) {
        this.sessionId = sessionId;
        this.materialId = materialId;
        this.fileURL = fileURL;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public float getFileSize() {
        return fileSize;
    }

    public String getFileURL() {
        return fileURL;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
