/*
 * Fills CertificateAdapter.ViewHolder's image and title fields when the holder's constructor binds
 * it. Both lookups are required, so a row layout missing either id fails as soon as the holder is
 * created, instead of leaving a null field to fail later.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

/**
 * Looks up both views with Utils.findRequiredViewAsType, unlike the matching adapters' bindings, which use Utils.findOptionalViewAsType.
 */
public class CertificateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CertificateAdapter$ViewHolder_ViewBinding(CertificateAdapter.ViewHolder target,
      View source) {
    target.certificateImage = Utils.findRequiredViewAsType(source, R.id.certificate_image, "field 'certificateImage'", ImageView.class);
    target.certificateTitle = Utils.findRequiredViewAsType(source, R.id.certificate_title, "field 'certificateTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
