/*
 * Fills the six view fields of CompletedCoursesAdapter.ViewHolder from a completed-course row.
 * Every lookup is required, so a layout lacking any of these ids fails when the holder binds in
 * its constructor.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class CompletedCoursesAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CompletedCoursesAdapter$ViewHolder_ViewBinding(CompletedCoursesAdapter.ViewHolder target,
      View source) {
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tvSubjectName, "field 'tvSubjectName'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvCourseProgress = Utils.findRequiredViewAsType(source, R.id.tvCourseProgress, "field 'tvCourseProgress'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // The linCoverVid view is stored as coverVid, the indicator the adapter shows only for courses
    // that have a video URL.
    target.coverVid = Utils.findRequiredViewAsType(source, R.id.linCoverVid, "field 'coverVid'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
