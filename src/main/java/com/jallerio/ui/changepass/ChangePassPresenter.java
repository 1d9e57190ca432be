/*
 * Declares two ways to change a password: one from two password strings, and one that also takes
 * the old password. Both take a Context.
 */
package com.jallerio.ui.changepass;

import android.content.Context;

import com.jallerio.handout.BasePresenter;

public interface ChangePassPresenter extends BasePresenter {


    void changePassword(Context context, String newPass, String confirmPassword);

    void changePasswordWithConfirm(Context context, String oldPass, String newPass, String confirmPass);
}
