/*
 * Steps through an assessment's questions one page at a time. onCreate reads the extras, fixes
 * readOnly and timed once, and picks the question list. showQuestion sets index, places the page
 * chosen by createFragment (or the comprehension panel), and lays out the buttons. Page changes go
 * through moveTo: it saves any drawing, then either shows the page at once or, when timed, sends
 * the current answer and waits for onAnswerSubmitted. submit hands everything to the presenter,
 * whose callbacks below end the screen through showClosingDialog. A nested instance answers one
 * comprehension question's sub-questions and returns them through onActivityResult.
 */
package com.jallerio.presention.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.itworx.countdowntimer.CountDownClock;
import com.learningcurve_plp.R;
import com.jallerio.chat.view.AssessmentAnswerCallbacks;
import com.jallerio.domain.controllers.callbacks.PairActionListener;
import com.jallerio.domain.controllers.callbacks.TitledView;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.Question;
import com.jallerio.domain.models.assessments.TimerAnswerRequest;
import com.jallerio.domain.models.assessments.answers.AssessmentAnswer;
import com.jallerio.domain.models.assessments.answers_response.AssessmentAnswerResponse;
import com.jallerio.presenter.assessment.AssessmentPresenter;
import com.jallerio.presenter.assessment.AssessmentView;
import com.jallerio.presention.ui.custom.ConfirmDialog;
import com.jallerio.presention.ui.fragments.QuestionFillFragment;
import com.jallerio.presention.ui.fragments.QuestionImageFragment;
import com.jallerio.presention.ui.fragments.QuestionTextFragment;
import com.jallerio.presention.ui.fragments.QuestionTrueFalseFragment;
import com.jallerio.presention.ui.fragments.QuestionsMCQFragment;
import com.jallerio.presention.ui.fragments.QuestionsMCQMultipleFragment;
import com.jallerio.presention.ui.fragments.QuestionsMatchingFragment;
import com.jallerio.presention.ui.fragments.QuestionsOrderingFragment;
import com.jallerio.util.AnswerStore;
import com.jallerio.util.AppUtils;
import com.jallerio.util.AssessmentAnswers;
import com.jallerio.util.AssessmentAttempt;
import com.jallerio.util.FileCache;

import java.util.List;

/**
 * Takes a question assessment one question at a time with the question fragments, which edit the
 * Question objects in place. A timed take-once attempt counts down, saves each answer on the
 * server when moving to another question and submits when the time is up. Started with a
 * "question" extra, the screen answers the sub-questions of that comprehension question and keeps
 * them in the AnswerStore under "<materialId>-sub-question-<questionId>", where
 * AssessmentAnswers reads them back.
 */
public class QuestionsActivity extends BaseActivity implements AssessmentAnswerCallbacks {

    /**
     * The assessment was already submitted: the caller marks it submitted without the completion
     * message.
     */
    public static final int RESULT_FORBIDDEN = -500;
    /**
     * Request code of the nested screen opened by openComprehension; onActivityResult only reads
     * sub-questions back for this code.
     */
    private static final int REQUEST_COMPREHENSION = 2;
    /**
     * createFragment has no case for this type and returns null, so showQuestion shows the panel,
     * and the open button appears only for this type.
     */
    private static final String COMPREHENSION = "assessment.questions.comprehension";

    private AssessmentView presenter;
    private AssessmentResponse response;
    private AssessmentAttempt attempt;
    /**
     * Non-null only in a nested screen; it turns timing off, relabels submit as done, and makes
     * submit and back return this question.
     */
    private Question comprehension;
    /**
     * In a nested screen this is the comprehension question's own sub-question list, so answers
     * the fragments write into it travel back inside comprehension.
     */
    private List<Question> questions;
    private String materialId;
    private int courseId;
    /**
     * Position of the page on screen; only showQuestion sets it, and createTimerAnswer and the
     * page title read it.
     */
    private int index;
    private boolean readOnly;
    private boolean timed;
    /**
     * Set once the submission is done or saved offline, so a countdown ending afterwards does not
     * submit a second time.
     */
    private boolean finished;
    /**
     * Only the image page on screen: showQuestion clears it on every page change, so
     * saveImageAnswer never touches an old page.
     */
    private QuestionImageFragment imageFragment;

