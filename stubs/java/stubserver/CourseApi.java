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

import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Endpoints of the course details and learning: course preview and rounds, join and
 * leave, completion criteria, session materials with each user's seen/video state, LTI launch,
 * course feedback, units/sessions/activities/certificates, and the files materials point at.
 * Data: the "courseDetails" object of stubs/seed/course.json (groups -> rounds, units -> sessions
 * -> materials). A round is what the app calls a course (COURSE_ID); the group is PARENT_ID. Each
 * course of the home list (stubs/seed/home.json "homeCourses") that has no round here gets one at
 * start, made from its list entry (in its group, made from the entry too where there is none).
 */
final class CourseApi {

    private final BackendServer s;

    CourseApi(BackendServer server) { this.s = server; }

    void register() {
        addListedCourses();
        s.route("GET", "/api/v2/students/courses/roundBasicInfo", true, this::roundBasicInfo);
        s.route("GET", "/api/v1/courses/catalogues/getCoursePreview/courseGroupId/([^/]+)/courseId/([^/]+)", true, this::preview);
        s.route("POST", "/api/v1/courses/catalogues/requestToJoinCourse", true, this::join);
        s.route("POST", "/api/v1/courses/leave", true, this::leave);
        s.route("GET", "/api/v1/courses/getCourseCompletionDetails", true, this::criteria);
        s.route("GET", "/api/v1/courses/([^/]+)/sessions/([^/]+)/materials", true, this::materials);
        s.route("POST", "/api/v1/materials/setCompleted", true, c -> video(c, true));
        s.route("POST", "/api/v1/materials/setVideoCurrentTime", true, c -> video(c, false));
        s.route("POST", "/api/v1/materials/([^/]+)", true, this::seen);
        s.route("GET", "(?:/en)?/api/v1/materials/lti/([^/]+)", true, this::lti);
        s.route("POST", "/lti/launch", false, this::ltiLaunch);
        s.route("POST", "/api/v1/courses/addCourseFeedbackResponse", true, this::feedback);
        s.route("GET", "/api/v2/students/courses/unitSessionsAndActivities", true, this::unitSessions);
        s.route("GET", "/files/([^/]+)", false, this::file);
    }

    // ---- state ----

    private JsonObject data() { return s.state().getAsJsonObject("courseDetails"); }

    private JsonArray list(String name) {
        if (!data().has(name)) data().add(name, new JsonArray());
        return data().getAsJsonArray(name);
    }

