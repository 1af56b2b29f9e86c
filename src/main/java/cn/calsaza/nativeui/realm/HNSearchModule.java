/*
 * Realm module limiting a schema to three classes: the search model and two search-history models.
 */
package cn.calsaza.nativeui.realm;

import io.realm.annotations.RealmModule;

import app.search.realm.SearchHistoryModel;
import app.search.realm.ResoldHistorySearchRealm;
import app.search.realm.SearchRealm;

@RealmModule(classes = {SearchRealm.class, ResoldHistorySearchRealm.class, SearchHistoryModel.class})
public class HNSearchModule {
}
