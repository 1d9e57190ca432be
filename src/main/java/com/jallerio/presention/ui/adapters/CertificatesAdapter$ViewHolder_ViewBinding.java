/*
 * Fills CertificatesAdapter.ViewHolder's title and date fields from its row view. A layout missing
 * either id makes binding fail while the holder is being constructed.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class CertificatesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CertificatesAdapter$ViewHolder_ViewBinding(CertificatesAdapter.ViewHolder target,
      View source) {
    // Both fields use Utils.findRequiredViewAsType.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textViewCertificateTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.textViewCertificateDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
