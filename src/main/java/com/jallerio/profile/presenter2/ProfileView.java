/*
 * Contract for a profile presenter with one openUrl command.
 */
package com.jallerio.profile.presenter2;

import com.jallerio.handout.BasePresenter;

public interface ProfileView extends BasePresenter {

    void openUrl(String url, String title);
}
