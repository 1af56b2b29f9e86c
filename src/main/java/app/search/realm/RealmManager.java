package app.search.realm;

import io.realm.Realm;

/**
 * Hands out the default Realm (configured by AppInitializer) for the stores' async transactions.
 */
public class RealmManager {

    public static Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    public static Realm getInstance() {
        return getRealm();
    }
}
