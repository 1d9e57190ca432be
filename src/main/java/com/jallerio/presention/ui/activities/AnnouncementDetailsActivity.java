/*
 * Fills the detail views from the parcelled AnnouncementItem and hides any that have no text. It
 * sets up a DownloadPresenter and an attachment adapter and registers both with
 * AttachmentActivity. A tap on a file goes through onItemClick, which picks a server url or an
 * external link and hands the server file to openOrDownload. Error messages appear as snackbars
 * anchored on containerView.
 */
package com.jallerio.presention.ui.activities;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.announcement.AnnouncementFile;
import com.jallerio.domain.models.announcement.AnnouncementItem;
import com.jallerio.download.presenter2.DownloadPresenter;
import com.jallerio.presention.ui.adapters.AnnouncementAttachmentAdapter;
import com.jallerio.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One announcement ("announcementItem"): title, author, date, text and its attached files. A tap
 * on a file opens it when it is already in the app's downloads, else downloads it there (the row
 * shows the progress) and opens it when done; an external file opens from its url.
 */
public class AnnouncementDetailsActivity extends AttachmentActivity {

    /**
     * Anchor for every snackbar this screen shows, through getSnackbarAnchor.
     */
    private View containerView;
    private DownloadPresenter presenter;
    private List<AnnouncementFile> files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_details);
        containerView = findViewById(R.id.announcementContainer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.tab_title_announcement);
        toolbar.setNavigationOnClickListener(v -> finish());

        AnnouncementItem item = getIntent().getParcelableExtra("announcementItem");
        // Without an item the activity closes before creating the presenter, so presenter stays
        // null.
        if (item == null) {
            finish();
            return;
        }
        setText(R.id.textViewAnnouncementTitle, item.getTitle());
        setText(R.id.textViewAnnouncementOwner, item.getCreatedByUser());
        // A missing or empty creation date passes null, which hides the time view instead of
        // formatting it.
        setText(R.id.textViewAnnouncementTime, item.getCreationDate() != null && !item.getCreationDate().isEmpty()
                ? AppUtils.getTimeAgo(this, item.getCreationDate()) : null);
        setText(R.id.textViewAnnouncementText, item.getAnnouncementText());
        ((TextView) findViewById(R.id.textViewAnnouncementText)).setMovementMethod(LinkMovementMethod.getInstance());

        // Its onDestroy is overridden to cancel the running download when this activity is
        // destroyed.
        presenter = new DownloadPresenter(this) {
            @Override
            public void onDestroy() {
                cancelDownload();
            }
        };
        // Presenter and adapter are registered with AttachmentActivity before the list is shown,
        // so they are in place before any tap reaches openOrDownload.
        setPresenter(presenter);
        // A null file list becomes empty, so the adapter and the visibility check below never see
        // null.
        files = item.getFiles() != null ? item.getFiles() : new ArrayList<AnnouncementFile>();
        AnnouncementAttachmentAdapter adapter = new AnnouncementAttachmentAdapter(files, this);
        setAdapter(adapter);
        RecyclerView recyclerView = findViewById(R.id.listAttachments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // The attachments heading is shown only when there is at least one file.
        findViewById(R.id.textViewAttachments).setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setText(int viewId, String html) {
        TextView textView = findViewById(viewId);
        // Null or empty text hides the view. Otherwise the text is parsed as HTML, so markup in it
        // renders as formatting.
        if (html == null || html.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(Html.fromHtml(html));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when onCreate returned early for a missing item.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * A tap on an attached file.
     */
    @Override
    public void onItemClick(Object item, int position) {
        AnnouncementFile file = (AnnouncementFile) item;
        // The server file's url takes priority. The external link is used only when there is no
        // server url, for example when File is null and ExternalFile has a url.
        String url = file.File != null ? file.File.getFileUrl() : null;
        if ((url == null || url.isEmpty()) && file.ExternalFile != null) {
            openLink(file.ExternalFile.getFileUrl(), R.string.msg_general_error);
            return;
        }
        // An empty server file name falls back to a name taken from the url, so a file with only a
        // url can still be saved.
        String name = file.File != null && file.File.getFileName() != null && !file.File.getFileName().isEmpty()
                ? file.File.getFileName() : AppUtils.getFileNameFromUrl(url);
        // Both a url and a name are needed to open or download the file. If either is missing, the
        // result is the general error snackbar.
        if (url == null || url.isEmpty() || name == null || name.isEmpty()) {
            showErrorMessage(R.string.msg_general_error);
            return;
        }
        openOrDownload(position, url, name);
    }

    @Override
    void showErrorMessage(int messageId) {
        // The message id is resolved here and shown as a snackbar anchored on containerView.
        showMessageSnackbar(getString(messageId));
    }

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }
}
