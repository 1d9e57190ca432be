/*
 * Binds an EditPrivacyPolicyDialog to its layout. containerView, webView and container are only
 * assigned. The four views that are both a field and a click target are each looked up once, cast
 * to the field's type and given a debounced listener. Reject goes to onCancelClicked, accept to
 * onSaveClicked, reactive to onReactiveClicked and close to onCloseClicked. unbind does nothing.
 */
package com.jallerio.presention.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;
import com.jallerio.presention.ui.custom.ScrollableWebView;

public class EditPrivacyPolicyDialog_ViewBinding implements Unbinder {
  @Override
  public void unbind() {}

  public EditPrivacyPolicyDialog_ViewBinding(final EditPrivacyPolicyDialog target, View source) {
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ScrollableWebView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.buttons_container, "field 'container'", RelativeLayout.class);
    // One local holds each found view while it is cast into its field and given its listener, so
    // the lookup happens once per id.
    View view;
    // The description names both the field and the method, so a missing view reports both in the
    // raised error.
    view = Utils.findRequiredView(source, R.id.btn_reject_policy, "field 'reject' and method 'onCancelClicked'");
    target.reject = Utils.castView(view, R.id.btn_reject_policy, "field 'reject'", Button.class);
    // Debouncing drops rapid repeat taps, so a double tap on reject calls setPolicyAccepted(false)
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept_policy, "field 'accept' and method 'onSaveClicked'");
    target.accept = Utils.castView(view, R.id.btn_accept_policy, "field 'accept'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reactive, "field 'reactive' and method 'onReactiveClicked'");
    target.reactive = Utils.castView(view, R.id.btn_reactive, "field 'reactive'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReactiveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onCloseClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

}
