/*
 * Generic callback receiving one value of type T, plus a nested callback that takes an integer
 * position.
 */
package com.jallerio.domain.controllers.callbacks;

public interface ValueListener<T> {

    void onValue(T value);

    interface PositionListener {

        void onPosition(int position);
    }
}
