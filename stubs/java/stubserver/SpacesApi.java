package stubserver;

import static stubserver.BackendServer.blank;
import static stubserver.BackendServer.bool;
import static stubserver.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Reply;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Endpoints of the spaces: my spaces, search, join and leave, details and members, wall
 * posts, comments in pages, reflections per user, events by date, albums and photos (served as
 * PNG images made here), resource folders and their materials (files served). The data stands in
 * the state under the keys "spaces", "spacePeople", "spacePosts", "spaceComments",
 * "spaceReflections", "spaceEvents", "spaceAlbums", "spacePhotos", "spaceFolders",
 * "spaceMaterials" and "spaceMaterialSeen" (stubs/seed/spaces.json).
 */
final class SpacesApi {

    private static final String API = "/api/v1/spaces/";
    private final BackendServer s;

    SpacesApi(BackendServer server) { this.s = server; }

    void register() {
        s.route("POST", API + "getMySpaces", true, this::mySpaces);
        s.route("GET", API + "GetSpacesByTitle/keyword/(?:([^/]*)/)?listOption/NewSpaces", true, this::search);
        s.route("GET", API + "GetSpaceDetails/([^/]+)", true, c -> Reply.json(200, spaceJson(visible(c, c.groups.get(0)), c.user)));
        s.route("POST", API + "JoinSpace", true, c -> membership(c, true));
        s.route("POST", API + "LeaveSpace", true, c -> membership(c, false));
        s.route("GET", API + "GetUsersOnSpace/([^/]+)", true, this::members);
        s.route("GET", API + "GetPosts/([^/]+)", true, this::posts);
        s.route("POST", API + "AddPost", true, this::addPost);
        s.route("POST", API + "UpdatePost", true, this::updatePost);
        s.route("POST", API + "DeletePost", true, this::deletePost);
        s.route("POST", API + "SetUserReflection", true, this::reflect);
        s.route("GET", API + "GetPostReflectionUsers/postId/([^/]+)/reflectionType/([^/]+)/usersCount/(-?\\d+)", true, this::reflectionUsers);
        s.route("GET", API + "GetPostComments/postId/([^/]+)/PageSize/(\\d+)/PageNumber/(\\d+)", true, this::comments);
        s.route("POST", API + "AddComment", true, this::addComment);
        s.route("POST", API + "EditComment", true, this::editComment);
        s.route("POST", API + "DeleteComment", true, this::deleteComment);
        s.route("POST", API + "GetEvents", true, this::events);
        s.route("GET", API + "GetSpacePhotos/([^/]+)", true, this::photos);
        s.route("GET", API + "GetAlbumDetails/spaceId/([^/]+)/albumId/([^/]+)", true, this::album);
        s.route("GET", "/spaces/files/photos/([^/]+)\\.png", false, this::photoImage);
        s.route("GET", API + "GetResourcesFoldersBySpaceId/([^/]+)", true, this::folders);
        s.route("GET", API + "GetFolderMaterials/folderId/([^/]+)/spaceId/([^/]+)", true, this::materials);
        s.route("GET", "/spaces/files/materials/([^/]+)/([^/]+)", false, this::materialFile);
        // Shared with the course materials: these answer for space materials only.
        s.route("POST", "/api/v1/materials/([^/]+)", true, this::materialSeen);
        s.route("GET", "(?:/en)?/api/v1/materials/lti/([^/]+)", true, this::officeMix);
    }

    /** A refusal carried out of a handler as an exception. */
    private static final class Refused extends RuntimeException {
        final int status;
        Refused(int status, String message) { super(message); this.status = status; }
    }

    private static Reply guarded(BackendServer.Handler h, Req c) throws Exception {
        try {
            return h.handle(c);
        } catch (Refused r) {
            return Reply.message(r.status, r.getMessage());
        }
    }

    // ---- lookups ----

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : s.array(array)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static int uid(JsonObject user) { return user.get("userId").getAsInt(); }

