package stubserver;

import static stubserver.BackendServer.blank;
import static stubserver.BackendServer.bool;
import static stubserver.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.BackendServer.Reply;
import stubserver.BackendServer.Req;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Endpoints of the home screen and course lists: the user's courses (active, upcoming,
 * completed), the catalogue and the search (one paged endpoint), and the subjects. Seed keys:
 * "homeCourses" (a course's "learners" are its enrolments, each with the learner's progress) and
 * "homeSubjects". Every answer is scoped to the SchoolId and RoleId headers, which must name a
 * role the user holds in a school they belong to.
 */
final class HomeApi {

    /** Courses per catalogue page: the app asks for page n + 1 after n * 30 courses. */
    static final int PAGE_SIZE = 30;

    private final BackendServer s;

    HomeApi(BackendServer server) { this.s = server; }

    void register() {
        s.route("GET", "/api/v1/courses/(true|false)", true, this::myCourses);
        s.route("GET", "/api/v1/courses/subjects", true, this::subjects);
        s.route("GET", "/api/v1/courses/catalogues/count/([^/]+)", true, this::catalogue);
    }

    /** The school of the request, or null when the user holds no such role there. */
    private String scope(Req c) {
        String schoolId = c.header("SchoolId");
        String roleId = c.header("RoleId");
        if (blank(schoolId) || !BackendServer.contains(c.user.getAsJsonArray("memberships"), schoolId)) return null;
        for (JsonElement e : c.user.getAsJsonArray("roles")) {
            JsonObject role = e.getAsJsonObject();
            if (schoolId.equals(str(role, "SchoolId"))
                    && (blank(roleId) || roleId.trim().equals("-1") || role.get("RoleId").getAsString().equals(roleId.trim()))) {
                return schoolId;
            }
        }
        return null;
    }

    private static Reply noRole(Req c) {
        return Reply.message(403, "The user holds no such role in school " + c.header("SchoolId") + ".");
    }

    private JsonObject subject(int id) {
        for (JsonElement e : s.array("homeSubjects")) {
            if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject learner(JsonObject course, int userId) {
        for (JsonElement e : course.getAsJsonArray("learners")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) return e.getAsJsonObject();
        }
        return null;
    }

    // ---- my courses ----

    /**
     * The courses the user learns in the school: upcoming before their start date, completed after
     * their end date or once passed, active otherwise. Both path values give the same lists.
     */
    private Reply myCourses(Req c) {
        String school = scope(c);
        if (school == null) return noRole(c);
        int userId = c.user.get("userId").getAsInt();
        OffsetDateTime now = OffsetDateTime.now();
        JsonArray active = new JsonArray(), upcoming = new JsonArray(), completed = new JsonArray();
        for (JsonElement e : s.array("homeCourses")) {
            JsonObject course = e.getAsJsonObject();
            JsonObject learner = learner(course, userId);
            if (!school.equals(str(course, "schoolId")) || learner == null) continue;
            JsonObject item = userCourse(course, learner);
            if (OffsetDateTime.parse(str(course, "startDate"), BackendServer.DATE).isAfter(now)) {
                upcoming.add(item);
            } else if (OffsetDateTime.parse(str(course, "endDate"), BackendServer.DATE).isBefore(now) || bool(learner, "passed")) {
                item.addProperty("totalGrade", 100.0);
                item.addProperty("totalStudentGrade", learner.has("grade") ? learner.get("grade").getAsDouble() : 0.0);
                item.addProperty("isPassed", bool(learner, "passed"));
                completed.add(item);
            } else {
                active.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("activeCourses", active);
        body.add("upcomingCourses", upcoming);
        body.add("completedCourses", completed);
        return Reply.json(200, body);
    }

    private JsonObject userCourse(JsonObject course, JsonObject learner) {
        JsonObject subject = subject(course.get("subjectId").getAsInt());
        JsonObject item = new JsonObject();
        item.addProperty("courseId", course.get("id").getAsInt());
        item.addProperty("courseGroupId", course.get("groupId").getAsLong());
        item.addProperty("courseGroupName", str(course, "groupName"));
        item.addProperty("courseName", str(course, "name"));
        item.addProperty("subjectName", subject == null ? null : str(subject, "Name"));
        item.addProperty("startDate", str(course, "startDate"));
        item.addProperty("endDate", str(course, "endDate"));
        item.addProperty("courseType", 1);
        item.addProperty("courseImage", str(course, "imageUrl"));
        item.addProperty("videoCoverUrl", str(course, "videoUrl"));
        item.addProperty("isFinalAssessment", bool(course, "finalAssessment"));
        item.addProperty("isMissedFinalAssessment", false);
        item.addProperty("completionCriteria", course.get("completionCriteria").getAsInt());
        item.addProperty("totalNumberOfActivities", course.get("activities").getAsInt());
        item.addProperty("numberOfSubmittedActivities", learner.get("submittedActivities").getAsInt());
        item.addProperty("totalNumberOfVideos", course.get("videos").getAsInt());
        item.addProperty("numberOfCompletedVideos", learner.get("completedVideos").getAsInt());
        return item;
    }

    // ---- catalogue and search ----

    /**
     * Page {count} (from 1) of the school's catalogue, PAGE_SIZE courses a page, filtered by
     * "keyword" (in the course, subject or instructor name), "subjectId" and "instructor" (name or
     * id) when they are given and not blank. Count is the number of matching courses.
     */
    private Reply catalogue(Req c) {
        String school = scope(c);
        if (school == null) return noRole(c);
        int page;
        try {
            page = Integer.parseInt(c.groups.get(0).trim());
        } catch (NumberFormatException e) {
            return Reply.message(400, "The page must be a number.");
        }
        if (page < 1) return Reply.message(400, "Pages are counted from 1.");
        String keyword = c.query("keyword"), subjectId = c.query("subjectId"), instructor = c.query("instructor");
        int userId = c.user.get("userId").getAsInt();
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement e : s.array("homeCourses")) {
            JsonObject course = e.getAsJsonObject();
            if (!school.equals(str(course, "schoolId")) || !bool(course, "inCatalogue")) continue;
            JsonObject subject = subject(course.get("subjectId").getAsInt());
            String subjectName = subject == null ? "" : str(subject, "Name");
            if (!blank(keyword) && !(containsText(str(course, "name"), keyword) || containsText(subjectName, keyword)
                    || containsText(str(course, "instructorName"), keyword))) continue;
            if (!blank(subjectId) && !course.get("subjectId").getAsString().equals(subjectId.trim())) continue;
            if (!blank(instructor) && !(containsText(str(course, "instructorName"), instructor)
                    || course.get("instructorId").getAsString().equals(instructor.trim()))) continue;
            matches.add(catalogueItem(course, subject, userId));
        }
        matches.sort(Comparator.comparing(o -> str(o, "Name")));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matches.size(), page * PAGE_SIZE); i++) items.add(matches.get(i));
        JsonObject body = new JsonObject();
        body.add("Courses", items);
        body.addProperty("Count", matches.size());
        body.addProperty("HasMoreCourses", page * PAGE_SIZE < matches.size());
        return Reply.json(200, body);
    }

