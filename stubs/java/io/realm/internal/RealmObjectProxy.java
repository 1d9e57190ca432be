// Stands in for io.realm.internal.RealmObjectProxy (Realm): no object here is a proxy, so nothing implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
