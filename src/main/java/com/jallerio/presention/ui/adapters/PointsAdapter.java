/*
 * Lists awarded-points entries in a RecyclerView, each row showing an icon and a title chosen from
 * the entry's contextId. getIconResId maps contextId to a drawable, and 0 or any unlisted id falls
 * back to the total icon. bindTitle picks an optional extra string from contextId and whether
 * points is positive. It then builds a common prefix, the padded count and the points label, and
 * colours the count orange. Every bind resets both title and icon, so recycled holders keep
 * nothing from a previous row.
 */
package com.jallerio.presention.ui.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.models.points.AwardingActionsPoints;

import java.util.List;
import java.util.Locale;

public class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.ViewHolder> {

    private List<AwardingActionsPoints> points;
    private Context context;

    public PointsAdapter(Context context, List<AwardingActionsPoints> points) {
        this.context=context;
        this.points = points;
    }

    /**
     * Pairs of ids share icons: 1 and 7, 12 and 13, 5 and 11, 6 and 8, 9 and 10. An id such as 15
     * has no case here and gets the default total icon.
     */
    private int getIconResId(AwardingActionsPoints awardingActionsPoints) {
        switch (awardingActionsPoints.contextId){
            case 1:
            case 7:
                return R.drawable.ic_award_points;
            case 2:
                return R.drawable.ic_post_points;
            case 3:
                return R.drawable.ic_comment_points;
            case 12:
            case 13:
                return R.drawable.ic_access_system;
            case 4:
                return R.drawable.ic_discussion_points;
            case 5:
            case 11:
                return R.drawable.ic_view_points;
            case 6:
            case 8:
                return R.drawable.ic_homework_points;
            case 9:
            case 10:
                return R.drawable.ic_reflection_points;
            case 14:
                return R.drawable.ic_points_ambassador;
            case 0:
            default:
                return R.drawable.pointsicon_total;
        }
    }

    /**
     * Resolves a string resource through the context given to the constructor.
     */
    private String getString2(int res_id){
        return context.getResources().getString(res_id);
    }

    private void bindTitle(TextView textView, AwardingActionsPoints p) {
        // 0 means there is no extra string. Ids 9, 10, 12 to 15, and any unlisted id keep 0 when
        // points is not positive, so they fall into the generic count text below.
        int res_id=0;
        switch (p.contextId){
            case 1:
            case 7:
                res_id=p.points>0?R.string.points_interaction_awarding_action_7:R.string.empty_points_interaction_awarding_action_7;
                break;
            case 2:
                res_id=p.points>0?R.string.points_interaction_awarding_action_2:R.string.empty_points_interaction_awarding_action_2;
                break;
            case 3:
                res_id=p.points>0?R.string.points_interaction_awarding_action_3:R.string.empty_points_interaction_awarding_action_3;
                break;
            case 4:
                res_id=p.points>0?R.string.points_interaction_awarding_action_4:R.string.empty_points_interaction_awarding_action_4;
                break;
            case 5:
            case 11:
                res_id=p.points>0?R.string.points_interaction_awarding_action_5:R.string.empty_points_interaction_awarding_action_5;
                break;
            case 6:
                res_id=p.points>0?R.string.points_interaction_awarding_action_6:R.string.empty_points_interaction_awarding_action_6;
                break;
            case 8:
                res_id=p.points>0?R.string.points_interaction_awarding_action_8:R.string.empty_points_interaction_awarding_action_6;
                break;
            case 9:
                res_id=p.points>0?R.string.points_interaction_awarding_action_9:res_id;
                break;
            case 10:
                res_id=p.points>0?R.string.points_interaction_awarding_action_10:res_id;
                break;
            case 12:
            case 13:
                res_id=p.points>0?R.string.points_interaction_awarding_action_accessing:res_id;
                break;
            case 14:
                res_id=p.points>0?R.string.points_interaction_awarding_action_14:res_id;
                break;
            case 15:
                res_id=p.points>0?R.string.points_interaction_awarding_action_15:res_id;
                break;
            case 0:
            default:
                break;
        }
        String resultselse;
        String partTwo;
        SpannableString wordtoSpan;
        ForegroundColorSpan foregroundColorSpan;
        // With no extra string the row still shows the count; for example, 5 points gives the
        // common prefix, then " 5 ", then the points label.
        if(res_id==0){
            // The spaces around the number keep it apart from the prefix and label and are part of
            // the coloured span. The number is formatted with the default locale.
            partTwo = String.format(Locale.getDefault(), " %d ", p.points);
            resultselse = getString2(R.string.points_interaction_awarding_action_common) + partTwo + getString2(R.string.points_award_points);
            wordtoSpan = new SpannableString(resultselse);
            foregroundColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(context.getResources(), R.color.orange, null));
            // indexOf finds the first match of the padded count, so the orange span starts where "
            // 5 " first appears and runs for its length.
            wordtoSpan.setSpan(foregroundColorSpan, resultselse.indexOf(partTwo), resultselse.indexOf(partTwo)+partTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(wordtoSpan);
        } else {
            // Positive points with an extra string give the prefix, count and label, then a space
            // and the extra string, with the count coloured as above.
            if(p.points>0){
                partTwo = String.format(Locale.getDefault(), " %d ", p.points);
                resultselse = getString2(R.string.points_interaction_awarding_action_common) + partTwo + getString2(R.string.points_award_points) + " " + getString2(res_id);
                wordtoSpan = new SpannableString(resultselse);
                foregroundColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(context.getResources(), R.color.orange, null));
                wordtoSpan.setSpan(foregroundColorSpan, resultselse.indexOf(partTwo), resultselse.indexOf(partTwo)+partTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(wordtoSpan);
            } else {
                // Zero or negative points with a mapped string show only that string, with no
                // count; for example, contextId 2 with 0 points shows
                // empty_points_interaction_awarding_action_2.
                textView.setText(getString2(res_id));
            }

        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The entry is kept on the holder, and the title and icon are both derived from it.
        holder.points = points.get(position);
        bindTitle(holder.title, holder.points);
        holder.icon.setImageDrawable(
                ResourcesCompat.getDrawable(context.getResources(), getIconResId(holder.points), null));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return points != null ? points.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_points, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageViewPoints)
        ImageView icon;

        @BindView(R.id.textViewPointsTitle)
        TextView title;

        AwardingActionsPoints points;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public String toString() {
            // Adds the current title text in quotes to the default holder description.
            return super.toString() + " '" + title.getText() + "'";
        }

    }

}
