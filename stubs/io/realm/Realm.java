// In-memory stand-in for Realm (its native library cannot load on the JVM): one store per
// configuration name, holding for each model class the list of its objects in insertion order.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmModule;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Objects are stored as given (no managed copies), so a stored object changed inside a transaction
 * is changed in the store. Writes need an open transaction, as with Realm; a cancelled transaction
 * restores the lists it started with. Data lives until the process ends.
 */
public class Realm implements Closeable {

    static final String DEFAULT_REALM_NAME = "default.realm";

    private static final Map<String, Store> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    /** The app's files folder: a store lives with its file there, as a Realm file does. */
    private static File directory;

    private final Store store;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The module of all model classes, as the default module is. */
    @RealmModule(allClasses = true)
    private static final class DefaultRealmModule {
    }

    private static final class Store {
        final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        final ReentrantLock writeLock = new ReentrantLock();
        final Deque<Transaction> pending = new ArrayDeque<>();
        Map<Class<?>, List<RealmObject>> backup;

        List<RealmObject> table(Class<?> clazz) {
            return tables.computeIfAbsent(clazz, k -> new ArrayList<>());
        }
    }

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        directory = context.getFilesDir();
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static Object getDefaultModule() {
        return new DefaultRealmModule();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(STORES.computeIfAbsent(new File(directory, configuration.getRealmFileName()).getPath(), k -> new Store()));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void insert(RealmObject object) {
        copyToRealm(object);
    }

    public void insert(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            copyToRealm(object);
        }
    }

    /** Adds the object unless it is stored already; returns it. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (store) {
            List<RealmObject> table = store.table(object.getClass());
            if (indexOf(table, object) < 0) {
                table.add(object);
            }
        }
        return object;
    }

    /** Replaces the stored object with the same @PrimaryKey value, or adds the object. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field key = primaryKey(object.getClass());
        Object value = valueOf(object, key);
        synchronized (store) {
            List<RealmObject> table = store.table(object.getClass());
            for (int i = 0; i < table.size(); i++) {
                if (Objects.equals(value, valueOf(table.get(i), key))) {
                    table.set(i, object);
                    return object;
                }
            }
            table.add(object);
        }
        return object;
    }

    public void deleteAll() {
        checkInTransaction();
        synchronized (store) {
            store.tables.clear();
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        synchronized (store) {
            store.backup = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> e : store.tables.entrySet()) {
                store.backup.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
    }

    public void commitTransaction() {
        endTransaction(false);
    }

    public void cancelTransaction() {
        endTransaction(true);
    }

    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    /**
     * Runs the transaction on the calling thread, at once or, when this thread is inside a write
     * transaction, right after it ends (Realm would use a background thread). Callers post their
     * results to the main looper, so those arrive as with Realm.
     */
    public void executeTransactionAsync(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if (isInTransaction()) {
            synchronized (store) {
                store.pending.add(transaction);
            }
            return;
        }
        executeTransaction(transaction);
    }

    @Override
    public void close() {
        closed = true;
    }

    private void endTransaction(boolean cancel) {
        checkInTransaction();
        synchronized (store) {
            if (cancel) {
                store.tables.clear();
                store.tables.putAll(store.backup);
            }
            store.backup = null;
        }
        store.writeLock.unlock();
        Transaction next;
        synchronized (store) {
            next = store.pending.poll();
        }
        if (next != null) {
            executeTransaction(next);
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** A copy of the stored objects of the class, in insertion order. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        checkOpen();
        synchronized (store) {
            return new ArrayList<>((List<E>) store.table(clazz));
        }
    }

    void delete(RealmObject object) {
        checkInTransaction();
        synchronized (store) {
            List<RealmObject> table = store.table(object.getClass());
            int i = indexOf(table, object);
            if (i >= 0) {
                table.remove(i);
            }
        }
    }

    private static int indexOf(List<RealmObject> table, RealmObject object) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    return f;
                }
            }
        }
        throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
    }

    /** The model field the name denotes, as queries name it. */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object valueOf(Object object, Field field) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
