/*
 * Drives the assessment screens under Robolectric and checks both the views and the backend's JSON
 * state afterwards. Each screen is started with the extras the material preview puts. Every test
 * begins from the @Before sign-in, which loads user info into the session, empties the four
 * submission and trial lists and drops any stored M-QUIZ answer, so tests don't see each other's
 * results. Small helpers click, tap or stroke views and then call waitFor. Other helpers call the
 * controller directly to score edited answers without the screens. Timed trials advance the main
 * looper's clock instead of waiting in real time.
 */
package com.jallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.domain.models.user_info.UserInfo;
import com.jallerio.presention.ui.activities.QuestionsActivity;
import com.jallerio.presention.ui.activities.QuestionsStartActivity;
import com.jallerio.presention.ui.adapters.AnswersOrderingAdapter;
import com.learningcurve_plp.R;

import android.net.Uri;
import com.google.gson.Gson;
import com.jallerio.domain.controllers.Controller;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.Option;
import com.jallerio.domain.models.assessments.Question;
import com.jallerio.domain.models.assessments.answers.Answer;
import com.jallerio.domain.models.assessments.answers.AssessmentAnswer;
import com.jallerio.domain.models.assessments.answers_response.AssessmentAnswerResponse;
import com.jallerio.domain.models.token.TokenResponse;
import com.jallerio.presention.ui.activities.GroupAsmActivity;
import com.jallerio.presention.ui.activities.HandoutActivity;
import com.jallerio.util.AnswerStore;
import com.jallerio.util.AssessmentAnswers;
import com.jallerio.util.AssessmentAttempt;
import com.jallerio.util.FileCache;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.List;

import ja.burhanrashid52.photoeditor.g.c_2;
import ja.burhanrashid52.photoeditor.h.b_2;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Assessments through their screens, started with the extras the material preview puts: start,
 * answering every question type, timed trials, submission with score and feedback, and the
 * 401/403/offline paths.
 */
public class AssessmentTest extends AppTest {

    /**
     * Runs before every test. It signs in, fetches the user info with the session's authorization
     * header and saves it with defaults, so screens that read the profile find it already loaded.
     */
    @Before
    public void signInSara() throws Exception {
        signIn("sara@school.example", "Passw0rd!");
        UserInfo info = RetrofitProvider.getInstance(RuntimeEnvironment.getApplication()).getPrimaryController()
                .getUserInfo("x", SessionManager.getInstance().getAuthorizationHeader()).execute().body();
        SessionManager.getInstance().saveUserInfoWithDefaults(info);
        // Putting a new empty array under each list name means that every get(0) in a test refers
        // to a submission or trial made by that same test.
        for (String list : new String[]{"assessmentTrials", "assessmentSubmissions", "handoutSubmissions", "groupAssessmentSubmissions"}) {
            backend.state().add(list, new com.google.gson.JsonArray());
        }
        // An earlier failed submission may have stored an M-QUIZ answer on the device, and that
        // answer would be filled back into the next test's questions.
        AnswerStore.deleteMaterialAnswers("M-QUIZ");
    }

    /** As MaterialPreviewFragment starts a question assessment of a session material. */
    static Intent quizIntent(String materialId, String title) {
        // The type "assessment" with submission type "Question" marks a question assessment.
        // File-type materials are built by materialIntent instead and go to the handout and group
        // screens.
        Material material = new Material();
        material.materialId = materialId;
        material.title = title;
        material.materialType = "assessment";
        material.submissionType = "Question";
        return new Intent(RuntimeEnvironment.getApplication(), QuestionsStartActivity.class)
                .putExtra("material", material).putExtra("sessionId", "S-1").putExtra("COURSE_ID_KEY", 11);
    }

    /**
     * The waitFor condition is already true, so the call is made only for what waitFor does before
     * checking it. This lets work posted by the click run before the next assertion.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /**
     * Robolectric keeps the latest dialog even after it is dismissed, so a dismissed one is
     * reported as null. This lets callers poll until a new dialog is showing.
     */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Reads the message view of the showing dialog, or returns null when none is showing. A
     * showing dialog without textViewMessage would make getText throw a NullPointerException.
     */
    static String dialogText() {
        Dialog d = dialog();
        return d == null ? null : ((TextView) d.findViewById(R.id.textViewMessage)).getText().toString();
    }

