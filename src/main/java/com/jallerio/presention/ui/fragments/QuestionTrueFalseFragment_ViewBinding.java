/*
 * Binds QuestionTrueFalseFragment's title, the two answer buttons, the hint views, score, number
 * and type labels after the base binding. Only the hint button gets a click handler here, which
 * calls onHintButtonClick through a debouncing listener. The answer buttons' handlers are attached
 * later by the fragment itself. A missing id or a wrong view type makes the constructor throw.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class QuestionTrueFalseFragment_ViewBinding extends QuestionBaseFragment_ViewBinding {
  public QuestionTrueFalseFragment_ViewBinding(final QuestionTrueFalseFragment target,
      View source) {
    super(target, source);
    View view;

    // The id webView1 is bound as a TextView here, which matches the TextView field in the
    // fragment.
    target.wvTitle = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'wvTitle'", TextView.class);
    // radioButton1 is the false button and radioButton2 is the true button; the fragment's colour
    // and selection logic relies on this pairing.
    target.falseButton = Utils.findRequiredViewAsType(source, R.id.radioButton1, "field 'falseButton'", Button.class);
    target.trueButton = Utils.findRequiredViewAsType(source, R.id.radioButton2, "field 'trueButton'", Button.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.textViewHint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewHintButton, "field 'tvHintButton' and method 'onHintButtonClick'");
    target.tvHintButton = Utils.castView(view, R.id.textViewHintButton, "field 'tvHintButton'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHintButtonClick();
      }
    });
    // The score, question number and type labels are bound as fields only; the fragment fills them
    // in bindContent.
    target.textViewScore = Utils.findRequiredViewAsType(source, R.id.textViewScore, "field 'textViewScore'", TextView.class);
    target.textViewQNo = Utils.findRequiredViewAsType(source, R.id.textViewQNo, "field 'textViewQNo'", TextView.class);
    target.questionTypeTextView = Utils.findRequiredViewAsType(source, R.id.questionTypeTextView, "field 'questionTypeTextView'", TextView.class);
  }
}
