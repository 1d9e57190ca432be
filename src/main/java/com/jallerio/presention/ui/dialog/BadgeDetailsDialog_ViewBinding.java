/*
 * Connects a BadgeDetailsDialog to its layout. The constructor looks up each view by id, casts it
 * to the field's type and assigns it. It also routes the close view's clicks to onCloseClicked.
 * unbind does nothing, so the fields keep their views.
 */
package com.jallerio.presention.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class BadgeDetailsDialog_ViewBinding implements Unbinder {
  @Override
  public void unbind() {}

  public BadgeDetailsDialog_ViewBinding(final BadgeDetailsDialog target, View source) {
    // findRequiredViewAsType raises an error naming the field when the id is missing or the view
    // has another type.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    Utils.findRequiredView(source, R.id.close, "method 'onCloseClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onCloseClicked();
          }
        });
  }

}
