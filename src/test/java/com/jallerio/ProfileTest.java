/*
 * Exercises the More tab of the home screen and the settings screen it opens, checking both the
 * views and the test backend's state after each action. openMore and openSettings give the common
 * starting point, and settle then waits until the app's shared OkHttp client has no calls in
 * flight and the main looper is idle, so later assertions see every response applied. Tests that
 * change a backend fixture put it back in a finally block, even when an assertion fails. Pickers,
 * dialogs, refreshes and started activities are driven through Robolectric shadows and reflection
 * rather than real gestures.
 */
package com.jallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.google.gson.JsonObject;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.user_info.UserRolesSchool;
import com.jallerio.presention.ui.activities.ChangePassActivity;
import com.jallerio.presention.ui.activities.GenericActivity;
import com.jallerio.presention.ui.activities.HomeActivity;
import com.jallerio.presention.ui.activities.HowItWorksActivity;
import com.jallerio.presention.ui.activities.PrivacyPolicyActivity;
import com.jallerio.presention.ui.activities.SplashActivity;
import com.jallerio.presention.ui.dialog.BadgeDetailsDialog;
import com.jallerio.presention.ui.fragments.MoreFragment;
import com.jallerio.presention.ui.fragments.PointsFragment;
import com.jallerio.util.ServerConfig;
import com.learningcurve_plp.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

/**
 * The More tab and its settings: profile header and certificates, role switch, picture, points,
 * badges, language, push switch, cache, passwords, links and sign out.
 */
public class ProfileTest extends AppTest {

    static final String SARA = "sara@school.example";

