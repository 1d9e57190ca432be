/*
 * Connects LoginActivity to its inflated layout. The constructor looks up each view by id, stores
 * it in the activity's package-private fields, and attaches click listeners that call the matching
 * handler methods. unbind drops those references again. The target field is set in the constructor
 * and nulled by unbind, which is how a second unbind call is detected.
 */
package com.jallerio.presention.ui.activities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

public class LoginActivity_ViewBinding implements Unbinder {

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw if source lacks the id or the view has
   * another type. The quoted description names the field or method in that error.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;
        target.containerView = Utils.findRequiredViewAsType(source, R.id.containerView, "field 'containerView'", CoordinatorLayout.class);
        target.emailView = Utils.findRequiredViewAsType(source, R.id.emailView, "field 'emailView'", AutoCompleteTextView.class);
        target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", EditText.class);
        // One local view variable is reused for each id. It is cast into the field and then given
        // the listener, so every provider icon is both stored and clickable.
        View view = Utils.findRequiredView(source, R.id.imageViewGoogle, "field 'ivGoogle' and method 'loginGooglePlus'");
        target.ivGoogle = Utils.castView(view, R.id.imageViewGoogle, "field 'ivGoogle'", ImageView.class);
        // DebouncingOnClickListener ignores further clicks until the main thread has run again, so
        // a quick double tap does not start SocialLoginActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.loginGooglePlus();
          }

        });
        view = Utils.findRequiredView(source, R.id.imageViewFacebook, "field 'ivFacebook' and method 'loginFacebook'");
        target.ivFacebook = Utils.castView(view, R.id.imageViewFacebook, "field 'ivFacebook'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.loginFacebook();
          }

        });
        view = Utils.findRequiredView(source, R.id.imageViewOffice, "field 'ivOffice' and method 'loginOffice'");
        target.ivOffice = Utils.castView(view, R.id.imageViewOffice, "field 'ivOffice'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.loginOffice();
          }

        });
        view = Utils.findRequiredView(source, R.id.imageViewADFS, "field 'ivADFS' and method 'loginADFS'");
        target.ivADFS = Utils.castView(view, R.id.imageViewADFS, "field 'ivADFS'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.loginADFS();
          }

        });
        view = Utils.findRequiredView(source, R.id.imageViewIEIS, "field 'ivIEIS' and method 'loginIEIS'");
        target.ivIEIS = Utils.castView(view, R.id.imageViewIEIS, "field 'ivIEIS'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.loginIEIS();
          }

        });
        view = Utils.findRequiredView(source, R.id.imageViewMicrosoft, "field 'ivMicrosoft' and method 'loginMicrosoft'");
        target.ivMicrosoft = Utils.castView(view, R.id.imageViewMicrosoft, "field 'ivMicrosoft'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.loginMicrosoft();
          }

        });
        target.llLocalLogin = Utils.findRequiredViewAsType(source, R.id.linearLayoutLocal, "field 'llLocalLogin'", LinearLayout.class);
        target.linearLayoutOr = Utils.findRequiredViewAsType(source, R.id.linearLayoutOr, "field 'linearLayoutOr'", LinearLayout.class);
        // The login button and the forgot-password link only get listeners; the activity keeps no
        // field for either.
        view = Utils.findRequiredView(source, R.id.buttonLogin, "method 'loginAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.loginAction();
          }

        });
        view = Utils.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.forgetPassword();
          }

        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // target is read and then cleared before anything else, so a second unbind finds null and
    // throws instead of repeating the work.
    LoginActivity target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
      this.target = null;

    // Only the activity's references are cleared; the click listeners set in the constructor stay
    // on the views.
    target.containerView = null;
    target.emailView = null;
    target.passwordView = null;
    target.ivGoogle = null;
    target.ivFacebook = null;
    target.ivOffice = null;
    target.ivADFS = null;
    target.ivIEIS = null;
    target.ivMicrosoft = null;
    target.llLocalLogin = null;
    target.linearLayoutOr = null;
  }
  /**
   * Non-null from construction until unbind.
   */
  private LoginActivity target;
}
