/*
 * Shows events in two fixed sections, today's events and then future events, each under a header.
 * The sectioned base adapter asks getSectionCount and getItemCount for each section, calls
 * onCreateViewHolder with a view type to choose the header or item layout, then calls
 * onBindHeaderViewHolder or onBindViewHolder with the section and position within it. A null or
 * empty list still produces one row, which onBindViewHolder turns into a no-events message instead
 * of a card. Footers bind nothing.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.learningcurve_plp.R;
import com.jallerio.domain.models.spaces.EventObject;
import com.jallerio.domain.models.spaces.FutureEvents;
import com.jallerio.domain.models.spaces.TodaysEvents;
import com.jallerio.util.AppUtils;

import java.util.List;

public class SectionEventsAdapter extends SectionedRecyclerViewAdapter<SectionEventsAdapter.ViewHolder> {

    private Context context;
    private List<TodaysEvents> todayEvents;
    private List<FutureEvents> futureEvents;

    public SectionEventsAdapter(Context context, List<TodaysEvents> todayEvents, List<FutureEvents> futureEvents) {
        this.todayEvents = todayEvents;
        this.futureEvents = futureEvents;
        this.context = context;
    }


    @Override
    public int getSectionCount() {
        // Section 0 is today and section 1 is future; any other index gets zero rows and no header
        // text.
        return 2;
    }

    @Override
    public int getItemCount(int section) {
         // For example, three events today and a null future list give 3 and 1, so the list shows
         // two headers and four rows.
         int size;
        switch (section) {
            case 0: {
                // An empty section still shows one row with the "no events" message
                if (todayEvents != null && todayEvents.size() > 0) {
                     size = todayEvents.size();
                } else {
                    size = 1;
                }
                break;
            }
            case 1: {
                if (futureEvents != null && futureEvents.size() > 0) {
                    size = futureEvents.size();
                } else {
                    size = 1;
                }
                break;
            }
            default:
                size = 0;
        }
        return size;
    }

    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int section, boolean expanded) {
        // A section other than 0 or 1 leaves the header text as it was.
        switch (section) {
            case 0:
                holder.tvSectionTitle.setText(context.getString(R.string.label_today_events));
                break;
            case 1:
                holder.tvSectionTitle.setText(context.getString(R.string.label_future_events));
                break;
        }
    }

    @Override
    public void onBindFooterViewHolder(ViewHolder holder, int section) {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // The header view type gets header_layout, and every other view type uses item_event.
        if (viewType == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_layout, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int section, int relativePosition, int absolutePosition) {

        EventObject event = null;
        switch (section) {
            case 0: {
                // Uses the same emptiness test as getItemCount, so the single placeholder row
                // shows the message and returns before get(0) would read from an empty list.
                if (todayEvents == null || todayEvents.size() == 0) {
                    holder.tvEmptyEvents.setText(context.getString(R.string.msg_no_today_events));
                    holder.tvEmptyEvents.setVisibility(View.VISIBLE);
                    holder.cardView.setVisibility(View.GONE);
                    return;
                } else {
                    // Visibility is reset on both paths because a recycled holder may have shown
                    // the placeholder last time.
                    holder.tvEmptyEvents.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                }
                event = todayEvents.get(relativePosition);
                break;
            }
            case 1:
                if (futureEvents == null || futureEvents.size() == 0) {
                    holder.tvEmptyEvents.setText(context.getString(R.string.msg_no_future_events));
                    holder.tvEmptyEvents.setVisibility(View.VISIBLE);
                    holder.cardView.setVisibility(View.GONE);
                    return;
                } else {
                    holder.tvEmptyEvents.setVisibility(View.GONE);
                    holder.cardView.setVisibility(View.VISIBLE);
                }
                event = futureEvents.get(relativePosition);
                break;
        }
        // event stays null only for a section other than 0 or 1, and such a row just gets a white
        // background.
        if (event == null) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);

            String date = AppUtils.formatDayMonth(event.getStartDate());

            // The first space-separated part goes to the day label and the second to the month
            // label, so the formatted text needs at least two parts.
            String datSciArray[] = date.split(" ");

            holder.tvDateLabel.setText(datSciArray[0]);
            holder.tvDateMonthNameLabel.setText(datSciArray[1]);
            holder.tvTitle.setText(event.getTitle());
            if (event.getLocation() != null) {
                // The label_in text is joined directly to the location with no added space.
                holder.tvLocation.setText(context.getString(R.string.label_in) + event.getLocation());
                holder.tvLocation.setVisibility(View.VISIBLE);
            } else {
                holder.tvLocation.setVisibility(View.GONE);
            }
            // The same start date is formatted again as a full date and time for tvDate.
            holder.tvDate.setText(AppUtils.formatDateTime(event.getStartDate()));
        }

    }

    /**
     * One holder type serves headers and event rows, and each bind method touches only the fields
     * its own layout provides.
     */
    public static class ViewHolder extends SectionedViewHolder {
        @BindView(R.id.textViewSection)
        TextView tvSectionTitle;
        @BindView(R.id.textViewTitle)
        TextView tvTitle;
        @BindView(R.id.textViewLocation)
        TextView tvLocation;
        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.textViewtDate)
        TextView tvDate;
        @BindView(R.id.textViewDate)
        TextView tvDateLabel;
        @BindView(R.id.textViewDateMonthName)
        TextView tvDateMonthNameLabel;
        @BindView(R.id.textViewEmptyEvents)
        TextView tvEmptyEvents;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
