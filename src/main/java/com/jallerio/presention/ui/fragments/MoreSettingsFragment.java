/*
 * Builds a settings screen whose rows pass user actions to a ProfilePresenter, and whose presenter
 * callbacks update the views. onCreateView binds the views through ButterKnife, creates the
 * presenter and loads the cached user info. It then runs setupViews, which fills the notification
 * switch, language spinner and password row and asks the presenter to initialize. Confirmation
 * dialogs guard the cache, notification and sign-out actions, and each one's second action calls
 * one presenter method. A lazily built ProgressDialog is shared by showProgress, onEmpty and
 * onCertificateError, and imageUrl is carried across recreation through the saved-state bundle.
 */
package com.jallerio.presention.ui.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.learningcurve_plp.R;
import com.jallerio.MyApplication;
import com.jallerio.SessionManager;
import com.jallerio.domain.controllers.callbacks.PairActionListener;
import com.jallerio.domain.models.configurations.ConfigurationsResponse;
import com.jallerio.domain.models.user_info.CertificateResponse;
import com.jallerio.domain.models.user_info.UserInfo;
import com.jallerio.presenter.profile.ProfilePresenter;
import com.jallerio.presenter.profile.ProfileView;
import com.jallerio.chat.view.CertificateCallbacks;
import com.jallerio.presention.ui.activities.ChangePassActivity;
import com.jallerio.presention.ui.custom.ConfirmDialog;
import com.jallerio.presention.ui.dialog.LoadingDialogFragment;
import com.jallerio.util.ServerConfig;

public class MoreSettingsFragment extends BaseFragment implements CertificateCallbacks {

  @BindView(R.id.containerView)
  CoordinatorLayout containerView;
  @BindView(R.id.refreshLayout)
  SwipeRefreshLayout refreshLayout;
  @BindView(R.id.textViewTerms)
  TextView tvTerms;
  @BindView(R.id.textViewPrivacy)
  TextView tvPrivacy;
  @BindView(R.id.textViewLicence)
  TextView tvLicence;
  @BindView(R.id.textViewHelp)
  TextView tvHelp;
  @BindView(R.id.linearLayoutPushNotifications)
  LinearLayout llPushNotifications;
  @BindView(R.id.switchPushNotifications)
  Switch notificationsSwitch;
  @BindView(R.id.spinnerLanguage)
  Spinner spinnerLang;
  @BindView(R.id.textViewVersion)
  TextView tvVersion;
  @BindView(R.id.textViewChangePass)
  TextView tvChangePass;
  /**
   * Kept across recreation under the "image_url" key by onSaveInstanceState and
   * onViewStateRestored; onCertificateError resets it to null.
   */
  private String imageUrl;
  /**
   * Read from the fragment arguments in onCreate, which runs before onCreateView, so setupViews
   * already sees it when deciding whether to disable the language spinner and the
   * push-notification row.
   */
  private boolean disableSettings;

  /**
   * Created in onCreateView before setupViews, because setupViews already calls
   * presenter.initialize through loadSettings.
   */
  private ProfileView presenter;
  /**
   * Loaded from SessionManager in onCreateView. setupViews and onCertificateEmpty both read
   * settings.prefferedLanguage from it, so it must be set before either of them runs.
   */
  private UserInfo userInfo;
  /**
   * Consumed by one selection callback per setupViews call. After that, each spinner selection
   * calls presenter.requestCertificate with the chosen position.
   */
  private boolean skipLanguageSelection = true;
  /**
   * Built lazily in showProgress and reused afterwards; onEmpty and onCertificateError dismiss it
   * only when it has been built.
   */
  ProgressDialog progressDialog;

  @Override
  public void onDestroy() {
    presenter.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the presenter when the view is torn down; onDestroy calls presenter.onDestroy again
    // when the fragment itself goes away.
    presenter.onDestroy();
  }

  private void setupViews() {
    tvVersion.setText("4.6.0");
    // An Arabic preferred language swaps in ic_help_ar as the right-hand drawable of the help row;
    // for other languages the row keeps whatever the layout set.
    if ("ar".equals(userInfo.settings.prefferedLanguage)) {
      tvHelp.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_help_ar, 0);
    }
    // Sets the change-password row from the cached account and the login configuration.
    onCertificateStart();
    notificationsSwitch.setChecked(SessionManager.getInstance().isPushNotificationRegistered());

    ConfigurationsResponse configurations = MyApplication.getInstance().getConfigurations();
    // Removes the whole push-notification row from the layout when the configuration turns push
    // notifications off.
    if (!configurations.pushNotifications)
      llPushNotifications.setVisibility(View.GONE);

