/*
 * Builds and immediately shows a dropdown list of ActionItem entries anchored to a view, at a
 * width taken from a dimension resource. A tap reports the chosen entry to the listener, which may
 * be null, and then closes the popup.
 */
package com.jallerio.presention.ui.custom;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.IndexListener;
import com.jallerio.presention.ui.adapters.ActionItem;
import com.jallerio.presention.ui.adapters.PopupListAdapter;

import java.util.ArrayList;

public class ItemPopupMenu {
    public ItemPopupMenu(Context context, View anchorView, ArrayList<ActionItem> items, IndexListener listener) {
        ListPopupWindow popup = new ListPopupWindow(context);
        PopupListAdapter adapter = new PopupListAdapter(context, items);

        popup.setAnchorView(anchorView);
        popup.setWidth((int) context.getResources().getDimension(R.dimen.dimens_100dp));

        popup.setAdapter(adapter);

        popup.setOnItemClickListener((parent, view, position, id) -> {
            if(listener != null)
                listener.onIndexChanged(items.get(position).getIndex());
            popup.dismiss();
        });

        popup.show();
    }
}
