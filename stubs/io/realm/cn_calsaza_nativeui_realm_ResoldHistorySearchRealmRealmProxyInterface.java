// In-memory stand-in for Realm (its native library cannot load on the JVM): the accessor interface
// Realm's processor would generate for ResoldHistorySearchRealm.
package io.realm;

public interface cn_calsaza_nativeui_realm_ResoldHistorySearchRealmRealmProxyInterface {

    String realmGet$keyword();

    void realmSet$keyword(String keyword);

    String realmGet$url();

    void realmSet$url(String url);
}
