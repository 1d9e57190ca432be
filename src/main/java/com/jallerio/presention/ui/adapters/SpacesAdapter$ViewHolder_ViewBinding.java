/*
 * Sets the four SpacesAdapter row view fields by resource id. Each lookup is required, so a
 * missing view or one of another type throws an error naming the quoted field. unbind does
 * nothing, so the fields keep their views.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class SpacesAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SpacesAdapter$ViewHolder_ViewBinding(SpacesAdapter.ViewHolder target, View source) {
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
        target.tvSpaceType = Utils.findRequiredViewAsType(source, R.id.textViewSpaceType, "field 'tvSpaceType'", TextView.class);
        target.tvSpaceJoin = Utils.findRequiredViewAsType(source, R.id.textViewSpaceJoin, "field 'tvSpaceJoin'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
