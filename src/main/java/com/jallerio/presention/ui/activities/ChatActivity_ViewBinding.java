/*
 * Fills ChatActivity's six annotated view fields by finding each id in the source view and casting
 * it to the field's declared type. The string passed with each lookup names the field for the
 * error raised when a required view is missing. ButterKnife.bind in ChatActivity.onCreate uses
 * this class, and unbind leaves the fields set.
 */
package com.jallerio.presention.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.learningcurve_plp.R;

public class ChatActivity_ViewBinding implements Unbinder {


  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_chat, "field 'progressBar'", ProgressBar.class);
    target.messagesListView = Utils.findRequiredViewAsType(source, R.id.list_chat_messages, "field 'messagesListView'", StickyListHeadersListView.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.edit_chat_message, "field 'messageEditText'", EditText.class);
    target.tvTyping = Utils.findRequiredViewAsType(source, R.id.textViewTyping, "field 'tvTyping'", TextView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.button_chat_send, "field 'btnSend'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {

  }
}
