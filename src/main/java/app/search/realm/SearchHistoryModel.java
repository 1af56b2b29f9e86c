package app.search.realm;

import io.realm.RealmObject;

/**
 * Search history row of the search module. Only HNSearchModule names it; no code reads or
 * writes it.
 */
public class SearchHistoryModel extends RealmObject {
}
