/*
 * Realm module limiting a schema to the cookie model class.
 */
package cn.calsaza.nativeui.realm;

import io.realm.annotations.RealmModule;

import app.search.realm.CookieRealmModel;

@RealmModule(classes = {CookieRealmModel.class})
public class HNCookieModule {
}
