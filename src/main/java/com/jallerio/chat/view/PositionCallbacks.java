/*
 * Index-based list events: a selection, a range change given by start and count, a label change
 * with text and color strings, and a removal.
 */
package com.jallerio.chat.view;

public interface PositionCallbacks {

    void onPositionSelected(int position);

    void onRangeChanged(int start, int count);

    void onLabelChanged(int position, String text, String color);

    void onPositionRemoved(int position);
}
