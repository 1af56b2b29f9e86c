/*
 * Realm module limiting a schema to the account model class.
 */
package cn.calsaza.nativeui.realm;

import io.realm.annotations.RealmModule;

import app.search.realm.AccountRealmModel;

@RealmModule(classes = {AccountRealmModel.class})
public class HNAccountModule {
}
