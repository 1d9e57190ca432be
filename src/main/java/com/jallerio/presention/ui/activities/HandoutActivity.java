/*
 * Screen for a file (handout) assessment passed in the "assessment" extra, with an optional
 * "material" and "sessionId". bindAssessment fills the views once, decides whether the attempt is
 * closed, restores an unsent comment and starts a countdown for timed take-once handouts.
 * Uploading takes two steps: the floating button picks a document, which is copied into the cache,
 * then the start button sends that path with the comment and the answer key. The three file rows
 * use positions 0, 1 and 2 so they can share one download path and one set of PositionCallbacks.
 */
package com.jallerio.presention.ui.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.itworx.countdowntimer.CountDownClock;
import com.learningcurve_plp.R;
import com.jallerio.chat.view.AssessmentResultCallbacks;
import com.jallerio.chat.view.PositionCallbacks;
import com.jallerio.domain.models.assessments.Assessment;
import com.jallerio.domain.models.assessments.AnswersRealm;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.domain.models.materials.Material;
import com.jallerio.domain.models.office_mix.LtiRequest;
import com.jallerio.handout.presenters.MaterialPresenter;
import com.jallerio.handout.presenters.MaterialView;
import com.jallerio.presention.ui.custom.ConfirmDialog;
import com.jallerio.util.AnswerStore;
import com.jallerio.util.AppUtils;
import com.jallerio.util.AssessmentAttempt;
import com.jallerio.util.DataCleaner;
import com.jallerio.util.FileCache;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.InputStream;

/**
 * A file (handout) assessment: its description and files, the learner's earlier file and the
 * grader's feedback, and the upload of a chosen file with a comment.
 */
public class HandoutActivity extends BaseActivity implements AssessmentResultCallbacks, PositionCallbacks {

    /**
     * onActivityResult matches this request code to recognise the file picker's result.
     */
    private static final int REQUEST_PICK_FILE = 3;
    /**
     * These positions are passed to the download presenter and echoed back in PositionCallbacks.
     * progressView and fileName map them to the rows, and any value other than 0 or 1 is treated
     * as the feedback row.
     */
    private static final int ASSESSMENT_FILE = 0;
    private static final int STUDENT_FILE = 1;
    private static final int FEEDBACK_FILE = 2;

