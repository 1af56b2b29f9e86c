package app.search.realm;

import io.realm.RealmObject;

/**
 * Stored login cookie. Only HNCookieModule names it; the cookie itself is built by
 * CookieRealmHelper.
 */
public class CookieRealmModel extends RealmObject {
}
