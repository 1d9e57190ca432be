/*
 * Binds the views of a post list row holder to their fields by resource id once the parent binding
 * has run. Each lookup is optional because one holder type serves both the write-post header
 * layout and the post layout, and each layout has only some of these ids. A field whose id is
 * missing from the inflated layout is left null. PostsAdapter then reads only the fields that fit
 * the row type it is binding.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.learningcurve_plp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Builds on DownloadViewHolder_ViewBinding, so the parent constructor binds the download-related
 * views before this one fills the post fields.
 */
public class PostsAdapter$ViewHolder_ViewBinding extends DownloadViewHolder_ViewBinding {
  public PostsAdapter$ViewHolder_ViewBinding(PostsAdapter.ViewHolder target, View source) {
    // Must run first so the parent's bindings are in place before the post fields are assigned.
    super(target, source);

    // findOptionalViewAsType returns null instead of throwing when the id is absent, which is what
    // lets a header row and a post row share this binding.
    target.llPost = Utils.findOptionalViewAsType(source, R.id.containerPost, "field 'llPost'", LinearLayout.class);
    target.cardViewWritePost = Utils.findOptionalViewAsType(source, R.id.cardViewPost, "field 'cardViewWritePost'", CardView.class);
    target.ivProfile = Utils.findOptionalViewAsType(source, R.id.imageViewProfile, "field 'ivProfile'", CircleImageView.class);
    target.postImage = Utils.findOptionalViewAsType(source, R.id.postImage, "field 'postImage'", CircleImageView.class);
    target.postName = Utils.findOptionalViewAsType(source, R.id.postName, "field 'postName'", TextView.class);
    target.postDate = Utils.findOptionalViewAsType(source, R.id.postDate, "field 'postDate'", TextView.class);
    // wvPost is null on a header row, so only the post branch of onBindViewHolder may touch it.
    target.wvPost = Utils.findOptionalViewAsType(source, R.id.post, "field 'wvPost'", WebView.class);
    target.tvComment = Utils.findOptionalViewAsType(source, R.id.comment_text, "field 'tvComment'", TextView.class);
    target.tvCommentCount = Utils.findOptionalViewAsType(source, R.id.comment_count_text, "field 'tvCommentCount'", TextView.class);
    target.tvExtremelyUsefulCount = Utils.findOptionalViewAsType(source, R.id.extremely_useful_count_text, "field 'tvExtremelyUsefulCount'", TextView.class);
    target.tvUsefulCount = Utils.findOptionalViewAsType(source, R.id.useful_count_text, "field 'tvUsefulCount'", TextView.class);
    target.tvAttachment = Utils.findOptionalViewAsType(source, R.id.textViewAttachment, "field 'tvAttachment'", TextView.class);
    target.ivMenu = Utils.findOptionalViewAsType(source, R.id.imageViewMenu, "field 'ivMenu'", ImageView.class);
    target.imgUseful = Utils.findOptionalViewAsType(source, R.id.useful_text_icon, "field 'imgUseful'", ImageView.class);
    target.tvUseful = Utils.findOptionalViewAsType(source, R.id.useful_text, "field 'tvUseful'", TextView.class);
    target.tvExtremlyUseful = Utils.findOptionalViewAsType(source, R.id.extremely_useful_text, "field 'tvExtremlyUseful'", TextView.class);
    target.imgExtremlyUseful = Utils.findOptionalViewAsType(source, R.id.extremely_useful_text_icon, "field 'imgExtremlyUseful'", ImageView.class);
    target.editableLabel = Utils.findOptionalViewAsType(source, R.id.editable_label, "field 'editableLabel'", TextView.class);
    // llActions is hidden by the adapter when actions are turned off, so it must exist in the post
    // layout for that branch to work.
    target.llActions = Utils.findOptionalViewAsType(source, R.id.actionslayout, "field 'llActions'", LinearLayout.class);
  }
}
