/*
 * Shows an image question with a drawing editor. onCreate reads the question from the arguments;
 * onCreateView binds views and runs setupEditor, which builds the PhotoEditor over
 * mPhotoEditorView, applies default pencil, colour and brush size unless read-only, and loads the
 * image. loadImage tries the answer URL through Glide into the small preview and otherwise falls
 * back to a stored original image plus a cached drawing from FileCache. editMode switches between
 * a preview block and the paint toolbar, and leaving edit mode captures the drawing into the
 * preview. callback and readOnly are static, so every instance shares the values from the latest
 * newInstance call.
 */
package com.jallerio.presention.ui.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.learningcurve_plp.R;
import com.jallerio.domain.controllers.callbacks.TitledView;
import com.jallerio.domain.models.assessments.Question;
import com.jallerio.presention.ui.activities.QuestionsActivity;
import com.jallerio.presention.ui.adapters.BrushColorAdapter;
import com.jallerio.util.AppUtils;
import com.jallerio.util.FileCache;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;
import ja.burhanrashid52.photoeditor.h.b_2;

import java.io.IOException;

public class QuestionImageFragment extends QuestionBaseFragment
        implements OnPhotoEditorListener {
    private static final String TAG = QuestionImageFragment.class.getSimpleName();

    @BindView(R.id.title)
    TextView titleTextView;

    @BindView(R.id.questionTypeTextView)
    TextView questionTypeTextView;

    @BindView(R.id.paintRelativeLayout)
    RelativeLayout paintRelativeLayout;

    /**
     * Hint text; hidden at setup and toggled by onHintButtonClick.
     */
    @BindView(R.id.textViewHint)
    TextView tvHint;

    @BindView(R.id.textViewHintButton)
    TextView tvHintButton;

    @BindView(R.id.imgPencil)
    ImageView imgPencil;
    @BindView(R.id.btnEraser)
    ImageView imgEraser;
    @BindView(R.id.imgRedo)
    ImageView imgRedo;
    @BindView(R.id.imgUndo)
    ImageView imgUndo;
    /**
     * Bound to the reset id; its tint follows whether there is drawing to reset.
     */
    @BindView(R.id.imgReset)
    ImageView imgClose;
    @BindView(R.id.brush_color)
    ImageView colorPickerView;
    @BindView(R.id.brush_size1)
    ImageView imgBrushSize1;
    @BindView(R.id.brush_size2)
    ImageView imgBrushSize2;
    @BindView(R.id.brush_size3)
    ImageView imgBrushSize3;
    @BindView(R.id.brush_size4)
    ImageView imgBrushSize4;
    @BindView(R.id.imgSave)
    ImageView imgSave;

    @BindView(R.id.colorPickerLinerLayout)
    LinearLayout colorPickerLinerLayout;
    @BindView(R.id.noneEditableView)
    LinearLayout noneEditableView;
    /**
     * Preview image: receives the Glide URL result, the decoded original bitmap and each captured
     * drawing.
     */
    @BindView(R.id.smallPhotoEditorView)
    ImageView smallPhotoEditor;
    @BindView(R.id.lockable_scroll_view)
    LinearLayout scrollView;
    @BindView(R.id.photoEditorView)
    PhotoEditorView mPhotoEditorView;

    private Question question;
    /**
     * Created in setupEditor; click handlers and listener callbacks use it without a null check,
     * so they rely on onCreateView having run.
     */
    PhotoEditor mPhotoEditor;
    /**
     * Holds only the most recent dialog from showLoading, the one dismissProgress closes.
     */
    private ProgressDialog progressDialog;

    /**
     * Static: newInstance overwrites this for all instances, and it survives fragment recreation.
     */
    private static TitledView callback;
    private static boolean readOnly;
    // 1 = view mode, 2 = edit mode
    private byte editMode = 1;

    /**
     * From API 24 the legacy-mode flag is passed, older versions use the one-argument form;
     * String.valueOf turns the Spanned into plain text, dropping any styling.
     */
    private String htmlToText(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return String.valueOf(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        else
            return String.valueOf(Html.fromHtml(html));
    }

    /**
     * The editor receives the inverse of isPencil, and the selected tool icon gets the active tint
     * while the other gets the inactive one; MULTIPLY scales icon pixels by the colour, so white
     * parts take it fully.
     */
    private void updatePencilTint(boolean isPencil) {
        mPhotoEditor.n(!isPencil);
        if (isPencil) {
            imgPencil.getDrawable().setColorFilter(getActiveColor(), PorterDuff.Mode.MULTIPLY);
            imgEraser.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
        } else {
            imgPencil.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
            imgEraser.getDrawable().setColorFilter(getActiveColor(), PorterDuff.Mode.MULTIPLY);
        }
    }

    private void updateRedoTint(boolean enable) {
        if (enable) {
            imgRedo.getDrawable().setColorFilter(getActiveColor(), PorterDuff.Mode.MULTIPLY);
        } else {
            imgRedo.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
        }
    }

    private void updateCloseTint(boolean enable) {
        if (enable) {
            imgClose.getDrawable().setColorFilter(getActiveColor(), PorterDuff.Mode.MULTIPLY);
        } else {
            imgClose.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * The reset icon is tinted active on every call, whatever enable is.
     */
    private void updateUndoTint(boolean enable) {
        if (enable) {
            imgUndo.getDrawable().setColorFilter(getActiveColor(), PorterDuff.Mode.MULTIPLY);
        } else {
            imgUndo.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
        }
        updateCloseTint(true);
    }

    /**
     * Case 1 shows the preview block and hides the toolbar, case 2 the reverse, each passing the
     * matching flag to the editor; any other value changes nothing.
     */
    private void updateEditModeViews() {
        switch (editMode) {
            case 1: // view mode
                paintRelativeLayout.setVisibility(View.GONE);
                noneEditableView.setVisibility(View.VISIBLE);
                mPhotoEditor.o(false);
                break;
            case 2: // edit mode
                paintRelativeLayout.setVisibility(View.VISIBLE);
                noneEditableView.setVisibility(View.GONE);
                mPhotoEditor.o(true);
                break;
        }
    }

    /**
     * Applies the current mode first, so the preview or the toolbar is shown before any image
     * arrives.
     */
    private void loadImage() {
        updateEditModeViews();
        FileCache fileCache = FileCache.getInstance();
        if (question.getAnswerFileData() != null && question.getAnswerFileData().getUrl() != null) {
            Glide.with(this)
                    .load(question.getAnswerFileData().getUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the drawable into the preview
                            // itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            updateEditModeViews();
                            // Order matters: the original bitmap becomes the editor source first,
                            // then the cached drawing data is handed to the editor.
                            loadOriginalImage(fileCache);
                            loadCachedImage(fileCache);
                            return true;
                        }

                    })
                    .into(smallPhotoEditor);
        } else {
            updateEditModeViews();
            loadOriginalImage(fileCache);
            loadCachedImage(fileCache);
        }
    }

    /**
     * indexOf returns -1 when there is no comma, so offset is 0 and the whole string is decoded;
     * for "ab,cd" the comma is at 2 and decoding starts at 3.
     */
    private Bitmap decodeBitmap(String answer) {
        // skip a data-URI prefix such as "data:image/png;base64,"
        int offset = answer.indexOf(",") + 1;
        return AppUtils.decodeBase64ToBitmap(answer.substring(offset));
    }

    private int getActiveColor() {
        return ContextCompat.getColor(getContext(), R.color.active);
    }

    /**
     * Keyed by the question image file id in the app cache directory, the key saveImageToCache
     * writes. A hit is parsed through b_2 and both parts go to the editor; any exception instead
     * gives the editor two new c_2 objects, logs, toasts and returns false. A miss returns false
     * with nothing changed.
     */
    private boolean loadCachedImage(FileCache fileCache) {
        if (fileCache.isCached(getContext().getCacheDir(), question.getQuestionImageFile().getId())) {
            String base64 = null;
            try {
                base64 = fileCache.readFromCache(getContext().getCacheDir(), question.getQuestionImageFile().getId());
                ja.burhanrashid52.photoeditor.g.d_2 tuple = b_2.a().b(base64);
                mPhotoEditor.r(tuple.a(), tuple.b());
                return true;
            } catch (Exception e) {
                mPhotoEditor.r(new ja.burhanrashid52.photoeditor.g.c_2(), new ja.burhanrashid52.photoeditor.g.c_2());
                e.printStackTrace();
                showErrorToast(e.toString());
                return false;
            }
        }
        return false;
    }

    /**
     * Keyed by "_original_" plus the question id, e.g. "_original_42" for id 42, unlike the
     * drawing cache which uses the image file id. A null read or IOException returns false and
     * leaves the views untouched.
     */
    private boolean loadOriginalImage(FileCache fileCache) {
        String base64;
        try {
            base64 = fileCache.readFromCache(getContext().getCacheDir(), "_original_" + question.getId());
            if (base64 == null)
                return false;
        } catch (IOException e) {
            return false;
        }

        // The decoded bitmap fills both the preview and the editor source, stretched with FIT_XY;
        // the editor view ends visible whatever its state before.
        mPhotoEditorView.setVisibility(View.GONE);
        Bitmap b = decodeBitmap(base64);
        smallPhotoEditor.setImageBitmap(b);
        mPhotoEditorView.getSource().setScaleType(ImageView.ScaleType.FIT_XY);
        mPhotoEditorView.getSource().setImageBitmap(b);
        mPhotoEditorView.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * question, isGraded and submitted travel in the arguments; callback and readOnly go into the
     * static fields.
     */
    public static QuestionImageFragment newInstance(Question question, boolean readOnly, boolean isGraded, boolean isSubmitted, TitledView callback) {
        QuestionImageFragment fragment = new QuestionImageFragment();
        QuestionImageFragment.callback = callback;
        QuestionImageFragment.readOnly = readOnly;
        Bundle args = new Bundle();
        args.putParcelable("Question", question);
        args.putBoolean("isGraded", isGraded);
        args.putBoolean("submitted", isSubmitted);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Only a QuestionsActivity host receives a reference to this fragment; registration
        // happens before super.onAttach.
        if (context != null && context instanceof QuestionsActivity) {
            ((QuestionsActivity) context).setImageFragment(this);
        }
        super.onAttach(context);
    }

    /**
     * The editor must exist before anything else here, since the tint, colour, size and mode
     * helpers all call it. Read-only skips the tool defaults; otherwise size 10 matches the
     * brush_size2 highlight, the same pairing onClickBrushSize2 sets.
     */
    private void setupEditor() {
        questionTypeTextView.setText(getString(R.string.image));
        mPhotoEditor = new PhotoEditor.Builder(getContext(), mPhotoEditorView)
                .j(true)
                .i();
        if (readOnly) {
            mPhotoEditor.o(false);
        } else {
            updatePencilTint(true);
            setBrushColor(ContextCompat.getColor(getContext(), R.color.picker_5));
            mPhotoEditor.p(10);
            imgBrushSize1.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
            imgBrushSize2.getDrawable().setColorFilter(getActiveColor(), PorterDuff.Mode.MULTIPLY);
            imgBrushSize3.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
            imgBrushSize4.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
        }
        showLoading(getString(R.string.dialog_msg_loading));

        // dismissProgress runs as soon as loadImage returns; a Glide request completes later.
        loadImage();
        dismissProgress();
        mPhotoEditor.q(this);

        // The title is wrapped in an html and body shell and flattened to plain text by
        // htmlToText.
        titleTextView.setText(htmlToText("<html dir=\"auto\" lang=\"\"><body>" + question.getTitle() + "</body></html>"));
        tvHint.setText(question.getHint());
        tvHint.setVisibility(View.GONE);
        tvHintButton.setText(R.string.label_show_hint);
        // The hint button appears only when the question allows hints and the view is editable.
        tvHintButton.setVisibility(question.isShowHint() && !readOnly ?
                View.VISIBLE : View.GONE);
    }

    /**
     * View to edit switches directly; edit to view captures the drawing first. AsyncTask.execute
     * runs onPreExecute within that call, so the capture happens before updateEditModeViews hides
     * the toolbar.
     */
    public void toggleEditMode() {
        switch (editMode) {
            case 1: // view mode
                editMode = 2;
                break;
            case 2: // edit mode
                captureDrawing();
                editMode = 1;
                break;
            default:
        }
        updateEditModeViews();
    }

    @SuppressLint("StaticFieldLeak")
    public void captureDrawing() {
        // Reads the drawing cache of the view on the main thread before it is hidden; the result is
        // shown in the preview on the main thread.
        new AsyncTask<String, String, Bitmap>() {
            private Bitmap captured;

            @Override
            @SuppressLint("MissingPermission")
            protected Bitmap doInBackground(String... strings) {
                // Only returns the bitmap taken in onPreExecute, which is null if capture failed;
                // the preview then receives null.
                return captured;
            }

            @Override
            protected void onPostExecute(Bitmap editedImage) {
                // The cache is turned off only here, after capture, so onPreExecute and
                // onPostExecute must pair.
                mPhotoEditorView.setDrawingCacheEnabled(false);
                smallPhotoEditor.setImageBitmap(editedImage);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Bitmap bitmap = null;
                try {
                    if (mPhotoEditorView != null) {
                        mPhotoEditorView.setDrawingCacheEnabled(true);
                        // The cache bitmap is copied because disabling the drawing cache in
                        // onPostExecute frees the original.
                        bitmap = Bitmap.createBitmap(mPhotoEditorView.getDrawingCache());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "Failed to save File");
                }
                captured = bitmap;
            }
        }.execute();
    }

    @Override
    protected View getSnackbarView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // question must be present here, since onCreateView and setupEditor dereference it.
        if (getArguments() != null) {
            question = getArguments().getParcelable("Question");
            boolean isGraded = getArguments().getBoolean("isGraded");
            boolean isSubmitted = getArguments().getBoolean("submitted");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.question_image, container, false);
        ButterKnife.bind(this, v);
        bindQuestion(question);
        setupEditor();
        return v;
    }

    /**
     * Creates a new non-cancelable spinner on each call and replaces the stored reference.
     */
    void showLoading(@NonNull String message) {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    void dismissProgress() {
        // Does nothing when showLoading never ran.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * The ids are the ones QuestionImageFragment_ViewBinding binds these clicks to.
     */
    @OnClick(R.id.imgPencil)
    void onClickPencil() {
        mPhotoEditor.o(true);
        updatePencilTint(true);
    }

    @OnClick(R.id.btnEraser)
    void onClickErase() {
        // After e(), updatePencilTint(false) tints the eraser active and passes true to the
        // editor.
        mPhotoEditor.e();
        updatePencilTint(false);
    }

    @OnClick(R.id.brush_color)
    void onClickBrushColor() {
        updatePencilTint(true);
        showBrushColorPicker();
    }

    @OnClick(R.id.brush_size1)
    void onClickBrushSize1() {
        // The four size buttons set 5, 10, 15 and 20, each highlighting only its own icon and
        // switching back to the pencil.
        updatePencilTint(true);
        mPhotoEditor.p(5);
        imgBrushSize1.getDrawable().setColorFilter(getActiveColor(), PorterDuff.Mode.MULTIPLY);
        imgBrushSize2.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
        imgBrushSize3.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
        imgBrushSize4.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
    }

    @OnClick(R.id.brush_size2)
    void onClickBrushSize2() {
        updatePencilTint(true);
        mPhotoEditor.p(10);
        imgBrushSize1.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
        imgBrushSize2.getDrawable().setColorFilter(getActiveColor(), PorterDuff.Mode.MULTIPLY);
        imgBrushSize3.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
        imgBrushSize4.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
    }

    @OnClick(R.id.brush_size3)
    void onClickBrushSize3() {
        updatePencilTint(true);
        mPhotoEditor.p(15);
        imgBrushSize1.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
        imgBrushSize2.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
        imgBrushSize3.getDrawable().setColorFilter(getActiveColor(), PorterDuff.Mode.MULTIPLY);
        imgBrushSize4.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
    }

    @OnClick(R.id.brush_size4)
    void onClickBrushSize4() {
        updatePencilTint(true);
        mPhotoEditor.p(20);
        imgBrushSize1.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
        imgBrushSize2.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
        imgBrushSize3.getDrawable().setColorFilter(getInactiveColor(), PorterDuff.Mode.MULTIPLY);
        imgBrushSize4.getDrawable().setColorFilter(getActiveColor(), PorterDuff.Mode.MULTIPLY);
    }

    @OnClick(R.id.colorPickerLinerLayout)
    void colorPickerLinerLayout() {
        updatePencilTint(true);
        showBrushColorPicker();
    }

    @OnClick(R.id.redoActionLinearLayout)
    void onClickRedo() {
        // Undo and redo are bound to their layouts; their icon tints are refreshed in J and h1,
        // not here.
        mPhotoEditor.l();
    }

    @OnClick(R.id.undoActionLinearLayout)
    void onClickUndo() {
        mPhotoEditor.s();
    }

    @OnClick(R.id.imgSave)
    void onClickSave() {

    }

    @OnClick(R.id.imgReset)
    void onClickReset() {
        // resetDrawing runs only when the editor's k() returns false.
        if (!mPhotoEditor.k()) {
            resetDrawing();
        }
    }

    @OnClick(R.id.textViewHintButton)
    public void onHintButtonClick() {
        // The label is picked from the visibility before the toggle: a visible hint gets hidden
        // and the button then offers to show it again.
        tvHintButton.setText(tvHint.getVisibility() == View.VISIBLE ?
                R.string.label_show_hint :
                R.string.label_hide_hint);
        tvHint.setVisibility(tvHint.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void J(int i) {
        // Undo tint follows g() and redo tint follows f().
        updateUndoTint(mPhotoEditor.g());
        updateRedoTint(mPhotoEditor.f());
    }

    @Override
    public void S0(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener");
    }

    @Override
    public void e1(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener");
    }

    @Override
    public void h1(ViewType viewType, int i) {
        // Only the first event on a question with no answer text sets it to "1" and notifies the
        // callback; later events find the text set and only refresh the tints.
        if (question.getAnswerText() == null) {
            question.setAnswerText("1");
            if (callback != null) {
                callback.onReset();
            }
        }
        updateUndoTint(mPhotoEditor.g());
        updateRedoTint(mPhotoEditor.f());
    }

    /**
     * Serialises j() through b_2 and stores it under the image file id, the same key
     * loadCachedImage reads and deleteCachedImage removes; failures are toasted, not rethrown.
     */
    public void saveImageToCache() {
        FileCache fileCache = FileCache.getInstance();
        String base64 = b_2.a().c(mPhotoEditor.j());
        try {
            fileCache.saveToCache(getContext().getCacheDir(), question.getQuestionImageFile().getId(), base64);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast(e.toString());
        }
    }

    void resetDrawing() {
        // Tints follow the reset: close, undo and redo are dimmed in that order, and
        // updateUndoTint then re-tints close.
        mPhotoEditor.h();
        updateCloseTint(false);
        updateUndoTint(false);
        updateRedoTint(false);
    }

    int getInactiveColor() {
        return ContextCompat.getColor(getContext(), R.color.inactive);
    }

    public boolean isViewMode() {
        // True only while editMode is 1.
        return editMode == 1;
    }

    public void showBrushColorPicker() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
        bottomSheetDialog.setContentView(R.layout.fragment_bottom_brush_colors);
        RecyclerView rvColors = bottomSheetDialog.findViewById(R.id.rvColors);
        // Three-column colour grid; picking a colour dismisses the sheet, then applies it.
        rvColors.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvColors.setHasFixedSize(true);
        BrushColorAdapter cadapter = new BrushColorAdapter(getContext(), new BrushColorAdapter.ColorSelectListener() {
            @Override
            public void onColorSelected(int colorCode) {
                bottomSheetDialog.dismiss();
                setBrushColor(colorCode);
            }
        });
        rvColors.setAdapter(cadapter);

        bottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bd = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = bd.findViewById(R.id.design_bottom_sheet);
                // Peek height is set to the sheet's full height, so the sheet opens at full height
                // instead of partly collapsed.
                BottomSheetBehavior.from(bottomSheet)
                        .setPeekHeight(bottomSheet.getHeight());
            }
        });
        bottomSheetDialog.show();
    }

    public void setBrushColor(int code) {
        // The colour icon is tinted with the same code so it shows the current brush colour.
        mPhotoEditor.m(code);
        colorPickerView.getDrawable().setColorFilter(code, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Encodes the editor view's drawing cache at quality 100 into the question's image file; a
     * null cache stores null.
     */
    public void saveEditedImage() {
        mPhotoEditorView.setDrawingCacheEnabled(true);
        Bitmap b = mPhotoEditorView.getDrawingCache();
        String base64 = null;
        if (b != null)
            base64 = AppUtils.encodeBitmapToBase64(b, 100);
        question.getQuestionImageFile().setImageBase64Solution(base64);
    }

    public void deleteCachedImage() {
        FileCache fileCache = FileCache.getInstance();
        try {
            fileCache.removeFromCache(getContext().getCacheDir(), question.getQuestionImageFile().getId());
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast(e.toString());
        }
    }
}
