/*
 * Binds PhotoDetailsActivity's containerView to the FrameLayout with id containerView in the
 * source view. A missing or wrongly typed view makes the lookup fail.
 */
package com.jallerio.presention.ui.activities;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class PhotoDetailsActivity_ViewBinding implements Unbinder {
  public PhotoDetailsActivity_ViewBinding(PhotoDetailsActivity target, View source) {
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