    // Reset on every call, since onCreateView, and with it this method, runs again whenever the
    // view is recreated.
    skipLanguageSelection = true;
    spinnerLang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
        // The first callback comes from the initial selection, not from the user
        if (skipLanguageSelection)
          skipLanguageSelection = false;
        else
          presenter.requestCertificate(pos);
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });

    // Positions in R.array.languages must line up with the codes handled in onCertificateEmpty: en
    // at 0, ar at 1, es at 2. The same index is what requestCertificate receives.
    String[] countries = getActivity().getResources().getStringArray(R.array.languages);
    ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), R.layout.custom_spinner_item, countries);
    spinnerArrayAdapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
    spinnerLang.setAdapter(spinnerArrayAdapter);
    // Runs after setAdapter, so the chosen position refers to the entries just loaded.
    onCertificateEmpty();

    // With disableSettings set, the language spinner and the push-notification row are disabled
    // but still shown.
    if (disableSettings) {
      spinnerLang.setEnabled(false);
      llPushNotifications.setEnabled(false);
    }

    loadSettings();
    refreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3, R.color.refreshColor4);
    // Pulling to refresh repeats the same presenter.initialize call as the first load.
    refreshLayout.setOnRefreshListener(this::loadSettings);
  }

  private void loadSettings() {
    // Used by the first load, by swipe-to-refresh and by a successful return from the
    // change-password screen.
    presenter.initialize(getContext());
  }

  /**
   * Stores disableSettings in the argument bundle under the key that onCreate reads back; unlike a
   * constructor argument, the bundle is restored when Android recreates the fragment.
   */
  public static MoreSettingsFragment newInstance(boolean disableSettings) {
    MoreSettingsFragment fragment = new MoreSettingsFragment();

    Bundle args = new Bundle();
    args.putBoolean("disableSettings", disableSettings);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Each of the three legal pages opens a URL that ServerConfig builds from the current language
   * code.
   */
  @OnClick(R.id.textViewLicence)
  public void showLicense() {
    openUrl(ServerConfig.getLicenseAgreementUrl(getLanguageCode()));
  }

  @OnClick(R.id.textViewPrivacy)
  public void showPrivacy() {
    openUrl(ServerConfig.getPrivacyPolicyUrl(getLanguageCode()));
  }

  @OnClick(R.id.textViewTerms)
  public void showTerms() {
    openUrl(ServerConfig.getTermsOfUseUrl(getLanguageCode()));
  }

  @OnClick(R.id.textViewChangePass)
  public void changePass() {
    Intent intent = new Intent(getContext(), ChangePassActivity.class);
    // Request code 100 is matched in onActivityResult, which reloads settings when the password
    // screen finishes with RESULT_OK.
    startActivityForResult(intent, 100);
  }

  @Override
  protected View getSnackbarView() {
    return containerView;
  }

  /**
   * There are three outcomes. A local account shows the change-password title; a non-local account
   * with local login enabled shows the set-local-password title; a non-local account with local
   * login disabled hides the row.
   */
  private void updateChangePassLabel() {
    boolean isLocalAccount = SessionManager.getCachedUserInfo().settings.isLocalAccount;
    ConfigurationsResponse configurations = MyApplication.getInstance().getConfigurations();
    if (!isLocalAccount && !configurations.isLocalLogInEnabled) {
      tvChangePass.setVisibility(View.GONE);
    } else {
      tvChangePass.setVisibility(View.VISIBLE);
      if (!isLocalAccount && configurations.isLocalLogInEnabled) {
        tvChangePass.setText(getString(R.string.set_local_password));
      } else {
        tvChangePass.setText(getString(R.string.title_change_pass));
      }
    }
  }

  @Override
  public void onCertificateStart() {
    updateChangePassLabel();
  }

  @Override
  public void onCertificateEmpty() {
    // Maps the stored language code to a spinner position; for example, "es" selects position 2. A
    // null or unrecognized code leaves the current selection unchanged.
    String currentLang = userInfo.settings.prefferedLanguage;
    if (currentLang != null) {
      switch (currentLang) {
        case "ar":
          spinnerLang.setSelection(1);
          break;
        case "es":
          spinnerLang.setSelection(2);
          break;
        case "en":
          spinnerLang.setSelection(0);
          break;
        default:
          break;

      }
    }
  }

  @Override
  public void onCertificateLoaded(CertificateResponse certificate) {

  }

  @Override
  public void onCertificatePrinted() {
    restartToSplash();
  }

  @Override
  public void showSnackbar(String message, View.OnClickListener action) {
    showSnackbarWithRetry(message, action);
  }

  @Override
  public void showProgress() {
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(getActivity());
      progressDialog.setMessage(getString(R.string.dialog_msg_loading));
      progressDialog.setIndeterminate(true);
      progressDialog.setCancelable(false);
      progressDialog.setCanceledOnTouchOutside(false);

      // Returning true for the back key consumes it, so pressing back does nothing while the
      // dialog is up; all other keys pass through.
      DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
          if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
          }
          return false;
        }
      };
      progressDialog.setOnKeyListener(keyListener);
    }
    // Called on every showProgress call, whether the dialog was just built or is being reused.
    progressDialog.show();
  }

  @Override
  public void hideProgress() {
    showLoginDialog(getActivity());
  }

  @OnClick(R.id.linearLayoutPushNotifications)
  public void changePushNotification() {
    confirmPushNotificationChange();
  }

  @OnClick(R.id.textViewCache)
  public void clearCache() {
    confirmClearCache();
  }

  @OnClick(R.id.textViewHelp)
  public void help() {
    sendEmail(ServerConfig.supportEmail);
  }

  public void confirmClearCache() {
    // Only the second action does anything, and it calls presenter.loadSettings; the first action
    // is empty.
    new ConfirmDialog(getContext(), R.string.label_remove_cache, R.string.dialog_msg_cahce, R.string.yes, R.string.no, new PairActionListener(){
      @Override
      public void onFirstAction() {

      }

      @Override
      public void onSecondAction() {
        presenter.loadSettings();
      }
    }).show();
  }

  public void confirmPushNotificationChange() {
    // The message follows the current switch state: a checked switch asks to turn notifications
    // off, and an unchecked one asks to turn them on.
    int resMessage = notificationsSwitch.isChecked() ? R.string.msg_dialog_notification_off : R.string.msg_dialog_notification_on;
    String message = getString(resMessage);
    new ConfirmDialog(getContext(), R.string.push_notifications, message, R.string.ok, R.string.cancel, new PairActionListener(){
      @Override
      public void onFirstAction() {

      }

      @Override
      public void onSecondAction() {
        // The switch is read again when the action fires, not when the dialog was built. Checked
        // leads to presenter.deleteAccount, unchecked to presenter.loadCertificates.
        if (notificationsSwitch.isChecked()) {
          presenter.deleteAccount();
        } else {
          presenter.loadCertificates();
        }
      }
    }).show();
  }

  @Override
  public void onCertificateToggled(boolean decision) {
    // The presenter's result sets the switch, and that state then decides the dialog text and the
    // action the next time the row is tapped.
    notificationsSwitch.setChecked(decision);
  }

  @OnClick(R.id.buttonSignOut)
  public void showSignOut() {
    // The second action calls presenter.togglePushNotifications; the first dismisses any
    // LoadingDialogFragment in the child fragment manager.
    new ConfirmDialog(getContext(), R.string.sign_out, R.string.dialog_msg_sign_out, R.string.yes, R.string.no, new PairActionListener(){
      @Override
      public void onFirstAction() {
        LoadingDialogFragment.dismissLoading(getChildFragmentManager());
      }

      @Override
      public void onSecondAction() {
        presenter.togglePushNotifications();
      }
    }).show();
  }

  @Override
  public void onCertificateShared() {
    showToast(getActivity().getString(R.string.msg_general_error));
  }

  @Override
  public void onCertificateDownloaded() {
    showToast(getActivity().getString(R.string.msg_cache_success));
  }

  @Override
  public void onCertificateError() {
    // Clearing the URL keeps it out of the state bundle saved by onSaveInstanceState.
    imageUrl = null;
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void onEmpty() {
    // Stops every loading indicator this screen can show: the child loading dialog, the
    // swipe-refresh spinner and, if it was built, the progress dialog.
    LoadingDialogFragment.dismissLoading(getChildFragmentManager());
    refreshLayout.setRefreshing(false);
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    refreshLayout.setRefreshing(false);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    switch (requestCode) {
      // Handles request code 5. When the permission is granted, the gallery picker starts with
      // request code 4; a denied or empty result does nothing.
      case 5:
        // Permission granted: let the user pick an image from the gallery
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          startActivityForResult(i, 4);
        }
        return;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Written only when set, which is why onViewStateRestored checks for the key before reading
    // it.
    if (imageUrl != null) {
      outState.putString("image_url", imageUrl);
    }
  }

  @Override
  public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    if (savedInstanceState != null) {
      if (savedInstanceState.containsKey("image_url")) {
        imageUrl = savedInstanceState.getString("image_url");
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 100:
        // On success the host activity also receives RESULT_OK before the settings reload; other
        // result codes and request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
          getActivity().setResult(Activity.RESULT_OK);
          loadSettings();
        }
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The arguments are absent when the fragment was created without newInstance, and
    // disableSettings then stays false.
    if (getArguments() != null)
      disableSettings = getArguments().getBoolean("disableSettings");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_more_settings, container, false);
    // Binding must happen first, because everything below touches the bound views.
    ButterKnife.bind(this, view);
    // The presenter and the user info must exist before setupViews, which uses both.
    presenter = new ProfilePresenter(this, view.getContext());
    userInfo = SessionManager.getInstance().loadUserInfo();
    setupViews();

    ConfigurationsResponse configurations = MyApplication.getInstance().getConfigurations();
    // When the configuration enables push notifications but no registration is stored yet,
    // presenter.loadCertificates starts right away.
    if (configurations.pushNotifications && !SessionManager.getInstance().hasPushNotificationRegistration()) {
      presenter.loadCertificates();
    }
    return view;
  }
}
