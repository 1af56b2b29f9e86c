/*
 * Caches the recruitment home page lists in Realm and reads them back. Each save converts response
 * objects into Realm models and, inside an async transaction, deletes every stored row of that
 * kind before inserting the new ones. Each query also runs in an async transaction, copies the
 * rows into plain response objects and posts the list to the main thread through one handler.
 * Image ads for banners, custom menus and position selections share one table and are kept apart
 * by a name key. A single shared instance comes from getInstance.
 */
package cn.calsaza.uikit.common.helper;

import android.os.Handler;
import android.os.Looper;

import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.RecruitFamousEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborResp;
import cn.calsaza.nativeui.server.resp.RecruitInfoResp;

import NetworkCallbacks.ResultCallback2;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import app.search.realm.AdvertInfo;
import app.search.realm.ArticleInfo;
import app.search.realm.CompanyInfo;
import app.search.realm.HomeSettingModel;
import app.search.realm.RealmManager;

/**
 * 招聘模块首页数据持有、缓存
 */
public class RecruitHomeRepository {

    /**
     * volatile makes the instance written in getInstance visible to other threads that skip the
     * lock.
     */
    private static volatile RecruitHomeRepository instance;
    /**
     * These three keys share the AdvertInfo table through its name field, so each image-ad group
     * is replaced and read on its own.
     */
    private static final String bannerKey = "recruitHome2banner";
    private static final String customMenuKey = "recruitHome2customMenu";
    private static final String positionSelectionKey = "recruitHome2PositionSelection";
    /**
     * Posts results to the main thread, since each query runs inside an async Realm transaction
     * off that thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each deliver helper only hands the list to the callback; they run on the main thread through
     * mainHandler.
     */
    private static void deliverImageAds(final ResultCallback2<List<ImageAdResp>> callback, final List<ImageAdResp> banners) {
        callback.onResult(banners);
    }

    private static void deliverRecruitInfos(final ResultCallback2<List<RecruitInfoResp>> callback, final List<RecruitInfoResp> models) {
        callback.onResult(models);
    }

    private static void deliverFamousEnterprises(final ResultCallback2<List<RecruitFamousEnterpriseResp>> callback, final List<RecruitFamousEnterpriseResp> models) {
        callback.onResult(models);
    }

    private static void deliverGeneralLabors(final ResultCallback2<List<RecruitGeneralLaborResp>> callback, final List<RecruitGeneralLaborResp> models) {
        callback.onResult(models);
    }

    /**
     * Realm rows are copied into response objects while the transaction is open, because managed
     * Realm objects may not be used on another thread; only the plain list is posted.
     */
    private void queryImageAdsInRealm(final String name, final ResultCallback2<List<ImageAdResp>> callback, final Realm realm) {
        final List<ImageAdResp> banners = new ArrayList<>();

        final RealmResults<AdvertInfo> results = realm.where(AdvertInfo.class)
                .equalTo("name", name)
                .findAll();

        for (final AdvertInfo info : results) {
            final ImageAdResp adResp = new ImageAdResp(info);
            banners.add(adResp);
        }

        // A null callback still runs the query but delivers nothing.
        if (callback != null && mainHandler != null) {
            mainHandler.post(() -> deliverImageAds(callback, banners));
        }
    }

    /**
     * Deleting then inserting in one transaction replaces the whole group for this name and leaves
     * other names untouched.
     */
    private static void replaceImageAds(final String name, final List<AdvertInfo> models, final Realm realm) {
        final RealmResults<AdvertInfo> results = realm.where(AdvertInfo.class)
                .equalTo("name", name)
                .findAll();
        results.deleteAllFromRealm();
        realm.insert(models);
    }

    /**
     * A null or empty list leaves the stored group as it is, so saving cannot clear a cached
     * group.
     */
    private void saveImageAds(final String name, final List<ImageAdResp> banners) {
        if (banners == null || banners.isEmpty()) {
            return;
        }
        final List<AdvertInfo> result = new ArrayList<>();
        // Null entries are skipped; the rest are converted on the calling thread before the
        // transaction starts.
        for (final ImageAdResp image : banners) {
            if (image == null) {
                continue;
            }
            result.add(new AdvertInfo(name, image));
        }

        // The call returns before the write finishes; the transaction runs on Realm's background
        // thread.
        RealmManager.getRealm().executeTransactionAsync(realm -> replaceImageAds(name, result, realm));
    }

    private void queryRecruitInfosInRealm(final ResultCallback2<List<RecruitInfoResp>> callback, final Realm realm) {
        final List<RecruitInfoResp> models = new ArrayList<>();

        final RealmResults<ArticleInfo> results = realm.where(ArticleInfo.class)
                .findAll();

        for (final ArticleInfo info : results) {
            final RecruitInfoResp model = new RecruitInfoResp(info);
            models.add(model);
        }

        if (callback != null && mainHandler != null) {
            mainHandler.post(() -> deliverRecruitInfos(callback, models));
        }
    }

