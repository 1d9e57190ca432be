/*
 * Fills a MembersAdapter.ViewHolder with the member row's views. The image, name, email and role
 * are each looked up by id and assigned as the matching type. A missing or wrongly typed view
 * makes the lookup fail.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class MembersAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MembersAdapter$ViewHolder_ViewBinding(MembersAdapter.ViewHolder target, View source) {
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