    private static boolean isMember(JsonObject space, int userId) {
        for (JsonElement m : space.getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("userId").getAsInt() == userId) return true;
        }
        return false;
    }

    private static boolean isOwner(JsonObject space, int userId) {
        for (JsonElement m : space.getAsJsonArray("members")) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("userId").getAsInt() == userId) return bool(o, "owner");
        }
        return false;
    }

    /** A seed user or one of the space-only people (teachers). */
    private JsonObject person(int userId) {
        JsonObject u = s.userById(userId);
        if (u != null) return u;
        for (JsonElement e : s.array("spacePeople")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) return e.getAsJsonObject();
        }
        return null;
    }

    private static String fullName(JsonObject p) {
        return p == null ? null : str(p, "firstName") + " " + str(p, "lastName");
    }

    /** The space in the caller's school that the caller may see (a member, or a findable space). */
    private JsonObject visible(Req c, String spaceId) {
        JsonObject space = find("spaces", "id", spaceId);
        if (space == null || !space.get("schoolId").getAsString().equals(c.header("SchoolId"))) {
            throw new Refused(404, "The space was not found.");
        }
        if (!isMember(space, uid(c.user)) && !bool(space, "findable")) {
            throw new Refused(403, "The space is private.");
        }
        return space;
    }

    private JsonObject memberOf(Req c, String spaceId) {
        JsonObject space = visible(c, spaceId);
        if (!isMember(space, uid(c.user))) throw new Refused(403, "Only the members of the space can do this.");
        return space;
    }

    // ---- spaces ----

    private JsonObject spaceJson(JsonObject space, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("SpaceId", str(space, "id"));
        o.addProperty("Name", str(space, "name"));
        o.addProperty("Description", str(space, "description"));
        o.add("ImageUrl", JsonNull.INSTANCE);
        JsonObject type = new JsonObject();
        type.addProperty("Id", space.get("typeId").getAsInt());
        type.addProperty("Name", str(space, "typeName"));
        o.add("SpaceType", type);
        if (space.has("subject")) {
            JsonObject subject = new JsonObject();
            subject.addProperty("Id", space.get("subjectId").getAsInt());
            subject.addProperty("Name", str(space, "subject"));
            o.add("SpaceSubjectArea", subject);
            o.addProperty("SubjectId", space.get("subjectId").getAsInt());
        }
        o.addProperty("MembersCount", space.getAsJsonArray("members").size());
        o.addProperty("IsMember", isMember(space, uid(user)));
        o.addProperty("IsOwner", isOwner(space, uid(user)));
        o.addProperty("CanLeaveSpace", !isOwner(space, uid(user)));
        o.addProperty("IsStudentsAllowToFind", bool(space, "findable"));
        o.addProperty("StudentCanViewSpace", true);
        o.addProperty("IsDeleted", false);
        JsonObject creator = person(space.get("creatorId").getAsInt());
        o.addProperty("CreatorName", fullName(creator));
        return o;
    }

    /** The caller's spaces in the header's school whose status is one of those in the body. */
    private Reply mySpaces(Req c) {
        JsonElement body = com.google.gson.JsonParser.parseString(blank(c.body) ? "[]" : c.body);
        if (!body.isJsonArray()) throw new IllegalArgumentException("The body must be a list of statuses.");
        List<String> statuses = new ArrayList<>();
        body.getAsJsonArray().forEach(e -> statuses.add(e.getAsString()));
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("spaces")) {
            JsonObject space = e.getAsJsonObject();
            if (space.get("schoolId").getAsString().equals(c.header("SchoolId")) && isMember(space, uid(c.user))
                    && statuses.contains(space.get("status").getAsString())) {
                out.add(spaceJson(space, c.user));
            }
        }
        return Reply.json(200, out);
    }

    /** Findable spaces of the school the caller is not in, whose name holds the keyword. */
    private Reply search(Req c) {
        String keyword = c.groups.get(0) == null ? "" : c.groups.get(0).trim().toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("spaces")) {
            JsonObject space = e.getAsJsonObject();
            if (space.get("schoolId").getAsString().equals(c.header("SchoolId")) && bool(space, "findable")
                    && !isMember(space, uid(c.user)) && str(space, "name").toLowerCase().contains(keyword)) {
                out.add(spaceJson(space, c.user));
            }
        }
        return Reply.json(200, out);
    }

    private Reply membership(Req c, boolean join) throws Exception {
        return guarded(call -> {
            String spaceId = str(call.json(), "spaceId");
            JsonObject space = visible(call, spaceId);
            int me = uid(call.user);
            if (join) {
                if (isMember(space, me)) return Reply.message(409, "You are already a member of this space.");
                JsonObject m = new JsonObject();
                m.addProperty("userId", me);
                m.addProperty("owner", false);
                space.getAsJsonArray("members").add(m);
            } else {
                if (!isMember(space, me)) return Reply.message(409, "You are not a member of this space.");
                if (isOwner(space, me)) return Reply.message(400, "The owner cannot leave the space.");
                JsonArray members = space.getAsJsonArray("members");
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).getAsJsonObject().get("userId").getAsInt() == me) members.remove(i--);
                }
            }
            return Reply.json(200, new JsonPrimitive(true));
        }, c);
    }

    private JsonObject userBasic(int userId) {
        JsonObject p = person(userId);
        JsonObject o = new JsonObject();
        o.addProperty("Id", userId);
        o.addProperty("FirstName", str(p, "firstName"));
        o.addProperty("LastName", str(p, "lastName"));
        o.addProperty("FullName", fullName(p));
        o.addProperty("Email", str(p, "email"));
        o.addProperty("Role", p != null && p.has("role") ? str(p, "role") : "Student");
        o.addProperty("IsDeleted", false);
        o.addProperty("IsSchoolUser", true);
        return o;
    }

    private Reply members(Req c) throws Exception {
        return guarded(call -> {
            JsonObject space = visible(call, call.groups.get(0));
            JsonArray out = new JsonArray();
            for (JsonElement m : space.getAsJsonArray("members")) {
                JsonObject info = new JsonObject();
                info.add("UserBasicInfo", userBasic(m.getAsJsonObject().get("userId").getAsInt()));
                info.addProperty("IsOwner", bool(m.getAsJsonObject(), "owner"));
                out.add(info);
            }
            return Reply.json(200, out);
        }, c);
    }

    // ---- reflections ----

    /** The user's state (0 none, 1 useful, 2 extremely useful) and the counts on one post or comment. */
    private JsonObject reflection(String type, String contextId, int userId) {
        int state = 0, useful = 0, extremely = 0;
        for (JsonElement e : s.array("spaceReflections")) {
            JsonObject r = e.getAsJsonObject();
            if (!type.equals(str(r, "type")) || !contextId.equals(str(r, "contextId"))) continue;
            int st = r.get("state").getAsInt();
            if (st == 1) useful++;
            if (st == 2) extremely++;
            if (r.get("userId").getAsInt() == userId) state = st;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("Useful", useful);
        counts.addProperty("ExtremelyUseful", extremely);
        JsonObject o = new JsonObject();
        o.addProperty("reflectionState", state);
        o.add("reflectionsCount", counts);
        return o;
    }

    private void dropReflections(String type, String contextId) {
        JsonArray all = s.array("spaceReflections");
        for (int i = 0; i < all.size(); i++) {
            JsonObject r = all.get(i).getAsJsonObject();
            if (type.equals(str(r, "type")) && contextId.equals(str(r, "contextId"))) all.remove(i--);
        }
    }

    /** Sets (1, 2) or clears (0) the caller's reflection on a post ("1") or a comment ("2"). */
    private Reply reflect(Req c) throws Exception {
        return guarded(call -> {
            JsonObject body = call.json();
            String type = str(body, "ReflectionContextTypeId"), contextId = str(body, "ReflectionContextId");
            int state = body.has("ReflectionState") ? body.get("ReflectionState").getAsInt() : -1;
            if (state < 0 || state > 2) return Reply.message(400, "The reflection state must be 0, 1 or 2.");
            JsonObject post;
            if ("1".equals(type)) {
                post = find("spacePosts", "id", contextId);
            } else if ("2".equals(type)) {
                JsonObject comment = find("spaceComments", "id", contextId);
                post = comment == null ? null : find("spacePosts", "id", str(comment, "postId"));
            } else {
                return Reply.message(400, "Unknown reflection context type.");
            }
            if (post == null) return Reply.message(404, "Nothing to reflect on was found.");
            memberOf(call, str(post, "spaceId"));
            int me = uid(call.user);
            JsonArray all = s.array("spaceReflections");
            for (int i = 0; i < all.size(); i++) {
                JsonObject r = all.get(i).getAsJsonObject();
                if (type.equals(str(r, "type")) && contextId.equals(str(r, "contextId")) && r.get("userId").getAsInt() == me) all.remove(i--);
            }
            if (state != 0) {
                JsonObject r = new JsonObject();
                r.addProperty("type", type);
                r.addProperty("contextId", contextId);
                r.addProperty("userId", me);
                r.addProperty("state", state);
                all.add(r);
            }
            return Reply.json(200, new JsonPrimitive(true));
        }, c);
    }

    /** The users who gave the post this reflection, at most usersCount of them (0 or less: all). */
    private Reply reflectionUsers(Req c) throws Exception {
        return guarded(call -> {
            JsonObject post = find("spacePosts", "id", call.groups.get(0));
            if (post == null) return Reply.message(404, "The post was not found.");
            visible(call, str(post, "spaceId"));
            int wanted = Integer.parseInt(call.groups.get(2));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("spaceReflections")) {
                JsonObject r = e.getAsJsonObject();
                if ("1".equals(str(r, "type")) && str(post, "id").equals(str(r, "contextId"))
                        && call.groups.get(1).equals(r.get("state").getAsString()) && (wanted <= 0 || out.size() < wanted)) {
                    out.add(userBasic(r.get("userId").getAsInt()));
                }
            }
            return Reply.json(200, out);
        }, c);
    }

    // ---- posts ----

    private int commentCount(String postId) {
        int n = 0;
        for (JsonElement e : s.array("spaceComments")) if (postId.equals(str(e.getAsJsonObject(), "postId"))) n++;
        return n;
    }

    private JsonObject postJson(JsonObject post, JsonObject user) {
        int author = post.get("userId").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("Id", str(post, "id"));
        o.addProperty("Body", str(post, "body"));
        o.addProperty("UserId", String.valueOf(author));
        o.addProperty("UserFullName", fullName(person(author)));
        o.addProperty("PostDate", str(post, "date"));
        o.addProperty("IsOwner", author == uid(user));
        o.addProperty("IsEdited", bool(post, "edited"));
        o.addProperty("IsActive", "true");
        o.addProperty("NumberOfComments", commentCount(str(post, "id")));
        o.add("Reflection", reflection("1", str(post, "id"), uid(user)));
        return o;
    }

    /** The wall, newest first. */
    private Reply posts(Req c) throws Exception {
        return guarded(call -> {
            JsonObject space = visible(call, call.groups.get(0));
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.array("spacePosts")) {
                if (str(space, "id").equals(str(e.getAsJsonObject(), "spaceId"))) list.add(e.getAsJsonObject());
            }
            list.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
            JsonArray out = new JsonArray();
            for (JsonObject p : list) out.add(postJson(p, call.user));
            JsonObject body = new JsonObject();
            body.addProperty("HasMore", "false");
            body.add("PostsList", out);
            return Reply.json(200, body);
        }, c);
    }

    private Reply addPost(Req c) throws Exception {
        return guarded(call -> {
            JsonObject body = call.json();
            JsonObject space = memberOf(call, str(body, "ContextId"));
            if (blank(str(body, "Body"))) return Reply.message(400, "The post is empty.");
            JsonObject post = new JsonObject();
            post.addProperty("id", "P" + nextId("spacePosts"));
            post.addProperty("spaceId", str(space, "id"));
            post.addProperty("userId", uid(call.user));
            post.addProperty("body", str(body, "Body"));
            post.addProperty("date", BackendServer.now());
            s.array("spacePosts").add(post);
            return Reply.json(200, postJson(post, call.user));
        }, c);
    }

    private JsonObject ownPost(Req call, String postId) {
        JsonObject post = find("spacePosts", "id", postId);
        if (post == null) throw new Refused(404, "The post was not found.");
        memberOf(call, str(post, "spaceId"));
        if (post.get("userId").getAsInt() != uid(call.user)) throw new Refused(403, "Only the writer can change the post.");
        return post;
    }

    private Reply updatePost(Req c) throws Exception {
        return guarded(call -> {
            JsonObject body = call.json();
            JsonObject post = ownPost(call, str(body, "Id"));
            if (blank(str(body, "Body"))) return Reply.message(400, "The post is empty.");
            post.addProperty("body", str(body, "Body"));
            post.addProperty("edited", true);
            return Reply.json(200, postJson(post, call.user));
        }, c);
    }

    private Reply deletePost(Req c) throws Exception {
        return guarded(call -> {
            JsonObject post = ownPost(call, str(call.json(), "PostId"));
            String id = str(post, "id");
            s.array("spacePosts").remove(post);
            JsonArray comments = s.array("spaceComments");
            for (int i = 0; i < comments.size(); i++) {
                JsonObject cm = comments.get(i).getAsJsonObject();
                if (id.equals(str(cm, "postId"))) {
                    dropReflections("2", str(cm, "id"));
                    comments.remove(i--);
                }
            }
            dropReflections("1", id);
            return Reply.json(200, new JsonPrimitive(true));
        }, c);
    }

    private int nextId(String array) {
        int max = 0;
        for (JsonElement e : s.array(array)) {
            String id = str(e.getAsJsonObject(), "id");
            max = Math.max(max, Integer.parseInt(id.replaceAll("\\D", "")));
        }
        return max + 1;
    }

    // ---- comments ----

    private JsonObject commentJson(JsonObject comment, JsonObject user) {
        int author = comment.get("userId").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("CommentId", str(comment, "id"));
        o.addProperty("Body", str(comment, "body"));
        o.addProperty("CommentDate", str(comment, "date"));
        o.addProperty("UserId", String.valueOf(author));
        o.addProperty("UserFullName", fullName(person(author)));
        o.addProperty("IsOwner", author == uid(user));
        o.addProperty("IsEdited", String.valueOf(bool(comment, "edited")));
        o.add("Reflection", reflection("2", str(comment, "id"), uid(user)));
        return o;
    }

    /** One page (1-based) of the post's comments, oldest first, and their total count. */
    private Reply comments(Req c) throws Exception {
        return guarded(call -> {
            JsonObject post = find("spacePosts", "id", call.groups.get(0));
            if (post == null) return Reply.message(404, "The post was not found.");
            visible(call, str(post, "spaceId"));
            int size = Integer.parseInt(call.groups.get(1)), page = Integer.parseInt(call.groups.get(2));
            if (size < 1 || page < 1) return Reply.message(400, "The page size and number start at 1.");
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.array("spaceComments")) {
                if (str(post, "id").equals(str(e.getAsJsonObject(), "postId"))) all.add(e.getAsJsonObject());
            }
            all.sort((a, b) -> str(a, "date").compareTo(str(b, "date")));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(commentJson(all.get(i), call.user));
            JsonObject body = new JsonObject();
            body.add("PostComments", out);
            body.addProperty("CommentsCounts", all.size());
            return Reply.json(200, body);
        }, c);
    }

    private Reply addComment(Req c) throws Exception {
        return guarded(call -> {
            JsonObject body = call.json();
            JsonObject post = find("spacePosts", "id", str(body, "postId"));
            if (post == null) return Reply.message(404, "The post was not found.");
            memberOf(call, str(post, "spaceId"));
            if (blank(str(body, "Body"))) return Reply.message(400, "The comment is empty.");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", "C" + nextId("spaceComments"));
            comment.addProperty("postId", str(post, "id"));
            comment.addProperty("userId", uid(call.user));
            comment.addProperty("body", str(body, "Body"));
            comment.addProperty("date", BackendServer.now());
            s.array("spaceComments").add(comment);
            return Reply.json(200, commentJson(comment, call.user));
        }, c);
    }

    private JsonObject ownComment(Req call, String commentId) {
        JsonObject comment = find("spaceComments", "id", commentId);
        if (comment == null) throw new Refused(404, "The comment was not found.");
        memberOf(call, str(find("spacePosts", "id", str(comment, "postId")), "spaceId"));
        if (comment.get("userId").getAsInt() != uid(call.user)) throw new Refused(403, "Only the writer can change the comment.");
        return comment;
    }

    private Reply editComment(Req c) throws Exception {
        return guarded(call -> {
            JsonObject body = call.json();
            JsonObject comment = ownComment(call, str(body, "CommentId"));
            if (blank(str(body, "Body"))) return Reply.message(400, "The comment is empty.");
            comment.addProperty("body", str(body, "Body"));
            comment.addProperty("edited", true);
            return Reply.json(200, commentJson(comment, call.user));
        }, c);
    }

    private Reply deleteComment(Req c) throws Exception {
        return guarded(call -> {
            JsonObject comment = ownComment(call, str(call.json(), "CommentId"));
            s.array("spaceComments").remove(comment);
            dropReflections("2", str(comment, "id"));
            return Reply.json(200, new JsonPrimitive(true));
        }, c);
    }

    // ---- events ----

    /**
     * Events stand in the seed by day ("day": 0 today, 1 tomorrow, -1 yesterday) and time, on the
     * calendar of the caller's zone (the offset of the StartDate sent). Today's: those starting
     * between StartDate and EndDate; future (when GetFutureEvents): those starting after EndDate.
     */
    private Reply events(Req c) throws Exception {
        return guarded(call -> {
            JsonObject body = call.json();
            JsonObject space = visible(call, str(body, "ContextId"));
            OffsetDateTime start, end;
            try {
                start = OffsetDateTime.parse(str(body, "StartDate"), BackendServer.DATE);
                end = OffsetDateTime.parse(str(body, "EndDate"), BackendServer.DATE);
            } catch (RuntimeException e) {
                return Reply.message(400, "StartDate and EndDate must be dates.");
            }
            ZoneOffset zone = start.getOffset();
            OffsetDateTime today = OffsetDateTime.now(zone).truncatedTo(ChronoUnit.DAYS);
            JsonArray todays = new JsonArray(), future = new JsonArray();
            for (JsonElement e : s.array("spaceEvents")) {
                JsonObject ev = e.getAsJsonObject();
                if (!str(space, "id").equals(str(ev, "spaceId"))) continue;
                String[] hm = str(ev, "time").split(":");
                OffsetDateTime at = today.plusDays(ev.get("day").getAsInt())
                        .plusHours(Integer.parseInt(hm[0])).plusMinutes(Integer.parseInt(hm[1]));
                JsonObject o = new JsonObject();
                o.addProperty("Id", str(ev, "id"));
                o.addProperty("Title", str(ev, "title"));
                o.addProperty("Description", str(ev, "description"));
                o.addProperty("Location", str(ev, "location"));
                o.addProperty("StartDate", at.format(BackendServer.DATE));
                o.addProperty("EndDate", at.plusHours(1).format(BackendServer.DATE));
                o.addProperty("ContextId", str(space, "id"));
                o.addProperty("ContextTypeId", 5);
                o.addProperty("IsOwner", false);
                if (!at.isBefore(start) && !at.isAfter(end)) todays.add(o);
                else if (at.isAfter(end) && bool(body, "GetFutureEvents")) future.add(o);
            }
            JsonObject out = new JsonObject();
            out.add("TodaysEvents", todays);
            out.add("FutureEvents", future);
            return Reply.json(200, out);
        }, c);
    }

    // ---- photos ----

    private JsonObject photoJson(JsonObject photo) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", str(photo, "id"));
        o.addProperty("FileId", str(photo, "id"));
        o.addProperty("Name", str(photo, "name"));
        o.addProperty("Path", s.url() + "/spaces/files/photos/" + str(photo, "id") + ".png");
        o.addProperty("Size", png(str(photo, "color")).length);
        o.addProperty("PhotoContextId", str(photo, "spaceId"));
        o.addProperty("PhotoContextTypeId", 5);
        return o;
    }

    private JsonObject albumJson(JsonObject album) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", str(album, "id"));
        o.addProperty("Name", str(album, "name"));
        o.addProperty("Description", str(album, "description"));
        o.addProperty("Type", "Album");
        JsonArray images = new JsonArray();
        for (JsonElement e : s.array("spacePhotos")) {
            if (str(album, "id").equals(str(e.getAsJsonObject(), "albumId"))) images.add(photoJson(e.getAsJsonObject()));
        }
        o.add("AlbumImages", images);
        return o;
    }

    /** The space's albums (Type 0) and its photos outside any album (Type 1). */
    private Reply photos(Req c) throws Exception {
        return guarded(call -> {
            JsonObject space = visible(call, call.groups.get(0));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("spaceAlbums")) {
                if (!str(space, "id").equals(str(e.getAsJsonObject(), "spaceId"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("Type", 0);
                item.add("Album", albumJson(e.getAsJsonObject()));
                out.add(item);
            }
            for (JsonElement e : s.array("spacePhotos")) {
                JsonObject p = e.getAsJsonObject();
                if (!str(space, "id").equals(str(p, "spaceId")) || str(p, "albumId") != null) continue;
                JsonObject item = new JsonObject();
                item.addProperty("Type", 1);
                item.add("Photo", photoJson(p));
                out.add(item);
            }
            return Reply.json(200, out);
        }, c);
    }

    private Reply album(Req c) throws Exception {
        return guarded(call -> {
            JsonObject space = visible(call, call.groups.get(0));
            JsonObject album = find("spaceAlbums", "id", call.groups.get(1));
            if (album == null || !str(space, "id").equals(str(album, "spaceId"))) return Reply.message(404, "The album was not found.");
            return Reply.json(200, albumJson(album));
        }, c);
    }

    private Reply photoImage(Req c) {
        JsonObject photo = find("spacePhotos", "id", c.groups.get(0));
        if (photo == null) return Reply.message(404, "The photo was not found.");
        return new Reply(200, "image/png", new String(png(str(photo, "color")), StandardCharsets.ISO_8859_1), Map.of());
    }

    /** A 2x2 PNG of one colour ("RRGGBB"). */
    static byte[] png(String rgb) {
        int color = Integer.parseInt(rgb, 16);
        byte[] raw = new byte[2 * (1 + 2 * 3)];
        for (int row = 0; row < 2; row++) {
            int at = row * 7;
            raw[at] = 0;
            for (int x = 0; x < 2; x++) {
                raw[at + 1 + x * 3] = (byte) (color >> 16);
                raw[at + 2 + x * 3] = (byte) (color >> 8);
                raw[at + 3 + x * 3] = (byte) color;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[256];
        int n = deflater.deflate(buf);
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(2).putInt(2).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", java.util.Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- resources ----

    private int materialCount(String folderId) {
        int n = 0;
        for (JsonElement e : s.array("spaceMaterials")) if (folderId.equals(str(e.getAsJsonObject(), "folderId"))) n++;
        return n;
    }

    private Reply folders(Req c) throws Exception {
        return guarded(call -> {
            JsonObject space = visible(call, call.groups.get(0));
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("spaceFolders")) {
                JsonObject f = e.getAsJsonObject();
                if (!str(space, "id").equals(str(f, "spaceId"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("FolderId", str(f, "id"));
                o.addProperty("FolderName", str(f, "name"));
                o.addProperty("SpaceId", str(space, "id"));
                o.addProperty("ResourcesCount", materialCount(str(f, "id")));
                o.addProperty("LastModifiedBy", fullName(person(space.get("creatorId").getAsInt())));
                o.addProperty("LastModifiedDate", str(f, "date"));
                o.addProperty("IsOwner", isOwner(space, uid(call.user)));
                out.add(o);
            }
            return Reply.json(200, out);
        }, c);
    }

    private boolean seen(String materialId, int userId) {
        for (JsonElement e : s.array("spaceMaterialSeen")) {
            JsonObject o = e.getAsJsonObject();
            if (materialId.equals(str(o, "materialId")) && o.get("userId").getAsInt() == userId) return true;
        }
        return false;
    }

    /** The folder's materials; Content is a JSON text (file name, download url, link ...). */
    private Reply materials(Req c) throws Exception {
        return guarded(call -> {
            JsonObject space = visible(call, call.groups.get(1));
            JsonObject folder = find("spaceFolders", "id", call.groups.get(0));
            if (folder == null || !str(space, "id").equals(str(folder, "spaceId"))) return Reply.message(404, "The folder was not found.");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.array("spaceMaterials")) {
                JsonObject m = e.getAsJsonObject();
                if (!str(folder, "id").equals(str(m, "folderId"))) continue;
                JsonObject content = new JsonObject();
                if (m.has("file")) {
                    JsonObject file = m.getAsJsonObject("file");
                    content.addProperty("fileName", str(file, "name"));
                    content.addProperty("fileContentType", str(file, "contentType"));
                    content.addProperty("fileSize", str(file, "text").getBytes(StandardCharsets.UTF_8).length);
                    content.addProperty("downloadUrl", s.url() + "/spaces/files/materials/" + str(m, "id") + "/" + str(file, "name"));
                }
                if (m.has("url")) content.addProperty("Url", str(m, "url"));
                JsonObject o = new JsonObject();
                o.addProperty("Id", str(m, "id"));
                o.addProperty("Title", str(m, "title"));
                o.addProperty("Description", str(m, "description"));
                o.addProperty("MaterialTypeId", m.get("typeId").getAsInt());
                o.addProperty("Content", content.toString());
                o.addProperty("ContextId", str(space, "id"));
                o.addProperty("ContextType", "Space");
                o.addProperty("ModifiedByUser", fullName(person(space.get("creatorId").getAsInt())));
                o.addProperty("LastModificationDate", str(folder, "date"));
                o.addProperty("IsMaterialSeenByCurrentUser", seen(str(m, "id"), uid(call.user)));
                o.add("LearningObjectives", new JsonArray());
                out.add(o);
            }
            return Reply.json(200, out);
        }, c);
    }

    private Reply materialFile(Req c) {
        JsonObject m = find("spaceMaterials", "id", c.groups.get(0));
        JsonObject file = m == null ? null : m.getAsJsonObject("file");
        if (file == null || !c.groups.get(1).equals(str(file, "name"))) return Reply.message(404, "The file was not found.");
        return new Reply(200, str(file, "contentType"), str(file, "text"),
                Map.of("Content-Disposition", "attachment; filename=\"" + str(file, "name") + "\""));
    }

    private JsonObject spaceMaterial(Req call, String materialId) {
        JsonObject m = find("spaceMaterials", "id", materialId);
        if (m == null) throw new Refused(404, "The material was not found.");
        // The launch request carries no school header: the space is checked in whichever school it is.
        JsonObject space = find("spaces", "id", str(find("spaceFolders", "id", str(m, "folderId")), "spaceId"));
        if (!isMember(space, uid(call.user)) && !bool(space, "findable")) throw new Refused(403, "The space is private.");
        return m;
    }

    private Reply materialSeen(Req c) throws Exception {
        return guarded(call -> {
            JsonObject m = spaceMaterial(call, call.groups.get(0));
            if (!seen(str(m, "id"), uid(call.user))) {
                JsonObject o = new JsonObject();
                o.addProperty("materialId", str(m, "id"));
                o.addProperty("userId", uid(call.user));
                s.array("spaceMaterialSeen").add(o);
            }
            return Reply.json(200, new JsonPrimitive(true));
        }, c);
    }

    /** The launch of an Office Mix video: the form the page posts to the mix's address. */
    private Reply officeMix(Req c) throws Exception {
        return guarded(call -> {
            JsonObject m = spaceMaterial(call, call.groups.get(0));
            if (!m.has("mix")) return Reply.message(404, "The material is not an Office Mix.");
            JsonObject body = new JsonObject();
            body.addProperty("Action", str(m, "mix"));
            body.addProperty("Signature", Integer.toHexString((str(m, "id") + uid(call.user)).hashCode()));
            JsonArray fields = new JsonArray();
            for (String[] kv : new String[][]{{"resource_link_id", str(m, "id")}, {"user_id", String.valueOf(uid(call.user))},
                    {"lis_person_name_full", fullName(call.user)}}) {
                JsonObject f = new JsonObject();
                f.addProperty("Key", kv[0]);
                f.addProperty("Value", kv[1]);
                fields.add(f);
            }
            body.add("Fields", fields);
            return Reply.json(200, body);
        }, c);
    }
}
