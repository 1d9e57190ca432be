/*
 * Turns a tapped row model into an AttachedFile, then either opens the local copy or starts a
 * download after confirmation. Subclasses must call setPresenter and setAdapter. Every path checks
 * both for null, so a missing adapter only skips the row updates and a missing presenter makes the
 * confirmation do nothing. The row position taken at the tap travels to startDownload and comes
 * back in each callback, which is how the adapter knows which row to update.
 */
package com.jallerio.presention.ui.fragments;

import android.content.Context;

import com.learningcurve_plp.R;
import com.jallerio.chat.view.PositionCallbacks;
import com.jallerio.domain.controllers.callbacks.ItemClickListener;
import com.jallerio.domain.controllers.callbacks.PairActionListener;
import com.jallerio.domain.models.download.AttachedFile;
import com.jallerio.domain.models.spaces.post.PostsList;
import com.jallerio.download.presenter2.DownloadView;
import com.jallerio.gallery.items.PhotoDownloadItem;
import com.jallerio.presention.ui.adapters.DownloadAdapter;
import com.jallerio.presention.ui.custom.ConfirmDialog;
import com.jallerio.util.AppUtils;
import com.jallerio.util.FileCache;

import java.io.File;

/**
 * Base of the screens whose rows carry a file. A tap on a row's file opens it when it is already in
 * the app's downloads, else asks to download it. The download presenter reports back through the
 * PositionCallbacks: started, progress, done (with the local path and the url) and cancelled; each
 * goes to the row in the adapter, the progress also to onItemUpdated, and a finished file is
 * opened.
 */
public abstract class FileAttachmentFragment extends BaseFragment implements PositionCallbacks, ItemClickListener {

    private DownloadView presenter;
    private DownloadAdapter adapter;

    /**
     * The progress, 0 to 100, of the download that runs.
     */
    abstract void onItemUpdated(int progress);

    public void setPresenter(DownloadView presenter) {
        this.presenter = presenter;
    }

    public void setAdapter(DownloadAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Items are the rows' models: a post with a file or a photo, saved in the app's downloads
     * under their file name.
     */
    @Override
    public void onItemClick(Object item, int position) {
        // Stays null for any other item type, and the guard below then makes the tap a no-op.
        AttachedFile file = null;
        if (item instanceof PostsList) {
            PostsList post = (PostsList) item;
            // The name comes from the post's file data, else from the last segment of its URL;
            // without file data the size falls back to 0.
            String name = post.getPostFileData() != null ? post.getPostFileData().getFileName() : null;
            file = new AttachedFile(name != null ? name : AppUtils.getFileNameFromUrl(post.getPostFileUri()),
                    post.getPostFileData() != null ? post.getPostFileData().getSize() : 0,
                    post.getPostFileUri(), getDownloadsDir(getContext()), 0);
        } else if (item instanceof PhotoDownloadItem) {
            PhotoDownloadItem photo = (PhotoDownloadItem) item;
            // A photo's first path is its download URL, and its saved name comes from
            // getAttachmentFileName.
            file = new AttachedFile(AppUtils.getAttachmentFileName(photo), photo.getSize(),
                    photo.getPaths().get(0), getDownloadsDir(getContext()), 0);
        } else if (item instanceof AttachedFile) {
            file = (AttachedFile) item;
        }
        // Without a URL or a name there is nothing to fetch or look up, so the tap is ignored.
        if (file == null || file.getUrl() == null || file.getFileName() == null) {
            return;
        }

        // Looks for the file by name in the item's directory; isFile is false when it is missing
        // or is a folder.
        File local = new File(file.getDirectory(), file.getFileName());
        if (local.isFile()) {
            FileCache.openFile(getContext(), local.getAbsolutePath(), file.getUrl());
        } else {
            confirmDownload(file, position);
        }
    }

    /**
     * For callers without a row; the download callbacks will then report position 0.
     */
    public void confirmDownload(AttachedFile file) {
        confirmDownload(file, 0);
    }

    private void confirmDownload(final AttachedFile file, final int position) {
        new ConfirmDialog(getContext(), R.string.label_download,
                getString(R.string.msg_confirm_download, file.getFileName()), R.string.yes, R.string.no,
                new PairActionListener() {
                    // Only the second action does anything; the first does nothing here.
                    @Override
                    public void onFirstAction() {
                    }

                    @Override
                    public void onSecondAction() {
                        if (presenter != null) {
                            // Creates the folder and any missing parents first; this does nothing
                            // when the folder exists, and the result is not checked.
                            new File(file.getDirectory()).mkdirs();
                            presenter.startDownload(position, file.getUrl(), file.getDirectory(), file.getFileName());
                        }
                    }
                }).show();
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
        // Called even without an adapter, so the subclass still sees the progress.
        onItemUpdated(progress);
    }

    /**
     * A download finished: path is the local file, url the one it came from.
     */
    @Override
    public void onLabelChanged(int position, String path, String url) {
        if (adapter != null) {
            // A finished download is reported as 100 percent before the file is opened.
            adapter.onRangeChanged(position, 100);
        }
        onItemUpdated(100);
        // The fragment may have been detached while the download ran, and then the file is not
        // opened.
        if (getContext() != null) {
            FileCache.openFile(getContext(), path, url);
        }
    }

    /**
     * A download was cancelled.
     */
    @Override
    public void onPositionRemoved(int position) {
        if (adapter != null) {
            adapter.onRangeChanged(position, 0);
        }
        onItemUpdated(0);
    }

    /**
     * The app's external Downloads folder, the one that Settings empties.
     */
    static String getDownloadsDir(Context context) {
        return AppUtils.getDownloadsDir(context).getAbsolutePath();
    }
}
