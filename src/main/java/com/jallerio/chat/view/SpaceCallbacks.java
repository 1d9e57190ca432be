/*
 * Spaces view contract built on BaseCallbacks: space lists arrive as loaded or refreshed, single
 * spaces as created, joined or updated, and member lists as UserBasic or UserBasicInfo.
 */
package com.jallerio.chat.view;

import com.jallerio.domain.models.spaces.Space;
import com.jallerio.domain.models.spaces.UserBasic;
import com.jallerio.domain.models.spaces.UserBasicInfo;

import java.util.List;

public interface SpaceCallbacks extends BaseCallbacks {

    void onSpacesLoaded(List<Space> spaces);

    void onSpacesRefreshed(List<Space> spaces);

    void onSpaceCreated(Space space);

    void onSpaceJoined(Space space);

    void onSpaceUpdated(Space space);

    void onMembersLoaded(List<UserBasic> members);

    void onUserInfoLoaded(List<UserBasicInfo> info);
}
