/*
 * Binds no views, so the constructor keeps nothing and unbind has nothing to release.
 */
package com.jallerio.presention.ui.fragments;

import android.view.View;

import butterknife.Unbinder;

/**
 * Base of the question pages' bindings; the pages bind their own views.
 */
public class QuestionBaseFragment_ViewBinding implements Unbinder {
  public QuestionBaseFragment_ViewBinding(QuestionBaseFragment target, View source) {
  }

  @Override
  public void unbind() {
  }
}
