/*
 * Binds the certificate list and its empty-state text view to CertificateFragment's fields by id.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class CertificateFragment_ViewBinding implements Unbinder {
  /**
   * Both views are required; a missing id or a wrong type fails when bind is called, and the error
   * names the field.
   */
  public CertificateFragment_ViewBinding(CertificateFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noCertificateTextView = Utils.findRequiredViewAsType(source, R.id.no_certificate_text_view, "field 'noCertificateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
