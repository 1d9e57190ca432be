/*
 * Callback receiving a clicked item as an untyped Object plus its position.
 */
package com.jallerio.domain.controllers.callbacks;

public interface ItemClickListener {

    void onItemClick(Object object, int position);
}