    /**
     * Conversion here happens inside the transaction; every ArticleInfo row is deleted before the
     * new ones go in, so the table holds only the latest list.
     */
    private static void replaceRecruitInfos(final List<RecruitInfoResp> models, final Realm realm) {
        final List<ArticleInfo> result = new ArrayList<>();
        for (final RecruitInfoResp model : models) {
            if (model == null) {
                continue;
            }
            result.add(new ArticleInfo(model));
        }

        final RealmResults<ArticleInfo> results = realm.where(ArticleInfo.class)
                .findAll();
        results.deleteAllFromRealm();
        realm.insert(result);
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * creating an instance.
     */
    public static RecruitHomeRepository getInstance() {
        if (instance == null) {
            synchronized (RecruitHomeRepository.class) {
                if (instance == null) {
                    instance = new RecruitHomeRepository();
                }
            }
        }

        return instance;
    }

    public void saveBanners(final List<ImageAdResp> banners) {
        saveImageAds(bannerKey, banners);
    }

    public void saveCustomMenus(final List<ImageAdResp> customMenus) {
        saveImageAds(customMenuKey, customMenus);
    }

    public void savePositionSelections(final List<ImageAdResp> positionSelections) {
        saveImageAds(positionSelectionKey, positionSelections);
    }

    public void saveRecruitInfos(final List<RecruitInfoResp> models) {
        // Empty or null input is ignored, keeping the previous cache.
        if (models == null || models.isEmpty()) {
            return;
        }

        RealmManager.getRealm().executeTransactionAsync(realm -> replaceRecruitInfos(models, realm));
    }

    /**
     * Same replace-all pattern, applied to CompanyInfo rows.
     */
    private static void replaceFamousEnterprises(final List<RecruitFamousEnterpriseResp> models, final Realm realm) {
        final List<CompanyInfo> result = new ArrayList<>();
        for (final RecruitFamousEnterpriseResp model : models) {
            if (model == null) {
                continue;
            }
            result.add(new CompanyInfo(model));
        }

        final RealmResults<CompanyInfo> results = realm.where(CompanyInfo.class)
                .findAll();
        results.deleteAllFromRealm();
        realm.insert(result);
    }

    public void saveFamousEnterprises(final List<RecruitFamousEnterpriseResp> models) {
        if (models == null || models.isEmpty()) {
            return;
        }

        RealmManager.getRealm().executeTransactionAsync(realm -> replaceFamousEnterprises(models, realm));
    }

    /**
     * Same replace-all pattern, applied to HomeSettingModel rows.
     */
    private static void replaceGeneralLabors(final List<RecruitGeneralLaborResp> models, final Realm realm) {
        final List<HomeSettingModel> result = new ArrayList<>();
        for (final RecruitGeneralLaborResp model : models) {
            if (model == null) {
                continue;
            }
            result.add(new HomeSettingModel(model));
        }

        final RealmResults<HomeSettingModel> results = realm.where(HomeSettingModel.class)
                .findAll();
        results.deleteAllFromRealm();
        realm.insert(result);
    }

    public void saveGeneralLabors(final List<RecruitGeneralLaborResp> models) {
        if (models == null || models.isEmpty()) {
            return;
        }

        RealmManager.getRealm().executeTransactionAsync(realm -> replaceGeneralLabors(models, realm));
    }

    public void queryBanners(final ResultCallback2<List<ImageAdResp>> callback) {
        queryImageAds(bannerKey, callback);
    }

    public void queryCustomMenus(final ResultCallback2<List<ImageAdResp>> callback) {
        queryImageAds(customMenuKey, callback);
    }

    public void queryPositionSelections(final ResultCallback2<List<ImageAdResp>> callback) {
        queryImageAds(positionSelectionKey, callback);
    }

    /**
     * Reads also go through an async transaction, so the callback fires later on the main thread,
     * never inside this call.
     */
    public void queryRecruitInfos(final ResultCallback2<List<RecruitInfoResp>> callback) {
        RealmManager.getRealm().executeTransactionAsync(realm -> queryRecruitInfosInRealm(callback, realm));
    }

    public void queryFamousEnterprises(final ResultCallback2<List<RecruitFamousEnterpriseResp>> callback) {
        RealmManager.getRealm().executeTransactionAsync(realm -> queryFamousEnterprisesInRealm(callback, realm));
    }

    public void queryGeneralLabors(final ResultCallback2<List<RecruitGeneralLaborResp>> callback) {
        RealmManager.getRealm().executeTransactionAsync(realm -> queryGeneralLaborsInRealm(callback, realm));
    }

    /**
     * Each HomeSettingModel row becomes a general-labor response; an empty table still delivers an
     * empty list.
     */
    private void queryGeneralLaborsInRealm(final ResultCallback2<List<RecruitGeneralLaborResp>> callback, final Realm realm) {
        final List<RecruitGeneralLaborResp> models = new ArrayList<>();

        final RealmResults<HomeSettingModel> results = realm.where(HomeSettingModel.class)
                .findAll();

        for (final HomeSettingModel info : results) {
            final RecruitGeneralLaborResp adResp = new RecruitGeneralLaborResp(info);
            models.add(adResp);
        }

        if (callback != null && mainHandler != null) {
            mainHandler.post(() -> deliverGeneralLabors(callback, models));
        }
    }

    /**
     * Same copy-then-post flow for CompanyInfo rows.
     */
    private void queryFamousEnterprisesInRealm(final ResultCallback2<List<RecruitFamousEnterpriseResp>> callback, final Realm realm) {
        final List<RecruitFamousEnterpriseResp> banners = new ArrayList<>();

        final RealmResults<CompanyInfo> results = realm.where(CompanyInfo.class)
                .findAll();

        for (final CompanyInfo info : results) {
            final RecruitFamousEnterpriseResp adResp = new RecruitFamousEnterpriseResp(info);
            banners.add(adResp);
        }

        if (callback != null && mainHandler != null) {
            mainHandler.post(() -> deliverFamousEnterprises(callback, banners));
        }
    }

    /**
     * Shared entry for the three image-ad queries; name selects the group.
     */
    private void queryImageAds(final String name, final ResultCallback2<List<ImageAdResp>> callback) {
        RealmManager.getRealm().executeTransactionAsync(realm -> queryImageAdsInRealm(name, callback, realm));
    }
}
