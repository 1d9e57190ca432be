/*
 * Keeps one shared cache of chat users in a SparseArray keyed by integer user id;
 * DialogUtils.getDialogName reads it to name private dialogs.
 */
package com.jallerio.chat.dialogs.cache;

import android.util.SparseArray;

import com.quickblox.users.model.QBUser;

import java.util.List;

public class SyncScheduler {

    private static SyncScheduler instance;

    private SparseArray<QBUser> users;

    private SyncScheduler() {
        users = new SparseArray<>();
    }

    public synchronized static SyncScheduler getInstance() {
        if (instance == null) {
            instance = new SyncScheduler();
        }

        return instance;
    }

    public void clear(){
        users.clear();
    }

    public QBUser getUser(int id) {
        return  users.get(id);

    }

    public void addUser(QBUser dialog) {
        users.put(dialog.getId(),dialog);
    }

    /**
     * Each user goes through addUser, so when an id repeats, the last user in the list wins.
     */
    public void updateUsers(List<QBUser> users) {
       for (QBUser user : users){
           addUser(user);
       }
    }



}
