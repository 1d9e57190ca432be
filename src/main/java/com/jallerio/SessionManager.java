/*
 * Keeps the signed-in session in PreferenceStore as JSON strings (token, configuration, user info)
 * plus the device id, and rebuilds model objects from them with Gson on each read. User info is
 * also held in a static cache: getCachedUserInfo fills it lazily, and both save methods refresh
 * it, while loadUserInfo always parses the stored string. QuickBlox users are built from the
 * stored email. clearSession tears down chat state, preferences and local files but keeps the
 * first-use flag.
 */
package com.jallerio;

import com.google.gson.Gson;
import com.jallerio.domain.models.configurations.ConfigurationsResponse;
import com.jallerio.domain.models.token.TokenResponse;
import com.jallerio.domain.models.user_info.UserInfo;
import com.jallerio.chat.manager.ChatSessionManager;
import com.jallerio.util.AppUtils;
import com.jallerio.util.DataCleaner;
import com.jallerio.util.PreferenceStore;
import com.jallerio.chat.dialogs.cache.DialogStore;
import com.jallerio.chat.dialogs.cache.SyncScheduler;
import com.quickblox.users.model.QBUser;

import io.paperdb.Paper;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionManager {

    private static SessionManager instance;

    /**
     * Set by saveUserInfo and saveUserInfoWithDefaults and reset to null by clearSession;
     * loadUserInfo does not touch it.
     */
    private static UserInfo cachedUserInfo;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }

        return instance;
    }

    /**
     * We should not call {@link PreferenceStore} default instance
     * every time we require userInfo!
     */
    public static UserInfo getCachedUserInfo() {
        if (cachedUserInfo != null) {
            return cachedUserInfo;
        }

        // Parsed once and reused; if parsing gives null, the next call reads the store again.
        cachedUserInfo = new Gson().fromJson(PreferenceStore.getInstance().getString("userInfo"), UserInfo.class);
        return cachedUserInfo;
    }

    public String getAuthorizationHeader() {
        TokenResponse token = getTokenResponse();
        // Returns null when no token can be parsed, so callers can tell there is no session
        // instead of receiving a malformed header.
        if (token == null) {
            return null;
        }

        return "Bearer " + token.accessToken;
    }

    public QBUser buildQBUser() {
        UserInfo userInfo = loadUserInfo();
        String login = userInfo.basicProfileInfo.email;
        // Logins over 50 characters are cut with substring(0, 49), so a 60-character email becomes
        // its first 49 characters. The full email is still used as the QBUser email and as the
        // input for the derived password.
        if (login.length() > 50) {
            login = login.substring(0, 49);
        }

        QBUser user = new QBUser(login, AppUtils.deriveUserCode(userInfo.basicProfileInfo.email), userInfo.basicProfileInfo.email);
        user.setFullName(userInfo.basicProfileInfo.fullName);
        JSONObject object = new JSONObject();
        try {
            // If put throws, the exception is ignored and the custom data becomes an empty JSON
            // object.
            object.put("ProfilePictureUrl", userInfo.basicProfileInfo.profilePictureUrlSmall);
        } catch (JSONException e) {
            /*Intentional*/
        }
        user.setCustomData(object.toString());

        return user;
    }

    public QBUser buildQBUserMinimal() {
        UserInfo userInfo = loadUserInfo();
        QBUser user = null;

        // Any failure, such as no stored user info, leaves user null, so callers must handle a
        // null result.
        try{
            String login = userInfo.basicProfileInfo.email;
            if (login.length() > 50) {
                login = login.substring(0, 49);
            }
            user = new QBUser(login, AppUtils.deriveUserCode(userInfo.basicProfileInfo.email));
        }
        catch (Exception ex){
            /*Intentional*/
        }
        return user;
    }

    public boolean isLoggedIn() {
        return PreferenceStore.getInstance().getBoolean("isLogin");
    }

    public boolean hasPushNotificationRegistration() {
        // contains tells whether a registration result was ever recorded, while
        // isPushNotificationRegistered reads its stored value.
        return PreferenceStore.getInstance().contains("pushNotificationRegistration");
    }

    public boolean isPushNotificationRegistered() {
        return PreferenceStore.getInstance().getBoolean("pushNotificationRegistration");
    }

    public TokenResponse getTokenResponse() {
        String jsonAuthData = PreferenceStore.getInstance().getString("authData");

        return new Gson().fromJson(jsonAuthData, TokenResponse.class);
    }

    public ConfigurationsResponse getConfigurationsResponse() {
        String jsonAuthData = PreferenceStore.getInstance().getString("configData");

        return new Gson().fromJson(jsonAuthData, ConfigurationsResponse.class);
    }

    public String getDeviceUuid() {
        return PreferenceStore.getInstance().getString("deviceUuid");
    }

    public UserInfo loadUserInfo() {
        String userInfoData = PreferenceStore.getInstance().getString("userInfo");

        return new Gson().fromJson(userInfoData, UserInfo.class);
    }

    public void clearSession() {
        // Read before the store is cleared and written back afterwards, so the first-use flag
        // survives logout.
        boolean mNotFirstUseApp = PreferenceStore.getInstance().getBoolean("isNotFirstUseApp");

        try {
            // Chat logout errors are swallowed so that the rest of the cleanup still runs.
            ChatSessionManager.getInstance().logout();
        }catch (Exception e){/*Intentional*/}
        DialogStore.getInstance().clear();
        SyncScheduler.getInstance().clear();
        PreferenceStore.getInstance().clear();
        // Reset after the store is cleared so that getCachedUserInfo does not keep returning the
        // logged-out user.
        cachedUserInfo = null;
        PreferenceStore.getInstance().putBoolean("isNotFirstUseApp", mNotFirstUseApp);
        Paper.book().delete("notifications");
        DataCleaner.clearUserFiles();
        DataCleaner.clearUserDatabase();
        DataCleaner.clearUserCache();
    }

    public void saveTokenResponse(TokenResponse tokenResponse) {
        String jsonAuthData = new Gson().toJson(tokenResponse);
        PreferenceStore.getInstance().putString("authData", jsonAuthData);
    }

    public void saveConfigurationsResponse(ConfigurationsResponse configurationResponse) {
        String jsonSchoolData = new Gson().toJson(configurationResponse);
        PreferenceStore.getInstance().putString("configData", jsonSchoolData);
    }

    public void saveDeviceUuid(String deviceUuid) {
        PreferenceStore.getInstance().putString("deviceUuid", deviceUuid);
    }

    public void saveUserInfo(UserInfo userInfo) {
        cachedUserInfo = userInfo;

        String jsonUserData = new Gson().toJson(userInfo);
        PreferenceStore.getInstance().putString("userInfo", jsonUserData);
    }

    public void saveGcmToken(String token) {
        PreferenceStore.getInstance().putString("gcmToken", token);
    }

    public void saveUserInfoWithDefaults(UserInfo userInfo) {

        // Any language other than en, ar or es, or none, falls back to en.
        if (!"en".equals(userInfo.settings.prefferedLanguage)
                && !"ar".equals(userInfo.settings.prefferedLanguage)
                && !"es".equals(userInfo.settings.prefferedLanguage)) {
            userInfo.settings.prefferedLanguage = "en";
        }

        UserInfo oldInfo = loadUserInfo();
        // With no stored user, or a stored userId of -1, the ids come from the first
        // userRolesSchools entry, and an empty list makes get(0) throw. Otherwise the stored role,
        // school and user ids are kept across refreshes: a stored roleId of 5 stays 5 even if the
        // new list's first entry has another role.
        if (oldInfo == null || oldInfo.userId == -1) {
            // Without a stored user, take the first role/school entry
            userInfo.roleId = userInfo.userRolesSchools.get(0).roleId;
            userInfo.schoolId = userInfo.userRolesSchools.get(0).schoolId;
            userInfo.userId = userInfo.userRolesSchools.get(0).userId;
        } else {
            userInfo.roleId = oldInfo.roleId;
            userInfo.schoolId = oldInfo.schoolId;
            userInfo.userId = oldInfo.userId;
        }


        // The cache and the stored JSON are updated together so that both readers see the same
        // user.
        cachedUserInfo = userInfo;
        String jsonUserData = new Gson().toJson(userInfo);
        PreferenceStore.getInstance().putString("userInfo", jsonUserData);
    }

    public void setLoggedIn(boolean isLoggedIn) {
        PreferenceStore.getInstance().putBoolean("isLogin", isLoggedIn);
    }

    public void setPushNotificationRegistered(boolean pushNotificationRegistered) {
        PreferenceStore.getInstance().putBoolean("pushNotificationRegistration", pushNotificationRegistered);
    }
}
