/*
 * Looks up each view that ActivitySectionedListAdapter.ViewHolder needs in an inflated row and
 * assigns it to the holder's matching field. All the work happens in the constructor.
 * Utils.findRequiredViewAsType gets a field description so that a missing or wrongly typed view
 * can be reported by name.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class ActivitySectionedListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Must be given a view from a layout that contains all nine ids. The holder's fields can only
     * be used after this returns.
     */
    public ActivitySectionedListAdapter$ViewHolder_ViewBinding(ActivitySectionedListAdapter.ViewHolder target, View source) {
        target.headerColourBasedOnType = Utils.findRequiredViewAsType(source, R.id.headerColourBasedOnType, "field 'headerColourBasedOnType'", ImageView.class);
        target.numberOfListItem = Utils.findRequiredViewAsType(source, R.id.numberOfListItem, "field 'numberOfListItem'", TextView.class);
        target.activityIcon = Utils.findRequiredViewAsType(source, R.id.activityIcon, "field 'activityIcon'", ImageView.class);
        // The layout ids use underscores, for example activity_title feeds activityTitle, so
        // renaming a field or id means changing both sides.
        target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", TextView.class);
        target.activityState = Utils.findRequiredViewAsType(source, R.id.activity_state, "field 'activityState'", TextView.class);
        target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
        target.typeLabel = Utils.findRequiredViewAsType(source, R.id.typeLabel, "field 'typeLabel'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.sessionName = Utils.findRequiredViewAsType(source, R.id.session_name, "field 'sessionName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
