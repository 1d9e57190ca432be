package stubserver;

import static stubserver.BackendServer.blank;
import static stubserver.BackendServer.bool;
import static stubserver.BackendServer.contains;
import static stubserver.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Reply;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Start and account endpoints: token, identity-provider page, configurations, user info,
 * membership, privacy status, reactivation, forgotten password and push registration.
 */
final class AccountApi {

    /** acr_values "idp:X" -> the configuration flag that enables provider X. */
    private static final Map<String, String> PROVIDER_FLAGS = Map.of(
            "google", "IsGoogleLogInEnabled",
            "microsoft", "IsMicrosoftLogInEnable",
            "office365", "IsOffice365LogInEnabled",
            "facebook", "IsFaceBookLogInEnabled",
            "adfs", "IsADFSLogInEnabled",
            "ieidentityserver", "IsIdentityServerLogInEnabled");

    private final BackendServer s;

    AccountApi(BackendServer server) { this.s = server; }

    void register() {
        s.route("POST", "/identity/connect/token", false, this::token);
        s.route("GET", "/identity/connect/authorize", false, this::authorize);
        s.route("GET", "/externalLogin/success\\.html", false,
                c -> Reply.html(200, page("Signed in", "<p>Signed in. You can return to the app.</p>")));
        s.route("GET", "/api/v1/ConfigurationManager/config", false, c -> Reply.json(200, s.config().deepCopy()));
        s.route("GET", "/api/v1/user/info", true, this::userInfo);
        s.route("GET", "/api/v1/user/school/isMember", true, this::isMember);
        s.route("POST", "/api/v1/user/reactivate", true, this::reactivate);
        s.route("POST", "/api/v1/user/forgotPassword", false, this::forgotPassword);
        s.route("POST", "/api/v1/user/status/([^/]+)", true, this::editPrivacy);
        s.route("PUT", "/api/v1/PushNotification/Student/Register", true, this::registerPush);
        s.route("DELETE", "/api/v1/PushNotification/Student/Unregister/([^/]+)", true, this::unregisterPush);
    }

    // ---- sign-in ----

    /** OAuth password grant: checks the seed user's password; the Basic client header is not checked. */
    private Reply token(Req c) {
        Map<String, String> form = c.form();
        if (!"password".equals(form.get("grant_type"))) {
            return oauthError("unsupported_grant_type", "The grant type is not supported.");
        }
        String username = form.get("username"), password = form.get("password");
        if (blank(username) || blank(password)) {
            return oauthError("invalid_request", "The user name and password are required.");
        }
        JsonObject user = s.user(username.trim());
        if (user == null || !password.equals(str(user, "password"))) {
            return oauthError("invalid_grant", "The user name or password is incorrect.");
        }
        JsonObject body = new JsonObject();
        body.addProperty("access_token", s.issueToken(user));
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", s.tokenLifetimeSeconds());
        return Reply.json(200, body);
    }

