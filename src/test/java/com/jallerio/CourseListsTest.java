/*
 * Drives the home screen, the catalogue screen and the search panel against the seeded backend.
 * The tests check list sizes, the extras of the intents those screens start, and how search reacts
 * to server errors. Every test starts from HomeTest.home(), reads list sizes through count and
 * clicks rows through tap. Results arrive asynchronously, so each expected state is passed to
 * waitFor rather than read at once. snackbarText reads whichever snackbar message is visible on
 * the window.
 */
package com.jallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.jallerio.domain.models.token.TokenResponse;
import com.jallerio.presention.ui.activities.CourseDetailsCatalogActivity;
import com.jallerio.presention.ui.activities.GenericActivity;
import com.jallerio.presention.ui.activities.HomeActivity;
import com.jallerio.presention.ui.activities.NotificationsActivity;
import com.learningcurve_plp.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * My courses, the catalogue (paged) and the search (keyword, subject, paging, retry and 401), on
 * the seed's courses of North Campus (35 in the catalogue, 30 a page).
 */
public class CourseListsTest extends AppTest {

    /**
     * Returns -1 rather than 0 while no adapter is attached, so waiting for an empty result list
     * cannot pass before the list has been bound at least once.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static void tap(RecyclerView list, int position) {
        // RecyclerView only creates holders for rows it lays out, so a far row such as 34 has none
        // until it is scrolled into view; the wait then covers the layout pass before the click.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        // performClick on the itemView fires whatever click listener the adapter set on the row,
        // the same path a user tap takes.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void myCoursesShowsActiveUpcomingAndCompletedAndOpensDetails() throws Exception {
        HomeActivity home = HomeTest.home();
        RecyclerView active = home.findViewById(R.id.recyclerViewMyActiveCourses);
        // Only the active list is waited for; the upcoming and completed counts are read at once,
        // so the test expects all three lists to be filled together.
        assertTrue(waitFor(() -> count(active) == 2));
        assertEquals(1, count(home.findViewById(R.id.recyclerViewMyUpcomingCourses)));
        assertEquals(1, count(home.findViewById(R.id.recyclerViewMyCompletedCourses)));
        assertEquals("Algebra I", text(home.getWindow().getDecorView(), R.id.tvRecentCourseName));
        // The progress text is matched as a pattern, so only "3 of 4" and the trailing "completed"
        // are pinned and the words between are left free.
        assertTrue(text(home.getWindow().getDecorView(), R.id.tvRecentCourseProgress).matches("3 of 4 .*completed"));

        tap(active, 0);
        // getNextStartedActivity takes the intent off Robolectric's queue, so it is not seen again
        // when the notifications screen is checked below.
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(CourseDetailsCatalogActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("501", details.getStringExtra("COURSE_ID"));
        assertEquals("50", details.getStringExtra("PARENT_ID"));
        assertEquals("Algebra I (2026)", details.getStringExtra("COURSE_NAME"));
        // Building the details screen from the captured intent checks that these extras alone let
        // it set up without throwing.
        Robolectric.buildActivity(CourseDetailsCatalogActivity.class, details).setup();

        home.findViewById(R.id.ivNotifications).performClick();
        next(home, NotificationsActivity.class);
    }

    @Test
    public void menuCatalogueAddsTheNextPageAtTheEndOfTheList() throws Exception {
        HomeActivity home = HomeTest.home();
        shadowOf(home).clickMenuItem(R.id.course_catalogue);
        GenericActivity catalogue = next(home, GenericActivity.class);
        RecyclerView list = catalogue.findViewById(R.id.course_catalogue_recycler_view);
        assertTrue(waitFor(() -> count(list) == 30));
        // Row 29 is the last row of the first 30-row page; reaching it asks for the next page,
        // whose 5 courses are appended, 30 + 5 = 35.
        list.smoothScrollToPosition(29);
        assertTrue(waitFor(() -> count(list) == 35));

        // Position 34 is the last appended row, so the click shows that rows from the second page
        // also open details.
        tap(list, 34);
        Intent details = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(CourseDetailsCatalogActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void searchFiltersByKeywordAndSubjectAndPages() throws Exception {
        HomeActivity home = HomeTest.home();
        RecyclerView subjects = home.findViewById(R.id.rvCourseCategories);
        RecyclerView results = home.findViewById(R.id.rvSearchCourse);
        EditText keyword = home.findViewById(R.id.editTextSearch);
        // Typing only starts once the 4 subjects are listed and the keyword box is enabled.
        assertTrue(waitFor(() -> count(subjects) == 4 && keyword.isEnabled()));

        keyword.setText("alg");
        assertTrue(waitFor(() -> count(results) == 3));
        tap(subjects, 1);                                   // Science: no algebra there
        assertTrue(waitFor(() -> count(results) == 0));
        keyword.setText("");                                // Science alone
        // With an empty keyword the selected subject alone still drives a search, giving its 10
        // courses.
        assertTrue(waitFor(() -> count(results) == 10));

        home.findViewById(R.id.bk_img_btn).performClick();  // cleared: no search
        keyword.setText("a");
        // With no subject, "a" matches more than a page: the first 30 arrive, and reaching row 29
        // loads the last 5, as in the catalogue test.
        assertTrue(waitFor(() -> count(results) == 30));
        results.scrollToPosition(29);
        assertTrue(waitFor(() -> count(results) == 35));
    }

    @Test
    public void searchResultOpensItsDetails() throws Exception {
        HomeActivity home = HomeTest.home();
        EditText keyword = home.findViewById(R.id.editTextSearch);
        RecyclerView results = home.findViewById(R.id.rvSearchCourse);
        assertTrue(waitFor(keyword::isEnabled));
        keyword.setText("trig");
        assertTrue(waitFor(() -> count(results) == 1));
        tap(results, 0);
        CourseDetailsCatalogActivity details = next(home, CourseDetailsCatalogActivity.class);
        // The title is read only after the catalogue data has arrived on the details screen.
        assertTrue(waitFor(() -> details.getCourseCatalog() != null));
        assertEquals("Trigonometry (2026)", text(details, R.id.textViewToolTitle));
        assertTrue(waitFor(() -> findText(details.getWindow().getDecorView(), "Reem Odeh") != null));
    }

    @Test
    public void searchOffersRetryAfterAnErrorAndSignInAfter401() throws Exception {
        HomeActivity home = HomeTest.home();
        EditText keyword = home.findViewById(R.id.editTextSearch);
        RecyclerView results = home.findViewById(R.id.rvSearchCourse);
        assertTrue(waitFor(keyword::isEnabled));
        // The other tabs' first loads (spaces waits 5 s) are done before the membership changes.
        RecyclerView spaces = home.findViewById(R.id.listSpaces);
        assertTrue(waitFor(() -> count(spaces) > 0));

        // The user has left North Campus: the server refuses; once back, Retry finds the courses.
        JsonArray memberships = backend.user("sara@school.example").getAsJsonArray("memberships");
        // Removing index 0 and later adding "S1" back relies on S1 being this user's first
        // membership; while it is gone the search request is refused.
        memberships.remove(0);
        keyword.setText("physics");
        assertTrue(waitFor(() -> snackbarText(results) != null));
        // The refusal surfaces as the general error message in a snackbar, not as an empty list.
        assertEquals(home.getString(R.string.msg_general_error), snackbarText(results));
        memberships.add("S1");
        // The snackbar's action is the retry; it re-sends the "physics" search, which now returns
        // 1 course.
        home.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(waitFor(() -> count(results) == 1));

        TokenResponse stale = new TokenResponse();
        stale.accessToken = "expired";
        // With a token the server rejects, the next search comes back 401 and the app answers with
        // the sign-in dialog instead of the snackbar.
        SessionManager.getInstance().saveTokenResponse(stale);
        keyword.setText("chemistry");
        assertTrue(waitFor(() -> StartTest.dialogSays(home.getString(R.string.dialog_msg_auth))));
    }

    static String snackbarText(View anyView) {
        TextView text = anyView.getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
        // isShown is checked so that only a visible snackbar counts; null means no message is on
        // screen.
        return text == null || !text.isShown() ? null : text.getText().toString();
    }
}
