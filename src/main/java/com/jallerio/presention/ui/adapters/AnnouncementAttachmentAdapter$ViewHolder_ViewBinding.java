/*
 * Binds the file name text and the attachment container of
 * AnnouncementAttachmentAdapter.ViewHolder. The superclass binding runs first and sets the
 * inherited DownloadViewHolder fields, then these two subclass lookups follow.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class AnnouncementAttachmentAdapter$ViewHolder_ViewBinding extends DownloadViewHolder_ViewBinding {
    public AnnouncementAttachmentAdapter$ViewHolder_ViewBinding(AnnouncementAttachmentAdapter.ViewHolder target, View source) {
        super(target, source);
        target.textViewFileName = Utils.findRequiredViewAsType(source, R.id.textViewFileName, "field 'textViewFileName'", TextView.class);
        target.linearLayoutAttachment = Utils.findRequiredViewAsType(source, R.id.linearLayoutAttachment, "field 'linearLayoutAttachment'", LinearLayout.class);
    }
}
