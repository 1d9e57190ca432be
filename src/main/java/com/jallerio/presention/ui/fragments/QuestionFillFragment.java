/*
 * Shows one fill-the-blanks question taken from a Question in the arguments. onCreate reads the
 * question and the read-only flag, then onCreateView binds views, sets the title and type label,
 * calls bindQuestion and finally setupAnswers. setupAnswers copies stored answers into the option
 * titles before handing the options to AnswersFillAdapter, with this fragment acting as both its
 * TitledView and its BooleanListener. Adapter resets are forwarded to the outer callback, and a
 * true boolean change scrolls the list.
 */
package com.jallerio.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.BooleanListener;
import com.jallerio.domain.controllers.callbacks.TitledView;
import com.jallerio.domain.models.assessments.Question;
import com.jallerio.presention.ui.adapters.AnswersFillAdapter;
import com.jallerio.util.AppUtils;

import java.util.Locale;

/**
 * Shows one fill-the-blanks question; options are edited in place by the adapter, and changes are
 * reported through the callback.
 */
public class QuestionFillFragment extends QuestionBaseFragment implements TitledView, BooleanListener {
    /**
     * Per instance; readOnly is restored from arguments, the callback is not kept after recreation.
     */
    private TitledView callback;
    private boolean readOnly;
    @BindView(R.id.recycler_view_fill)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.questionTypeTextView)
    TextView questionTypeTextView;
    @BindView(R.id.textViewScore)
    TextView textViewScore;
    @BindView(R.id.textViewQNo)
    TextView textViewQNo;
    /**
     * Read in onCreate; onCreateView and setupAnswers dereference it, so the arguments must carry
     * a Question.
     */
    private Question question;
    private AnswersFillAdapter adapter;

    /**
     * The question and readOnly travel in the arguments bundle; the callback is kept by this
     * instance.
     */
    public static QuestionFillFragment newInstance(Question question, boolean readOnly,
                                                   TitledView callback) {
        QuestionFillFragment fragment = new QuestionFillFragment();
        // Set on the instance rather than in the bundle, which is why every use of callback below
        // is null-checked.
        fragment.callback = callback;
        Bundle args = new Bundle();
        args.putParcelable("Question", question);
        args.putBoolean("ReadOnly", readOnly);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupAnswers() {
        if (callback != null) {
            textViewQNo.setText(callback.getTitle());
        }
        textViewScore.setText(String.format(Locale.getDefault(), getString(R.string.score), question.getScore()));

        if (question.getAnswerText() != null) {
            // stored answers are pipe-separated, one per blank
            String[] answers = question.getAnswerText().split("\\|");

            // String.split drops trailing empty parts, so "a||" yields one answer and only option
            // 0 changes, while "|b" yields "" and "b"; answers beyond the option count reach
            // get(i) with an index past the list.
            for (int i = 0; i < answers.length; i++) {
                question.getBody().getOptions().get(i).setTitle(answers[i]);
            }
            if (callback != null) {
                // Only reached when stored answers were applied, so the outer callback hears about
                // the prefill once.
                callback.onReset();
            }
        }

        // Hints are offered only when the question allows them and the view is editable; this is
        // passed twice, as the title source and as the boolean listener.
        adapter = new AnswersFillAdapter(question.getTitle(),
                question.getBody().getOptions(),
                readOnly,
                question.isShowHint() && !readOnly,
                question.getHint(),
                this, this);

        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onReset() {
        if (callback != null) {
            callback.onReset();
        }
    }

    @Override
    public String getTitle() {
        return "-";
    }

    @Override
    public void onBooleanChanged(boolean updated) {
        if (updated) {
            // Aims at the option count plus two, e.g. position 5 for three options.
            recyclerView.smoothScrollToPosition(question.getBody().getOptions().size() + 2);
        }
    }

    @Override
    protected View getSnackbarView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments question stays null and readOnly stays false.
        if (getArguments() != null) {
            question = getArguments().getParcelable("Question");
            readOnly = getArguments().getBoolean("ReadOnly");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.question_fill, container, false);
        // Fills the @BindView fields; every view access below depends on it.
        ButterKnife.bind(this, v);

        titleTextView.setText(AppUtils.stripHtml(question.getTitle()));
        questionTypeTextView.setText(getString(R.string.fill_the_blanks));
        // The base class bindQuestion runs first, then setupAnswers, which needs both the bound
        // views and the question.
        bindQuestion(question);
        setupAnswers();

        return v;
    }
}
