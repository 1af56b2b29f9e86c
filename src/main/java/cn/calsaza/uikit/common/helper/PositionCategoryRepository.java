/*
 * Stores position categories as CategoryInfo Realm objects and a per-user first-show flag as
 * FirstShowInfo. Each public method runs its work inside a RealmManager async transaction. Results
 * read there are turned into plain values and posted through mainHandler, so callbacks run on the
 * main looper. A null or empty userId is stored and looked up as "-1". getInstance provides a
 * shared instance, but the constructor is also public.
 */
package cn.calsaza.uikit.common.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import callback.DataCallback;

import cn.calsaza.nativeui.server.resp.PositionCategoryResp;

import app.search.realm.CategoryInfo;
import app.search.realm.FirstShowInfo;
import app.search.realm.RealmManager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class PositionCategoryRepository {

    private final Handler mainHandler;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile PositionCategoryRepository instance;

    public PositionCategoryRepository() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static PositionCategoryRepository getInstance() {
        if (instance == null) {
            synchronized (PositionCategoryRepository.class) {
                if (instance == null) {
                    instance = new PositionCategoryRepository();
                }
            }
        }
        return instance;
    }

    public void clearAll() {
        RealmManager.getInstance().executeTransactionAsync(realm ->
                clearPositionCategories(realm));
    }

    private static void clearPositionCategories(Realm realm) {
        realm.where(CategoryInfo.class).findAll().deleteAllFromRealm();
    }

    public void getPositionCategories(DataCallback<List<PositionCategoryResp>> callback) {
        RealmManager.getInstance().executeTransactionAsync(realm ->
                queryPositionCategories(callback, realm));
    }

    private void queryPositionCategories(DataCallback<List<PositionCategoryResp>> callback, Realm realm) {
        List<PositionCategoryResp> categories = new ArrayList<>();

        RealmResults<CategoryInfo> categoryInfos = realm.where(CategoryInfo.class).findAll();
        for (CategoryInfo categoryInfo : categoryInfos) {
            if (categoryInfo == null) {
                continue;
            }
            // Managed Realm objects are tied to the background Realm's thread, so
            // PositionCategoryResp objects are built here before anything is posted to the main
            // thread.
            PositionCategoryResp category = new PositionCategoryResp(categoryInfo);
            categories.add(category);
        }

        // With a null callback the query still runs, but nothing is delivered.
        if (callback != null && mainHandler != null) {
            mainHandler.post(() -> notifyListResult(callback, categories));
        }
    }

    private static void notifyListResult(DataCallback<List<PositionCategoryResp>> callback,
                                         List<PositionCategoryResp> categories) {
        callback.onSuccess(categories);
    }

    public void checkFirstShow(Context context, String userId, DataCallback<Boolean> callback) {
        if (context == null) {
            return;
        }

        RealmManager.getInstance().executeTransactionAsync(realm -> {
            queryAndSaveFirstShow(userId, callback, realm);
        });
    }

    private void queryAndSaveFirstShow(String userId, DataCallback<Boolean> callback, Realm realm) {
        FirstShowInfo info = realm.where(FirstShowInfo.class)
                                  .equalTo("userId", TextUtils.isEmpty(userId) ? "-1" : userId)
                                  .findFirst();
        // With no record, or a stored true, the result is "first". Example: a new user gets true,
        // false is then saved, and the next check returns false.
        boolean first = info == null || info.isFirstShow();

        if (callback != null && mainHandler != null) {
            // The result is posted before the write below is committed, so the callback can run
            // before false is stored.
            mainHandler.post(() -> notifyBooleanResult(callback, first));
        }

        if (first) {
            // Stores false so that later checks for this user report the first show as done.
            realm.copyToRealmOrUpdate(new FirstShowInfo(TextUtils.isEmpty(userId) ? "-1" : userId, false));
        }
    }

    private static void notifyBooleanResult(DataCallback<Boolean> callback, boolean show) {
        callback.onSuccess(show);
    }

    private void setFirstShowAsync(Context context, String userId, boolean show) {
        if (context == null) {
            return;
        }

        RealmManager.getInstance().executeTransactionAsync(realm -> {
            saveFirstShowInRealm(userId, show, realm);
        });
    }

    private static void saveFirstShowInRealm(String userId, boolean show, Realm realm) {
        // Upserts by the FirstShowInfo record, keyed the same way as the lookup in
        // queryAndSaveFirstShow.
        FirstShowInfo info = new FirstShowInfo(TextUtils.isEmpty(userId) ? "-1" : userId, show);
        realm.copyToRealmOrUpdate(info);
    }

    public void deleteCategory(PositionCategoryResp category) {
        if (category == null) {
            return;
        }

        RealmManager.getInstance().executeTransactionAsync(realm -> {
            deleteCategoryInRealm(category, realm);
        });
    }

    private static void deleteCategoryInRealm(PositionCategoryResp category, Realm realm) {
        // Deletes every stored row with that id, duplicates included; no match is a no-op.
        realm.where(CategoryInfo.class)
                .equalTo("id", category.getId())
                .findAll().deleteAllFromRealm();
    }

    public void addCategory(PositionCategoryResp newCategory) {
        if (newCategory == null) {
            return;
        }

        RealmManager.getInstance().executeTransactionAsync(realm -> {
            insertCategoryInRealm(newCategory, realm);
        });
    }

    private static void insertCategoryInRealm(PositionCategoryResp newCategory, Realm bgRealm) {
        CategoryInfo info = new CategoryInfo(newCategory);
        bgRealm.insert(info);
    }

    public void replaceCategories(List<PositionCategoryResp> categories) {
        RealmManager.getInstance().executeTransactionAsync(realm -> {
            replaceAllInRealm(categories, realm);
        });
    }

    private static void replaceAllInRealm(List<PositionCategoryResp> categories, Realm bgRealm) {
        // Everything is deleted first, so a null or empty list simply clears the stored
        // categories. Both steps share one transaction.
        bgRealm.where(CategoryInfo.class).findAll().deleteAllFromRealm();

        if (categories != null && !categories.isEmpty()) {
            for (PositionCategoryResp category : categories) {
                // Entries with a null or empty id or name are dropped instead of being stored.
                if (category == null || TextUtils.isEmpty(category.getId())
                        || TextUtils.isEmpty(category.getName())) continue;
                CategoryInfo info = new CategoryInfo(category);
                bgRealm.insert(info);
            }
        }
    }

}
