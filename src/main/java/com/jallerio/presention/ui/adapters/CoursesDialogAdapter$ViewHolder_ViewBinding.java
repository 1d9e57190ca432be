/*
 * Fills a CoursesDialogAdapter.ViewHolder by looking up the check mark image and the name text by
 * id. A missing or wrongly typed view makes the lookup fail.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class CoursesDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CoursesDialogAdapter$ViewHolder_ViewBinding(CoursesDialogAdapter.ViewHolder target,
      View source) {
    target.selected = Utils.findRequiredViewAsType(source, R.id.selected, "field 'selected'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
