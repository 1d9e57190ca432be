/*
 * Caches chat dialogs in one shared instance, keyed by dialog id in a TreeMap ordered by id
 * string. Callers fill it with addDialog or addDialogs and read it back through getDialogs or
 * getDialogList. Both of those build a new map sorted newest message first on every call, so the
 * stored map is never reordered. updateLastMessage edits a cached dialog in place when a message
 * arrives, and clear empties the cache.
 */
package com.jallerio.chat.dialogs.cache;

import com.quickblox.chat.model.QBChatDialog;
import com.quickblox.chat.model.QBChatMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DialogStore {

    private static DialogStore instance;

    private Map<String, QBChatDialog> dialogs = new TreeMap<>();

    private DialogStore() {
    }

    /**
     * Lazily creates the single store; the method is synchronized so that two first callers on
     * different threads cannot build two stores.
     */
    public synchronized static DialogStore getInstance() {
        if (instance == null) {
            instance = new DialogStore();
        }
        return instance;
    }

    private Map<String, QBChatDialog> sortByLastMessage(Map<String, QBChatDialog> unsortedMap) {
        // The comparator looks up dates in the map it is given, so it must receive the same map
        // whose entries are copied in here.
        Map<String, QBChatDialog> sortedMap = new TreeMap<>(new DialogDateComparator(unsortedMap));
        sortedMap.putAll(unsortedMap);
        return sortedMap;
    }

    public void addDialog(QBChatDialog dialog) {
        // Null dialogs are skipped, and a dialog whose id is already present replaces the older
        // entry.
        if (dialog != null) {
            dialogs.put(dialog.getDialogId(), dialog);
        }
    }

    public void addDialogs(List<QBChatDialog> dialogs) {
        for (QBChatDialog dialog : dialogs){
            addDialog(dialog);
        }
    }

    public void clear(){
        dialogs.clear();
    }

    public QBChatDialog getDialog(String id) {
        return dialogs.get(id);
    }

    public Map<String, QBChatDialog> getDialogs() {
        return sortByLastMessage(dialogs);
    }

    public List<QBChatDialog> getDialogList(){
        return new ArrayList<>(getDialogs().values());
    }

    public boolean containsDialog(String dialogId){
        return dialogs.containsKey(dialogId);
    }

    public void updateLastMessage(String id, QBChatMessage message){
        QBChatDialog dialog = getDialog(id);

        if (dialog!=null){
            dialog.setLastMessage(message.getBody());
            dialog.setLastMessageDateSent(message.getDateSent());

            // A null unread count starts at 1; otherwise it grows by one, so 3 becomes 4.
            int updatedCount = 1;

            if (dialog.getUnreadMessageCount()!=null){
                updatedCount = dialog.getUnreadMessageCount()+1;
            }

            dialog.setUnreadMessageCount(updatedCount);
            dialog.setLastMessageUserId(message.getSenderId());

            dialogs.put(dialog.getDialogId(),dialog);


        }
    }





    static class DialogDateComparator implements Comparator<String> {

        Map<String, QBChatDialog> dialogs;

        public DialogDateComparator(Map<String, QBChatDialog> unsortedMap) {
            this.dialogs = unsortedMap;
        }

        /**
         * Puts newer dates first: dates 200 and 100 give -1, so 200 sorts ahead. It never returns
         * 0, so two dialogs with the same date both stay as separate entries.
         */
        @Override
        public int compare(String lhsKey, String rhsKey) {
            long firstDate = dialogs.get(lhsKey).getLastMessageDateSent();
            long secondDate = dialogs.get(rhsKey).getLastMessageDateSent();

            if (secondDate < firstDate) {
                return -1;
            } else {
                return 1;
            }
        }
    }
}
