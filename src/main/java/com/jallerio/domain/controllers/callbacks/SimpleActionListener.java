/*
 * Callback with one argument-less action method, for plain triggers without data.
 */
package com.jallerio.domain.controllers.callbacks;

public interface SimpleActionListener {

    void onAction();
}
