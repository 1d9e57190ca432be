/*
 * Binds QuestionTextFragment's title WebView, answer EditText, hint text and hint button after the
 * base binding, and routes hint-button clicks through a debouncing listener to onHintButtonClick.
 * A missing id or a wrong view type makes the constructor throw.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class QuestionTextFragment_ViewBinding extends QuestionBaseFragment_ViewBinding {
  public QuestionTextFragment_ViewBinding(final QuestionTextFragment target, View source) {
    super(target, source);
    View view;

    target.wvTitle = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'wvTitle'", WebView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'etInput'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.textViewHint, "field 'tvHint'", TextView.class);
    // The hint button is looked up once and used both as the field value and as the view that gets
    // the click handler.
    view = Utils.findRequiredView(source, R.id.textViewHintButton, "field 'tvHintButton' and method 'onHintButtonClick'");
    target.tvHintButton = Utils.castView(view, R.id.textViewHintButton, "field 'tvHintButton'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHintButtonClick();
      }
    });
  }
}