    private static boolean containsText(String text, String part) {
        return text != null && text.toLowerCase().contains(part.trim().toLowerCase());
    }

    private static JsonObject catalogueItem(JsonObject course, JsonObject subject, int userId) {
        JsonObject item = new JsonObject();
        item.addProperty("Id", course.get("id").getAsInt());
        item.addProperty("ParentId", course.get("groupId").getAsInt());
        item.addProperty("Name", str(course, "name"));
        item.addProperty("Type", 1);
        item.addProperty("SubjectId", course.get("subjectId").getAsInt());
        item.addProperty("SubjectName", subject == null ? null : str(subject, "Name"));
        item.addProperty("InstructorId", course.get("instructorId").getAsInt());
        item.addProperty("InstructorName", str(course, "instructorName"));
        JsonArray authors = new JsonArray();
        authors.add(str(course, "instructorName"));
        item.add("AuthorsNames", authors);
        item.addProperty("Rate", course.get("rate").getAsDouble());
        item.addProperty("LearnersCount", course.getAsJsonArray("learners").size());
        item.addProperty("IsMember", learner(course, userId) != null);
        item.addProperty("IsRequested", BackendServer.contains(course.getAsJsonArray("joinRequests"), String.valueOf(userId)));
        item.addProperty("IsPushed", false);
        item.addProperty("JoiningType", course.get("joiningType").getAsInt());
        item.addProperty("CourseImageUrl", str(course, "imageUrl"));
        item.addProperty("FullCourseImageUrl", str(course, "imageUrl"));
        item.addProperty("VideoUrl", str(course, "videoUrl"));
        return item;
    }

    // ---- subjects ----

    /** The active subjects of the school, in their order, wrapped in "data". */
    private Reply subjects(Req c) {
        String school = scope(c);
        if (school == null) return noRole(c);
        JsonArray data = new JsonArray();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array("homeSubjects")) {
            JsonObject subject = e.getAsJsonObject();
            if (bool(subject, "IsActive") && BackendServer.contains(subject.getAsJsonArray("schools"), school)) list.add(subject);
        }
        list.sort(Comparator.comparingInt(o -> o.get("Order").getAsInt()));
        for (JsonObject subject : list) {
            JsonObject out = subject.deepCopy();
            out.remove("schools");
            data.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        return Reply.json(200, body);
    }
}
