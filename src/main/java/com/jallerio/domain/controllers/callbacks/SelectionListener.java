/*
 * Callback receiving a selected item as an untyped Object, with no position.
 */
package com.jallerio.domain.controllers.callbacks;

public interface SelectionListener {

    void onItemSelected(Object object);
}
