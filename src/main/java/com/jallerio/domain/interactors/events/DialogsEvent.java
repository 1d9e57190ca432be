/*
 * Event carrying a list of QuickBlox chat dialogs. The list reference is stored as given, so later
 * changes to that list show through getDialogs.
 */
package com.jallerio.domain.interactors.events;

import com.quickblox.chat.model.QBChatDialog;

import java.util.List;

public class DialogsEvent {
    private List<QBChatDialog> dialogs;

    public DialogsEvent(List<QBChatDialog> dialogs) {
        this.dialogs = dialogs;
    }

    public List<QBChatDialog> getDialogs() {
        return dialogs;
    }
}
