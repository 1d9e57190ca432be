// Stands in for io.realm.RealmResults (Realm): a read-only List of the stored objects a query found.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RealmResults<E> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        // A fixed copy of what the query found, unlike Realm's results, which update themselves as
        // the store changes.
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Removes every found object from the store (inside a write transaction) and empties these results. */
    public boolean deleteAllFromRealm() {
        Realm.checkInTransaction();
        if (items.isEmpty()) return false;
        synchronized (Realm.TABLES) {
            for (E item : items) {
                Map<Object, RealmObject> table = Realm.table(item.getClass());
                for (Iterator<RealmObject> it = table.values().iterator(); it.hasNext(); ) if (it.next() == item) it.remove();
            }
        }
        items.clear();
        return true;
    }
}
