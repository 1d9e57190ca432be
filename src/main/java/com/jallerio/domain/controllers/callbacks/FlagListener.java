/*
 * Callback pair: one method takes an expanded flag, the other an enabled flag.
 */
package com.jallerio.domain.controllers.callbacks;

public interface FlagListener {

    void onExpandedChanged(boolean expanded);

    void onEnabledChanged(boolean enabled);
}
