/*
 * Presenter contract for loading unit sessions or activities by a long id.
 */
package com.jallerio.presentation.units;

import com.jallerio.handout.BasePresenter;

public interface UnitsPresenter extends BasePresenter {
    void loadUnitSessions(long unitSessionId);

    void loadActivities(long unitSessionId);
}
