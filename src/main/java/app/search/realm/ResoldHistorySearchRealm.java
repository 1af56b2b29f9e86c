/*
 * Realm model holding one search history entry as a keyword and a url. Public getters and setters
 * go through the realmGet$/realmSet$ accessors, so a managed proxy subclass, which overrides them,
 * reads and writes the database while an unmanaged instance uses the plain fields.
 */
package app.search.realm;

import io.realm.RealmObject;
import io.realm.cn_calsaza_nativeui_realm_ResoldHistorySearchRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ResoldHistorySearchRealm extends RealmObject implements cn_calsaza_nativeui_realm_ResoldHistorySearchRealmRealmProxyInterface {

    private String keyword;
    private String url;

    public ResoldHistorySearchRealm() {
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
     * Sets values through the accessors rather than the fields, so on a proxy the values reach
     * storage only after the context has been injected.
     */
    public ResoldHistorySearchRealm(String keyword, String url) {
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
