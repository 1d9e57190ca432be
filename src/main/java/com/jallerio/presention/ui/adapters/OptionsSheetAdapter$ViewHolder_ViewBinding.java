/*
 * Binds the option row's title text view and status container into OptionsSheetAdapter.ViewHolder
 * by view id, both as required views; unbind does nothing.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class OptionsSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OptionsSheetAdapter$ViewHolder_ViewBinding(OptionsSheetAdapter.ViewHolder holder,
      View view) {
    holder.textView = Utils.findRequiredViewAsType(view, R.id.textview_title, "field 'textView'", TextView.class);
    holder.relativeLayout = Utils.findRequiredViewAsType(view, R.id.relativeLayoutStatusContainer, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
