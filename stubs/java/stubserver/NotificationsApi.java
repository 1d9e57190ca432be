package stubserver;

import static stubserver.BackendServer.blank;
import static stubserver.BackendServer.bool;
import static stubserver.BackendServer.contains;
import static stubserver.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Reply;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the notifications and announcements. The state keeps "notifications"
 * (each for one user, "userId", in one school, "schoolId", newest first by CreationDate, with its
 * IsSeen flag) and "announcements" (for the schools in "schoolIds" and the roles in RoleIds, an
 * empty list meaning all; "seenBy" lists the user ids that have seen it; each attached File has
 * its "content", served as a file).
 */
final class NotificationsApi {

    private final BackendServer s;

    NotificationsApi(BackendServer server) { this.s = server; }

    void register() {
        s.route("GET", "/api/v1/notifications/get", true, member(this::notifications));
        s.route("GET", "/api/v1/notifications/getUserUnSeenNotificationsCount", true,
                member(c -> Reply.json(200, new JsonPrimitive(unseen(notificationsOf(c))))));
        s.route("GET", "/api/v1/notifications/seen", true, member(this::notificationsSeen));
        s.route("GET", "/api/v1/announcments/GetUserAnnouncements/(\\d+)/(\\d+)", true, member(this::announcements));
        s.route("GET", "/api/v1/announcments/GetUnseenUserAnnouncementsCount", true, member(this::announcementsUnseen));
        s.route("POST", "/api/v1/announcments/SetAllAnnouncementsToBeSeen", true, member(this::announcementsSeen));
        s.route("GET", "/api/v1/announcments/files/([^/]+)/([^/]+)", false, this::attachment);
    }

    /** Refuses a SchoolId header naming a school the user is not a member of. */
    private static BackendServer.Handler member(BackendServer.Handler handler) {
        return c -> {
            String school = c.header("SchoolId");
            if (!blank(school) && !contains(c.user.getAsJsonArray("memberships"), school)) {
                return Reply.message(403, "The user is not a member of school " + school + ".");
            }
            return handler.handle(c);
        };
    }

    // ---- notifications ----