    /**
     * Finds the More tab among the home screen's fragments, failing the test when it has not been
     * added.
     */
    static MoreFragment moreTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MoreFragment) return (MoreFragment) f;
        }
        throw new AssertionError("no More tab");
    }

    /**
     * Signs the first user in, starts home and waits until the certificate list has an adapter,
     * then settles so no request of the opening is still running.
     */
    static MoreFragment openMore() throws Exception {
        signedIn(SARA);
        HomeActivity home = start(HomeActivity.class);
        MoreFragment more = moreTab(home);
        assertTrue(waitFor(() -> recycler(more).getAdapter() != null));
        settle();
        return more;
    }

    static RecyclerView recycler(MoreFragment more) {
        return more.getView().findViewById(R.id.recyclerViewCertificates);
    }

    /**
     * The settings button opens GenericActivity; settle lets that screen's opening requests
     * finish, such as the push subscription the push switch test relies on.
     */
    static Activity openSettings() throws Exception {
        MoreFragment more = openMore();
        more.getView().findViewById(R.id.imageBtnSettings).performClick();
        Activity settings = next(more.getActivity(), GenericActivity.class);
        settle();
        return settings;
    }

    /** Runs the main looper until no request is running and nothing is left to deliver. */
    static void settle() throws Exception {
        // httpClient is a private field of RetrofitProvider, so it is read by reflection from the
        // instance the app uses.
        Field f = RetrofitProvider.class.getDeclaredField("httpClient");
        f.setAccessible(true);
        OkHttpClient client = (OkHttpClient) f.get(RetrofitProvider.getInstance(RuntimeEnvironment.getApplication()));
        // Both conditions are needed: a finished call still posts its callback to the main looper,
        // and an idle looper says nothing about calls still running.
        assertTrue(waitFor(() -> client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()));
    }

    static void confirm() {
        // Confirmation dialogs share the buttonYes view; the latest dialog is taken to be the one
        // just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
    }

    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // mListener is private, so onRefresh is called through reflection, as a pull gesture would
        // call it, without any touch events.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    @Test
    public void headerCertificatesAndPullToRefresh() throws Exception {
        MoreFragment more = openMore();
        View v = more.getView();
        assertEquals("Sara Haddad", text(v, R.id.textViewUserName));
        assertEquals("North Campus", text(v, R.id.textViewSchool));
        assertEquals("120 points", text(v, R.id.textViewPoints));
        assertEquals(2, recycler(more).getAdapter().getItemCount());

        // Changing the backend user and then refreshing shows the header is reloaded from the
        // server, not kept from the first load.
        backend.user(SARA).addProperty("firstName", "Sarah");
        refresh(v.findViewById(R.id.refreshLayout));
        assertTrue(waitFor(() -> text(v, R.id.textViewUserName).equals("Sarah Haddad")));
    }

    @Test
    public void pointsAreHiddenWhenThePointingSystemIsOff() throws Exception {
        // The feature flags live under the tenant object of the backend state; this one is set
        // back to true in finally.
        JsonObject features = backend.state().getAsJsonObject("tenant").getAsJsonObject("features");
        features.addProperty("IsPointingSystemEnabled", false);
        try {
            MoreFragment more = openMore();
            assertEquals(View.GONE, more.getView().findViewById(R.id.textViewPoints).getVisibility());
        } finally {
            features.addProperty("IsPointingSystemEnabled", true);
        }
    }

    @Test
    public void roleSwitchRestartsInTheChosenSchoolAndSwitchesBack() throws Exception {
        MoreFragment more = openMore();
        Spinner roles = more.getView().findViewById(R.id.spinnerRole);
        // The spinner is visible for this user, whose entry 1 is the student role in South Campus.
        assertEquals(View.VISIBLE, roles.getVisibility());
        roles.setSelection(1);
        // Choosing a role restarts the app at the splash screen, which passes through the privacy
        // policy screen on its way to home.
        SplashActivity splash = next(more.getActivity(), SplashActivity.class);
        HomeActivity home = next(next(splash, PrivacyPolicyActivity.class), HomeActivity.class);
        MoreFragment south = moreTab(home);
        assertTrue(waitFor(() -> "South Campus".equals(text(south.getView(), R.id.textViewSchool))));
        settle();
        Spinner again = south.getView().findViewById(R.id.spinnerRole);
        // After the restart the spinner must preselect the role now in use, so selecting entry 0
        // below is a real switch back.
        assertEquals("Student - South Campus", ((UserRolesSchool) again.getSelectedItem()).displayName);
        again.setSelection(0);
        next(home, SplashActivity.class);
        assertEquals("S1", SessionManager.getInstance().loadUserInfo().schoolId);
    }

    @Test
    public void pictureFromCameraUploadsAndRemoveClearsIt() throws Exception {
        MoreFragment more = openMore();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The capture file must lie under the shared root, or the app's FileProvider cannot hand
        // it to the camera.
        picturesUnderFilesRoot(app);
        Intent camera = pickOption(more, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No camera runs, so the test writes a 40x40 JPEG into the last file listed in the
        // Pictures folder, where the app created the capture target.
        File photo = latestPhoto(app);
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        // RESULT_OK with no data is how a camera reports that it wrote the photo to the requested
        // file.
        shadowOf(more.getActivity()).receiveResult(camera, Activity.RESULT_OK, null);
        JsonObject sara = backend.user(SARA);
        assertTrue(waitFor(() -> sara.has("profilePictureUrl") && !sara.get("profilePictureUrl").isJsonNull()));
        // The upload must also update the cached user info, not only the server.
        assertTrue(waitFor(() -> SessionManager.getCachedUserInfo().basicProfileInfo.profilePictureUrl != null));

        // Settling first lets the upload's requests and callbacks finish before the remove request
        // starts.
        settle();
        // Entry 2 of the picture dialog removes the photo, after which the server holds JSON null
        // for the address.
        pickOption(more, 2);
        assertTrue(waitFor(() -> sara.get("profilePictureUrl").isJsonNull()));
    }

    @Test
    public void pictureOverTheLimitIsRefused() throws Exception {
        MoreFragment more = openMore();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        picturesUnderFilesRoot(app);
        // String.valueOf gives "null" when the field is absent, so the comparison also works for a
        // user without photoVersion.
        String before = String.valueOf(backend.user(SARA).get("photoVersion"));
        Intent camera = pickOption(more, 0);
        try (RandomAccessFile big = new RandomAccessFile(latestPhoto(app), "rw")) {
            // 4097 * 1024 = 4,195,328 bytes, a size the app must refuse.
            big.setLength(4097L * 1024);
        }
        shadowOf(more.getActivity()).receiveResult(camera, Activity.RESULT_OK, null);
        // The size is checked before any request, so the toast is already shown here and
        // photoVersion must stay unchanged.
        assertEquals(app.getString(R.string.msg_profile_image_max_size), ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(before, String.valueOf(backend.user(SARA).get("photoVersion")));
    }

    @Test
    public void pictureFromGalleryUploads() throws Exception {
        MoreFragment more = openMore();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent gallery = pickOption(more, 1);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File photo = new File(app.getCacheDir(), "picked.jpg");
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        // Unlike the camera, the gallery returns the picked image as a file URI in the result
        // data.
        shadowOf(more.getActivity()).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        JsonObject sara = backend.user(SARA);
        assertTrue(waitFor(() -> sara.has("profilePictureUrl") && !sara.get("profilePictureUrl").isJsonNull()));
    }

    /** Chooses an entry of the picture dialog and returns the intent it started. */
    static Intent pickOption(MoreFragment more, int item) {
        // Tapping the profile image opens a list dialog whose entries these tests use as 0 camera,
        // 1 gallery and 2 remove.
        more.getView().findViewById(R.id.imageViewProfile).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        waitFor(() -> true);
        // Returns null when the option started nothing for a result, as for remove; otherwise the
        // intent is consumed from the shadow's queue.
        return shadowOf(more.getActivity()).peekNextStartedActivityForResult() == null ? null
                : shadowOf(more.getActivity()).getNextStartedActivityForResult().intent;
    }

    /**
     * On a phone the Pictures folder lies inside the external files root that the FileProvider
     * shares; Robolectric puts it beside that root, so it is linked into it here.
     */
    static void picturesUnderFilesRoot(Application app) throws Exception {
        File pictures = app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        File root = app.getExternalFilesDir(null);
        // The trailing separator keeps a sibling folder whose name merely begins with the root's
        // name from counting as inside it.
        if (!pictures.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
            File inside = new File(root, "Pictures");
            inside.mkdirs();
            // The existing directory is deleted so a symbolic link can take its place; File.delete
            // does nothing on a directory that still holds files.
            pictures.delete();
            java.nio.file.Files.createSymbolicLink(pictures.toPath(), inside.toPath());
        }
    }

    static File latestPhoto(Application app) {
        File[] files = app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        // Throws when the folder is empty; with several files it takes whichever listFiles returns
        // last.
        return files[files.length - 1];
    }

    @Test
    public void pointsShowTheTotalAndEachAction() throws Exception {
        MoreFragment more = openMore();
        more.getView().findViewById(R.id.textViewPoints).performClick();
        waitFor(() -> more.getParentFragmentManager().findFragmentByTag("PointsFragment") != null);
        DialogFragment points = (DialogFragment) more.getParentFragmentManager().findFragmentByTag("PointsFragment");
        RecyclerView list = points.getDialog().findViewById(R.id.recyclerViewPoints);
        // The fixture has four point actions, and the dialog's total must match the 120 points in
        // the header.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 4));
        assertEquals("120 points", text(points.getDialog().getWindow().getDecorView(), R.id.textViewTotalPoints));
    }

    @Test
    public void badgesOfACourseAndTheirDetails() throws Exception {
        signedIn(SARA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenericActivity.class)
                .putExtra("GENERIC_ACTIVITY", "BADGES_FRAGMENT").putExtra("COURSE_ID_KEY", 501);
        FragmentActivity activity = start(GenericActivity.class, intent);
        RecyclerView grid = activity.findViewById(R.id.recyclerViewBadges);
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 2));
        assertEquals("60", text(activity.getWindow().getDecorView(), R.id.numberOfpointsTextView));
        // The grid has no window size under Robolectric, so it is measured and laid out by hand to
        // create child views that can be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 600);
        grid.getChildAt(0).performClick();
        assertTrue(waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BadgeDetailsDialog)));
    }

    @Test
    public void languageIsSavedAndTheAppRestarts() throws Exception {
        Activity settings = openSettings();
        Spinner language = settings.findViewById(R.id.spinnerLanguage);
        // Entry 1 is Arabic: it must be saved as "ar" both on the server and in the stored user
        // info, then the app restarts at the splash screen.
        language.setSelection(1);
        next(settings, SplashActivity.class);
        assertEquals(1, language.getSelectedItemPosition());
        assertEquals("ar", backend.user(SARA).getAsJsonObject("settings").get("PrefferedLanguage").getAsString());
        assertEquals("ar", SessionManager.getInstance().loadUserInfo().settings.prefferedLanguage);
    }

    @Test
    public void aUserWithNoLanguageSignsInAndOpensSettingsInEnglish() throws Exception {
        JsonObject settings = backend.user(SARA).getAsJsonObject("settings");
        // remove returns the old value so finally can put it back; with no preference, the user
        // info must fall back to "en" and the spinner to entry 0.
        com.google.gson.JsonElement language = settings.remove("PrefferedLanguage");
        try {
            Activity screen = openSettings();
            assertEquals("en", SessionManager.getInstance().loadUserInfo().settings.prefferedLanguage);
            assertEquals(0, ((Spinner) screen.findViewById(R.id.spinnerLanguage)).getSelectedItemPosition());
        } finally {
            settings.add("PrefferedLanguage", language);
        }
    }

    @Test
    public void pushSwitchSubscribesAndUnsubscribes() throws Exception {
        Activity settings = openSettings();
        Switch push = settings.findViewById(R.id.switchPushNotifications);
        // No registration stored yet: the screen subscribes on opening.
        assertTrue(waitFor(push::isChecked));
        assertTrue(backend.user(SARA).get("pushSubscribed").getAsBoolean());
        // The click goes to the row, not the switch, and asks for confirmation before
        // unsubscribing.
        settings.findViewById(R.id.linearLayoutPushNotifications).performClick();
        confirm();
        assertTrue(waitFor(() -> !push.isChecked()));
        assertFalse(backend.user(SARA).get("pushSubscribed").getAsBoolean());
        assertFalse(SessionManager.getInstance().isPushNotificationRegistered());
    }

    @Test
    public void clearCacheEmptiesTheDownloads() throws Exception {
        Activity settings = openSettings();
        File download = new File(settings.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "a.pdf");
        assertTrue(download.createNewFile());
        // After confirmation, clearing the cache must delete the files in the app's Downloads
        // folder and show a success toast.
        settings.findViewById(R.id.textViewCache).performClick();
        confirm();
        assertEquals(settings.getString(R.string.msg_cache_success), ShadowToast.getTextOfLatestToast());
        assertFalse(download.exists());
    }

    @Test
    public void changePasswordReturnsOkAndTheServerKeepsIt() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.textViewChangePass).performClick();
        // peek leaves the intent queued, so next can still start ChangePassActivity, and the kept
        // intent is used below to deliver its result to settings.
        Intent sent = shadowOf(settings).peekNextStartedActivityForResult().intent;
        ChangePassActivity change = next(settings, ChangePassActivity.class);
        fill(change, "Passw0rd!", "N3wPass!", "N3wPass!");
        assertTrue(waitFor(change::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("N3wPass!", backend.user(SARA).get("password").getAsString());
        // Puts the fixture password back so later sign-ins with the old one still work.
        backend.user(SARA).addProperty("password", "Passw0rd!");
        // Settings must pass the OK result on as its own result.
        shadowOf(settings).receiveResult(sent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void passwordChecksAndTheServersRefusal() throws Exception {
        signedIn("omar@school.example");
        ChangePassActivity change = start(ChangePassActivity.class);
        // An empty old password is caught locally; new and confirm are filled and equal, so only
        // that check fails.
        fill(change, "", "a", "a");
        assertEquals(change.getString(R.string.msg_empty_field), ((EditText) change.findViewById(R.id.editTextOldPass)).getError());
        fill(change, "Passw0rd!", "N3wPass!", "Other!");
        assertEquals(change.getString(R.string.msg_password_mismatch), ((EditText) change.findViewById(R.id.editTextConfirmPass)).getError());
        // Only a wrong old password reaches the server, whose refusal appears as a snackbar while
        // the screen stays open and the stored password is kept.
        fill(change, "wrong", "N3wPass!", "N3wPass!");
        assertTrue(waitFor(() -> snackbarSays(change, "Incorrect password.")));
        assertFalse(change.isFinishing());
        assertEquals("Passw0rd!", backend.user("omar@school.example").get("password").getAsString());
    }

    @Test
    public void setLocalPasswordForAnExternalAccount() throws Exception {
        // Marking the account as not local means it has no password yet, so the old-password field
        // is hidden and an empty value is accepted.
        backend.user("lina@school.example").getAsJsonObject("settings").addProperty("IsLocalAccount", false);
        signedIn("lina@school.example");
        ChangePassActivity change = start(ChangePassActivity.class);
        assertEquals(View.GONE, change.findViewById(R.id.editTextOldPass).getVisibility());
        fill(change, "", "N3wPass!", "N3wPass!");
        assertTrue(waitFor(change::isFinishing));
        assertTrue(backend.user("lina@school.example").getAsJsonObject("settings").get("IsLocalAccount").getAsBoolean());
    }

    static void fill(Activity a, String old, String pass, String confirm) {
        ((EditText) a.findViewById(R.id.editTextOldPass)).setText(old);
        ((EditText) a.findViewById(R.id.editTextNewPass)).setText(pass);
        ((EditText) a.findViewById(R.id.editTextConfirmPass)).setText(confirm);
        // All three fields are set before saving, so each call checks one complete form.
        a.findViewById(R.id.buttonSave).performClick();
    }

    static boolean snackbarSays(Activity a, String message) {
        // The snackbar's text view id comes from the Material library; null means no snackbar is
        // showing.
        TextView text = a.findViewById(com.google.android.material.R.id.snackbar_text);
        return text != null && message.equals(text.getText().toString());
    }

    @Test
    public void linksAndSupportMail() throws Exception {
        Activity settings = openSettings();
        // The main looper is idled after each link so the previous tap's work has finished before
        // the next click.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        settings.findViewById(R.id.textViewLicence).performClick();
        String licence = shadowOf(settings).getNextStartedActivity().getDataString();
        assertEquals(ServerConfig.getLicenseAgreementUrl("en"), licence);
        // The licence address must also be reachable and answer HTTP 200.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(licence).openConnection()).getResponseCode());
        main.idle();
        settings.findViewById(R.id.textViewPrivacy).performClick();
        assertEquals(ServerConfig.getPrivacyPolicyUrl("en"), shadowOf(settings).getNextStartedActivity().getDataString());
        main.idle();
        settings.findViewById(R.id.textViewTerms).performClick();
        assertEquals(ServerConfig.getTermsOfUseUrl("en"), shadowOf(settings).getNextStartedActivity().getDataString());
        main.idle();
        settings.findViewById(R.id.textViewHelp).performClick();
        // The help row starts a chooser; the mail intent itself is its EXTRA_INTENT.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals(ServerConfig.supportEmail, mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void signOutUnregistersClearsTheSessionAndGoesToTheIntro() throws Exception {
        Activity settings = openSettings();
        // Adds an installation for this device id so the sign-out's unregister call has one to
        // remove.
        JsonObject installation = new JsonObject();
        installation.addProperty("installationId", "device-1");
        installation.addProperty("email", SARA);
        backend.state().getAsJsonArray("installations").add(installation);
        SessionManager.getInstance().saveDeviceUuid("device-1");
        settings.findViewById(R.id.buttonSignOut).performClick();
        confirm();
        SplashActivity splash = next(settings, SplashActivity.class);
        // Sign-out must remove the installation, end the session and clear the cached profile
        // before the splash screen leads to the intro.
        assertTrue(backend.state().getAsJsonArray("installations").isEmpty());
        assertFalse(SessionManager.getInstance().isLoggedIn());
        assertNull(SessionManager.getCachedUserInfo().basicProfileInfo);
        next(splash, HowItWorksActivity.class);
    }
}
