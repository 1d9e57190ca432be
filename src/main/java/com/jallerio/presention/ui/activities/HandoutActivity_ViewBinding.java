/*
 * Looks up each view that HandoutActivity needs in an inflated layout, casts it to its expected
 * widget type and stores it in the matching activity field. Four of the views (the assessment
 * attachment, the student attachment, the feedback attachment and the start button) are also wired
 * to click handlers on the activity. All lookups happen once, in the constructor, so the
 * activity's fields are only usable after this object has been built against the layout root. A
 * required view that is absent, or of a different class, makes the lookup throw with the quoted
 * field and method text as the description.
 */
package com.jallerio.presention.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.itworx.countdowntimer.CountDownClock;
import com.learningcurve_plp.R;

public class HandoutActivity_ViewBinding implements Unbinder {
    public HandoutActivity_ViewBinding(final HandoutActivity target, View source) {

        // Each required lookup fails at construction time rather than leaving a null field, so
        // every id below must exist in the handout layout.
        target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView,
                "field 'containerView'", CoordinatorLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
                "field 'toolbar'", Toolbar.class);
        // The comment field is bound to the generic editText id, not to an id named after the
        // field.
        target.etComment = Utils.findRequiredViewAsType(source, R.id.editText,
                "field 'etComment'", EditText.class);
        target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tvDueDate,
                "field 'tvDueDate'", TextView.class);
        target.tvDueDatePassed = Utils.findRequiredViewAsType(source, R.id.due_date_passed,
                "field 'tvDueDatePassed'", TextView.class);
        target.tvHandoutType = Utils.findRequiredViewAsType(source, R.id.textViewHandoutType,
                "field 'tvHandoutType'", TextView.class);
        target.wvDescription = Utils.findRequiredViewAsType(source, R.id.description,
                "field 'wvDescription'", WebView.class);
        target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tvTotalScore,
                "field 'tvTotalScore'", TextView.class);
        target.tvPassingScore = Utils.findRequiredViewAsType(source, R.id.tvPassingScore,
                "field 'tvPassingScore'", TextView.class);

        // Views that both fill a field and take a click are looked up untyped first, so the same
        // View instance can be cast for the field and given the listener.
        View attachmentView = Utils
                .findRequiredView(source, R.id.linearLayoutAttachment, "field 'llAttachment' and method 'onClickDownloadAsmFile'");
        target.llAttachment = Utils.castView(attachmentView, R.id.linearLayoutAttachment,
                "field 'llAttachment'", LinearLayout.class);
        // ButterKnife's debouncing listener drops a second click delivered before the first has
        // been handled on the main thread, so a double tap starts one download instead of two.
        attachmentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDownloadAsmFile();
            }
        });

        // Same field-plus-click pattern as the assessment attachment, routed to the student-file
        // download handler.
        View studentAttachmentView = Utils
                .findRequiredView(source, R.id.linearLayoutStudentAttachment, "field 'llStudentAttachment' and method 'onClickDownloadStudentFile'");
        target.llStudentAttachment = Utils.castView(studentAttachmentView,
                R.id.linearLayoutStudentAttachment, "field 'llStudentAttachment'", LinearLayout.class);
        studentAttachmentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDownloadStudentFile();
            }
        });

        target.tvFileToUpload = Utils.findRequiredViewAsType(source, R.id.textViewFileToUpload,
                "field 'tvFileToUpload'", TextView.class);
        target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btnUpload,
                "field 'btnUpload'", FloatingActionButton.class);
        target.llFeedback = Utils.findRequiredViewAsType(source, R.id.linearLayoutFeedback,
                "field 'llFeedback'", LinearLayout.class);
        target.tvFeedbackData = Utils.findRequiredViewAsType(source, R.id.textViewFeedbackData,
                "field 'tvFeedbackData'", TextView.class);

        // Same field-plus-click pattern, routed to the feedback-file download handler.
        View feedbackAttachmentView = Utils
                .findRequiredView(source, R.id.linearLayoutAttachmentFeedback, "field 'llAttachmentFeedback' and method 'onClickDownloadFeedbackFile'");
        target.llAttachmentFeedback = Utils.castView(feedbackAttachmentView,
                R.id.linearLayoutAttachmentFeedback, "field 'llAttachmentFeedback'", LinearLayout.class);
        feedbackAttachmentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDownloadFeedbackFile();
            }
        });

        // These three text views sit in the attachment rows and are bound separately from the
        // clickable rows that contain them.
        target.tvAttachment = Utils.findRequiredViewAsType(source, R.id.textViewProgressAttachment,
                "field 'tvAttachment'", TextView.class);
        target.tvStudentAttachment = Utils.findRequiredViewAsType(source, R.id.textViewProgressStudentAttachment,
                "field 'tvStudentAttachment'", TextView.class);
        target.tvStudentAttachmentFeedback = Utils.findRequiredViewAsType(source, R.id.textViewProgressAttachmentFeedback,
                "field 'tvStudentAttachmentFeedback'", TextView.class);

        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView,
                "field 'descriptionTextView'", TextView.class);

        target.descriptionCardView = Utils.findRequiredViewAsType(source, R.id.descriptionCardView,
                "field 'descriptionCardView'", CardView.class);

        target.assessmentNameTextView = Utils.findRequiredViewAsType(source, R.id.assessmentName,
                "field 'assessmentNameTextView'", TextView.class);

        target.customActivityCard = Utils.findRequiredViewAsType(source, R.id.custom_activity_card,
                "field 'customActivityCard'", CardView.class);


        // The countdown clock is a custom view type, so the layout must declare exactly that class
        // at this id or the cast fails.
        target.timer = Utils.findRequiredViewAsType(source,R.id.timer , "field 'timer'",CountDownClock.class);

        target.allowing = Utils.findRequiredViewAsType(source,R.id.allowing , "field 'allowing'",TextView.class);

        // The view stored as startButton comes from the button1 id, and its click goes to
        // onClickUpload rather than to a start-named handler.
        View startButton =
                Utils.findRequiredView(source, R.id.button1, "field 'startButton' and method 'onClickUpload'");
        target.startButton = Utils.castView(startButton, R.id.button1,
                "field 'startButton'", Button.class);
        startButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUpload();
            }
        });
    }

    /**
     * No field is cleared and no listener is removed here, so the activity keeps every view
     * reference assigned above.
     */
    public void unbind() {
    }
}
