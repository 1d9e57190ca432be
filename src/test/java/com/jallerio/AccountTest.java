/*
 * Robolectric tests that drive the sign-in screens against the shared test backend from AppTest
 * and check both the screens and the backend's stored state. Each test clicks real views and
 * passes next the screen class it expects to open. waitFor results are asserted because server
 * replies arrive asynchronously. The accounts differ by email: sara signs in normally, karim has
 * an expired licence, and omar has not answered the privacy policy.
 */
package com.jallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonPrimitive;
import com.learningcurve_plp.R;
import com.jallerio.presention.ui.activities.ForgetPassWordActivity;
import com.jallerio.presention.ui.activities.HomeActivity;
import com.jallerio.presention.ui.activities.HowItWorksActivity;
import com.jallerio.presention.ui.activities.LoginActivity;
import com.jallerio.presention.ui.activities.PrivacyPolicyActivity;
import com.jallerio.presention.ui.activities.SocialLoginActivity;
import com.jallerio.presention.ui.activities.SplashActivity;
import com.jallerio.util.PreferenceStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The way in: intro, local and social login, forgotten password, privacy policy and reactivation.
 */
public class AccountTest extends AppTest {

    /** Login opens after the start has loaded the configuration, as in the app. */
    private LoginActivity openLogin() {
        HowItWorksActivity intro = next(start(SplashActivity.class), HowItWorksActivity.class);
        intro.findViewById(R.id.buttonSignIn).performClick();
        return next(intro, LoginActivity.class);
    }

