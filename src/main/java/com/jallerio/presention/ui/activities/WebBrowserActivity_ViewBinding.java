/*
 * Fills WebBrowserActivity's web view and progress bar fields from the views with those ids under
 * the given root; a missing view makes the required lookup throw with the field's name.
 */
package com.jallerio.presention.ui.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class WebBrowserActivity_ViewBinding implements Unbinder {
    public WebBrowserActivity_ViewBinding(WebBrowserActivity target, View source) {
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar4, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
