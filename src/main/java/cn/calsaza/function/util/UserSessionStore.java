/*
 * Keeps the signed-in account and related flags in two stores. SharedPreferences holds the current
 * user id, the push switch and the last message total; Realm holds the account record and the
 * message-count record. The static save methods update the preference at once and queue the Realm
 * write with executeTransactionAsync, so the two stores can disagree briefly. The instance
 * methods, reached through the getInstance singleton, read the first Realm record inside an async
 * transaction, copy out plain values and post them to the callback on the main thread through
 * mainHandler.
 */
package cn.calsaza.function.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import cn.calsaza.business.model.HNUserInfoModel;
import cn.calsaza.nativeui.server.resp.LoginUserInfoResp;
import cn.calsaza.nativeui.server.resp.MessageCountResp;
import cn.calsaza.nativeui.server.resp.VerifyResultResp;

import app.callback.ResultCallback;

import app.model.UserSession;
import app.search.realm.AccountRealmModel;
import app.search.realm.MessageCountEntity;
import app.search.realm.RealmManager;

import io.realm.Realm;
import io.realm.RealmResults;

public class UserSessionStore {
    private static final String TAG = "o";
    private static final String PUSH_STATUS_KEY = "pushStatus";
    private static final String MSG_COUNT_KEY = "msgCount";
    private static final String CURRENT_USER_ID_KEY = "currentUserId";

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile UserSessionStore instance = null;

    /**
     * Bound to the main looper, so results reach callbacks on the UI thread whichever thread the
     * Realm transaction ran on; the static methods have no access to it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs inside the async transaction queued by clearCurrentUser and removes every account row,
     * after which the findFirst reads report no user.
     */
    private static void deleteAllUsers(Realm mRealm){
        RealmResults<AccountRealmModel> realmResults =
                mRealm.where(AccountRealmModel.class).findAll();
        realmResults.deleteAllFromRealm();
    }
    private static void notifyStringCallback(ResultCallback<String> callback,String current){
        callback.onResult(current);
    }
    /**
     * The id is copied into a plain String inside the transaction because a Realm object is bound
     * to the thread that loaded it and cannot be read from the posted main-thread task; when no
     * account is stored, the callback receives null.
     */
    private void notifyCurrentUserId(ResultCallback<String> callback, Realm realm) {
        AccountRealmModel accountRealmModel =  realm.where(AccountRealmModel.class).findFirst();
        String currentUser = accountRealmModel == null ? null : accountRealmModel.getUserId();
        if (callback != null && mainHandler != null) {
            mainHandler.post(() -> notifyStringCallback(callback, currentUser));
        }
    }

    /**
     * Builds the UserSession on the transaction's thread for the same reason; the record is null
     * when no account is stored, and that null is what the UserSession constructor receives.
     */
    private void notifyUserSession(ResultCallback<UserSession> callback, Realm realm) {
        AccountRealmModel accountRealmModel = realm.where(AccountRealmModel.class).findFirst();
        UserSession sessionData = new UserSession(accountRealmModel);
        if (callback != null && mainHandler != null) {
            mainHandler.post(() -> deliverUserSession(callback, sessionData));
        }
    }

    private static void deliverUserSession(ResultCallback<UserSession> callback, UserSession sessionData) {
        callback.onResult(sessionData);
    }

    private static void deliverMessageCount(ResultCallback<MessageCountResp> callback, MessageCountResp message) {
        callback.onResult(message);
    }

    /**
     * Copies the stored count into a MessageCountResp before posting, so the callback never
     * touches the Realm entity.
     */
    private void notifyMessageCount(ResultCallback<MessageCountResp> callback, Realm realm) {
        MessageCountEntity messageCount = realm.where(MessageCountEntity.class).findFirst();
        MessageCountResp countInfo = new MessageCountResp(messageCount);
        if (callback != null && mainHandler != null) {
            mainHandler.post(() -> deliverMessageCount(callback, countInfo));
        }
    }