    private View containerView, comprehensionPanel, questionContainer;
    private ProgressBar progressBar;
    private TextView tvAnswered, tvComprehension;
    private Button previousButton, nextButton, submitButton, drawButton, openComprehensionButton;
    private CountDownClock timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        containerView = findViewById(R.id.containerView);
        comprehensionPanel = findViewById(R.id.comprehensionPanel);
        questionContainer = findViewById(R.id.questionContainer);
        progressBar = findViewById(R.id.progressBar);
        tvAnswered = findViewById(R.id.textViewAnswered);
        tvComprehension = findViewById(R.id.textViewComprehension);
        previousButton = findViewById(R.id.buttonPrevious);
        nextButton = findViewById(R.id.buttonNext);
        submitButton = findViewById(R.id.buttonSubmit);
        drawButton = findViewById(R.id.buttonDraw);
        openComprehensionButton = findViewById(R.id.buttonOpenComprehension);
        timer = findViewById(R.id.timer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The "assessment" extra is required, since response is dereferenced right away; a nested
        // screen gets no "attempt" extra, so attempt is null there.
        response = getIntent().getParcelableExtra("assessment");
        attempt = getIntent().getParcelableExtra("attempt");
        comprehension = getIntent().getParcelableExtra("question");
        courseId = getIntent().getIntExtra("COURSE_ID_KEY", 0);
        materialId = response.getMaterialId();
        boolean takeOnce = "TakeOnce".equalsIgnoreCase(response.getAssessment().getType());
        // Example: a finished TakeOnce attempt reopens read-only, a finished attempt of another
        // type stays editable, and a missed attempt is always read-only; the type matches
        // case-insensitively.
        readOnly = getIntent().getBooleanExtra("readOnly", false)
                || (attempt != null && (attempt.isMissed() || (attempt.isFinished() && takeOnce)));
        toolbar.setTitle(response.getAssessment().getTitle());

        if (comprehension != null) {
            questions = comprehension.getSubQuestions();
            // Answers stored earlier for these sub-questions are put back before the first page is
            // built, so the fragments show them.
            AssessmentAnswers.restoreSubQuestionAnswers(materialId, comprehension);
            TextView paragraph = findViewById(R.id.textViewParagraph);
            paragraph.setVisibility(View.VISIBLE);
            paragraph.setMovementMethod(new ScrollingMovementMethod());
            paragraph.setText(AppUtils.stripHtml(comprehension.getQuestionTextBody() != null
                    ? comprehension.getQuestionTextBody().getParagraphPhrase() : comprehension.getTitle()));
            submitButton.setText(R.string.asm_label_done);
        } else {
            questions = response.getAssessment().getQuestions();
            // Stored unsent answers are laid onto the questions only on a fresh start of an
            // editable screen; a read-only review shows the questions as received.
            if (savedInstanceState == null && !readOnly) {
                AssessmentAnswers.applySavedAnswers(questions, AnswerStore.findAnswer(getAnswerKey()));
            }
        }

        presenter = new AssessmentPresenter(this, this);
        // Both arrows go through moveTo, so the drawing is kept and, when timed, the server has
        // the answer before the page changes.
        previousButton.setOnClickListener(v -> moveTo(index - 1));
        nextButton.setOnClickListener(v -> moveTo(index + 1));
        submitButton.setOnClickListener(v -> onClickSubmit());
        drawButton.setOnClickListener(v -> onClickDraw());
        openComprehensionButton.setOnClickListener(v -> openComprehension());

        // Reopens the saved page after recreation, else the first; the list must not be empty,
        // since showQuestion reads questions.get(position).
        showQuestion(savedInstanceState != null ? savedInstanceState.getInt("index") : 0);

        // Only the top-level, editable screen runs the clock; a nested screen never does.
        timed = comprehension == null && !readOnly && attempt != null && attempt.isTimedTakeOnce();
        if (timed) {
            timer.setVisibility(View.VISIBLE);
            timer.setCountdownListener(new CountDownClock.CountdownListener() {
                @Override
                public void onTick(long millisLeft) {
                }

                @Override
                public void onFinish() {
                    onTimeUp();
                }
            });
            // Seconds become milliseconds; a negative remainder such as -30 is clamped to 0 rather
            // than passed on as a negative time.
            timer.startCountDown(Math.max(0, attempt.remainingSeconds) * 1000);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the page position is kept here; onCreate reads it back to reopen the same question.
        outState.putInt("index", index);
    }

    @Override
    protected void onDestroy() {
        // Stopping the clock first keeps onFinish, and so onTimeUp and a submit, from running
        // after the screen is gone.
        timer.stopCountDown();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }

    /**
     * The key the submission presenter saves unsent answers under.
     */
    private String getAnswerKey() {
        // With no material id, the key is derived from the assessment id through
        // AnswerStore.finalAsmKey.
        return materialId != null ? materialId
                : AnswerStore.finalAsmKey(String.valueOf(response.getAssessment().getId()));
    }

    /**
     * Must be called after the new page is shown, since showQuestion clears this reference.
     */
    public void setImageFragment(QuestionImageFragment imageFragment) {
        this.imageFragment = imageFragment;
    }

    private void showQuestion(int position) {
        // index is set first because createFragment and pageCallback.getTitle both read it.
        index = position;
        imageFragment = null;
        Question question = questions.get(position);
        Fragment fragment = createFragment(question);

        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.questionContainer);
        if (fragment != null) {
            // Allowing state loss lets this run from a presenter callback after the state was
            // saved, where a plain commit throws IllegalStateException.
            getSupportFragmentManager().beginTransaction().replace(R.id.questionContainer, fragment)
                    .commitAllowingStateLoss();
        } else if (shown != null) {
            getSupportFragmentManager().beginTransaction().remove(shown).commitAllowingStateLoss();
        }
        questionContainer.setVisibility(fragment != null ? View.VISIBLE : View.GONE);
        comprehensionPanel.setVisibility(fragment != null ? View.GONE : View.VISIBLE);
        if (fragment == null) {
            // A comprehension question shows its number and title; any other type without a
            // fragment shows the unknown-type message and no open button.
            boolean isComprehension = COMPREHENSION.equals(question.getQuestionTypeUniqueName());
            tvComprehension.setText(isComprehension ? pageCallback.getTitle() + "\n\n" + AppUtils.stripHtml(question.getTitle())
                    : getString(R.string.error_unknown_assessment_type));
            openComprehensionButton.setVisibility(isComprehension ? View.VISIBLE : View.GONE);
        }

        // Example with 5 questions: position 4 hides next and shows submit unless read-only,
        // position 0 hides previous; INVISIBLE keeps its space in the layout.
        boolean last = position == questions.size() - 1;
        previousButton.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        submitButton.setVisibility(last && !readOnly ? View.VISIBLE : View.GONE);
        drawButton.setVisibility(!readOnly && "assessment.questions.image".equals(question.getQuestionTypeUniqueName())
                ? View.VISIBLE : View.GONE);
        // Each page starts with the draw label, the one onClickDraw shows in view mode.
        drawButton.setText(R.string.asm_label_draw);
        updateAnswered();
    }

