/*
 * Fills the four view fields of an AnswersOrderingAdapter.ViewHolder from its row view. One holder
 * class serves both the ordering row and the hint row, and each lookup is optional, so an id
 * absent from the inflated layout leaves that field null rather than failing.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class AnswersOrderingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AnswersOrderingAdapter$ViewHolder_ViewBinding(AnswersOrderingAdapter.ViewHolder target,
      View source) {
    target.cardView = Utils.findOptionalViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.textview_title, "field 'tvTitle'", TextView.class);
    target.tvHintButton = Utils.findOptionalViewAsType(source, R.id.textViewHintButton, "field 'tvHintButton'", TextView.class);
    target.tvHint = Utils.findOptionalViewAsType(source, R.id.textViewHint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
