/*
 * Shows a modal message with either one OK button or two caller-labelled buttons, and reports
 * which one was pressed. The constructors only store the title, message text, button labels and
 * listener. onCreate later inflates the layout and applies them, so these values must be set
 * before the dialog is first shown. Passing a PairActionListener selects two-button mode; passing
 * a SimpleActionListener selects one-button mode.
 */
package com.jallerio.presention.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.PairActionListener;
import com.jallerio.domain.controllers.callbacks.SimpleActionListener;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    /**
     * The yes and no labels are used only in two-button mode. A title of 0 makes onCreate skip
     * setTitle.
     */
    private int titleResId, yesResId, noResId;
    private String message;
    private PairActionListener pairListener;
    private SimpleActionListener simpleListener;
    /**
     * Stays false in the PairActionListener constructors and is set true in the
     * SimpleActionListener ones. onCreate reads it to hide the second button and to label the
     * first one OK.
     */
    private boolean singleButton;

    public ConfirmDialog(Context context, int _titleResId, int _messageResId, int _yesResId, int _noResId, PairActionListener listener) {
        super(context);
        this.pairListener = listener;
        this.titleResId = _titleResId;
        // The message resource is resolved to a string here, so onCreate handles plain text
        // whichever constructor was used.
        this.message = context.getString(_messageResId);
        this.yesResId = _yesResId;
        this.noResId = _noResId;
    }

    public ConfirmDialog(Context context, int _titleResId, int _messageResId, SimpleActionListener listener) {
        super(context);
        this.simpleListener = listener;
        this.singleButton = true;
        this.message = context.getString(_messageResId);
        this.titleResId = _titleResId;
    }

    public ConfirmDialog(Context context, int _titleResId, String _message, int _yesResId, int _noResId, PairActionListener listener) {
        super(context);
        this.pairListener = listener;
        this.titleResId = _titleResId;
        this.message = _message;
        this.yesResId = _yesResId;
        this.noResId = _noResId;
    }

    public ConfirmDialog(Context context, int _titleResId, String _message, SimpleActionListener listener) {
        super(context);
        this.simpleListener = listener;
        this.singleButton = true;
        this.message = _message;
        this.titleResId = _titleResId;
    }

    @Override
    public void onClick(View v) {
        // The yes button fires onSecondAction (or onAction in one-button mode) and the no button
        // fires onFirstAction. In one-button mode only the yes button has this listener attached.
        switch (v.getId()) {
            case R.id.buttonYes:
                if(pairListener != null)
                    pairListener.onSecondAction();
                if(simpleListener != null)
                    simpleListener.onAction();
                dismiss();
                break;
            case R.id.buttonNo:
                if (pairListener != null)
                    pairListener.onFirstAction();
                dismiss();
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before any content is set, so this call
        // must stay ahead of setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_layout);
        if(titleResId != 0)
            setTitle(titleResId);
        TextView messageTV = (TextView) findViewById(R.id.textViewMessage);
        messageTV.setText(message);
        Button yesButton = (Button) findViewById(R.id.buttonYes);
        Button noButton = (Button) findViewById(R.id.buttonNo);
        if(singleButton) {
            yesButton.setText(R.string.ok);
            yesButton.setOnClickListener(this);
            noButton.setVisibility(View.GONE);
        }
        else {
            yesButton.setText(yesResId);
            noButton.setText(noResId);
            yesButton.setOnClickListener(this);
            noButton.setOnClickListener(this);
        }
    }
}