    private Fragment createFragment(Question question) {
        switch (question.getQuestionTypeUniqueName()) {
            case "assessment.questions.truefalse":
                return QuestionTrueFalseFragment.newInstance(question, readOnly, pageCallback);
            case "assessment.questions.mcq":
                return QuestionsMCQFragment.newInstance(question, readOnly, pageCallback);
            case "assessment.questions.multiresponse":
                return QuestionsMCQMultipleFragment.newInstance(question, readOnly, pageCallback);
            case "assessment.questions.shortanswer":
            case "assessment.questions.essay":
                return QuestionTextFragment.newInstance(question, readOnly, pageCallback);
            case "assessment.questions.order":
                return QuestionsOrderingFragment.newInstance(question, readOnly, pageCallback);
            case "assessment.questions.matching":
                return QuestionsMatchingFragment.newInstance(question, readOnly, pageCallback);
            case "assessment.questions.fillInTheBlanks":
                return QuestionFillFragment.newInstance(question, readOnly, pageCallback);
            case "assessment.questions.image":
                // A null attempt, as in a nested screen, counts as not submitted.
                return QuestionImageFragment.newInstance(question, readOnly, response.getAssessment().isGraded(),
                        attempt != null && attempt.isSubmitted(), pageCallback);
            default:
                // comprehension questions open their sub-questions from the panel
                return null;
        }
    }

    private void moveTo(int position) {
        saveImageAnswer();
        // createTimerAnswer reads index before it changes, so the answer sent is for the page
        // being left.
        if (timed) {
            // the answer is saved on the server first; onAnswerSubmitted moves on
            presenter.submitTimerAnswer(createTimerAnswer(position));
        } else {
            showQuestion(position);
        }
    }

