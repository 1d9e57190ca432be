/*
 * Contract for a view that exposes a title string and a reset hook.
 */
package com.jallerio.domain.controllers.callbacks;

public interface TitledView {

    String getTitle();

    void onReset();
}
