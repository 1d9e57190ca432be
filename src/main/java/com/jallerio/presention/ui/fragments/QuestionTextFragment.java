/*
 * Shows a free-text question, with its HTML title in a WebView and an EditText whose every edit is
 * written back into the Question and reported to the listener. newInstance puts the question and
 * the readOnly flag into the arguments, onCreate reads them back, and onCreateView inflates the
 * layout, binds the views and then fills them. A button toggles the hint between shown and hidden.
 */
package com.jallerio.presention.ui.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.TitledView;
import com.jallerio.domain.models.assessments.Question;

public class QuestionTextFragment extends QuestionBaseFragment {

    /**
     * Each instance keeps its own listener and readOnly flag. readOnly is restored from the
     * arguments the way the question is; the listener is not, so it is null after re-creation.
     */
    private TitledView listener;
    /**
     * When true, the input is disabled and the hint button stays hidden.
     */
    private boolean readOnly;
    @BindView(R.id.webView1)
    WebView wvTitle;
    @BindView(R.id.editText1)
    EditText etInput;
    private Question question;
    @BindView(R.id.textViewHint)
    TextView tvHint;
    @BindView(R.id.textViewHintButton)
    TextView tvHintButton;

    /**
     * Android re-creates fragments through this no-argument constructor, which is why state
     * travels in the arguments.
     */
    public QuestionTextFragment() {
    }

    /**
     * The question and readOnly go into the arguments Bundle so they survive re-creation; the
     * listener is kept only in an instance field.
     */
    public static QuestionTextFragment newInstance(Question question, boolean readOnly, TitledView listener) {
        QuestionTextFragment fragment = new QuestionTextFragment();
        fragment.listener = listener;
        fragment.readOnly = readOnly;
        Bundle args = new Bundle();
        args.putParcelable("Question", question);
        args.putBoolean("ReadOnly", readOnly);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always sets the arguments; bindContent later needs question to be non-null.
        if (getArguments() != null) {
            question = getArguments().getParcelable("Question");
            readOnly = getArguments().getBoolean("ReadOnly");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.question_text, container, false);
        // Binding has to happen before bindQuestion and bindContent, which both use the bound
        // views.
        ButterKnife.bind(this, v);

        bindQuestion(question);
        bindContent();
        return v;
    }

    private void bindContent() {

        final String mimeType = "text/html; charset=UTF-8";
        final String encoding = "UTF-8";
        String htmlText = question.getTitle();
        // dir="auto" lets the WebView choose the text direction from the content; the title is
        // inserted as raw HTML.
        String text = "<html dir=\"auto\" lang=\"\"><body>" + htmlText + "</body></html>";
        wvTitle.loadDataWithBaseURL("fake", text, mimeType, encoding, "");

        // The saved answer is set before the watcher is added, so filling the field does not write
        // it back or call onReset.
        etInput.setText(question.getAnswerText());
        etInput.setEnabled(!readOnly);
        etInput.addTextChangedListener(new TextWatcher() {
            // The whole current text replaces the stored answer after each change; for example,
            // typing "ab" stores "a" and then "ab", and each change calls onReset.
            public void afterTextChanged(Editable s) {
                question.setAnswerText(s.toString());
                if (listener != null) {
                    listener.onReset();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        tvHint.setText(question.getHint());
        // The hint starts hidden. The button shows only when the question allows hints and the
        // fragment is editable.
        tvHint.setVisibility(View.GONE);
        tvHintButton.setText(R.string.label_show_hint);
        tvHintButton.setVisibility((question.isShowHint() && !readOnly) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.textViewHintButton)
    public void onHintButtonClick() {
        // Both statements read the visibility from before the toggle: if the hint is visible, the
        // label becomes "show hint" and the hint is then hidden.
        tvHintButton.setText(tvHint.getVisibility() == View.VISIBLE
                ? R.string.label_show_hint
                : R.string.label_hide_hint);
        tvHint.setVisibility(tvHint.getVisibility() == View.VISIBLE
                ? View.GONE
                : View.VISIBLE);
    }

    @Override
    protected View getSnackbarView() {
        return null;
    }
}
