/*
 * Shows a single-answer multiple-choice question with up to five options, each drawn as HTML in a
 * WebView inside a card. newInstance puts the question in the arguments but writes the lock flag
 * and controller to static fields. onCreate reads the question back, and onCreateView binds the
 * views, calls bindQuestion, then setupViews. setupViews hides unused option slots, attaches the
 * touch listeners and restores any earlier choice. Every highlight change goes through
 * selectOption, which sets the chosen option's flag and clears the others, so at most one option
 * shows as selected. The hint button toggles the hint text.
 */
package com.jallerio.presention.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.card.MaterialCardView;
import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.TitledView;
import com.jallerio.domain.models.assessments.Option;
import com.jallerio.domain.models.assessments.Question;
import com.jallerio.util.AppUtils;

public class QuestionsMCQFragment extends QuestionBaseFragment {
    /**
     * Static, so every instance reads the value from the latest newInstance call; it is not kept
     * in the arguments. When true, the option WebViews are disabled and the hint button is hidden.
     */
    private static boolean LOCKED = false;
    @BindView(R.id.textViewHint)
    TextView tvHint;
    @BindView(R.id.textViewHintButton)
    TextView tvHintButton;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.webView1)
    WebView wvOption1;
    @BindView(R.id.webView2)
    WebView wvOption2;
    @BindView(R.id.webView3)
    WebView wvOption3;
    @BindView(R.id.webView4)
    WebView wvOption4;
    @BindView(R.id.webView5)
    WebView wvOption5;
    @BindView(R.id.questionTypeTextView)
    TextView questionTypeTextView;
    @BindView(R.id.textViewScore)
    TextView textViewScore;
    @BindView(R.id.textViewQNo)
    TextView textViewQNo;


    /**
     * Also static and shared by all instances. It supplies the title shown as the question number
     * and gets onReset after each selection. It may be null, and every use checks for that.
     */
    private static TitledView controller;
    private int[] radioButtonIds;
    /**
     * Restored from the arguments in onCreate. onCreateView and setupViews use it without a null
     * check, so the arguments must hold "Question".
     */
    private Question question;

    /**
     * Only the question goes into the Bundle, under the key onCreate reads. The locked flag and
     * the controller overwrite the shared static fields.
     */
    public static QuestionsMCQFragment newInstance(Question question, boolean locked, TitledView controller) {
        QuestionsMCQFragment questionsMCQFragment = new QuestionsMCQFragment();
        QuestionsMCQFragment.controller = controller;
        LOCKED = locked;
        Bundle args = new Bundle();
        args.putParcelable("Question", question);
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
        }
    }

    // Highlights the option at the given index and clears the others
    private void selectOption(View parentView, int i) {
        // Walks all five slots and looks up the card and WebView ids by name, for example
        // "linearLayoutOption3" and "webView3". Slots past the option count are skipped. With 3
        // options and i = 1, options 0 and 2 are cleared to white and option 1 turns blue; slots 4
        // and 5 are untouched. Passing i = -1 clears every option.
        for (int k = 0; k < 5; k++) {
            int id = getResources().getIdentifier("linearLayoutOption" + (k + 1), "id", getActivity().getPackageName());
            int wv = getResources().getIdentifier("webView" + (k + 1), "id", getActivity().getPackageName());
            MaterialCardView linearLayout = parentView.findViewById(id);
            WebView webView = parentView.findViewById(wv);
            if (k < question.getBody().getOptions().size()) {
                Option _option = question.getBody().getOptions().get(k);
                if (k != i) {
                    _option.setSelected(false);
                    linearLayout.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    webView.setBackgroundColor(Color.parseColor("#ffffff"));
                    // The page is reloaded because the text colour lives inside the HTML.
                    // Unselected options get black text on white.
                    webView.loadDataWithBaseURL("fake", "<html dir=\"auto\" lang=\"\"><body><font color=\"#000000\"> " + question.getBody().getOptions().get(k).getTitle() + "</font></body></html>", "text/html; charset=UTF-8", "UTF-8", null);
                } else {
                    _option.setSelected(true);
                    // White text keeps the title readable on the blue background set just below.
                    webView.loadDataWithBaseURL("fake", "<html dir=\"auto\" lang=\"\"><body><font color=\"#ffffff\"> " + question.getBody().getOptions().get(k).getTitle() + "</font></body></html>", "text/html; charset=UTF-8", "UTF-8", null);
                    linearLayout.setCardBackgroundColor(Color.parseColor("#149FD5"));
                    webView.setBackgroundColor(Color.parseColor("#149FD5"));
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupViews(View view) {


        questionTypeTextView.setText(getString(R.string.single_selection));
        if (controller != null) {
            textViewQNo.setText(controller.getTitle());
        }
        // R.string.score is the format pattern and the score is its one argument, formatted with
        // the default locale.
        textViewScore.setText(String.format(java.util.Locale.getDefault(), getString(R.string.score), question.getScore()));

        this.titleTextView.setText(AppUtils.stripHtml(question.getTitle()));
        // Stays -1 when no option is marked; otherwise it holds the marked option so the choice
        // reappears when the view is rebuilt. If several options are marked, the last one wins,
        // because selectOption then clears the rest.
        int selected = -1;
        for (int i = 0; i < 5; i++) {

            MaterialCardView linearLayout = view.findViewById(getResources().getIdentifier("linearLayoutOption" + (i + 1), "id", getActivity().getPackageName()));
            getResources().getIdentifier("radioButton" + (i + 1), "id", getActivity().getPackageName());
            WebView webView = view.findViewById(getResources().getIdentifier("webView" + (i + 1), "id", getActivity().getPackageName()));

            if (i < question.getBody().getOptions().size()) {
                linearLayout.setVisibility(View.VISIBLE);
                if (question.getBody().getOptions().get(i).isSelected()) {
                    selected = i;
                }//end if
                // The lambda needs effectively final copies of the loop index; both copies hold
                // the same value.
                int finalSelected = i;
                int finalI = i;
                webView.setOnTouchListener((view1, motionEvent) -> {

                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // selectOption sets this flag again and clears all the others.
                        // controller.onReset runs before the highlight is redrawn.
                        question.getBody().getOptions().get(finalI).setSelected(true);
                        if (controller != null) {
                            controller.onReset();
                        }
                        selectOption(view, finalSelected);
                    }
                    // Returning false lets the WebView handle the touch as well, so scrolling
                    // inside it still works.
                    return false;
                });
                // A disabled view does not pass touches to its touch listener, so a locked
                // question keeps its current answer.
                webView.setEnabled(!LOCKED);
            } else {
                // GONE, so missing options take no space in the layout.
                linearLayout.setVisibility(View.GONE);
            }
        }

        // Applied after every listener is set. A -1 here clears all highlights.
        selectOption(view, selected);

        this.tvHint.setText(this.question.getHint());
        this.tvHint.setVisibility(View.GONE);
        this.tvHintButton.setText(R.string.label_show_hint);
        // The hint text always starts hidden. The button appears only when the question allows
        // hints and the fragment is not locked.
        this.tvHintButton.setVisibility(this.question.isShowHint() && !LOCKED ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.question_mcq_single, container, false);
        // Must run before setupViews, which uses the bound fields.
        ButterKnife.bind(this, view);
        bindQuestion(question);
        this.radioButtonIds = new int[5];
        for (int i = 0; i < this.question.getBody().getOptions().size(); i++) {
            this.radioButtonIds[i] = getResources().getIdentifier("radioButton" + (i + 1), "id", getActivity().getPackageName());
        }
        setupViews(view);

        return view;
    }

    @OnClick(R.id.textViewHintButton)
    public void onHintButtonClick() {
        // The hint's current visibility decides the direction, and the button label switches
        // between show and hide to match.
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
