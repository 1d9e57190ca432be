// Stands in for io.realm.RealmObject (Realm): a plain base class with no instance fields, so Gson output is unchanged.
package io.realm;

public abstract class RealmObject {
}
