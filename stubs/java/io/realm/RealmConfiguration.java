// Stands in for io.realm.RealmConfiguration (Realm): schema version and migration of the in-memory store.
package io.realm;

/**
 * Carries the schema version (0 unless set) and the migration that Realm.getDefaultInstance
 * checks; unlike Realm, this Builder works before Realm.init.
 */
public class RealmConfiguration {
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public static class Builder {
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) throw new IllegalArgumentException("A non-null migration must be provided");
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
