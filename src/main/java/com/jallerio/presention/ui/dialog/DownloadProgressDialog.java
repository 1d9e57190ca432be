/*
 * A plain Dialog subclass with one ImageView field, ivCancel, annotated for binding to imageView1.
 */
package com.jallerio.presention.ui.dialog;

import android.app.Dialog;
import android.widget.ImageView;

import butterknife.BindView;

import com.learningcurve_plp.R;

public class DownloadProgressDialog extends Dialog {

    @BindView(R.id.imageView1)
    ImageView ivCancel;

    protected DownloadProgressDialog() {
        super(null);
    }
}
