/*
 * A password form whose fields depend on the cached user's isLocalAccount flag. Local accounts
 * fill in the old, new and confirmation fields; other accounts see only new and confirmation, with
 * the old field hidden. submit validates the fields in order and stops at the first problem, then
 * calls the matching presenter method. Both presenter outcomes go to onPasswordResult. The
 * progress callbacks map as follows: showProgress opens the loading dialog, onEmpty dismisses it,
 * and hideProgress opens the session-ended dialog.
 */
package com.jallerio.presention.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.chat.view.ChangePasswordCallbacks;
import com.jallerio.domain.models.change_pass.ChangePassResponse;
import com.jallerio.presention.ui.dialog.LoadingDialogFragment;
import com.jallerio.ui.changepass.ChangePassPresenter;
import com.jallerio.ui.changepass.ChangePassPresenterImpl;

/**
 * Changes the password of a local account (old, new and confirmation), or sets a first local
 * password for an account that signs in through an identity provider (new and confirmation).
 * Finishes with RESULT_OK once the server accepts it.
 */
public class ChangePassActivity extends BaseSwipeActivity implements ChangePasswordCallbacks {

    private ChangePassPresenter presenter;
    private CoordinatorLayout containerView;
    private EditText editTextOldPass;
    private EditText editTextNewPass;
    private EditText editTextConfirmPass;
    private boolean isLocalAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);

        presenter = new ChangePassPresenterImpl(this);
        // Requires a cached user with settings; it is read once, in onCreate.
        isLocalAccount = SessionManager.getCachedUserInfo().settings.isLocalAccount;
        setTitle(isLocalAccount ? R.string.title_change_pass : R.string.set_local_password);

        containerView = (CoordinatorLayout) findViewById(R.id.containerView);
        editTextOldPass = (EditText) findViewById(R.id.editTextOldPass);
        editTextNewPass = (EditText) findViewById(R.id.editTextNewPass);
        editTextConfirmPass = (EditText) findViewById(R.id.editTextConfirmPass);
        // GONE also removes the field from the layout. submit reads it every time but checks and
        // sends it only for local accounts.
        editTextOldPass.setVisibility(isLocalAccount ? View.VISIBLE : View.GONE);

        Button buttonSave = (Button) findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                submit();
            }
        });
    }

    private void submit() {
        String oldPass = editTextOldPass.getText().toString();
        String newPass = editTextNewPass.getText().toString();
        String confirmPass = editTextConfirmPass.getText().toString();

        // Checks run in the order old, new, confirm, match, so only the first failing field shows
        // an error. For example, an empty new field plus a mismatched confirmation shows only the
        // empty-field error on the new field.
        if (isLocalAccount && TextUtils.isEmpty(oldPass)) {
            editTextOldPass.setError(getString(R.string.msg_empty_field));
            return;
        }
        if (TextUtils.isEmpty(newPass)) {
            editTextNewPass.setError(getString(R.string.msg_empty_field));
            return;
        }
        if (TextUtils.isEmpty(confirmPass)) {
            editTextConfirmPass.setError(getString(R.string.msg_empty_field));
            return;
        }
        // Exact, case-sensitive comparison in which whitespace counts, so "abc " does not match
        // "abc".
        if (!newPass.equals(confirmPass)) {
            editTextConfirmPass.setError(getString(R.string.msg_password_mismatch));
            return;
        }

        if (isLocalAccount) {
            // Local accounts send the old, new and confirmation values; other accounts send only
            // new and confirmation.
            presenter.changePasswordWithConfirm(this, oldPass, newPass, confirmPass);
        } else {
            presenter.changePassword(this, newPass, confirmPass);
        }
    }

    /**
     * Both password calls end here with the server's answer: accepted closes the screen with
     * RESULT_OK, refused shows the server's errors.
     */
    private void onPasswordResult(ChangePassResponse response) {
        // A null response falls through to the general error message.
        if (response != null && response.succeeded) {
            showToast(getString(R.string.msg_password_changed));
            setResult(RESULT_OK);
            finish();
        } else if (response != null && response.errors != null && !response.errors.isEmpty()) {
            // The server's errors are joined one per line into a single snackbar.
            showMessageSnackbar(TextUtils.join("\n", response.errors));
        } else {
            showMessageSnackbar(getString(R.string.msg_general_error));
        }
    }

    @Override
    public void onPasswordError(ChangePassResponse passResponse) {
        onPasswordResult(passResponse);
    }

    @Override
    public void onPasswordChanged(ChangePassResponse passResponse) {
        onPasswordResult(passResponse);
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener listener) {
        // Always the indefinite retry form, even without a listener, where BaseActivity would show
        // a plain message.
        showRetrySnackbar(message, listener);
    }

    @Override
    public void showProgress() {
        LoadingDialogFragment.show(getSupportFragmentManager());
    }

    @Override
    public void hideProgress() {
        // Does not hide anything: it shows the session-ended dialog. The loading dialog is
        // dismissed in onEmpty.
        showAuthDialog(this);
    }

    @Override
    public void onEmpty() {
        LoadingDialogFragment.dismissLoading(getSupportFragmentManager());
    }

    @Override
    protected View getSnackbarAnchor() {
        return containerView;
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
