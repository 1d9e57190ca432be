package stubserver;

import static stubserver.BackendServer.blank;
import static stubserver.BackendServer.bool;
import static stubserver.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Reply;

import java.util.Base64;
import java.util.Map;

/**
 * Endpoints of the profile and settings: certificates, profile picture (stored and
 * served), name, language, points, badges, push subscription and passwords. Seed data:
 * stubs/seed/profile.json (profileCertificates, profilePoints, profileBadges).
 */
final class ProfileApi {

    private static final Map<String, String> LANGUAGES = Map.of("en", "English", "ar", "العربية", "es", "Español");

    private final BackendServer s;

    ProfileApi(BackendServer server) { this.s = server; }

    void register() {
        s.route("GET", "/api/v1/students/certificates", true, this::certificates);
        s.route("PUT", "/api/v1/parent/photo", true, this::editPicture);
        s.route("GET", "/api/v1/parent/photo/(\\d+)\\.jpg", false, this::picture);
        s.route("PUT", "/api/v1/parent", true, this::editProfile);
        s.route("PUT", "/api/v1/parent/settings/language/([^/]+)", true, this::language);
        s.route("GET", "/api/v1/points/GetUserInteractionPoints/([^/]+)/([^/]+)", true, this::points);
        s.route("GET", "/api/v2/students/courses/badges", true, this::badges);
        s.route("PUT", "/api/v1/notifications/(subscribe|unsubscribe)", true, this::subscription);
        s.route("POST", "/api/v1/user/changePassword", true, this::changePassword);
        s.route("POST", "/api/Manage/SetPassword", true, this::setPassword);
        s.route("GET", "/([^/]+)/default/Home/(LicenseAgreement|PrivacyPolicy|TermsOfUse)", false, this::legalPage);
    }

    /** The pages the settings link to (ServerConfig: {baseUrl}/{language}/default/Home/{page}). */
    private Reply legalPage(Req c) {
        String title = c.groups.get(1).replaceAll("([a-z])([A-Z])", "$1 $2");
        String tenant = str(s.tenant(), "name");
        return Reply.html(200, "<!DOCTYPE html><html lang=\"" + BackendServer.escapeHtml(c.groups.get(0)) + "\"><head><title>"
                + title + "</title></head><body><h1>" + title + "</h1><p>" + BackendServer.escapeHtml(tenant == null ? "" : tenant)
                + "</p></body></html>");
    }

    private int userId(Req c) { return c.user.get("userId").getAsInt(); }

    /** The user's certificates in the school of the SchoolId header (all schools without it). */
    private Reply certificates(Req c) {
        String school = c.header("SchoolId");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.array("profileCertificates")) {
            JsonObject cert = e.getAsJsonObject();
            if (cert.get("userId").getAsInt() != userId(c) || !blank(school) && !school.equals(str(cert, "schoolId"))) continue;
            JsonObject out = new JsonObject();
            out.addProperty("CourseGroupName", str(cert, "CourseGroupName"));
            out.addProperty("CertificationDate", str(cert, "CertificationDate"));
            list.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("UserCertificates", list);
        body.addProperty("IsCertificateEnabled", true);
        return Reply.json(200, body);
    }

    /**
     * Stores the picture sent as base64 (an empty one removes it) and answers the user info, whose
     * picture URLs then point at {@link #picture}.
     */
    private Reply editPicture(Req c) {
        if (!storePicture(c.user, str(c.json(), "imageBase64Representation"))) {
            return Reply.message(400, "The image is not valid base64.");
        }
        return new AccountApi(s).userInfo(c);
    }

    private boolean storePicture(JsonObject user, String base64) {
        JsonObject photos = photos();
        String id = user.get("userId").getAsString();
        if (blank(base64)) {
            photos.remove(id);
            user.add("profilePictureUrl", null);
            user.add("profilePictureUrlSmall", null);
            return true;
        }
        try {
            Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return false;
        }
        photos.addProperty(id, base64);
        int version = user.has("photoVersion") ? user.get("photoVersion").getAsInt() + 1 : 1;
        user.addProperty("photoVersion", version);
        String url = s.url() + "/api/v1/parent/photo/" + id + ".jpg?v=" + version;
        user.addProperty("profilePictureUrl", url);
        user.addProperty("profilePictureUrlSmall", url);
        return true;
    }

    /**
     * The stored picture. Replies carry text only, so it is served as its base64 text
     * (Content-Transfer-Encoding: base64).
     */
    private Reply picture(Req c) {
        String base64 = str(photos(), c.groups.get(0));
        if (base64 == null) return Reply.message(404, "No picture.");
        return new Reply(200, "image/jpeg", base64, Map.of("Content-Transfer-Encoding", "base64"));
    }

