/*
 * Assigns the header and event-row views of a SectionEventsAdapter.ViewHolder from an inflated
 * layout. Every lookup is optional, so a field is left null when its id is absent, which lets one
 * holder type serve both layouts: the header uses only the section title, and event rows use the
 * card, date and message fields.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class SectionEventsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SectionEventsAdapter$ViewHolder_ViewBinding(SectionEventsAdapter.ViewHolder target,
      View source) {
    target.tvSectionTitle = Utils.findOptionalViewAsType(source, R.id.textViewSection, "field 'tvSectionTitle'", TextView.class);
    target.cardView = Utils.findOptionalViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
    target.tvLocation = Utils.findOptionalViewAsType(source, R.id.textViewLocation, "field 'tvLocation'", TextView.class);
    // textViewtDate and textViewDate are different ids: the first fills tvDate with the full date
    // and time, the second fills tvDateLabel with the day part.
    target.tvDate = Utils.findOptionalViewAsType(source, R.id.textViewtDate, "field 'tvDate'", TextView.class);
    target.tvDateLabel = Utils.findOptionalViewAsType(source, R.id.textViewDate, "field 'tvDateLabel'", TextView.class);
    target.tvDateMonthNameLabel = Utils.findOptionalViewAsType(source, R.id.textViewDateMonthName, "field 'tvDateMonthNameLabel'", TextView.class);
    target.tvEmptyEvents = Utils.findOptionalViewAsType(source, R.id.textViewEmptyEvents, "field 'tvEmptyEvents'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
