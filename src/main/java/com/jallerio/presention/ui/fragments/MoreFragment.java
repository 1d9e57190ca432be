/*
 * Shows the signed-in user's profile from the cached session user info. It lets the user switch
 * between role/school entries, change the profile picture and open settings, and it receives
 * certificate and progress callbacks from a ProfilePresenter. onCreateView binds the views,
 * creates the presenter, starts fetchProfile and initialize, and then setupViews fills the header
 * and wires the role spinner and pull-to-refresh. A picture change runs as a chain: the options
 * dialog, permission requests answered in onRequestPermissionsResult, an activity launch, and
 * onActivityResult, which scales the image to the avatar view and passes it to
 * presenter.uploadAvatar. imagePath carries the camera file path along that chain and is kept
 * across recreation through the saved instance state.
 */
package com.jallerio.presention.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.learningcurve_plp.R;
import com.jallerio.SessionManager;
import com.jallerio.domain.models.user_info.CertificateResponse;
import com.jallerio.domain.models.user_info.UserInfo;
import com.jallerio.domain.models.user_info.UserRolesSchool;
import com.jallerio.presenter.profile.ProfilePresenter;
import com.jallerio.presenter.profile.ProfileView;
import com.jallerio.chat.view.CertificateCallbacks;
import com.jallerio.presention.ui.activities.GenericActivity;
import com.jallerio.presention.ui.adapters.ProfileCertificateAdapter;
import com.jallerio.presention.ui.adapters.RolesSpinnerAdapter;
import com.jallerio.presention.ui.dialog.LoadingDialogFragment;
import com.jallerio.util.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MoreFragment extends BaseFragment implements CertificateCallbacks {

    /**
     * Absolute path of the temp file the camera writes to. createImageFile sets it, the camera
     * result reads it, and onCertificateError clears it. It is saved under "image_url" so it
     * survives the fragment being recreated while the camera app is open.
     */
    private String imagePath;

    @BindView(R.id.containerView)
    CoordinatorLayout containerView;
    @BindView(R.id.imageViewEdit)
    ImageView ivEditProfile;
    @BindView(R.id.imageViewProfile)
    CircleImageView ivProfile;
    @BindView(R.id.textViewUserName)
    TextView tvName;
    @BindView(R.id.textViewEmail)
    TextView tvEmail;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.spinnerRole)
    Spinner spinnerRole;

    @BindView(R.id.textViewPoints)
    TextView textViewPoints;
    @BindView(R.id.textViewJobTitle)
    TextView textViewJobTitle;
    @BindView(R.id.textViewSchool)
    TextView textViewSchool;

    @BindView(R.id.recyclerViewCertificates)
    RecyclerView recyclerViewCertificates;

    @BindView(R.id.materialCardViewCertificates)
    MaterialCardView materialCardViewCertificates;
    @BindView(R.id.textViewCertificates)
    TextView textViewCertificates;


    /**
     * Built on the first showProgress and reused after that; onEmpty and onCertificateError
     * dismiss it when it exists.
     */
    ProgressDialog progressDialog;
    /**
     * onCreate reads this from the "disableSettings" argument. When it is true, setupViews
     * disables the avatar, the edit icon and the role spinner.
     */
    private boolean disableSettings = false;
    /**
     * Swallows the first onItemSelected callback after setup, so the initial selection shown on
     * the spinner does not count as a user switch that would restart the app.
     */
    private boolean ignoreRoleSelection = true;

    private ProfileView presenter;
    private UserInfo userInfo;

    /**
     * Copies the role, school and user ids of the chosen userRolesSchools entry into the cached
     * user info, persists it, and restarts from the splash screen so the app reloads under the new
     * role. position indexes the same list the spinner adapter was built from.
     */
    private void selectRole(int position) {
        SessionManager.getCachedUserInfo().roleId = SessionManager.getCachedUserInfo().userRolesSchools.get(position).roleId;
        SessionManager.getCachedUserInfo().schoolId = SessionManager.getCachedUserInfo().userRolesSchools.get(position).schoolId;
        SessionManager.getCachedUserInfo().userId = SessionManager.getCachedUserInfo().userRolesSchools.get(position).userId;
        SessionManager.getInstance().saveUserInfo(SessionManager.getCachedUserInfo());
        restartToSplash();
    }

    /**
     * First step of the camera path. If CAMERA is already granted, it goes straight to the storage
     * check; otherwise it asks, and request code 3 in onRequestPermissionsResult resumes at
     * checkStoragePermissions.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            checkStoragePermissions();

        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 3);
        }
    }


    private void checkStoragePermissions() {
        int permissionWriteStorage = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionReadStorage = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both storage permissions are needed. If either is missing, both are requested together
        // under code 6, and that result calls dispatchTakePicture only when both are granted.
        if (permissionWriteStorage != PackageManager.PERMISSION_GRANTED || permissionReadStorage != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    6);
        } else {
            dispatchTakePicture();
        }
    }

    /**
     * Creates an empty .jpg in the app's external Pictures directory. The prefix is JPEG_ plus a
     * yyyyMMdd_HHmmss timestamp, and createTempFile adds a random part, so two captures in the
     * same second still get distinct names. As a side effect the path is stored in imagePath,
     * which the camera result reads later.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getActivity().getExternalFilesDir(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );
        imagePath = image.getAbsolutePath();
        return image;
    }

    private void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException ex) {
            // Error occurred while creating the File
            showToast(getActivity().getString(R.string.msg_general_error));
        }
        // The camera app gets a FileProvider content URI under the package name plus
        // ".fileprovider" and writes the photo there. The result comes back as request code 2, and
        // the handler finds the file through imagePath rather than through the result intent.
        if (photoFile != null) {
            Uri photoURI = FileProvider.getUriForFile(
                    getActivity(),
                    getActivity().getPackageName() + ".fileprovider",
                    photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, 2);
        } else {
            showToast(getActivity().getString(R.string.msg_general_error));
        }
    }

    /**
     * Asks the media scanner to index the captured file; nothing happens if no path was recorded.
     */
    private void scanImageFile() {
        if (imagePath != null) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(imagePath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            getActivity().sendBroadcast(mediaScanIntent);
        }
    }

    /**
     * Decodes the file at full size and rotates it to match the EXIF orientation tag, so a photo
     * stored sideways shows upright. For example, ORIENTATION_ROTATE_90 yields a bitmap turned 90
     * degrees with width and height swapped. Returns null if the EXIF data cannot be read;
     * undefined, normal, flipped or transposed orientations return the decoded bitmap unchanged.
     */
    private Bitmap loadOrientedBitmap(final String fileName) {
        ExifInterface ei;
        try {
            ei = new ExifInterface(fileName);
        } catch (IOException e1) {
            return null;
        }

        // You may also choose a more advanced memory-efficient algorithm but it requires more code than this.
        final BitmapFactory.Options options = new BitmapFactory.Options();

        Bitmap orignalBitmap = BitmapFactory.decodeFile(fileName, options);

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        Bitmap rotatedBitmap;
        switch (orientation) {

            case ExifInterface.ORIENTATION_ROTATE_90:
                rotatedBitmap = rotateBitmap(orignalBitmap, 90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedBitmap = rotateBitmap(orignalBitmap, 180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedBitmap = rotateBitmap(orignalBitmap, 270);
                break;

            case ExifInterface.ORIENTATION_NORMAL:
            default:
                rotatedBitmap = orignalBitmap;
        }
        return rotatedBitmap;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so configuration
     * travels in the arguments set by newInstance instead.
     */
    public MoreFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the flag in the argument Bundle under "disableSettings" so it is restored with the
     * fragment; onCreate reads it back.
     */
    public static MoreFragment newInstance(boolean disableSettings) {
        MoreFragment fragment = new MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("disableSettings", disableSettings);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a new bitmap of the whole source through a rotation matrix with filtering on. For 90
     * or 270 degrees the width and height swap, e.g. a 3000x4000 source becomes 4000x3000.
     */
    private static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Fills the header from the cached user info. The role spinner is shown only when there is
     * more than one role/school entry, and the entry whose userId matches the cached userId is
     * preselected.
     */
    private void setupViews() {
        onCertificateStart();

        spinnerRole.setVisibility(SessionManager.getCachedUserInfo().userRolesSchools.size() > 1 ? View.VISIBLE : View.GONE);
        ArrayAdapter<UserRolesSchool> dataAdapter = new RolesSpinnerAdapter(getActivity(), SessionManager.getCachedUserInfo().userRolesSchools);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerRole.setAdapter(dataAdapter);
        for (int i = 0; i < SessionManager.getCachedUserInfo().userRolesSchools.size(); i++) {
            if (SessionManager.getCachedUserInfo().userRolesSchools.get(i).userId == SessionManager.getCachedUserInfo().userId) {
                spinnerRole.setSelection(i);
                break;
            }
        }
        // Re-armed just before the listener is attached so the first selection callback after
        // setup is ignored; every later pick calls selectRole.
        ignoreRoleSelection = true;
        spinnerRole.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (ignoreRoleSelection) {
                    ignoreRoleSelection = false;
                } else {
                    selectRole(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Only the avatar, edit icon and spinner are disabled; the points text, settings button
        // and pull-to-refresh stay active.
        if (disableSettings) {
            ivProfile.setEnabled(false);
            ivEditProfile.setEnabled(false);
            spinnerRole.setEnabled(false);
        }

        refreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3, R.color.refreshColor4);
        // Pull-to-refresh reruns initialize and fetchProfile; onEmpty is where the refresh spinner
        // is stopped.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.initialize(getContext());
                presenter.fetchProfile(getContext());
            }
        });
    }

    /**
     * If READ_EXTERNAL_STORAGE is granted, opens the image picker as request code 4. Otherwise it
     * requests the permission under code 5, and that result opens the same picker once the
     * permission is granted.
     */
    private void pickImageFromGallery() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickIntent, 4);
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 5);
        }
    }

    /**
     * Redraws the profile header from the cached user info: name, grade name, points (hidden when
     * the pointing system is off), email, school and the small profile picture. A placeholder
     * image shows while the picture loads and when loading fails. setupViews and the settings
     * result (code 7) also call it.
     */
    @Override
    public void onCertificateStart() {
        tvName.setText(SessionManager.getCachedUserInfo().basicProfileInfo.fullName);
        textViewJobTitle.setText(SessionManager.getCachedUserInfo().basicProfileInfo.gradeName);
        textViewPoints.setVisibility(SessionManager.getCachedUserInfo().isPointingSystemEnabled ? View.VISIBLE : View.GONE);
        // str_points is a format string that takes the points count and is formatted in the
        // default locale.
        textViewPoints.setText(String.format(Locale.getDefault(), getString(R.string.str_points),
                SessionManager.getCachedUserInfo().basicProfileInfo.pointsCount));
        tvEmail.setText(SessionManager.getCachedUserInfo().basicProfileInfo.email);

        String schoolName = SessionManager.getCachedUserInfo().basicProfileInfo.schoolName;
        textViewSchool.setText(SessionManager.getCachedUserInfo().basicProfileInfo.schoolName);

        Glide.with(getActivity())
                .load(SessionManager.getCachedUserInfo().basicProfileInfo.profilePictureUrlSmall)
                .placeholder(R.drawable.empty_person)
                .error(R.drawable.empty_person)
                .dontAnimate()
                .into(ivProfile);
    }

    @Override
    public void onCertificatePrinted() {

    }

    @Override
    public void onCertificateEmpty() {

    }


    /**
     * Shows the certificates card and heading only when the response holds at least one
     * certificate. A null response, a null list or an empty list hides both.
     */
    @Override
    public void onCertificateLoaded(CertificateResponse response) {
        if (response != null && response.certificates != null && !response.certificates.isEmpty()) {
            textViewCertificates.setVisibility(View.VISIBLE);
            materialCardViewCertificates.setVisibility(View.VISIBLE);
            recyclerViewCertificates.setAdapter(new ProfileCertificateAdapter(response.certificates));
        } else {
            textViewCertificates.setVisibility(View.GONE);
            materialCardViewCertificates.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSnackbar(String message, View.OnClickListener onClickListener) {
        showSnackbarWithRetry(message, onClickListener);
    }

    /**
     * The dialog is built once. It cannot be closed by cancel, by touching outside, or by the back
     * key, whose press the key listener consumes, so code such as onEmpty or onCertificateError
     * has to close it.
     */
    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.dialog_msg_loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                        return true;
                    return false;
                }
            };
            progressDialog.setOnKeyListener(keyListener);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        showLoginDialog(getActivity());
    }

    @Override
    public void onCertificateToggled(boolean b) {

    }

    /**
     * Clears every loading indicator the screen may be showing: the loading dialog fragment, the
     * pull-to-refresh spinner, and the progress dialog if it was ever created.
     */
    @Override
    public void onEmpty() {
        LoadingDialogFragment.dismissLoading(getChildFragmentManager());
        refreshLayout.setRefreshing(false);
        if (progressDialog != null) progressDialog.dismiss();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onCertificateShared() {

    }

    @Override
    public void onCertificateDownloaded() {

    }

    /**
     * Drops the recorded camera path and closes the progress dialog if one exists.
     */
    @Override
    public void onCertificateError() {
        imagePath = null;
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * Dispatches on the request codes this fragment uses: 2 is a camera capture, 4 a gallery pick
     * and 7 the settings screen. Code 1 reloads the saved user info when the result is OK and
     * shows its name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Update profile picture from camera
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // imagePath is null when no file was created or when onCertificateError
                    // cleared it, and then there is no photo to read.
                    if (imagePath == null) {
                        showToast(getActivity().getString(R.string.msg_general_error));
                        return;
                    }

                    // Files above 4096 by AppUtils.getFileSizeKb are refused with the max-size
                    // message. Otherwise the photo is turned upright, scaled to the avatar view's
                    // current pixel size, shown, passed to the media scanner and uploaded.
                    if (AppUtils.getFileSizeKb(new File(imagePath)) <= 4096) {
                        if (imagePath != null) {
                            // The uploaded bitmap takes ivProfile's laid-out width and height, not
                            // the photo's own dimensions.
                            Bitmap bitmap = Bitmap.createScaledBitmap(loadOrientedBitmap(imagePath), ivProfile.getWidth(), ivProfile.getHeight(), false);
                            ivProfile.setImageBitmap(bitmap);
                            scanImageFile();
                            presenter.uploadAvatar(bitmap);
                        } else {
                            showToast(getActivity().getString(R.string.msg_general_error));
                        }
                    } else {
                        showToast(getActivity().getString(R.string.msg_profile_image_max_size));
                    }
                }
                break;
            // Picked photo from gallery
            case 4:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri photoUri = data.getData();
                    try {
                        // The gallery image is decoded through the content resolver, and its size
                        // is read from the URI against the same 4096 limit as the camera path. The
                        // scaled bitmap is set on the view through post and uploaded.
                        final Bitmap selectedImage = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), photoUri);
                        if (selectedImage != null) {
                            int mediaSize = AppUtils.getUriFileSizeKb(getActivity(), photoUri);
                            final Bitmap bitmap = Bitmap.createScaledBitmap(selectedImage, ivProfile.getWidth(), ivProfile.getHeight(), false);
                            if (mediaSize <= 4096) {
                                ivProfile.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivProfile.setImageBitmap(bitmap);
                                    }
                                });
                                presenter.uploadAvatar(bitmap);
                            } else {
                                showToast(getActivity().getString(R.string.msg_profile_image_max_size));
                            }
                        }
                    } catch (IOException e) {
                        showToast(getActivity().getString(R.string.msg_general_error));
                    }
                }
            case 7:
                onCertificateStart();
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    userInfo = SessionManager.getInstance().loadUserInfo();
                }
                tvName.setText(userInfo.basicProfileInfo.fullName);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the constructor instead of
        // newInstance, and disableSettings then stays false.
        if (getArguments() != null) {
            disableSettings = getArguments().getBoolean("disableSettings");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, view);
        // A new presenter is created with each view and gets this fragment as its callback target.
        // fetchProfile and initialize start before setupViews fills the header from the cached
        // user info.
        presenter = new ProfilePresenter(this, view.getContext());
        userInfo = SessionManager.getInstance().loadUserInfo();
        presenter.fetchProfile(getContext());
        presenter.initialize(getContext());
        setupViews();
        return view;
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3:
                // Code 3 means the camera permission was granted, so the flow continues to the
                // storage check; a denial ends it without a message.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkStoragePermissions();
                }
                break;
            // Code 5 is the read permission needed by the gallery picker.
            case 5:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickIntent, 4);
                }
                break;
            // Code 6 holds both storage permissions, in the order they were requested in
            // checkStoragePermissions.
            case 6:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePicture();
                }
                break;
        }
    }

    /**
     * Keeps the camera file path in the saved state, because the fragment can be destroyed while
     * the camera app is open; onViewStateRestored puts it back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imagePath != null) {
            outState.putString("image_url", imagePath);
        }
    }

    @OnClick(R.id.textViewPoints)
    public void onViewClicked() {
        PointsFragment.showPoints(getFragmentManager());
    }

    @Override
    protected View getSnackbarView() {
        return containerView;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores the path only if one was saved, so a fresh start leaves imagePath untouched.
        if (savedInstanceState != null && savedInstanceState.containsKey("image_url")) {
            imagePath = savedInstanceState.getString("image_url");
        }
    }

    /**
     * The edit icon opens the same picture options dialog as tapping the avatar.
     */
    @OnClick(R.id.imageViewEdit)
    public void showEditName() {
        showEditProfilePic();
    }

    @OnClick(R.id.imageViewProfile)
    public void showEditProfilePic() {
        // Items map by index in profile_image_options: 0 is the camera, 1 the gallery, 2 resets
        // the avatar to the placeholder and calls presenter.updateEmail with an empty string, and
        // 3 only dismisses.
        final String[] items = getActivity().getResources().getStringArray(R.array.profile_image_options);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.title_dialog_profile_image));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        requestCameraPermission();
                        break;
                    case 1:
                        pickImageFromGallery();
                        break;
                    case 2:
                        ivProfile.setImageResource(R.drawable.empty_person);
                        presenter.updateEmail("");
                        break;
                    case 3:
                        dialog.dismiss();
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * Opens GenericActivity with the MORE_FRAGMENT marker as request code 7. On return,
     * onActivityResult redraws the header from the cached user info whatever the result code.
     */
    @OnClick(R.id.imageBtnSettings)
    public void showSettings() {
        Intent intent = new Intent(getContext(), GenericActivity.class);
        intent.putExtra("GENERIC_ACTIVITY", "MORE_FRAGMENT");
        startActivityForResult(intent, 7);
    }
}