    /**
     * Each call overwrites both fields, so one screen can take several attempts in a row.
     */
    private static void login(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.emailView)).setText(email);
        ((EditText) login.findViewById(R.id.passwordView)).setText(password);
        waitFor(() -> true);
        login.findViewById(R.id.buttonLogin).performClick();
    }

    @Test
    public void localLoginRegistersForPushAndGoesOn() {
        LoginActivity login = openLogin();
        // Under the backend's default config the Google icon shows and the Facebook one does not.
        assertEquals(View.VISIBLE, login.findViewById(R.id.imageViewGoogle).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.imageViewFacebook).getVisibility());
        login(login, "sara@school.example", "Passw0rd!");
        // For this account a successful login opens the privacy policy screen rather than home.
        next(login, PrivacyPolicyActivity.class);
        assertTrue(SessionManager.getInstance().isLoggedIn());
        // Push registration is checked on the server side: the token the app stored under gcmToken
        // must appear among the backend's installations.
        String token = PreferenceStore.getInstance().getString("gcmToken");
        assertTrue(backend.state().getAsJsonArray("installations").toString().contains(token));
    }

    @Test
    public void loginChecksItsFieldsAndTheServerRefusal() {
        LoginActivity login = openLogin();
        // The empty and the malformed email show as field errors. The wrong password is refused by
        // the server, and that refusal shows as a toast.
        login(login, "", "Passw0rd!");
        assertEquals(login.getString(R.string.msg_empty_field), ((EditText) login.findViewById(R.id.emailView)).getError().toString());
        login(login, "sara@", "Passw0rd!");
        assertEquals(login.getString(R.string.msg_invalid_email), ((EditText) login.findViewById(R.id.emailView)).getError().toString());
        login(login, "sara@school.example", "wrong");
        assertTrue(waitFor(() -> login.getString(R.string.msg_invalid_login).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(SessionManager.getInstance().isLoggedIn());
    }

    @Test
    public void expiredLicenceStopsTheLogin() {
        LoginActivity login = openLogin();
        login(login, "karim@school.example", "Passw0rd!");
        assertTrue(waitFor(() -> StartTest.dialogSays(login.getString(R.string.msg_license_expired))));
        // Only the dialog appears; no next screen starts, so the user stays on login.
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);
    }

    @Test
    public void socialLoginTakesTheTokenFromTheProvidersRedirect() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.imageViewMicrosoft).performClick();
        SocialLoginActivity social = next(login, SocialLoginActivity.class);
        WebView webView = social.findViewById(R.id.webView);
        // Robolectric's WebView loads no pages, so the test fetches the provider URL itself, with
        // redirects off, to read the Location header the provider sends.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        String redirect = page.getHeaderField("Location");
        // Handing that redirect to the screen's WebViewClient plays the part of the browser
        // following it. True means the client takes over that URL, which carries the token.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect));
        next(social, PrivacyPolicyActivity.class);
        assertEquals("sara@school.example", SessionManager.getInstance().loadUserInfo().basicProfileInfo.email);
    }

    @Test
    public void onlySocialProviderOpensByItself() {
        // With local and Google login off, and Facebook already hidden, Microsoft is the only
        // provider left, so login opens it at once.
        backend.setConfig("IsLocalLoginEnabled", new JsonPrimitive(false));
        backend.setConfig("IsGoogleLogInEnabled", new JsonPrimitive(false));
        try {
            LoginActivity login = openLogin();
            Intent social = shadowOf(login).getNextStartedActivity();
            assertEquals(SocialLoginActivity.class.getName(), social.getComponent().getClassName());
            assertEquals("microsoft", social.getStringExtra("login_type"));
            assertTrue(social.getBooleanExtra("is_one_social", false));
        } finally {
            backend.setConfig("IsLocalLoginEnabled", new JsonPrimitive(true));
            backend.setConfig("IsGoogleLogInEnabled", new JsonPrimitive(true));
        }
    }

    @Test
    public void forgottenPasswordGetsTheServersAnswer() {
        ForgetPassWordActivity screen = start(ForgetPassWordActivity.class);
        EditText email = screen.findViewById(R.id.emailView);
        email.setText("nobody@school.example");
        screen.findViewById(R.id.send_email).performClick();
        // An unknown email gets a snackbar, and no dialog fragment is added.
        assertTrue(waitFor(() -> screen.findViewById(com.google.android.material.R.id.snackbar_text) != null));
        assertEquals(0, screen.getSupportFragmentManager().getFragments().size());
        email.setText("sara@school.example");
        waitFor(() -> true);
        screen.findViewById(R.id.send_email).performClick();
        // For a known email, the dialog shows the forget_password_succes text filled in with that
        // email.
        String sent = String.format(screen.getString(R.string.forget_password_succes), "sara@school.example");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && sent.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString())));
    }

    @Test
    public void unansweredPolicyIsAcceptedOrRejected() throws Exception {
        // omar's privacyPolicyStatus is null, so after sign-in the splash leads to the policy
        // screen, and the dialog opens without a click.
        signIn("omar@school.example", "Passw0rd!");
        PrivacyPolicyActivity policy = next(start(SplashActivity.class), PrivacyPolicyActivity.class);
        assertTrue(waitFor(() -> policyDialog(policy) != null));
        policyDialog(policy).findViewById(R.id.btn_reject_policy).performClick();
        // Rejecting stores false on the backend, and the user stays on the policy screen.
        assertTrue(waitFor(() -> Boolean.FALSE.equals(status("omar@school.example"))));
        assertTrue(shadowOf(policy).peekNextStartedActivity() == null);

        // After a rejection the accept button opens the dialog again. Its reactivation button
        // returns to login, resets the status to null and ends the session.
        policy.findViewById(R.id.btn_accept).performClick();
        assertTrue(waitFor(() -> policyDialog(policy) != null));
        policyDialog(policy).findViewById(R.id.btn_reactive).performClick();
        next(policy, LoginActivity.class);
        assertEquals(null, status("omar@school.example"));
        assertFalse(SessionManager.getInstance().isLoggedIn());

        // Signing in again starts from the unanswered state; accepting now stores true and opens
        // home.
        signIn("omar@school.example", "Passw0rd!");
        PrivacyPolicyActivity again = next(start(SplashActivity.class), PrivacyPolicyActivity.class);
        assertTrue(waitFor(() -> policyDialog(again) != null));
        policyDialog(again).findViewById(R.id.btn_accept_policy).performClick();
        next(again, HomeActivity.class);
        assertEquals(Boolean.TRUE, status("omar@school.example"));
    }

    /**
     * Finds the dialog by its fragment tag and returns its window's view only while it is showing,
     * so a null result means it is not visible yet.
     */
    private static View policyDialog(FragmentActivity activity) {
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing() ? null
                : dialog.getDialog().getWindow().getDecorView();
    }

    /**
     * JSON null maps to null, meaning unanswered; otherwise the stored true or false is returned.
     */
    private static Boolean status(String email) {
        return backend.user(email).get("privacyPolicyStatus").isJsonNull() ? null
                : backend.user(email).get("privacyPolicyStatus").getAsBoolean();
    }
}
