/*
 * Wraps one private SharedPreferences file as a process-wide singleton. initializeInstance2 must
 * run with a Context before getInstance, which otherwise throws IllegalStateException. Puts and
 * removes use apply, which writes asynchronously. clear commits synchronously, then writes a
 * default "userInfo" again. Missing keys read as false or null.
 */
package com.jallerio.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jallerio.domain.models.user_info.Settings;
import com.jallerio.domain.models.user_info.UserInfo;

import java.util.Locale;

public class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("com.learningcurve_plp.pref", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            throw new IllegalStateException(PreferenceStore.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    /**
     * Later calls are ignored, so the first Context passed decides which preferences file is
     * opened.
     */
    public static synchronized void initializeInstance2(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
    }

    public boolean clear() {
        boolean cleared;

        // Keeps a default user info with the device language after clearing
        UserInfo userInfo = new UserInfo();
        userInfo.settings = new Settings();
        // e.g. "en" on an English device, so language-dependent code still finds a preference
        // after logout.
        userInfo.settings.prefferedLanguage = Locale.getDefault().getLanguage();

        // The result reports only the commit. The default userInfo is written afterwards, so it is
        // not wiped by this clear.
        cleared = preferences.edit().clear().commit();
        PreferenceStore.getInstance().putString(
                "userInfo", new Gson().toJson(userInfo));

        return cleared;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove2(String key) {
        preferences.edit().remove(key).apply();
    }
}
