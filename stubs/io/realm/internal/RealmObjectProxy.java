// In-memory stand-in for Realm (its native library cannot load on the JVM): the proxy marker the
// transformed models test for. No model here is ever a proxy.
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
