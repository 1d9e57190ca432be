/*
 * Hosts one screen chosen by the "GENERIC_ACTIVITY" extra. onCreate replaces frameLayout with the
 * matching fragment, built from the extras that branch reads, and sets the toolbar title to match.
 * The launching Intent must carry extras with a non-null key, since both are dereferenced
 * directly. An unknown key leaves the frame empty and the title unchanged. This host ignores
 * snackbar requests and has no snackbar anchor.
 */
package com.jallerio.presention.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.chat.view.SnackbarHost;
import com.jallerio.presention.ui.fragments.ActivitiesTabDetailsFragment;
import com.jallerio.presention.ui.fragments.BadgesFragment;
import com.jallerio.presention.ui.fragments.CourseCatalogueFragment;
import com.jallerio.presention.ui.fragments.EventsFragment;
import com.jallerio.presention.ui.fragments.MoreSettingsFragment;
import com.jallerio.presention.ui.fragments.SpaceWallFragment;

public class GenericActivity extends BaseSwipeActivity implements SnackbarHost {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textViewToolTitle)
    TextView textViewToolTitle;

    Intent intent;

    private void initToolbar() {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

    }

    /**
     * Snackbar requests are ignored here.
     */
    @Override
    public void showSnackbar(String message, View.OnClickListener onClickListener) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.generic_activity);

        ButterKnife.bind(this);

        initToolbar();

        intent = getIntent();
        // Six keys are recognised: MORE_FRAGMENT, BADGES_FRAGMENT, SPACE_WALL_FRAGMENT,
        // ACTIVITIES_FRAGMENT, COURSE_CATALOGUE and SPACE_EVENTS_FRAGMENT.
        String fragKey = this.intent.getExtras().getString("GENERIC_ACTIVITY");

        if (fragKey.equals("MORE_FRAGMENT"))
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameLayout, MoreSettingsFragment.newInstance(false));
            transaction.commit();

            textViewToolTitle.setText(R.string.label_settings);
        }

        else if (fragKey.equals("BADGES_FRAGMENT"))
        {
            // Bundle.getInt returns 0 when COURSE_ID_KEY is absent.
            int courseId = intent.getExtras().getInt("COURSE_ID_KEY");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameLayout, BadgesFragment.newInstance(courseId));
            transaction.commit();

            textViewToolTitle.setText(R.string.label_awrads);
        }

        else if (fragKey.equals("SPACE_WALL_FRAGMENT"))
        {
            // Bundle.getString returns null when SPACE_ID_KEY is absent, and that null is passed
            // to the fragment.
            String spaceId = intent.getExtras().getString("SPACE_ID_KEY");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameLayout, SpaceWallFragment.newInstance(spaceId,false));
            transaction.commit();

            textViewToolTitle.setText(R.string.space_details_wall_tab_title);
        }

        else if (fragKey.equals("ACTIVITIES_FRAGMENT"))
        {
            int courseId = intent.getExtras().getInt("COURSE_ID_KEY");

            // Bundle.getBoolean returns false when the flag is absent.
            boolean supported = intent.getExtras().getBoolean("IS_CERTIFICATES_ENABLED");

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameLayout, ActivitiesTabDetailsFragment.newInstance(courseId,supported));
            transaction.commit();

            textViewToolTitle.setText(R.string.activities);
        }

        else if (fragKey.equals("COURSE_CATALOGUE"))
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameLayout, CourseCatalogueFragment.newInstance());
            transaction.commit();

            // The catalogue screen gets an empty title.
            textViewToolTitle.setText("");
        }
        else if (fragKey.equals("SPACE_EVENTS_FRAGMENT"))
        {
            String spaceId = intent.getExtras().getString("SPACE_ID_KEY");
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frameLayout, EventsFragment.newInstance(spaceId));
            transaction.commit();

            textViewToolTitle.setText(R.string.space_details_events_tab_title);
        }
    }

    @Override
    protected View getSnackbarAnchor() {
        // No anchor view is provided.
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home item closes the screen directly instead of going through onBackPressed.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
