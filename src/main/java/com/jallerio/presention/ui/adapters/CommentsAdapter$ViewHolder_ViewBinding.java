/*
 * Looks up every view field of CommentsAdapter.ViewHolder in the inflated row by resource id and
 * assigns it to the holder. Each lookup is optional, so an id missing from the inflated post or
 * comment layout leaves that field null instead of failing. This is what lets one holder class
 * serve both layouts.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.learningcurve_plp.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Extends the DownloadViewHolder binding, so the parent fills in the fields declared there and
 * this class only fills the ones below.
 */
public class CommentsAdapter$ViewHolder_ViewBinding extends DownloadViewHolder_ViewBinding {
  public CommentsAdapter$ViewHolder_ViewBinding(CommentsAdapter.ViewHolder target, View source) {
    // Runs first, with the same target and root view. The assignments below then cover only the
    // fields declared in CommentsAdapter.ViewHolder.
    super(target, source);

    // The string names the field for the error the library raises when a view with this id exists
    // but is not of the given class, for example a postImage view that is not a CircleImageView.
    target.postImage = Utils.findOptionalViewAsType(source, R.id.postImage, "field 'postImage'", CircleImageView.class);
    target.actionslayout = Utils.findOptionalViewAsType(source, R.id.actionslayout, "field 'actionslayout'", LinearLayout.class);
    target.postName = Utils.findOptionalViewAsType(source, R.id.postName, "field 'postName'", TextView.class);
    target.postDate = Utils.findOptionalViewAsType(source, R.id.postDate, "field 'postDate'", TextView.class);
    // Field names do not always match their ids: R.id.post fills wvPost, and further down
    // R.id.comment fills tvCommentBody and R.id.comment_text fills tvCommentPost.
    target.wvPost = Utils.findOptionalViewAsType(source, R.id.post, "field 'wvPost'", WebView.class);
    target.tvCommentCount = Utils.findOptionalViewAsType(source, R.id.comment_count_text, "field 'tvCommentCount'", TextView.class);
    target.tvCommentPost = Utils.findOptionalViewAsType(source, R.id.comment_text, "field 'tvCommentPost'", TextView.class);
    target.tvAttachment = Utils.findOptionalViewAsType(source, R.id.textViewAttachment, "field 'tvAttachment'", TextView.class);
    target.commentImage = Utils.findOptionalViewAsType(source, R.id.commentImage, "field 'commentImage'", ImageView.class);
    target.commentName = Utils.findOptionalViewAsType(source, R.id.commentName, "field 'commentName'", TextView.class);
    target.commentDate = Utils.findOptionalViewAsType(source, R.id.commentDate, "field 'commentDate'", TextView.class);
    target.tvCommentBody = Utils.findOptionalViewAsType(source, R.id.comment, "field 'tvCommentBody'", TextView.class);
    target.ivMenu = Utils.findOptionalViewAsType(source, R.id.imageViewMenu, "field 'ivMenu'", ImageView.class);
    target.tvExtremelyUsefulCount = Utils.findOptionalViewAsType(source, R.id.extremely_useful_count_text, "field 'tvExtremelyUsefulCount'", TextView.class);
    target.imgExtremelyUsefulCount = Utils.findOptionalViewAsType(source, R.id.extremely_useful_count_icon, "field 'imgExtremelyUsefulCount'", ImageView.class);
    target.tvUsefulCount = Utils.findOptionalViewAsType(source, R.id.useful_count_text, "field 'tvUsefulCount'", TextView.class);
    target.imgUsefulCount = Utils.findOptionalViewAsType(source, R.id.useful_count_icon, "field 'imgUsefulCount'", ImageView.class);
    target.tvUseful = Utils.findOptionalViewAsType(source, R.id.useful_text, "field 'tvUseful'", TextView.class);
    target.imgUseful = Utils.findOptionalViewAsType(source, R.id.useful_text_icon, "field 'imgUseful'", ImageView.class);
    target.tvExtremelyUseful = Utils.findOptionalViewAsType(source, R.id.extremely_useful_text, "field 'tvExtremelyUseful'", TextView.class);
    target.imgExtremelyUseful = Utils.findOptionalViewAsType(source, R.id.extremely_useful_text_icon, "field 'imgExtremelyUseful'", ImageView.class);
    target.editableLabel = Utils.findOptionalViewAsType(source, R.id.editable_label, "field 'editableLabel'", TextView.class);
  }
}
