/*
 * Binds the album row's nested RecyclerView and title text into PhotosAdapter.AlbumViewHolder as
 * required views. The DownloadViewHolder_ViewBinding superclass constructor first binds its own
 * fields on the same target and view.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class PhotosAdapter$AlbumViewHolder_ViewBinding extends
    DownloadViewHolder_ViewBinding {
  public PhotosAdapter$AlbumViewHolder_ViewBinding(PhotosAdapter.AlbumViewHolder target,
      View view) {
    super(target, view);

    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
  }
}
