package com.jallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.learningcurve_plp.R;
import com.jallerio.presention.ui.activities.HowItWorksActivity;
import com.jallerio.presention.ui.activities.PrivacyPolicyActivity;
import com.jallerio.presention.ui.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: configurations, the user's state on the server, and where the splash screen sends
 * the user.
 */
public class StartTest extends AppTest {

    @Test
    public void loggedOutUserGoesToTheIntro() {
        SplashActivity splash = start(SplashActivity.class);
        next(splash, HowItWorksActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInUserGoesToThePrivacyPolicyStep() throws Exception {
        signIn("sara@school.example", "Passw0rd!");
        SplashActivity splash = start(SplashActivity.class);
        next(splash, PrivacyPolicyActivity.class);
        assertEquals("S1", SessionManager.getCachedUserInfo().schoolId);
    }

    @Test
    public void expiredLicenceStopsTheStart() throws Exception {
        signIn("karim@school.example", "Passw0rd!");
        SplashActivity splash = start(SplashActivity.class);
        assertTrue(waitFor(() -> dialogSays(splash.getString(R.string.msg_license_expired))));
    }

    @Test
    public void versionBelowTheMinimumAsksForAnUpdate() {
        backend.setConfig("MinVersionAndroid", new JsonPrimitive("470"));
        try {
            SplashActivity splash = start(SplashActivity.class);
            assertTrue(waitFor(() -> dialogSays(splash.getString(R.string.msg_update_required))));
        } finally {
            backend.setConfig("MinVersionAndroid", new JsonPrimitive("460"));
        }
    }

    static boolean dialogSays(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.textViewMessage);
        return text != null && message.equals(text.getText().toString());
    }
}
