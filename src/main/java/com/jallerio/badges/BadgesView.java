/*
 * Screen contract for badges: the loading-view calls plus a hook that receives the loaded
 * response.
 */
package com.jallerio.badges;

import com.jallerio.domain.models.badges.BadgesResponse;
import com.jallerio.mvp.network.RequestPresenter;

public interface BadgesView  extends RequestPresenter.LoadingView {
    void onBadgesLoaded(BadgesResponse badgesResponse);
}
