/*
 * Looks up each of the six widgets of an active-course row inside the inflated item view and
 * stores them in the matching fields of ActiveCoursesAdapter.ViewHolder. Each lookup uses a
 * resource id and casts to the expected widget class. If a view is missing, the lookup fails, and
 * the quoted field name identifies which one.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class ActiveCoursesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * ButterKnife.bind in the ViewHolder constructor finds this class by the holder's class name
   * plus _ViewBinding, so the class name must stay in step with the holder.
   */
  public ActiveCoursesAdapter$ViewHolder_ViewBinding(ActiveCoursesAdapter.ViewHolder target, View source) {
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tvSubjectName, "field 'tvSubjectName'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvCourseProgress = Utils.findRequiredViewAsType(source, R.id.tvCourseProgress, "field 'tvCourseProgress'", TextView.class);
    target.pbCourseProgress = Utils.findRequiredViewAsType(source, R.id.pbCourseProgress, "field 'pbCourseProgress'", ProgressBar.class);
    // The field name differs from the layout id here: coverVid is filled from linCoverVid.
    target.coverVid = Utils.findRequiredViewAsType(source, R.id.linCoverVid, "field 'coverVid'", LinearLayout.class);
  }

  /**
   * Nothing is cleared here, so the holder keeps its widget references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
