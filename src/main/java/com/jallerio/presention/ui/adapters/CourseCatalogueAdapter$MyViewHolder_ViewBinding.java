/*
 * Copies the course row's views into a CourseCatalogueAdapter.MyViewHolder. The constructor looks
 * up each id inside the row's root view and assigns the typed view to the matching holder field.
 * ButterKnife.bind in the holder's constructor reaches this class.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class CourseCatalogueAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public CourseCatalogueAdapter$MyViewHolder_ViewBinding(CourseCatalogueAdapter.MyViewHolder target,
      View source) {
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tvSubjectName, "field 'tvSubjectName'", TextView.class);
    target.tvCourseRate = Utils.findRequiredViewAsType(source, R.id.tvCourseRate, "field 'tvCourseRate'", TextView.class);
    target.tvTraineeCount = Utils.findRequiredViewAsType(source, R.id.tvTraineeCount, "field 'tvTraineeCount'", TextView.class);
    // ivIsMyCourse is fetched as a TextView, the type of the holder's field.
    // findRequiredViewAsType fails if an id is absent or its view has another type.
    target.ivIsMyCourse = Utils.findRequiredViewAsType(source, R.id.ivIsMyCourse, "field 'ivIsMyCourse'", TextView.class);
    target.ivCatalogueCourse = Utils.findRequiredViewAsType(source, R.id.ivCatalogueCourse, "field 'ivCatalogueCourse'", ImageView.class);
    target.linCoverVid = Utils.findRequiredViewAsType(source, R.id.linCoverVid, "field 'linCoverVid'", LinearLayout.class);
  }

  /**
   * Does nothing, so the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
