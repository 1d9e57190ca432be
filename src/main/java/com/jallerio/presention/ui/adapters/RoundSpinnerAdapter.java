package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.course_catalogue.CourseDetails.CoursesItem;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Spinner of course rounds showing a name and a formatted date range.
 */
public class RoundSpinnerAdapter extends ArrayAdapter<CoursesItem> {

    public RoundSpinnerAdapter(Context context, List<CoursesItem> CoursesItem) {
        super(context, R.layout.item_round_spinner, CoursesItem);
    }

    // Classon ViewHolder will be used for increasing listview performance by caching item's subviews
    private static class RoundViewHolder {
        TextView nameText;
        TextView datesText;
    }

    /**
     * Only the part before "T" is parsed as yyyy-MM-dd, so "2020-03-05T10:00" gives "05 Mar 2020",
     * or "5 Mar 2020" for Arabic.
     */
    private String formatDate(String oldDate) {
        DateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        DateFormat newFormat;
        String predefinedlanguage = (Locale.getDefault().getLanguage()).toLowerCase();
        if (predefinedlanguage.equals("ar")) {
            newFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
        } else {
            newFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        }
        Date myDate = null;
        try {
            myDate = oldFormat.parse(oldDate.split("T")[0]);
        } catch (ParseException e) {
            // A date in another form is shown as the server sent it.
            e.printStackTrace();
            return oldDate;
        }
        return newFormat.format(myDate);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        CoursesItem courseItem = getItem(position);
        RoundViewHolder viewHolder;

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            viewHolder = new RoundViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_round_spinner, parent, false);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tvRoundName);
            viewHolder.datesText = (TextView) convertView.findViewById(R.id.tvRoundDates);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RoundViewHolder) convertView.getTag();
        }
        // Populate the data into the template view using the data object
        viewHolder.nameText.setText(courseItem != null ? courseItem.getName() : null);
        StringBuilder crsFullDate = new StringBuilder();
        // An empty start date is skipped, yet the end date is still prefixed with " - ".
        if (!courseItem.getStartDate().equals("")) {
            crsFullDate.append(formatDate(courseItem.getStartDate()));
        }
        if (courseItem.getEndDate() != null && !courseItem.getEndDate().equals("")) {
            crsFullDate.append(" - ");
            crsFullDate.append(formatDate(courseItem.getEndDate()));
        }

        viewHolder.datesText.setText(crsFullDate);
        // Return the completed view to render on screen
        return convertView;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        CoursesItem courseItem = getItem(position);
        RoundViewHolder viewHolder;

        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            viewHolder = new RoundViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_round_spinner, parent, false);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tvRoundName);
            viewHolder.datesText = (TextView) convertView.findViewById(R.id.tvRoundDates);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RoundViewHolder) convertView.getTag();
        }
        // Populate the data into the template view using the data object
        viewHolder.nameText.setText(courseItem != null ? courseItem.getName() : null);
        StringBuilder crsFullDate = new StringBuilder();
        // Keep this in step with getDropDownView, which builds the same text for the open list.
        if (!courseItem.getStartDate().equals("")) {
            crsFullDate.append(formatDate(courseItem.getStartDate()));
        }
        if (courseItem.getEndDate() != null && !courseItem.getEndDate().equals("")) {
            crsFullDate.append(" - ");
            crsFullDate.append(formatDate(courseItem.getEndDate()));
        }
        viewHolder.datesText.setText(crsFullDate);
        // Return the completed view to render on screen
        return convertView;
    }
}
