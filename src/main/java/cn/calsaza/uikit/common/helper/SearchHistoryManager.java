/*
 * Keeps search history in Realm, and every public read or write runs inside
 * executeTransactionAsync, off the caller's thread. Module keywords are ModuleKeyword rows
 * filtered by module name and stored newest first. For the module "info", rows from the older
 * ResoldHistorySearchRealm store are merged in when reading and moved into ModuleKeyword rows when
 * writing. Global search keywords are SearchRealm rows that are replaced as a whole. The public
 * reads copy results into plain lists and post them to the main looper before the callback runs.
 */
package cn.calsaza.uikit.common.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.calsaza.uikit.model.SearchKeywords;

import NetworkCallbacks.ResultCallback2;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import app.search.realm.ModuleKeyword;
import app.search.realm.RealmManager;
import app.search.realm.ResoldHistorySearchRealm;
import app.search.realm.SearchRealm;

public class SearchHistoryManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SearchHistoryManager instance;

    /**
     * Bound to the main looper, so read callbacks run on the UI thread rather than on the Realm
     * background thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static SearchHistoryManager getInstance() {
        if (instance == null) {
            synchronized (SearchHistoryManager.class) {
                if (instance == null) {
                    instance = new SearchHistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存模块搜索关键词
     * @param module 模块名称 如info
     */
    public void saveModuleKeyword(String module, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        RealmManager.getRealm().executeTransactionAsync(realm -> writeModuleKeyword(module, keyword, realm));
    }

    /**
     * 删除模块搜索关键词
     * @param module 模块名称 如info
     */
    public void deleteModuleKeywords(String module) {
        RealmManager.getRealm().executeTransactionAsync(realm -> removeModuleKeywords(module, realm));
    }

    /**
     * 读取模块搜索关键词
     * @param module 模块名称 如info
     */
    public void getModuleKeywords(String module, ResultCallback2<List<String>> callback) {
        // Reads also run inside an async write transaction, which keeps them off the caller's
        // thread. The callback arrives later through mainHandler.
        RealmManager.getRealm().executeTransactionAsync(realm -> readModuleKeywords(module, callback, realm));
    }

    /**
     * 保存搜索关键词
     */
    public void saveSearchKeywords(List<SearchKeywords> keywordsList){
        // A null or empty list returns without touching storage, so stored keywords cannot be
        // cleared through this method.
        if(keywordsList == null || keywordsList.isEmpty()){
            return;
        }

        RealmManager.getRealm().executeTransactionAsync(realm -> writeSearchKeywords(keywordsList, realm));
    }

    public void getSearchKeywords(ResultCallback2<List<SearchKeywords>> callback){
        RealmManager.getRealm().executeTransactionAsync(realm -> readSearchKeywords(callback, realm));
    }

    @Deprecated
    private void loadInfoKeywords(ResultCallback2<List<String>> callback) {
        RealmManager.getRealm().executeTransactionAsync(realm -> readInfoKeywords(callback, realm));
    }

    @Deprecated
    private void addInfoKeyword(String infoKeyword) {
        if (TextUtils.isEmpty(infoKeyword)) {
            return;
        }
        RealmManager.getRealm().executeTransactionAsync(realm -> insertInfoKeyword(infoKeyword, realm));
    }

    @Deprecated
    private void clearInfoKeywords() {
        RealmManager.getRealm().executeTransactionAsync(realm -> deleteAllInfoKeywords(realm));
    }

    /**
     * 删除指定的数据
     */
    private static void removeModuleKeywords(String module, Realm realm) {
        // Deletes only ModuleKeyword rows for the module. Rows in the older
        // ResoldHistorySearchRealm store are left in place.
        realm.where(ModuleKeyword.class)
                .equalTo("module", module)
                .findAll()
                .deleteAllFromRealm();
    }

    /**
     * 删除所有资讯搜索关键词
     * @param realm Realm实例
     */
    private static void deleteAllInfoKeywords(Realm realm) {
        realm.where(ResoldHistorySearchRealm.class)
                .findAll()
                .deleteAllFromRealm();
    }

    /**
     * 读取搜索关键词列表数据
     * @param callback 回调
     * @param realm Realm实例
     */
    private void readSearchKeywords(ResultCallback2<List<SearchKeywords>> callback, Realm realm){
        List<SearchKeywords> list = new ArrayList<>();

        RealmResults<SearchRealm> results = realm.where(SearchRealm.class).findAll();
        // Walks the results backwards, so the last stored row comes first in the list.
        for (int i = results.size() - 1; i >= 0; i--) {
            SearchRealm searchRealm = results.get(i);
            if (searchRealm != null) {
                list.add(new SearchKeywords(searchRealm.getKeyword(), searchRealm.getUrl()));
            }
        }

        // Values are copied out of the managed SearchRealm objects first, because those objects
        // cannot be used on another thread or after the transaction's Realm closes.
        if (callback != null && mainHandler != null) {
            mainHandler.post(() -> {
                invokeSearchCallback(callback, list);
            });
        }
    }

    private static void invokeSearchCallback(ResultCallback2<List<SearchKeywords>> callback, List<SearchKeywords> list) {
        callback.onResult(list);
    }

    /**
     * 读取模块搜索关键词列表
     * @param module 模块名称 如info
     * @param callback 回调
     * @param realm Realm实例
     */
    private void readModuleKeywords(String module, ResultCallback2<List<String>> callback, Realm realm) {
        List<String> list = new ArrayList<>();

        // For info, the older rows come first, read in reverse stored order. ModuleKeyword rows
        // follow in stored order, which writeModuleKeyword already saves newest first.
        if ("info".equals(module)) {
            RealmResults<ResoldHistorySearchRealm> infoKeywordRealms = realm.where(ResoldHistorySearchRealm.class).findAll();
            for (int i = infoKeywordRealms.size() - 1; i >= 0; i--) {
                ResoldHistorySearchRealm rs = infoKeywordRealms.get(i);
                if (rs != null) {
                    list.add(rs.getKeyword());
                }
            }
        }

        RealmResults<ModuleKeyword> moduleKeywordRealms = realm.where(ModuleKeyword.class)
                .equalTo("module", module)
                .findAll();
        for (int i = 0; i < moduleKeywordRealms.size(); i++) {
            ModuleKeyword moduleKeyword = moduleKeywordRealms.get(i);
            if (moduleKeyword != null) {
                list.add(moduleKeyword.getKeyword());
            }
        }

        // 给到UI主线程回调
        if (callback != null && mainHandler != null) {
            mainHandler.post(() -> invokeKeywordCallback(callback, list));
        }
    }

    private static void invokeKeywordCallback(ResultCallback2<List<String>> callback, List<String> list) {
        callback.onResult(list);
    }

    /**
     * 读取资讯搜索关键词
     * @param callback 回调
     * @param realm Realm实例
     */
    private static void readInfoKeywords(ResultCallback2<List<String>> callback, Realm realm) {
        List<String> list = new ArrayList<>();
        RealmResults<ResoldHistorySearchRealm> infoKeywordRealms = realm.where(ResoldHistorySearchRealm.class).findAll();
        for (int i = infoKeywordRealms.size() - 1; i >= 0; i--) {
            ResoldHistorySearchRealm rs = infoKeywordRealms.get(i);
            if (rs != null) {
                list.add(rs.getKeyword());
            }
        }
        // The callback runs directly on the transaction's background thread, without going through
        // mainHandler.
        if (callback != null) {
            callback.onResult(list);
        }
    }

    private static void writeSearchKeywords(List<SearchKeywords> keywordsList, Realm realm){
        List<SearchRealm> searchRealmList = new ArrayList<>();

        for (SearchKeywords searchKeywords : keywordsList){
            searchRealmList.add(new SearchRealm(searchKeywords.getKeyword(), searchKeywords.getUrl()));
        }

        // Existing rows are deleted and the new list inserted in the same transaction, so the
        // stored set becomes exactly keywordsList in its given order.
        realm.where(SearchRealm.class).findAll().deleteAllFromRealm();
        realm.insert(searchRealmList);
    }

    /**
     * 写入模块搜索关键词
     * @param module 模块名称如info
     * @param keyword 关键词
     * @param realm Realm实例
     */
    private static void writeModuleKeyword(String module, String keyword, Realm realm) {
        // Rebuilds the module's history so the new keyword comes first and no copy of it remains
        // further down. The current list is read in display order, every equal entry is removed,
        // both stores are cleared and the rows are rewritten. For example, stored b, a, c and
        // saving a gives b, c after removal, then inserts a, b, c.
        List<String> list = new ArrayList<>();

        if ("info".equals(module)) {
            RealmResults<ResoldHistorySearchRealm> infoKeywordRealms = realm.where(ResoldHistorySearchRealm.class).findAll();
            for (int i = infoKeywordRealms.size() - 1; i >= 0; i--) {
                ResoldHistorySearchRealm rs = infoKeywordRealms.get(i);
                if (rs != null) {
                    list.add(rs.getKeyword());
                }
            }
        }

        RealmResults<ModuleKeyword> moduleKeywordRealms = realm.where(ModuleKeyword.class)
                .equalTo("module", module)
                .findAll();
        for (int i = 0; i < moduleKeywordRealms.size(); i++) {
            ModuleKeyword moduleKeyword = moduleKeywordRealms.get(i);
            if (moduleKeyword != null) {
                list.add(moduleKeyword.getKeyword());
            }
        }

        // 去重
        for (int i = list.size() - 1; i >= 0; i--) {
            if (keyword.equals(list.get(i))) {
                list.remove(i);
            }
        }

        // 清除老数据
        if ("info".equals(module)) {
            // Clearing the older info store here moves its entries into ModuleKeyword rows,
            // because they were copied into list above.
            deleteAllInfoKeywords(realm);
        }
        realm.where(ModuleKeyword.class)
                .equalTo("module", module)
                .findAll()
                .deleteAllFromRealm();

        // 置顶
        realm.insert(new ModuleKeyword(module, keyword, ""));
        // 保留的历史关键词
        for (String k : list) {
            realm.insert(new ModuleKeyword(module, k, ""));
        }
    }

    private static void insertInfoKeyword(String infoKeyword, Realm realm) {
        // Adds one row to the older info store without removing duplicates.
        realm.insert(new ResoldHistorySearchRealm(infoKeyword, ""));
    }
}
