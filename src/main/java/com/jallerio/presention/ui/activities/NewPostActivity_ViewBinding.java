/*
 * Wires NewPostActivity's bound fields to views found in a source view, and routes post button
 * clicks to addPost.
 */
package com.jallerio.presention.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewPostActivity_ViewBinding implements Unbinder {
  /**
   * Each required lookup fails if the id is missing or the view has the wrong type, so the source
   * layout must hold all five ids.
   */
  public NewPostActivity_ViewBinding(final NewPostActivity target, View source) {
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPost = Utils.findRequiredViewAsType(source, R.id.editTextPost, "field 'etPost'", EditText.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.imageViewProfile, "field 'ivProfile'", CircleImageView.class);
    // The post button is looked up once, and that one view serves both the btnPost field and the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.post_button, "field 'btnPost' and method 'addPost'");
    target.btnPost = Utils.castView(view, R.id.post_button, "field 'btnPost'", Button.class);
    // The debouncing listener ignores further clicks until the main thread re-enables it, so rapid
    // repeat taps do not each call addPost.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addPost();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
