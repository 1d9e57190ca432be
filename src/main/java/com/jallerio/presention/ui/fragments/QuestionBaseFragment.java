/*
 * Holds the question a page answers and gives empty defaults for the download callbacks, which
 * pages override when they fetch a file. Errors show as short toasts.
 */
package com.jallerio.presention.ui.fragments;

import android.widget.Toast;

import com.downloader.Progress;
import com.jallerio.domain.models.assessments.Question;
import com.jallerio.presenter.assessment.DownloadListener;

/**
 * Base of the question pages shown by QuestionsActivity. Each page edits its Question in place,
 * so the screen reads the answers from the same objects it handed out.
 */
public abstract class QuestionBaseFragment extends BaseFragment implements DownloadListener {

    /**
     * Null until a subclass calls bindQuestion.
     */
    private Question boundQuestion;

    /**
     * Keeps the question this page shows and answers.
     */
    protected void bindQuestion(Question question) {
        this.boundQuestion = question;
    }

    public Question getQuestion() {
        return boundQuestion;
    }

    protected void showErrorToast(String message) {
        // No toast once the fragment is detached, since there is no context.
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    // Download events of a question's file; onStart is the fragment's own.
    @Override
    public void onCancel() {
    }

    /**
     * Empty, so pages without files need not implement these callbacks.
     */
    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onComplete() {
    }
}
