/*
 * Sets up the toolbar from the album title extra. On first creation only, it places an
 * AlbumDetailsFragment built from the space and album id extras. The back arrow closes the
 * activity.
 */
package com.jallerio.presention.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;


import com.learningcurve_plp.R;
import com.jallerio.presention.ui.fragments.AlbumDetailsFragment;

/**
 * Hosts the photos of one album: "SPACE_ID_KEY", "SPACE_ALBUM_ID_KEY", and the title
 * "SPACE_ALBUM_TITLE_KEY".
 */
public class AlbumDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_details);
        setupToolbarNavigation(findViewById(R.id.toolbar));
        // The title comes straight from the intent extra, with no fallback text.
        getSupportActionBar().setTitle(getIntent().getStringExtra("SPACE_ALBUM_TITLE_KEY"));

        // After a configuration change the fragment manager restores the existing fragment. Adding
        // it again on every create would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, AlbumDetailsFragment.newInstance(
                            getIntent().getStringExtra("SPACE_ID_KEY"),
                            getIntent().getStringExtra("SPACE_ALBUM_ID_KEY")))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow finishes the activity rather than going up to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The album fragment shows its own snackbars.
     */
    @Override
    protected View getSnackbarAnchor() {
        return null;
    }
}
