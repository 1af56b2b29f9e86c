/*
 * Realm model for a search entry of keyword and url, built the same way as
 * ResoldHistorySearchRealm: the public accessors wrap the realmGet$/realmSet$ methods, which a
 * managed proxy overrides to reach the database.
 */
package app.search.realm;

import io.realm.RealmObject;
import io.realm.cn_calsaza_nativeui_realm_SearchRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SearchRealm extends RealmObject implements cn_calsaza_nativeui_realm_SearchRealmRealmProxyInterface {

    /**
     * Read directly only on unmanaged instances; managed objects keep their values in the database
     * through the overridden accessors.
     */
    private String keyword;
    private String url;

    public SearchRealm() {
        // Realm proxies need their object context before first use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getKeyword() {
        return realmGet$keyword();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setKeyword(String keyword) {
        realmSet$keyword(keyword);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * Context injection must come before the two setters, otherwise a proxy would write without
     * its context.
     */
    public SearchRealm(String keyword, String url) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$keyword(keyword);
        realmSet$url(url);
    }

    @Override
    public String realmGet$keyword() {
        return keyword;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$keyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}
