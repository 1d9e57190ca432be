/*
 * Base class for the app's Robolectric tests. Once per test class, startBackend() replaces the
 * shared backend server and points the app and AppCenter logging at its URL. Before each test, a
 * Play Services package is installed. After each test, resetSingletons() tears down every screen
 * started through start() or next() and clears the static state the app and its libraries keep.
 * waitFor() drives the main looper until a condition holds, and the other helpers start screens,
 * sign users in through the app's own Retrofit controller, and read texts.
 */
package com.jallerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import com.jallerio.domain.controllers.Controller;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.token.TokenResponse;
import com.jallerio.util.PreferenceStore;
import com.microsoft.appcenter.AppCenter;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/**
 * Runs the app in Robolectric against the backend stand-in: a phone with Play Services, a fresh
 * backend for each test class, and the app's singletons reset between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Shared by all subclasses and replaced for each test class, so every class starts with the
     * server's initial state.
     */
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        // The previous class's server is stopped before a new one starts.
        if (backend != null) {
            backend.stop();
        }
        backend = BackendServer.start(0);
        // The URL is read back from the running server and published as a system property, so code
        // in the same JVM can reach it.
        System.setProperty("backend.url", backend.url());
        // The analytics that the home screen starts send to this machine too.
        AppCenter.setLogUrl(backend.url());
    }

    @Before
    public void installPlayServices() {
        // A PackageInfo carrying only the package name is enough for the package manager to list
        // the package as installed.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    /** Activities a test started; destroyed after it, so that late replies reach no screen. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void resetSingletons() throws Exception {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the app itself
            }
        }
        started.clear();
        // Each listed static field is set to null, so the next test builds fresh instances with no
        // cached user info. If a field is renamed, getDeclaredField throws NoSuchFieldException
        // and the teardown fails.
        for (Object[] field : new Object[][]{{PreferenceStore.class, "instance"},
                {RetrofitProvider.class, "instance"}, {SessionManager.class, "cachedUserInfo"}}) {
            Field f = ((Class<?>) field[0]).getDeclaredField((String) field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // FileProvider keeps the folders of the first test's app in a static cache.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // ButterKnife turns clicks back on through a main-looper post, which the reset drops.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /**
     * Runs the main looper (and its clock) until the condition holds: network replies arrive on
     * other threads and are posted to it.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 400; i++) {
            main.idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep(10);
        }
        return false;
    }

    /**
     * The activity that the given one started last, created and resumed as Android would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        started.add(controller);
        return controller.setup().get();
    }

    public static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    /**
     * The controller is recorded before setup(), so a screen whose creation throws is still in the
     * teardown list.
     */
    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /**
     * Signs a seed user in as a finished login leaves it: token kept and session marked.
     */
    public static void signIn(String email, String password) throws Exception {
        TokenResponse token = RetrofitProvider.getInstance(RuntimeEnvironment.getApplication()).getPrimaryController()
                .getToken("Basic x", "password", "winjigo", email, password).execute().body();
        SessionManager.getInstance().saveTokenResponse(token);
        SessionManager.getInstance().setLoggedIn(true);
    }

    /**
     * Signs a seed user in as a finished start and login leave the app: token, user info and
     * configurations kept.
     */
    public static void signedIn(String email) throws Exception {
        signIn(email, "Passw0rd!");
        Controller api = RetrofitProvider.getInstance(RuntimeEnvironment.getApplication()).getPrimaryController();
        SessionManager.getInstance().saveUserInfoWithDefaults(
                api.getUserInfo("x", SessionManager.getInstance().getAuthorizationHeader()).execute().body());
        MyApplication.getInstance().setConfigurations(api.getConfigurations("x").execute().body());
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * A missing view, or one that is not a TextView, fails with an exception rather than returning
     * null.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The first view below this one (itself included) that shows exactly this text.
     */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so callers can still see it. The sleep simply ends
            // early.
            Thread.currentThread().interrupt();
        }
    }
}
