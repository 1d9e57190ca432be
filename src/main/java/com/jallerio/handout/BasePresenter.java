/*
 * Common contract: a presenter gets one onDestroy call for teardown.
 */
package com.jallerio.handout;

public interface BasePresenter {
    void onDestroy();
}
