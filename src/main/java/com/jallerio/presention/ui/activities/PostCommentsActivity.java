/*
 * Shows one post's comments as a paged list and lets a space member add, edit, delete and report
 * comments, and edit or delete the post. onCreate reads the post id, space id, membership flag and
 * post object from the launching Intent and creates two presenters: one for comments and
 * reflections, one for post changes. It passes itself to both presenters and to the adapter as
 * listener. Its callbacks then rewrite the comments list handed to the adapter and call
 * notifyDataSetChanged. Scrolling asks for further pages until a short page or the stored total
 * ends paging.
 */
package com.jallerio.presention.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.PairActionListener;
import com.jallerio.domain.controllers.callbacks.PostCommentActionListener;
import com.jallerio.domain.controllers.callbacks.PostsListListener;
import com.jallerio.domain.models.spaces.post.AddCommentBodyRequest;
import com.jallerio.domain.models.spaces.post.Comment;
import com.jallerio.domain.models.spaces.post.DeleteCommentBodyRequest;
import com.jallerio.domain.models.spaces.post.DeletePostBodyRequest;
import com.jallerio.domain.models.spaces.post.Post;
import com.jallerio.domain.models.spaces.post.PostComments;
import com.jallerio.domain.models.spaces.post.PostsList;
import com.jallerio.domain.models.spaces.post.ReflectionRequest;
import com.jallerio.domain.models.spaces.post.UpdateCommentBodyRequest;
import com.jallerio.domain.models.spaces.post.UpdatePostBodyRequest;
import com.jallerio.presenter.albums.PostCommentsContract;
import com.jallerio.presenter.albums.PostCommentsPresenter;
import com.jallerio.presenter.albums.PostsContract;
import com.jallerio.presenter.albums.PostsPresenter;
import com.jallerio.chat.view.CommentsCallbacks;
import com.jallerio.chat.view.PostsCallbacks;
import com.jallerio.presention.ui.adapters.CommentsAdapter;
import com.jallerio.presention.ui.custom.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Implements four listener interfaces so one activity instance can serve both presenters and the
 * adapter; several of the callbacks have empty bodies.
 */
