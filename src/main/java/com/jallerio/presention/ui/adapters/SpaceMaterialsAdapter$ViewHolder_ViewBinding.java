/*
 * Fills the SpaceMaterialsAdapter row holder's view fields by resource id, after the
 * DownloadViewHolder_ViewBinding superclass has bound its own fields. Every lookup here is
 * optional, so a layout lacking one of these ids leaves that field null rather than failing. The
 * quoted field name appears only in the error raised when a found view has the wrong type.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class SpaceMaterialsAdapter$ViewHolder_ViewBinding extends DownloadViewHolder_ViewBinding {
    public SpaceMaterialsAdapter$ViewHolder_ViewBinding(SpaceMaterialsAdapter.ViewHolder target, View source) {
        super(target, source);
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.textViewTitle, "field 'tvTitle'", TextView.class);
        target.tvCreator = Utils.findOptionalViewAsType(source, R.id.textViewCreator, "field 'tvCreator'", TextView.class);
        target.tvDate = Utils.findOptionalViewAsType(source, R.id.textViewDate, "field 'tvDate'", TextView.class);
        target.tvObjectives = Utils.findOptionalViewAsType(source, R.id.textViewObj, "field 'tvObjectives'", TextView.class);
        target.tvDesc = Utils.findOptionalViewAsType(source, R.id.textViewDesc, "field 'tvDesc'", TextView.class);
        target.ivImage = Utils.findOptionalViewAsType(source, R.id.imageView1, "field 'ivImage'", ImageView.class);
        target.btnDownload = Utils.findOptionalViewAsType(source, R.id.textViewDownload, "field 'btnDownload'", TextView.class);
    }
}
