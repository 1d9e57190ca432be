/*
 * Connects QuestionsMCQFragment's annotated fields to views in the inflated layout.
 * ButterKnife.bind in onCreateView creates it. It finds each id in source, checks the type and
 * assigns it to the target field. It also routes clicks on the hint button to onHintButtonClick.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class QuestionsMCQFragment_ViewBinding extends QuestionBaseFragment_ViewBinding {
  public QuestionsMCQFragment_ViewBinding(final QuestionsMCQFragment target, View source) {
    // The superclass binds the base fragment's fields first.
    super(target, source);

    View view;
    // Throws if the id is absent or the view has a different type; the field name appears in the
    // message.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.textViewHint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewHintButton, "field 'tvHintButton' and method 'onHintButtonClick'");
    target.tvHintButton = Utils.castView(view, R.id.textViewHintButton, "field 'tvHintButton'", TextView.class);
    // Ignores further clicks until the main thread has handled the current one, so a rapid double
    // tap toggles the hint only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHintButtonClick();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    // These five are bound here, but the fragment's own code looks the option WebViews up again by
    // name.
    target.wvOption1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'wvOption1'", WebView.class);
    target.wvOption2 = Utils.findRequiredViewAsType(source, R.id.webView2, "field 'wvOption2'", WebView.class);
    target.wvOption3 = Utils.findRequiredViewAsType(source, R.id.webView3, "field 'wvOption3'", WebView.class);
    target.wvOption4 = Utils.findRequiredViewAsType(source, R.id.webView4, "field 'wvOption4'", WebView.class);
    target.wvOption5 = Utils.findRequiredViewAsType(source, R.id.webView5, "field 'wvOption5'", WebView.class);
    target.questionTypeTextView = Utils.findRequiredViewAsType(source, R.id.questionTypeTextView, "field 'questionTypeTextView'", TextView.class);
    target.textViewScore = Utils.findRequiredViewAsType(source, R.id.textViewScore, "field 'textViewScore'", TextView.class);
    target.textViewQNo = Utils.findRequiredViewAsType(source, R.id.textViewQNo, "field 'textViewQNo'", TextView.class);
  }
}