    /**
     * Sends only the current question's answer; navigate rides in the request so onAnswerSubmitted
     * knows which page to show.
     */
    private TimerAnswerRequest createTimerAnswer(int navigate) {
        AssessmentAnswer answer = new AssessmentAnswer();
        answer.setAnswers(AssessmentAnswers.createQuestionAnswers(materialId, questions.get(index), index));
        answer.setAssessmentId(response.getAssessment().getId());
        answer.setTitle(response.getAssessment().getTitle());
        answer.setMaterialId(materialId);
        answer.setEncryptedAuthorizationData(response.getActivityAuthorizationData());
        answer.setSerializedOriginalQuestions(response.getAssessment().getSerializedOriginalQuestions());
        // The trial id is set only when a trial with an id exists, narrowed with intValue.
        if (response.getAssessmentTrial() != null && response.getAssessmentTrial().getId() != null) {
            answer.setTrialId(response.getAssessmentTrial().getId().intValue());
        }
        return new TimerAnswerRequest(String.valueOf(courseId), answer, navigate);
    }

    /**
     * Keeps the drawing of the image question on screen: its encoded picture goes into the answer
     * and its strokes into the file cache. A question never drawn on is left unanswered.
     */
    private void saveImageAnswer() {
        // A drawing is kept only for an editable image page whose question already has answer
        // text.
        if (imageFragment != null && !readOnly && imageFragment.getQuestion() != null
                && imageFragment.getQuestion().getAnswerText() != null) {
            imageFragment.saveEditedImage();
            imageFragment.saveImageToCache();
        }
    }

    private void onClickDraw() {
        if (imageFragment != null) {
            imageFragment.toggleEditMode();
            // The label reads done while editing and draw in view mode.
            drawButton.setText(imageFragment.isViewMode() ? R.string.asm_label_draw : R.string.asm_label_done);
        }
    }

    private void onClickSubmit() {
        // A nested screen asks no confirmation: it stores the sub-answers and hands the question
        // back.
        if (comprehension != null) {
            saveSubQuestionAnswers();
            setResult(RESULT_OK, new Intent().putExtra("question", comprehension));
            finish();
            return;
        }
        // The drawing is saved before counting, so it can count as answered.
        saveImageAnswer();
        int answered = AssessmentAnswers.countAnsweredQuestions(materialId, questions);
        // All answered submits at once; otherwise, e.g. 3 of 5, the dialog shows those numbers and
        // only onSecondAction submits.
        if (answered == questions.size()) {
            submit();
            return;
        }
        new ConfirmDialog(this, 0, getString(R.string.asm_msg_confirm_submit, answered, questions.size()),
                R.string.yes, R.string.no, new PairActionListener() {
            @Override
            public void onFirstAction() {
            }

            @Override
            public void onSecondAction() {
                submit();
            }
        }).show();
    }

    private void submit() {
        // The outcome arrives through the callback methods below (onAnswersLoaded, onAnswersEmpty,
        // onTimerStart, onTimerEnd).
        presenter.showAssessment(response, String.valueOf(response.getAssessment().getId()));
    }

    private void onTimeUp() {
        if (finished || readOnly) {
            return;
        }
        // The open drawing is saved so it goes into the forced submission.
        showToast(getString(R.string.asm_msg_time_up));
        saveImageAnswer();
        submit();
    }

    private void openComprehension() {
        // The nested screen gets no attempt, so it never runs a clock and is read-only only when
        // this screen passes read-only.
        Intent intent = new Intent(this, QuestionsActivity.class);
        intent.putExtra("assessment", response);
        intent.putExtra("question", questions.get(index));
        intent.putExtra("readOnly", readOnly);
        intent.putExtra("COURSE_ID_KEY", courseId);
        startActivityForResult(intent, REQUEST_COMPREHENSION);
    }

