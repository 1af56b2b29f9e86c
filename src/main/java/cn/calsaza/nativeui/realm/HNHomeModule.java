/*
 * Realm module grouping seven model classes, covering banners, bottom navigation cache entries,
 * adverts, articles, companies and home settings, so one Realm configuration holds exactly these.
 */
package cn.calsaza.nativeui.realm;

import io.realm.annotations.RealmModule;

import app.search.realm.BannerEntity;
import app.search.realm.HomeBannerModel;
import app.search.realm.AdvertInfo;
import app.search.realm.BottomNavCacheEntry;
import app.search.realm.CompanyInfo;
import app.search.realm.HomeSettingModel;
import app.search.realm.ArticleInfo;

@RealmModule(classes = {HomeBannerModel.class,
        BannerEntity.class,
        BottomNavCacheEntry.class,
        AdvertInfo.class,
        ArticleInfo.class,
        CompanyInfo.class,
        HomeSettingModel.class})
public class HNHomeModule {
}
