/*
 * Sets the three SpacesResAdapter row text fields by resource id with required lookups. These
 * throw on a missing or wrongly typed view and name the quoted field. unbind does nothing.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class SpacesResAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SpacesResAdapter$ViewHolder_ViewBinding(SpacesResAdapter.ViewHolder target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
        target.tvCreator = Utils.findRequiredViewAsType(source, R.id.textViewSpaceCreator, "field 'tvCreator'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.textViewSpaceDate, "field 'tvDate'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
