/*
 * Callbacks a space screen implements to show lists of spaces, a single space in several modes,
 * member data or an empty state, extending RequestPresenter.LoadingView.
 */
package com.jallerio.spaces.api;

import com.jallerio.domain.models.spaces.Space;
import com.jallerio.domain.models.spaces.UserBasic;
import com.jallerio.domain.models.spaces.UserBasicInfo;
import com.jallerio.mvp.network.RequestPresenter;

import java.util.List;

public interface SpaceView extends RequestPresenter.LoadingView {
    void showSpaces(List<Space> spaces);

    void showSpaceDetails(Space space);

    void showSpaceEdit(Space space);

    void showSpaceSettings(Space space);

    void showSpaceMembers(List<UserBasic> userBasicList);

    void showMemberInfo(List<UserBasicInfo> userBasicInfoList);

    void showEmptyState();
}
