/*
 * Looks up the category label and card inside an inflated item view and stores them on the given
 * SearchCategoriesAdapter.ViewHolder, so its bind code can use them directly.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class SearchCategoriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SearchCategoriesAdapter$ViewHolder_ViewBinding(SearchCategoriesAdapter.ViewHolder target,
      View source) {
    // findRequiredViewAsType throws if the layout lacks this id or holds another view type, so a
    // mismatched layout fails when the holder is created.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
  }
}
