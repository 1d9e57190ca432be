/*
 * Lists a folder's materials with pull-to-refresh and decides, per tap, how each one opens. The
 * presenter loads the list into onSpaceMaterialsLoaded, and download completions come back through
 * onLabelChanged. Office Mix items become an LTI request for onLtiLaunch, and seen marks are
 * confirmed through onSpaceMaterialLoaded. The materials list is shared with the adapter, so it is
 * only ever changed in place.
 */
package com.jallerio.presention.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.learningcurve_plp.R;
import com.jallerio.chat.view.SpaceMaterialCallbacks;
import com.jallerio.domain.models.office_mix.LtiRequest;
import com.jallerio.domain.models.spaces.Content;
import com.jallerio.domain.models.spaces.ResourcesFolder;
import com.jallerio.domain.models.spaces.SpaceMaterial;
import com.jallerio.presenter.albums.MaterialsContract;
import com.jallerio.presenter.albums.MaterialsPresenter;
import com.jallerio.presention.ui.adapters.SpaceMaterialsAdapter;
import com.jallerio.util.AppUtils;
import com.jallerio.util.DataCleaner;
import com.jallerio.util.FileCache;

import java.io.File;
import java.util.ArrayList;

/**
 * The materials of one resource folder ("SPACE_FOLDER") of the space "SPACE_ID_KEY". Files
 * (documents, downloadable videos) are downloaded once and then opened from the device; links,
 * SCORM, HTML and videos open in the browser, an Office Mix video through its LTI launch in
 * WebBrowserActivity. Each opened material is marked as seen.
 */
public class SpaceMaterialsActivity extends AttachmentActivity implements SpaceMaterialCallbacks {

    private CoordinatorLayout containerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView tvEmpty;

    private MaterialsContract presenter;
    private SpaceMaterialsAdapter adapter;
    /**
     * The same instance the adapter was built with; assigning a new list would leave the adapter
     * showing the old one.
     */
    private ArrayList<SpaceMaterial> materials;

    private ResourcesFolder folder;
    private String spaceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_materials);
        containerView = findViewById(R.id.containerView);
        refreshLayout = findViewById(R.id.swipeContainerMaterials);
        tvEmpty = findViewById(R.id.textViewEmpty);
        setupToolbarNavigation(findViewById(R.id.toolbar));

        folder = getIntent().getParcelableExtra("SPACE_FOLDER");
        spaceId = getIntent().getStringExtra("SPACE_ID_KEY");
        getSupportActionBar().setTitle(folder.folderName);

        // AttachmentActivity is handed the presenter and the adapter as well, before the first
        // load.
        presenter = new MaterialsPresenter(this, this, this);
        setPresenter(presenter);
        materials = new ArrayList<>();
        adapter = new SpaceMaterialsAdapter(this, materials, this);
        setAdapter(adapter);
        RecyclerView recyclerView = findViewById(R.id.listMaterials);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2,
                R.color.refreshColor3, R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the same folder and space.
                presenter.loadMaterialFile(folder.folderId, spaceId);
            }
        });
        presenter.loadMaterialFile(folder.folderId, spaceId);
    }

    @Override
    public void onSpaceMaterialsLoaded(ArrayList<SpaceMaterial> spaceMaterials) {
        // A null result from the presenter counts as an empty folder and shows the empty text.
        materials.clear();
        if (spaceMaterials != null) {
            materials.addAll(spaceMaterials);
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(materials.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The material was recorded as seen.
     */
    @Override
    public void onSpaceMaterialLoaded(SpaceMaterial material) {
        // Set only in this callback, so taps keep sending updates until the presenter confirms
        // one.
        material.isMaterialSeenByCurrentUser = true;
    }

    @Override
    public void onFoldersLoaded(ArrayList<ResourcesFolder> spaceFolders) {
    }

    @Override
    public void onLtiLaunch(LtiRequest request) {
        // A null request opens nothing.
        if (request != null) {
            Intent intent = new Intent(this, WebBrowserActivity.class);
            intent.putExtra("ltiRequest", request);
            startActivity(intent);
        }
    }

    /**
     * A tap on a material's button.
     */
    @Override
    public void onItemClick(Object item, int position) {
        SpaceMaterial material = (SpaceMaterial) item;
        // A material without content gets an empty Content, so every field below is null and link
        // ends up null.
        Content content = material.content != null ? material.contentObj() : new Content();
        // Takes the first non-null of url, src and playUrl. For example, with url null and src
        // set, the result is src even when playUrl is also set.
        String link = content.url != null ? content.url : content.src != null ? content.src : content.playUrl;
        switch (material.materialTypeId) {
            case 4:
            case 14:
                // Without a download URL the item is opened from playUrl like a link.
                if (content.downloadUrl == null || content.downloadUrl.isEmpty()) {
                    openLink(content.playUrl, R.string.error_unknown_material_type);
                } else if (AppUtils.isFileCached(content.downloadUrl)) {
                    FileCache.openFile(this, DataCleaner.findMaterialFile(content.downloadUrl).getFilePath(),
                            content.downloadUrl);
                } else {
                    // Each space and material gets its own directory, and mkdirs does nothing if
                    // it already exists. When content has no file name, a name derived from the
                    // URL is used.
                    String directory = AppUtils.buildDownloadPath(spaceId, material.id);
                    new File(directory).mkdirs();
                    presenter.startDownload(position, content.downloadUrl, directory,
                            content.fileName != null ? content.fileName : AppUtils.getFileNameFromUrl(content.downloadUrl));
                    // Returns before the seen update; for a download, that update happens in
                    // onLabelChanged once the file is stored.
                    return;
                }
                break;
            case 2:
                // No link, or an Office Mix link, goes to the presenter through loadMaterialFolder
                // with the material's id instead of opening a page.
                if (link == null || link.contains("mix.office")) {
                    presenter.loadMaterialFolder(material.id);
                } else {
                    openLink(link, R.string.error_unknown_material_type);
                }
                break;
            default:
                openLink(link, R.string.error_unknown_material_type);
                break;
        }
        // Skipped once onSpaceMaterialLoaded has set the flag, so repeated taps don't resend.
        if (!material.isMaterialSeenByCurrentUser) {
            presenter.updateMaterial(material);
        }
    }

    /**
     * A file finished downloading: it is recorded under its url, so the row shows "open", then
     * opened.
     */
    @Override
    public void onLabelChanged(int position, String path, String url) {
        // The position is the one onItemClick passed to startDownload, looked up in the current
        // list.
        SpaceMaterial material = materials.get(position);
        // Stored under the download URL, the same key onItemClick checks on the next tap, so that
        // tap opens the local file.
        DataCleaner.cacheMaterial(url, material.id, path, "space");
        if (!material.isMaterialSeenByCurrentUser) {
            presenter.updateMaterial(material);
        }
        super.onLabelChanged(position, path, url);
    }

    @Override
    void showErrorMessage(int messageId) {
        showMessageSnackbar(getString(messageId));
    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        showAuthDialog(this);
    }

    @Override
    public void onEmpty() {
        // This callback, not hideProgress, stops the spinner that showProgress starts.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener listener) {
        showRetrySnackbar(message, listener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }
}
