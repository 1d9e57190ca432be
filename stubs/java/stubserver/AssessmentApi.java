/*
 * Binds six assessment routes on the BackendServer it is given and keeps every record as JSON
 * objects in the server's named arrays, which it scans in full on each call. Replies for a learner
 * go through forUser, which deep-copies the stored record, so removing keys and adding status
 * never changes the store. startTrial and every submitting handler call refuse before writing.
 * Grading starts from the answers saved in the open trial, lets answers sent with text or a file
 * replace them, and recurses into comprehension sub-questions. A trial is over time thirty seconds
 * after its time limit ends, and a limit of zero never runs out.
 */
package stubserver;

import static stubserver.BackendServer.blank;
import static stubserver.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.BackendServer.Req;
import stubserver.BackendServer.Reply;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the assessments: an assessment per material (its questions without the
 * answer key, with the user's status, score, trial and handout), timed trials kept with server
 * times, single answers saved into the trial, submissions scored from the key, handouts and group
 * submissions. A take-once assessment that was submitted is refused with 403.
 * State: "assessments" (seed, with a "key" on each question), "assessmentTrials",
 * "assessmentSubmissions", "handoutSubmissions", "groupAssessmentSubmissions".
 */
final class AssessmentApi {

    private final BackendServer s;

    AssessmentApi(BackendServer server) { this.s = server; }

    void register() {
        s.route("GET", "/api/v1/context/([^/]+)/assessments/filter/MaterialId/([^/]+)", true, this::assessment);
        s.route("POST", "/api/v1/assessments/startassessmentwithtimer", true, this::startTrial);
        s.route("POST", "/api/v1/assessments/savequestionanswer", true, this::saveAnswer);
        s.route("POST", "/api/v1/assessments/takeAssessment", true, this::takeAssessment);
        s.route("POST", "/api/v1/assessments/takeHandoutAssessment", true, this::takeHandout);
        s.route("POST", "/api/v1/assessments/submitGroupAssessment", true, this::submitGroup);
    }

    // ---- reading ----

    private Reply assessment(Req c) {
        JsonObject record = byMaterial(c.groups.get(1));
        if (record == null) return Reply.message(404, "No assessment for material " + c.groups.get(1) + ".");
        return Reply.json(200, forUser(record, c.user));
    }

    /**
     * The assessment of a material as this user sees it, or null: for CourseApi to put in the
     * completion criteria as the course's "finalAssessment".
     */
    static JsonObject forMaterial(BackendServer s, String materialId, JsonObject user) {
        AssessmentApi api = new AssessmentApi(s);
        JsonObject record = api.byMaterial(materialId);
        return record == null ? null : api.forUser(record, user);
    }

    /** The record as the user sees it: no keys, the user's status, score, open trial and handout. */
    JsonObject forUser(JsonObject record, JsonObject user) {
        JsonObject out = record.deepCopy();
        out.remove("note");
        JsonObject a = out.getAsJsonObject("assessment");
        int id = a.get("id").getAsInt();
        stripKeys(a.getAsJsonArray("questions"));
        JsonObject last = lastSubmission(id, user, str(record, "spaceId"));
        boolean pastDue = pastDue(a);
        a.addProperty("isDueDateExpire", pastDue);
        a.addProperty("submissionStatus", last != null ? str(last, "status")
                : pastDue && !a.get("allowLateSubmission").getAsBoolean() ? "Missed" : "NotStarted");
        a.addProperty("isGraded", last != null && last.has("score"));
        if (last != null && last.has("score")) a.add("score", last.get("score"));
        if (last != null && last.has("feedback")) {
            JsonObject feedBack = new JsonObject();
            feedBack.add("txt", last.get("feedback"));
            a.add("feedBack", feedBack);
        }
        if (last != null && last.has("fileName")) {
            a.add("studentFileName", last.get("fileName"));
            a.add("studentFileSize", last.get("fileSize"));
            a.add("studentComment", last.get("comment"));
        }
        out.addProperty("numberofSubmission", count(id, user));
        out.addProperty("serverDateTime", BackendServer.now());
        JsonObject trial = openTrial(id, user);
        if (trial != null) out.add("assessmentTrial", trialReply(trial));
        return out;
    }

    private static void stripKeys(JsonArray questions) {
        if (questions == null) return;
        for (JsonElement q : questions) {
            q.getAsJsonObject().remove("key");
            if (q.getAsJsonObject().has("subQuestions")) stripKeys(q.getAsJsonObject().getAsJsonArray("subQuestions"));
        }
    }

    // ---- timed trials ----

    private Reply startTrial(Req c) {
        JsonObject start = c.json().getAsJsonObject("startRequest");
        JsonObject record = start == null ? null : byAssessment(start.get("AssessmentId").getAsInt());
        if (record == null) return Reply.message(404, "No such assessment.");
        Reply refused = refuse(record, c.user, str(start, "EncryptedAuthorizationData"));
        if (refused != null) return refused;
        int id = record.getAsJsonObject("assessment").get("id").getAsInt();
        JsonObject trial = openTrial(id, c.user);
        if (trial == null) {
            trial = new JsonObject();
            trial.addProperty("id", s.array("assessmentTrials").size() + 1L);
            trial.addProperty("assessmentId", id);
            trial.addProperty("userId", c.user.get("userId").getAsInt());
            trial.addProperty("inProgress", true);
            trial.addProperty("creationTime", BackendServer.now());
            trial.add("questionsIds", start.get("QuestionsIds"));
            trial.add("answers", new JsonObject());
            s.array("assessmentTrials").add(trial);
        }
        return Reply.json(200, trialReply(trial));
    }

    private static JsonObject trialReply(JsonObject trial) {
        JsonObject out = new JsonObject();
        out.add("id", trial.get("id"));
        out.add("inProgress", trial.get("inProgress"));
        out.add("creationTime", trial.get("creationTime"));
        out.addProperty("serverDateTime", BackendServer.now());
        return out;
    }

    /** Keeps one answer in the open trial; {"data": false} once the trial is closed or its time is over. */
    private Reply saveAnswer(Req c) {
        JsonObject request = c.json().getAsJsonObject("questionRequest");
        if (request == null) throw new IllegalArgumentException("questionRequest is required.");
        JsonObject record = byAssessment(request.get("AssessmentId").getAsInt());
        if (record == null) return Reply.message(404, "No such assessment.");
        JsonObject trial = openTrial(request.get("AssessmentId").getAsInt(), c.user);
        boolean saved = trial != null && (!request.has("TrialId") || request.get("TrialId").getAsLong() == trial.get("id").getAsLong())
                && !overTime(record, trial);
        if (saved) {
            for (JsonElement answer : request.getAsJsonArray("Answers")) {
                trial.getAsJsonObject("answers").add(answer.getAsJsonObject().get("QuestionId").getAsString(), answer);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("data", saved);
        return Reply.json(200, out);
    }

    private static boolean overTime(JsonObject record, JsonObject trial) {
        int minutes = record.getAsJsonObject("assessment").get("time").getAsInt();
        OffsetDateTime end = OffsetDateTime.parse(str(trial, "creationTime"), BackendServer.DATE).plusMinutes(minutes).plusSeconds(30);
        return minutes > 0 && OffsetDateTime.now().isAfter(end);
    }

    // ---- submissions ----

    private Reply takeAssessment(Req c) {
        JsonObject body = c.json();
        JsonObject record = byAssessment(body.get("AssessmentId").getAsInt());
        if (record == null) return Reply.message(404, "No such assessment.");
        Reply refused = refuse(record, c.user, str(body, "EncryptedAuthorizationData"));
        if (refused != null) return refused;
        JsonObject a = record.getAsJsonObject("assessment");
        Map<Integer, JsonObject> answers = new HashMap<>();
        JsonObject trial = openTrial(a.get("id").getAsInt(), c.user);
        String status = pastDue(a) ? "Late" : "Submitted";
        if (trial != null) {
            // answers saved one by one during the trial, then those sent now
            for (Map.Entry<String, JsonElement> e : trial.getAsJsonObject("answers").entrySet()) {
                answers.put(Integer.parseInt(e.getKey()), e.getValue().getAsJsonObject());
            }
            if (overTime(record, trial)) status = "TimeExceeded";
            trial.addProperty("inProgress", false);
        }
        if (body.has("Answers") && body.get("Answers").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("Answers")) {
                JsonObject answer = e.getAsJsonObject();
                // an empty answer sent now does not wipe one saved during the trial
                if (str(answer, "AnswerText") != null || answer.has("AnswerFileData") || !answers.containsKey(answer.get("QuestionId").getAsInt())) {
                    answers.put(answer.get("QuestionId").getAsInt(), answer);
                }
            }
        }
        int[] counts = new int[3]; // right, auto-graded, to be graded by the teacher
        float score = score(a.getAsJsonArray("questions"), answers, counts);
        String feedback = counts[0] + " of " + counts[1] + " answers are right"
                + (counts[2] > 0 ? "; " + counts[2] + " answers await the teacher's marking." : ".");
        JsonObject submission = new JsonObject();
        submission.addProperty("assessmentId", a.get("id").getAsInt());
        submission.addProperty("userId", c.user.get("userId").getAsInt());
        submission.addProperty("status", status);
        submission.addProperty("score", score);
        submission.addProperty("feedback", feedback);
        submission.addProperty("submittedAt", BackendServer.now());
        JsonArray given = new JsonArray();
        answers.values().forEach(given::add);
        submission.add("answers", given);
        s.array("assessmentSubmissions").add(submission);
        JsonObject data = new JsonObject();
        data.addProperty("score", score);
        data.addProperty("feedback", feedback);
        JsonObject out = new JsonObject();
        out.addProperty("assessmentId", a.get("id").getAsInt());
        out.add("submissionData", data);
        return Reply.json(200, out);
    }

    /** Sum of the grades of the questions answered as the key says; essays and drawings are the teacher's. */
    static float score(JsonArray questions, Map<Integer, JsonObject> answers, int[] counts) {
        float score = 0;
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            String type = str(q, "questionTypeUniqueName");
            if (type.endsWith(".comprehension")) {
                score += score(q.getAsJsonArray("subQuestions"), answers, counts);
                continue;
            }
            if (!q.has("key") || q.get("key") instanceof JsonNull) {
                counts[2]++;
                continue;
            }
            counts[1]++;
            JsonObject answer = answers.get(q.get("id").getAsInt());
            if (answer != null && isRight(type, q.get("key"), str(answer, "AnswerText"))) {
                counts[0]++;
                score += q.get("grade").getAsFloat();
            }
        }
        return score;
    }

    /**
     * The answer formats: true/false and mcq the chosen title; multiple response a JSON array of
     * the chosen titles (any order); short answer the text (any of the accepted texts, case and
     * outer spaces ignored); order and matching a JSON array of titles in the learner's order;
     * fill in the blanks the blanks joined by "|" (each trimmed, case ignored).
     */
    static boolean isRight(String type, JsonElement key, String text) {
        if (blank(text)) return false;
        switch (type.substring(type.lastIndexOf('.') + 1)) {
            case "truefalse":
            case "mcq":
                return key.getAsString().equals(text);
            case "shortanswer":
                for (JsonElement k : key.getAsJsonArray()) {
                    if (k.getAsString().trim().equalsIgnoreCase(text.trim())) return true;
                }
                return false;
            case "multiresponse":
                return new HashSet<>(titles(key.getAsJsonArray())).equals(new HashSet<>(titles(array(text))));
            case "order":
            case "matching":
                return titles(key.getAsJsonArray()).equals(titles(array(text)));
            case "fillInTheBlanks":
                String[] want = key.getAsString().split("\\|", -1), got = text.split("\\|", -1);
                if (want.length != got.length) return false;
                for (int i = 0; i < want.length; i++) {
                    if (!want[i].trim().equalsIgnoreCase(got[i].trim())) return false;
                }
                return true;
            default:
                return false;
        }
    }

    private static JsonArray array(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static List<String> titles(JsonArray array) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e instanceof JsonNull ? null : e.getAsString());
        return out;
    }

    private Reply takeHandout(Req c) {
        JsonObject body = c.json();
        JsonObject record = byAssessment(body.get("AssessmentId").getAsInt());
        if (record == null) return Reply.message(404, "No such assessment.");
        Reply refused = refuse(record, c.user, str(body, "EncryptedAuthorizationData"));
        if (refused != null) return refused;
        JsonObject file = body.getAsJsonObject("UserToBeUploadedFile");
        if (file == null || blank(str(file, "base64Content")) || blank(str(file, "fileName"))) {
            throw new IllegalArgumentException("A file is required.");
        }
        byte[] content = Base64.getMimeDecoder().decode(str(file, "base64Content"));
        JsonObject a = record.getAsJsonObject("assessment");
        JsonObject submission = new JsonObject();
        submission.addProperty("assessmentId", a.get("id").getAsInt());
        submission.addProperty("userId", c.user.get("userId").getAsInt());
        submission.addProperty("status", pastDue(a) ? "Late" : "Submitted");
        submission.addProperty("fileName", str(file, "fileName"));
        submission.addProperty("fileSize", content.length);
        submission.addProperty("base64Content", str(file, "base64Content"));
        submission.add("comment", body.get("Comment"));
        submission.addProperty("submittedAt", BackendServer.now());
        s.array("handoutSubmissions").add(submission);
        JsonObject out = new JsonObject();
        out.addProperty("assessmentId", a.get("id").getAsInt());
        out.add("submissionData", new JsonObject());
        return Reply.json(200, out);
    }

    private Reply submitGroup(Req c) {
        String spaceId = str(c.json(), "spaceId");
        JsonObject record = null;
        for (JsonElement e : s.array("assessments")) {
            if (spaceId != null && spaceId.equals(str(e.getAsJsonObject(), "spaceId"))) record = e.getAsJsonObject();
        }
        if (record == null) return Reply.message(404, "No group assessment for space " + spaceId + ".");
        Reply refused = refuse(record, c.user, str(record, "activityAuthorizationData"));
        if (refused != null) return refused;
        JsonObject submission = new JsonObject();
        submission.addProperty("assessmentId", record.getAsJsonObject("assessment").get("id").getAsInt());
        submission.addProperty("spaceId", spaceId);
        submission.addProperty("userId", c.user.get("userId").getAsInt());
        submission.addProperty("status", pastDue(record.getAsJsonObject("assessment")) ? "Late" : "Submitted");
        submission.addProperty("submittedAt", BackendServer.now());
        s.array("groupAssessmentSubmissions").add(submission);
        return new Reply(200, null, null, Map.of());
    }

    /** 403 for a wrong authorization, a second try of a take-once assessment, or a closed due date. */
    private Reply refuse(JsonObject record, JsonObject user, String authorization) {
        JsonObject a = record.getAsJsonObject("assessment");
        if (!str(record, "activityAuthorizationData").equals(authorization)) {
            return Reply.message(403, "The assessment authorization is not valid.");
        }
        if ("TakeOnce".equalsIgnoreCase(str(a, "type")) && lastSubmission(a.get("id").getAsInt(), user, str(record, "spaceId")) != null) {
            return Reply.message(403, "This assessment was already submitted.");
        }
        if (pastDue(a) && !a.get("allowLateSubmission").getAsBoolean()) {
            return Reply.message(403, "The due date has passed.");
        }
        return null;
    }

    // ---- state ----

    private JsonObject byMaterial(String materialId) {
        for (JsonElement e : s.array("assessments")) {
            if (materialId.equals(str(e.getAsJsonObject(), "materialId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject byAssessment(int id) {
        for (JsonElement e : s.array("assessments")) {
            if (e.getAsJsonObject().getAsJsonObject("assessment").get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject openTrial(int assessmentId, JsonObject user) {
        for (JsonElement e : s.array("assessmentTrials")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("assessmentId").getAsInt() == assessmentId && t.get("userId").getAsInt() == user.get("userId").getAsInt()
                    && t.get("inProgress").getAsBoolean()) return t;
        }
        return null;
    }

    /** The user's last submission (a group's counts for all its members), or null. */
    private JsonObject lastSubmission(int assessmentId, JsonObject user, String spaceId) {
        JsonObject last = null;
        for (String list : new String[]{"assessmentSubmissions", "handoutSubmissions", "groupAssessmentSubmissions"}) {
            for (JsonElement e : s.array(list)) {
                JsonObject sub = e.getAsJsonObject();
                boolean mine = sub.get("userId").getAsInt() == user.get("userId").getAsInt()
                        || (spaceId != null && spaceId.equals(str(sub, "spaceId")));
                if (sub.get("assessmentId").getAsInt() == assessmentId && mine) last = sub;
            }
        }
        return last;
    }

    private int count(int assessmentId, JsonObject user) {
        int n = 0;
        for (String list : new String[]{"assessmentSubmissions", "handoutSubmissions", "groupAssessmentSubmissions"}) {
            for (JsonElement e : s.array(list)) {
                JsonObject sub = e.getAsJsonObject();
                if (sub.get("assessmentId").getAsInt() == assessmentId && sub.get("userId").getAsInt() == user.get("userId").getAsInt()) n++;
            }
        }
        return n;
    }

    private static boolean pastDue(JsonObject assessment) {
        String due = str(assessment, "dueDate");
        return due != null && OffsetDateTime.now().isAfter(OffsetDateTime.parse(due, BackendServer.DATE));
    }
}
