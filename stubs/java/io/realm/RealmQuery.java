// Stands in for io.realm.RealmQuery (Realm): conditions over the stored objects of one model class, read by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> values = new ArrayList<>();
    private final List<Boolean> prefix = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, value, false);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return add(fieldName, value, true);
    }

    private RealmQuery<E> add(String fieldName, String value, boolean isPrefix) {
        // A field that is not a String is accepted here and simply never matches, unlike Realm,
        // which throws for a type mismatch.
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        prefix.add(isPrefix);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        synchronized (Realm.TABLES) {
            for (RealmObject object : Realm.table(clazz).values()) if (matches(object)) found.add((E) object);
        }
        return new RealmResults<>(found);
    }

    private boolean matches(Object object) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object actual = fields.get(i).get(object);
                String expected = values.get(i);
                boolean ok = prefix.get(i)
                        ? actual instanceof String && expected != null && ((String) actual).startsWith(expected)
                        : (actual == null ? expected == null : actual.equals(expected));
                if (!ok) return false;
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
