/*
 * Single-method callback that receives a new integer index on each call.
 */
package com.jallerio.domain.controllers.callbacks;

public interface IndexListener {

    void onIndexChanged(int index);
}
