package app.search.realm;

import io.realm.RealmObject;

/**
 * Cached bottom navigation of the home shell. Only HNHomeModule names it; no code reads or
 * writes it.
 */
public class BottomNavCacheEntry extends RealmObject {
}
