/*
 * Feeds a RecyclerView with one header row at adapter position 0 and one row per post after it, so
 * each post index is the adapter position minus one. The header shows a write-post card, and each
 * post row shows author, date, the body in a WebView, comment and reflection counts, and an
 * attachment label. Reflection clicks change the PostsList objects in the shared list in place
 * through toggleReflection, redraw counts and colors, and then report to the PostsListListener.
 * Other clicks only report to the listener. Download progress is stored on the posts through
 * setDownloadProgress and drawn by bindDownloadState.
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.callbacks.IndexListener;
import com.jallerio.domain.controllers.callbacks.ItemClickListener;
import com.jallerio.domain.controllers.callbacks.PostsListListener;
import com.jallerio.domain.models.spaces.post.PostsList;
import com.jallerio.domain.models.spaces.post.Reflection;
import com.jallerio.domain.models.spaces.post.ReflectionsCount;
import com.jallerio.presention.ui.custom.ItemPopupMenu;
import com.jallerio.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Row type 1 is the header and type 2 is a post, and getItemViewType and onCreateViewHolder must
 * agree on these two numbers.
 */
public class PostsAdapter extends DownloadAdapter<PostsAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference and must not be null, because getItemCount calls size
     * on it. Reflection toggles and download progress write into its elements, so the caller sees
     * those changes.
     */
    private List<PostsList> posts;
    private PostsListListener listener;
    private Context context;
    /**
     * When false, the header card and each row's action bar and menu are hidden, so the list
     * becomes read-only.
     */
    private boolean showActions;

    /**
     * The download listener goes to DownloadAdapter, while listener receives every post-level
     * event raised here.
     */
    public PostsAdapter(List<PostsList> posts, boolean showActions, PostsListListener listener, ItemClickListener downloadListener, Context context) {
        super(downloadListener);
        this.posts = posts;
        this.listener = listener;
        this.context = context;
        this.showActions = showActions;
    }

    /**
     * Colors the two reflection controls from the post's reflection state. State 1 turns useful
     * blue, state 2 turns extremely useful blue, and any other value greys both. A post with no
     * reflection returns early and keeps whatever colors the recycled holder already had.
     */
    private void updateReflectionColors(ViewHolder holder, PostsList post) {
        if (post == null || post.getReflection() == null) {
            return;
        }

        // The values 1 and 2 match the selectedReflecionPos arguments that the click handlers pass
        // to toggleReflection.
        int contentSupportState = post.getReflection().getReflectionState();
        switch (contentSupportState) {
            case 1: // useful
                holder.tvUseful.setTextColor(ContextCompat.getColor(context, R.color.blue));
                holder.imgUseful.setColorFilter(ContextCompat.getColor(context, R.color.blue), PorterDuff.Mode.SRC_ATOP);

                holder.tvExtremlyUseful.setTextColor(ContextCompat.getColor(context, R.color.deemed_color));
                holder.imgExtremlyUseful.setColorFilter(ContextCompat.getColor(context, R.color.deemed_color), PorterDuff.Mode.SRC_ATOP);
                break;
            case 2: // extremely useful
                holder.tvUseful.setTextColor(ContextCompat.getColor(context, R.color.deemed_color));
                holder.imgUseful.setColorFilter(ContextCompat.getColor(context, R.color.deemed_color), PorterDuff.Mode.SRC_ATOP);

                holder.tvExtremlyUseful.setTextColor(ContextCompat.getColor(context, R.color.blue));
                holder.imgExtremlyUseful.setColorFilter(ContextCompat.getColor(context, R.color.blue), PorterDuff.Mode.SRC_ATOP);
                break;
            default:
                holder.tvUseful.setTextColor(ContextCompat.getColor(context, R.color.deemed_color));
                holder.imgUseful.setColorFilter(ContextCompat.getColor(context, R.color.deemed_color), PorterDuff.Mode.SRC_ATOP);

                holder.tvExtremlyUseful.setTextColor(ContextCompat.getColor(context, R.color.deemed_color));
                holder.imgExtremlyUseful.setColorFilter(ContextCompat.getColor(context, R.color.deemed_color), PorterDuff.Mode.SRC_ATOP);
                break;
        }
    }

    /**
     * helper method to bind reflection counts of a post in a view holder
     *
     * @param post                      post to get reflections from
     * @param usefulCountView           view that has count of useful
     * @param extremelyUsefulCountView view that has count of extremely useful
     */
    private void bindReflectionCounts(PostsList post, TextView usefulCountView, TextView extremelyUsefulCountView) {
        // Both the reflection and its counts object can be null on posts that were never reflected
        // on, and in that case both count labels are hidden.
        if (post.getReflection() != null && post.getReflection().getReflectionsCount() != null) {
            usefulCountView.setText(String.format(Locale.getDefault(), "%d", post.getReflection().getReflectionsCount().getUseful()));
            extremelyUsefulCountView.setText(String.format(Locale.getDefault(), "%d", post.getReflection().getReflectionsCount().getExtremelyUseful()));
            // A zero count hides its label instead of showing 0, and only a count above zero is
            // visible.
            usefulCountView.setVisibility(post.getReflection().getReflectionsCount().getUseful() > 0 ? View.VISIBLE : View.GONE);
            extremelyUsefulCountView.setVisibility(post.getReflection().getReflectionsCount().getExtremelyUseful() > 0 ? View.VISIBLE : View.GONE);
        } else {
            usefulCountView.setVisibility(View.GONE);
            extremelyUsefulCountView.setVisibility(View.GONE);
        }
    }

    /**
     * helper method to toggle a reflection state
     *
     * @param post                 post with reflection to toggle
     * @param selectedReflecionPos selected reflection position
     */
    private void toggleReflection(PostsList post, int selectedReflecionPos) {
        // Creates missing reflection objects first so that the counting below never dereferences
        // null.
        if (post.getReflection() == null) {
            post.setReflection(new Reflection());
        }
        if (post.getReflection().getReflectionsCount() == null) {
            post.getReflection().setReflectionsCount(new ReflectionsCount());
        }
        // The state before the toggle decides whether counts go up or down, so it is saved before
        // the state changes.
        int originalState = post.getReflection().getReflectionState();
        // Picking the current state clears it to 0. Picking the other state switches to it, so at
        // most one of the two reflections is active at a time.
        if (post.getReflection().getReflectionState() == selectedReflecionPos) {
            post.getReflection().setReflectionState(0);
        } else {
            post.getReflection().setReflectionState(selectedReflecionPos);
        }

        // Example: the state is 1 with useful 5 and extremely useful 2, and the user picks 2. The
        // state becomes 2, extremely useful rises to 3 and useful drops to 4. Picking 2 again then
        // clears the state to 0 and drops extremely useful back to 2.
        if (selectedReflecionPos == 1) {
            post.getReflection().getReflectionsCount().setUseful(originalState == 1 ? post.getReflection().getReflectionsCount().getUseful() - 1 : post.getReflection().getReflectionsCount().getUseful() + 1);
            // Moving from extremely useful to useful must also take this user's vote out of the
            // other count.
            if (originalState == 2) {
                //remove from extremly
                post.getReflection().getReflectionsCount().setExtremelyUseful(post.getReflection().getReflectionsCount().getExtremelyUseful() - 1);
            }
        } else if (selectedReflecionPos == 2) {
            post.getReflection().getReflectionsCount().setExtremelyUseful(originalState == 2 ? post.getReflection().getReflectionsCount().getExtremelyUseful() - 1 : post.getReflection().getReflectionsCount().getExtremelyUseful() + 1);
            if (originalState == 1) {
                //remove from useful
                post.getReflection().getReflectionsCount().setUseful(post.getReflection().getReflectionsCount().getUseful() - 1);
            }
        }
        //make sure we don't have negative numbers stuck
        if (post.getReflection().getReflectionsCount().getUseful() < 0) {
            // A decrement on a count that was already 0, such as on a freshly created
            // ReflectionsCount, is clamped back to 0.
            post.getReflection().getReflectionsCount().setUseful(0);
        }
        if (post.getReflection().getReflectionsCount().getExtremelyUseful() < 0) {
            post.getReflection().getReflectionsCount().setExtremelyUseful(0);
        }
    }

    @Override
    void setDownloadProgress(int position, int downloadProgress) {
        // Shifts by one because adapter position 0 is the header. Position 0 would give index -1,
        // so only post rows may report progress here.
        posts.get(position - 1).downloadProgress = downloadProgress;
    }

    @Override
    public int getItemCount() {
        // Adds one for the header row, so an empty post list still shows the header.
        return posts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, and every later position is a post row.
        if (position == 0)
            return 1;
        else
            return 2;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The header branch reads only the header fields, which are the ones the write-post layout
        // binds.
        if (holder.getItemViewType() == 1) {
            if (!showActions) {
                holder.cardViewWritePost.setVisibility(View.GONE);
            } else {
                // Reads the cached session user's small profile picture URL, so a cached user must
                // exist whenever actions are shown. The placeholder covers both loading and a
                // failed load.
                Glide.with(context).load(SessionManager.getCachedUserInfo().basicProfileInfo.profilePictureUrlSmall)
                        .placeholder(R.drawable.empty_person)
                        .error(R.drawable.empty_person).dontAnimate()
                        .into(holder.ivProfile);
                holder.cardViewWritePost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the write-post card sends the listener a search query of null.
                        listener.onSearchQuery(null);
                    }
                });
            }
        } else {
            // x is the post index, which is the adapter position minus the header.
            int x = position - 1;
            holder.post = posts.get(x);

            // The label's layout params are changed in place and set again further down, because
            // recycled holders keep rules from the post they showed before.
            RelativeLayout.LayoutParams editableLp = (RelativeLayout.LayoutParams) holder.editableLabel.getLayoutParams();
            if (!showActions) {
                holder.llActions.setVisibility(View.GONE);
                holder.ivMenu.setVisibility(View.GONE);
                // With the menu icon hidden, the label is aligned to the parent's end to take its
                // place.
                editableLp.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                holder.ivMenu.setVisibility(holder.post.getIsOwner() ? View.VISIBLE : View.GONE);
                if(holder.post.getIsOwner()){
                    // An owner sees the menu icon, so the end rule is removed to leave room for
                    // it. Non-owners get the rule added back in case this holder last showed an
                    // owner's post.
                    editableLp.removeRule(RelativeLayout.ALIGN_PARENT_END);
                }else{
                    editableLp.addRule(RelativeLayout.ALIGN_PARENT_END);
                }
            }
            // The edited label shows only for edited posts, whatever its alignment.
            holder.editableLabel.setVisibility(holder.post.getIsEdited() ? View.VISIBLE : View.GONE);
            holder.editableLabel.setLayoutParams(editableLp);

            Glide.with(context).load(holder.post.getUserProfilePictureUrl()).placeholder(R.drawable.empty_person)
                    .error(R.drawable.empty_person).dontAnimate()
                    .into(holder.postImage);
            holder.postName.setText(holder.post.getUserFullName());
            holder.postDate.setText(AppUtils.formatRelativeDate(context, holder.post.getPostDate()));

            // JavaScript is kept off for post bodies even though the SetJavaScriptEnabled lint
            // check is suppressed on this method.
            holder.wvPost.getSettings().setJavaScriptEnabled(false);
            // Loads the body on a later pass of the view's message queue instead of during the
            // bind. The runnable reads holder.post when it runs, so it shows whichever post the
            // holder holds at that moment.
            holder.wvPost.post(new Runnable() {
                @Override
                public void run() {
                    // Each newline is replaced with a break tag so that line breaks in the
                    // plain-text body survive in HTML. dir auto lets the WebView choose text
                    // direction from the content. The body must not be null.
                    holder.wvPost.loadDataWithBaseURL("fake", "<html dir=\"auto\" lang=\"\"><body>" + holder.post.getBody().replaceAll("\n", "</br>") + "</body></html>", "text/html; charset=UTF-8", "UTF-8", "");
                }
            });

            // Listeners are attached again on every bind and read holder.post only when clicked,
            // so a recycled holder always reports the post it currently shows.
            bindReflectionCounts(holder.post, holder.tvUsefulCount, holder.tvExtremelyUsefulCount);
            holder.tvUsefulCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the useful count sends the post to onPostsRefreshed.
                    listener.onPostsRefreshed(holder.post);
                }
            });
            holder.tvExtremelyUsefulCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the extremely useful count sends the post to onPostsError.
                    listener.onPostsError(holder.post);
                }
            });
            holder.tvCommentCount.setText(String.format(Locale.getDefault(), "%d", holder.post.getNumberOfComments()));
            holder.tvCommentCount.setVisibility(holder.post.getNumberOfComments() > 0 ? View.VISIBLE : View.GONE);

            // bindDownloadState may show the attachment label, and the check below can only hide
            // it again, never show it.
            bindDownloadState(holder, holder.post);
            // Example: if the download state made the label visible but the post has no file URI,
            // the label is hidden. A label already hidden stays hidden.
            if (holder.tvAttachment.getVisibility() == View.VISIBLE) { // Attachment is visible
                holder.tvAttachment.setVisibility(holder.post.getPostFileUri() != null ? View.VISIBLE : View.GONE);
            }

            holder.tvCommentCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the comment count and the comment text open the same onPostsUpdated
                    // path.
                    listener.onPostsUpdated(holder.post);
                }
            });
            holder.tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPostsUpdated(holder.post);
                }
            });

            // Colors are set from the bound post so that a recycled holder does not keep the
            // previous post's highlight.
            updateReflectionColors(holder, holder.post);
            // The text and the icon of each reflection share one handler body. Each click toggles
            // the model, redraws counts and colors from it, and only then notifies the listener,
            // so the listener sees the updated counts.
            holder.tvUseful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleReflection(holder.post, 1);
                    bindReflectionCounts(holder.post, holder.tvUsefulCount, holder.tvExtremelyUsefulCount);
                    updateReflectionColors(holder, holder.post);
                    // A useful toggle is reported through onPostsCleared.
                    listener.onPostsCleared(holder.post);
                }
            });
            holder.imgUseful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleReflection(holder.post, 1);
                    bindReflectionCounts(holder.post, holder.tvUsefulCount, holder.tvExtremelyUsefulCount);
                    updateReflectionColors(holder, holder.post);
                    listener.onPostsCleared(holder.post);
                }
            });
            holder.tvExtremlyUseful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleReflection(holder.post, 2);
                    bindReflectionCounts(holder.post, holder.tvUsefulCount, holder.tvExtremelyUsefulCount);
                    updateReflectionColors(holder, holder.post);
                    // An extremely useful toggle is reported through onPostsLoaded.
                    listener.onPostsLoaded(holder.post);
                }
            });
            holder.imgExtremlyUseful.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleReflection(holder.post, 2);
                    bindReflectionCounts(holder.post, holder.tvUsefulCount, holder.tvExtremelyUsefulCount);
                    updateReflectionColors(holder, holder.post);
                    listener.onPostsLoaded(holder.post);
                }
            });

            holder.ivMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<ActionItem> items = new ArrayList<>();
                    // Each action carries an id, 1 for the edit string and 2 for the delete
                    // string, and the switch below branches on the index that the popup returns.
                    items.add(new ActionItem(PostsAdapter.this.context.getString(R.string.action_class_edit), 1)); // Edit Post
                    items.add(new ActionItem(PostsAdapter.this.context.getString(R.string.action_class_delete), 2)); // Remove Post

                    new ItemPopupMenu(context, v, items, new IndexListener() {
                        @Override
                        public void onIndexChanged(int index) {
                            // Any index other than 1 or 2 is ignored.
                            switch (index) {
                                case 1:
                                    // getAdapterPosition counts the header, so it is one more than
                                    // the post's index in posts.
                                    listener.onPostMoved(holder.post, holder.getAdapterPosition());
                                    break;
                                case 2:
                                    listener.onPostSelected(holder.post, holder.getAdapterPosition());
                                    break;
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Type 1 inflates the write-post header layout and any other type inflates a post row,
        // both without attaching to the parent, as RecyclerView requires.
        if (viewType == 1)
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_write_post, parent, false);
        else
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false);
        return new ViewHolder(v);
    }


    /**
     * One holder type for both row layouts. Fields whose ids are missing from the inflated layout
     * stay null, so code must read only the fields for its row type.
     */
    class ViewHolder extends DownloadViewHolder {

        @BindView(R.id.containerPost)
        LinearLayout llPost;
        @BindView(R.id.cardViewPost)
        CardView cardViewWritePost;
        @BindView(R.id.imageViewProfile)
        CircleImageView ivProfile;
        @BindView(R.id.postImage)
        CircleImageView postImage;
        @BindView(R.id.postName)
        TextView postName;
        @BindView(R.id.postDate)
        TextView postDate;
        @BindView(R.id.post)
        WebView wvPost;
        @BindView(R.id.comment_text)
        TextView tvComment;
        @BindView(R.id.comment_count_text)
        TextView tvCommentCount;
        @BindView(R.id.extremely_useful_count_text)
        TextView tvExtremelyUsefulCount;
        @BindView(R.id.useful_count_text)
        TextView tvUsefulCount;
        @BindView(R.id.textViewAttachment)
        TextView tvAttachment;
        @BindView(R.id.imageViewMenu)
        ImageView ivMenu;
        @BindView(R.id.useful_text_icon)
        ImageView imgUseful;
        @BindView(R.id.useful_text)
        TextView tvUseful;
        @BindView(R.id.extremely_useful_text)
        TextView tvExtremlyUseful;
        @BindView(R.id.extremely_useful_text_icon)
        ImageView imgExtremlyUseful;
        @BindView(R.id.editable_label)
        TextView editableLabel;
        @BindView(R.id.actionslayout)
        LinearLayout llActions;

        /**
         * Set in onBindViewHolder for post rows only, and read later by the click listeners, so it
         * always refers to the post most recently bound here.
         */
        PostsList post;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs after the parent constructor so the post fields are bound once the download
            // base holder is set up.
            ButterKnife.bind(this, itemView);
        }

        @Override
        View getItemView() {
            // Returns the attachment label rather than the whole row, so the download base class
            // works on that label.
            return tvAttachment;
        }
    }
}
