/*
 * Declares Retrofit GET endpoints for a wedding module's home screen: three ad slots chosen by
 * fixed title, a store list with a fixed filter and sort, and car-case, plan-case, plan-package
 * and host lists paged six at a time. None sends the NeedToken header.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MarriageApi {
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=marry&title=APP_婚嫁_首页_广告一")
    Call<JsonObject> getHoMarry1();

    @GET("/include/ajax.php?service=marry&action=storeList&filter=8&orderby=1&page=1&pageSize=6")
    Call<JsonObject> getHoMarryStore();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=marry&title=APP_婚嫁_首页_广告三")
    Call<JsonObject> getHoMarry3();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=marry&title=APP_婚嫁_首页_广告二")
    Call<JsonObject> getHoMarry2();

    @GET("/include/ajax.php?service=marry&action=marrycarList&type=9&pageSize=6")
    Call<JsonObject> getCarCaseList(@Query("page") int page);

    @GET("/include/ajax.php?service=marry&action=marryplancaseList&type=9&pageSize=6")
    Call<JsonObject> getPlaCaseList(@Query("page") int page);

    /**
     * This is the only list here that takes a type argument alongside page; the two case lists fix
     * type=9 in their paths instead.
     */
    @GET("/include/ajax.php?service=marry&action=planmealList&pageSize=6")
    Call<JsonObject> getPlaMealList(@Query("type")int type,@Query("page") int page);

    @GET("/include/ajax.php?service=marry&action=marryhostList&pageSize=6")
    Call<JsonObject> getHostList(@Query("page") int page);
}
