/*
 * Retrofit interface for the food-delivery home screen: several ad slots each selected by a fixed
 * title string, shop types, shop lists, sales records, recommended coupons and a single coupon
 * lookup. Each method returns an unexecuted Call whose JSON reply is a raw JsonObject; only
 * getWaimaiQuan carries the NeedToken:true header.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface WaimaiApi {
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=waimai&title=APP_外卖_首页_广告一")
    Call<JsonObject> getWaimaiAdsOne();

    /**
     * nav=1 is the only difference from getShopTypes.
     */
    @GET("/include/ajax.php?service=waimai&action=shopType&nav=1")
    Call<JsonObject> getShopTypesNav();

    @GET("/include/ajax.php?service=waimai&action=getWaimaiQuan")
    @Headers({"NeedToken:true"})
    Call<JsonObject> getWaimaiQuan(@Query("qid") String qid);

    /**
     * The main paged list, ten shops per page; orderby is an int here while filter and deliver are
     * strings, and Retrofit omits either string when it is null.
     */
    @GET("/include/ajax.php?service=waimai&action=shopList&pageSize=10")
    Call<JsonObject> getShopList(
            @Query("page") int page,
            @Query("lat") String lat,
            @Query("lng") String lng,
            @Query("orderby") int orderby,
            @Query("filter") String filter,
            @Query("deliver") String deliver);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=waimai&title=外卖_移动端_模板三_首页_优惠券广告")
    Call<JsonObject> getWaimaiAdsTwo();

    @GET("/include/ajax.php?service=waimai&action=shopType")
    Call<JsonObject> getShopTypes();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=waimai&title=外卖_移动端_模板三_首页_头部广告")
    Call<JsonObject> getWaimaiAdsHeader();

    /**
     * The argument order is lng then lat, the reverse of getShopList.
     */
    @GET("/include/ajax.php?service=waimai&action=shopList&recBrand=1&orderby=1&page=1&pageSize=6")
    Call<JsonObject> getRecommendedShops(
            @Query("lng") String lng,
            @Query("lat") String lat);

    @GET("/include/ajax.php?service=waimai&action=saleRec&page=1&pageSize=8")
    Call<JsonObject> getSaleRecords();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=waimai&title=APP_外卖_首页_广告二")
    Call<JsonObject> getWaimaiAdsThree();

    @GET("/include/ajax.php?service=waimai&action=receiveQuanList&recommend=1&pageSize=3&getype=2")
    Call<JsonObject> getRecommendedCoupons();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=waimai&title=外卖_移动端_模板三_首页_推荐商家")
    Call<JsonObject> getRecommendedMerchantAds();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=waimai&title=APP_外卖_首页_广告三")
    Call<JsonObject> getWaimaiAdsFour();
}
