/*
 * Single-method callback that is handed the new boolean value on each notification.
 */
package com.jallerio.domain.controllers.callbacks;

public interface BooleanListener {

    void onBooleanChanged(boolean newValue);
}
