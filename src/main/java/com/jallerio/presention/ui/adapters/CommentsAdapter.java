/*
 * Feeds a RecyclerView one post followed by its comments. Position 0 is bound from the post field
 * using item_post (view type 1), and every later position p shows comments.get(p - 1) using
 * item_comment (view type 2). Both kinds of row share one ViewHolder, so each bind branch touches
 * only the views of its own layout. A tap on a reaction first changes the post or comment model in
 * place through the toggle methods, then rebinds counts and colours on the same holder, and only
 * then reports the item to postEventHandler or actionListener. Download progress and download
 * state always belong to the post row.
 */
package com.jallerio.presention.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.IndexListener;
import com.jallerio.domain.controllers.callbacks.ItemClickListener;
import com.jallerio.domain.controllers.callbacks.PostCommentActionListener;
import com.jallerio.domain.controllers.callbacks.PostsListListener;
import com.jallerio.domain.models.spaces.post.PostComments;
import com.jallerio.domain.models.spaces.post.PostsList;
import com.jallerio.domain.models.spaces.post.Reflection;
import com.jallerio.domain.models.spaces.post.ReflectionsCount;
import com.jallerio.presention.ui.custom.ItemPopupMenu;
import com.jallerio.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CommentsAdapter extends DownloadAdapter<CommentsAdapter.ViewHolder> {

    /**
     * Receives the comment rows' reaction taps and menu choices; it is called only after the
     * comment model has been updated.
     */
    private PostCommentActionListener actionListener;
    /**
     * Receives every event from the post row: count taps, reaction taps and menu choices.
     */
    private PostsListListener postEventHandler;

    /**
     * Backs rows 1 to size(), offset by one because row 0 is the post.
     */
    private List<PostComments> comments;
    /**
     * Shown in row 0 and also the only target of setDownloadProgress; replaced through setPost.
     */
    private PostsList post;
    /**
     * When false, the post's action row is hidden, comment menus are GONE and comment reaction
     * icons get no click listeners.
     */
    private boolean showActions;

    private Context context;

    /**
     * The list is stored as given, not copied, so changes the caller makes to it appear on the
     * next rebind. The caller must still notify the adapter for that rebind to happen.
     */
    public CommentsAdapter(List<PostComments> comments, PostsList post, boolean showActions, ItemClickListener listener,
                           PostCommentActionListener actionListener, PostsListListener postEventHandler, Context context)
    {
        // The item click listener goes to DownloadAdapter; this class never uses it directly.
        super(listener);

        this.comments = comments;
        this.actionListener = actionListener;
        this.postEventHandler = postEventHandler;
        this.context = context;
        this.post = post;
        this.showActions = showActions;
    }

    /**
     * Ignores position and always writes to the post, because bindDownloadState is called only for
     * row 0. For example, progress 40 reported for any position sets post.downloadProgress to 40.
     * The row's views are not refreshed here.
     */
    @Override
    void setDownloadProgress(int position, int downloadProgress)
    {
        post.downloadProgress = downloadProgress;
    }

    /**
     * With an empty comment list this returns 1, so the post row is still shown.
     */
    @Override
    public int getItemCount() {
        // The first row is the post itself, followed by its comments.
        return comments.size() + 1;
    }

    /**
     * The numbers 1 and 2 are the contract shared with onCreateViewHolder, which picks the layout,
     * and onBindViewHolder, which picks the branch.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Opening markup for the post body; the closing tags are added when the WebView loads it.
        // The dir="auto" attribute lets the body's own text decide left-to-right or right-to-left
        // layout.
        String jsVersion = "<html dir=\"auto\" lang=\"\"><body>";

        if (holder.getItemViewType() == 1) {
            // The params are fetched before the optional ALIGN_PARENT_END rule and set back on the
            // label further down, which is what makes the rule take effect. The cast assumes the
            // label sits in a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.editableLabel.getLayoutParams();

            // With actions hidden, the action row is removed and the edited label is pinned to the
            // parent's end edge.
            if (!showActions) {
                holder.actionslayout.setVisibility(View.GONE);
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
            }
            // The same fallback drawable is used while loading and when loading fails; dontAnimate
            // turns off Glide's transition.
            Glide.with(context).load(post.getUserProfilePictureUrl())
                    .placeholder(R.drawable.empty_person)
                    .error(R.drawable.empty_person)
                    .dontAnimate()
                    .into(holder.postImage);
            holder.postName.setText(post.getUserFullName());
            holder.postDate.setText(AppUtils.formatRelativeDate(context, post.getPostDate()));
            // JavaScript is switched off before any content is loaded.
            holder.wvPost.getSettings().setJavaScriptEnabled(false);

            holder.editableLabel.setVisibility(post.getIsEdited() ? View.VISIBLE : View.GONE);
            holder.editableLabel.setLayoutParams(params);

            // Posting to the WebView's queue defers the load until after this bind pass, on the UI
            // thread. Newlines become </br> because HTML would otherwise fold them into spaces.
            // For example, a body of "a\nb" loads as the prefix, then "a</br>b", then
            // "</body></html>".
            holder.wvPost.post(new Runnable() {
                @Override
                public void run() {
                    holder.wvPost.loadDataWithBaseURL("fake",jsVersion+  post.getBody().replaceAll("\n", "</br>") +"</body></html>", "text/html; charset=UTF-8","UTF-8", "");
                }
            });

            // Shows the count in the default locale's digits, and hides the view when there are no
            // comments.
            holder.tvCommentCount.setText(String.format(Locale.getDefault(), "%d", post.getNumberOfComments()));
            holder.tvCommentCount.setVisibility(
                    post.getNumberOfComments() > 0 ? View.VISIBLE : View.GONE);
            holder.tvCommentPost.setVisibility(View.GONE);
            bindDownloadState(holder, post);

            // This check runs after bindDownloadState, so it can only hide the label, never show
            // it. A visible label is hidden when the post has no file URI.
            if(holder.tvAttachment.getVisibility() == View.VISIBLE)
            {
                holder.tvAttachment.setVisibility(post.getPostFileUri() == null ? View.GONE : View.VISIBLE);
            }

            bindPostCounts(post, holder);
            updatePostReactionColors(holder, post);

            // Tapping the comment count reports the post through onPostsUpdated and changes
            // nothing locally.
            holder.tvCommentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postEventHandler.onPostsUpdated(post);
                }
            });

            // Tapping the useful count reports through onPostsRefreshed.
            holder.tvUsefulCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postEventHandler.onPostsRefreshed(post);
                }
            });

            // The text and the icon do the same thing: toggle reaction 1, redraw counts and
            // colours, then call onPostsCleared. Because the model changes first, the listener
            // sees the new state.
            holder.tvUseful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePostReaction(post, 1);
                    bindPostCounts(post, holder);
                    updatePostReactionColors(holder, post);
                    postEventHandler.onPostsCleared(post);
                }
            });

            holder.imgUseful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePostReaction(post, 1);
                    bindPostCounts(post, holder);
                    updatePostReactionColors(holder, post);
                    postEventHandler.onPostsCleared(post);
                }
            });

            // Tapping the extremely-useful count reports through onPostsError.
            holder.tvExtremelyUsefulCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postEventHandler.onPostsError(post);
                }
            });

            // The text and the icon both toggle reaction 2, redraw, then call onPostsLoaded.
            holder.tvExtremelyUseful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePostReaction(post, 2);
                    bindPostCounts(post, holder);
                    updatePostReactionColors(holder, post);
                    postEventHandler.onPostsLoaded(post);
                }
            });

            holder.imgExtremelyUseful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePostReaction(post, 2);
                    bindPostCounts(post, holder);
                    updatePostReactionColors(holder, post);
                    postEventHandler.onPostsLoaded(post);
                }
            });

            // INVISIBLE keeps the menu's space in the layout. The click listener below is still
            // attached.
            holder.ivMenu.setVisibility(View.INVISIBLE);

            holder.ivMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The numbers 1 and 2 given to each ActionItem are what onIndexChanged
                    // receives, and the switch maps them to handler calls.
                    ArrayList<ActionItem> items = new ArrayList<>();
                    items.add(new ActionItem(context.getString(R.string.action_class_edit), 1));
                    items.add(new ActionItem(context.getString(R.string.action_class_delete), 2));

                    new ItemPopupMenu(context, view, items, new IndexListener() {
                        @Override
                        public void onIndexChanged(int action) {
                            switch (action) {
                                case 1:
                                    // The adapter position is read when the menu item is chosen,
                                    // not when the row was bound. RecyclerView returns NO_POSITION
                                    // (-1) if the row is being removed at that moment.
                                    postEventHandler.onPostMoved(post, holder.getAdapterPosition());
                                    break;
                                case 2:
                                        postEventHandler.onPostSelected(post, holder.getAdapterPosition());
                                    break;
                            }
                        }
                    });
                }
            });
        }
        else {
            // The comment is stored on the holder so that click listeners read holder.comment at
            // tap time. After recycling, that is whichever comment the row shows at that moment.
            PostComments comment = holder.comment = comments.get(position - 1);

            // With actions allowed, only the owner's comments show the menu. Other rows keep its
            // space as INVISIBLE.
            if (!showActions) {
                holder.ivMenu.setVisibility(View.GONE);
            }
            else {
                holder.ivMenu.setVisibility(comment.getIsOwner() ? View.VISIBLE : View.INVISIBLE);
            }

            // For a null URL, any pending Glide request is cleared and the image is emptied, so a
            // recycled row does not keep showing the previous comment's avatar.
            if(holder.comment.getUserProfilePictureUrl() != null){
                Glide.with(context).load(holder.comment.getUserProfilePictureUrl()).into(holder.commentImage);
            }
            else {
                Glide.with(context).clear(holder.commentImage);
                holder.commentImage.setImageDrawable(null);
            }
            holder.commentName.setText(holder.comment.getUserFullName());
            holder.commentDate.setText(AppUtils.formatRelativeDate(context, holder.comment.getCommentDate()));
            holder.tvCommentBody.setText(holder.comment.getBody());
            bindCommentCounts(holder.comment, holder);
            updateCommentReactionColors(holder, holder.comment);

            if(showActions) {
                // Toggles reaction 1 on the comment, redraws, then reports the comment through
                // onCommentDeleted.
                holder.imgUsefulCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleCommentReaction(holder.comment, 1);
                        bindCommentCounts(holder.comment, holder);
                        updateCommentReactionColors(holder, holder.comment);
                        actionListener.onCommentDeleted(holder.comment);
                    }
                });
            }

            if(showActions) {
                // Toggles reaction 2 on the comment, redraws, then reports through
                // onCommentReported.
                holder.imgExtremelyUsefulCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleCommentReaction(holder.comment, 2);
                        bindCommentCounts(holder.comment, holder);
                        updateCommentReactionColors(holder, holder.comment);
                        actionListener.onCommentReported(holder.comment);
                    }
                });
            }

            // Menu choice 1 calls onCommentEdited and choice 2 calls onCommentLongPressed, each
            // with the adapter position read at tap time.
            holder.ivMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ArrayList<ActionItem> items = new ArrayList<>();
                    items.add(new ActionItem(context.getString(R.string.action_class_edit), 1));
                    items.add(new ActionItem(context.getString(R.string.action_class_delete), 2));

                    new ItemPopupMenu(context, view, items, new IndexListener() {
                        @Override
                        public void onIndexChanged(int action) {
                            switch (action) {
                                case 1:
                                    actionListener.onCommentEdited(holder.comment, holder.getAdapterPosition());
                                    break;
                                case 2:
                                    actionListener.onCommentLongPressed(holder.comment, holder.getAdapterPosition());
                                    break;
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Colours the comment row's count views. State 1 makes the useful pair blue, state 2 makes the
     * extremely-useful pair blue, and any other state leaves both in deemed_color. With no comment
     * or no reflection, nothing is changed.
     */
    private void updateCommentReactionColors(ViewHolder holder, PostComments comment)
    {
        if(comment != null && comment.getReflection() != null)
        {
            switch(comment.getReflection().getReflectionState())
            {
                case 1:
                    holder.tvUsefulCount.setTextColor(ContextCompat.getColor(context, R.color.blue));
                    holder.imgUsefulCount.setColorFilter(ContextCompat.getColor(context, R.color.blue), PorterDuff.Mode.SRC_ATOP);

                    holder.tvExtremelyUsefulCount.setTextColor(ContextCompat.getColor(context, R.color.deemed_color));
                    holder.imgExtremelyUsefulCount.setColorFilter(ContextCompat.getColor(context, R.color.deemed_color), PorterDuff.Mode.SRC_ATOP);
                    break;

                case 2:
                    holder.tvUsefulCount.setTextColor(ContextCompat.getColor(context, R.color.deemed_color));
                    holder.imgUsefulCount.setColorFilter(ContextCompat.getColor(context, R.color.deemed_color), PorterDuff.Mode.SRC_ATOP);

                    holder.tvExtremelyUsefulCount.setTextColor(ContextCompat.getColor(context, R.color.blue));
                    holder.imgExtremelyUsefulCount.setColorFilter(ContextCompat.getColor(context, R.color.blue), PorterDuff.Mode.SRC_ATOP);
                    break;

                default:
                    holder.tvUsefulCount.setTextColor(ContextCompat.getColor(context, R.color.deemed_color));
                    holder.imgUsefulCount.setColorFilter(ContextCompat.getColor(context, R.color.deemed_color), PorterDuff.Mode.SRC_ATOP);

                    holder.tvExtremelyUsefulCount.setTextColor(ContextCompat.getColor(context, R.color.deemed_color));
                    holder.imgExtremelyUsefulCount.setColorFilter(ContextCompat.getColor(context, R.color.deemed_color), PorterDuff.Mode.SRC_ATOP);
                    break;
            }
        }
    }

    /**
     * Same scheme as the comment version, but it colours the post's tvUseful/imgUseful and
     * tvExtremelyUseful/imgExtremelyUseful labels instead of the count views.
     */
    private void updatePostReactionColors(ViewHolder holder, PostsList post)
    {
        if(post != null && post.getReflection() != null)
        {
            switch(post.getReflection().getReflectionState())
            {
                case 1:
                    holder.tvUseful.setTextColor(ContextCompat.getColor(context, R.color.blue));
                    holder.imgUseful.setColorFilter(ContextCompat.getColor(context, R.color.blue), PorterDuff.Mode.SRC_ATOP);

                    holder.tvExtremelyUseful.setTextColor(ContextCompat.getColor(context, R.color.deemed_color));
                    holder.imgExtremelyUseful.setColorFilter(ContextCompat.getColor(context, R.color.deemed_color), PorterDuff.Mode.SRC_ATOP);
                    break;

                case 2:
                    holder.tvUseful.setTextColor(ContextCompat.getColor(context, R.color.deemed_color));
                    holder.imgUseful.setColorFilter(ContextCompat.getColor(context, R.color.deemed_color), PorterDuff.Mode.SRC_ATOP);

                    holder.tvExtremelyUseful.setTextColor(ContextCompat.getColor(context, R.color.blue));
                    holder.imgExtremelyUseful.setColorFilter(ContextCompat.getColor(context, R.color.blue), PorterDuff.Mode.SRC_ATOP);
                    break;

                default:
                    holder.tvUseful.setTextColor(ContextCompat.getColor(context, R.color.deemed_color));
                    holder.imgUseful.setColorFilter(ContextCompat.getColor(context, R.color.deemed_color), PorterDuff.Mode.SRC_ATOP);

                    holder.tvExtremelyUseful.setTextColor(ContextCompat.getColor(context, R.color.deemed_color));
                    holder.imgExtremelyUseful.setColorFilter(ContextCompat.getColor(context, R.color.deemed_color), PorterDuff.Mode.SRC_ATOP);
                    break;
            }
        }
    }

    /**
     * Comment rows always show both counts. When reflection data is missing they read "0", and
     * visibility is never changed here.
     */
    private void bindCommentCounts(PostComments comment, ViewHolder holder)
    {
        if(comment.getReflection() != null && comment.getReflection().getReflectionsCount() != null) {

            holder.tvUsefulCount.setText(String.format(Locale.getDefault(), "%d",
                    comment.getReflection().getReflectionsCount().getUseful()));

            holder.tvExtremelyUsefulCount.setText(String.format(Locale.getDefault(), "%d",
                    comment.getReflection().getReflectionsCount().getExtremelyUseful()));
        }
        else {
            holder.tvUsefulCount.setText(String.format(Locale.getDefault(), "%d", 0));
            holder.tvExtremelyUsefulCount.setText(String.format(Locale.getDefault(), "%d", 0));
        }
    }

    /**
     * The post row, by contrast, hides a count of zero. For example, useful 3 and extremely useful
     * 0 show "3" and hide the other count. With no reflection data, both counts are hidden.
     */
    private void bindPostCounts(PostsList post, ViewHolder holder){
        if(post.getReflection() != null && post.getReflection().getReflectionsCount() != null){

            holder.tvUsefulCount.setText(String.format(Locale.getDefault(), "%d",
                    post.getReflection().getReflectionsCount().getUseful()));

            holder.tvExtremelyUsefulCount.setText(String.format(Locale.getDefault(), "%d",
                    post.getReflection().getReflectionsCount().getExtremelyUseful()));

            holder.tvUsefulCount.setVisibility(
                    post.getReflection().getReflectionsCount().getUseful() > 0 ? View.VISIBLE : View.GONE);

            holder.tvExtremelyUsefulCount.setVisibility(
                    post.getReflection().getReflectionsCount().getExtremelyUseful() > 0 ? View.VISIBLE : View.GONE);
        }
        else{

            holder.tvUsefulCount.setVisibility(View.GONE);
            holder.tvExtremelyUsefulCount.setVisibility(View.GONE);
        }
    }

    // Selecting the active reaction again clears it; counts are adjusted and kept at zero or above.
    private void toggleCommentReaction(PostComments comment, int reactionType)
    {
        // Creates the missing reflection and count objects on first use, so the model is changed
        // even when it arrived without them.
        if(comment.getReflection() == null)
            comment.setReflection(new Reflection());

        if(comment.getReflection().getReflectionsCount() == null)
            comment.getReflection().setReflectionsCount(new ReflectionsCount());

        // The earlier state is captured before it is overwritten, because the count changes below
        // depend on what was active before the tap.
        int state = comment.getReflection().getReflectionState();

        // Tapping the active reaction clears the state to 0. Any other tap makes the tapped
        // reaction active, replacing the other one.
        if(comment.getReflection().getReflectionState() == reactionType)
        {
            comment.getReflection().setReflectionState(0);
        }
        else{
            comment.getReflection().setReflectionState(reactionType);
        }

        // Worked example: state 2 with counts useful 4 and extremely 2. Tapping 1 sets state 1,
        // useful to 5 and extremely to 1. Tapping 1 again sets state 0 and useful back to 4. A
        // reactionType other than 1 or 2 changes the state but no counts.
        if(reactionType == 1)
        {
            comment.getReflection().getReflectionsCount().setUseful(
                    state == 1 ? comment.getReflection().getReflectionsCount().getUseful() - 1 :
                            comment.getReflection().getReflectionsCount().getUseful() + 1);

            if(state == 2) {
                comment.getReflection().getReflectionsCount().setExtremelyUseful(
                        comment.getReflection().getReflectionsCount().getExtremelyUseful() - 1);
            }
        }
        else if(reactionType == 2){

            comment.getReflection().getReflectionsCount().setExtremelyUseful(
                    state == 2 ? comment.getReflection().getReflectionsCount().getExtremelyUseful() - 1 :
                            comment.getReflection().getReflectionsCount().getExtremelyUseful() + 1);

            if(state == 1) {
                comment.getReflection().getReflectionsCount().setUseful(
                        comment.getReflection().getReflectionsCount().getUseful() - 1);
            }
        }

        // Clamps both counts at zero, since a decrement can start from a stale count. For example,
        // useful 0 with state 1 would otherwise drop to -1.
        if(comment.getReflection().getReflectionsCount().getUseful() < 0) {
            comment.getReflection().getReflectionsCount().setUseful(0);
        }

        if(comment.getReflection().getReflectionsCount().getExtremelyUseful() < 0) {
            comment.getReflection().getReflectionsCount().setExtremelyUseful(0);
        }
    }

    // Selecting the active reaction again clears it; counts are adjusted and kept at zero or above.
    private void togglePostReaction(PostsList post, int reactionType)
    {
        // Mirrors toggleCommentReaction step for step on the post's reflection. The same state
        // rules, count changes and zero clamps apply.
        if(post.getReflection() == null)
            post.setReflection(new Reflection());

        if(post.getReflection().getReflectionsCount() == null)
            post.getReflection().setReflectionsCount(new ReflectionsCount());

        int state = post.getReflection().getReflectionState();

        if(post.getReflection().getReflectionState() == reactionType)
        {
            post.getReflection().setReflectionState(0);
        }
        else{
            post.getReflection().setReflectionState(reactionType);
        }

        if(reactionType == 1)
        {
            post.getReflection().getReflectionsCount().setUseful(
                    state == 1 ? post.getReflection().getReflectionsCount().getUseful() - 1 :
                            post.getReflection().getReflectionsCount().getUseful() + 1);

            if(state == 2) {
                post.getReflection().getReflectionsCount().setExtremelyUseful(
                        post.getReflection().getReflectionsCount().getExtremelyUseful() - 1);
            }
        }
        else if(reactionType == 2){

            post.getReflection().getReflectionsCount().setExtremelyUseful(
                    state == 2 ? post.getReflection().getReflectionsCount().getExtremelyUseful() - 1 :
                            post.getReflection().getReflectionsCount().getExtremelyUseful() + 1);

            if(state == 1) {
                post.getReflection().getReflectionsCount().setUseful(
                        post.getReflection().getReflectionsCount().getUseful() - 1);
            }
        }

        if(post.getReflection().getReflectionsCount().getUseful() < 0) {
            post.getReflection().getReflectionsCount().setUseful(0);
        }

        if(post.getReflection().getReflectionsCount().getExtremelyUseful() < 0) {
            post.getReflection().getReflectionsCount().setExtremelyUseful(0);
        }
    }

    /**
     * View type 1 inflates the post layout and everything else inflates the comment layout.
     * Passing false for attachToRoot leaves attaching the view to RecyclerView.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       View view = (viewType == 1 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false) :
               LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false));
       return new ViewHolder(view);
    }

    /**
     * Only the field is replaced; nothing is notified here. Row 0 shows the new post only when it
     * is bound again.
     */
    public void setPost(PostsList post) {

        this.post = post;
    }

    /**
     * One holder class serves both layouts. Fields whose ids are absent from the inflated layout
     * stay null, so each bind branch uses only its own views.
     */
    class ViewHolder extends DownloadViewHolder {

        /**
         * Set only when a comment row is bound, and read by that row's click listeners.
         */
        PostComments comment;

        @BindView(R.id.postImage)
        CircleImageView postImage;

        @BindView(R.id.actionslayout)
        LinearLayout actionslayout;

        @BindView(R.id.postName)
        TextView postName;

        @BindView(R.id.postDate)
        TextView postDate;

        @BindView(R.id.post)
        WebView wvPost;

        @BindView(R.id.comment_count_text)
        TextView tvCommentCount;

        @BindView(R.id.comment_text)
        TextView tvCommentPost;

        @BindView(R.id.textViewAttachment)
        TextView tvAttachment;

        @BindView(R.id.commentImage)
        ImageView commentImage;

        @BindView(R.id.commentName)
        TextView commentName;

        @BindView(R.id.commentDate)
        TextView commentDate;

        @BindView(R.id.comment)
        TextView tvCommentBody;

        @BindView(R.id.imageViewMenu)
        ImageView ivMenu;

        @BindView(R.id.extremely_useful_count_text)
        TextView tvExtremelyUsefulCount;

        @BindView(R.id.extremely_useful_count_icon)
        ImageView imgExtremelyUsefulCount;

        @BindView(R.id.useful_count_text)
        TextView tvUsefulCount;

        @BindView(R.id.useful_count_icon)
        ImageView imgUsefulCount;

        @BindView(R.id.useful_text)
        TextView tvUseful;

        @BindView(R.id.useful_text_icon)
        ImageView imgUseful;

        @BindView(R.id.extremely_useful_text)
        TextView tvExtremelyUseful;

        @BindView(R.id.extremely_useful_text_icon)
        ImageView imgExtremelyUseful;

        @BindView(R.id.editable_label)
        TextView editableLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hands DownloadViewHolder the attachment label as the view this row's download handling
         * works with.
         */
        @Override
        View getItemView() {
            return tvAttachment;
        }
    }
}
