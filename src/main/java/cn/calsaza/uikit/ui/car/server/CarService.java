/*
 * Declares the car module's HTTP GET endpoints for Retrofit. Every method targets the same
 * ajax.php script, choosing the action and fixed filters through query strings written into the
 * path. Each returns a Call of the raw JSON object, which CarServer checks and parses.
 */
package cn.calsaza.uikit.ui.car.server;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CarService {

    /**
     * The four ad endpoints differ only in the title parameter, which names the ad slot.
     */
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=car&title=APP_汽车_首页_广告一")
    Call<JsonObject> getAdOne();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=car&title=APP_汽车_首页_广告二")
    Call<JsonObject> getAdTwo();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=car&title=APP_汽车_首页_广告三")
    Call<JsonObject> getAdThree();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=car&title=APP_汽车_首页_广告四")
    Call<JsonObject> getAdFour();

    /**
     * page is appended to the query parameters already in the path; flags is fixed at 0 here.
     */
    @GET("/include/ajax.php?service=car&action=car&orderby=1&flags=0&pageSize=5")
    Call<JsonObject> getCarPageDefault(@Query("page") int page);

    // 获取线下门店列表
    @GET("/include/ajax.php?service=car&action=storeList&orderby=1&pageSize=5")
    Call<JsonObject> getOfflineStores();

    // 获取汽车资讯列表
    @GET("/include/ajax.php?service=car&action=news&orderby=1&pageSize=3")
    Call<JsonObject> getNews();

    /**
     * Fixed at ten entries, with no page parameter.
     */
    @GET("/include/ajax.php?service=car&action=type&pageSize=10")
    Call<JsonObject> getNumberPlates();

    /**
     * Takes no page, so only the first five results come back.
     */
    @GET("/include/ajax.php?service=car&action=car&orderby=1&usertype=0&pageSize=5")
    Call<JsonObject> getCarModels();

    // 获取车型分页列表
    @GET("/include/ajax.php?service=car&action=car&orderby=1&pageSize=5")
    Call<JsonObject> getCarPage(@Query("page") int page);

    /**
     * Same request as getCarPage, with flags=3 added.
     */
    @GET("/include/ajax.php?service=car&action=car&orderby=1&flags=3&pageSize=5")
    Call<JsonObject> getFlaggedCarPage(@Query("page") int page);

}