    private static Reply oauthError(String error, String description) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        body.addProperty("error_description", description);
        return Reply.json(400, body);
    }

    /**
     * The identity provider's sign-in, reduced to its outcome: redirects to redirect_uri with
     * "#access_token=..." for the user named by login_hint, else the first user who lists the
     * provider in "externalLogins", else the first user. A provider switched off in the
     * configuration is refused.
     */
    private Reply authorize(Req c) {
        // Any redirect_uri is followed, and client_id, response_type, scope and nonce are never
        // read in this stub. An OpenID Connect authorize endpoint, by contrast, refuses a client
        // or a redirect URI it has not registered.
        String redirect = c.query("redirect_uri");
        if (blank(redirect)) return Reply.html(400, page("Sign-in error", "<p>redirect_uri is missing.</p>"));
        String provider = null;
        for (String acr : c.query.getOrDefault("acr_values", "").split(" ")) {
            if (acr.startsWith("idp:")) provider = acr.substring(4);
        }
        String flag = provider == null ? null : PROVIDER_FLAGS.get(provider.toLowerCase());
        if (flag != null && !bool(s.config(), flag)) {
            return Reply.html(400, page("Sign-in error", "<p>Sign-in with " + BackendServer.escapeHtml(provider) + " is not enabled.</p>"));
        }
        JsonObject user = pickSocialUser(c.query("login_hint"), provider);
        if (user == null) return Reply.html(400, page("Sign-in error", "<p>No account matches this sign-in.</p>"));

        String target = redirect + "#access_token=" + URLEncoder.encode(s.issueToken(user), StandardCharsets.UTF_8)
                + "&token_type=Bearer&expires_in=" + s.tokenLifetimeSeconds()
                + (c.query("state") != null ? "&state=" + URLEncoder.encode(c.query("state"), StandardCharsets.UTF_8) : "");
        String href = BackendServer.escapeHtml(target);
        String html = page("Signing in", "<meta http-equiv=\"refresh\" content=\"0; url=" + href + "\">",
                "<p>Signed in as " + BackendServer.escapeHtml(str(user, "email")) + ". <a href=\"" + href + "\">Continue</a></p>");
        return new Reply(302, "text/html; charset=utf-8", html, Map.of("Location", target));
    }

    private JsonObject pickSocialUser(String loginHint, String provider) {
        if (!blank(loginHint)) return s.user(loginHint.trim());
        JsonArray users = s.state().getAsJsonArray("users");
        if (provider != null) {
            for (JsonElement e : users) {
                if (contains(e.getAsJsonObject().getAsJsonArray("externalLogins"), provider)) return e.getAsJsonObject();
            }
        }
        return users.isEmpty() ? null : users.get(0).getAsJsonObject();
    }

    private static String page(String title, String body) { return page(title, "", body); }

    private static String page(String title, String head, String body) {
        return "<!DOCTYPE html><html><head><title>" + title + "</title>" + head + "</head><body>" + body + "</body></html>";
    }

    // ---- user info and membership ----

    /** The user's role entries in the schools they are still a member of. */
    private List<JsonObject> memberRoles(JsonObject user) {
        List<JsonObject> roles = new ArrayList<>();
        for (JsonElement e : user.getAsJsonArray("roles")) {
            JsonObject role = e.getAsJsonObject();
            if (contains(user.getAsJsonArray("memberships"), str(role, "SchoolId"))) roles.add(role);
        }
        return roles;
    }

    /**
     * UserInfo of the token's user. With a SchoolId header (and RoleId unless it is absent or -1)
     * the answer is scoped to that role entry, which must be one the user holds; else the
     * preferred (or first) entry is the selected one. The profile's Id is the selected entry's user id.
     */
    Reply userInfo(Req c) {
        JsonObject user = c.user;
        List<JsonObject> roles = memberRoles(user);
        String schoolId = c.header("SchoolId");
        int roleId = blank(c.header("RoleId")) ? -1 : Integer.parseInt(c.header("RoleId").trim());
        JsonObject selected = null;
        if (!blank(schoolId)) {
            for (JsonObject r : roles) {
                if (schoolId.equals(str(r, "SchoolId")) && (roleId < 0 || r.get("RoleId").getAsInt() == roleId)) {
                    selected = r;
                    break;
                }
            }
            if (selected == null) return Reply.message(403, "The user holds no such role in school " + schoolId + ".");
        } else {
            for (JsonObject r : roles) if (selected == null || bool(r, "IsPrefered") && !bool(selected, "IsPrefered")) selected = r;
        }
        String selectedSchool = selected == null ? null : schoolName(str(selected, "SchoolId"));
        String selectedRole = selected == null ? null : str(selected, "RoleName");

        JsonObject profile = new JsonObject();
        profile.addProperty("Id", userId(selected, user));
        profile.addProperty("SchoolName", selectedSchool);
        profile.addProperty("FullName", str(user, "firstName") + " " + str(user, "lastName"));
        profile.addProperty("Role", selectedRole);
        profile.addProperty("GradeName", str(user, "gradeName"));
        profile.addProperty("FirstName", str(user, "firstName"));
        profile.addProperty("LastName", str(user, "lastName"));
        profile.addProperty("Email", str(user, "email"));
        profile.addProperty("PointsCount", user.has("points") ? user.get("points").getAsLong() : 0);
        profile.addProperty("ProfilePictureUrl", str(user, "profilePictureUrl"));
        profile.addProperty("ProfilePictureUrlSmall", str(user, "profilePictureUrlSmall"));

        JsonObject settings = user.has("settings") ? user.getAsJsonObject("settings").deepCopy() : new JsonObject();
        settings.addProperty("RoleName", selectedRole);
        settings.addProperty("IsUserLicenseExpire", licenceExpired(user));

        JsonArray entries = new JsonArray();
        for (JsonObject r : roles) {
            JsonObject entry = new JsonObject();
            String name = schoolName(str(r, "SchoolId"));
            entry.addProperty("UserId", userId(r, user));
            entry.addProperty("RoleId", r.get("RoleId").getAsInt());
            entry.addProperty("RoleName", str(r, "RoleName"));
            entry.addProperty("SchoolId", str(r, "SchoolId"));
            entry.addProperty("SchoolName", name);
            entry.addProperty("DisplayName", str(r, "DisplayName") != null ? str(r, "DisplayName") : str(r, "RoleName") + " - " + name);
            entry.addProperty("IsSelected", r == selected);
            entry.addProperty("IsPrefered", bool(r, "IsPrefered"));
            entry.addProperty("RoleCategory", r.has("RoleCategory") ? r.get("RoleCategory").getAsInt() : 0);
            entries.add(entry);
        }

        JsonObject info = new JsonObject();
        info.add("BasicProfileInfo", profile);
        if (s.tenant().has("orgInfo")) info.add("OrgInfo", s.tenant().get("orgInfo").deepCopy());
        info.add("Settings", settings);
        info.add("UserRolesSchools", entries);
        info.add("PrivacyPolicyStatus", user.has("privacyPolicyStatus") ? user.get("privacyPolicyStatus") : JsonNull.INSTANCE);
        info.addProperty("PrivacyPolicyDate", str(user, "privacyPolicyDate"));
        if (s.tenant().has("features")) {
            for (Map.Entry<String, JsonElement> f : s.tenant().getAsJsonObject("features").entrySet()) info.add(f.getKey(), f.getValue());
        }
        return Reply.json(200, info);
    }

    /** A role entry's own user id (the account's where the seed gives none). */
    private static int userId(JsonObject role, JsonObject user) {
        return role != null && role.has("UserId") ? role.get("UserId").getAsInt() : user.get("userId").getAsInt();
    }

    private String schoolName(String schoolId) {
        JsonObject school = s.school(schoolId);
        return school == null ? schoolId : str(school, "SchoolName");
    }

    /** Expired when the seed user's "licenseExpiry" (app date format) lies in the past. */
    private static boolean licenceExpired(JsonObject user) {
        String expiry = str(user, "licenseExpiry");
        return expiry != null && OffsetDateTime.parse(expiry, BackendServer.DATE).isBefore(OffsetDateTime.now());
    }

    private Reply isMember(Req c) {
        String userId = c.query("userId"), schoolId = c.query("schoolId");
        if (blank(userId) || blank(schoolId)) return Reply.message(400, "userId and schoolId are required.");
        JsonObject user = s.userById(Integer.parseInt(userId.trim()));
        JsonObject body = new JsonObject();
        body.addProperty("IsSchoolMember", user != null && contains(user.getAsJsonArray("memberships"), schoolId));
        return Reply.json(200, body);
    }

    // ---- privacy policy and reactivation ----

    /** POST api/v1/user/status/{true|false}: stores the signed-in user's answer to the policy. */
    private Reply editPrivacy(Req c) {
        String status = c.groups.get(0).toLowerCase();
        if (!status.equals("true") && !status.equals("false")) return Reply.message(400, "The status must be true or false.");
        c.user.addProperty("privacyPolicyStatus", Boolean.parseBoolean(status));
        c.user.addProperty("privacyPolicyDate", BackendServer.now());
        return Reply.json(200, new JsonPrimitive(true));
    }

    /**
     * Reactivates the signed-in user's own account (named by e-mail): a rejected policy (false)
     * becomes unanswered (null) again, so the next sign-in asks for it anew.
     */
    private Reply reactivate(Req c) {
        String email = c.query("email");
        if (blank(email)) return Reply.message(400, "The email is required.");
        JsonObject user = s.user(email.trim());
        if (user == null) return Reply.message(404, "No account is registered with this e-mail.");
        if (user != c.user) return Reply.message(403, "Only the signed-in user's own account can be reactivated.");
        if (user.has("privacyPolicyStatus") && !user.get("privacyPolicyStatus").isJsonNull()
                && !user.get("privacyPolicyStatus").getAsBoolean()) {
            user.add("privacyPolicyStatus", JsonNull.INSTANCE);
            user.add("privacyPolicyDate", JsonNull.INSTANCE);
        }
        JsonObject body = new JsonObject();
        body.addProperty("Succeeded", true);
        return Reply.json(200, body);
    }

    /**
     * The app reads the outcome from the body of a 200 (Succeeded, else the first of Errors). A
     * known e-mail counts a reset request on the user.
     */
    private Reply forgotPassword(Req c) {
        String email = str(c.json(), "Email");
        JsonObject body = new JsonObject();
        JsonArray errors = new JsonArray();
        JsonObject user = blank(email) ? null : s.user(email.trim());
        if (blank(email)) {
            errors.add("The Email field is required.");
        } else if (user == null) {
            errors.add("No account is registered with the e-mail " + email.trim() + ".");
        } else {
            user.addProperty("passwordResetRequests", user.has("passwordResetRequests") ? user.get("passwordResetRequests").getAsInt() + 1 : 1);
        }
        body.addProperty("Succeeded", user != null);
        body.add("Errors", errors);
        return Reply.json(200, body);
    }

    // ---- push registration ----

    /** Keeps the device's installation for the signed-in user (one entry per installationId). */
    private Reply registerPush(Req c) {
        JsonObject request = c.json();
        JsonObject installation = request.has("installation") && request.get("installation").isJsonObject()
                ? request.getAsJsonObject("installation") : null;
        if (installation == null || blank(str(installation, "installationId")) || blank(str(installation, "pushChannel"))) {
            return Reply.message(400, "installation.installationId and installation.pushChannel are required.");
        }
        String subscriber = str(request, "subscriberUsername");
        if (subscriber != null && !subscriber.equalsIgnoreCase(str(c.user, "email"))) {
            return Reply.message(400, "subscriberUsername is not the signed-in user.");
        }
        String id = str(installation, "installationId");
        JsonArray all = s.array("installations");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (id.equals(str(all.get(i).getAsJsonObject(), "installationId"))) all.remove(i);
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("installationId", id);
        stored.addProperty("pushChannel", str(installation, "pushChannel"));
        stored.addProperty("platform", installation.has("platform") ? installation.get("platform").getAsInt() : 0);
        stored.addProperty("email", str(c.user, "email"));
        stored.addProperty("roleId", c.header("RoleId"));
        stored.addProperty("schoolId", c.header("SchoolId"));
        stored.addProperty("registeredAt", BackendServer.now());
        all.add(stored);
        return Reply.json(200, stored);
    }

    /** Removes one of the signed-in user's installations by its id. */
    private Reply unregisterPush(Req c) {
        String id = c.groups.get(0);
        JsonArray all = s.array("installations");
        for (int i = 0; i < all.size(); i++) {
            JsonObject inst = all.get(i).getAsJsonObject();
            if (id.equals(str(inst, "installationId")) && str(c.user, "email").equalsIgnoreCase(str(inst, "email"))) {
                all.remove(i);
                return Reply.json(200, inst);
            }
        }
        return Reply.message(404, "No installation " + id + " is registered for this user.");
    }
}
