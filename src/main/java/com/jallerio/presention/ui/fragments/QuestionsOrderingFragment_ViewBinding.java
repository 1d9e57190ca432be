/*
 * Binds the ordering fragment's title, number, score, type and list views by resource id after the
 * parent binding has set its own fields. Each lookup is a required one, so a layout missing any of
 * these ids fails when binding rather than leaving a field null.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class QuestionsOrderingFragment_ViewBinding extends QuestionBaseFragment_ViewBinding {
  public QuestionsOrderingFragment_ViewBinding(QuestionsOrderingFragment target, View source) {
    super(target, source);

    target.textViewScore = Utils.findRequiredViewAsType(source, R.id.textViewScore, "field 'textViewScore'", TextView.class);
    target.textViewQNo = Utils.findRequiredViewAsType(source, R.id.textViewQNo, "field 'textViewQNo'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_ordering, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.questionTypeTextView = Utils.findRequiredViewAsType(source, R.id.questionTypeTextView, "field 'questionTypeTextView'", TextView.class);
  }
}
