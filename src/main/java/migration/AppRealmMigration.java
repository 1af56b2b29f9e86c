package migration;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Migration of the app's Realm schema between stored versions. Nothing older than the current
 * schema is stored, so there is no step to run; the configuration also deletes on mismatch.
 */
public class AppRealmMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
