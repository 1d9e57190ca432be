/*
 * Shows a multiple-response question: up to five options, each a WebView with a check image inside
 * a card, and any number may be selected. The lock flag and controller are instance fields. The
 * lock flag is also saved in the arguments under "Locked" and restored in onCreate, while the
 * controller exists only on an instance made through newInstance. setupViews draws each option
 * from its stored selected flag. A click on the check image toggles that flag, recolours the
 * option and notifies the controller. Taps on the WebView or card are forwarded to the check
 * image, and the hint button toggles the hint text.
 */
package com.jallerio.presention.ui.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.card.MaterialCardView;
import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.TitledView;
import com.jallerio.domain.models.assessments.Question;
import com.jallerio.util.AppUtils;

public class QuestionsMCQMultipleFragment extends QuestionBaseFragment {
    /**
     * Per instance; set by newInstance and restored from the arguments in onCreate.
     */
    private boolean LOCKED = false;
    @BindView(R.id.textViewHint)
    TextView tvHint;
    @BindView(R.id.textViewHintButton)
    TextView tvHintButton;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.webView1)
    WebView webView1;
    @BindView(R.id.webView2)
    WebView webView2;
    @BindView(R.id.webView3)
    WebView webView3;
    @BindView(R.id.webView4)
    WebView webView4;
    @BindView(R.id.webView5)
    WebView webView5;
    @BindView(R.id.questionTypeTextView)
    TextView questionTypeTextView;
    @BindView(R.id.textViewScore)
    TextView textViewScore;
    @BindView(R.id.textViewQNo)
    TextView textViewQNo;

    /**
     * Per instance; set by newInstance.
     */
    private TitledView controller;
    /**
     * Restored from the arguments in onCreate and used without a null check.
     */
    private Question question;

    /**
     * locked is written to both the field and the arguments, so the value returns when onCreate
     * re-reads the Bundle.
     */
    public static QuestionsMCQMultipleFragment newInstance(Question question, boolean locked, TitledView controller) {
        QuestionsMCQMultipleFragment questionsMCQFragment = new QuestionsMCQMultipleFragment();
        questionsMCQFragment.controller = controller;
        questionsMCQFragment.LOCKED = locked;
        Bundle args = new Bundle();
        args.putParcelable("Question", question);
        args.putBoolean("Locked", locked);
        questionsMCQFragment.setArguments(args);
        return questionsMCQFragment;
    }
    @Override
    protected View getSnackbarView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.question = getArguments().getParcelable("Question");
            // Defaults to false when the Bundle has no "Locked" key.
            this.LOCKED = getArguments().getBoolean("Locked", false);
        }
    }
    private void setupViews(View view) {

        titleTextView.setText(AppUtils.stripHtml(question.getTitle()));
        questionTypeTextView.setText(getString(R.string.multiple_selection));
        if (controller != null) {
            textViewQNo.setText(controller.getTitle());
        }
        textViewScore.setText(String.format(java.util.Locale.getDefault(), getString(R.string.score), question.getScore()));

        // Ids are looked up by name for slots 1 to 5; "checkBox" plus the number is an ImageView,
        // not a CheckBox widget.
        for (int i = 0; i < 5; i++) {

            int linearLayoutId = getResources().getIdentifier("linearLayoutOption" + (i + 1),
                    "id", getActivity().getPackageName());
            int radioButtonId = getResources().getIdentifier("checkBox" + (i + 1),
                    "id", getActivity().getPackageName());
            int webViewId = getResources().getIdentifier("webView" + (i + 1),
                    "id", getActivity().getPackageName());
            int frameLayoutId = getResources().getIdentifier("frameLayout" + (i + 1),
                    "id", getActivity().getPackageName());
           final ImageView checkBox = view.findViewById(radioButtonId);
           final WebView webView = view.findViewById(webViewId);
            LinearLayout linearLayout = view.findViewById(linearLayoutId);
           final MaterialCardView frameLayout = view.findViewById(frameLayoutId);

            if (i < question.getBody().getOptions().size()) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webView.setHorizontalScrollBarEnabled(false);
                webView.setVerticalScrollBarEnabled(false);

                // The text is always black, even when the option is selected; a selection only
                // changes backgrounds and the check image, so the page is loaded once.
                webView.loadDataWithBaseURL(null, "<html dir=\"auto\" lang=\"\"><body leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" bottommargin=\"0\"><font color=\"#000000\"> " + question.getBody().getOptions().get(i).getTitle() + "</font></body></html>", "text/html; charset=UTF-8", "UTF-8", null);

                // The initial look follows the stored flag, so earlier answers reappear when the
                // view is rebuilt.
                if (question.getBody().getOptions().get(i).isSelected()) {
                    checkBox.setImageResource(R.drawable.ic_checked_2);
                    webView.setBackgroundColor(Color.parseColor("#149FD5"));
                    frameLayout.setCardBackgroundColor( ContextCompat.getColor(getActivity(), R.color.blue_answer));
                } else {
                    checkBox.setImageResource(R.drawable.ic_un_checked);
                    webView.setBackgroundColor(Color.parseColor("#ffffff"));
                    frameLayout.setCardBackgroundColor( ContextCompat.getColor(getActivity(), R.color.white));
                }
                // Left enabled even when locked so the touch listener still runs; the listener
                // checks LOCKED itself.
                webView.setEnabled(true);
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        } else if (event.getAction() == MotionEvent.ACTION_UP) {

                            // LOCKED is read at tap time, and returning false below still lets the
                            // WebView scroll.
                            if (!LOCKED)
                                checkBox.performClick();
                        }
                        return false;
                    }
                });

                // When locked, the card gets no click listener and the check image is disabled, so
                // no path can toggle a selection.
                if (!LOCKED) {
                    checkBox.setEnabled(true);
                    frameLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkBox.performClick();
                        }
                    });
                } else {
                    checkBox.setEnabled(false);
                }
                linearLayout.setVisibility(View.VISIBLE);

                int finalI = i;
                // Flips this option's flag: a selected option becomes unselected and white, and
                // the next tap makes it selected and blue again. controller.onReset runs after
                // every toggle in either direction.
                checkBox.setOnClickListener(v -> {
                    if (question.getBody().getOptions().get(finalI).isSelected()) {
                        question.getBody().getOptions().get(finalI).setSelected(false);
                        checkBox.setImageResource(R.drawable.ic_un_checked);
                        webView.setBackgroundColor(Color.parseColor("#ffffff"));
                        frameLayout.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                    }
                    else {
                        question.getBody().getOptions().get(finalI).setSelected(true);
                        checkBox.setImageResource(R.drawable.ic_checked_2);
                        webView.setBackgroundColor(Color.parseColor("#149FD5"));
                        frameLayout.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue_answer));
                    }//end else
                    if (controller != null) {
                        controller.onReset();
                    }
                });
            } else {
                // Unused slots are hidden and get no listeners.
                linearLayout.setVisibility(View.GONE);
            }
        }

        this.tvHint.setText(this.question.getHint());
        this.tvHint.setVisibility(View.GONE);
        this.tvHintButton.setText(R.string.label_show_hint);
        // The hint starts hidden; the button shows only when hints are allowed and the fragment is
        // not locked.
        this.tvHintButton.setVisibility(this.question.isShowHint() && !LOCKED ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.question_multiple_response, container, false);
        // Binding must come before setupViews, which uses the bound fields.
        ButterKnife.bind(this, view);
        bindQuestion(question);
        setupViews(view);

        return view;
    }

    @OnClick(R.id.textViewHintButton)
    public void onHintButtonClick() {
        // The hint's visibility decides the direction, and the label flips between show and hide.
        if (this.tvHint.getVisibility() != View.VISIBLE) {
            this.tvHint.setVisibility(View.VISIBLE);
            this.tvHintButton.setText(R.string.label_hide_hint);

        }
        else{
            this.tvHint.setVisibility(View.GONE);
            this.tvHintButton.setText(R.string.label_show_hint);
        }



    }
}
