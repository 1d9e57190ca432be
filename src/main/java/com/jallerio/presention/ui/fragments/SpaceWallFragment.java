/*
 * Shows the posts of one space in a RecyclerView and sends the user's post actions to a
 * PostsPresenter, which reports back through the PostsCallbacks methods. The posts list is filled
 * or changed in those callbacks, and PostsAdapter is then notified of the change. The
 * PostsListListener methods open other screens, dialogs or presenter requests for a single post.
 * selectedPosition links a delete choice to the later removal in onPostError. loadPost runs when
 * the view is created, on each resume and on pull-to-refresh.
 */
package com.jallerio.presention.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.PairActionListener;
import com.jallerio.domain.controllers.callbacks.PostsListListener;
import com.jallerio.domain.models.spaces.post.DeletePostBodyRequest;
import com.jallerio.domain.models.spaces.post.Post;
import com.jallerio.domain.models.spaces.post.PostsList;
import com.jallerio.domain.models.spaces.post.ReflectionRequest;
import com.jallerio.domain.models.spaces.post.UpdatePostBodyRequest;
import com.jallerio.presenter.albums.PostsContract;
import com.jallerio.presenter.albums.PostsPresenter;
import com.jallerio.chat.view.PostsCallbacks;
import com.jallerio.presention.ui.activities.NewPostActivity;
import com.jallerio.presention.ui.activities.PostCommentsActivity;
import com.jallerio.presention.ui.activities.SpaceMembersActivity;
import com.jallerio.presention.ui.adapters.PostsAdapter;
import com.jallerio.presention.ui.custom.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class SpaceWallFragment extends FileAttachmentFragment implements PostsCallbacks, PostsListListener {

    @BindView(R.id.spacesContainer)
    CoordinatorLayout containerView;
    @BindView(R.id.swipeContainerSpaces)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listPosts)
    RecyclerView recyclerView;
    private PostsAdapter postsAdapter;
    @BindView(R.id.textViewEmptySpaces)
    TextView tvEmpty;
    private PostsContract wallPresenter;
    private String spaceId;
    private boolean isMember;
    /**
     * List index i is shown at adapter position i + 1: onPostsRefreshed2 and onPostError both
     * notify the adapter with that offset.
     */
    private List<PostsList> posts;
    /**
     * The adapter position from the last onPostSelected call. onPostError removes list index
     * selectedPosition - 1, so the value must be at least 1.
     */
    private int selectedPosition;

    public SpaceWallFragment() {

    }

    /**
     * The keys must match the reads in onCreateView; the same names are used as extras when
     * PostCommentsActivity is started.
     */
    public static SpaceWallFragment newInstance(String spaceId, boolean isMember) {
        SpaceWallFragment fragment = new SpaceWallFragment();
        Bundle args = new Bundle();
        args.putString("SPACE_ID_KEY", spaceId);
        args.putBoolean("SPACE_IS_MEMBER", isMember);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getSnackbarView() {
        return containerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_spaces_wall, container, false);
        ButterKnife.bind(this, view);
        // The fragment is passed in both callback roles; setPresenter and setAdapter give the same
        // objects to the FileAttachmentFragment base.
        wallPresenter = new PostsPresenter(this, getContext(), this);
        setPresenter(wallPresenter);
        spaceId = getArguments().getString("SPACE_ID_KEY");
        isMember = getArguments().getBoolean("SPACE_IS_MEMBER");

        refreshLayout.setColorSchemeResources(R.color.refreshColor1,
                R.color.refreshColor2,
                R.color.refreshColor3,
                R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                wallPresenter.loadPost(spaceId);
            }
        });

        // The list must exist before the adapter is built with it and before loadPost can deliver
        // results into it.
        posts = new ArrayList<>();

        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        postsAdapter = new PostsAdapter(posts, isMember, this, this, getContext());
        setAdapter(postsAdapter);
        recyclerView.setAdapter(postsAdapter);
        wallPresenter.loadPost(spaceId);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    void onItemUpdated(int pos) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this runs right after the load in onCreateView, so loadPost is called
        // twice; later resumes, such as returning from a started activity, reload the wall.
        wallPresenter.loadPost(spaceId);
    }

    @Override
    public void onPostSelected(final PostsList post, int position) {
        // Stored for onPostError, which removes the post at this position.
        selectedPosition = position;
        confirmDeletePost(post);
    }

    /**
     * Sends a reflection for the post carrying its current reflection state. The "1" type argument
     * is also used by onPostsCleared. A post without reflection data sends nothing.
     */
    @Override
    public void onPostsLoaded(PostsList post) {
        if (post.getReflection() == null) {
            return;
        }
        wallPresenter.sendReflection(new ReflectionRequest(post.getId(),
                "1",
                post.getReflection().getReflectionState()));
    }

    /**
     * The post must carry reflection data, because getReflection() is used here without a null
     * check.
     */
    @Override
    public void onPostsCleared(PostsList post) {
        wallPresenter.sendReflection(new ReflectionRequest(post.getId(),
                "1",
                post.getReflection().getReflectionState()));
    }

    @Override
    public void onPostsLoaded2(PostsList spacePost) {
        // The post it receives is not used; the whole wall is reloaded.
        wallPresenter.loadPost(spaceId);
    }

    @Override
    public void onPostAdded(Post post) {
        // Replaces the whole list with the presenter's result, then shows the empty label when
        // nothing came back.
        posts.clear();
        posts.addAll(post.getPostsList());
        postsAdapter.notifyDataSetChanged();

        if (posts.isEmpty()) {
            tvEmpty.setText(R.string.label_empty_posts);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPostsRefreshed2(PostsList post) {
        // The new post goes to list index 0, which the adapter shows at position 1; the list is
        // then not empty, so the else branch hides the empty label.
        posts.add(0, post);
        postsAdapter.notifyItemInserted(1);

        if (posts.isEmpty()) {
            tvEmpty.setText(R.string.label_empty_posts);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSnackbar(String error, View.OnClickListener onClickListener) {
        showSnackbarWithRetry(error, onClickListener);
    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onCommentsEmpty() {

    }

    @Override
    public void hideProgress() {
        showLoginDialog(getActivity());
    }

    @Override
    public void onSearchQuery(String query) {
        // The query text is not used; the method only opens the new-post screen for this space.
        Intent intent = new Intent(getActivity(), NewPostActivity.class);
        intent.putExtra("SPACE_ID_KEY", spaceId);
        startActivity(intent);
    }

    @Override
    public void onEmpty() {
        // This callback alone stops the refresh spinner, since hideProgress opens the login dialog
        // instead.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPostError(ResponseBody error) {
        // Removes the post picked in onPostSelected: with selectedPosition 3, list index 2 is
        // removed and adapter position 3 is notified.
        posts.remove(selectedPosition - 1);
        postsAdapter.notifyItemRemoved(selectedPosition);

        if (posts.isEmpty()) {
            tvEmpty.setText(R.string.label_empty_posts);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPostsUpdated(PostsList post) {
        Intent intent = new Intent(getContext(), PostCommentsActivity.class);
        intent.putExtra("SPACE_ID_KEY", spaceId);
        intent.putExtra("SPACE_IS_MEMBER", isMember);
        intent.putExtra("POST_ID_KEY", post.getId());
        // The PostsList itself goes in as an extra, which requires it to be Parcelable or
        // Serializable; the id is also sent on its own under POST_ID_KEY.
        intent.putExtra("POST", post);
        startActivity(intent);
    }

    @Override
    public void onPostMoved(PostsList post, int to) {
        // Only the body and id are taken from the post, and the target position is not used.
        showEditPostDialog(new UpdatePostBodyRequest(post.getBody(), post.getId(), false, null));
    }

    @Override
    public void onPostsRefreshed(PostsList post) {
        Intent intent = new Intent(getActivity(), SpaceMembersActivity.class);
        intent.putExtra("POST_ID_KEY", post.getId());
        // REF_TYPE_ID_KEY 1 goes with the useful count, while onPostsError sends 2 with the
        // extremely-useful count; both use TYPE_KEY 1.
        intent.putExtra("REF_TYPE_ID_KEY", 1);
        try {
            intent.putExtra("USERS_COUNT_KEY", post.getReflection().getReflectionsCount().getUseful());
        } catch (Exception e) {
            // reflection counts may be missing; the count extra is then left out
        }
        intent.putExtra("TYPE_KEY", 1);
        startActivity(intent);
    }

    @Override
    public void onPostsError(PostsList post) {
        Intent intent = new Intent(getActivity(), SpaceMembersActivity.class);
        intent.putExtra("POST_ID_KEY", post.getId());
        intent.putExtra("REF_TYPE_ID_KEY", 2);
        try {
            intent.putExtra("USERS_COUNT_KEY", post.getReflection().getReflectionsCount().getExtremelyUseful());
        } catch (Exception e) {
            // reflection counts may be missing; the count extra is then left out
        }
        intent.putExtra("TYPE_KEY", 1);
        startActivity(intent);
    }

    public void confirmDeletePost(final PostsList post) {
        new ConfirmDialog(getContext(),
                R.string.action_class_delete,
                R.string.msg_confirm_delete_post, R.string.ok, R.string.cancel,
                new PairActionListener() {
                    @Override
                    public void onFirstAction() {

                    }

                    @Override
                    public void onSecondAction() {
                        // Only the dialog's second action deletes; the first leaves the post in
                        // place.
                        wallPresenter.deletePost(new DeletePostBodyRequest(post.getId()));
                    }
                }).show();
    }

    private void showEditPostDialog(final UpdatePostBodyRequest postBodyRequest) {
        final Dialog dialog = new Dialog(getContext());
        // The dialog can't be cancelled, so it closes only through the update button, the cancel
        // button or the confirmation behind cancel.
        dialog.setCancelable(false);
        dialog.setTitle(R.string.dialog_title_edit);
        View view = getLayoutInflater().inflate(R.layout.dialog_update, null);
        dialog.setContentView(view);

        final TextView updateButton = view.findViewById(R.id.update);
        TextView cancelButton = view.findViewById(R.id.cancel);
        final EditText editText = view.findViewById(R.id.editText);

        // Update is enabled only when the text is not empty and differs from the stored body,
        // converted from HTML the same way as the prefilled text, so undoing an edit disables it
        // again.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String savedText = postBodyRequest.getBody();
                if (postBodyRequest.getBody().contains("<p>"))
                    savedText = htmlToText(postBodyRequest.getBody());
                updateButton.setEnabled(!editable.toString().isEmpty()
                        && !editable.toString().equals(savedText));
            }
        });

        // A body that contains "<p>" is shown as plain text, and any other body is shown as it is.
        // The watcher is attached first, so this setText runs it once and leaves update disabled,
        // because the text equals the stored body.
        String postText = postBodyRequest.getBody();
        if (postBodyRequest.getBody().contains("<p>"))
            postText = htmlToText(postBodyRequest.getBody());
        editText.setText(postText);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden while the dialog still holds the focused view that
                // hideKeyboard needs.
                hideKeyboard(dialog);
                dialog.dismiss();

                // The request body is overwritten with the editor's plain text before it is sent.
                postBodyRequest.setBody(editText.getText().toString());
                wallPresenter.updatePost(postBodyRequest);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(dialog);
                // An enabled update button means there are unsaved changes, and only then is the
                // user asked to confirm before the dialog closes.
                if (updateButton.isEnabled()) {
                    confirmCancelUpdate(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    private void confirmCancelUpdate(final Dialog update) {
        new ConfirmDialog(getActivity(),
                R.string.cancel,
                R.string.msg_confirm_cancel_update, R.string.ok, R.string.cancel,
                new PairActionListener() {
                    @Override
                    public void onFirstAction() {

                    }

                    @Override
                    public void onSecondAction() {
                        // Only the second action closes the edit dialog; otherwise it stays open
                        // and keeps the edits.
                        update.dismiss();
                    }
                }).show();
    }

    private void hideKeyboard(Dialog dialog) {
        View view = dialog.getCurrentFocus();
        // With no focused view in the dialog there is no window token to use, so nothing is
        // hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private String htmlToText(String string) {
        Spanned text;
        // API 24 and later use the overload with flags in legacy mode, and older versions use the
        // one-argument form. String.valueOf drops the spans and keeps only the text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(string);
        }
        return String.valueOf(text);
    }
}
