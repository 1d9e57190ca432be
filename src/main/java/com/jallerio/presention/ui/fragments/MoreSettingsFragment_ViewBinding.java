/*
 * Assigns the settings layout's views to MoreSettingsFragment's fields and attaches its click
 * handlers. ButterKnife.bind in the fragment finds this class by its _ViewBinding name and runs
 * the constructor for each inflated view. Every lookup is required, so a layout that lacks any of
 * these ids fails at bind time. The quoted description names the field or method involved in that
 * failure.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class MoreSettingsFragment_ViewBinding implements Unbinder {
  /**
   * target is final so the anonymous listeners can call back into it. The single view variable is
   * reused for each id that has both a field and a click method.
   */
  public MoreSettingsFragment_ViewBinding(final MoreSettingsFragment target, View source) {
    View view;
    // Views with no click handler are looked up and cast to the field type in one step.
    target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", CoordinatorLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.textViewTerms, "field 'tvTerms' and method 'showTerms'");
    target.tvTerms = Utils.castView(view, R.id.textViewTerms, "field 'tvTerms'", TextView.class);
    // DebouncingOnClickListener drops a click that arrives before the previous one has been reset,
    // so a quick double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewPrivacy, "field 'tvPrivacy' and method 'showPrivacy'");
    target.tvPrivacy = Utils.castView(view, R.id.textViewPrivacy, "field 'tvPrivacy'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewLicence, "field 'tvLicence' and method 'showLicense'");
    target.tvLicence = Utils.castView(view, R.id.textViewLicence, "field 'tvLicence'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLicense();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewHelp, "field 'tvHelp' and method 'help'");
    target.tvHelp = Utils.castView(view, R.id.textViewHelp, "field 'tvHelp'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutPushNotifications, "field 'llPushNotifications' and method 'changePushNotification'");
    target.llPushNotifications = Utils.castView(view, R.id.linearLayoutPushNotifications, "field 'llPushNotifications'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePushNotification();
      }
    });
    // No listener is set here on the switch or the spinner; the spinner's selection listener is
    // attached in setupViews.
    target.notificationsSwitch = Utils.findRequiredViewAsType(source, R.id.switchPushNotifications, "field 'notificationsSwitch'", Switch.class);
    target.spinnerLang = Utils.findRequiredViewAsType(source, R.id.spinnerLanguage, "field 'spinnerLang'", Spinner.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.textViewVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textViewChangePass, "field 'tvChangePass' and method 'changePass'");
    target.tvChangePass = Utils.castView(view, R.id.textViewChangePass, "field 'tvChangePass'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePass();
      }
    });
    // The cache and sign-out views are looked up only to attach listeners; the fragment keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.textViewCache, "method 'clearCache'");
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSignOut, "method 'showSignOut'");
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0) {
        target.showSignOut();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