public class PostCommentsActivity extends AttachmentActivity implements CommentsCallbacks,
        PostsCallbacks,
        PostCommentActionListener,
        PostsListListener {


    @BindView(R.id.commentsContainer)
    CoordinatorLayout containerView;

    @BindView(R.id.swipeContainerSpaces)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.listComments)
    RecyclerView recyclerView;

    @BindView(R.id.textViewEmptySpaces)
    TextView tvEmpty;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.comment_edittext)
    EditText etComment;

    @BindView(R.id.comment_button)
    Button btnComment;

    private PostCommentsContract commentsPresenter;
    private PostsContract postPresenter;

    private String spaceId;
    private String postId;
    /**
     * Last Comment page received; the scroll listener compares its getCommentsCounts total with
     * the loaded list size to stop paging.
     */
    private Comment selectedComment;

    /**
     * Set by a long press and read by onCommentError, which removes index commentPosition - 1, so
     * position 3 removes comments.get(2); a position of 0, or one past the list, makes that
     * removal throw IndexOutOfBoundsException.
     */
    private int commentPosition;
    /**
     * Set when a page comes back null or shorter than pageSize; only reloadComments clears it
     * again.
     */
    private boolean allCommentsLoaded;
    private boolean isSpaceMember;

    /**
     * List given to the adapter at construction; callbacks change it in place with add, clear,
     * addAll and remove, then notify the adapter.
     */
    private List<PostComments> comments;
    private CommentsAdapter adapter2;

    /**
     * Sent as the page size and compared with each returned page: a page of fewer than 10 items
     * marks the end.
     */
    int pageSize = 10;
    /**
     * Starts at 1 and reloadComments resets it to 1; loadNextPage increments before requesting, so
     * the first scroll-triggered request asks for page 2.
     */
    private int currentPage = 1;
    /**
     * Comes from the "POST" extra; onCommentsRefreshed and onCommentError call setNumberOfComments
     * on it, so that extra has to be present.
     */
    private PostsList post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_comments);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        commentsPresenter = new PostCommentsPresenter(PostCommentsActivity.this, this);
        postPresenter = new PostsPresenter(PostCommentsActivity.this, this, this);
        // Hands the post presenter to the base class.
        setPresenter(postPresenter);

        postId = getIntent().getStringExtra("POST_ID_KEY");
        spaceId = getIntent().getStringExtra("SPACE_ID_KEY");
        isSpaceMember = getIntent().getBooleanExtra("SPACE_IS_MEMBER", false);

        // Non-members get no input field or send button, so sendComment is never reached from this
        // screen for them.
        if (!isSpaceMember) {
            etComment.setVisibility(View.GONE);
            btnComment.setVisibility(View.GONE);
        }

        post = getIntent().getParcelableExtra("POST");

        // Starts as an empty Comment so the scroll listener can call its getters before the first
        // page arrives.
        selectedComment = new Comment();

        refreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3,
                R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh restarts from page 1 and re-enables paging.
                reloadComments(1);
            }
        });

        comments = new ArrayList<>();

        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        // The same membership flag and post go to the adapter, and this activity fills all four
        // listener arguments.
        adapter2 = new CommentsAdapter(comments, post, isSpaceMember, this, this, this, this);
        setAdapter(adapter2);
        recyclerView.setAdapter(adapter2);
        recyclerView.addOnScrollListener(scrollListener);

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled for any non-empty text, so a single space " " still
                // enables it; clearing the field after sending disables it again through this
                // watcher.
                btnComment.setEnabled(!editable.toString().isEmpty());
            }
        });

        // First load when the screen opens.
        reloadComments(1);
    }

    /**
     * Resets the paging state before asking for a page: currentPage always becomes 1 whatever page
     * is passed, and every caller passes 1. The list itself is not cleared here; it is replaced
     * when the page arrives in onCommentAdded.
     */
    private void reloadComments(int page) {
        currentPage = 1;
        allCommentsLoaded = false;
        commentsPresenter.loadPostComments(postId,
                String.valueOf(pageSize), String.valueOf(page));
    }

    /**
     * Fires on any scroll movement, with no check of the last visible position, so every small
     * scroll can ask for a page while the guards below allow it.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (allCommentsLoaded) {
                return;
            }

            // While the refresh indicator shows, a request is treated as running and no further
            // page is asked for; this is the only guard against repeat requests.
            if ((refreshLayout.isRefreshing())) {
                return;
            }

            // Stops when no page has been stored yet or all comments are in: with a total of 20
            // and 20 loaded, 20 >= 20 returns.
            if ((selectedComment == null) || (selectedComment.getPostComments() == null) || (comments.size() >= selectedComment.getCommentsCounts())) {
                return;
            }

            loadNextPage();
        }
    };

    /**
     * Moves to the next page number, then requests it through loadCommentReplies with the post id,
     * the page size and the new page.
     */
    private void loadNextPage() {
        currentPage++;
        commentsPresenter.loadCommentReplies(postId, String.valueOf(pageSize), String.valueOf(currentPage));
    }

    @Override
    void showErrorMessage(final int messageId) {
    }

    /**
     * Sends a reflection for the comment with its current reflection state and type code "2", the
     * same code onCommentDeleted uses; post reflections below use "1".
     */
    @Override
    public void onCommentReported(PostComments comment) {
        commentsPresenter.sendReflection(new ReflectionRequest(comment.getCommentId(),
                "2", comment.getReflection().getReflectionState()));
    }

    /**
     * Shows the dialog from showAuthDialog rather than touching the refresh indicator; the
     * indicator is cleared only in onEmpty.
     */
    @Override
    public void hideProgress() {
        showAuthDialog(this);
    }

    @Override
    public void onCommentsLoaded(PostComments postComments) {
        // After a comment is updated, the whole list is reloaded from page 1 instead of changing
        // the item locally.
        reloadComments(1);
    }

    @Override
    public void showProgress() {
        // Besides the spinner, this also pauses scroll paging through the isRefreshing check.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onEmpty() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Appends one comment at the end, then sets the post's comment count to the loaded list size,
     * not a server total: with 10 of 25 loaded, adding one sets 11. The empty-label branch can
     * only hide the label, since the list has just grown.
     */
    @Override
    public void onCommentsRefreshed(PostComments comment) {
        comments.add(comments.size(), comment);

        post.setNumberOfComments(comments.size());
        adapter2.notifyDataSetChanged();
        recyclerView.smoothScrollToPosition(adapter2.getItemCount());

        tvEmpty.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        if (comments.isEmpty()) {
            tvEmpty.setText(R.string.label_empty_comments);
        }
    }

    @Override
    public void onCommentsEmpty() {

    }

    /**
     * Replaces the whole list with this page and stores it for the paging total. A page of 7 is
     * under 10 and ends paging; a full page of 10 leaves paging open, and the size-versus-total
     * check then stops it once everything is loaded.
     */
    @Override
    public void onCommentAdded(Comment comment) {
        comments.clear();
        selectedComment = comment;
        if ((comment.getPostComments() == null) || (comment.getPostComments().size() < pageSize)) {
            allCommentsLoaded = true;
        }

        if (comment.getPostComments() != null) {
            comments.addAll(comment.getPostComments());
        }

        adapter2.notifyDataSetChanged();
        tvEmpty.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        if (comments.isEmpty()) {
            tvEmpty.setText(R.string.label_empty_comments);
        }
    }


    /**
     * Rolls back the item at the long-pressed position and recounts, so it relies on
     * onCommentLongPressed having run first.
     */
    @Override
    public void onCommentError(ResponseBody errorResponse) {
        comments.remove(commentPosition - 1);

        post.setNumberOfComments(comments.size());
        adapter2.notifyDataSetChanged();
        tvEmpty.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        if (comments.isEmpty()) {
            tvEmpty.setText(R.string.label_empty_comments);
        }
    }

    @Override
    public void onCommentLongPressed(PostComments comment, int position) {
        // Remembered for onCommentError before the confirmation dialog opens.
        commentPosition = position;
        confirmDeleteComment(comment);
    }


    @Override
    public void onCommentEdited(PostComments comment, int position) {
        // Builds the update request from the current body and id plus space id, post id and the
        // constant 5 also used in the add and delete requests; position is not used.
        showEditCommentDialog(new UpdateCommentBodyRequest(comment.getBody(), comment.getCommentId(),
                spaceId, 5, postId));
    }


    @Override
    public void onCommentDeleted(PostComments comment) {
        // Same reflection request as onCommentReported.
        commentsPresenter.sendReflection(new ReflectionRequest(comment.getCommentId(),
                "2", comment.getReflection().getReflectionState()));
    }

    @Override
    public void onPostsLoaded(PostsList postsList) {
        // Sends a post reflection with type code "1" and the post's current reflection state;
        // onPostsCleared does the same.
        commentsPresenter.sendReflection(new ReflectionRequest(postsList.getId(),
                "1", postsList.getReflection().getReflectionState()));
    }

    /**
     * Opens SpaceMembersActivity for this post with reference type 1 and the useful count. If
     * getting the count throws for any reason, such as a null reflection, the exception is
     * swallowed and USERS_COUNT_KEY is left out.
     */
    @Override
    public void onPostsRefreshed(PostsList postsList) {
        final Intent intent = new Intent(this, SpaceMembersActivity.class);
        intent.putExtra("POST_ID_KEY", postsList.getId());
        intent.putExtra("REF_TYPE_ID_KEY", 1);

        try {
            intent.putExtra("USERS_COUNT_KEY",
                    postsList.getReflection().getReflectionsCount().getUseful());
        } catch (Exception e) {
            // let ignore it
        }

        intent.putExtra("TYPE_KEY", 1);

        startActivity(intent);
    }

    @Override
    public void onPostAdded(Post post) {

    }

    @Override
    public void onPostsRefreshed2(PostsList postsList) {

    }

    @Override
    public void onPostsUpdated(PostsList postsList) {

    }

    /**
     * Swaps in the new post both here and in the adapter, so later count updates go to the new
     * object.
     */
    @Override
    public void onPostsLoaded2(PostsList postsList) {
        post = postsList;
        adapter2.setPost(postsList);
        adapter2.notifyDataSetChanged();

    }

    /**
     * Unlike onCommentAdded this appends the page without clearing, using the same short-page rule
     * to end paging.
     */
    @Override
    public void onCommentDeleted(Comment comment) {
        selectedComment = comment;
        if ((comment.getPostComments() == null) || (comment.getPostComments().size() < pageSize)) {
            allCommentsLoaded = true;
        }

        if (comment.getPostComments() != null) {
            comments.addAll(comment.getPostComments());
        }

        adapter2.notifyDataSetChanged();
    }

    @Override
    public void onPostSelected(PostsList post, int position) {
        confirmDeletePost(post);
    }

    @Override
    public void onPostMoved(PostsList post, int id) {
        showEditPostDialog(new UpdatePostBodyRequest(post.getBody(), post.getId(),
                false, null));
    }

    /**
     * Same as onPostsRefreshed but with reference type 2 and the extremely-useful count.
     */
    @Override
    public void onPostsError(PostsList postsList) {
        final Intent intent = new Intent(this, SpaceMembersActivity.class);
        intent.putExtra("POST_ID_KEY", postsList.getId());
        intent.putExtra("REF_TYPE_ID_KEY", 2);

        try {
            intent.putExtra("USERS_COUNT_KEY",
                    postsList.getReflection().getReflectionsCount().getExtremelyUseful());
        } catch (Exception e) {
            // let ignore it
        }

        intent.putExtra("TYPE_KEY", 1);

        startActivity(intent);
    }

    @Override
    public void onPostsCleared(PostsList postsList) {
        commentsPresenter.sendReflection(new ReflectionRequest(postsList.getId(),
                "1", postsList.getReflection().getReflectionState()));
    }

    @Override
    public void onPostError(ResponseBody errorResponse) {

    }

    @Override
    public void onSearchQuery(String query) {

    }

    @Override
    public void showSnackbar(final String s, final View.OnClickListener listener) {
        showRetrySnackbar(s, listener);
    }

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }

    /**
     * Only sends the request; the list is not changed here, and the new comment shows up only when
     * a callback adds it.
     */
    public void sendComment(String comment) {
        hideKeyboard();
        commentsPresenter.addComment(new AddCommentBodyRequest(comment,
                spaceId,
                5,
                postId));
    }

    @OnClick(R.id.comment_button)
    void onCLickComment() {
        sendComment(etComment.getText().toString());
        // Clearing runs the text watcher with empty text, which disables the send button.
        etComment.setText(null);
    }

    /**
     * Deletion runs only from onSecondAction; onFirstAction does nothing, and the list is not
     * changed locally.
     */
    public void confirmDeleteComment(final PostComments comment) {
        new ConfirmDialog(this,
                R.string.action_class_delete,
                R.string.msg_confirm_delete_comment,
                R.string.ok,
                R.string.cancel,
                new PairActionListener() {
                    @Override
                    public void onFirstAction() {
                    }

                    @Override
                    public void onSecondAction() {
                        commentsPresenter.deleteComment(new DeleteCommentBodyRequest(comment.getCommentId(),
                                spaceId, 5));
                    }
                }).show();
    }

    /**
     * Same confirm pattern as confirmDeleteComment, but it deletes the post through the post
     * presenter.
     */
    public void confirmDeletePost(final PostsList post) {
        new ConfirmDialog(this,
                R.string.action_class_delete,
                R.string.msg_confirm_delete_post,
                R.string.ok,
                R.string.cancel,
                new PairActionListener() {
                    @Override
                    public void onFirstAction() {
                    }

                    @Override
                    public void onSecondAction() {

                        postPresenter.deletePost(new DeletePostBodyRequest(post.getId()));

                    }
                }).show();
    }

    /**
     * Opens a non-cancelable edit dialog for the post body. The field shows the body with HTML
     * removed, so on submit the plain text, not the original markup, becomes the new body. Cancel
     * closes without asking.
     */
    private void showEditPostDialog(final UpdatePostBodyRequest post) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setTitle(R.string.dialog_title_edit);

        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_update, null);
        dialog.setContentView(dialogView);

        final TextView update = (TextView) dialogView.findViewById(R.id.update);
        final TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);

        final EditText editText = (EditText) dialogView.findViewById(R.id.editText);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Compares against the stripped body because that is what the field shows;
                // comparing raw HTML would keep Update enabled for unchanged text.
                update.setEnabled(!editable.toString().isEmpty() && !editable.toString()
                    .equals(stripHtml(post.getBody())));
            }
        });

        // Set after the watcher is added, so the watcher sees text equal to the original and
        // starts Update disabled.
        editText.setText(stripHtml(post.getBody()));

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideKeyboard();
                dialog.dismiss();

                // Writes into the request object passed in, then hands that same object to the
                // presenter.
                post.setBody(editText.getText().toString());

                postPresenter.updatePost(post);

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same dialog as showEditPostDialog, but for comment bodies, which are shown and compared
     * without HTML stripping. Cancel asks for confirmation when there are unsaved changes.
     */
    private void showEditCommentDialog(final UpdateCommentBodyRequest comment) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setTitle(R.string.dialog_title_edit);

        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_update, null);
        dialog.setContentView(dialogView);

        final TextView update = (TextView) dialogView.findViewById(R.id.update);
        final TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);

        final EditText editText = (EditText) dialogView.findViewById(R.id.editText);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                update.setEnabled(!editable.toString().isEmpty()
                        && !editable.toString().equals(comment.getBody()));
            }
        });
        // Added after the watcher so Update starts disabled for the unchanged body.
        editText.setText(comment.getBody());

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideDialogKeyboard(dialog);
                dialog.dismiss();

                comment.setBody(editText.getText().toString());

                commentsPresenter.updateComment(comment);

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideDialogKeyboard(dialog);
                // Update is enabled only for changed, non-empty text, so only then is confirmation
                // asked; if the user has cleared the field, Cancel closes at once.
                if (update.isEnabled()) {
                    confirmCancelEdit(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Closes the edit dialog only from onSecondAction; otherwise the edit dialog stays open with
     * its text.
     */
    private void confirmCancelEdit(final Dialog dialog) {
        new ConfirmDialog(this,
                R.string.cancel,
                R.string.msg_confirm_cancel_update,
                R.string.ok,
                R.string.cancel,
                new PairActionListener() {
                    @Override
                    public void onFirstAction() {
                    }

                    @Override
                    public void onSecondAction() {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        commentsPresenter.onDestroy();
    }

    private void hideDialogKeyboard(Dialog dialog) {
        // Uses the dialog's focused view because the dialog has its own window; if nothing has
        // focus, the keyboard is left as is.
        View view = dialog.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private String stripHtml(final String html) {
        // Uses the mode-taking overload on API 24 and later and the older one below it;
        // String.valueOf keeps only the text, so "<b>Hi</b>" becomes "Hi".
        return String.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(html));
    }

    /**
     * No fields are saved, so after recreation onCreate rebuilds everything from the Intent and
     * reloads page 1.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
