/*
 * Looks up the eight widgets of a completed-activity row inside the inflated item view and assigns
 * each to the matching field of ActivityListAdapter.ViewHolder. Each lookup uses a layout id and
 * casts to ImageView or TextView. A missing view makes the lookup fail, naming the field in its
 * message.
 */
package com.jallerio.presention.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class ActivityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ActivityListAdapter$ViewHolder_ViewBinding(ActivityListAdapter.ViewHolder target, View source) {
    target.headerColourBasedOnType = Utils.findRequiredViewAsType(source, R.id.headerColourBasedOnType, "field 'headerColourBasedOnType'", ImageView.class);
    target.activityIcon = Utils.findRequiredViewAsType(source, R.id.activityIcon, "field 'activityIcon'", ImageView.class);
    // Snake-case layout ids such as activity_title and activity_state feed camel-case fields. The
    // same applies to session_name below.
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", TextView.class);
    target.activityState = Utils.findRequiredViewAsType(source, R.id.activity_state, "field 'activityState'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
    target.typeLabel = Utils.findRequiredViewAsType(source, R.id.typeLabel, "field 'typeLabel'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.sessionName = Utils.findRequiredViewAsType(source, R.id.session_name, "field 'sessionName'", TextView.class);
  }

  /**
   * No fields are cleared, so the holder keeps its views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
