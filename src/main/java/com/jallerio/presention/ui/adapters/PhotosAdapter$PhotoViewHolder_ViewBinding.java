/*
 * Binds the photo image as a required view and the menu icon as an optional one into
 * PhotosAdapter.PhotoViewHolder, after the superclass binding. If the layout has no imageViewMenu,
 * ivMenu is left null.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class PhotosAdapter$PhotoViewHolder_ViewBinding extends
    DownloadViewHolder_ViewBinding {
  public PhotosAdapter$PhotoViewHolder_ViewBinding(PhotosAdapter.PhotoViewHolder target,
      View view) {
    super(target, view);

    target.image = Utils.findRequiredViewAsType(view, R.id.photo, "field 'image'", ImageView.class);
    // Utils.findOptionalViewAsType is used for the menu icon, unlike the required lookups used elsewhere.
    target.ivMenu = Utils.findOptionalViewAsType(view, R.id.imageViewMenu, "field 'ivMenu'", ImageView.class);
  }
}
