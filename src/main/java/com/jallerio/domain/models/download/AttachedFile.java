/*
 * Holds what a download needs: the file name, size, remote url and target directory. The progress
 * value comes from BaseDownloadObject and is set once in the constructor. All of the file's own
 * fields are fixed at creation and read through getters.
 */
package com.jallerio.domain.models.download;

/**
 * A file to download before it is opened: its name, size, remote url and the folder it is saved
 * to, with its download progress.
 */
public class AttachedFile extends BaseDownloadObject {
    private String fileName;
    private float fileSize;
    private String url;
    private String directory;

    public AttachedFile(String fileName, float fileSize, String url, String directory, int downloadProgress) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.url = url;
        this.directory = directory;
        // downloadProgress is declared in BaseDownloadObject and is assigned here directly rather
        // than through a setter.
        this.downloadProgress = downloadProgress;
    }

    public String getFileName() {
        return fileName;
    }

    public float getFileSize() {
        return fileSize;
    }

    public String getUrl() {
        return url;
    }

    public String getDirectory() {
        return directory;
    }
}
