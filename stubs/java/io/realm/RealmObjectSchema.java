// Stands in for io.realm.RealmObjectSchema (Realm): records field names and types; the store itself reads fields by reflection.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        // A repeated name overwrites the earlier entry, unlike Realm, which throws when the field
        // already exists.
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        fields.put(fieldName, objectSchema);
        return this;
    }

    @Override
    public String toString() {
        return className + fields.keySet();
    }
}
