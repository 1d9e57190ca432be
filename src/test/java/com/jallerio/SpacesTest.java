/*
 * Robolectric UI tests that drive the spaces screens the way a user would, then check two things:
 * the views that end up shown and the JSON that `backend.state()` holds afterwards. A small set of
 * helpers supports them. `collect`, `texts`, `row` and `inRow` walk view trees for shown views.
 * `click`, `pickFromPopup` and `confirmDialog` perform user actions and then call `waitFor` before
 * the next step. Each test calls `signedIn` first, and a test that uses `Host` must set
 * `Host.fragment` before `start(Host.class)`. The backend state is never reset between tests, so
 * `anEmptyFileDownloadsAndOpens` puts back the field it edits in a finally block.
 */
package com.jallerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.learningcurve_plp.R;
import com.jallerio.domain.models.office_mix.LtiRequest;
import com.jallerio.domain.models.spaces.Space;
import com.jallerio.presention.ui.activities.AlbumDetailsActivity;
import com.jallerio.presention.ui.activities.BaseActivity;
import com.jallerio.presention.ui.activities.GenericActivity;
import com.jallerio.presention.ui.activities.NewPostActivity;
import com.jallerio.presention.ui.activities.PhotoDetailsActivity;
import com.jallerio.presention.ui.activities.PostCommentsActivity;
import com.jallerio.presention.ui.activities.SpaceDetailsActivity;
import com.jallerio.presention.ui.activities.SpaceMaterialsActivity;
import com.jallerio.presention.ui.activities.SpaceMembersActivity;
import com.jallerio.presention.ui.activities.SpacesSearchActivity;
import com.jallerio.presention.ui.activities.WebBrowserActivity;
import com.jallerio.presention.ui.fragments.SpaceInfoFragment;
import com.jallerio.presention.ui.fragments.SpaceWallFragment;
import com.jallerio.presention.ui.fragments.SpacesFragment;
import com.jallerio.presention.ui.fragments.SpacesPhotosFragment;
import com.jallerio.presention.ui.fragments.SpacesResFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The spaces: my spaces, search and join, details and members, the wall, comments, reflections,
 * events, photos and resources, against the backend stand-in (stubs/seed/spaces.json). The
 * backend lives for the whole class, so each test works on its own space, post or user.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class SpacesTest extends AppTest {

    /** Hosts a fragment as the app's screens do: in a BaseActivity. */
    public static class Host extends BaseActivity {
        /**
         * Read in `onCreate`, because the framework builds the activity and no constructor
         * argument can carry the fragment; assign it before every `start(Host.class)`.
         */
        static Fragment fragment;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The frame gets `R.id.frameLayout` so the `replace` below has a container with that
            // id to put the fragment into.
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.frameLayout);
            setContentView(frame);
            // `commitNow` runs the transaction synchronously, so the fragment's views exist as
            // soon as `start` returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commitNow();
        }

        @Override
        protected View getSnackbarAnchor() {
            // Snackbars shown by the hosted fragment attach to this frame, which lies inside the
            // decor view that the tests search.
            return findViewById(R.id.frameLayout);
        }
    }

    /**
     * The `member` flag decides the label in the info tab: `false` shows the join text and `true`
     * shows the leave text, as `spaceInfoJoinsThenLeavesAfterConfirmation` checks.
     */
    static Space space(String id, String name, boolean member) {
        Space space = new Space();
        space.setSpaceId(id);
        space.setName(name);
        space.setIsMember(member);
        return space;
    }

    /**
     * The decor view covers the whole activity window, toolbar and snackbars included, not only
     * the content view.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static SpaceDetailsActivity details(Space space) {
        // The extra key must match the one `SpaceDetailsActivity` reads; with any other key the
        // screen has no space to load.
        return start(SpaceDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SpaceDetailsActivity.class)
                .putExtra("SPACE_KEY", space));
    }

    /**
     * Returns the view of the first attached fragment of the given type. It throws if the activity
     * holds no such fragment, and it returns null if that fragment has no view yet.
     */
    static <T extends Fragment> View tab(SpaceDetailsActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The texts of the shown views with this id under root. */
    static List<String> texts(View root, int id) {
        // The walk is depth-first in child order, so the list follows screen order; the tests
        // compare with `equals(List.of(...))` to check ordering, not only membership.
        List<String> out = new ArrayList<>();
        collect(root, id, out, null);
        return out;
    }

    /**
     * One walker fills either or both outputs; pass null for the one not needed. `isShown` needs
     * every ancestor to be visible and attached, so hidden rows are skipped. Children are searched
     * even when the parent itself matched.
     */
    private static void collect(View v, int id, List<String> texts, List<View> views) {
        if (v.getId() == id && v.isShown()) {
            if (texts != null && v instanceof TextView) texts.add(((TextView) v).getText().toString());
            if (views != null) views.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, texts, views);
        }
    }

    /** The list row (a RecyclerView child) that shows the text. */
    static View row(View root, String text) {
        // Only laid-out RecyclerView children are candidates, so a row that has not been bound is
        // never found. The tall `h2000dp` qualifier on the class keeps whole lists laid out.
        List<View> rows = new ArrayList<>();
        findRows(root, rows);
        for (View row : rows) if (contains(row, text)) return row;
        throw new AssertionError("no row shows " + text);
    }

    /** The view with this id in the list row that shows the text. */
    static View inRow(View root, String text, int id) {
        List<View> found = new ArrayList<>();
        collect(row(root, text), id, null, found);
        // Throws `IndexOutOfBoundsException` when the row holds no shown view with that id.
        return found.get(0);
    }

    /**
     * It does not descend into a RecyclerView's own children, so rows of a list nested inside a
     * row are not collected separately.
     */
    private static void findRows(View v, List<View> rows) {
        if (v instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) rows.add(((RecyclerView) v).getChildAt(i));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findRows(((ViewGroup) v).getChildAt(i), rows);
        }
    }

    private static boolean contains(View v, String text) {
        // Matches exact, whole text, so "Art" does not match a row that shows "Art Studio".
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static void click(View v) {
        // `performClick` returns true only when a click listener is set, so clicking a view with
        // no listener fails here instead of passing silently.
        assertTrue(v.performClick());
        // The condition is already true; the call is made only so that whatever settling `waitFor`
        // does happens before the caller's next step.
        waitFor(() -> true);
    }

    /** Picks the entry at this index of the popup menu that is showing. */
    static void pickFromPopup(int index) {
        // Takes the most recently shown popup. In these tests index 0 is the edit entry and index
        // 1 the delete entry of an item menu.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Passes a null view and uses the index as both the position and the id.
        firstList(popup.getContentView()).performItemClick(null, index, index);
        waitFor(() -> true);
    }

    /**
     * Depth-first search that returns null when there is no list; `pickFromPopup` then fails with
     * a `NullPointerException`.
     */
    private static ListView firstList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = firstList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    static void confirmDialog() {
        // Uses the latest dialog, so call this only after the action that opens the confirmation.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.buttonYes));
    }

    /**
     * Linear scan by the string "id" field. It returns null when nothing matches, which the tests
     * use to assert deletions, and it throws if the named array is missing.
     */
    static JsonObject find(String array, String id) {
        for (JsonElement e : backend.state().getAsJsonArray(array)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * Throws if the space is missing from the backend state; a space with no matching member gives
     * false.
     */
    static boolean member(String spaceId, int userId) {
        for (JsonElement m : find("spaces", spaceId).getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("userId").getAsInt() == userId) return true;
        }
        return false;
    }

    /**
     * Returns the state of the first reflection by this user on this post or comment id, or 0 when
     * there is none. A removed reflection and one stored with state 0 therefore read the same.
     */
    static int reflectionOf(String contextId, int userId) {
        for (JsonElement e : backend.state().getAsJsonArray("spaceReflections")) {
            JsonObject r = e.getAsJsonObject();
            if (contextId.equals(r.get("contextId").getAsString()) && r.get("userId").getAsInt() == userId) return r.get("state").getAsInt();
        }
        return 0;
    }

    // ---- my spaces, search and join, details ----

    @Test
    public void mySpacesFilterByNameAndLeaveTheFilteredSpace() throws Exception {
        signedIn("sara@school.example");
        Host.fragment = new SpacesFragment();
        Host host = start(Host.class);
        // Both titles must be shown before the absence checks below, otherwise those checks could
        // pass on a list that had not loaded yet.
        assertTrue(waitFor(() -> texts(root(host), R.id.textViewTitle).containsAll(List.of("Science Club", "Art Studio"))));
        // Not the archived space, nor the space of the other school.
        assertFalse(texts(root(host), R.id.textViewTitle).contains("Debate Archive"));
        assertFalse(texts(root(host), R.id.textViewTitle).contains("South Readers"));

        SearchView search = host.findViewById(R.id.search_view);
        // `false` means the query is not submitted; the list filters on the text change alone. The
        // upper-case query checks that matching ignores case.
        search.setQuery("ART", false);
        assertTrue(waitFor(() -> texts(root(host), R.id.textViewTitle).equals(List.of("Art Studio"))));
        // For a space the user belongs to, this button leaves the space and asks for confirmation
        // first.
        click(inRow(root(host), "Art Studio", R.id.textViewSpaceJoin));
        confirmDialog();
        // The filter is still applied, so after leaving, the filtered list must be empty, and user
        // 101 must be gone from the space's members.
        assertTrue(waitFor(() -> !member("SP2", 101) && texts(root(host), R.id.textViewTitle).isEmpty()));
        // The filtered row 0 is Art Studio; the full list must lose Art Studio, not its row 0.
        search.setQuery("", false);
        // Both conditions are checked in one poll, so a list that still shows the left space fails
        // even after the other space has appeared.
        assertTrue(waitFor(() -> texts(root(host), R.id.textViewTitle).contains("Science Club")
                && !texts(root(host), R.id.textViewTitle).contains("Art Studio")));
    }

    @Test
    public void searchFindsOnlyNewSpacesAndJoinsOne() throws Exception {
        signedIn("sara@school.example");
        SpacesSearchActivity activity = start(SpacesSearchActivity.class);
        SearchView search = activity.findViewById(R.id.search_view);
        // `true` submits the query; a one-letter query is used so that the result would include
        // spaces the user already belongs to, if they were not excluded.
        search.setQuery("e", true);
        View root = root(activity);
        assertTrue(waitFor(() -> texts(root, R.id.textViewTitle).contains("Chess Team")));
        assertFalse(texts(root, R.id.textViewTitle).contains("Science Club"));
        assertFalse(texts(root, R.id.textViewTitle).contains("Staff Room"));

        // Joining from search has no confirmation step, unlike leaving.
        click(inRow(root, "Chess Team", R.id.textViewSpaceJoin));
        // A joined space must drop out of the search results as well as be added to the backend.
        assertTrue(waitFor(() -> member("SP3", 101) && !texts(root, R.id.textViewTitle).contains("Chess Team")));
        // The result is `RESULT_OK` once a join has happened.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void spaceInfoJoinsThenLeavesAfterConfirmation() throws Exception {
        signedIn("sara@school.example");
        SpaceDetailsActivity activity = details(space("SP4", "Robotics Lab", false));
        View info = tab(activity, SpaceInfoFragment.class);
        // The type line joins two backend fields with " - "; the test waits for it because it is
        // shown only after the space has loaded.
        assertTrue(waitFor(() -> texts(info, R.id.space_type).equals(List.of("Club - Technology"))));
        assertEquals(activity.getString(R.string.join), texts(info, R.id.textViewSpaceJoin).get(0));
        // Joining finishes the details screen at once with `RESULT_OK`; no confirmation is asked
        // for.
        click(info.findViewById(R.id.textViewSpaceJoin));
        assertTrue(waitFor(() -> member("SP4", 101) && activity.isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // A fresh launch is needed because the first activity has finished; `member=true` makes
        // the same button leave.
        SpaceDetailsActivity again = details(space("SP4", "Robotics Lab", true));
        View info2 = tab(again, SpaceInfoFragment.class);
        assertTrue(waitFor(() -> texts(info2, R.id.textViewSpaceJoin).equals(List.of(again.getString(R.string.leave)))));
        click(info2.findViewById(R.id.textViewSpaceJoin));
        confirmDialog();
        assertTrue(waitFor(() -> !member("SP4", 101) && again.isFinishing()));
    }

    @Test
    public void memberCountOpensTheMembers() throws Exception {
        signedIn("omar@school.example");
        SpaceDetailsActivity activity = details(space("SP1", "Science Club", true));
        View info = tab(activity, SpaceInfoFragment.class);
        assertTrue(waitFor(() -> texts(info, R.id.space_name).equals(List.of("Science Club"))));
        click(info.findViewById(R.id.space_members_count));
        SpaceMembersActivity members = next(activity, SpaceMembersActivity.class);
        // An exact list, so the member order from the backend is checked as well.
        assertTrue(waitFor(() -> texts(root(members), R.id.name)
                .equals(List.of("Huda Karam", "Sara Haddad", "Omar Nasser", "Lina Saleh"))));
    }

    @Test
    public void errorsReachTheScreen() throws Exception {
        signedIn("sara@school.example");
        // A space of another school: the general error with a retry.
        SpaceDetailsActivity activity = details(space("SP7", "South Readers", true));
        View info = tab(activity, SpaceInfoFragment.class);
        assertTrue(waitFor(() -> texts(root(activity), com.google.android.material.R.id.snackbar_text)
                .contains(activity.getString(R.string.msg_general_error))));
        // A token the server no longer knows: the sign-in prompt.
        com.jallerio.domain.models.token.TokenResponse token = SessionManager.getInstance().getTokenResponse();
        // The changed token is saved through `SessionManager` so that the next request the app
        // makes sends it.
        token.accessToken = "expired";
        SessionManager.getInstance().saveTokenResponse(token);
        Host.fragment = new SpacesFragment();
        Host host = start(Host.class);
        // An unknown token must lead to the sign-in dialog, not to the general error.
        assertTrue(waitFor(() -> StartTest.dialogSays(host.getString(R.string.dialog_msg_auth))));
    }

    // ---- wall, reflections, comments ----

    @Test
    public void wallShowsPostsAndAddsOneThatClosesTheEditor() throws Exception {
        signedIn("lina@school.example");
        SpaceDetailsActivity activity = details(space("SP1", "Science Club", true));
        View wall = tab(activity, SpaceWallFragment.class);
        assertTrue(waitFor(() -> texts(wall, R.id.postName).contains("Huda Karam")));
        // Checks which post is first in the list, not only that the posts are present.
        assertEquals("Omar Nasser", texts(wall, R.id.postName).get(0));

        // Tapping the post card on the wall opens the editor, which is reached through `next`.
        click(wall.findViewById(R.id.cardViewPost));
        NewPostActivity editor = next(activity, NewPostActivity.class);
        ((EditText) editor.findViewById(R.id.editTextPost)).setText("Goggles are in the cupboard.");
        click(editor.findViewById(R.id.post_button));
        // The editor finishes itself once the post has been saved.
        assertTrue(waitFor(editor::isFinishing));
        // Finds the post by its body; `get()` throws if the post was never stored.
        JsonElement added = backend.state().getAsJsonArray("spacePosts").asList().stream()
                .filter(p -> p.getAsJsonObject().get("body").getAsString().equals("Goggles are in the cupboard.")).findFirst().get();
        // The new post carries the signed-in user's id, 103.
        assertEquals(103, added.getAsJsonObject().get("userId").getAsInt());

    }

    @Test
    public void wallEditsAndDeletesOwnPost() throws Exception {
        signedIn("sara@school.example");
        SpaceDetailsActivity activity = details(space("SP1", "Science Club", true));
        View wall = tab(activity, SpaceWallFragment.class);
        assertTrue(waitFor(() -> texts(wall, R.id.postName).contains("Sara Haddad")));
        // Only posts by the signed-in user are expected to have this menu.
        click(inRow(wall, "Sara Haddad", R.id.imageViewMenu));
        pickFromPopup(0);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editText)).setText("Lab on Friday at 9.");
        click(edit.findViewById(R.id.update));
        assertTrue(waitFor(() -> "Lab on Friday at 9.".equals(find("spacePosts", "P2").get("body").getAsString())));
        // After the edit exactly one shown row carries the edited label.
        assertTrue(waitFor(() -> texts(wall, R.id.editable_label).size() == 1));

        click(inRow(wall, "Sara Haddad", R.id.imageViewMenu));
        pickFromPopup(1);
        confirmDialog();
        assertTrue(waitFor(() -> find("spacePosts", "P2") == null && !texts(wall, R.id.postName).contains("Sara Haddad")));
        // Deleting the post also removes its comment C13 from the backend.
        assertEquals(null, find("spaceComments", "C13"));
    }

    @Test
    public void reflectionsToggleAndListTheirUsers() throws Exception {
        signedIn("sara@school.example");
        SpaceDetailsActivity activity = details(space("SP1", "Science Club", true));
        View wall = tab(activity, SpaceWallFragment.class);
        assertTrue(waitFor(() -> texts(wall, R.id.postName).contains("Huda Karam")));
        TextView useful = (TextView) inRow(wall, "Huda Karam", R.id.useful_count_text);
        TextView extremely = (TextView) inRow(wall, "Huda Karam", R.id.extremely_useful_count_text);
        // The seed gives this post 2 useful reflections before the test acts.
        assertEquals("2", useful.getText().toString());

        click(inRow(wall, "Huda Karam", R.id.useful_text));
        // Checked without `waitFor`, so the count must change at once on the click, before the
        // backend confirms.
        assertEquals("3", useful.getText().toString());
        assertTrue(waitFor(() -> reflectionOf("P1", 101) == 1));
        click(inRow(wall, "Huda Karam", R.id.extremely_useful_text));
        // Moving from useful to extremely useful moves one count over: useful goes 3 to 2 and
        // extremely useful goes 1 to 2.
        assertEquals("2", useful.getText().toString());
        assertEquals("2", extremely.getText().toString());
        assertTrue(waitFor(() -> reflectionOf("P1", 101) == 2));
        // Clicking the reflection already chosen removes it, so extremely useful drops from 2 to 1
        // and the stored state reads 0.
        click(inRow(wall, "Huda Karam", R.id.extremely_useful_text));
        assertTrue(waitFor(() -> reflectionOf("P1", 101) == 0));
        assertEquals("1", extremely.getText().toString());

        // Tapping the count opens the users who gave that reflection. After the toggling above,
        // the two seed users remain and user 101 is not among them.
        click(useful);
        SpaceMembersActivity users = next(activity, SpaceMembersActivity.class);
        assertTrue(waitFor(() -> texts(root(users), R.id.name).equals(List.of("Omar Nasser", "Lina Saleh"))));
    }

    /** The comments of the wall post of this author, opened from the wall. */
    static PostCommentsActivity comments(String author) {
        SpaceDetailsActivity activity = details(space("SP1", "Science Club", true));
        View wall = tab(activity, SpaceWallFragment.class);
        // The caller must be signed in first. The author's post must be shown before its comment
        // button can be found.
        assertTrue(waitFor(() -> texts(wall, R.id.postName).contains(author)));
        click(inRow(wall, author, R.id.comment_text));
        return next(activity, PostCommentsActivity.class);
    }

    static int rows(Activity activity) {
        // Counts the adapter's items rather than laid-out rows, so rows that are off screen count
        // too.
        return ((RecyclerView) activity.findViewById(R.id.listComments)).getAdapter().getItemCount();
    }

    @Test
    public void commentsComeInPagesOfTenAndRefreshStartsAgain() throws Exception {
        signedIn("omar@school.example");
        PostCommentsActivity activity = comments("Huda Karam");
        // Page 1 (10), then the list asks for page 2 (2) by itself.
        assertTrue(waitFor(() -> rows(activity) == 13));
        assertTrue(texts(root(activity), R.id.comment).contains("Comment 1 on the welcome"));

        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeContainerSpaces);
        // Reflection reaches the private listener, because no public call triggers a refresh. If
        // the field is renamed, this throws `NoSuchFieldException`.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The refresh drops the second page and reloads only page 1.
        assertTrue(waitFor(() -> rows(activity) == 11));
        // The user scrolls down: page 2 again.
        RecyclerView list = activity.findViewById(R.id.listComments);
        java.lang.reflect.Field scroll = RecyclerView.class.getDeclaredField("mScrollListeners");
        scroll.setAccessible(true);
        // Each registered scroll listener is called directly with a downward `dy` of 40, with no
        // real scrolling. This must make the list request page 2 again.
        for (Object l : (List<?>) scroll.get(list)) ((RecyclerView.OnScrollListener) l).onScrolled(list, 0, 40);
        assertTrue(waitFor(() -> rows(activity) == 13));
    }

    @Test
    public void commentIsAddedEditedReflectedAndDeleted() throws Exception {
        signedIn("sara@school.example");
        PostCommentsActivity activity = comments("Omar Nasser");
        View root = root(activity);
        // The post starts with no comments, so the empty-state view is the one shown.
        assertTrue(waitFor(() -> texts(root, R.id.textViewEmptySpaces).size() == 1));
        ((EditText) activity.findViewById(R.id.comment_edittext)).setText("Thanks!");
        click(activity.findViewById(R.id.comment_button));
        assertTrue(waitFor(() -> texts(root, R.id.comment).equals(List.of("Thanks!"))));
        String id = null;
        // Scans all comments for the new body; if several match, the last one wins.
        for (JsonElement e : backend.state().getAsJsonArray("spaceComments")) {
            if ("Thanks!".equals(e.getAsJsonObject().get("body").getAsString())) id = e.getAsJsonObject().get("id").getAsString();
        }
        // Copied into a variable that is never reassigned so that the lambdas below can use it.
        String commentId = id;

        click(inRow(root, "Thanks!", R.id.imageViewMenu));
        pickFromPopup(0);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editText)).setText("Thanks a lot!");
        click(edit.findViewById(R.id.update));
        assertTrue(waitFor(() -> texts(root, R.id.comment).equals(List.of("Thanks a lot!"))));
        assertEquals("Thanks a lot!", find("spaceComments", commentId).get("body").getAsString());

        // Tapping the icon of the useful count gives the comment a useful reflection, state 1.
        click(inRow(root, "Thanks a lot!", R.id.useful_count_icon));
        assertTrue(waitFor(() -> reflectionOf(commentId, 101) == 1));

        click(inRow(root, "Thanks a lot!", R.id.imageViewMenu));
        pickFromPopup(1);
        confirmDialog();
        // The comment's row must go from the screen as well as from the backend.
        assertTrue(waitFor(() -> find("spaceComments", commentId) == null && texts(root, R.id.comment).isEmpty()));
    }

    // ---- events, photos, resources ----

    @Test
    public void eventsOfTodayAndLater() throws Exception {
        signedIn("sara@school.example");
        // `GenericActivity` picks its fragment from the first extra; the events are loaded for the
        // space id given in the second.
        GenericActivity activity = start(GenericActivity.class, new Intent(RuntimeEnvironment.getApplication(), GenericActivity.class)
                .putExtra("GENERIC_ACTIVITY", "SPACE_EVENTS_FRAGMENT").putExtra("SPACE_ID_KEY", "SP1"));
        View root = root(activity);
        assertTrue(waitFor(() -> texts(root, R.id.textViewTitle).size() == 2));
        // Exactly these two events, in this order.
        assertEquals(List.of("Lab safety briefing", "Museum field trip"), texts(root, R.id.textViewTitle));
    }

    @Test
    public void photosAlbumAndDownload() throws Exception {
        signedIn("sara@school.example");
        SpaceDetailsActivity activity = details(space("SP1", "Science Club", true));
        View photos = tab(activity, SpacesPhotosFragment.class);
        // Both albums are expected, the empty one included, in backend order.
        assertTrue(waitFor(() -> texts(photos, R.id.title).equals(List.of("Lab Day", "Empty Album"))));
        click(row(photos, "Lab Day"));
        AlbumDetailsActivity album = next(activity, AlbumDetailsActivity.class);
        RecyclerView grid = album.findViewById(R.id.recycler_view);
        // Waits for both the adapter count and the laid-out children, so that `getChildAt(1)`
        // below exists.
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2));

        click(grid.getChildAt(1));
        PhotoDetailsActivity photo = next(album, PhotoDetailsActivity.class);
        // The viewer is given the second photo's file URL.
        assertTrue(photo.getIntent().getStringExtra("KEY_URL").endsWith("/spaces/files/photos/PH2.png"));
        click(photo.findViewById(R.id.imageViewMenu));
        // Entry 0 of the photo menu downloads the photo into the app's Downloads folder.
        pickFromPopup(0);
        // The file takes the photo's stored name, not its id.
        File file = new File(photo.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "team.png");
        // The download must complete and then start an activity to open the file.
        assertTrue(waitFor(() -> file.length() > 0 && shadowOf(photo).peekNextStartedActivity() != null));
        byte[] bytes = Files.readAllBytes(file.toPath());
        // The saved bytes begin with the PNG signature, so they are image data.
        assertEquals((byte) 0x89, bytes[0]);
        assertEquals("PNG", new String(bytes, 1, 3));
    }

    @Test
    public void resourcesFolderMaterialsDownloadLinkAndOfficeMix() throws Exception {
        signedIn("omar@school.example");
        SpaceDetailsActivity activity = details(space("SP1", "Science Club", true));
        View res = tab(activity, SpacesResFragment.class);
        assertTrue(waitFor(() -> texts(res, R.id.textViewTitle).equals(List.of("Worksheets", "Past papers"))));
        click(row(res, "Worksheets"));
        SpaceMaterialsActivity materials = next(activity, SpaceMaterialsActivity.class);
        View root = root(materials);
        // The folder holds three materials of different kinds: a file, a link and a lesson opened
        // in the web browser screen.
        assertTrue(waitFor(() -> texts(root, R.id.textViewTitle).size() == 3));

        // Downloading a file first records it as seen and then opens it with `ACTION_VIEW`.
        click(inRow(root, "Cells worksheet", R.id.textViewDownload));
        assertTrue(waitFor(() -> backend.state().getAsJsonArray("spaceMaterialSeen").size() == 1
                && shadowOf(materials).peekNextStartedActivity() != null));
        // `getNextStartedActivity` removes the intent from the queue, so the checks that follow
        // see only later starts.
        Intent open = shadowOf(materials).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());

        click(inRow(root, "Cells reading", R.id.textViewDownload));
        // A link material opens its URI directly, with no download.
        assertEquals(android.net.Uri.parse("https://example.org/cells"), shadowOf(materials).getNextStartedActivity().getData());

        click(inRow(root, "Cells video", R.id.textViewDownload));
        // This material opens in `WebBrowserActivity`, which is handed a parcelable `LtiRequest`
        // and not a plain URL.
        WebBrowserActivity browser = next(materials, WebBrowserActivity.class);
        LtiRequest lti = browser.getIntent().getParcelableExtra("ltiRequest");
        assertEquals("https://mix.office.com/lti/cells", lti.action);
        // Opening each of the three kinds records it, which brings the seen list to 3.
        assertTrue(waitFor(() -> backend.state().getAsJsonArray("spaceMaterialSeen").size() == 3));
    }

    @Test
    public void anEmptyFileDownloadsAndOpens() throws Exception {
        // This edits the shared backend state in place, so the finally block below must restore it
        // for later tests.
        JsonObject file = find("spaceMaterials", "SM1").getAsJsonObject("file");
        String text = file.get("text").getAsString();
        // An empty text gives a zero-length file, and the test checks that such a file is still
        // downloaded and opened.
        file.addProperty("text", "");
        // Called before and after the change, so whatever `DataCleaner` clears cannot carry over
        // between this test and the others.
        com.jallerio.util.DataCleaner.clear();
        try {
            signedIn("omar@school.example");
            SpaceDetailsActivity activity = details(space("SP1", "Science Club", true));
            View res = tab(activity, SpacesResFragment.class);
            assertTrue(waitFor(() -> texts(res, R.id.textViewTitle).contains("Worksheets")));
            click(row(res, "Worksheets"));
            SpaceMaterialsActivity materials = next(activity, SpaceMaterialsActivity.class);
            assertTrue(waitFor(() -> texts(root(materials), R.id.textViewTitle).size() == 3));
            click(inRow(root(materials), "Cells worksheet", R.id.textViewDownload));
            assertTrue(waitFor(() -> shadowOf(materials).peekNextStartedActivity() != null));
            // Even with zero bytes, the file is opened with `ACTION_VIEW`.
            assertEquals(Intent.ACTION_VIEW, shadowOf(materials).getNextStartedActivity().getAction());
        } finally {
            // Restores the saved text even if an assertion above failed.
            file.addProperty("text", text);
            com.jallerio.util.DataCleaner.clear();
        }
    }
}
