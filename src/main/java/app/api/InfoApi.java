/*
 * Declares Retrofit GET calls on the shared /include/ajax.php endpoint, where fixed service and
 * action values in each path pick the backend operation and caller arguments are appended as extra
 * query parameters. Each method only builds a Call; nothing is sent until the caller runs execute
 * or enqueue, and the reply comes back as an untyped Gson JsonObject.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InfoApi {

    @GET("/include/ajax.php?service=info&action=type")
    Call<JsonObject> getInfoTypes();

    /**
     * Retrofit appends cityid after the fixed query string, so listInfoByCity("12") requests
     * ...?service=info&action=ilist_v2&pageSize=6&cityid=12.
     */
    @GET("/include/ajax.php?service=info&action=ilist_v2&pageSize=6")
    Call<JsonObject> listInfoByCity(@Query("cityid") String cityid);

    @GET("/include/ajax.php?service=info&action=ilist_v2&rec=1&pageSize=10")
    Call<JsonObject> listInfoRecommend(@Query("cityid") String cityid,
                                       @Query("lat2") double lat2,
                                       @Query("lng2") double lng2,
                                       @Query("page") int page);

    @GET("/include/ajax.php?service=info&action=shopList&orderby=1&pagesize=5")
    Call<JsonObject> listShopsNearby(@Query("cityid") String cityid,
                                     @Query("lat2") double lat2,
                                     @Query("lng2") double lng2);

    @GET("/include/ajax.php?service=info&action=shopList&orderby=2&pagesize=10")
    Call<JsonObject> listShops(@Query("cityid") String cityid,
                               @Query("page") int page);

    /**
     * The four ad calls differ only in the fixed title value naming the ad slot, with cityid as
     * the one caller value.
     */
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=info&title=APP_分类信息_发布入驻")
    Call<JsonObject> getInfoAdBannerA(@Query("cityid") String cityid);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=info&title=APP_分类信息_幻灯")
    Call<JsonObject> getInfoAdSlide(@Query("cityid") String cityid);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=info&title=APP_分类信息_最新入驻下方")
    Call<JsonObject> getInfoAdLatest(@Query("cityid") String cityid);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=info&title=APP_分类信息_三图")
    Call<JsonObject> getInfoAdBannerB(@Query("cityid") String cityid);
}
