/*
 * Shows an ordering question whose answer options the learner rearranges by dragging. onCreate
 * reads the question and read-only flag from the arguments, and onCreateView binds the views and
 * calls setupAnswers. setupAnswers applies any saved order, builds the adapter over the question's
 * option list and, unless read-only, attaches drag handling. A refresh reported to the fragment is
 * passed on to the controller as a reset.
 */
package com.jallerio.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.BooleanListener;
import com.jallerio.domain.controllers.callbacks.RefreshListener;
import com.jallerio.domain.controllers.callbacks.SwipeDragCallback;
import com.jallerio.domain.controllers.callbacks.TitledView;
import com.jallerio.domain.models.assessments.Question;
import com.jallerio.presention.ui.adapters.AnswersOrderingAdapter;
import com.jallerio.util.AppUtils;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class QuestionsOrderingFragment extends QuestionBaseFragment implements RefreshListener, BooleanListener {
    /**
     * Set per instance by newInstance; not restored after process death.
     */
    private TitledView controller;
    private boolean readOnly;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.textViewQNo)
    TextView textViewQNo;
    @BindView(R.id.textViewScore)
    TextView textViewScore;
    AnswersOrderingAdapter adapter;
    @BindView(R.id.recycler_view_ordering)
    RecyclerView recyclerView;
    @BindView(R.id.questionTypeTextView)
    TextView questionTypeTextView;
    private Question question;
    /**
     * Created only when not read-only, so it stays null for read-only questions.
     */
    private ItemTouchHelper itemTouchHelper;

    public static QuestionsOrderingFragment newInstance(Question question, boolean readOnly, TitledView controller) {
        QuestionsOrderingFragment fragment = new QuestionsOrderingFragment();
        fragment.controller = controller;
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

        if (getArguments() != null) {
            question = getArguments().getParcelable("Question");
            readOnly = getArguments().getBoolean("ReadOnly");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.question_ordering_response, container, false);
        ButterKnife.bind(this, view);
        title.setText(AppUtils.stripHtml(question.getTitle()));
        bindQuestion(question);
        setupAnswers();
        return view;
    }

    private void setupAnswers() {
        questionTypeTextView.setText(getString(R.string.reorder));
        if (controller != null) {
            textViewQNo.setText(controller.getTitle());
        }
        textViewScore.setText(String.format(Locale.getDefault(), getString(R.string.score), question.getScore()));
        // A saved answer is a JSON array of option texts; entry i overwrites the title of option i
        // and marks it selected, so the saved order is shown. A parse error is only logged,
        // leaving the order as it came.
        if (question.getAnswerText() != null) {
            try {
                JSONArray orderingAnswers = new JSONArray(question.getAnswerText());
                for (int i = 0; i < orderingAnswers.length(); i++) {
                    question.getQuestionBody().getOptions().get(i).setTitle(orderingAnswers.get(i).toString());
                    question.getQuestionBody().getOptions().get(i).setSelected(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Hints are offered only when the question allows them and the fragment is not read-only.
        adapter = new AnswersOrderingAdapter(question.getTitle(), question.getQuestionBody().getOptions(), question.isShowHint() && !readOnly, question.getHint(), this, this);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Drag handling through SwipeDragCallback is attached only when editing, so a read-only
        // list cannot be rearranged.
        if (!readOnly) {
            SwipeDragCallback callback = new SwipeDragCallback(adapter);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Forwards a reset only when a controller was set. After recreation the controller is null, so
     * nothing happens.
     */
    @Override
    public void onRefresh() {
        if (controller != null) {
            controller.onReset();
        }
    }

    /**
     * When the flag turns true, the list scrolls to position option count + 2, for example
     * position 7 for five options.
     */
    @Override
    public void onBooleanChanged(boolean selectedObject) {
        if (selectedObject) {
            recyclerView.smoothScrollToPosition(question.getQuestionBody().getOptions().size() + 2);
        }
    }

    @Override
    protected View getSnackbarView() {
        return null;
    }
}
