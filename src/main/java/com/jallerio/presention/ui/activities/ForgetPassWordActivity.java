/*
 * Lets the user ask for a password reset by email. The send button hides the keyboard and passes
 * the raw email text to a ForgotPasswordPresenter, which receives this activity as both of its
 * arguments. The TopicCallbacks methods then update the screen. onTopicReset shows a dialog that
 * closes the screen on OK, showProgress shows the loading fragment, and onEmpty dismisses it.
 * hideProgress shows the invalid-login toast, and showSnackbar chooses between a retry snackbar
 * and a plain one.
 */
package com.jallerio.presention.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.learningcurve_plp.R;
import com.jallerio.presenters.password.EmailView;
import com.jallerio.presenters.password.ForgotPasswordPresenter;
import com.jallerio.chat.view.TopicCallbacks;
import com.jallerio.presention.ui.dialog.LoadingDialogFragment;

public class ForgetPassWordActivity extends BaseSwipeActivity implements TopicCallbacks  {

    EmailView presenter;
    EditText emailField;
    Button sendButton;
    CoordinatorLayout container;

    @Override
    public void onTopicReset()
    {

        // The entered email is inserted into the forget_password_succes text.
        String msg = String.format(getString(R.string.forget_password_succes),emailField.getText().toString());

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener onClickListener) {



        // A non-null listener gives a snackbar with a retry action; null gives a message-only
        // snackbar.
        if (onClickListener != null)
        {
            showRetrySnackbar(message,onClickListener);
        }

        else {
            showMessageSnackbar(message);
        }
    }

    @Override
    public void showProgress()
    {
        LoadingDialogFragment.show(getSupportFragmentManager());
    }

    @Override
    public void hideProgress()
    {
        showToast(getString(R.string.msg_invalid_login));
    }

    @Override
    public void onEmpty()
    {
        LoadingDialogFragment.dismissLoading(getSupportFragmentManager());
    }

    @Override
    protected View getSnackbarAnchor() {
        // The coordinator layout is found in onCreate, so this returns null before then.
        return container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_word);

        // The presenter is created before the button listener that calls it is set.
        presenter = new ForgotPasswordPresenter(this,this);

        container = (CoordinatorLayout) findViewById(R.id.containerView);

        emailField = (EditText) findViewById(R.id.emailView);

        sendButton = (Button) findViewById(R.id.send_email);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard();

                presenter.submitEmail(emailField.getText().toString());
            }
        });
    }
}
