// Stands in for io.realm.Realm (Realm): an in-memory object store with Realm's write-transaction, primary-key and migration rules.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * All instances share one store (the "default.realm" file of the real library, kept in memory). Saved
 * objects are deep copies, so later changes to the caller's object are not stored until saved again;
 * queries return the stored objects. One writer at a time, as in Realm; a failed transaction is rolled back.
 */
public class Realm {
    public interface Transaction {
        void execute(Realm realm);
    }

    /** Stored objects per model class, keyed by the @PrimaryKey value. Guarded by synchronizing on it. */
    static final Map<Class<?>, LinkedHashMap<Object, RealmObject>> TABLES = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static final RealmSchema SCHEMA = new RealmSchema();
    private static long storedSchemaVersion = -1;
    private static RealmConfiguration defaultConfiguration;

    private boolean closed;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    /** Opens the store with the default configuration, running its migration when the schema version went up. */
    public static Realm getDefaultInstance() {
        synchronized (Realm.class) {
            RealmConfiguration config = defaultConfiguration;
            if (config == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            if (storedSchemaVersion < 0) {
                storedSchemaVersion = config.schemaVersion; // a new, empty store needs no migration
            } else if (config.schemaVersion < storedSchemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + config.schemaVersion + " is less than last set version " + storedSchemaVersion + ".");
            } else if (config.schemaVersion > storedSchemaVersion) {
                if (config.migration == null) throw new IllegalStateException("Migration is required due to schema version change, but no migration was set.");
                config.migration.migrate(new DynamicRealm(SCHEMA), storedSchemaVersion, config.schemaVersion);
                storedSchemaVersion = config.schemaVersion;
            }
        }
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        if (WRITE_LOCK.isHeldByCurrentThread()) throw new IllegalStateException("The Realm is already in a write transaction.");
        WRITE_LOCK.lock();
        Map<Class<?>, LinkedHashMap<Object, RealmObject>> before = new HashMap<>();
        synchronized (TABLES) {
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> e : TABLES.entrySet()) before.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
        }
        boolean committed = false;
        try {
            transaction.execute(this);
            committed = true;
        } finally {
            if (!committed) {
                synchronized (TABLES) {
                    TABLES.clear();
                    TABLES.putAll(before);
                }
            }
            WRITE_LOCK.unlock();
        }
    }

    /** An instance is closed for good; the shared store stays. */
    public void close() {
        closed = true;
    }

    /** Stores a deep copy under its @PrimaryKey, replacing an earlier object with the same key, and returns the copy. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        if (primaryKey(object.getClass()) == null) throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        synchronized (TABLES) {
            return (E) copy(object, new IdentityHashMap<Object, Object>());
        }
    }

    /** A detached copy of a stored object, field by field, that later reads and writes leave apart from the store. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed.");
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E result = (E) constructor.newInstance();
            for (Field field : fields(object.getClass())) field.set(result, field.get(object));
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName() + " from Realm", e);
        }
    }

    /** Deletes every stored object of every class. */
    public void deleteAll() {
        checkInTransaction();
        synchronized (TABLES) {
            for (LinkedHashMap<Object, RealmObject> table : TABLES.values()) table.clear();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    static void checkInTransaction() {
        if (!WRITE_LOCK.isHeldByCurrentThread()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    /** Linked objects with a primary key are upserted into their own table too, as Realm does. */
    private static Object copy(Object value, IdentityHashMap<Object, Object> copied) {
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) list.add(copy(element, copied));
            return list;
        }
        if (!(value instanceof RealmObject)) return value;
        Object done = copied.get(value);
        if (done != null) return done;
        try {
            Constructor<?> constructor = value.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object result = constructor.newInstance();
            copied.put(value, result);
            for (Field field : fields(value.getClass())) field.set(result, copy(field.get(value), copied));
            Field key = primaryKey(value.getClass());
            if (key != null) table(value.getClass()).put(key.get(result), (RealmObject) result);
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + value.getClass().getName() + " into Realm", e);
        }
    }

    static LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = TABLES.get(clazz);
        if (table == null) TABLES.put(clazz, table = new LinkedHashMap<>());
        return table;
    }

    /** Persisted fields: every non-static, non-transient field of the model class and its superclasses below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic()) continue;
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) if (field.getName().equals(name)) return field;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        return null;
    }
}
