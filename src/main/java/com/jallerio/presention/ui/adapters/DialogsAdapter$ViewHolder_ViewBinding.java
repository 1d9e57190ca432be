/*
 * Fills a DialogsAdapter.ViewHolder with the chat row's views. The icon, name, last message and
 * unread counter are each looked up by id and assigned as the type of the matching field.
 * ButterKnife.bind in the holder's constructor reaches this class, and any missing or wrongly
 * typed view makes the lookup fail.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class DialogsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public DialogsAdapter$ViewHolder_ViewBinding(DialogsAdapter.ViewHolder target, View source) {
    target.dialogImageView = Utils.findRequiredViewAsType(source, R.id.image_dialog_icon, "field 'dialogImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_name, "field 'nameTextView'", TextView.class);
    target.lastMessageTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_last_message, "field 'lastMessageTextView'", TextView.class);
    target.unreadCounterTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_unread_count, "field 'unreadCounterTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
