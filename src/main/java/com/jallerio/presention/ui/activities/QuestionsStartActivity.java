/*
 * Loads an assessment, shows its summary, and opens QuestionsActivity to take it. onCreate reads
 * the extras and calls loadAssessment, which picks the course-level or material-level request.
 * onAssessmentLoaded builds an AssessmentAttempt from the response, caches the question images,
 * and fills the views. onClickStart either asks the presenter to start a timed trial, whose answer
 * in onTrialLoaded rebuilds the attempt before opening, or opens the questions at once.
 * onActivityResult passes a finished or refused result on to the caller and closes.
 */
package com.jallerio.presention.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.learningcurve_plp.R;
import com.jallerio.chat.view.AssessmentCallbacks;
import com.jallerio.chat.view.PositionCallbacks;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.assessments.AssessmentTrial;
import com.jallerio.domain.models.assessments.Question;
import com.jallerio.domain.models.assessments.StartRequest;
import com.jallerio.domain.models.assessments.TimerAssessmentStartRequest;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.ui.assessment.AssessmentPresenter;
import com.jallerio.ui.assessment.AssessmentPresenterImpl;
import com.jallerio.util.AppUtils;
import com.jallerio.util.AssessmentAttempt;
import com.jallerio.util.FileCache;

import java.io.IOException;
import java.util.List;

/**
 * Shows a question assessment (title, number of questions, time, due date) and starts it. The
 * assessment of a material is loaded by course and material id; the final assessment of a course
 * comes with the course's completion criteria. A timed take-once assessment first opens a trial
 * on the server, then QuestionsActivity counts the time down.
 */
public class QuestionsStartActivity extends BaseActivity implements AssessmentCallbacks, PositionCallbacks {

    /**
     * Request code for QuestionsActivity; onActivityResult acts only on this code.
     */
    private static final int REQUEST_QUESTIONS = 1;

    private AssessmentPresenter presenter;
    private AssessmentResponse response;
    /**
     * Rebuilt from response on load and again after a trial starts, so it reflects the trial's
     * times.
     */
    private AssessmentAttempt attempt;
    private Material material;
    private String sessionId;
    /**
     * Chooses the load path in loadAssessment and is passed on to QuestionsActivity.
     */
    private boolean isFinalAsm;
    private int courseId;
    private int courseGroupId;

