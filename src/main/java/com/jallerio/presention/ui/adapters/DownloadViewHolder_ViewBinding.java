/*
 * Assigns DownloadViewHolder's progress views by id using optional lookups. A layout without
 * textViewProgress or progressBar leaves that field null instead of failing.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class DownloadViewHolder_ViewBinding implements Unbinder {
  public DownloadViewHolder_ViewBinding(DownloadViewHolder target, View source) {
    target.tvProgress = Utils.findOptionalViewAsType(source, R.id.textViewProgress, "field 'tvProgress'", TextView.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * Does nothing, so the fields stay set.
   */
  @Override
  public void unbind() {
  }
}
