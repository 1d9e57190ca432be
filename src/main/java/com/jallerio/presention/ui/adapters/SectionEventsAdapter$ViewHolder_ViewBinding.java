package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

/**
 * Header and item layouts share this holder, so every view is looked up in both layout kinds, each
 * of which lacks some of these ids.
 */
public class SectionEventsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SectionEventsAdapter$ViewHolder_ViewBinding(SectionEventsAdapter.ViewHolder target,
      View source) {
    target.tvSectionTitle = Utils.b(source, R.id.textViewSection, "field 'tvSectionTitle'", TextView.class);
    target.cardView = Utils.b(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvTitle = Utils.b(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
    target.tvLocation = Utils.b(source, R.id.textViewLocation, "field 'tvLocation'", TextView.class);
    // textViewtDate holds the full date and time; textViewDate holds only the day number.
    target.tvDate = Utils.b(source, R.id.textViewtDate, "field 'tvDate'", TextView.class);
    target.tvDateLabel = Utils.b(source, R.id.textViewDate, "field 'tvDateLabel'", TextView.class);
    target.tvDateMonthNameLabel = Utils.b(source, R.id.textViewDateMonthName, "field 'tvDateMonthNameLabel'", TextView.class);
    target.tvEmptyEvents = Utils.b(source, R.id.textViewEmptyEvents, "field 'tvEmptyEvents'", TextView.class);
  }
}