    private JsonObject photos() {
        if (!s.state().has("profilePhotos")) s.state().add("profilePhotos", new JsonObject());
        return s.state().getAsJsonObject("profilePhotos");
    }

    /** Edits the name (and the picture when isProfilePhotoUpdated). */
    private Reply editProfile(Req c) {
        JsonObject request = c.json();
        String first = str(request, "firstName"), last = str(request, "lastName");
        if (blank(first) || blank(last)) return Reply.message(400, "The first and last names are required.");
        c.user.addProperty("firstName", first.trim());
        c.user.addProperty("lastName", last.trim());
        if (bool(request, "isProfilePhotoUpdated") && !storePicture(c.user, str(request, "profilePicture"))) {
            return Reply.message(400, "The image is not valid base64.");
        }
        return Reply.json(200, new JsonObject());
    }

    private Reply language(Req c) {
        String code = c.groups.get(0).toLowerCase();
        if (!LANGUAGES.containsKey(code)) return Reply.message(400, "The language " + code + " is not supported.");
        if (!c.user.has("settings")) c.user.add("settings", new JsonObject());
        JsonObject settings = c.user.getAsJsonObject("settings");
        settings.addProperty("PrefferedLanguage", code);
        settings.addProperty("PrefferedLanguageName", LANGUAGES.get(code));
        return Reply.json(200, new JsonObject());
    }

    /** Points per action context; Count is the user's total. */
    private Reply points(Req c) {
        JsonArray actions = new JsonArray();
        for (JsonElement e : s.array("profilePoints")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("userId").getAsInt() != userId(c)) continue;
            JsonObject out = new JsonObject();
            out.addProperty("PointActionContextId", p.get("PointActionContextId").getAsInt());
            out.addProperty("Points", p.get("Points").getAsInt());
            actions.add(out);
        }
        JsonObject body = new JsonObject();
        if (Boolean.parseBoolean(c.groups.get(1))) body.add("Actions", actions);
        body.addProperty("Count", c.user.has("points") ? c.user.get("points").getAsInt() : 0);
        return Reply.json(200, body);
    }

    /** One student's badges in one course; a student may ask only for their own. */
    private Reply badges(Req c) {
        String student = c.query("studentId"), course = c.query("courseId");
        if (blank(student) || blank(course)) return Reply.message(400, "studentId and courseId are required.");
        if (s.userById(Integer.parseInt(student.trim())) != c.user) return Reply.message(403, "Only the student's own badges can be read.");
        JsonArray badges = new JsonArray();
        int total = 0;
        for (JsonElement e : s.array("profileBadges")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("userId").getAsInt() != userId(c) || b.get("courseId").getAsLong() != Long.parseLong(course.trim())) continue;
            JsonObject out = b.deepCopy();
            out.remove("userId");
            out.remove("courseId");
            total += b.get("Points").getAsInt() * b.get("Count").getAsInt();
            badges.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("Badges", badges);
        body.addProperty("CourseTotalPoints", total);
        return Reply.json(200, body);
    }

    /** Keeps whether the user takes push notifications. */
    private Reply subscription(Req c) {
        c.user.addProperty("pushSubscribed", c.groups.get(0).equals("subscribe"));
        return Reply.json(200, new JsonObject());
    }

    private Reply changePassword(Req c) {
        JsonObject request = c.json();
        String old = str(request, "OldPassword"), pass = str(request, "NewPassword"), confirm = str(request, "ConfirmPassword");
        if (blank(old) || blank(pass)) return result("The current and new passwords are required.");
        if (!pass.equals(confirm)) return result("The new password and confirmation password do not match.");
        if (!old.equals(str(c.user, "password"))) return result("Incorrect password.");
        c.user.addProperty("password", pass);
        return result(null);
    }

    /** Sets a first local password for an account that signs in through an identity provider. */
    private Reply setPassword(Req c) {
        JsonObject request = c.json();
        String pass = str(request, "NewPassword"), confirm = str(request, "ConfirmPassword");
        JsonObject settings = c.user.getAsJsonObject("settings");
        if (bool(settings, "IsLocalAccount")) return result("The user already has a password set.");
        if (blank(pass)) return result("The new password is required.");
        if (!pass.equals(confirm)) return result("The new password and confirmation password do not match.");
        c.user.addProperty("password", pass);
        settings.addProperty("IsLocalAccount", true);
        return result(null);
    }

    /** ChangePassResponse: Succeeded, or the error in Errors. */
    private static Reply result(String error) {
        JsonObject body = new JsonObject();
        JsonArray errors = new JsonArray();
        if (error != null) errors.add(error);
        body.addProperty("Succeeded", error == null);
        body.add("Errors", errors);
        return Reply.json(200, body);
    }
}