    @BindView(R.id.containerView)
    CoordinatorLayout containerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.editText)
    EditText etComment;
    @BindView(R.id.tvDueDate)
    TextView tvDueDate;
    @BindView(R.id.due_date_passed)
    TextView tvDueDatePassed;
    @BindView(R.id.textViewHandoutType)
    TextView tvHandoutType;
    @BindView(R.id.description)
    WebView wvDescription;
    @BindView(R.id.tvTotalScore)
    TextView tvTotalScore;
    @BindView(R.id.tvPassingScore)
    TextView tvPassingScore;
    @BindView(R.id.linearLayoutAttachment)
    LinearLayout llAttachment;
    @BindView(R.id.linearLayoutStudentAttachment)
    LinearLayout llStudentAttachment;
    @BindView(R.id.textViewFileToUpload)
    TextView tvFileToUpload;
    @BindView(R.id.btnUpload)
    FloatingActionButton btnUpload;
    @BindView(R.id.linearLayoutFeedback)
    LinearLayout llFeedback;
    @BindView(R.id.textViewFeedbackData)
    TextView tvFeedbackData;
    @BindView(R.id.linearLayoutAttachmentFeedback)
    LinearLayout llAttachmentFeedback;
    @BindView(R.id.textViewProgressAttachment)
    TextView tvAttachment;
    @BindView(R.id.textViewProgressStudentAttachment)
    TextView tvStudentAttachment;
    @BindView(R.id.textViewProgressAttachmentFeedback)
    TextView tvStudentAttachmentFeedback;
    @BindView(R.id.descriptionTextView)
    TextView descriptionTextView;
    @BindView(R.id.descriptionCardView)
    CardView descriptionCardView;
    @BindView(R.id.assessmentName)
    TextView assessmentNameTextView;
    @BindView(R.id.custom_activity_card)
    CardView customActivityCard;
    @BindView(R.id.timer)
    CountDownClock timer;
    @BindView(R.id.allowing)
    TextView allowing;
    @BindView(R.id.button1)
    Button startButton;

    /**
     * Looked up by hand rather than through ButterKnife; showProgress shows it and onEmpty hides
     * it.
     */
    private ProgressBar progressBar;
    private MaterialView presenter;
    private AssessmentResponse response;
    private AssessmentAttempt attempt;
    private Material material;
    /**
     * With the material id, or the assessment id when there is no material, this forms the
     * download folder path.
     */
    private String sessionId;
    /**
     * Absolute path of the copied document. It is null until a pick succeeds, and the upload will
     * not run while it is null.
     */
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handout);
        // Must follow setContentView so that the @BindView fields and @OnClick handlers find their
        // views.
        ButterKnife.bind(this);
        progressBar = findViewById(R.id.progressBar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // response is required, since AssessmentAttempt and bindAssessment read it without checks;
        // material and sessionId may be null.
        response = getIntent().getParcelableExtra("assessment");
        material = getIntent().getParcelableExtra("material");
        sessionId = getIntent().getStringExtra("sessionId");
        presenter = new MaterialPresenter(this, this, this);
        attempt = new AssessmentAttempt(response);
        btnUpload.setOnClickListener(v -> pickFile());
        bindAssessment();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its listener no longer fires once the screen is destroyed.
        timer.stopCountDown();
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }

    /**
     * The id the unsent answer is kept under: the material's, else the assessment id that
     * HandoutAnswerCallback turns into the final-assessment key.
     */
    private String getAnswerKey() {
        // For example, material id "m7" gives "m7"; with no material id and assessment id 42, the
        // key is "42".
        return response.getMaterialId() != null ? response.getMaterialId()
                : String.valueOf(response.getAssessment().getId());
    }

    private void bindAssessment() {
        Assessment assessment = response.getAssessment();
        toolbar.setTitle(assessment.getTitle());
        assessmentNameTextView.setText(assessment.getTitle());
        tvHandoutType.setText(AppUtils.getLabelForStatus(this, assessment.getSubmissionStatus()));

        boolean hasDescription = assessment.getDescription() != null && !assessment.getDescription().isEmpty();
        descriptionCardView.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
        if (hasDescription) {
            // dir="auto" lets the WebView choose the text direction from the content; a null base
            // URL loads the page as about:blank.
            wvDescription.loadDataWithBaseURL(null, "<html dir=\"auto\" lang=\"\"><body>" + assessment.getDescription()
                    + "</body></html>", "text/html; charset=UTF-8", "UTF-8", null);
        }

        tvDueDate.setVisibility(attempt.hasDueDate() ? View.VISIBLE : View.GONE);
        // The due-date text is set even when the view is hidden.
        tvDueDate.setText(getString(R.string.asm_label_due_date, attempt.getFormattedDueDate()));
        boolean pastDue = attempt.isDueDateExpired() || attempt.isPastDueDate();
        tvDueDatePassed.setVisibility(pastDue ? View.VISIBLE : View.GONE);
        allowing.setVisibility(pastDue ? View.VISIBLE : View.GONE);
        allowing.setText(attempt.isLateSubmissionAllowed() ? R.string.asm_label_late_allowed : R.string.asm_label_late_not_allowed);

        // A graded assessment shows the learner's score; otherwise it shows the assessment's total
        // grade.
        tvTotalScore.setText(assessment.isGraded() ? getString(R.string.asm_label_your_score, assessment.getScore())
                : getString(R.string.asm_label_total_score, assessment.getGrade()));
        tvPassingScore.setText(getString(R.string.asm_label_passing_score, assessment.getPassingScore()));

        llAttachment.setVisibility(assessment.getFileUrl() != null ? View.VISIBLE : View.GONE);
        // Labels are filled in even for hidden rows, and the label text later serves as the local
        // name of the downloaded file.
        tvAttachment.setText(fileLabel(assessment.getFileName(), assessment.getFileUrl()));
        llStudentAttachment.setVisibility(assessment.getStudentFileUrl() != null ? View.VISIBLE : View.GONE);
        tvStudentAttachment.setText(fileLabel(assessment.getStudentFileName(), assessment.getStudentFileUrl()));
        boolean hasFeedback = assessment.getFeedBack() != null;
        llFeedback.setVisibility(hasFeedback ? View.VISIBLE : View.GONE);
        // The feedback views are touched only when feedback exists; the feedback row's click
        // handler relies on that row being hidden otherwise.
        if (hasFeedback) {
            tvFeedbackData.setText(AppUtils.stripHtml(assessment.getFeedBack().getTxt()));
            llAttachmentFeedback.setVisibility(assessment.getFeedBack().getFileUrl() != null ? View.VISIBLE : View.GONE);
            tvStudentAttachmentFeedback.setText(fileLabel(assessment.getFeedBack().getFileName(), assessment.getFeedBack().getFileUrl()));
        }

        // The server's comment is shown first and is replaced below if a saved unsent comment
        // exists.
        etComment.setText(assessment.getStudentComment());
        // an upload that failed left its comment under the key HandoutAnswerCallback keeps it
        AnswersRealm saved = AnswerStore.findAnswer(response.getMaterialId() != null ? response.getMaterialId()
                : DataCleaner.getMaterialIdFromKey(getAnswerKey()));
        // Each level is checked, so a saved answer with no handout part or no comment leaves the
        // server's comment in place.
        if (saved != null && saved.getHandoutAnswer() != null && saved.getHandoutAnswer().comment != null) {
            etComment.setText(saved.getHandoutAnswer().comment);
        }

        // a take-once handout is uploaded once; late uploads only where allowed
        boolean closed = (attempt.isFinished() && "TakeOnce".equalsIgnoreCase(assessment.getType())) || attempt.isMissed()
                || (pastDue && !attempt.isLateSubmissionAllowed());
        // Closing disables the comment and hides the picker, the upload button and the chosen-file
        // label together. For example, a handout past due with late submission not allowed is
        // closed even if it was never finished.
        etComment.setEnabled(!closed);
        btnUpload.setVisibility(closed ? View.GONE : View.VISIBLE);
        startButton.setVisibility(closed ? View.GONE : View.VISIBLE);
        tvFileToUpload.setVisibility(closed ? View.GONE : View.VISIBLE);

        // The timer runs only for a timed take-once attempt that is still open.
        if (!closed && attempt.isTimedTakeOnce()) {
            timer.setVisibility(View.VISIBLE);
            timer.setCountdownListener(new CountDownClock.CountdownListener() {
                @Override
                public void onTick(long millisLeft) {
                }

                @Override
                public void onFinish() {
                    // When time runs out, both buttons are disabled; a chosen file stays but can
                    // no longer be sent.
                    startButton.setEnabled(false);
                    btnUpload.setEnabled(false);
                }
            });
            // Negative remaining time is clamped to 0: -5 seconds starts at 0 ms, and 90 seconds
            // starts at 90000 ms.
            timer.startCountDown(Math.max(0, attempt.remainingSeconds) * 1000);
        }
    }

    private String fileLabel(String name, String url) {
        // The server's name wins; otherwise the name is taken from the url.
        return name != null ? name : AppUtils.getFileNameFromUrl(url);
    }

    private void pickFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.asm_label_upload)), REQUEST_PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a uri, leaves filePath and the label unchanged.
        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            filePath = copyToCache(data.getData());
            // After a failed copy, filePath becomes null and the label falls back to the
            // choose-file prompt, dropping any earlier pick.
            tvFileToUpload.setText(filePath != null ? new File(filePath).getName() : getString(R.string.asm_label_choose_file));
        }
    }

    /**
     * The upload reads the file from a path, so the chosen document is copied into the cache.
     */
    private String copyToCache(Uri uri) {
        String name = null;
        // A file uri already has a path, so it is used as it is, without copying.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor. A failed query is only printed, and the name then
        // comes from the uri.
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 when the provider has no display-name column.
                int column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                name = column >= 0 ? cursor.getString(column) : null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (name == null) {
            name = AppUtils.getFileNameFromUrl(uri.toString());
        }
        // getName keeps only the last path segment, so "a/b.pdf" is saved as "b.pdf" in
        // cache/handout, and a later pick with the same name overwrites it.
        File file = new File(new File(getCacheDir(), "handout"), new File(name).getName());
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // commons-io creates the handout folder when it is missing.
            FileUtils.copyInputStreamToFile(in, file);
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure while copying shows the general error and returns null.
            showMessageSnackbar(getString(R.string.msg_general_error));
            return null;
        }
    }

    @OnClick(R.id.button1)
    void onClickUpload() {
        // The upload runs only after a pick has been copied successfully.
        if (filePath == null) {
            showMessageSnackbar(getString(R.string.asm_msg_choose_file));
            return;
        }
        hideKeyboard();
        // Passes the same key that getAnswerKey gives, which bindAssessment uses when looking for
        // an unsent comment.
        presenter.submitAssessment(response, filePath, etComment.getText().toString(), getAnswerKey());
    }

    @OnClick(R.id.linearLayoutAttachment)
    void onClickDownloadAsmFile() {
        // The row's label doubles as the local file name.
        openOrDownload(ASSESSMENT_FILE, response.getAssessment().getFileUrl(), tvAttachment.getText().toString());
    }

    @OnClick(R.id.linearLayoutStudentAttachment)
    void onClickDownloadStudentFile() {
        openOrDownload(STUDENT_FILE, response.getAssessment().getStudentFileUrl(), tvStudentAttachment.getText().toString());
    }

    @OnClick(R.id.linearLayoutAttachmentFeedback)
    void onClickDownloadFeedbackFile() {
        // getFeedBack is not checked for null; this row is visible only when feedback exists.
        openOrDownload(FEEDBACK_FILE, response.getAssessment().getFeedBack().getFileUrl(),
                tvStudentAttachmentFeedback.getText().toString());
    }

    private void openOrDownload(int position, String url, String fileName) {
        // Nothing happens for a row without a url or a name.
        if (url == null || fileName == null) {
            return;
        }
        // Files go to one folder per session and material, for example sessionId with "42" for
        // assessment 42 when there is no material.
        String directory = AppUtils.buildDownloadPath(sessionId,
                material != null ? material.materialId : String.valueOf(response.getAssessment().getId()));
        File local = new File(directory, fileName);
        // An existing file opens directly; otherwise its folder is created and the download starts
        // with the row's position.
        if (local.isFile()) {
            FileCache.openFile(this, local.getAbsolutePath(), url);
        } else {
            local.getParentFile().mkdirs();
            presenter.startDownload(position, url, directory, fileName);
        }
    }

    private TextView progressView(int position) {
        // Any position other than 0 or 1 maps to the feedback row.
        return position == ASSESSMENT_FILE ? tvAttachment : position == STUDENT_FILE ? tvStudentAttachment
                : tvStudentAttachmentFeedback;
    }

    private String fileName(int position) {
        Assessment assessment = response.getAssessment();
        return position == ASSESSMENT_FILE ? fileLabel(assessment.getFileName(), assessment.getFileUrl())
                : position == STUDENT_FILE ? fileLabel(assessment.getStudentFileName(), assessment.getStudentFileUrl())
                : fileLabel(assessment.getFeedBack().getFileName(), assessment.getFeedBack().getFileUrl());
    }

    /**
     * A download started.
     */
    @Override
    public void onPositionSelected(int position) {
        // The label is rebuilt from the server names, not the text on screen: for example
        // "notes.pdf (0%)", then "notes.pdf (45%)" at 45.
        progressView(position).setText(fileName(position) + " (0%)");
    }

    @Override
    public void onRangeChanged(int position, int progress) {
        progressView(position).setText(fileName(position) + " (" + progress + "%)");
    }

    /**
     * A download finished: path is the local file, url the one it came from.
     */
    @Override
    public void onLabelChanged(int position, String path, String url) {
        // A finished or cancelled download restores the plain name.
        progressView(position).setText(fileName(position));
        FileCache.openFile(this, path, url);
    }

    /**
     * A download was cancelled.
     */
    @Override
    public void onPositionRemoved(int position) {
        progressView(position).setText(fileName(position));
    }

    /**
     * The handout was uploaded.
     */
    @Override
    public void onResultsEmpty() {
        setResult(RESULT_OK);
        showClosingDialog(getString(R.string.asm_msg_handout_submitted));
    }

    /**
     * 403: the handout cannot be uploaded again.
     */
    @Override
    public void onRetake() {
        // Tells the caller that the handout cannot be uploaded again.
        setResult(QuestionsActivity.RESULT_FORBIDDEN);
        showClosingDialog(getString(R.string.asm_msg_forbidden));
    }

    /**
     * The upload failed and the answer was kept on the device.
     */
    @Override
    public void onSubmit() {
        // The screen stays open after this message.
        showMessageSnackbar(getString(R.string.asm_msg_saved_offline));
    }

    private void showClosingDialog(String message) {
        // Cannot be cancelled, so only the confirm action closes the dialog and finishes the
        // screen.
        ConfirmDialog dialog = new ConfirmDialog(this, 0, message, this::finish);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onResultLoaded(AssessmentResponse resultResponse, Material material) {
    }

    @Override
    public void onMaterialResult(Material material) {
    }

    @Override
    public void onLtiResult(LtiRequest request) {
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        startButton.setEnabled(false);
    }

    @Override
    public void onEmpty() {
        progressBar.setVisibility(View.GONE);
        startButton.setEnabled(true);
    }

    @Override
    public void hideProgress() {
        // Does not hide anything: it shows the session-ended dialog.
        showAuthDialog(this);
    }
}
