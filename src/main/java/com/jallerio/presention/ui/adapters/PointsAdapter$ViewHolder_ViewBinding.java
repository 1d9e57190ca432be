/*
 * Binds the points row's title text and icon image into PointsAdapter.ViewHolder by view id, both
 * as required views; unbind leaves the fields as they are.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class PointsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PointsAdapter$ViewHolder_ViewBinding(PointsAdapter.ViewHolder holder, View view) {
    holder.title = Utils.findRequiredViewAsType(view, R.id.textViewPointsTitle, "field 'title'", TextView.class);
    holder.icon = Utils.findRequiredViewAsType(view, R.id.imageViewPoints, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
