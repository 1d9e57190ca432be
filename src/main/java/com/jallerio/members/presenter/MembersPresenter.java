/*
 * Loads course members and forwards the results to a MembersCallbacks listener. loadMembers passes
 * its arguments and this object to a CourseMembersPresenterImpl, whose loading, login, snackbar
 * and member callbacks are relayed to the listener. Members arrive through showMembers. onDestroy
 * clears the listener, so later callbacks are skipped.
 */
package com.jallerio.members.presenter;

import android.content.Context;
import android.view.View;

import com.jallerio.domain.models.messaging.CourseMembers;
import com.jallerio.g.b.members.CourseMembersPresenter;
import com.jallerio.g.b.members.CourseMembersPresenterImpl;
import com.jallerio.chat.view.MembersCallbacks;
import com.jallerio.chat.view.SnackbarHost;

public class MembersPresenter implements MembersView, CourseMembersPresenter.CourseMembersView {

    private MembersCallbacks listener;
    private CourseMembersPresenter membersRepository;

    public MembersPresenter(MembersCallbacks listener) {
        this.listener = listener;
        this.membersRepository = new CourseMembersPresenterImpl();
    }

    @Override
    public void loadMembers(Context context, int id, boolean filter, boolean shouldLoad) {
        // The context is supplied on each call, not kept in a field.
        membersRepository.loadMembers(context, id, filter, shouldLoad, this);
    }

    @Override
    public void onDestroy() {
        listener = null;
    }

    @Override
    public void showLoadingDialog() {
        if (listener != null)
            listener.showProgress();
    }

    @Override
    public void promptLogin() {
        if (listener != null)
            listener.showLoginError();
    }

    @Override
    public void dismissLoadingDialog() {
        if (listener != null)
            listener.hideProgress();
    }

    @Override
    public void showSnackbar(String msg, View.OnClickListener clickListener) {
        // A null listener casts to null and is skipped; a non-null listener that is not a
        // SnackbarHost throws ClassCastException.
        SnackbarHost snackbarHost = (SnackbarHost) listener;
        if (snackbarHost != null) {
            snackbarHost.showSnackbar(msg, clickListener);
        }
    }

    @Override
    public void onDataLoaded(Object object) {
        //no op
    }

    @Override
    public void showMembers(CourseMembers members) {
        if (listener != null) {
            listener.onMembersLoaded(members);
        }
    }
}
