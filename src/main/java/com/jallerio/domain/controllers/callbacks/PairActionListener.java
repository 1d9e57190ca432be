/*
 * Callback with two argument-less actions that a caller triggers separately.
 */
package com.jallerio.domain.controllers.callbacks;

public interface PairActionListener {

    void onFirstAction();

    void onSecondAction();
}
