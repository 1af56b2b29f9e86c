/*
 * Declares Retrofit GET endpoints for a housing module's home page: menu and navigation, broker
 * and company lists, group-buy totals, news, areas, prices, rooms, property lists and two ad
 * slots. Every method except getHouseArea takes a city id and sends it as the cityid query
 * parameter, so a screen can issue the whole set with one city. All of them return untyped Gson
 * JsonObjects.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HouseApi {

    @GET("/include/ajax.php?service=house&action=touchHomePageMenu")
    Call<JsonObject> getHomeMenu();

    @GET("/include/ajax.php?service=house&action=touchHomePageNav")
    Call<JsonObject> getHomeNav();

    @GET("/include/ajax.php?service=house&action=zjUserList&page=1&pageSize=10")
    Call<JsonObject> getBrokerUserList(@Query("cityid") String cityId);

    @GET("/include/ajax.php?service=house&action=tuantotal&pageSize=4")
    Call<JsonObject> getGroupBuyTotal(@Query("cityid") String cityId);

    @GET("/include/ajax.php?service=house&action=news&page=1&pageSize=6")
    Call<JsonObject> getHouseNews(@Query("cityid") String cityId);

    /**
     * This is the only method here not tied to a city; it sends a caller-supplied type value
     * instead.
     */
    @GET("/include/ajax.php?service=house&action=touchArea")
    Call<JsonObject> getHouseArea(@Query("type") String type);

    @GET("/include/ajax.php?service=house&action=touchLoupanPrice")
    Call<JsonObject> getLoupanPrice(@Query("cityid") String cityId);

    /**
     * It uses the same news action as getHouseNews and differs only in the fixed pageSize, 5
     * instead of 6.
     */
    @GET("/include/ajax.php?service=house&action=news&page=1&pageSize=5")
    Call<JsonObject> getHouseNewsBrief(@Query("cityid") String cityId);

    @GET("/include/ajax.php?service=house&action=touchHouseRoom")
    Call<JsonObject> getHouseRoom(@Query("cityid") String cityId);

    @GET("/include/ajax.php?service=house&action=loupanList&pageSize=4")
    Call<JsonObject> getLoupanList(@Query("cityid") String cityId);

    /**
     * The two banner methods share one path and differ only in the fixed title parameter, which
     * picks the ad slot.
     */
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=house&title=APP_房产_首页_广告一")
    Call<JsonObject> getBannerOne(@Query("cityid") String cityId);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=house&title=APP_房产_首页_广告二")
    Call<JsonObject> getBannerTwo(@Query("cityid") String cityId);

    @GET("/include/ajax.php?service=house&action=zjComList&addrid=0&page=1&pageSize=4")
    Call<JsonObject> getZjComList(@Query("cityid") String cityId);
}
