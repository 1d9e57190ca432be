// Stands in for io.realm.RealmList (Realm): an ordinary ArrayList; Realm copies its elements on save.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    private static final long serialVersionUID = 1L;

    public RealmList() {
    }
}
