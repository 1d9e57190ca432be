/*
 * Screen for a group assessment passed in the "assessment" extra. onCreate fills in the title,
 * description, due date, late-submission note and status from an AssessmentAttempt built on that
 * response, and hides the submit button when the attempt is closed. Tapping submit calls the
 * presenter's deleteSpace with the response's space id. showProgress and onEmpty toggle the
 * spinner and the button, onProgressEmpty reports a successful submission, and hideProgress opens
 * the session-ended dialog.
 */
package com.jallerio.presention.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.learningcurve_plp.R;
import com.jallerio.chat.view.ProgressCallbacks;
import com.jallerio.domain.models.assessments.AssessmentResponse;
import com.jallerio.presenter.albums.SpaceContract;
import com.jallerio.presenter.albums.SpacePresenter;
import com.jallerio.presention.ui.custom.ConfirmDialog;
import com.jallerio.util.AppUtils;
import com.jallerio.util.AssessmentAttempt;

/**
 * A group assessment, worked on in the group's space: it shows the assessment and submits it for
 * the whole group (submitGroupAssessment, with the space id, through SpacePresenter.deleteSpace).
 */
public class GroupAsmActivity extends BaseActivity implements ProgressCallbacks {

    private SpaceContract presenter;
    private AssessmentResponse response;

    private View containerView;
    private ProgressBar progressBar;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_asm);
        containerView = findViewById(R.id.containerView);
        progressBar = findViewById(R.id.progressBar);
        submitButton = findViewById(R.id.buttonSubmit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The extra must be present: the title lines below read response without a check.
        response = getIntent().getParcelableExtra("assessment");
        presenter = new SpacePresenter(this, this);
        AssessmentAttempt attempt = new AssessmentAttempt(response);

        toolbar.setTitle(response.getAssessment().getTitle());
        ((TextView) findViewById(R.id.assessmentName)).setText(response.getAssessment().getTitle());
        ((TextView) findViewById(R.id.textViewDescription)).setText(AppUtils.stripHtml(response.getAssessment().getDescription()));
        TextView tvDueDate = findViewById(R.id.tvDueDate);
        // The due-date text is set even when the view is hidden.
        tvDueDate.setVisibility(attempt.hasDueDate() ? View.VISIBLE : View.GONE);
        tvDueDate.setText(getString(R.string.asm_label_due_date, attempt.getFormattedDueDate()));
        // Either expiry check counts as past due.
        boolean pastDue = attempt.isDueDateExpired() || attempt.isPastDueDate();
        TextView allowing = findViewById(R.id.allowing);
        allowing.setVisibility(pastDue ? View.VISIBLE : View.GONE);
        allowing.setText(attempt.isLateSubmissionAllowed() ? R.string.asm_label_late_allowed : R.string.asm_label_late_not_allowed);
        ((TextView) findViewById(R.id.textViewStatus)).setText(getString(R.string.asm_label_status,
                AppUtils.getLabelForStatus(this, response.getAssessment().getSubmissionStatus())));

        // Closed when finished, missed, or past due without late submission. For example, an
        // attempt past due with late submission allowed keeps the button visible.
        boolean closed = attempt.isFinished() || attempt.isMissed() || (pastDue && !attempt.isLateSubmissionAllowed());
        submitButton.setVisibility(closed ? View.GONE : View.VISIBLE);
        // showProgress disables the button while the call runs, so a second tap cannot start
        // another call.
        submitButton.setOnClickListener(v -> presenter.deleteSpace(response.getSpaceId()));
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

    /**
     * The group assessment was submitted.
     */
    @Override
    public void onProgressEmpty() {
        // RESULT_OK is set before the dialog opens. The dialog cannot be cancelled, so only its
        // confirm action dismisses it and finishes the screen.
        setResult(RESULT_OK);
        ConfirmDialog dialog = new ConfirmDialog(this, 0, getString(R.string.asm_msg_group_submitted), this::finish);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onProgressLoaded() {
    }

    @Override
    public void onProgressRefreshed() {
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setEnabled(false);
    }

    @Override
    public void onEmpty() {
        progressBar.setVisibility(View.GONE);
        submitButton.setEnabled(true);
    }

    @Override
    public void hideProgress() {
        // Does not hide anything: it shows the session-ended dialog.
        showAuthDialog(this);
    }
}
