/*
 * Fills GenericActivity's toolbar and textViewToolTitle by finding each id in the source view and
 * casting it to the declared type. Both views are required, and unbind leaves the fields set.
 */
package com.jallerio.presention.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class GenericActivity_ViewBinding implements Unbinder {


  public GenericActivity_ViewBinding(GenericActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewToolTitle = Utils.findRequiredViewAsType(source, R.id.textViewToolTitle, "field 'textViewToolTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {

  }
}