    private View containerView;
    private ProgressBar progressBar;
    private TextView tvName, tvDescription, tvQuestionsCount, tvTime, tvDueDate, tvAllowing, tvStatus;
    private Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_start);
        containerView = findViewById(R.id.containerView);
        progressBar = findViewById(R.id.progressBar);
        tvName = findViewById(R.id.assessmentName);
        tvDescription = findViewById(R.id.textViewDescription);
        tvQuestionsCount = findViewById(R.id.textViewQuestionsCount);
        tvTime = findViewById(R.id.textViewTime);
        tvDueDate = findViewById(R.id.tvDueDate);
        tvAllowing = findViewById(R.id.allowing);
        tvStatus = findViewById(R.id.textViewStatus);
        startButton = findViewById(R.id.buttonStart);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        material = getIntent().getParcelableExtra("material");
        sessionId = getIntent().getStringExtra("sessionId");
        isFinalAsm = getIntent().getBooleanExtra("isFinalAsm", false);
        courseId = getIntent().getIntExtra("COURSE_ID_KEY", 0);
        courseGroupId = getIntent().getIntExtra("COURSE_GROUP_ID_KEY", 0);
        toolbar.setTitle(isFinalAsm ? getString(R.string.label_final_assessment)
                : material != null ? material.title : null);

        startButton.setOnClickListener(v -> onClickStart());
        // This screen serves as all three callback targets of the presenter.
        presenter = new AssessmentPresenterImpl(this, this, this);
        loadAssessment();
    }

    private void loadAssessment() {
        if (isFinalAsm) {
            // the final assessment comes with the completion criteria of the course group
            presenter.loadAssessment(courseGroupId, String.valueOf(courseId));
        } else {
            // A non-final screen needs the "material" extra, since its materialId is read here.
            presenter.submitAnswer(courseId, sessionId, material.materialId);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }

    @Override
    public void onAssessmentLoaded(AssessmentResponse assessment) {
        response = assessment;
        // The attempt is derived from the response, and every later view decision reads it.
        attempt = new AssessmentAttempt(response);
        cacheOriginalImages(response.getAssessment().getQuestions());

        tvName.setText(response.getAssessment().getTitle());
        tvDescription.setText(AppUtils.stripHtml(response.getAssessment().getDescription()));
        tvQuestionsCount.setText(getString(R.string.asm_label_questions_count,
                response.getAssessment().getQuestions().size()));
        // Example: a running trial with 125 seconds left shows 2 minutes by integer division, and
        // a negative remainder shows 0; otherwise the assessment's set time is shown.
        if (attempt.isTimedTakeOnce()) {
            tvTime.setText(attempt.trialInProgress
                    ? getString(R.string.asm_label_time_left, Math.max(0, attempt.remainingSeconds) / 60)
                    : getString(R.string.asm_label_time_limit, response.getAssessment().getTime()));
        } else {
            tvTime.setText(R.string.asm_label_no_time_limit);
        }
        // The due-date text is set even when hidden; both due-date rows show only when a due date
        // exists.
        tvDueDate.setVisibility(attempt.hasDueDate() ? View.VISIBLE : View.GONE);
        tvDueDate.setText(getString(R.string.asm_label_due_date, attempt.getFormattedDueDate()));
        tvAllowing.setVisibility(attempt.hasDueDate() ? View.VISIBLE : View.GONE);
        // A time capped by the due date takes precedence over the late-submission wording.
        tvAllowing.setText(attempt.timeCappedByDueDate ? R.string.asm_label_time_capped
                : attempt.isLateSubmissionAllowed() ? R.string.asm_label_late_allowed : R.string.asm_label_late_not_allowed);
        String status = response.getAssessment().getSubmissionStatus();
        tvStatus.setVisibility(status != null ? View.VISIBLE : View.GONE);
        // A missed attempt replaces the status text; the row is still hidden when the status is
        // null.
        tvStatus.setText(attempt.isMissed() ? getString(R.string.asm_msg_missed)
                : getString(R.string.asm_label_status, AppUtils.getLabelForStatus(this, status)));
        startButton.setEnabled(!attempt.isMissed());
    }

    /**
     * The question images do not travel in the Intent; QuestionImageFragment reads them from the
     * file cache under "_original_" + the question id.
     */
    private void cacheOriginalImages(List<Question> questions) {
        for (Question question : questions) {
            // Recurses so images of comprehension sub-questions are cached too; an IOException is
            // logged and skips only that image.
            if (question.getSubQuestions() != null) {
                cacheOriginalImages(question.getSubQuestions());
            }
            if (question.getQuestionImageFile() != null && question.getQuestionImageFile().getImageBase64() != null) {
                try {
                    FileCache.getInstance().saveToCache(getCacheDir(), "_original_" + question.getId(),
                            question.getQuestionImageFile().getImageBase64());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onClickStart() {
        // Tapping start before the assessment has loaded does nothing.
        if (response == null) {
            return;
        }
        // A trial is started only for a timed take-once attempt with none running; a running trial
        // is resumed directly.
        if (attempt.isTimedTakeOnce() && !attempt.trialInProgress) {
            TimerAssessmentStartRequest request = new TimerAssessmentStartRequest();
            request.contextId = courseId;
            request.startRequest = new StartRequest(response.getAssessment().getId(),
                    response.getActivityAuthorizationData(), response.getAssessment().getQuestions());
            presenter.startTimerAssessment(request);
        } else {
            openQuestions();
        }
    }

    @Override
    public void onTrialLoaded(AssessmentTrial materialTrial) {
        response.setAssessmentTrial(materialTrial);
        // The server time from the trial, when given, replaces the response's, so the rebuilt
        // attempt counts time against it.
        if (materialTrial.getServerDateTime() != null) {
            response.setServerDateTime(materialTrial.getServerDateTime());
        }
        attempt = new AssessmentAttempt(response);
        openQuestions();
    }

    private void openQuestions() {
        Intent intent = new Intent(this, QuestionsActivity.class);
        intent.putExtra("assessment", response);
        // The attempt is passed because QuestionsActivity derives read-only and timing from it;
        // the material itself is not passed.
        intent.putExtra("attempt", attempt);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("isFinalAsm", isFinalAsm);
        intent.putExtra("COURSE_ID_KEY", courseId);
        startActivityForResult(intent, REQUEST_QUESTIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a submitted (or refused as already submitted) assessment goes back to the caller
        if (requestCode == REQUEST_QUESTIONS && (resultCode == RESULT_OK || resultCode == QuestionsActivity.RESULT_FORBIDDEN)) {
            setResult(resultCode);
            finish();
        }
    }

    @Override
    public void onMaterialLoaded(Material material) {
        // Only the passed object is flagged; nothing else here reads it.
        material.isMaterialSeenByCurrentUser = true;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        startButton.setEnabled(false);
    }

    @Override
    public void onEmpty() {
        progressBar.setVisibility(View.GONE);
        // The start button stays disabled before the assessment loads (attempt null) and for a
        // missed attempt.
        startButton.setEnabled(attempt != null && !attempt.isMissed());
    }

    @Override
    public void hideProgress() {
        showAuthDialog(this);
    }

    // downloads are not started from this screen
    @Override
    public void onPositionSelected(int position) {
    }

    @Override
    public void onRangeChanged(int start, int count) {
    }

    @Override
    public void onLabelChanged(int position, String text, String color) {
    }

    @Override
    public void onPositionRemoved(int position) {
    }
}
