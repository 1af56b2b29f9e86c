// In-memory stand-in for Realm (its native library cannot load on the JVM): a query over one
// class's stored objects, matching fields by name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        fields.add(Realm.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    /** The matching objects in insertion order. */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            if (matches(row)) {
                found.add(row);
            }
        }
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        for (E row : realm.rows(clazz)) {
            if (matches(row)) {
                return row;
            }
        }
        return null;
    }

    private boolean matches(E row) {
        for (int i = 0; i < fields.size(); i++) {
            if (!Objects.equals(values.get(i), Realm.valueOf(row, fields.get(i)))) {
                return false;
            }
        }
        return true;
    }
}
