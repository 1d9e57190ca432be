/*
 * Fills the five view fields of an AnswersMatchingAdapter.ViewHolder from its row view when the
 * holder's constructor calls ButterKnife.bind. One holder class serves both the option row and the
 * hint row. Each lookup is optional, so an id that the inflated layout lacks leaves its field null
 * instead of failing.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class AnswersMatchingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AnswersMatchingAdapter$ViewHolder_ViewBinding(AnswersMatchingAdapter.ViewHolder target,
      View source) {
    // Utils.findOptionalViewAsType is used for all five lookups. The CertificateAdapter bindings use Utils.findRequiredViewAsType instead.
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.textview_title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findOptionalViewAsType(source, R.id.textview_title2, "field 'tvTitle2'", TextView.class);
    target.linearLayout = Utils.findOptionalViewAsType(source, R.id.main_linearLayout, "field 'linearLayout'", LinearLayout.class);
    // tvHintButton and tvHint are the only fields that the hint row's bind code reads.
    target.tvHintButton = Utils.findOptionalViewAsType(source, R.id.textViewHintButton, "field 'tvHintButton'", TextView.class);
    target.tvHint = Utils.findOptionalViewAsType(source, R.id.textViewHint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
