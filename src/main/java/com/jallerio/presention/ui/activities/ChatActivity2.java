/*
 * Base of the chat screens. onCreate creates a ChatPresenter that reports to this activity, and
 * onDestroy releases it, so subclasses must call through to both. Every ChatCallbacks method has
 * an empty body, so a subclass overrides only the results it uses and the rest are dropped.
 * Snackbars always take the retry form, and the toolbar's home arrow acts as Back.
 */
package com.jallerio.presention.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.jallerio.chat.presenter.ChatPresenter;
import com.jallerio.chat.presenter.ChatView;
import com.jallerio.chat.view.ChatCallbacks;
import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.model.QBUser;

import java.util.List;

/**
 * Base of the screens that talk to the chat: a ChatPresenter reporting to this activity, the
 * toolbar with its back arrow, and chat snackbars. Chat results a subclass does not handle are
 * dropped.
 */
public abstract class ChatActivity2 extends BaseActivity implements ChatCallbacks {

    /**
     * Typed as ChatView though it holds a ChatPresenter. It is null until super.onCreate runs, and
     * onDestroy uses it without a check.
     */
    protected ChatView chatPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chatPresenter = new ChatPresenter(this);
    }

    @Override
    protected void onDestroy() {
        chatPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * The toolbar becomes the action bar with a back arrow; the screen shows its own title view.
     */
    @Override
    protected void setupToolbarNavigation(Toolbar toolbar) {
        super.setupToolbarNavigation(toolbar);
        // Must come after the super call, which sets the support action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * The toolbar's back arrow goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Returning true marks the home item as handled, so the superclass does not process it
            // again.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showResourceSnackbar(int messageRes) {
        showMessageSnackbar(getString(messageRes));
    }

    /**
     * The exception is not used: only the message and the retry listener reach the snackbar.
     */
    protected void showChatErrorSnackbar(int messageRes, QBResponseException e, View.OnClickListener retryListener) {
        showRetrySnackbar(getString(messageRes), retryListener);
    }

    @Override
    public void showSnackbar(String text, View.OnClickListener listener) {
        // Every chat snackbar is indefinite with a retry action, unlike BaseActivity.showSnackbar,
        // which shows a plain one when the listener is null.
        showRetrySnackbar(text, listener);
    }

    /**
     * The progress and result callbacks below do nothing here; a subclass overrides the ones it
     * needs.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onLoggedOut() {
    }

    @Override
    public void onResponseError(QBResponseException e) {
    }

    @Override
    public void onUnexpectedError(Throwable throwable) {
    }

    @Override
    public void onUserAddedToDialog(QBChatDialog chatDialog, QBUser qbUser) {
    }

    @Override
    public void onUserSelected(QBUser user) {
    }

    @Override
    public void onUserCreated(QBUser user) {
    }

    @Override
    public void onUserError(QBUser user, QBResponseException e) {
    }

    @Override
    public void onUserLoaded(QBUser user) {
    }

    @Override
    public void onMessageReceived(QBChatDialog dialog, QBChatMessage message) {
    }

    @Override
    public void onSessionError(QBResponseException e) {
    }

    @Override
    public void onDialogError(QBResponseException e) {
    }

    @Override
    public void onLoginError(QBResponseException e) {
    }

    @Override
    public void onMessageError(QBResponseException e) {
    }

    @Override
    public void onDialogsLoaded(List<QBChatDialog> dialogs, Bundle bundle) {
    }

    @Override
    public void onMessagesLoaded(List<QBChatMessage> messages, Bundle bundle) {
    }

    @Override
    public void onUsersLoaded(List<QBUser> users) {
    }
}
