/*
 * Feeds a sectioned list with three fixed sections of course activities: on-time, missed and late.
 * Each section has a header showing its count, followed by one row per activity. The three lists
 * given to the constructor are read each time a header or row is bound. When a list is null or
 * empty, its section still reports one row, and onBindViewHolder fills that row with an
 * empty-section message and hides the card. Headers and rows share the MainVH holder, inflated
 * from one of two layouts by view type. A row shows the activity's title, session or
 * final-assessment label, lock icon, passing grade, submission type, practice type and an
 * HTML-colored final score.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.afollestad.sectionedrecyclerview.SectionedViewHolder;
import com.learningcurve_plp.R;
import com.jallerio.domain.models.unitsessionsandactivities.CourseActivity;
import com.jallerio.util.LocalizedStrings;

import java.util.ArrayList;
import java.util.Locale;

public class SectionProgressActivitiesAdapter extends SectionedRecyclerViewAdapter<SectionProgressActivitiesAdapter.MainVH> {

    /**
     * Section index 0 reads this list, 1 reads missedActivities and 2 reads lateActivities, in
     * every switch below.
     */
    private ArrayList<CourseActivity> onTimeActivities;
    private ArrayList<CourseActivity> missedActivities;
    private ArrayList<CourseActivity> lateActivities;
    /**
     * Used to resolve the string resources, some directly and some through LocalizedStrings.
     */
    private Context context;


    /**
     * Keeps the three list references as given, so later changes to those lists are seen on the
     * next bind.
     */
    public SectionProgressActivitiesAdapter(Context context, ArrayList<CourseActivity> onTimeActivities,
                                            ArrayList<CourseActivity> missedActivities, ArrayList<CourseActivity> lateActivities) {
        this.onTimeActivities = onTimeActivities;
        this.missedActivities = missedActivities;
        this.lateActivities = lateActivities;
        this.context = context;
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.item_activities_progress;
        // Header rows get header_layout; any other view type, footers included, gets the activity
        // item layout.
        if (viewType == VIEW_TYPE_HEADER) {
            layout = R.layout.header_layout;
        }

        // The parent is passed for layout parameters, but attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new MainVH(v);
    }

    @Override
    public int getItemCount(int section) {
        // An empty section still shows one row holding its empty message
        switch (section) {
            // For example, three on-time activities give three rows, while an empty or null list
            // gives one placeholder row.
            case 0:
                if (onTimeActivities == null || onTimeActivities.size() <= 0)
                    return 1;
                else
                    return onTimeActivities.size();
            case 1:
                if (missedActivities == null || missedActivities.size() <= 0)
                    return 1;
                else
                    return missedActivities.size();
            case 2:
                if (lateActivities == null || lateActivities.size() <= 0)
                    return 1;
                else
                    return lateActivities.size();
            // Indexes beyond 2 have no rows; getSectionCount keeps sections within 0 to 2.
            default:
                return 0;
        }
    }

    @Override
    public int getSectionCount() {
        // Fixed at three to match the switch cases. Adding a section needs a new case in
        // getItemCount and in both bind methods.
        return 3;
    }

    @Override
    public void onBindHeaderViewHolder(MainVH holder, int section, boolean expanded) {
        // The title is the count followed by the label, e.g. four missed activities show "4 " plus
        // the missed label. An empty list shows the label alone, and a null list returns without
        // setting any text.
        switch (section) {
            case 0:
                if (onTimeActivities == null || onTimeActivities.size() < 0)
                    return;
                if (onTimeActivities.size() == 0)
                    holder.tvSectionTitle.setText(LocalizedStrings.getOfferingString(context, R.string.label_on_time_activities));
                else
                    holder.tvSectionTitle.setText(onTimeActivities.size() + " " + LocalizedStrings.getOfferingString(context, R.string.label_on_time_activities));
                break;
            case 1:
                if (missedActivities == null || missedActivities.size() < 0)
                    return;
                if (missedActivities.size() == 0)
                    holder.tvSectionTitle.setText(LocalizedStrings.getOfferingString(context, R.string.label_missed_activities));
                else
                    holder.tvSectionTitle.setText(missedActivities.size() + " " + LocalizedStrings.getOfferingString(context, R.string.label_missed_activities));
                break;
            case 2:
                if (lateActivities == null || lateActivities.size() < 0)
                    return;
                if (lateActivities.size() == 0)
                    holder.tvSectionTitle.setText(LocalizedStrings.getOfferingString(context, R.string.label_late_activities));
                else
                    holder.tvSectionTitle.setText(lateActivities.size() + " " + LocalizedStrings.getOfferingString(context, R.string.label_late_activities));
                break;
        }
    }

    @Override
    public void onBindFooterViewHolder(MainVH holder, int section) {

    }

    @Override
    public void onBindViewHolder(MainVH holder, int section, int relativePosition, int absolutePosition) {

        // Holders are reused, so the card is shown and the message hidden first, because an
        // earlier bind may have swapped them for an empty section.
        holder.rlCardView.setVisibility(View.VISIBLE);
        holder.tvEmptyActivities.setVisibility(View.GONE);
        // Ends up in the submitted line as the submission kind for this row.
        String type = "";
        CourseActivity activity = null;
        switch (section) {
            case 0:
                // Here relativePosition is 0 for the single placeholder row counted by
                // getItemCount. Returning before get() avoids indexing an empty list.
                if(onTimeActivities == null || onTimeActivities.size() == 0){
                    holder.tvEmptyActivities.setText(LocalizedStrings.getOfferingString(context, R.string.msg_no_ontime_assessment));
                    holder.tvEmptyActivities.setVisibility(View.VISIBLE);
                    holder.rlCardView.setVisibility(View.GONE);
                    return;
                }
                activity = onTimeActivities.get(relativePosition);
                // Compared ignoring case; a resubmission puts the resubmitted label before the
                // on-time label.
                if(!activity.learnerSubmissionStatus.equalsIgnoreCase("Resubmitted"))
                    type = context.getString(R.string.label_progress_on_time);
                else
                    type = context.getString(R.string.label_type_resubmitted) + " " + context.getString(R.string.label_progress_on_time);
                break;
            case 1:
                if(missedActivities == null  || missedActivities.size() == 0){
                    holder.tvEmptyActivities.setText(LocalizedStrings.getOfferingString(context, R.string.msg_no_missed_assessment));
                    holder.tvEmptyActivities.setVisibility(View.VISIBLE);
                    holder.rlCardView.setVisibility(View.GONE);
                    return;
                }
                activity = missedActivities.get(relativePosition);
                // This check is case-sensitive, unlike the "Resubmitted" checks in the other two
                // sections.
                if(activity.learnerSubmissionStatus.equals("MissedGraded")){
                    type = context.getString(R.string.label_type_missed_graded);
                }else{
                    type = context.getString(R.string.label_type_missed);
                }
                break;
            case 2:
                if(lateActivities == null  || lateActivities.size() == 0){
                    holder.tvEmptyActivities.setText(LocalizedStrings.getOfferingString(context, R.string.msg_no_late_assessment));
                    holder.tvEmptyActivities.setVisibility(View.VISIBLE);
                    holder.rlCardView.setVisibility(View.GONE);
                    return;
                }
                activity = lateActivities.get(relativePosition);
                if(!activity.learnerSubmissionStatus.equalsIgnoreCase("Resubmitted"))
                    type = context.getString(R.string.label_type_late);
                else
                    type = context.getString(R.string.label_type_resubmitted) + " " + context.getString(R.string.label_type_late);
                break;
        }

        // Reached with null only for a section outside 0 to 2, where no case sets the activity.
        if(activity == null)
            return;

        holder.tvTitle.setText(activity.title);
        // A final assessment shows a fixed label in place of the session title; otherwise the
        // session title is formatted into the session label.
        if (activity.isFinalAssessment)
            holder.tvSessionTitle.setText(LocalizedStrings.getOfferingString(context, R.string.label_final_assessment));
        else
            holder.tvSessionTitle.setText(LocalizedStrings.getOfferingString(context, R.string.label_session_title, activity.sessionTitle));

        // 0 hides the lock, 1 shows a closed lock, and 2 shows an open lock whose icon differs for
        // the on-time section. Any other value leaves the icon and visibility from the holder's
        // previous bind.
        switch (activity.sessionLockStatus) {
            case 0:
                holder.ivLock.setVisibility(View.GONE);
                break;
            case 1:
                holder.ivLock.setImageResource(R.drawable.ic_lock);
                holder.ivLock.setVisibility(View.VISIBLE);
                break;
            case 2:
                if(section == 0)
                    holder.ivLock.setImageResource(R.drawable.ic_lock_open_green);
                else
                    holder.ivLock.setImageResource(R.drawable.ic_lock_open);
                holder.ivLock.setVisibility(View.VISIBLE);
                break;
        }

        // Both scores are passed as strings via Double.toString, so a passing score of 70 and a
        // total of 100 appear as "70.0" and "100.0". Locale.ENGLISH keeps the formatting
        // independent of device locale.
        holder.tvPassingGrade.setText(context.getString(R.string.label_passing_grade) + ": " + String.format(Locale.ENGLISH, context.getString(R.string.label_grade_number), Double.toString(activity.passingScore), Double.toString(activity.totalScore)));
        holder.tvSubmit.setText(context.getString(R.string.label_submitted) + ": " + type);
        // Matched in lower case, so "TakeOnce" and "takeonce" behave alike. Other values leave the
        // type text and icon from the previous bind.
        if(activity.practiceType != null) {
            switch (activity.practiceType.toLowerCase()) {
                case "takeonce":
                    holder.tvType.setText(context.getString(R.string.label_type) + ": " + context.getString(R.string.label_type_take_once));
                    holder.ivType.setImageResource(R.drawable.ic_takeonce);
                    break;
                case "practice":
                    holder.tvType.setText(context.getString(R.string.label_type) + ": " + context.getString(R.string.label_type_practice));
                    holder.ivType.setImageResource(R.drawable.ic_practice);
                    break;
            }
        }
        holder.tvScore.setText(LocalizedStrings.getOfferingString(context, R.string.label_grade) + ": " + String.format(Locale.ENGLISH, context.getString(R.string.label_grade_number), Double.toString(activity.learnerScore), Double.toString(activity.totalScore)));


        String content;

        // Ungraded activities show the empty-score label, the separator and the total. Graded ones
        // wrap the learner score in a font tag whose color depends on passing, with equality
        // counting as a pass, e.g. 70 against a passing score of 70.
        if (!activity.isGraded) {
            content = context.getString(R.string.final_score) + ": " + context.getString(R.string.label_empty_double) + context.getString(R.string.label_grade_separator) + activity.totalScore;
        } else {
            if (activity.learnerScore >= activity.passingScore) {
                // The score is concatenated as a double, e.g. 85 appears as "85.0". This
                // String.format uses the default locale, unlike the format calls above.
                content = context.getString(R.string.final_score) + ": " + String.format(context.getString(R.string.label_grade_number), "<font color='#17d120'>" + activity.learnerScore + "</font>", Double.toString(activity.totalScore));
            } else {
                content = context.getString(R.string.final_score) + ": " + String.format(context.getString(R.string.label_grade_number), "<font color='#d92225'>" + activity.learnerScore + "</font>", Double.toString(activity.totalScore));
            }
        }


        // The two-argument fromHtml only exists from API 24; older devices use the single-argument
        // form. Both turn the font tag into a colored span.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tvScore.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.tvScore.setText(Html.fromHtml(content));
        }
    }


    /**
     * One holder type serves both headers and activity rows, so fields a layout lacks may be null.
     * Fields are package-private so the binding class can assign them.
     */
    public static class MainVH extends SectionedViewHolder {
        @BindView(R.id.textViewSection)
        TextView tvSectionTitle;
        @BindView(R.id.textViewTitle)
        TextView tvTitle;
        @BindView(R.id.textViewSessionTitle)
        TextView tvSessionTitle;
        @BindView(R.id.textViewPassingGrade)
        TextView tvPassingGrade;
        @BindView(R.id.textViewSubmit)
        TextView tvSubmit;
        @BindView(R.id.textViewType)
        TextView tvType;
        @BindView(R.id.textViewScore)
        TextView tvScore;
        @BindView(R.id.imageViewType)
        ImageView ivType;
        @BindView(R.id.imageViewLock)
        ImageView ivLock;
        @BindView(R.id.textViewEmptyActivities)
        TextView tvEmptyActivities;
        @BindView(R.id.card_view)
        RelativeLayout rlCardView;

        public MainVH(View v) {
            super(v);
            // Fills all the annotated fields from the row view as soon as the holder is created.
            ButterKnife.bind(this, v);
        }
    }
}
