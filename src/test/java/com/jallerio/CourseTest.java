/*
 * Drives the course details and learning screens under Robolectric against the backend's JSON
 * state. It covers opening a round, enrolling and leaving, completion criteria, feedback, and each
 * kind of material in the sessions list. openCourse keeps the last ActivityController in a static
 * field so that later steps can recreate, pause or resume that screen. Tests that edit the shared
 * state restore it in finally blocks, so later tests see the same data. Helpers find rows by their
 * text, catch started intents and read the progress records the app posts when a material is seen
 * or a video is watched.
 */
package com.jallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jallerio.domain.controllers.RetrofitProvider;
import com.jallerio.presention.ui.activities.CourseDetailsCatalogActivity;
import com.jallerio.presention.ui.fragments.BrightcoveFragment;
import com.jallerio.presention.ui.fragments.VideoFragment;
import com.jallerio.presention.ui.activities.FeedbackActivity;
import com.jallerio.presention.ui.activities.GenericActivity;
import com.jallerio.presention.ui.activities.QuestionsStartActivity;
import com.learningcurve_plp.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Course details and learning: details, enrol, leave, criteria, materials, video, feedback, activities. */
public class CourseTest extends AppTest {

    /** Signs the user in with the user info loaded, as the start leaves it. */
    static org.robolectric.android.controller.ActivityController<CourseDetailsCatalogActivity> controller;

