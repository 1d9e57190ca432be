/*
 * Adds loading one badge's details by id to the BasePresenter contract.
 */
package com.jallerio.ui.badges;

import com.jallerio.handout.BasePresenter;

public interface BadgesPresenter extends BasePresenter {

    void loadBadgeDetails(long badgeId);
}
