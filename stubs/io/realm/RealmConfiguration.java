// In-memory stand-in for Realm (its native library cannot load on the JVM): a configuration is a
// name for one in-memory store; the other settings are accepted and change nothing.
package io.realm;

import io.realm.annotations.RealmModule;

public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
    }

    /** The store key: configurations with the same name share their data. */
    public String getRealmFileName() {
        return name;
    }

    public static class Builder {
        private String name = Realm.DEFAULT_REALM_NAME;

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        /** Every model class is in the schema; the modules are only checked for their annotation. */
        public Builder modules(Object baseModule, Object... additionalModules) {
            checkModule(baseModule);
            for (Object module : additionalModules) {
                checkModule(module);
            }
            return this;
        }

        private static void checkModule(Object module) {
            if (module == null || !module.getClass().isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(module + " is not a RealmModule.");
            }
        }

        public Builder allowQueriesOnUiThread(boolean allowQueriesOnUiThread) {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
