package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

/**
 * Binds every holder view by id; all seven ids must exist in item_searched_course.
 */
public class SearchCoursesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SearchCoursesAdapter$ViewHolder_ViewBinding(SearchCoursesAdapter.ViewHolder target,
      View source) {
    target.ivCover = Utils.d(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvCourseName = Utils.d(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.tvCategory = Utils.d(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvJoined = Utils.d(source, R.id.tvJoined, "field 'tvJoined'", TextView.class);
    target.tvTraineeCount = Utils.d(source, R.id.tvTraineeCount, "field 'tvTraineeCount'", TextView.class);
    target.tvCourseRate = Utils.d(source, R.id.tvCourseRate, "field 'tvCourseRate'", TextView.class);
    target.linCoverVid = Utils.d(source, R.id.linCoverVid, "field 'linCoverVid'", LinearLayout.class);
  }
}
