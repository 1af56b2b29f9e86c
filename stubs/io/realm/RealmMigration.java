// In-memory stand-in for Realm (its native library cannot load on the JVM): the migration hook.
// Nothing is persisted, so it is never called.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
