/*
 * Declares the Retrofit endpoints behind the business home screen. Each one returns the raw JSON
 * object for the caller to parse. All of them target the same ajax.php path and differ only in
 * their fixed query values. getBusinessPage is the only one that takes arguments.
 */
package cn.calsaza.uikit.ui.business.server;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BusinessApi {

    /**
     * The five ad calls share service, action and model values and differ only in the title query
     * value.
     */
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=business&title=APP_商家_首页_广告一")
    Call<JsonObject> getAdOne();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=business&title=APP_商家_首页_广告二")
    Call<JsonObject> getAdTwo();

    @GET("/include/ajax.php?service=business&action=type")
    Call<JsonObject> getTypes();

    @GET("/include/ajax.php?service=business&action=blist&store=2&orderby=4")
    Call<JsonObject> getTopBusinesses();

    @GET("/include/ajax.php?service=business&action=blist&store=2&orderby=1&collect=1")
    Call<JsonObject> getCollectedBusinesses();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=business&title=APP_商家_首页_广告五")
    Call<JsonObject> getAdFive();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=business&title=APP_商家_首页_广告四")
    Call<JsonObject> getAdFour();

    @GET("/include/ajax.php?service=business&action=blist&store=2&orderby=1")
    Call<JsonObject> getBusinessPage(@Query("page") int page,
                    @Query("lng") String lng,
                    @Query("lat") String lat);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=business&title=APP_商家_首页_广告三")
    Call<JsonObject> getAdThree();

}
