/*
 * Looks up the seven widgets of an activity row inside the inflated view and assigns them to the
 * fields of ActivitiesGeneralListAdapter.ViewHolder. Each lookup uses a resource id and casts to
 * the expected widget type. A missing view makes the lookup fail, naming the field.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class ActivitiesGeneralListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ActivitiesGeneralListAdapter$ViewHolder_ViewBinding(ActivitiesGeneralListAdapter.ViewHolder target,
      View source) {
    // The layout ids use textView/imageView prefixes, while the fields use tv/iv. This and the
    // following lookups map each id to its shortened field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
    target.tvSessionTitle = Utils.findRequiredViewAsType(source, R.id.textViewSessionTitle, "field 'tvSessionTitle'", TextView.class);
    target.tvPassingGrade = Utils.findRequiredViewAsType(source, R.id.textViewPassingGrade, "field 'tvPassingGrade'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.textViewType, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.imageViewType, "field 'ivType'", ImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.imageViewLock, "field 'ivLock'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.textViewSubmit, "field 'tvSubmit'", TextView.class);
  }

  /**
   * Unbinding leaves every field set.
   */
  @Override
  public void unbind() {
  }
}