    private JsonObject group(String id) {
        for (JsonElement e : list("groups")) if (e.getAsJsonObject().get("Id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** [group, round] of a round id, or null. */
    private JsonObject[] round(String roundId) {
        for (JsonElement g : list("groups")) {
            for (JsonElement r : g.getAsJsonObject().getAsJsonArray("rounds")) {
                if (r.getAsJsonObject().get("Id").getAsString().equals(roundId)) return new JsonObject[]{g.getAsJsonObject(), r.getAsJsonObject()};
            }
        }
        return null;
    }

    /** Adds the rounds of the listed courses the seed has no details for (see the class comment). */
    private void addListedCourses() {
        for (JsonElement e : s.array("homeCourses")) {
            JsonObject course = e.getAsJsonObject();
            if (round(str(course, "id")) != null) continue;
            JsonObject group = group(str(course, "groupId"));
            if (group == null) {
                group = new JsonObject();
                group.add("Id", course.get("groupId"));
                group.add("Name", course.get("groupName"));
                JsonObject subject = new JsonObject(), instructor = new JsonObject();
                subject.add("Id", course.get("subjectId"));
                for (JsonElement sj : s.array("homeSubjects")) {
                    if (sj.getAsJsonObject().get("Id").equals(course.get("subjectId"))) subject.add("Name", sj.getAsJsonObject().get("Name"));
                }
                group.add("SubjectId", course.get("subjectId"));
                group.add("Subject", subject);
                instructor.add("Id", course.get("instructorId"));
                instructor.add("FullName", course.get("instructorName"));
                instructor.addProperty("IsActive", true);
                group.add("Instructor", instructor);
                group.add("CompletionCriteria", course.get("completionCriteria"));
                group.add("JoiningType", course.get("joiningType"));
                group.addProperty("Type", 1);
                group.addProperty("CanRequestJoin", true);
                group.add("rounds", new JsonArray());
                group.add("units", new JsonArray());
                list("groups").add(group);
            }
            JsonObject round = new JsonObject();
            for (String[] key : new String[][]{{"Id", "id"}, {"Name", "name"}, {"StartDate", "startDate"}, {"EndDate", "endDate"}}) round.add(key[0], course.get(key[1]));
            round.addProperty("JoiningSettings", 0);
            round.addProperty("IsAutoAccept", true);
            JsonArray learners = new JsonArray();
            for (JsonElement l : course.getAsJsonArray("learners")) learners.add(l.getAsJsonObject().get("userId"));
            round.add("learners", learners);
            round.add("requested", new JsonArray());
            group.getAsJsonArray("rounds").add(round);
        }
    }

    private static boolean has(JsonArray ids, int userId) {
        for (JsonElement e : ids) if (e.getAsInt() == userId) return true;
        return false;
    }

    private static void remove(JsonArray ids, int userId) {
        for (int i = ids.size() - 1; i >= 0; i--) if (ids.get(i).getAsInt() == userId) ids.remove(i);
    }

    private static int uid(Req c) { return c.user.get("userId").getAsInt(); }

    private JsonObject material(String materialId) {
        for (JsonElement g : list("groups")) {
            for (JsonElement u : g.getAsJsonObject().getAsJsonArray("units")) {
                for (JsonElement se : u.getAsJsonObject().getAsJsonArray("sessions")) {
                    for (JsonElement m : se.getAsJsonObject().getAsJsonArray("materials")) {
                        if (str(m.getAsJsonObject(), "materialId").equals(materialId)) return m.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** This user's progress record of a material, created when create is set. */
    private JsonObject progress(int userId, String materialId, boolean create) {
        for (JsonElement e : list("progress")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("userId").getAsInt() == userId && materialId.equals(str(p, "materialId"))) return p;
        }
        if (!create) return null;
        JsonObject p = new JsonObject();
        p.addProperty("userId", userId);
        p.addProperty("materialId", materialId);
        p.addProperty("seen", false);
        p.addProperty("videoCurrentTime", 0);
        p.addProperty("videoCompleted", false);
        list("progress").add(p);
        return p;
    }

    private JsonObject submission(int userId, String materialId) {
        for (JsonElement e : list("submissions")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("userId").getAsInt() == userId && materialId.equals(str(p, "materialId"))) return p;
        }
        return null;
    }

    /** A material as this user sees it: links to the server made absolute, seen/video state added. */
    private JsonObject materialFor(JsonObject m, int userId) {
        JsonObject out = m.deepCopy();
        for (String key : new String[]{"url", "downloadUrl"}) {
            String v = str(out, key);
            if (v != null && v.startsWith("/")) out.addProperty(key, s.url() + v);
        }
        JsonObject p = progress(userId, str(m, "materialId"), false);
        out.addProperty("isMaterialSeenByCurrentUser", p != null && bool(p, "seen"));
        out.addProperty("isVideoCompleted", p != null && bool(p, "videoCompleted"));
        out.addProperty("videoCurrentTime", p == null ? 0 : p.get("videoCurrentTime").getAsDouble());
        JsonObject sub = submission(userId, str(m, "materialId"));
        if (sub != null) out.addProperty("submissionStatus", str(sub, "status"));
        out.addProperty("isAssessmentCompleted", sub != null);
        out.addProperty("serverDateTime", BackendServer.now());
        return out;
    }

    private boolean completed(JsonObject group, int userId) {
        for (JsonElement u : group.getAsJsonArray("units")) {
            for (JsonElement se : u.getAsJsonObject().getAsJsonArray("sessions")) {
                for (JsonElement m : se.getAsJsonObject().getAsJsonArray("materials")) {
                    JsonObject p = progress(userId, str(m.getAsJsonObject(), "materialId"), false);
                    if (p == null || !bool(p, "seen")) return false;
                }
            }
        }
        return true;
    }

    // ---- preview, join, leave ----

    private Reply preview(Req c) {
        JsonObject[] found = round(c.groups.get(1));
        // A push names no group (the text "null"): the round's own group is meant.
        JsonObject group = "null".equals(c.groups.get(0)) && found != null ? found[0] : group(c.groups.get(0));
        if (group == null || found == null || found[0] != group) return Reply.message(404, "The course was not found.");
        JsonObject round = found[1];
        int userId = uid(c);

        JsonObject g = new JsonObject();
        for (String key : new String[]{"Id", "Name", "About", "Objectivies", "SubjectId", "Subject", "Instructor", "CompletionCriteria",
                "CourseImageUrl", "VideoCoverUrl", "Type", "JoiningType", "CanRequestJoin", "CreditHours", "ShowCreditHours"}) {
            if (group.has(key)) g.add(key, group.get(key).deepCopy());
        }
        JsonArray rounds = new JsonArray();
        int all = 0;
        for (JsonElement e : group.getAsJsonArray("rounds")) {
            JsonObject r = e.getAsJsonObject(), item = new JsonObject();
            for (String key : new String[]{"Id", "Name", "StartDate", "EndDate"}) item.add(key, r.get(key));
            item.addProperty("LearnersCount", r.getAsJsonArray("learners").size());
            item.addProperty("Status", 1);
            all += r.getAsJsonArray("learners").size();
            rounds.add(item);
        }
        g.add("Courses", rounds);
        g.addProperty("StudentsOnAllRoundsCount", all);

        boolean member = has(round.getAsJsonArray("learners"), userId);
        JsonObject p = new JsonObject();
        p.addProperty("HasRounds", rounds.size() > 1);
        p.addProperty("IsMember", member);
        p.addProperty("IsRequested", has(round.getAsJsonArray("requested"), userId));
        p.add("Instructor", group.get("Instructor").deepCopy());
        p.add("About", group.get("About"));
        p.add("Objectivies", group.get("Objectivies"));
        p.add("CreditHours", group.get("CreditHours"));
        p.add("ShowCreditHours", group.get("ShowCreditHours"));
        p.addProperty("LearnersCount", round.getAsJsonArray("learners").size());
        for (JsonElement e : s.array("homeCourses")) if (round.get("Id").equals(e.getAsJsonObject().get("id"))) p.add("Rate", e.getAsJsonObject().get("rate"));
        for (String key : new String[]{"MaxCapacity", "Location", "StartDate", "EndDate", "JoiningSettings", "IsAutoAccept"}) p.add(key, round.get(key));
        p.addProperty("IsCourseCompleted", member && completed(group, userId));
        for (String key : new String[]{"IsEnableEffectivenessLevel1", "IsEnableEffectivenessLevel2", "IsEffectivenessLevel1Anonymous",
                "IsCompleteEffectivinessLevel2PreAssessment"}) p.addProperty(key, bool(group, key));
        JsonArray units = new JsonArray();
        int[] upcoming = {-1, 0, 0};
        for (int ui = 0; ui < group.getAsJsonArray("units").size(); ui++) {
            JsonObject u = group.getAsJsonArray("units").get(ui).getAsJsonObject(), unit = new JsonObject();
            for (String key : new String[]{"Id", "Title", "CreationDate"}) unit.add(key, u.get(key));
            JsonArray sessions = new JsonArray();
            for (int si = 0; si < u.getAsJsonArray("sessions").size(); si++) {
                JsonObject se = u.getAsJsonArray("sessions").get(si).getAsJsonObject(), session = new JsonObject();
                for (String key : new String[]{"SessionId", "Title", "Description"}) session.add(key, se.get(key));
                session.addProperty("CourseUnitId", str(u, "Id"));
                // The outline only (titles and types): the app loads a session's materials when it opens it.
                JsonArray materials = new JsonArray();
                for (int mi = 0; mi < se.getAsJsonArray("materials").size(); mi++) {
                    JsonObject m = se.getAsJsonArray("materials").get(mi).getAsJsonObject(), o = new JsonObject();
                    JsonObject p0 = progress(userId, str(m, "materialId"), false);
                    if (member && upcoming[0] < 0 && (p0 == null || !bool(p0, "seen"))) upcoming = new int[]{ui, si, mi};
                    o.add("title", m.get("title"));
                    o.add("materialType", m.get("materialType"));
                    materials.add(o);
                }
                session.add("Materials", materials);
                sessions.add(session);
            }
            unit.add("Sessions", sessions);
            units.add(unit);
        }
        p.add("UnitsPreview", units);
        p.addProperty("UpComingUnitIndex", upcoming[0]);
        p.addProperty("UpComingSessionIndex", upcoming[1]);
        p.addProperty("UpComingMaterialIndex", upcoming[2]);

        JsonObject body = new JsonObject();
        body.add("CoursePreview", p);
        body.add("CourseGroupPreview", g);
        return Reply.json(200, body);
    }

    /** Joins a round: refused when full or (JoiningSettings 2) already started, (1) already ended. */
    private Reply join(Req c) {
        String courseId = str(c.json(), "CourseID");
        JsonObject[] found = blank(courseId) ? null : round(courseId);
        if (found == null) return Reply.message(404, "The course was not found.");
        JsonObject group = found[0], round = found[1];
        int userId = uid(c);
        JsonArray learners = round.getAsJsonArray("learners");
        JsonObject body = new JsonObject();
        body.addProperty("CourseId", round.get("Id").getAsInt());
        body.addProperty("CourseGroupId", group.get("Id").getAsInt());
        body.addProperty("CourseGroupName", str(group, "Name"));
        String error = null;
        long now = System.currentTimeMillis();
        int settings = round.get("JoiningSettings").getAsInt();
        if (has(learners, userId)) {
            body.addProperty("IsValid", true);
        } else if (round.has("MaxCapacity") && learners.size() >= round.get("MaxCapacity").getAsInt()) {
            error = "The course is full.";
        } else if (settings == 2 && millis(str(round, "StartDate")) < now) {
            error = "The course has already started.";
        } else if (settings == 1 && millis(str(round, "EndDate")) < now) {
            error = "The course has already ended.";
        } else if (bool(round, "IsAutoAccept")) {
            learners.add(userId);
            mirrorHomeList(round.get("Id").getAsInt(), userId, true);
            body.addProperty("AddedToCourseGroup", true);
            body.addProperty("IsValid", true);
        } else {
            if (!has(round.getAsJsonArray("requested"), userId)) round.getAsJsonArray("requested").add(userId);
            body.addProperty("IsRequested", true);
        }
        if (error != null) {
            body.addProperty("IsValid", false);
            body.addProperty("ErrorMsg", error);
        }
        return Reply.json(200, body);
    }

    /** Keeps the home list's copy of a round (stubs/seed/home.json "homeCourses", same id) in step. */
    private void mirrorHomeList(int roundId, int userId, boolean joined) {
        for (JsonElement e : s.array("homeCourses")) {
            JsonObject course = e.getAsJsonObject();
            if (course.get("id").getAsInt() != roundId || !course.has("learners")) continue;
            JsonArray learners = course.getAsJsonArray("learners");
            for (int i = learners.size() - 1; i >= 0; i--) {
                if (learners.get(i).getAsJsonObject().get("userId").getAsInt() == userId) learners.remove(i);
            }
            if (joined) {
                JsonObject learner = new JsonObject();
                learner.addProperty("userId", userId);
                learner.addProperty("submittedActivities", 0);
                learner.addProperty("completedVideos", 0);
                learners.add(learner);
            }
        }
    }

    private static long millis(String date) {
        return OffsetDateTime.parse(date, BackendServer.DATE).toInstant().toEpochMilli();
    }

    private Reply leave(Req c) {
        JsonObject req = c.json();
        int userId = uid(c);
        if (!req.has("CourseIds") || !req.get("CourseIds").isJsonArray()) throw new IllegalArgumentException("CourseIds is required.");
        boolean left = false;
        for (JsonElement id : req.getAsJsonArray("CourseIds")) {
            JsonObject[] found = round(id.getAsString());
            if (found != null && has(found[1].getAsJsonArray("learners"), userId)) {
                remove(found[1].getAsJsonArray("learners"), userId);
                mirrorHomeList(found[1].get("Id").getAsInt(), userId, false);
                left = true;
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.add("CourseGroupId", req.get("CourseGroupId"));
        record.add("CourseIds", req.get("CourseIds"));
        record.add("Reason", req.has("Reason") ? req.get("Reason") : JsonNull.INSTANCE);
        record.addProperty("date", BackendServer.now());
        if (left) list("leaveRequests").add(record);
        return Reply.json(200, new JsonPrimitive(left));
    }

    // ---- completion criteria and feedback ----

    private Reply criteria(Req c) {
        JsonObject group = group(c.query("courseGroupId"));
        if (group == null) return Reply.message(404, "The course was not found.");
        int userId = uid(c);
        JsonObject body = new JsonObject();
        if ("true".equals(c.query("includeFinalAssessment")) && group.has("finalAssessment")) {
            body.add("finalAssessment", AssessmentApi.forMaterial(s, str(group.getAsJsonObject("finalAssessment"), "materialId"), c.user));
        }
        if ("true".equals(c.query("includeCourseFeedback")) && group.has("feedback")) {
            JsonObject fb = group.getAsJsonObject("feedback").deepCopy();
            fb.addProperty("CourseId", c.query("courseId"));
            fb.addProperty("UserId", userId);
            boolean responded = feedbackOf(userId, c.query("courseId")) != null;
            fb.addProperty("IsUserReposndedToCourseFeedback", responded);
            fb.addProperty("CanRespondToCourseFeedback", !responded);
            body.add("courseFeedback", fb);
        }
        return Reply.json(200, body);
    }

    private JsonObject feedbackOf(int userId, String courseId) {
        for (JsonElement e : list("feedbackResponses")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("UserId").getAsInt() == userId && String.valueOf(courseId).equals(str(f, "CourseId"))) return f;
        }
        return null;
    }

    /** Stores the answers; every question but the free-text ones (type 3) needs an option or a rate; one answer per course. */
    private Reply feedback(Req c) {
        JsonObject fb = c.json();
        int userId = uid(c);
        String courseId = str(fb, "CourseId");
        if (blank(courseId) || round(courseId) == null) return Reply.message(404, "The course was not found.");
        if (feedbackOf(userId, courseId) != null) return Reply.message(409, "The feedback was already sent.");
        JsonArray questions = new JsonArray();
        if (fb.has("QuestionsWithoutAspects") && fb.get("QuestionsWithoutAspects").isJsonArray()) questions.addAll(fb.getAsJsonArray("QuestionsWithoutAspects"));
        if (fb.has("Aspects") && fb.get("Aspects").isJsonArray()) {
            for (JsonElement a : fb.getAsJsonArray("Aspects")) {
                JsonElement qs = a.getAsJsonObject().get("FixedQuestions");
                if (qs != null && qs.isJsonArray()) questions.addAll(qs.getAsJsonArray());
            }
        }
        for (JsonElement q : questions) {
            JsonObject o = q.getAsJsonObject();
            if (!"3".equals(str(o, "Type")) && str(o, "Rate") == null && str(o, "SelectedOptionId") == null) {
                return Reply.message(400, "Question " + str(o, "Id") + " has no answer.");
            }
        }
        fb.addProperty("UserId", userId);
        fb.addProperty("IsUserReposndedToCourseFeedback", true);
        fb.addProperty("CanRespondToCourseFeedback", false);
        list("feedbackResponses").add(fb);
        return Reply.json(200, fb);
    }

    // ---- materials ----

    private Reply materials(Req c) {
        JsonObject[] found = round(c.groups.get(0));
        if (found == null) return Reply.message(404, "The course was not found.");
        int userId = uid(c);
        if (!has(found[1].getAsJsonArray("learners"), userId)) return Reply.message(403, "You are not a member of this course.");
        for (JsonElement u : found[0].getAsJsonArray("units")) {
            for (JsonElement se : u.getAsJsonObject().getAsJsonArray("sessions")) {
                if (!str(se.getAsJsonObject(), "SessionId").equals(c.groups.get(1))) continue;
                JsonArray out = new JsonArray();
                for (JsonElement m : se.getAsJsonObject().getAsJsonArray("materials")) out.add(materialFor(m.getAsJsonObject(), userId));
                return Reply.json(200, out);
            }
        }
        return Reply.message(404, "The session was not found.");
    }

    private Reply seen(Req c) {
        if (material(c.groups.get(0)) == null) return Reply.message(404, "The material was not found.");
        progress(uid(c), c.groups.get(0), true).addProperty("seen", true);
        return Reply.json(200, new JsonPrimitive(true));
    }

    /** Keeps the furthest position watched; completion also marks the video seen. */
    private Reply video(Req c, boolean complete) {
        JsonObject body = c.json();
        String materialId = str(body, "MaterialId");
        if (blank(materialId) || material(materialId) == null) return Reply.message(404, "The material was not found.");
        JsonObject p = progress(uid(c), materialId, true);
        if (complete) {
            p.addProperty("videoCompleted", true);
            p.addProperty("seen", true);
        } else {
            double time = Double.parseDouble(str(body, "VideoCurrentTime"));
            p.addProperty("videoCurrentTime", Math.max(time, p.get("videoCurrentTime").getAsDouble()));
        }
        return Reply.json(200, new JsonPrimitive(true));
    }

    // ---- LTI ----

    /** A signed LTI 1.1 launch request for the user and the material's tool. */
    private Reply lti(Req c) throws Exception {
        JsonObject m = material(c.groups.get(0));
        if (m == null || !"ltitool".equals(str(m, "materialType"))) return Reply.message(404, "The material has no LTI tool.");
        Map<String, String> fields = new TreeMap<>();
        fields.put("lti_message_type", "basic-lti-launch-request");
        fields.put("lti_version", "LTI-1p0");
        fields.put("resource_link_id", str(m, "materialId"));
        fields.put("resource_link_title", str(m, "title"));
        fields.put("user_id", c.user.get("userId").getAsString());
        fields.put("lis_person_name_full", str(c.user, "firstName") + " " + str(c.user, "lastName"));
        // Unlike an OAuth 1.0 launch, no oauth_nonce, oauth_signature_method or oauth_version
        // field is added, and the signature is returned apart from Fields rather than as an
        // oauth_signature parameter.
        fields.put("oauth_consumer_key", "learning-app");
        fields.put("oauth_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject body = new JsonObject();
        body.addProperty("Action", s.url() + str(m, "ltiUrl"));
        body.addProperty("Signature", sign(fields));
        JsonArray list = new JsonArray();
        fields.forEach((k, v) -> {
            JsonObject f = new JsonObject();
            f.addProperty("Key", k);
            f.addProperty("Value", v);
            list.add(f);
        });
        body.add("Fields", list);
        return Reply.json(200, body);
    }

    private String sign(Map<String, String> fields) throws Exception {
        StringBuilder text = new StringBuilder();
        // The signed text is only the sorted fields written as key=value&, and the key is the raw
        // secret alone. OAuth 1.0 signing, which LTI 1.1 launches use, signs the HTTP method, the
        // percent-encoded launch URL and the percent-encoded sorted parameters joined by '&', with
        // the consumer secret followed by '&' as key. So this signature matches only the check in
        // ltiLaunch here, not that of a standard LTI tool.
        new TreeMap<>(fields).forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(str(data(), "ltiSecret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** The tool's page: accepts a launch form whose signature matches its fields. */
    private Reply ltiLaunch(Req c) throws Exception {
        Map<String, String> form = new TreeMap<>(c.form());
        String signature = form.remove("oauth_signature");
        // Only the signature is checked in this stub; an OAuth 1.0 tool provider also checks the
        // timestamp window, nonce reuse and the consumer key, and none of these is checked here.
        if (signature == null || !signature.equals(sign(form))) return Reply.html(401, "<html><body><p>Invalid LTI launch.</p></body></html>");
        return Reply.html(200, "<html><body><h1>" + BackendServer.escapeHtml(form.getOrDefault("resource_link_title", ""))
                + "</h1><p>Welcome " + BackendServer.escapeHtml(form.getOrDefault("lis_person_name_full", "")) + "</p></body></html>");
    }

    // ---- units, sessions, activities, certificates ----

    /** The round's summary, with its certificates setting (IsCertificatesEnabled, off when not set). */
    private Reply roundBasicInfo(Req c) {
        JsonObject[] found = round(c.query("courseId"));
        if (found == null) return Reply.message(404, "The course was not found.");
        JsonObject group = found[0], round = found[1], body = new JsonObject();
        body.add("CourseId", round.get("Id"));
        body.add("CourseName", round.get("Name"));
        body.add("CourseGroupName", group.get("Name"));
        body.add("Subject", group.getAsJsonObject("Subject").get("Name"));
        body.add("TeacherName", group.getAsJsonObject("Instructor").get("FullName"));
        body.addProperty("LearnersCount", round.getAsJsonArray("learners").size());
        body.add("CourseCompletionCriteria", group.get("CompletionCriteria"));
        body.addProperty("IsCertificatesEnabled", bool(round, "IsCertificatesEnabled"));
        return Reply.json(200, body);
    }

    private Reply unitSessions(Req c) {
        JsonObject[] found = round(c.query("courseId"));
        if (found == null) return Reply.message(404, "The course was not found.");
        int userId = Integer.parseInt(c.query("studentId"));
        JsonObject group = found[0];
        JsonObject body = new JsonObject();
        JsonArray units = new JsonArray();
        JsonObject acts = new JsonObject();
        String[] kinds = {"UpcomingActivities", "OpenDateActivities", "SubmittedOnTimeActivities", "SubmittedLateActivities", "MissedActivities"};
        for (String k : kinds) acts.add(k, new JsonArray());
        long now = System.currentTimeMillis();
        int graded = 0;
        String nextDue = null;
        for (JsonElement ue : group.getAsJsonArray("units")) {
            JsonObject u = ue.getAsJsonObject(), unit = new JsonObject();
            unit.addProperty("CourseId", found[1].get("Id").getAsLong());
            unit.add("UnitId", u.get("Id"));
            unit.add("UnitTitle", u.get("Title"));
            JsonArray sessions = new JsonArray();
            for (JsonElement se : u.getAsJsonArray("sessions")) {
                JsonObject sj = se.getAsJsonObject(), session = new JsonObject();
                session.add("UnitId", u.get("Id"));
                session.add("UnitName", u.get("Title"));
                session.add("Id", sj.get("SessionId"));
                session.add("Title", sj.get("Title"));
                session.add("Description", sj.get("Description"));
                session.add("Date", sj.get("Date"));
                session.add("Duration", sj.get("Duration"));
                session.addProperty("IsActive", true);
                session.addProperty("IsEnabled", true);
                int count = 0, submitted = 0;
                for (JsonElement me : sj.getAsJsonArray("materials")) {
                    JsonObject m = me.getAsJsonObject();
                    if (str(m, "submissionType") == null) continue;
                    count++;
                    JsonObject sub = submission(userId, str(m, "materialId"));
                    if (sub != null) submitted++;
                    JsonObject a = new JsonObject();
                    a.add("AssessmentId", m.get("materialId"));
                    a.add("Title", m.get("title"));
                    a.add("Type", m.get("assessmentType"));
                    a.add("DueDate", m.get("dueDate"));
                    a.add("TotalScore", m.get("totalScore"));
                    a.add("PassingScore", m.get("passingScore"));
                    a.add("SessionTitle", sj.get("Title"));
                    a.add("SessionDate", sj.get("Date"));
                    a.addProperty("LearnerId", userId);
                    a.addProperty("IsGraded", sub != null && sub.has("score"));
                    if (sub != null && sub.has("score")) {
                        a.add("LearnerScore", sub.get("score"));
                        graded++;
                    }
                    String due = str(m, "dueDate");
                    a.addProperty("LearnerSubmissionStatus", sub == null ? "NotSubmitted" : str(sub, "status"));
                    String kind;
                    if (sub != null) {
                        kind = due != null && millis(str(sub, "date")) > millis(due) ? "SubmittedLateActivities" : "SubmittedOnTimeActivities";
                    } else if (due == null) {
                        kind = "OpenDateActivities";
                    } else if (millis(due) < now) {
                        kind = "MissedActivities";
                    } else {
                        kind = "UpcomingActivities";
                        if (nextDue == null || millis(due) < millis(nextDue)) nextDue = due;
                    }
                    acts.getAsJsonArray(kind).add(a);
                }
                session.addProperty("NumberOfAssessments", count);
                session.addProperty("NumberOfSubmittedAssessments", submitted);
                sessions.add(session);
            }
            unit.add("Sessions", sessions);
            units.add(unit);
        }
        acts.addProperty("NumberOfGradedActivities", String.valueOf(graded));
        acts.addProperty("NextUpcomingActivityDueDate", nextDue);
        if ("true".equals(c.query("includeUnitSessions"))) body.add("UnitSessions", units);
        if ("true".equals(c.query("includeActivities"))) body.add("Activities", acts);
        if ("true".equals(c.query("includeCertificates"))) {
            JsonArray certs = new JsonArray();
            for (JsonElement e : list("certificates")) {
                JsonObject cert = e.getAsJsonObject();
                if (cert.get("userId").getAsInt() == userId && cert.get("roundId").getAsString().equals(c.query("courseId"))) {
                    JsonObject o = new JsonObject();
                    o.add("Name", cert.get("Name"));
                    o.add("CertificateDate", cert.get("CertificateDate"));
                    certs.add(o);
                }
            }
            body.add("Certificates", certs);
        }
        return Reply.json(200, body);
    }

    // ---- files ----

    private Reply file(Req c) {
        JsonObject files = data().getAsJsonObject("files");
        JsonObject f = files == null ? null : files.getAsJsonObject(c.groups.get(0));
        if (f == null) return Reply.message(404, "The file was not found.");
        return new Reply(200, str(f, "contentType"), str(f, "text"),
                Map.of("Content-Disposition", "attachment; filename=\"" + c.groups.get(0) + "\""));
    }
}
