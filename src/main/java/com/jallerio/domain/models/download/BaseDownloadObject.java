/*
 * Base type whose public downloadProgress field download-capable models such as Material inherit.
 */
package com.jallerio.domain.models.download;

public class BaseDownloadObject {
    public int downloadProgress;
}
