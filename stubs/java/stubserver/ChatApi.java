package stubserver;

import static stubserver.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Reply;

import java.util.ArrayList;
import java.util.List;

/**
 * Endpoints of the messaging: course members. A round's students are its learners (seed
 * users) from the home screen's "homeCourses", or from "chatCourses" where that does not hold it;
 * its members are the staff listed in "chatCourses". Until the home screen's course list is served,
 * the user's courses are answered here from "chatCourses" (HomeApi registers first, so its route
 * wins once it has one).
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
            if (learners(course.get("courseId").getAsString()).contains(c.user.get("userId").getAsInt()) && course.get("schoolId").getAsString().equals(c.header("SchoolId"))) {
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
        List<Integer> learners = learners(roundId);
        if (learners == null) return Reply.message(404, "The course round " + roundId + " was not found.");
        if (!learners.contains(c.user.get("userId").getAsInt())) return Reply.message(403, "The user is not a member of this round.");
        JsonArray students = new JsonArray();
        for (int id : learners) {
            JsonObject user = s.userById(id);
            JsonObject member = new JsonObject();
            member.addProperty("UserId", id);
            member.addProperty("FullName", str(user, "firstName") + " " + str(user, "lastName"));
            member.addProperty("FirstName", str(user, "firstName"));
            member.addProperty("LastName", str(user, "lastName"));
            member.addProperty("Email", str(user, "email"));
            member.addProperty("UserRoleName", "Student");
            member.addProperty("ProfilePictureUrl", str(user, "profilePictureUrl"));
            member.addProperty("ProfilePictureUrlSmall", str(user, "profilePictureUrlSmall"));
            students.add(member);
        }
        JsonObject round = chatCourse(roundId);
        JsonArray staff = round != null ? round.getAsJsonArray("members").deepCopy() : new JsonArray();
        JsonObject body = new JsonObject();
        body.add("Students", students);
        body.add("Members", staff);
        body.addProperty("NumberOfMembers", students.size() + staff.size());
        return Reply.json(200, body);
    }

    /** The round's learner ids: from the home screen's courses when they hold it, else from chatCourses; null if unknown. */
    private List<Integer> learners(String roundId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : s.array("homeCourses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(roundId)) {
                for (JsonElement learner : e.getAsJsonObject().getAsJsonArray("learners")) {
                    ids.add(learner.getAsJsonObject().get("userId").getAsInt());
                }
                return ids;
            }
        }
        JsonObject round = chatCourse(roundId);
        if (round == null) return null;
        for (JsonElement id : round.getAsJsonArray("learners")) ids.add(id.getAsInt());
        return ids;
    }

    private JsonObject chatCourse(String roundId) {
        for (JsonElement e : s.array("chatCourses")) {
            if (e.getAsJsonObject().get("courseId").getAsString().equals(roundId)) return e.getAsJsonObject();
        }
        return null;
    }
}
