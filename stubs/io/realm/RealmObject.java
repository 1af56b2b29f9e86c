// In-memory stand-in for Realm (its native library cannot load on the JVM): base class of the models.
package io.realm;

/**
 * Base class of the stored models. Objects are kept as they are, so no proxy subclass exists.
 */
public abstract class RealmObject {
}