    /**
     * Deletes every account before inserting, so the table then holds just this one and findFirst
     * returns it; the three save helpers differ only in the response type passed to the
     * AccountRealmModel constructor.
     */
    private static void saveVerifyUser(VerifyResultResp data, Realm realm){
        realm.where(AccountRealmModel.class).findAll().deleteAllFromRealm();
        realm.insert(new AccountRealmModel(data));
    }
    private static void saveLoginUser(LoginUserInfoResp data, Realm realm){
        realm.where(AccountRealmModel.class).findAll().deleteAllFromRealm();
        realm.insert(new AccountRealmModel(data));
    }
    private static void saveHnUser(HNUserInfoModel data, Realm realm){
        realm.where(AccountRealmModel.class).findAll().deleteAllFromRealm();
        realm.insert(new AccountRealmModel(data));
    }
    /**
     * Changes only the first stored account; when none is stored, the token is dropped and nothing
     * is written.
     */
    private static void updateChatToken(String chatToken,Realm realm){
        AccountRealmModel accountRealmModel = realm.where(AccountRealmModel.class).findFirst();
        if(accountRealmModel != null){
            accountRealmModel.setChatToken(chatToken);
            realm.copyToRealm(accountRealmModel);
        }}


    /**
     * Replaces any earlier count record, so the table keeps a single entry for notifyMessageCount
     * to find.
     */
    private static void storeMessageCountRecord(MessageCountResp data, Realm realm){
        MessageCountEntity countEntity = new MessageCountEntity(data);
        realm.where(MessageCountEntity.class).findAll().deleteAllFromRealm();
        realm.insert(countEntity);
    }



