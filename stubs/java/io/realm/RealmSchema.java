// Stands in for io.realm.RealmSchema (Realm): a map of class name to its recorded schema; never throws.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    public synchronized RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    /** Classes are created on first mention: the store derives its tables from the model classes. */
    public synchronized RealmObjectSchema get(String className) {
        RealmObjectSchema schema = classes.get(className);
        // An unknown class is created here, unlike Realm, where get returns null for it.
        return schema != null ? schema : create(className);
    }
}