    /** The signed-in user's notifications in the school of the SchoolId header (any school without it), newest first. */
    private List<JsonObject> notificationsOf(Req c) {
        int userId = c.user.get("userId").getAsInt();
        String school = c.header("SchoolId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("userId").getAsInt() == userId && (blank(school) || str(n, "schoolId") == null || school.equals(str(n, "schoolId")))) {
                list.add(n);
            }
        }
        list.sort(Comparator.comparing((JsonObject n) -> str(n, "CreationDate")).reversed());
        return list;
    }

    private static int unseen(List<JsonObject> list) {
        int count = 0;
        for (JsonObject n : list) if (!bool(n, "IsSeen")) count++;
        return count;
    }

    /** Index just after lastLoadedNotificationId in the list (0 when absent or unknown). */
    private static int after(List<JsonObject> list, String lastLoadedId) {
        if (blank(lastLoadedId)) return 0;
        for (int i = 0; i < list.size(); i++) {
            if (lastLoadedId.equals(str(list.get(i), "NotificationId"))) return i + 1;
        }
        return 0;
    }

    /**
     * notificationCount items after lastLoadedNotificationId, and NotificationsCount, the user's
     * total; the redirection URL only with includeAppsRedirectionURL=true.
     */
    private Reply notifications(Req c) {
        String countText = c.query("notificationCount");
        if (blank(countText)) return Reply.message(400, "notificationCount is required.");
        int count = Integer.parseInt(countText.trim());
        boolean withUrl = Boolean.parseBoolean(c.query("includeAppsRedirectionURL"));
        List<JsonObject> all = notificationsOf(c);
        JsonArray page = new JsonArray();
        for (int i = after(all, c.query("lastLoadedNotificationId")); i < all.size() && page.size() < count; i++) {
            JsonObject item = all.get(i).deepCopy();
            item.remove("userId");
            item.remove("schoolId");
            if (!withUrl) item.remove("AppsRedirectionURL");
            page.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("Notifications", page);
        body.addProperty("NotificationsCount", all.size());
        return Reply.json(200, body);
    }

    /** Marks the user's notifications seen: all, or with lastLoadedNotificationId that one and the older ones. */
    private Reply notificationsSeen(Req c) {
        List<JsonObject> all = notificationsOf(c);
        String last = c.query("lastLoadedNotificationId");
        int from = blank(last) ? 0 : Math.max(0, after(all, last) - 1);
        if (!blank(last) && after(all, last) == 0) return Reply.message(404, "No notification " + last + ".");
        for (int i = from; i < all.size(); i++) all.get(i).addProperty("IsSeen", true);
        return Reply.json(200, new JsonPrimitive(true));
    }

    // ---- announcements ----

    /** The announcements for the school and role of the request's headers, newest first. */
    private List<JsonObject> announcementsOf(Req c) {
        String school = c.header("SchoolId");
        String role = c.header("RoleId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("announcements")) {
            JsonObject a = e.getAsJsonObject();
            JsonArray schools = a.getAsJsonArray("schoolIds");
            JsonArray roles = a.getAsJsonArray("RoleIds");
            boolean schoolOk = schools == null || schools.isEmpty() || contains(schools, school);
            boolean roleOk = roles == null || roles.isEmpty() || blank(role) || contains(roles, role.trim());
            if (schoolOk && roleOk) list.add(a);
        }
        list.sort(Comparator.comparing((JsonObject a) -> str(a, "CreationDate")).reversed());
        return list;
    }

    private static boolean seenBy(JsonObject announcement, JsonObject user) {
        return contains(announcement.getAsJsonArray("seenBy"), user.get("userId").getAsString());
    }

    /** Page pageNumber (from 1) of pageSize announcements, each with the user's IsSeenBefore and file urls. */
    private Reply announcements(Req c) {
        int page = Integer.parseInt(c.groups.get(0)), size = Integer.parseInt(c.groups.get(1));
        if (page < 1 || size < 1) return Reply.message(400, "pageNumber and pageSize must be positive.");
        List<JsonObject> all = announcementsOf(c);
        JsonArray body = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            JsonObject a = all.get(i).deepCopy();
            a.addProperty("IsSeenBefore", seenBy(all.get(i), c.user));
            a.remove("schoolIds");
            a.remove("seenBy");
            if (a.has("AnnouncementFiles")) {
                for (JsonElement f : a.getAsJsonArray("AnnouncementFiles")) {
                    JsonObject file = f.getAsJsonObject().has("File") ? f.getAsJsonObject().getAsJsonObject("File") : null;
                    if (file != null) {
                        file.remove("content");
                        file.addProperty("Uri", s.url() + "/api/v1/announcments/files/" + str(a, "Id") + "/" + str(file, "Id"));
                    }
                }
            }
            body.add(a);
        }
        return Reply.json(200, body);
    }

    private Reply announcementsUnseen(Req c) {
        int count = 0;
        for (JsonObject a : announcementsOf(c)) if (!seenBy(a, c.user)) count++;
        return Reply.json(200, new JsonPrimitive(count));
    }

    private Reply announcementsSeen(Req c) {
        for (JsonObject a : announcementsOf(c)) {
            if (!seenBy(a, c.user)) {
                if (!a.has("seenBy")) a.add("seenBy", new JsonArray());
                a.getAsJsonArray("seenBy").add(c.user.get("userId").getAsInt());
            }
        }
        return Reply.json(200, new JsonPrimitive(true));
    }

    /** An announcement's attached file, as a download. */
    private Reply attachment(Req c) {
        for (JsonElement e : s.array("announcements")) {
            JsonObject a = e.getAsJsonObject();
            if (!c.groups.get(0).equals(str(a, "Id")) || !a.has("AnnouncementFiles")) continue;
            for (JsonElement f : a.getAsJsonArray("AnnouncementFiles")) {
                JsonObject file = f.getAsJsonObject().getAsJsonObject("File");
                if (file != null && c.groups.get(1).equals(str(file, "Id"))) {
                    String name = str(file, "Name");
                    String type = name != null && name.endsWith(".pdf") ? "application/pdf" : "text/plain; charset=utf-8";
                    return new Reply(200, type, str(file, "content"),
                            Map.of("Content-Disposition", "attachment; filename=\"" + name + "\""));
                }
            }
        }
        return Reply.message(404, "No such file.");
    }
}
