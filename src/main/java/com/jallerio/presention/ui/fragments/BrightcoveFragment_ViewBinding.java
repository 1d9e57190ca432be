/*
 * Connects the video layout's player view, refresh layout and play button to BrightcoveFragment's
 * fields, each looked up by id and required to exist with the given type.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.ImageButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.learningcurve_plp.R;

public class BrightcoveFragment_ViewBinding implements Unbinder {
  /**
   * A layout missing any of these ids makes binding fail with an exception that names the field.
   */
  public BrightcoveFragment_ViewBinding(BrightcoveFragment target, View source) {
    target.brightcoveVideoView = Utils.findRequiredViewAsType(source, R.id.brightcove_video_view, "field 'brightcoveVideoView'", BrightcoveExoPlayerVideoView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.imageBtn = Utils.findRequiredViewAsType(source, R.id.imageBtn, "field 'imageBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
