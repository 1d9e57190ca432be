// Stand-in for the QuickBlox SDK class DialogUtils: builds a dialog (not yet created) for the given users.
package com.quickblox.chat.utils;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBDialogType;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    /**
     * One user gives a private dialog with that user, more give a group named after them; the
     * signed-in user is added as occupant when the dialog is created.
     */
    public static QBChatDialog buildDialog(QBUser... users) {
        List<Integer> ids = new ArrayList<>();
        StringBuilder name = new StringBuilder();
        for (QBUser user : users) {
            ids.add(user.getId());
            if (name.length() > 0) {
                name.append(", ");
            }
            name.append(user.getFullName() != null && !user.getFullName().isEmpty() ? user.getFullName() : user.getLogin());
        }
        QBChatDialog dialog = new QBChatDialog();
        dialog.setType(users.length == 1 ? QBDialogType.PRIVATE : QBDialogType.GROUP);
        dialog.setOccupantsIds(ids);
        dialog.setName(name.toString());
        return dialog;
    }
}
