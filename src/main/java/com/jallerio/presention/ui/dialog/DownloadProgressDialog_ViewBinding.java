/*
 * Assigns the view with id imageView1 to the target's ivCancel field. The call fails when that
 * view is missing or is not an ImageView. unbind does nothing.
 */
package com.jallerio.presention.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class DownloadProgressDialog_ViewBinding implements Unbinder {
  @Override
  public void unbind() {}

  public DownloadProgressDialog_ViewBinding(DownloadProgressDialog target, View source) {
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'ivCancel'", ImageView.class);
  }

}