    /**
     * Sends a down and an up at (1,1) with the same timestamp, which is a real touch rather than
     * performClick. It is used for the mcq option's web view.
     */
    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor(() -> true);
    }

    /**
     * Returns the list that the current question put under questionContainer, or null when that
     * question shows no list.
     */
    static RecyclerView list(Activity a) {
        return findList((View) a.findViewById(R.id.questionContainer));
    }

    /**
     * Depth-first search that returns the first RecyclerView found. Each question type inflates
     * its own layout, so the list's depth varies.
     */
    private static RecyclerView findList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /**
     * Waits until the start screen shows the expected title, which means the assessment was
     * loaded. The assertion fails the test if the title never appears.
     */
    static QuestionsStartActivity open(Intent intent, String title) {
        QuestionsStartActivity start = start(QuestionsStartActivity.class, intent);
        assertTrue(waitFor(() -> title.equals(text(start, R.id.assessmentName))));
        return start;
    }

    /**
     * M-QUIZ has ten questions and no time limit, so the answered counter starts at 0 of 10 and
     * the timer view stays gone.
     */
    @Test
    public void startShowsTheAssessmentAndOpensItsQuestions() {
        QuestionsStartActivity start = open(quizIntent("M-QUIZ", "Quick quiz"), "Quick quiz");
        assertEquals("Questions: 10", text(start, R.id.textViewQuestionsCount));
        assertEquals("No time limit", text(start, R.id.textViewTime));
        click(start, R.id.buttonStart);
        QuestionsActivity questions = next(start, QuestionsActivity.class);
        assertEquals("0 of 10 answered", text(questions, R.id.textViewAnswered));
        assertEquals(View.GONE, questions.findViewById(R.id.timer).getVisibility());
    }

    /**
     * The key gives: true/false right (1), mcq wrong (0), multiple response right (2), short
     * answer right (2), essay for the teacher, ordering right (2), matching wrong (0), blanks right
     * (2), drawing for the teacher, comprehension: true/false right (1), short answer wrong (0).
     */
    @Test
    public void quizWithRightAndWrongAnswersGetsTheScoreOfTheKey() {
        // Questions come in the key's order: true/false, mcq, multiple response, short answer,
        // essay, ordering, matching, blanks, drawing, then comprehension.
        QuestionsStartActivity start = open(quizIntent("M-QUIZ", "Quick quiz"), "Quick quiz");
        click(start, R.id.buttonStart);
        QuestionsActivity q = next(start, QuestionsActivity.class);

        click(q, R.id.radioButton2); // true
        click(q, R.id.buttonNext);
        tap(q.findViewById(R.id.webView1)); // "4": wrong
        click(q, R.id.buttonNext);
        click(q, R.id.checkBox1);
        click(q, R.id.checkBox3);
        click(q, R.id.buttonNext);
        ((EditText) q.findViewById(R.id.editText1)).setText(" paris ");
        // The short answer " paris " has surrounding spaces and lower case, yet the key counts it
        // right, so the comparison tolerates both.
        click(q, R.id.buttonNext);
        ((EditText) q.findViewById(R.id.editText1)).setText("Water evaporates, condenses and falls.");
        click(q, R.id.buttonNext);
        // The moves are made on the adapter rather than by dragging. Starting from 10, 1, 5, the
        // first move gives 1, 10, 5 and the second gives 1, 5, 10.
        AnswersOrderingAdapter order = (AnswersOrderingAdapter) list(q).getAdapter();
        order.onItemMoved(1, 0); // drag "1" above "10"
        order.onItemMoved(2, 1); // drag "5" above "10"
        click(q, R.id.buttonNext);
        RecyclerView matching = list(q);
        matching.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main_linearLayout).performClick();
        waitFor(() -> dialog() != null);
        // The matching choices sit in a dialog whose list has never been laid out. It is measured
        // and laid out by hand so that a view holder exists at position 1.
        RecyclerView sheet = dialog().findViewById(R.id.recyclerviewMenu);
        sheet.measure(0, 0);
        sheet.layout(0, 0, 1000, 1000);
        sheet.findViewHolderForAdapterPosition(1).itemView.performClick(); // France - Paris, Egypt gets Tokyo
        click(q, R.id.buttonNext);
        RecyclerView blanks = list(q);
        ((EditText) blanks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.editText1)).setText("100");
        ((EditText) blanks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.editText1)).setText("0");
        click(q, R.id.buttonNext);
        click(q, R.id.buttonNext); // the drawing is left for later
        // The comprehension sub-questions open in a second QuestionsActivity. The test builds it
        // from the started intent and then hands its result back to the parent with receiveResult,
        // as the system would.
        click(q, R.id.buttonOpenComprehension);
        Intent sub = shadowOf(q).getNextStartedActivity();
        QuestionsActivity c = Robolectric.buildActivity(QuestionsActivity.class, sub).setup().get();
        click(c, R.id.radioButton2);
        click(c, R.id.buttonNext);
        ((EditText) c.findViewById(R.id.editText1)).setText("nectar");
        click(c, R.id.buttonSubmit);
        assertTrue(c.isFinishing());
        shadowOf(q).receiveResult(sub, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        // Nine of ten questions are answered, because only the drawing was skipped; the two
        // comprehension sub-answers count as one question.
        assertEquals("9 of 10 answered", text(q, R.id.textViewAnswered));

        click(q, R.id.buttonSubmit);
        dialog().findViewById(R.id.buttonYes).performClick();
        assertTrue(waitFor(() -> dialogText() != null && dialogText().startsWith("Your score")));
        // The six right answers add up as 1 + 2 + 2 + 2 + 2 + 1 = 10, and the backend stores the
        // same score on the submission.
        assertEquals("Your score: 10.0\n\n6 of 9 answers are right; 2 answers await the teacher's marking.", dialogText());
        JsonObject submission = backend.state().getAsJsonArray("assessmentSubmissions").get(0).getAsJsonObject();
        assertEquals(10f, submission.get("score").getAsFloat(), 0f);
        assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());
    }

    static Controller api() {
        return RetrofitProvider.getInstance(RuntimeEnvironment.getApplication()).getPrimaryController();
    }

    /**
     * Fetches the assessment with the fixed arguments 3, "S1" and course 11 and returns the parsed
     * body. Tests edit that body in place before building an answer from it.
     */
    static AssessmentResponse fetch(String materialId) throws Exception {
        return api().getAssessment("x", SessionManager.getInstance().getAuthorizationHeader(), 3, "S1", 11, materialId)
                .execute().body();
    }

    /**
     * Depth-first search over questions and their sub-questions. A match inside sub-questions is
     * looked up twice, and the method returns null when no id matches.
     */
    static Question byId(List<Question> questions, int id) {
        for (Question q : questions) {
            if (q.getId() == id) return q;
            if (q.getSubQuestions() != null && byId(q.getSubQuestions(), id) != null) return byId(q.getSubQuestions(), id);
        }
        return null;
    }

    /**
     * Sets each option's selected flag to whether its title is among the given ones, so an option
     * chosen earlier gets cleared. Titles that match no option select nothing.
     */
    static void select(Question q, String... titles) {
        for (Option o : q.getBody().getOptions()) {
            o.setSelected(java.util.Arrays.asList(titles).contains(o.getTitle()));
        }
    }

    /**
     * Overwrites the titles of the first options in order and marks them selected. The list must
     * already hold at least as many options as titles, or get throws.
     */
    static void titles(List<Option> options, String... titles) {
        for (int i = 0; i < titles.length; i++) {
            options.get(i).setTitle(titles[i]);
            options.get(i).setSelected(true);
        }
    }

    /** The answer formats the app sends for each type, scored by the key: right ones, then near misses. */
    @Test
    public void eachAnswerFormatIsScoredByTheKey() throws Exception {
        // Round 0 sends the right answers. Round 1 signs in as a second learner and sends near
        // misses, so each round's answers come from a separate account.
        float[] scores = new float[2];
        String[][] answers = {
                {"True", "7", "PARIS", "100", " 0", "True", "Honey"},
                {"False", "4", "Lyon", "100", "1", "False", "wax"}};
        for (int round = 0; round < 2; round++) {
            if (round == 1) signIn("omar@school.example", "Passw0rd!");
            String[] a = answers[round];
            AssessmentResponse r = fetch("M-QUIZ");
            List<Question> qs = r.getAssessment().getQuestions();
            select(byId(qs, 7101), a[0]);
            select(byId(qs, 7102), a[1]);
            // Round 1 picks only "2" of the two right responses "4" and "2"; it scores nothing in
            // the round-1 total.
            if (round == 0) select(byId(qs, 7103), "4", "2"); else select(byId(qs, 7103), "2");
            byId(qs, 7104).setAnswerText(a[2]);
            titles(byId(qs, 7106).getQuestionBody().getOptions(), round == 0 ? new String[]{"1", "5", "10"} : new String[]{"1", "10", "5"});
            titles(byId(qs, 7107).getBody().getOptions(), round == 0 ? new String[]{"Paris", "Cairo", "Tokyo"} : new String[]{"Cairo", "Paris", "Tokyo"});
            Question blanks = byId(qs, 7108);
            blanks.getBody().getOptions().add(new Option());
            blanks.getBody().getOptions().add(new Option());
            titles(blanks.getBody().getOptions(), a[3], a[4]);
            select(byId(qs, 7111), a[5]);
            byId(qs, 7112).setAnswerText(a[6]);
            // The asserts pin the wire formats: ordering and matching go as JSON arrays of titles,
            // blanks are joined by "|" with the leading space of " 0" kept, and text is sent as
            // typed.
            AssessmentAnswer model = AssessmentAnswers.createAnswerModel(r, false);
            if (round == 0) {
                assertEquals("[\"1\",\"5\",\"10\"]", answerText(model, 7106));
                assertEquals("[\"Paris\",\"Cairo\",\"Tokyo\"]", answerText(model, 7107));
                assertEquals("100| 0", answerText(model, 7108));
                assertEquals("Honey", answerText(model, 7112));
            }
            AssessmentAnswerResponse reply = api().submitAnswer("x", SessionManager.getInstance().getAuthorizationHeader(),
                    3, "S1", model).execute().body();
            scores[round] = reply.submissionData.score;
        }
        // Round 0 totals 15 points over nine scored items, so the padded " 0" blank and the
        // upper-case "PARIS" are both accepted. Every near miss in round 1 scores 0.
        assertEquals(1 + 2 + 2 + 2 + 2 + 2 + 2 + 1 + 1, scores[0], 0f);
        assertEquals(0f, scores[1], 0f);
    }

    /**
     * Returns the text of the first answer that has this question id, or null when there is none.
     */
    static String answerText(AssessmentAnswer model, int questionId) {
        for (Answer answer : model.getAnswers()) {
            if (answer.getQuestionId() == questionId) return answer.getAnswerText();
        }
        return null;
    }

    /**
     * Builds an AssessmentAttempt purely from JSON: a fixed serverDateTime, a TakeOnce assessment
     * of 10 minutes and an optional trial. The remaining time therefore depends on these strings
     * alone, not on the device clock.
     */
    static AssessmentAttempt attempt(String assessment, String trial) {
        String now = "2030-01-01T10:00:00+0000";
        return new AssessmentAttempt(new Gson().fromJson("{\"serverDateTime\":\"" + now + "\",\"assessment\":{\"type\":\"TakeOnce\","
                + "\"time\":10," + assessment + "}" + (trial == null ? "" : ",\"assessmentTrial\":" + trial) + "}", AssessmentResponse.class));
    }

    @Test
    public void remainingTimeFollowsTheTrialTheDueDateAndLateSubmission() {
        // With no trial, the full 10 minutes remain, which is 600 seconds.
        AssessmentAttempt fresh = attempt("\"allowLateSubmission\":true", null);
        assertEquals(600, (long) fresh.remainingSeconds);
        // A trial in progress created four minutes before the server time leaves 10 − 4 = 6
        // minutes, which is 360 seconds, within one second.
        AssessmentAttempt inProgress = attempt("\"allowLateSubmission\":true",
                "{\"id\":1,\"inProgress\":true,\"creationTime\":\"2030-01-01T09:56:00+0000\"}");
        assertTrue(inProgress.trialInProgress);
        assertEquals(360, inProgress.remainingSeconds, 1);
        // Without late submission, a due date three minutes after the server time caps the 600
        // seconds down to 180.
        AssessmentAttempt capped = attempt("\"allowLateSubmission\":false,\"dueDate\":\"2030-01-01T10:03:00+0000\"", null);
        assertTrue(capped.timeCappedByDueDate);
        assertEquals(180, capped.remainingSeconds, 1);
        // With late submission allowed, the same due date caps nothing.
        AssessmentAttempt late = attempt("\"allowLateSubmission\":true,\"dueDate\":\"2030-01-01T10:03:00+0000\"", null);
        assertEquals(600, (long) late.remainingSeconds);
        // A due date already expired does not cut the time to zero; the full 600 seconds remain.
        AssessmentAttempt expired = attempt("\"allowLateSubmission\":false,\"isDueDateExpire\":true,\"dueDate\":\"2029-12-31T10:00:00+0000\"", null);
        assertEquals(600, (long) expired.remainingSeconds);
        // A submitted assessment has no time left.
        AssessmentAttempt submitted = attempt("\"submissionStatus\":\"Submitted\"", null);
        assertEquals(0, (long) submitted.remainingSeconds);
    }

    @Test
    public void timedTrialSavesEachAnswerAndSubmitsWhenTimeIsUp() {
        // M-OPEN has a 10-minute limit. Starting it creates an in-progress trial on the backend
        // and shows the timer.
        QuestionsStartActivity start = open(quizIntent("M-OPEN", "Practice set"), "Practice set");
        assertEquals("Time limit: 10 minutes", text(start, R.id.textViewTime));
        click(start, R.id.buttonStart);
        QuestionsActivity q = next(start, QuestionsActivity.class);
        // This is a reference into the backend state, so the later reads of answers and inProgress
        // see the values as the app changes them.
        JsonObject trial = backend.state().getAsJsonArray("assessmentTrials").get(0).getAsJsonObject();
        assertTrue(trial.get("inProgress").getAsBoolean());
        assertEquals(View.VISIBLE, q.findViewById(R.id.timer).getVisibility());

        click(q, R.id.radioButton2);
        click(q, R.id.buttonNext);
        assertTrue(waitFor(() -> q.findViewById(R.id.buttonPrevious).getVisibility() == View.VISIBLE)); // saved, moved on
        // Each answer is stored in the trial under the question id as a string key, with the text
        // in the AnswerText field.
        assertEquals("True", trial.getAsJsonObject("answers").getAsJsonObject("7201").get("AnswerText").getAsString());

        // Advancing the main looper's clock by the whole limit makes the timer expire at once, and
        // the screen then submits without any click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(waitFor(() -> dialogText() != null && dialogText().startsWith("Your score")));
        // One of three answers is right, which scores 1.0, and the trial is no longer in progress.
        assertEquals("Your score: 1.0\n\n1 of 3 answers are right.", dialogText());
        assertTrue(!trial.get("inProgress").getAsBoolean());
    }

    /**
     * Opens M-QUIZ and picks the second radio button on the first question, leaving the screen on
     * that question.
     */
    static QuestionsActivity answerFirstQuestion() {
        QuestionsStartActivity start = open(quizIntent("M-QUIZ", "Quick quiz"), "Quick quiz");
        click(start, R.id.buttonStart);
        QuestionsActivity q = next(start, QuestionsActivity.class);
        click(q, R.id.radioButton2);
        return q;
    }

    /**
     * Nine Next clicks move from the first to the tenth and last question. Submit is clicked there
     * and the confirm dialog's yes is pressed, and callers wait for the outcome.
     */
    static void submit(QuestionsActivity q) {
        for (int i = 0; i < 9; i++) click(q, R.id.buttonNext);
        click(q, R.id.buttonSubmit);
        dialog().findViewById(R.id.buttonYes).performClick();
    }

    /**
     * A stale token is saved before submitting, so the backend refuses the request. The app shows
     * the log-in message and no submission is stored.
     */
    @Test
    public void refusedSubmissionAsksToLogIn() {
        QuestionsActivity q = answerFirstQuestion();
        TokenResponse stale = new TokenResponse();
        stale.accessToken = "expired";
        stale.tokenType = "Bearer";
        SessionManager.getInstance().saveTokenResponse(stale);
        submit(q);
        assertTrue(waitFor(() -> q.getString(R.string.dialog_msg_auth).equals(dialogText())));
        assertEquals(0, backend.state().getAsJsonArray("assessmentSubmissions").size()); // nothing taken
    }

    /** A failed submission is kept on the device and filled in again; a 403 then clears it. */
    @Test
    public void failedSubmissionIsSavedAndRestoredAndForbiddenOneClearsIt() throws Exception {
        QuestionsActivity q = answerFirstQuestion();
        JsonElement quiz = backend.state().getAsJsonArray("assessments").remove(0); // the server loses it: 404
        submit(q);
        // The failed submit keeps the answers on the device, stored under the material id.
        assertTrue(waitFor(() -> q.getString(R.string.asm_msg_saved_offline).equals(dialogText())));
        assertNotNull(AnswerStore.findAnswer("M-QUIZ"));
        backend.state().getAsJsonArray("assessments").add(quiz);

        // With the assessment back on the backend, the next start succeeds and restores the stored
        // answer into the first question.
        QuestionsStartActivity start = open(quizIntent("M-QUIZ", "Quick quiz"), "Quick quiz");
        click(start, R.id.buttonStart);
        QuestionsActivity again = next(start, QuestionsActivity.class);
        assertEquals(again.getColor(R.color.white), ((TextView) again.findViewById(R.id.radioButton2)).getCurrentTextColor()); // "True" chosen

        AssessmentAnswer elsewhere = new AssessmentAnswer(); // taken on another device meanwhile
        elsewhere.setAssessmentId(901);
        elsewhere.setEncryptedAuthorizationData("auth-M-QUIZ");
        elsewhere.setAnswers(new io.realm.RealmList<>());
        // Submitting this empty answer directly gives the server a submission for the learner, so
        // the screen's own submit is then refused with 403.
        api().submitAnswer("x", SessionManager.getInstance().getAuthorizationHeader(), 3, "S1", elsewhere).execute();
        submit(again);
        // After the 403, the stored answer is deleted and the screen finishes with
        // RESULT_FORBIDDEN for its caller.
        assertTrue(waitFor(() -> again.getString(R.string.asm_msg_forbidden).equals(dialogText())));
        assertEquals(null, AnswerStore.findAnswer("M-QUIZ"));
        assertEquals(QuestionsActivity.RESULT_FORBIDDEN, shadowOf(again).getResultCode());
    }

    @Test
    public void drawingAnswerKeepsBrushColourEraserUndoRedoAndComesBack() throws Exception {
        QuestionsStartActivity start = open(quizIntent("M-QUIZ", "Quick quiz"), "Quick quiz");
        click(start, R.id.buttonStart);
        QuestionsActivity q = next(start, QuestionsActivity.class);
        // Eight Next clicks move from the first question to the ninth, the drawing.
        for (int i = 0; i < 8; i++) click(q, R.id.buttonNext);
        click(q, R.id.buttonDraw);
        // The strokes are dispatched to the second child of the photo editor view.
        View canvas = ((android.view.ViewGroup) q.findViewById(R.id.photoEditorView)).getChildAt(1);
        stroke(canvas);
        // A single stroke is already enough to count the drawing as answered.
        assertEquals("1 of 10 answered", text(q, R.id.textViewAnswered));
        click(q, R.id.brush_color);
        RecyclerView colors = dialog().findViewById(R.id.rvColors);
        colors.measure(0, 0);
        colors.layout(0, 0, 1000, 1000);
        colors.findViewHolderForAdapterPosition(1).itemView.performClick();
        // After a second stroke in the colour picked at position 1 and an eraser stroke, two undos
        // and one redo leave the history that the cached string holds.
        stroke(canvas);
        click(q, R.id.btnEraser);
        stroke(canvas);
        click(q, R.id.undoActionLinearLayout);
        click(q, R.id.undoActionLinearLayout);
        click(q, R.id.redoActionLinearLayout);
        click(q, R.id.buttonNext);

        // Moving on saves the drawing in FileCache as a string under "img-7109". Going back and
        // then forward again must leave that string unchanged.
        String saved = FileCache.getInstance().readFromCache(q.getCacheDir(), "img-7109");
        c_2 drawn = b_2.a().b(saved).a();
        assertEquals(2, drawn.size());
        assertTrue(drawn.get(0).color != drawn.get(1).color);
        assertEquals(1, b_2.a().b(saved).b().size());
        click(q, R.id.buttonPrevious);
        click(q, R.id.buttonNext);
        assertEquals(saved, FileCache.getInstance().readFromCache(q.getCacheDir(), "img-7109"));
    }

    /**
     * A down, move and up sequence lasting 20 ms that runs from (10,10) to (60,50) and draws one
     * path.
     */
    static void stroke(View canvas) {
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 50, 0));
        waitFor(() -> true);
    }

    /**
     * Builds a File-type material and passes the fetched assessment as the "assessment" extra,
     * along with the session and course extras.
     */
    static Intent materialIntent(Class<?> screen, String materialId, AssessmentResponse result) {
        Material material = new Material();
        material.materialId = materialId;
        material.submissionType = "File";
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("sessionId", "S-1")
                .putExtra("material", material).putExtra("assessment", result).putExtra("COURSE_ID_KEY", 11);
    }

    @Test
    public void handoutUploadsTheChosenFileWithTheComment() throws Exception {
        AssessmentResponse result = fetch("M-HW");
        HandoutActivity h = start(HandoutActivity.class, materialIntent(HandoutActivity.class, "M-HW", result));
        // Upload starts a chooser. The test answers it with the Uri of a file it wrote into the
        // cache folder.
        click(h, R.id.btnUpload);
        Intent chooser = shadowOf(h).getNextStartedActivity();
        File report = new File(h.getCacheDir(), "report.pdf");
        Files.write(report.toPath(), "%PDF-1.4 my report".getBytes(StandardCharsets.UTF_8));
        shadowOf(h).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(report)));
        assertEquals("report.pdf", text(h, R.id.textViewFileToUpload));
        ((EditText) h.findViewById(R.id.editText)).setText("My report");
        click(h, R.id.button1);
        assertTrue(waitFor(() -> h.getString(R.string.asm_msg_handout_submitted).equals(dialogText())));
        JsonObject stored = backend.state().getAsJsonArray("handoutSubmissions").get(0).getAsJsonObject();
        assertEquals("report.pdf", stored.get("fileName").getAsString());
        assertEquals("My report", stored.get("comment").getAsString());
        // The backend keeps the file name, the comment and the content in Base64. The MIME decoder
        // also accepts an encoding that contains line breaks.
        assertEquals("%PDF-1.4 my report", new String(Base64.getMimeDecoder().decode(stored.get("base64Content").getAsString()), StandardCharsets.UTF_8));

        // A second submission of the same handout, with the same chooser result fed in, is refused
        // with the forbidden message.
        HandoutActivity again = start(HandoutActivity.class, materialIntent(HandoutActivity.class, "M-HW", result));
        shadowOf(again).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(report)));
        click(again, R.id.button1);
        assertTrue(waitFor(() -> again.getString(R.string.asm_msg_forbidden).equals(dialogText())));
    }

    @Test
    public void aHandoutFileThatCannotBeReadOffersRetryAndFreesTheScreen() throws Exception {
        HandoutActivity h = start(HandoutActivity.class, materialIntent(HandoutActivity.class, "M-HW", fetch("M-HW")));
        click(h, R.id.btnUpload);
        File gone = new File(h.getCacheDir(), "gone.pdf");
        Files.write(gone.toPath(), "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        shadowOf(h).receiveResult(shadowOf(h).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gone)));
        // Deleting the file after it was chosen makes reading it at submit time fail. The screen
        // must show the general error, hide its progress bar and re-enable the button so the user
        // can retry.
        assertTrue(gone.delete());
        click(h, R.id.button1);
        assertTrue(waitFor(() -> h.getString(R.string.msg_general_error).equals(CourseListsTest.snackbarText(h.findViewById(R.id.button1)))));
        assertEquals(View.GONE, h.findViewById(R.id.progressBar).getVisibility());
        assertTrue(h.findViewById(R.id.button1).isEnabled());
        assertEquals(0, backend.state().getAsJsonArray("handoutSubmissions").size());
    }

    @Test
    public void groupAssessmentIsSubmittedForTheGroupSpace() throws Exception {
        // M-GROUP is submitted for group space G-7, and fetching it again reports Submitted.
        GroupAsmActivity g = start(GroupAsmActivity.class, materialIntent(GroupAsmActivity.class, "M-GROUP", fetch("M-GROUP")));
        assertEquals("Group poster", text(g, R.id.assessmentName));
        click(g, R.id.buttonSubmit);
        assertTrue(waitFor(() -> g.getString(R.string.asm_msg_group_submitted).equals(dialogText())));
        assertEquals("G-7", backend.state().getAsJsonArray("groupAssessmentSubmissions").get(0).getAsJsonObject()
                .get("spaceId").getAsString());
        assertEquals("Submitted", fetch("M-GROUP").getAssessment().getSubmissionStatus());
    }
}
