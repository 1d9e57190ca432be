/*
 * Contract for a members presenter: load a course's members by id, with filter and load flags.
 */
package com.jallerio.members.presenter;

import android.content.Context;

import com.jallerio.handout.BasePresenter;

public interface MembersView extends BasePresenter {

    void loadMembers(Context context, int id, boolean filter, boolean shouldLoad);
}
