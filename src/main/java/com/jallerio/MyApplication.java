/*
 * Process-wide application object that sets up crash reporting, server settings, preference and
 * Paper storage, the user's language and the Realm database. It then hands QuickBlox chat setup to
 * an activity-lifecycle listener. The constructor publishes the singleton before onCreate runs,
 * but the static context exists only after onCreate. Configuration data is loaded lazily from
 * SessionManager. The stored language is applied at start and again after every configuration
 * change.
 */
package com.jallerio;

import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.jallerio.domain.models.configurations.ConfigurationsResponse;
import com.jallerio.domain.models.realm_migration.MyMigration;
import com.jallerio.util.PreferenceStore;
import com.jallerio.util.ServerConfig;
import com.quickblox.auth.session.QBSettings;
import com.quickblox.core.ServiceZone;

import io.fabric.sdk.android.Fabric;
import io.paperdb.Paper;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Locale;

public class MyApplication extends MultiDexApplication {

    private static MyApplication instance;
    /**
     * Stays null until onCreate has run; RetrofitProvider's cache setup and every other caller of
     * getAppContext depend on that order.
     */
    private static Context appContext;

    private ConfigurationsResponse configurations;

    public MyApplication() {
        instance = this;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static MyApplication getInstance() {
        return instance;
    }


    private void applyLocale() {
        // Needs PreferenceStore to be initialised, because getCachedUserInfo reads from it; with
        // no stored user, the current locale is left unchanged.
        if (SessionManager.getCachedUserInfo() != null) {
            String prefferedLanguage = SessionManager.getCachedUserInfo().settings.prefferedLanguage;

            Locale locale = new Locale(prefferedLanguage);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
    }

    public ConfigurationsResponse getConfigurations() {
        // A null result is not kept, so the store is read again on the next call.
        if (configurations == null) {
            configurations = SessionManager.getInstance().getConfigurationsResponse();
        }

        return configurations;
    }


    public void initQuickBlox(String appId, String authKey, String authSecret, String account_key, String apiEndPoint, String chatEndPoint) {
        QBSettings.getInstance().init(getApplicationContext(), appId, authKey, authSecret);
        QBSettings.getInstance().setAccountKey(account_key);
        // Endpoints and zone are set only when both strings are non-empty; otherwise only the app
        // credentials and the account key are applied.
        if (apiEndPoint != null && !apiEndPoint.isEmpty() && chatEndPoint != null && !chatEndPoint.isEmpty()) {
            QBSettings.getInstance().setEndpoints(apiEndPoint, chatEndPoint, ServiceZone.PRODUCTION);
            QBSettings.getInstance().setZone(ServiceZone.PRODUCTION);
        }

    }

    public void setConfigurations(ConfigurationsResponse configurations) {
        this.configurations = configurations;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the stored language again after each configuration change.
        applyLocale();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        appContext = getApplicationContext();

        ServerConfig.configure();
        // Must come before applyLocale, which reads the stored user through PreferenceStore.
        PreferenceStore.initializeInstance2(appContext);
        Paper.init(appContext);
        applyLocale();
        // Realm.init has to run before the default configuration is set below.
        Realm.init(appContext);

        // Data stored at an older schema version is upgraded through MyMigration when Realm opens
        // it.
        RealmConfiguration myRealmConfiguration = new RealmConfiguration.Builder()
                .schemaVersion(3)
                .migration(new MyMigration())
                .build();
        Realm.setDefaultConfiguration(myRealmConfiguration);

        // From here on, QuickBlox setup happens each time the app comes to the foreground, not
        // once at process start.
        registerActivityLifecycleCallbacks(new QuickBloxInitializer());
    }

}
