// In-memory stand-in for Realm (its native library cannot load on the JVM): the schema-level Realm a
// migration receives. No member is called.
package io.realm;

public final class DynamicRealm {

    private DynamicRealm() {
    }
}
