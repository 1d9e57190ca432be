/*
 * Base for screens that open a file from the app's downloads folder, or download it there first. A
 * click on a post goes through onItemClick and downloadFile, which builds the local name, to
 * openOrDownload. That method either opens the existing file or asks the presenter to fetch it.
 * setPresenter must be called before any download; the adapter is optional. The presenter reports
 * back through the PositionCallbacks methods, each passed on to the adapter when there is one, and
 * a finished download is opened at once.
 */
package com.jallerio.presention.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.learningcurve_plp.R;
import com.jallerio.chat.view.PositionCallbacks;
import com.jallerio.domain.controllers.callbacks.ItemClickListener;
import com.jallerio.domain.models.spaces.photos.PhotoDetails;
import com.jallerio.domain.models.spaces.post.PostsList;
import com.jallerio.download.presenter2.DownloadView;
import com.jallerio.gallery.items.PhotoDownloadItem;
import com.jallerio.presention.ui.adapters.DownloadAdapter;
import com.jallerio.util.AppUtils;
import com.jallerio.util.FileCache;

import java.io.File;

/**
 * Base of the screens that download a file: a file already in the app's downloads is opened,
 * another is downloaded there and opened when it is done. The download presenter reports back
 * through the PositionCallbacks (started, progress, done with the local path and the url,
 * cancelled), which also go to the row of the adapter, if any.
 */
public abstract class AttachmentActivity extends BaseActivity implements PositionCallbacks, ItemClickListener {

    /**
     * Set by the subclass through setPresenter. downloadFile shows the general error while it is
     * null, but openOrDownload assumes it is set.
     */
    private DownloadView presenter;
    /**
     * Optional: every callback checks it for null before passing progress on.
     */
    private DownloadAdapter adapter;

    /**
     * Shown when there is nothing to download.
     */
    abstract void showErrorMessage(int messageId);

    public void setPresenter(DownloadView presenter) {
        this.presenter = presenter;
    }

    public void setAdapter(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    public Snackbar showConnectionErrorSnackbar(View.OnClickListener listener) {
        return showRetrySnackbar(getString(R.string.msg_error_connection), listener);
    }

    /**
     * The one row with a file on these screens is the first: a post's attachment.
     */
    @Override
    public void onItemClick(Object item, int position) {
        if (item instanceof PostsList) {
            PostsList post = (PostsList) item;
            // A post with no file data passes a null title and a size of 0. getSize is cast to int
            // here.
            downloadFile(post.getPostFileUri(),
                    post.getPostFileData() != null ? post.getPostFileData().getFileName() : null,
                    post.getPostFileData() != null ? (int) post.getPostFileData().getSize() : 0);
        }
    }

    /**
     * Saves the file in the app's downloads under the name the gallery looks for: its title, or
     * the name in its url, with the url's extension.
     */
    public void downloadFile(String url, String title, int size) {
        PhotoDetails details = new PhotoDetails();
        details.name = title;
        details.path = url;
        // The name is derived before the null checks, so the PhotoDownloadItem is built even when
        // url is null.
        String name = AppUtils.getAttachmentFileName(new PhotoDownloadItem(details));
        // If any of the url, the derived name or the presenter is missing, the general error is
        // shown and nothing is downloaded.
        if (url == null || name == null || presenter == null) {
            showErrorMessage(R.string.msg_general_error);
            return;
        }
        // Position 0 is the row that the progress callbacks will report for.
        openOrDownload(0, url, name);
    }

    /**
     * Opens the file "name" when it is in the app's downloads, else downloads it there from url
     * for the row at position.
     */
    protected void openOrDownload(int position, String url, String name) {
        File dir = AppUtils.getDownloadsDir(this);
        File local = new File(dir, name);
        // isFile is false both for a missing path and for a folder with that name, so either case
        // leads to a download.
        if (local.isFile()) {
            FileCache.openFile(this, local.getAbsolutePath(), url);
        } else {
            // The result of mkdirs is ignored: it returns false when the folder already exists,
            // and the download starts anyway.
            dir.mkdirs();
            presenter.startDownload(position, url, dir.getAbsolutePath(), name);
        }
    }

    /**
     * Opens the link in another app; emptyMessageId is shown when there is no link.
     */
    protected void openLink(String link, int emptyMessageId) {
        if (link == null || link.isEmpty()) {
            showErrorMessage(emptyMessageId);
            return;
        }
        try {
            // A link that no installed app can handle throws ActivityNotFoundException, which
            // shows the error_open_file message.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            showErrorMessage(R.string.error_open_file);
        }
    }

    /**
     * A download started.
     */
    @Override
    public void onPositionSelected(int position) {
        if (adapter != null) {
            adapter.onPositionSelected(position);
        }
    }

    @Override
    public void onRangeChanged(int position, int progress) {
        if (adapter != null) {
            adapter.onRangeChanged(position, progress);
        }
    }

    /**
     * A download finished: path is the local file, url the one it came from.
     */
    @Override
    public void onLabelChanged(int position, String path, String url) {
        if (adapter != null) {
            // The row is set to 100% when the download finishes, before the file opens, whatever
            // the last progress call reported.
            adapter.onRangeChanged(position, 100);
        }
        FileCache.openFile(this, path, url);
    }

    /**
     * A download was cancelled.
     */
    @Override
    public void onPositionRemoved(int position) {
        if (adapter != null) {
            // A cancelled download resets the row's progress to 0.
            adapter.onRangeChanged(position, 0);
        }
    }
}