    /**
     * PARENT_ID carries the course group and COURSE_ID the round, and the method waits until the
     * catalogue has loaded. Each call replaces the static controller, so a later recreate or pause
     * acts on the latest screen only.
     */
    static CourseDetailsCatalogActivity openCourse(String group, String round) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsCatalogActivity.class);
        intent.putExtra("PARENT_ID", group);
        intent.putExtra("COURSE_ID", round);
        intent.putExtra("COURSE_NAME", "Algebra I (2026)");
        controller = org.robolectric.Robolectric.buildActivity(CourseDetailsCatalogActivity.class, intent).setup();
        CourseDetailsCatalogActivity a = controller.get();
        assertTrue(waitFor(() -> a.getCourseCatalog() != null));
        return a;
    }

    @Test
    public void detailsShowThePreviewAndTheSessions() throws Exception {
        signedIn("sara@school.example");
        CourseDetailsCatalogActivity a = openCourse("50", "501");
        assertEquals("Algebra I (2026)", text(a, R.id.textViewToolTitle));
        assertEquals(View.GONE, a.findViewById(R.id.btn_enrollement).getVisibility());
        // The signed-in learner is a member of round 501, so the enrol button stays gone.
        assertEquals("29 seats available, 1 members, 3 training hours", text(a, R.id.tvAvailableSeatsMembersNum));
        assertEquals("Linear equations", text(a, R.id.textViewName));
        android.widget.Spinner rounds = a.findViewById(R.id.spRounds);
        // Choosing the fifth spinner item, index 4, switches the screen to round 205. The learner
        // is not a member there, so the enrol button appears and the counts change.
        rounds.getOnItemSelectedListener().onItemSelected(rounds, rounds.getSelectedView(), 4, 4);
        assertTrue(waitFor(() -> "205".equals(a.getCourseId()) && !a.getCoursePreview().isIsMember()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_enrollement).getVisibility());
        assertEquals("30 seats available, 0 members, 3 training hours", text(a, R.id.tvAvailableSeatsMembersNum));
    }

    /**
     * Looks up the Material snackbar's text view in the window and returns null while no snackbar
     * is shown.
     */
    static String snackbar(android.app.Activity a) {
        TextView t = a.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    /**
     * Finds a round by Id across every group of courseDetails. It returns the JSON object held in
     * the state, so tests can edit it and see the changes the backend made.
     */
    static com.google.gson.JsonObject round(String id) {
        for (com.google.gson.JsonElement g : backend.state().getAsJsonObject("courseDetails").getAsJsonArray("groups")) {
            for (com.google.gson.JsonElement r : g.getAsJsonObject().getAsJsonArray("rounds")) {
                if (r.getAsJsonObject().get("Id").getAsString().equals(id)) return r.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void enrolJoinsTheRoundAndCountsTheLearner() throws Exception {
        signedIn("sara@school.example");
        CourseDetailsCatalogActivity a = openCourse("50", "204");
        View enrol = a.findViewById(R.id.btn_enrollement);
        assertEquals(View.VISIBLE, enrol.getVisibility());
        enrol.performClick();
        assertTrue(waitFor(() -> enrol.getVisibility() == View.GONE));
        // Learner 101 is the signed-in user. Enrolling adds it to the round's learners, and the
        // member count shown goes up by one.
        assertEquals("[101]", round("204").get("learners").toString());
        assertEquals("29 seats available, 1 members, 3 training hours", text(a, R.id.tvAvailableSeatsMembersNum));
        // Round 205 needs approval, so enrolling only records a request: the button is disabled
        // and reads pending approval.
        CourseDetailsCatalogActivity approval = openCourse("50", "205");
        approval.findViewById(R.id.btn_enrollement).performClick();
        assertTrue(waitFor(() -> !approval.findViewById(R.id.btn_enrollement).isEnabled()));
        assertEquals(approval.getString(R.string.pending_approval), text(approval, R.id.btn_enrollement));
        assertEquals("[101]", round("205").get("requested").toString());
    }

    @Test
    public void enrolIsRefusedWhenFullOrAlreadyStarted() throws Exception {
        signedIn("sara@school.example");
        // Round 202 has no free seats and round 203 has already started. Each refusal is shown in
        // a snackbar, and neither learner list changes.
        CourseDetailsCatalogActivity full = openCourse("50", "202");
        full.findViewById(R.id.btn_enrollement).performClick();
        waitFor(() -> snackbar(full) != null);
        assertEquals(full.getString(R.string.cant_enroll_seats), snackbar(full));
        CourseDetailsCatalogActivity started = openCourse("50", "203");
        started.findViewById(R.id.btn_enrollement).performClick();
        waitFor(() -> snackbar(started) != null);
        assertEquals(started.getString(R.string.cant_enroll_already_started), snackbar(started));
        assertEquals("[102,103]", round("202").get("learners").toString());
        assertEquals("[]", round("203").get("learners").toString());
    }

    @Test
    public void leaveSendsTheTypedReason() throws Exception {
        signedIn("sara@school.example");
        CourseDetailsCatalogActivity a = openCourse("50", "206");
        // Leave opens a bottom sheet held by CourseInfoFragment, so the test reaches the sheet
        // through that fragment to type the reason.
        a.findViewById(R.id.btnLeaveCourse).performClick();
        waitFor(() -> true);
        com.jallerio.presention.ui.fragments.CourseInfoFragment info = (com.jallerio.presention.ui.fragments.CourseInfoFragment)
                a.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof com.jallerio.presention.ui.fragments.CourseInfoFragment).findFirst().get();
        com.jallerio.presention.ui.dialog.CourseBottomSheetFragment sheet = info.bottomSheetFragment;
        sheet.getBinding().leaveReasonEditText.setText("Timetable clash");
        sheet.getBinding().leaveCourseButton.performClick();
        // The sheet closes once the request has finished. The backend then holds the reason, 101
        // is removed from the learners, and the enrol button is shown again.
        assertTrue(waitFor(() -> !sheet.isAdded()));
        com.google.gson.JsonObject left = backend.state().getAsJsonObject("courseDetails").getAsJsonArray("leaveRequests").get(0).getAsJsonObject();
        assertEquals("Timetable clash", left.get("Reason").getAsString());
        assertEquals("[102]", round("206").get("learners").toString());
        assertEquals("19 seats available, 1 members, 3 training hours", text(a, R.id.tvAvailableSeatsMembersNum));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_enrollement).getVisibility());
    }

    @Test
    public void leaveStillWorksAfterTheScreenIsRecreated() throws Exception {
        signedIn("sara@school.example");
        com.google.gson.JsonObject details = backend.state().getAsJsonObject("courseDetails");
        // The original learners and leave requests are kept, and the learners are set to [101,102]
        // so there is a membership to leave. The finally block puts both back.
        com.google.gson.JsonElement learners = round("206").get("learners"), leaves = details.get("leaveRequests").deepCopy();
        round("206").add("learners", com.google.gson.JsonParser.parseString("[101,102]"));
        try {
            openCourse("50", "206").findViewById(R.id.btnLeaveCourse).performClick();
            waitFor(() -> true);
            // Recreating while the sheet is open checks two things: the catalogue loads again, and
            // the sheet brought back by the fragment manager can still send the leave.
            controller.recreate();
            CourseDetailsCatalogActivity a = controller.get();
            assertTrue(waitFor(() -> a.getCourseCatalog() != null));
            assertEquals("Algebra I (2026)", text(a, R.id.tvCourseName));
            assertEquals("Linear equations", text(a, R.id.textViewName));
            com.jallerio.presention.ui.dialog.CourseBottomSheetFragment sheet = (com.jallerio.presention.ui.dialog.CourseBottomSheetFragment)
                    a.getSupportFragmentManager().getFragments().stream()
                            .filter(f -> f instanceof com.jallerio.presention.ui.dialog.CourseBottomSheetFragment).findFirst().get();
            sheet.getBinding().leaveReasonEditText.setText("Moving away");
            sheet.getBinding().leaveCourseButton.performClick();
            assertTrue(waitFor(() -> !sheet.isAdded()));
            assertEquals("[102]", round("206").get("learners").toString());
            assertEquals("19 seats available, 1 members, 3 training hours", text(a, R.id.tvAvailableSeatsMembersNum));
        } finally {
            round("206").add("learners", learners);
            details.add("leaveRequests", leaves);
        }
    }

    @Test
    public void aRoundDateInAnotherFormIsShownAsSent() throws Exception {
        signedIn("sara@school.example");
        com.google.gson.JsonElement end = round("501").get("EndDate");
        // An EndDate that is not a date must appear as sent after the dash. The finally block
        // restores the real value.
        round("501").addProperty("EndDate", "Until further notice");
        try {
            CourseDetailsCatalogActivity a = openCourse("50", "501");
            assertTrue(text(a, R.id.tvRoundDates).endsWith(" - Until further notice"));
        } finally {
            round("501").add("EndDate", end);
        }
    }

    /** The row the sessions list shows at this group position (lists lay out only what fits). */
    static View groupRow(CourseDetailsCatalogActivity a, int position) {
        return a.adapter.getGroupView(position, false, null, a.findViewById(R.id.expandableList));
    }

    /**
     * Waits for an activity start and then consumes it, so a second call sees only later starts.
     */
    static Intent started(android.app.Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void criteriaRowsStartTheFinalAssessmentAndTheFeedback() throws Exception {
        signedIn("sara@school.example");
        CourseDetailsCatalogActivity a = openCourse("50", "501");
        assertTrue(waitFor(() -> a.adapter.getCompletionCriterias() != null));
        assertEquals(4, a.adapter.getGroupCount());
        View finalRow = groupRow(a, a.adapter.getFinalAssessmentPosition());
        View feedbackRow = groupRow(a, a.adapter.getFeedbackPosition());
        assertEquals(a.getString(R.string.label_final_assessment), text(finalRow, R.id.textViewUnit));
        assertEquals(a.getString(R.string.label_course_feedback), text(feedbackRow, R.id.textViewUnit));
        // The final-assessment row opens a preview whose view button starts
        // QuestionsStartActivity. That intent carries the final flag, round 501 and group 50 as
        // ints.
        finalRow.performClick();
        waitFor(() -> a.findViewById(R.id.btn_view) != null);
        a.findViewById(R.id.btn_view).performClick();
        Intent exam = started(a);
        assertEquals(QuestionsStartActivity.class.getName(), exam.getComponent().getClassName());
        assertTrue(exam.getBooleanExtra("isFinalAsm", false));
        assertEquals(501, exam.getIntExtra("COURSE_ID_KEY", 0));
        assertEquals(50, exam.getIntExtra("COURSE_GROUP_ID_KEY", 0));

        feedbackRow.performClick();
        // With a false condition, waitFor can only end by giving up, which gives the preview time
        // to switch to the feedback row.
        waitFor(() -> false);
        a.findViewById(R.id.btn_view).performClick();
        Intent feedback = started(a);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen receives the course id as the string "501", unlike the int that the
        // exam gets.
        assertEquals("501", feedback.getStringExtra("COURSE_ID_KEY"));
    }

    /**
     * Fetches the completion criteria for group 50 and round 501 and passes their feedback form to
     * a non-anonymous FeedbackActivity.
     */
    static Intent feedbackIntent() throws Exception {
        com.jallerio.domain.models.course_catalogue.CourseDetails.CompletionCriterias c = RetrofitProvider
                .getInstance(RuntimeEnvironment.getApplication()).getPrimaryController().getCourseCompletionCriterias("x",
                        SessionManager.getInstance().getAuthorizationHeader(), 3, "S1", 50, 501, true, true).execute().body();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        intent.putExtra("COURSE_ID_KEY", "501");
        intent.putExtra("INTENT_FEEDBACK", c.feedBack);
        intent.putExtra("INTENT_IS_ANONYMOUS", false);
        return intent;
    }

    /**
     * Scrolls first because the list creates holders only for visible rows, then waits until the
     * holder at that position exists.
     */
    static View question(android.app.Activity a, int position) {
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.recyclerViewQuestions);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void feedbackIsSentWhenEveryQuestionIsAnswered() throws Exception {
        signedIn("sara@school.example");
        FeedbackActivity a = start(FeedbackActivity.class, feedbackIntent());
        question(a, 0).findViewById(R.id.radioButton4).performClick();
        // The send button stays hidden until every question is answered.
        assertEquals(View.GONE, a.findViewById(R.id.buttonSend).getVisibility());
        assertEquals("Content", text(a, R.id.textViewAspect));
        question(a, 1).findViewById(R.id.radioButton2).performClick();
        // After the second aspect question is answered, the aspect label moves on to the overall
        // rating.
        assertTrue(waitFor(() -> text(a, R.id.textViewAspect).equals(a.getString(R.string.overall_rating))));
        assertEquals(View.GONE, a.findViewById(R.id.buttonSend).getVisibility());
        ((android.widget.RatingBar) question(a, 0).findViewById(R.id.ratingBar)).setRating(4);
        // Setting the overall rating to 4 answers the last question, so send appears.
        assertEquals(View.VISIBLE, a.findViewById(R.id.buttonSend).getVisibility());
        a.findViewById(R.id.buttonSend).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        assertTrue(waitFor(a::isFinishing));
        com.google.gson.JsonObject sent = backend.state().getAsJsonObject("courseDetails").getAsJsonArray("feedbackResponses").get(0).getAsJsonObject();
        assertEquals("501", sent.get("CourseId").getAsString());
        // The fourth radio button is sent as SelectedOptionId 4, and the overall rating is sent as
        // Rate 4.0.
        assertEquals(4, sent.getAsJsonArray("Aspects").get(0).getAsJsonObject().getAsJsonArray("FixedQuestions").get(0).getAsJsonObject().get("SelectedOptionId").getAsInt());
        assertEquals(4.0, sent.getAsJsonArray("QuestionsWithoutAspects").get(0).getAsJsonObject().get("Rate").getAsDouble(), 0);
    }

    /**
     * Returns the progress record the backend keeps for a material, or null until the app has
     * reported it.
     */
    static com.google.gson.JsonObject progress(String materialId) {
        for (com.google.gson.JsonElement e : backend.state().getAsJsonObject("courseDetails").getAsJsonArray("progress")) {
            if (e.getAsJsonObject().get("materialId").getAsString().equals(materialId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Opens round 501 with the first session's materials loaded. */
    static CourseDetailsCatalogActivity openMaterials() throws Exception {
        signedIn("sara@school.example");
        CourseDetailsCatalogActivity a = openCourse("50", "501");
        // The first material having an id shows that the sessions' materials have loaded.
        assertTrue(waitFor(() -> a.getCoursePreview().getUnitsPreview().get(0).getSessions().get(0).getMaterials().get(0).materialId != null));
        return a;
    }

    /** Taps the material's row in the sessions list. */
    static void select(CourseDetailsCatalogActivity a, String title) {
        // Climbs from the title's text view up to the view whose parent is the list, which is the
        // row that takes the click. It fails if the title is not shown.
        View v = findText(a.findViewById(R.id.expandableList), title);
        while (!(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        v.performClick();
        assertTrue(waitFor(() -> text(a, R.id.textViewMaterialTitle).equals(title)));
    }

    /** Taps the material's row, then the preview's view button. */
    static CourseDetailsCatalogActivity tapMaterial(String title) throws Exception {
        CourseDetailsCatalogActivity a = openMaterials();
        select(a, title);
        assertTrue(waitFor(() -> a.findViewById(R.id.btn_view) != null));
        a.findViewById(R.id.btn_view).performClick();
        return a;
    }

    @Test
    public void linkOpensInTheBrowserAndIsMarkedSeen() throws Exception {
        CourseDetailsCatalogActivity a = tapMaterial("Khan notes");
        Intent view = started(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/algebra", view.getDataString());
        // Pausing and then resuming the screen, as returning from the browser would, is what lets
        // the link be marked seen.
        controller.pause().resume();
        assertTrue(waitFor(() -> progress("M-LINK") != null && progress("M-LINK").get("seen").getAsBoolean()));
    }

    @Test
    public void fileDownloadsFromTheServerAndOpens() throws Exception {
        CourseDetailsCatalogActivity a = tapMaterial("Worksheet");
        // Confirming the dialog downloads the file under the path for learner 101 and M-FILE, then
        // opens it through the app's file provider.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        Intent open = started(a);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().startsWith("content://com.learningcurve_plp.fileprovider/"));
        java.io.File file = new java.io.File(com.jallerio.util.AppUtils.buildDownloadPath("101", "M-FILE"), "worksheet.txt");
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath())).startsWith("Algebra worksheet"));
    }

    @Test
    public void failedDownloadOpensNothing() throws Exception {
        // The download fails: waitFor only times out, nothing is started, no file is left behind
        // and the progress bar is hidden again.
        CourseDetailsCatalogActivity a = tapMaterial("Old slides");
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertTrue(!new java.io.File(com.jallerio.util.AppUtils.buildDownloadPath("101", "M-GONE"), "missing-slides.pdf").isFile());
        assertEquals(View.GONE, a.findViewById(R.id.pbCourseProgress).getVisibility());
    }

    @Test
    public void ltiToolOpensItsSignedLaunchPage() throws Exception {
        CourseDetailsCatalogActivity a = tapMaterial("Equation lab");
        // The LTI tool opens in WebBrowserActivity, which loads HTML that posts to the backend's
        // launch URL with resource_link_id set to the material id.
        com.jallerio.presention.ui.activities.WebBrowserActivity page = next(a, com.jallerio.presention.ui.activities.WebBrowserActivity.class);
        android.webkit.WebView webView = findWebView(page.getWindow().getDecorView());
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains(backend.url() + "/lti/launch"));
        assertTrue(html.contains("\"Key\":\"resource_link_id\",\"Value\":\"M-LTI\""));
    }

    /**
     * Same depth-first search as findList, but it looks for the first WebView.
     */
    static android.webkit.WebView findWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void quizStartsTheAssessmentAndIsMarkedSeen() throws Exception {
        CourseDetailsCatalogActivity a = tapMaterial("Quick quiz");
        Intent quiz = started(a);
        assertEquals(QuestionsStartActivity.class.getName(), quiz.getComponent().getClassName());
        // The session id goes as the string "101", while the round goes as the int 501.
        assertEquals("101", quiz.getStringExtra("sessionId"));
        assertEquals(501, quiz.getIntExtra("COURSE_ID_KEY", 0));
        assertEquals("M-QUIZ", ((com.jallerio.domain.models.materials.Material) quiz.getParcelableExtra("material")).materialId);
        assertTrue(waitFor(() -> progress("M-QUIZ") != null && progress("M-QUIZ").get("seen").getAsBoolean()));
    }

    /**
     * Moves the main looper's clock forward, which advances the player and its timers.
     */
    static void play(long seconds) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
    }

    @Test
    public void videoSeeksForwardOnlyOnceCompleted() throws Exception {
        CourseDetailsCatalogActivity a = openMaterials();
        select(a, "Balancing equations");
        BrightcoveFragment video = (BrightcoveFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayoutPreview);
        assertTrue(waitFor(() -> video.isPlaying()));
        assertTrue(waitFor(() -> progress("M-VIDEO") != null && progress("M-VIDEO").get("seen").getAsBoolean()));
        play(5);
        int at = video.getCurrentPosition();
        // A seek past the furthest point watched is refused: the position stays within a second of
        // where it was, and forward seeking is off.
        video.seekTo(at + 30000);
        assertTrue(video.getCurrentPosition() < at + 1000);
        assertTrue(!video.canSeekForward());
        // Seeking backwards, to one second, is allowed.
        video.seekTo(1000);
        assertTrue(video.getCurrentPosition() < 2000);
        // Another 61 seconds plays the video to its end. Completion is recorded, forward seeking
        // turns on and the list moves on to Short clip.
        play(61);
        assertTrue(waitFor(() -> progress("M-VIDEO").get("videoCompleted").getAsBoolean()));
        assertTrue(waitFor(video::canSeekForward));
        assertTrue(waitFor(() -> text(a, R.id.textViewMaterialTitle).equals("Short clip")));
        select(a, "Balancing equations");
        BrightcoveFragment again = (BrightcoveFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayoutPreview);
        assertTrue(waitFor(() -> again.getDuration() > 0));
        // Reopened after completion, the video can be seeked anywhere, for example to 50 s within
        // half a second.
        again.seekTo(50000);
        assertEquals(50000, again.getCurrentPosition(), 500);
    }

    @Test
    public void videoPositionIsSavedWhenLeavingIt() throws Exception {
        CourseDetailsCatalogActivity a = openMaterials();
        select(a, "Balancing equations");
        BrightcoveFragment video = (BrightcoveFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayoutPreview);
        assertTrue(waitFor(() -> video.isPlaying()));
        play(12);
        // Leaving the video for another material posts its position, which is at least 12 s after
        // 12 s of play.
        select(a, "Khan notes");
        assertTrue(waitFor(() -> progress("M-VIDEO").get("videoCurrentTime").getAsDouble() >= 12));
    }

    @Test
    public void otherVideosPlayInTheVideoView() throws Exception {
        CourseDetailsCatalogActivity a = openMaterials();
        // A non-Brightcove video loads its file URL into a VideoView. Firing the view's completion
        // listener marks it completed and allows forward seeking.
        select(a, "Short clip");
        VideoFragment video = (VideoFragment) a.getSupportFragmentManager().findFragmentById(R.id.frameLayoutPreview);
        android.widget.VideoView view = video.requireView().findViewById(R.id.videoView);
        assertEquals(backend.url() + "/files/clip.mp4", shadowOf(view).getVideoURIString());
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertTrue(waitFor(() -> progress("M-CLIP") != null && progress("M-CLIP").get("videoCompleted").getAsBoolean()));
        assertTrue(waitFor(video::canSeekForward));
    }

    /**
     * Starts GenericActivity on the activities fragment for round 501 and waits until its tabs are
     * visible.
     */
    static GenericActivity openActivities() throws Exception {
        signedIn("sara@school.example");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenericActivity.class)
                .putExtra("GENERIC_ACTIVITY", "ACTIVITIES_FRAGMENT").putExtra("COURSE_ID_KEY", 501);
        return tabs(start(GenericActivity.class, intent));
    }

    static GenericActivity tabs(GenericActivity a) {
        assertTrue(waitFor(() -> a.findViewById(R.id.tab_layout).getVisibility() == View.VISIBLE));
        return a;
    }

    /**
     * Selects a tab and waits until the pager shows the given text.
     */
    static void showTab(GenericActivity a, int tab, String text) {
        ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        assertTrue(waitFor(() -> findText(a.findViewById(R.id.view_pager), text) != null));
    }

    @Test
    public void activityTabsSortTheRoundsActivities() throws Exception {
        GenericActivity a = openActivities();
        assertEquals(3, ((com.google.android.material.tabs.TabLayout) a.findViewById(R.id.tab_layout)).getTabCount());
        showTab(a, 0, "Quick quiz");
        showTab(a, 1, "Practice set");
        showTab(a, 2, "Functions quiz");
        // The check searches the whole pager, so it can find Homework 1 on any page that the pager
        // holds.
        assertTrue(findText(a.findViewById(R.id.view_pager), "Homework 1") != null);
    }

    @Test
    public void recentCourseOpensItsActivitiesWithTheCertificatesTab() throws Exception {
        com.jallerio.presention.ui.activities.HomeActivity home = HomeTest.home();
        assertTrue(waitFor(() -> "Algebra I".equals(text(home, R.id.tvRecentCourseName))));
        home.findViewById(R.id.flRecent_courses).performClick();
        // Opening the recent course from home shows a fourth tab, at index 3, which lists the
        // certificates.
        showTab(tabs(next(home, GenericActivity.class)), 3, "Equations certificate");
    }
}