    private void saveSubQuestionAnswers() {
        if (readOnly) {
            return;
        }
        saveImageAnswer();
        AssessmentAnswer answer = new AssessmentAnswer();
        answer.setAnswers(AssessmentAnswers.createAnswers(materialId, questions));
        // Stored under materialId + "-sub-question-" + the question id, the key the javadoc says
        // AssessmentAnswers reads back.
        AnswerStore.saveAnswer(String.valueOf(courseId), materialId + "-sub-question-" + comprehension.getId(), answer, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any returned data replaces the sub-questions of the page at
        // index, which stays fixed while the nested screen is open.
        if (requestCode == REQUEST_COMPREHENSION && data != null) {
            // the sub-questions come back as answered there
            Question answered = data.getParcelableExtra("question");
            questions.get(index).setSubQuestions(answered.getSubQuestions());
            updateAnswered();
        }
    }

    @Override
    public void onBackPressed() {
        // Back in a nested screen stores and returns answers just as the done button does, so no
        // answers are lost either way.
        if (comprehension != null) {
            saveSubQuestionAnswers();
            setResult(RESULT_OK, new Intent().putExtra("question", comprehension));
        }
        super.onBackPressed();
    }

    private void updateAnswered() {
        tvAnswered.setText(getString(R.string.asm_label_answered,
                AssessmentAnswers.countAnsweredQuestions(materialId, questions), questions.size()));
    }

    /**
     * Tells the question pages their number and hears of each answer change.
     */
    private final TitledView pageCallback = new TitledView() {
        @Override
        public String getTitle() {
            // index is zero-based, so page index 2 of 5 is shown as number 3 of 5.
            return getString(R.string.asm_label_question_number, index + 1, questions.size());
        }

        @Override
        public void onReset() {
            // The fragments call this on each answer change, keeping the answered count current.
            updateAnswered();
        }
    };

    @Override
    public void onAnswerSubmitted(TimerAnswerRequest request) {
        // A target outside the list, e.g. -1 or questions.size(), leaves the page as it is and
        // shows a general error.
        if (request.navigate >= 0 && request.navigate < questions.size()) {
            showQuestion(request.navigate);
        } else {
            showMessageSnackbar(getString(R.string.msg_general_error));
        }
    }

    @Override
    public void onAnswersLoaded(AssessmentAnswerResponse answerResponse) {
        // A missing response or submission data shows a score of 0; feedback, when present, is
        // appended after a blank line.
        float score = answerResponse != null && answerResponse.submissionData != null ? answerResponse.submissionData.score : 0;
        String message = getString(R.string.asm_label_your_score, score);
        if (answerResponse != null && answerResponse.submissionData != null && answerResponse.submissionData.feedback != null) {
            message += "\n\n" + AppUtils.stripHtml(answerResponse.submissionData.feedback);
        }
        showClosingDialog(message);
    }

    /**
     * The submission is done (or refused as done before): the stored answers were cleared by the
     * presenter, the drawings are cleared here.
     */
    @Override
    public void onAnswersEmpty() {
        finished = true;
        timer.stopCountDown();
        clearDrawings(questions);
        // The result is set here but the screen stays open; the caller sees it when the screen
        // finishes.
        setResult(RESULT_OK);
    }

    /**
     * Recurses into sub-questions; cached drawings are removed by the image file id, not by the
     * question id.
     */
    private void clearDrawings(List<Question> list) {
        for (Question question : list) {
            if (question.getSubQuestions() != null) {
                clearDrawings(question.getSubQuestions());
            }
            if (question.getQuestionImageFile() != null && question.getQuestionImageFile().getId() != null) {
                FileCache.getInstance().removeFromCache(getCacheDir(), question.getQuestionImageFile().getId());
            }
        }
    }

    /**
     * 403: the assessment cannot be taken again.
     */
    @Override
    public void onTimerStart() {
        // The result is set before the dialog, so it is in place when the dialog's finish runs.
        setResult(RESULT_FORBIDDEN);
        showClosingDialog(getString(R.string.asm_msg_forbidden));
    }

    /**
     * The answer could not be sent and was saved on the device.
     */
    @Override
    public void onTimerEnd() {
        finished = true;
        timer.stopCountDown();
        showClosingDialog(getString(R.string.asm_msg_saved_offline));
    }

    private void showClosingDialog(String message) {
        ConfirmDialog dialog = new ConfirmDialog(this, 0, message, this::finish);
        // Not cancelable: the dialog's action, which finishes the screen, is the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Disabling the arrows and submit while a request runs stops a second navigation or
        // submit; draw and open stay enabled.
        setButtonsEnabled(false);
    }

    @Override
    public void onEmpty() {
        progressBar.setVisibility(View.GONE);
        setButtonsEnabled(true);
    }

    private void setButtonsEnabled(boolean enabled) {
        previousButton.setEnabled(enabled);
        nextButton.setEnabled(enabled);
        submitButton.setEnabled(enabled);
    }

    @Override
    public void hideProgress() {
        showAuthDialog(this);
    }
}
