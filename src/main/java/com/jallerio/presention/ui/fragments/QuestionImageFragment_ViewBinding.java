/*
 * Binds a QuestionImageFragment to its inflated layout by looking up each view by id, casting it
 * to the field's type and attaching click handlers that call the fragment's methods. The base
 * binding runs first through super, so the base fields are set before any of these. Each lookup is
 * a required one, so a missing id or a view of the wrong type makes the constructor throw instead
 * of leaving a null field. Every click listener is a DebouncingOnClickListener, which drops a
 * click that arrives while an earlier one is still being handled.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.learningcurve_plp.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Extends the base binding so that a single constructor call fills both the base fields and this
 * fragment's fields.
 */
public class QuestionImageFragment_ViewBinding extends QuestionBaseFragment_ViewBinding {
  public QuestionImageFragment_ViewBinding(final QuestionImageFragment target, View source) {
    super(target, source);
    // One local is reused for every view that needs both a field and a click listener, so the
    // listener is attached to the same view that was cast.
    View view;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.lockable_scroll_view, "field 'scrollView'", LinearLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.textViewHint, "field 'tvHint'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports every
    // binding that needed this id.
    view = Utils.findRequiredView(source, R.id.textViewHintButton, "field 'tvHintButton' and method 'onHintButtonClick'");
    target.tvHintButton = Utils.castView(view, R.id.textViewHintButton, "field 'tvHintButton'", TextView.class);
    // The listener captures the final target, so each click calls into the fragment that was bound
    // here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHintButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.brush_color, "field 'colorPickerView' and method 'onClickBrushColor'");
    target.colorPickerView = Utils.castView(view, R.id.brush_color, "field 'colorPickerView'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrushColor();
      }
    });
    // The photo editor view is bound as a field only and gets no click handler here.
    target.mPhotoEditorView = Utils.findRequiredViewAsType(source, R.id.photoEditorView, "field 'mPhotoEditorView'", PhotoEditorView.class);
    // The four brush-size views follow one pattern and differ only in id, field and handler, so
    // each size calls its own method.
    view = Utils.findRequiredView(source, R.id.brush_size1, "field 'imgBrushSize1' and method 'onClickBrushSize1'");
    target.imgBrushSize1 = Utils.castView(view, R.id.brush_size1, "field 'imgBrushSize1'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrushSize1();
      }
    });
    view = Utils.findRequiredView(source, R.id.brush_size2, "field 'imgBrushSize2' and method 'onClickBrushSize2'");
    target.imgBrushSize2 = Utils.castView(view, R.id.brush_size2, "field 'imgBrushSize2'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrushSize2();
      }
    });
    view = Utils.findRequiredView(source, R.id.brush_size3, "field 'imgBrushSize3' and method 'onClickBrushSize3'");
    target.imgBrushSize3 = Utils.castView(view, R.id.brush_size3, "field 'imgBrushSize3'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrushSize3();
      }
    });
    view = Utils.findRequiredView(source, R.id.brush_size4, "field 'imgBrushSize4' and method 'onClickBrushSize4'");
    target.imgBrushSize4 = Utils.castView(view, R.id.brush_size4, "field 'imgBrushSize4'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBrushSize4();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPencil, "field 'imgPencil' and method 'onClickPencil'");
    target.imgPencil = Utils.castView(view, R.id.imgPencil, "field 'imgPencil'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPencil();
      }
    });
    // The view with id btnEraser goes into the imgEraser field, and its click calls onClickErase.
    view = Utils.findRequiredView(source, R.id.btnEraser, "field 'imgEraser' and method 'onClickErase'");
    target.imgEraser = Utils.castView(view, R.id.btnEraser, "field 'imgEraser'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickErase();
      }
    });
    // The undo and redo images are bound as fields only; their clicks are handled by the enclosing
    // layouts bound at the end of this constructor.
    target.imgUndo = Utils.findRequiredViewAsType(source, R.id.imgUndo, "field 'imgUndo'", ImageView.class);
    target.imgRedo = Utils.findRequiredViewAsType(source, R.id.imgRedo, "field 'imgRedo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgSave, "field 'imgSave' and method 'onClickSave'");
    target.imgSave = Utils.castView(view, R.id.imgSave, "field 'imgSave'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    // The view with id imgReset is stored in the field imgClose, and its click calls onClickReset.
    view = Utils.findRequiredView(source, R.id.imgReset, "field 'imgClose' and method 'onClickReset'");
    target.imgClose = Utils.castView(view, R.id.imgReset, "field 'imgClose'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
    target.smallPhotoEditor = Utils.findRequiredViewAsType(source, R.id.smallPhotoEditorView, "field 'smallPhotoEditor'", ImageView.class);
    target.noneEditableView = Utils.findRequiredViewAsType(source, R.id.noneEditableView, "field 'noneEditableView'", LinearLayout.class);
    target.paintRelativeLayout = Utils.findRequiredViewAsType(source, R.id.paintRelativeLayout, "field 'paintRelativeLayout'", RelativeLayout.class);
    // The field and the method share the name colorPickerLinerLayout; the call inside doClick uses
    // call syntax, so it runs the method, not the field.
    view = Utils.findRequiredView(source, R.id.colorPickerLinerLayout, "field 'colorPickerLinerLayout' and method 'colorPickerLinerLayout'");
    target.colorPickerLinerLayout = Utils.castView(view, R.id.colorPickerLinerLayout, "field 'colorPickerLinerLayout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colorPickerLinerLayout();
      }
    });
    target.questionTypeTextView = Utils.findRequiredViewAsType(source, R.id.questionTypeTextView, "field 'questionTypeTextView'", TextView.class);
    // This layout is not stored in any field; the lookup exists only to attach the undo click
    // handler.
    view = Utils.findRequiredView(source, R.id.undoActionLinearLayout, "method 'onClickUndo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUndo();
      }
    });
    // Like the undo layout, the redo layout only gets a click handler, which calls onClickRedo.
    view = Utils.findRequiredView(source, R.id.redoActionLinearLayout, "method 'onClickRedo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRedo();
      }
    });
  }
}
