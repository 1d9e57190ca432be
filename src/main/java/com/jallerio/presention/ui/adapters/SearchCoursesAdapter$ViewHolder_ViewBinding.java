/*
 * Resolves the seven child views of a course search item and assigns them to
 * SearchCoursesAdapter.ViewHolder fields. Each lookup is required, so if an id is missing or holds
 * another view type the constructor throws and the holder is never created.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class SearchCoursesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SearchCoursesAdapter$ViewHolder_ViewBinding(SearchCoursesAdapter.ViewHolder target,
      View source) {
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tvJoined, "field 'tvJoined'", TextView.class);
    target.tvTraineeCount = Utils.findRequiredViewAsType(source, R.id.tvTraineeCount, "field 'tvTraineeCount'", TextView.class);
    target.tvCourseRate = Utils.findRequiredViewAsType(source, R.id.tvCourseRate, "field 'tvCourseRate'", TextView.class);
    // The cast check means the view under this id must be a LinearLayout.
    target.linCoverVid = Utils.findRequiredViewAsType(source, R.id.linCoverVid, "field 'linCoverVid'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
