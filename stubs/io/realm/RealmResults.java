// In-memory stand-in for Realm (its native library cannot load on the JVM): the objects a query
// found, as a read-only list; deleting through it removes them from the store.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> rows;

    RealmResults(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Returns false when there was nothing to delete. */
    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        for (E row : rows) {
            realm.delete(row);
        }
        rows.clear();
        return true;
    }

    public void deleteFromRealm(int location) {
        realm.delete(rows.get(location));
        rows.remove(location);
    }
}
