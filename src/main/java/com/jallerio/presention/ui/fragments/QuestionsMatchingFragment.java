/*
 * Shows a matching question, where each fixed row is paired with one of the answer options and the
 * learner changes a pairing through a bottom sheet. onCreate reads the question and read-only flag
 * from the arguments. onCreateView binds the views and takes three option lists from the question,
 * then setupAnswers fills them from any saved answer and builds the adapter. questionOptions holds
 * the answer texts, fixedOptions holds for each row the index of the option it is paired with, and
 * bodyOptions holds the title and selected flag shown for each row. When a row is picked, the
 * sheet offers every option, and a choice swaps two pairings and tells the controller to reset.
 */
package com.jallerio.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.BooleanListener;
import com.jallerio.domain.controllers.callbacks.SelectionListener;
import com.jallerio.domain.controllers.callbacks.TitledView;
import com.jallerio.domain.models.assessments.Option;
import com.jallerio.domain.models.assessments.Question;
import com.jallerio.presention.ui.adapters.AnswersMatchingAdapter;
import com.jallerio.presention.ui.adapters.OptionsSheetAdapter;
import com.jallerio.presention.ui.custom.LineDividerDecoration;
import com.jallerio.util.AppUtils;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class QuestionsMatchingFragment extends QuestionBaseFragment implements SelectionListener, BooleanListener {
    /**
     * Held per instance; the read-only flag is restored from arguments, the controller is not
     * kept after recreation.
     */
    private TitledView controller;
    /**
     * When true, row picks open no sheet and hints are hidden.
     */
    private boolean readOnly;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.textViewQNo)
    TextView textViewQNo;
    @BindView(R.id.textViewScore)
    TextView textViewScore;
    @BindView(R.id.recycler_view_ordering)
    RecyclerView recyclerView;
    @BindView(R.id.questionTypeTextView)
    TextView questionTypeTextView;
    AnswersMatchingAdapter adapter;
    private List<Option> questionOptions;
    private List<Option> bodyOptions;
    private List<Option> fixedOptions;
    private Question question;

    /**
     * The question and readOnly travel in the argument bundle; the controller is set on the
     * instance before the fragment is returned.
     */
    public static QuestionsMatchingFragment newInstance(Question question, boolean readOnly, TitledView controller) {
        QuestionsMatchingFragment fragment = new QuestionsMatchingFragment();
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
        questionOptions = question.getQuestionBody().getOptions();
        bodyOptions = question.getBody().getOptions();
        fixedOptions = question.getBody().getFixedOptions();
        title.setText(AppUtils.stripHtml(question.getTitle()));
        questionTypeTextView.setText(getString(R.string.matching));
        bindQuestion(question);
        setupAnswers();
        return view;
    }

    private void setupAnswers() {
        if (controller != null) {
            textViewQNo.setText(controller.getTitle());
        }
        textViewScore.setText(String.format(Locale.getDefault(), getString(R.string.score), question.getScore()));
        // A saved answer is parsed as a JSON array whose entry i replaces the title of option i
        // and marks both option i and fixed row i selected. A parse error is only logged, so the
        // lists stay as they came.
        if (question.getAnswerText() != null) {
            try {
                JSONArray matchingAnswers = new JSONArray(question.getAnswerText());
                for (int i = 0; i < matchingAnswers.length(); i++) {
                    questionOptions.get(i).setTitle(matchingAnswers.get(i).toString());
                    questionOptions.get(i).setSelected(true);
                    fixedOptions.get(i).setSelected(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The first body option's selected flag shows whether pairings were already set up, so
        // bodyOptions must not be empty. When the flag is false, each row is paired with the
        // option of the same index: for example, row 2 gets index 2 and shows option 2's title and
        // flag.
        if (!bodyOptions.get(0).isSelected()) {
            for (int i = 0; i < fixedOptions.size(); i++) {
                fixedOptions.get(i).setIndexSelected(i);
                bodyOptions.get(i).setTitle(questionOptions.get(i).getTitle());
                bodyOptions.get(i).setSelected(questionOptions.get(i).isSelected());
            }
        }

        // Hints are offered only when the question allows them and the fragment is not read-only.
        // The fragment passes itself twice, covering both listener interfaces it implements.
        adapter = new AnswersMatchingAdapter(question.getTitle(), fixedOptions, questionOptions,
                question.isShowHint() && !readOnly, question.getHint(), this, this);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Puts option `to` on row `from` and gives the row that held `to` the option that row `from`
     * had. It finds row i whose index equals `to` and exchanges the two indexes. It copies row
     * from's shown title and flag to row i before row from is overwritten with option to's values.
     * Example: with rows 0→1 and 2→0, swapOptions(0, 0) finds row 2, which then holds 1 while row
     * 0 holds 0. If no row holds `to`, nothing changes.
     */
    private void swapOptions(int from, int to) {
        for (int i = 0; i < fixedOptions.size(); i++) {
            if (fixedOptions.get(i).getIndexSelected() == to) {
                fixedOptions.get(i).setIndexSelected(fixedOptions.get(from).getIndexSelected());
                fixedOptions.get(from).setIndexSelected(to);

                bodyOptions.get(i).setTitle(bodyOptions.get(from).getTitle());
                bodyOptions.get(i).setSelected(bodyOptions.get(from).isSelected());

                bodyOptions.get(from).setTitle(questionOptions.get(to).getTitle());
                bodyOptions.get(from).setSelected(questionOptions.get(to).isSelected());
                break;
            }
        }
    }

    @Override
    public void onItemSelected(Object selectedObject) {


        // In read-only mode a pick does nothing. Otherwise the object is the picked row index, and
        // the sheet lists all answer options and is given that row's current option index.
        if (!readOnly) {
            int from = (int) selectedObject;
            BottomSheetDialog dialog = createOptionsDialog();
            RecyclerView recyclerView = dialog.findViewById(R.id.recyclerviewMenu);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new LineDividerDecoration(getContext()));
            recyclerView.setAdapter(new OptionsSheetAdapter(getContext(), questionOptions, fixedOptions.get((int) selectedObject).getIndexSelected(), new SelectionListener() {
                @Override
                public void onItemSelected(Object selectedObject) {
                    dialog.dismiss();
                    swapOptions(from, (int) selectedObject);
                    // After a choice, every row and body entry is marked selected, so setupAnswers
                    // skips the default pairing if the view is rebuilt. The controller is then
                    // told to reset and the whole list is redrawn.
                    for (int i = 0; i < fixedOptions.size(); i++) {
                        fixedOptions.get(i).setSelected(true);
                        bodyOptions.get(i).setSelected(true);
                    }
                    if (controller != null) {
                        controller.onReset();
                    }
                    adapter.notifyDataSetChanged();

                }
            }));
            // Once the sheet is shown, its peek height is set to its full measured height, so it
            // opens with all options visible.
            dialog.setOnShowListener(dialogInterface -> {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(bottomSheet.getHeight());
            });
            dialog.show();
        }

    }

    /**
     * Builds the sheet from its layout and hides the name text, the second text view and the
     * separator. A subclass that overrides this must still supply a view with id recyclerviewMenu,
     * which onItemSelected looks up.
     */
    protected BottomSheetDialog createOptionsDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(R.layout.bottom_dialog_matching);
        TextView textViewName = dialog.findViewById(R.id.textViewName);
        TextView textView = dialog.findViewById(R.id.textView1);
        View separater = dialog.findViewById(R.id.viewSeparator);

        textViewName.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        separater.setVisibility(View.GONE);
        return dialog;
    }

    /**
     * When the flag turns true, the list scrolls to position option count + 2, for example
     * position 6 for four options.
     */
    @Override
    public void onBooleanChanged(boolean selectedObject) {
        if (selectedObject) {
            recyclerView.smoothScrollToPosition(questionOptions.size() + 2);
        }
    }

    /**
     * Returns null, so this fragment supplies no view for snackbars.
     */
    @Override
    protected View getSnackbarView() {
        return null;
    }

}
