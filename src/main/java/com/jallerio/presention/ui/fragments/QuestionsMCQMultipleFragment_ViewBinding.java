/*
 * Connects QuestionsMCQMultipleFragment's annotated fields to the views of the inflated
 * multiple-response layout. ButterKnife.bind creates it after the superclass has bound the base
 * fragment's fields. Each id is found in source, type-checked and stored on the target. The hint
 * button's clicks go to onHintButtonClick.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class QuestionsMCQMultipleFragment_ViewBinding extends QuestionBaseFragment_ViewBinding {
  public QuestionsMCQMultipleFragment_ViewBinding(final QuestionsMCQMultipleFragment target,
      View source) {
    // The base fragment's fields are bound before this subclass's fields.
    super(target, source);

    View view;
    // Throws if the layout lacks the id or holds a different view type, naming the field in the
    // message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.textViewHint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewHintButton, "field 'tvHintButton' and method 'onHintButtonClick'");
    target.tvHintButton = Utils.castView(view, R.id.textViewHintButton, "field 'tvHintButton'", TextView.class);
    // Clicks arriving before the main thread has handled the previous one are dropped, so a double
    // tap toggles the hint once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHintButtonClick();
      }
    });
    target.questionTypeTextView = Utils.findRequiredViewAsType(source, R.id.questionTypeTextView, "field 'questionTypeTextView'", TextView.class);
    // The fragment's option handling finds these WebViews again by name, so the fields here only
    // hold references.
    target.webView1 = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView1'", WebView.class);
    target.webView2 = Utils.findRequiredViewAsType(source, R.id.webView2, "field 'webView2'", WebView.class);
    target.webView3 = Utils.findRequiredViewAsType(source, R.id.webView3, "field 'webView3'", WebView.class);
    target.webView4 = Utils.findRequiredViewAsType(source, R.id.webView4, "field 'webView4'", WebView.class);
    target.webView5 = Utils.findRequiredViewAsType(source, R.id.webView5, "field 'webView5'", WebView.class);
    target.textViewScore = Utils.findRequiredViewAsType(source, R.id.textViewScore, "field 'textViewScore'", TextView.class);
    target.textViewQNo = Utils.findRequiredViewAsType(source, R.id.textViewQNo, "field 'textViewQNo'", TextView.class);
  }
}
