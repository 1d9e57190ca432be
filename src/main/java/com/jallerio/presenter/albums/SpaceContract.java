/*
 * Declares space requests: listing and loading spaces, creating, deleting, updating and leaving
 * one, and loading its members, with a paged form taking a members type and an int.
 */
package com.jallerio.presenter.albums;

import com.jallerio.domain.models.spaces.Space;
import com.jallerio.handout.BasePresenter;

public interface SpaceContract extends BasePresenter {
    void loadSpaces();
    void loadSpace(String space_id);
    void createSpace(Space space);
    void deleteSpace(String space_id);
    void updateSpace(Space space);
    void leaveSpace(String space_id);
    void loadSpaceMembers(String space_id);
    void loadSpaceMembersPage(String space_id, String membersType, int id);
}
