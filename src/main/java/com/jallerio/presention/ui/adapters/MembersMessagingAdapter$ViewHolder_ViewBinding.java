/*
 * Fills a MembersMessagingAdapter.ViewHolder with its row views. The image, name and email are
 * each looked up by id and assigned as the field's type. A missing or wrongly typed view makes the
 * lookup fail.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class MembersMessagingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MembersMessagingAdapter$ViewHolder_ViewBinding(MembersMessagingAdapter.ViewHolder target,
      View source) {
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
