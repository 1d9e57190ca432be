/*
 * Binds the three views of a certificate row to their holder fields by resource id. Each lookup is
 * required and throws if the id is missing from the layout. unbind does nothing, so the fields
 * keep their views.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class ProfileCertificateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProfileCertificateAdapter$ViewHolder_ViewBinding(ProfileCertificateAdapter.ViewHolder target,
      View source) {

    // Unlike the post binding, a missing id here fails at once instead of leaving a null field.
    target.textViewCertificateTitle = Utils.findRequiredViewAsType(source, R.id.textViewCertificateTitle, "field 'textViewCertificateTitle'", TextView.class);
    target.textViewCertificateDate = Utils.findRequiredViewAsType(source, R.id.textViewCertificateDate, "field 'textViewCertificateDate'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
  }

  @Override
  public void unbind() {
  }
}
