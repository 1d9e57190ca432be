package stubserver;

import static stubserver.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Reply;

/**
 * Endpoints of the messaging: course members (issue 9). The rounds are the seed's "chatCourses":
 * their learners are seed users, their members the round's staff. Until the home screen's course
 * list is served, the user's courses are answered here from the same rounds (HomeApi registers
 * first, so its route wins once it has one).
 */
final class ChatApi {

    private final BackendServer s;

    ChatApi(BackendServer server) { this.s = server; }

    void register() {
        s.route("GET", "/api/v2/teachers/courses/members", true, this::courseMembers);
        s.route("GET", "/api/v1/courses/(true|false)", true, this::courses);
    }

    /** The rounds the user learns in at the school of the SchoolId header, as active courses. */
    private Reply courses(Req c) {
        JsonArray active = new JsonArray();
        for (JsonElement e : s.array("chatCourses")) {
            JsonObject course = e.getAsJsonObject();
            if (isLearner(course, c.user) && course.get("schoolId").getAsString().equals(c.header("SchoolId"))) {
                JsonObject item = new JsonObject();
                item.add("courseId", course.get("courseId"));
                item.add("courseGroupName", course.get("courseGroupName"));
                active.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.add("activeCourses", active);
        body.add("completedCourses", new JsonArray());
        body.add("upcomingCourses", new JsonArray());
        return Reply.json(200, body);
    }

    /** The round's learners (as students) and staff (as members); only for one of its learners. */
    private Reply courseMembers(Req c) {
        String roundId = c.query("roundId");
        JsonObject course = null;
        for (JsonElement e : s.array("chatCourses")) {
            if (e.getAsJsonObject().get("courseId").getAsString().equals(roundId)) course = e.getAsJsonObject();
        }
        if (course == null) return Reply.message(404, "The course round " + roundId + " was not found.");
        if (!isLearner(course, c.user)) return Reply.message(403, "The user is not a member of this round.");
        JsonArray students = new JsonArray();
        for (JsonElement id : course.getAsJsonArray("learners")) {
            JsonObject user = s.userById(id.getAsInt());
            JsonObject member = new JsonObject();
            member.addProperty("UserId", id.getAsInt());
            member.addProperty("FullName", str(user, "firstName") + " " + str(user, "lastName"));
            member.addProperty("FirstName", str(user, "firstName"));
            member.addProperty("LastName", str(user, "lastName"));
            member.addProperty("Email", str(user, "email"));
            member.addProperty("UserRoleName", "Student");
            member.addProperty("ProfilePictureUrl", str(user, "profilePictureUrl"));
            member.addProperty("ProfilePictureUrlSmall", str(user, "profilePictureUrlSmall"));
            students.add(member);
        }
        JsonArray staff = course.getAsJsonArray("members").deepCopy();
        JsonObject body = new JsonObject();
        body.add("Students", students);
        body.add("Members", staff);
        body.addProperty("NumberOfMembers", students.size() + staff.size());
        return Reply.json(200, body);
    }

    private static boolean isLearner(JsonObject course, JsonObject user) {
        for (JsonElement id : course.getAsJsonArray("learners")) {
            if (id.getAsInt() == user.get("userId").getAsInt()) return true;
        }
        return false;
    }
}
