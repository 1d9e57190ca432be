/*
 * Looks up every view field of a MainVH row holder by its id in the source view and assigns it to
 * that holder. Each lookup is optional, so an id missing from the inflated layout leaves that
 * field null instead of throwing.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class SectionProgressActivitiesAdapter$MainVH_ViewBinding implements Unbinder {
    /**
     * Fields are assigned straight onto the target, so they must stay non-private in MainVH. The
     * quoted field names only appear in error messages when a found view has the wrong type.
     */
    public SectionProgressActivitiesAdapter$MainVH_ViewBinding(SectionProgressActivitiesAdapter.MainVH target, View source) {
        target.tvSectionTitle = Utils.findOptionalViewAsType(source, R.id.textViewSection, "field 'tvSectionTitle'", TextView.class);
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
        target.tvSessionTitle = Utils.findOptionalViewAsType(source, R.id.textViewSessionTitle, "field 'tvSessionTitle'", TextView.class);
        target.tvPassingGrade = Utils.findOptionalViewAsType(source, R.id.textViewPassingGrade, "field 'tvPassingGrade'", TextView.class);
        target.tvSubmit = Utils.findOptionalViewAsType(source, R.id.textViewSubmit, "field 'tvSubmit'", TextView.class);
        target.tvType = Utils.findOptionalViewAsType(source, R.id.textViewType, "field 'tvType'", TextView.class);
        target.tvScore = Utils.findOptionalViewAsType(source, R.id.textViewScore, "field 'tvScore'", TextView.class);
        target.ivType = Utils.findOptionalViewAsType(source, R.id.imageViewType, "field 'ivType'", ImageView.class);
        target.ivLock = Utils.findOptionalViewAsType(source, R.id.imageViewLock, "field 'ivLock'", ImageView.class);
        target.tvEmptyActivities = Utils.findOptionalViewAsType(source, R.id.textViewEmptyActivities, "field 'tvEmptyActivities'", TextView.class);
        target.rlCardView = Utils.findOptionalViewAsType(source, R.id.card_view, "field 'rlCardView'", RelativeLayout.class);
    }

    /**
     * Nothing is released here, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