    /**
     * Null info is ignored. A null context skips the preference write but still queues the Realm
     * write. The preference id is visible at once, while the Realm account appears only after the
     * async transaction commits, so a Realm read started right after may still see the old record.
     */
    public static void saveUserInfo(Context context, HNUserInfoModel userInfo) {
        if (userInfo == null) {
            return;
        }

        SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            prefs.edit().putString(CURRENT_USER_ID_KEY, userInfo.getUserId()).apply();
        }
        RealmManager.getRealm().executeTransactionAsync(realm -> saveHnUser(userInfo,realm));
    }

    /**
     * Same pattern as saveUserInfo, taking the user id and account fields from a login response.
     */
    public static void saveLoginInfo(Context context, LoginUserInfoResp loginInfo) {
        if (loginInfo == null) {
            return;
        }

        SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            prefs.edit().putString(CURRENT_USER_ID_KEY, loginInfo.getUserId()).apply();
        }

        RealmManager.getRealm().executeTransactionAsync(realm -> saveLoginUser(loginInfo,realm));
    }

    /**
     * Same pattern as saveUserInfo, taking the user id and account fields from a verification
     * response.
     */
    public static void saveVerifyResult(Context context, VerifyResultResp verifyInfo) {
        if (verifyInfo == null) {
            return;
        }

        SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            prefs.edit().putString(CURRENT_USER_ID_KEY, verifyInfo.getUserId()).apply();
        }


        RealmManager.getRealm().executeTransactionAsync(realm -> saveVerifyUser(verifyInfo,realm));
    }


    public static void setPushStatus(Context context, boolean enable) {
        if (context == null) {
            return;
        }

        SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            prefs.edit().putBoolean(PUSH_STATUS_KEY, enable).apply();
        }

    }
    /**
     * Needs no context because only the Realm record is touched; the token is not checked for null
     * before it is written.
     */
    public static void saveChatToken(String chatToken){
        RealmManager.getRealm().executeTransactionAsync(realm -> updateChatToken(chatToken,realm));
    }

    public static void saveMessageCount(Context context, MessageCountResp countInfo) {
        if (context == null || countInfo == null) {
            return;
        }
       RealmManager.getRealm().executeTransactionAsync(realm -> storeMessageCountRecord(countInfo,realm));

        // The stored total is compared only after the Realm write is queued, so the record is
        // refreshed even when the total is unchanged; with a stored 3 and a new total of 3, the
        // preference write is skipped. With nothing stored, getMessageCount gives 0, so a first
        // total of 0 also writes nothing.
        int lastCount = getMessageCount(context);
        if (lastCount == countInfo.getTotal()) {
            return;
        }
        SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            prefs.edit().putInt(MSG_COUNT_KEY, countInfo.getTotal()).apply();
        }

    }

    /**
     * Writes an empty id rather than removing the key, so afterwards getCurrentUserId returns "",
     * the same as for a user who never signed in; the push status and message count are left as
     * they are.
     */
    public static void clearCurrentUser(Context context) {
        SharedPreferences prefs = getPreferences(context);
        if (prefs != null) {
            prefs.edit().putString(CURRENT_USER_ID_KEY, "").apply();
        }

        RealmManager.getRealm().executeTransactionAsync(UserSessionStore::deleteAllUsers);

    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static UserSessionStore getInstance() {
        if (instance == null) {
            synchronized (UserSessionStore.class) {
                if (instance == null) {
                    instance = new UserSessionStore();
                }
            }
        }
        return instance;
    }

    /**
     * Reads only the preferences, so it answers synchronously and may differ from the Realm record
     * while a save is still pending.
     */
    public static String getCurrentUserId(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = getPreferences(context);
        return (prefs != null) ? prefs.getString(CURRENT_USER_ID_KEY, "") : "";
    }


    private static SharedPreferences getPreferences(Context context) {
        return (context != null) ? PreferenceManager.getDefaultSharedPreferences(context) : null;
    }

    /**
     * Defaults to true until setPushStatus stores a value, and returns false only for a null
     * context or a saved false.
     */
    public static boolean isPushEnabled(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = getPreferences(context);
        return (prefs != null) && prefs.getBoolean(PUSH_STATUS_KEY, true);
    }

    public static int getMessageCount(Context context) {
        if (context == null) {
            return 0;
        }
        SharedPreferences prefs = getPreferences(context);
        return (prefs != null) ? prefs.getInt(MSG_COUNT_KEY, 0) : 0;
    }

    private static void deliverBoolean(ResultCallback<Boolean> callback, boolean value) {
        callback.onResult(value);
    }

    /**
     * Logged in means that an account row exists; the preference id is not consulted.
     */
    private void notifyLoggedIn(ResultCallback<Boolean> callback, Realm realm) {
        AccountRealmModel accountRealmModel =  realm.where(AccountRealmModel.class).findFirst();
        boolean loggedIn = accountRealmModel != null;
        if ((callback != null) &&  this.mainHandler != null) {
            mainHandler.post(() -> deliverBoolean(callback, loggedIn));
        }
    }

    /**
     * Even this read goes through executeTransactionAsync, so it waits its turn behind queued
     * writes and runs off the calling thread; the answer arrives later on the main thread.
     */
    public void isLoggedIn(ResultCallback<Boolean> callback) {
        RealmManager.getRealm().executeTransactionAsync(realm -> notifyLoggedIn(callback,realm));
    }

    public void getCurrentUserIdAsync(ResultCallback<String> callback) {
        RealmManager.getRealm().executeTransactionAsync(realm -> notifyCurrentUserId(callback,realm));
    }

    public void getUserSession(ResultCallback<UserSession> callback) {
        RealmManager.getRealm().executeTransactionAsync(realm -> notifyUserSession(callback,realm));
    }

    public void loadMessageCount(ResultCallback<MessageCountResp> callback) {
        RealmManager.getRealm().executeTransactionAsync(realm -> notifyMessageCount(callback,realm));
    }

    /** Bound when the stored account's phone was verified (the site's phoneCheck at sign-in). */
    public void checkPhoneBound(ResultCallback<Boolean> callback) {
        RealmManager.getRealm().executeTransactionAsync(realm -> notifyPhoneBound(callback, realm));
    }

    /**
     * Only a stored phoneCheck of exactly 1 counts as bound; any other value, or no stored
     * account, gives false.
     */
    private void notifyPhoneBound(ResultCallback<Boolean> callback, Realm realm) {
        AccountRealmModel accountRealmModel = realm.where(AccountRealmModel.class).findFirst();
        boolean phoneBound = accountRealmModel != null && accountRealmModel.getPhoneCheck() == 1;
        if (callback != null) {
            mainHandler.post(() -> deliverBoolean(callback, phoneBound));
        }
    }

    /** The stored user's chat token (null when no user is stored). */
    public void fetchChatToken(ResultCallback<String> callback) {
        // Chains through getUserSession, so the token arrives on the main thread; the callback
        // must be non-null, since the inner lambda calls it unconditionally.
        getUserSession(session -> callback.onResult(session == null ? null : session.getChatToken()));
    }
}
