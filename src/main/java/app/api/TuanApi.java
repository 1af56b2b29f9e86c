/*
 * Retrofit interface for the group-buy module: ad slots and navigation links picked by fixed
 * title, city-scoped deal lists, the hourly sale list, deal types, nearby stores and the server's
 * time. All calls return raw JSON, with paging and ordering mostly fixed in the path.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TuanApi {
    @GET("/include/ajax.php?service=tuan&action=tList&rec=1&iscity=1&orderby=1&pageSize=10")
    Call<JsonObject> getTuanList(@Query("page") int page);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=tuan&title=团购秒杀_APP_首页广告一")
    Call<JsonObject> getTuanAdsOne();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=tuan&title=团购秒杀_APP_导航链接")
    Call<JsonObject> getNavLinks();

    /**
     * No page argument is sent, so callers cannot page past what the server returns for
     * pageSize=10 at the given time value.
     */
    @GET("/include/ajax.php?service=tuan&action=tlist&iscity=1&hourly=1&pageSize=10")
    Call<JsonObject> getHourlyTuanList(@Query("time") long time);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=tuan&title=团购秒杀_APP_幻灯广告")
    Call<JsonObject> getTuanSlideAds();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=tuan&title=团购秒杀_APP_首页广告二")
    Call<JsonObject> getTuanAdsTwo();

    @GET("/include/ajax.php?service=tuan&action=tList&pin=1&iscity=1&orderby=1&page=1&pageSize=5")
    Call<JsonObject> getPinnedTuanList();

    @GET("/include/ajax.php?service=tuan&action=systemTime")
    Call<JsonObject> getSystemTime();

    @GET("/include/ajax.php?service=tuan&action=type")
    Call<JsonObject> getTuanTypes();

    @GET("/include/ajax.php?service=tuan&action=storeList&orderby=2&page=1&pageSize=3")
    Call<JsonObject> getStoreList(
            @Query("lng") String lng,
            @Query("lat") String lat);
}
