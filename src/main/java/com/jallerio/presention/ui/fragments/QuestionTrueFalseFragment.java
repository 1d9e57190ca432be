/*
 * Shows a true/false question as two buttons: the choice is stored in the selected flags of the
 * question's Options and mirrored in the button colours. newInstance puts only the question into
 * the arguments, onCreate reads it back, and onCreateView binds the views before bindContent
 * paints the buttons from the options and attaches their click handlers. The listener and readOnly
 * are static, so every instance uses the values from the latest newInstance call. Each click
 * updates the options, repaints both buttons and calls the listener's onReset.
 */
package com.jallerio.presention.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.TitledView;
import com.jallerio.domain.models.assessments.Option;
import com.jallerio.domain.models.assessments.Question;
import com.jallerio.presenter.assessment.DownloadController;
import com.jallerio.util.AppUtils;

import java.util.Locale;

public class QuestionTrueFalseFragment extends QuestionBaseFragment {

    /**
     * Static, so the values are shared by every instance and never restored from the arguments.
     */
    private static TitledView listener;
    private static boolean readOnly;
    @BindView(R.id.webView1)
    TextView wvTitle;
    @BindView(R.id.radioButton1)
    Button falseButton;
    @BindView(R.id.radioButton2)
    Button trueButton;
    private Question question;
    @BindView(R.id.textViewHint)
    TextView tvHint;
    @BindView(R.id.textViewHintButton)
    TextView tvHintButton;
    @BindView(R.id.textViewScore)
    TextView textViewScore;
    @BindView(R.id.textViewQNo)
    TextView textViewQNo;
    @BindView(R.id.questionTypeTextView)
    TextView questionTypeTextView;

    public QuestionTrueFalseFragment() {
    }

    /**
     * A selected button gets the fixed fill colour with white text; an unselected one goes back to
     * white with black text.
     */
    private void updateFalseButton(boolean isSelected) {

        if (isSelected) {
            falseButton.setBackgroundColor(Color.parseColor("#149FD5"));
            falseButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            falseButton.setBackgroundColor(getResources().getColor(R.color.white));
            falseButton.setTextColor(getResources().getColor(com.learningcurve_plp.R.color.black));
        }
    }

    /**
     * Mirrors updateFalseButton for the true button: the fill colour with white text when
     * selected, white with black text otherwise.
     */
    private void updateTrueButton(boolean isSelected) {

        if (isSelected) {
            trueButton.setBackgroundColor(Color.parseColor("#149FD5"));
            trueButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            trueButton.setBackgroundColor(getResources().getColor(R.color.white));
            trueButton.setTextColor(getResources().getColor(com.learningcurve_plp.R.color.black));
        }
    }

    /**
     * Only the question goes into the arguments; the listener and readOnly are written to the
     * static fields and replace whatever an earlier call set.
     */
    public static QuestionTrueFalseFragment newInstance(Question question, boolean readOnly, TitledView listener) {
        QuestionTrueFalseFragment fragment = new QuestionTrueFalseFragment();
        QuestionTrueFalseFragment.listener = listener;
        QuestionTrueFalseFragment.readOnly = readOnly;
        Bundle args = new Bundle();
        args.putParcelable("Question", question);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            question = getArguments().getParcelable("Question");
        }
        // The DownloadController is not stored; any effect comes from its constructor, which
        // receives this fragment.
        new DownloadController(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(com.learningcurve_plp.R.layout.question_true_false, container, false);
        ButterKnife.bind(this, v);

        bindQuestion(question);
        bindContent();
        return v;
    }

    private void bindContent() {
        // The view is a TextView despite its name, so the title is shown with its HTML stripped.
        wvTitle.setText(AppUtils.stripHtml(question.getTitle()));
        questionTypeTextView.setText(getString(com.learningcurve_plp.R.string.true_or_false));
        if (listener != null) {
            // The question number comes from the listener's title; with no listener the view keeps
            // its layout text.
            textViewQNo.setText(listener.getTitle());
        }
        textViewScore.setText(String.format(Locale.getDefault(), getString(com.learningcurve_plp.R.string.score), question.getScore()));

        // An option titled "false" in any letter case drives the false button, and every other
        // title drives the true button. With options "True" and "False", both buttons are painted
        // from their options; with several non-false options, the last one decides the true
        // button.
        for (Option o : question.getBody().getOptions()) {

            boolean isFalse = o.getTitle().toLowerCase().equals("false");
            boolean isSelected = o.isSelected();

            if (isFalse) {
                updateFalseButton(isSelected);
            } else {
                updateTrueButton(isSelected);
            }
        }

        // Selects only the options titled "false", clears all others, then repaints both buttons
        // and notifies the listener.
        falseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                for (Option o : question.getBody().getOptions()) {
                    if (o.getTitle().toLowerCase().equals("false")) {
                        o.setSelected(true);
                    } else {
                        o.setSelected(false);
                    }
                }
                updateFalseButton(true);
                updateTrueButton(false);
                if (listener != null) {
                    listener.onReset();
                }
            }
        });

        trueButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                for (Option o : question.getBody().getOptions()) {
                    // Only titles equal to "true" in any case are selected here; an option with
                    // any other title is cleared.
                    if (o.getTitle().toLowerCase().equals("true")) {
                        o.setSelected(true);
                    } else {
                        o.setSelected(false);
                    }
                }
                updateFalseButton(false);
                updateTrueButton(true);

                if (listener != null) {
                    listener.onReset();
                }
            }
        });

        // In read-only mode the buttons are disabled, so the click handlers attached above do not
        // run.
        falseButton.setEnabled(!readOnly);
        trueButton.setEnabled(!readOnly);
        tvHint.setText(question.getHint());
        tvHint.setVisibility(View.GONE);
        tvHintButton.setText(com.learningcurve_plp.R.string.label_show_hint);
        tvHintButton.setVisibility((question.isShowHint() && !readOnly) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.textViewHintButton)
    public void onHintButtonClick() {
        // Both statements read the visibility from before the toggle, so the label always names
        // the next action.
        tvHintButton.setText(tvHint.getVisibility() == View.VISIBLE
                ? com.learningcurve_plp.R.string.label_show_hint
                : com.learningcurve_plp.R.string.label_hide_hint);
        tvHint.setVisibility(tvHint.getVisibility() == View.VISIBLE
                ? View.GONE
                : View.VISIBLE);
    }

    @Override
    protected View getSnackbarView() {
        return null;
    }
}
