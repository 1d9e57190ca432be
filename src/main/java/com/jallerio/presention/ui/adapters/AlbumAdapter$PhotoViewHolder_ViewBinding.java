/*
 * Finds the photo ImageView in an album row and stores it in AlbumAdapter.PhotoViewHolder.image.
 * It fails with the field description if the layout lacks a view of that type under that id.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class AlbumAdapter$PhotoViewHolder_ViewBinding implements Unbinder {
    public AlbumAdapter$PhotoViewHolder_ViewBinding(AlbumAdapter.PhotoViewHolder target, View source) {
        target.image = Utils.findRequiredViewAsType(source, R.id.photo, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
