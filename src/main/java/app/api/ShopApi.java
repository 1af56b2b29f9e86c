/*
 * Declares Retrofit GET endpoints for an online shop's home and store screens: categories, several
 * ad slots chosen by fixed title, small three-item goods sections, paged goods, news, notices,
 * coupons, system time, limited-time goods, a store map, and claiming coupons and collecting
 * stores. Only claim and collections send the NeedToken header, and every call returns an untyped
 * Gson JsonObject.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface ShopApi {

    // 商城相关模块
    @GET("/include/ajax.php?service=shop&action=type")
    Call<JsonObject> getShopTypes();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=shop&title=在线商城_APP_优选活动")
    Call<JsonObject> getMidBanner();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=shop&title=在线商城_APP_幻灯广告")
    Call<JsonObject> getCarouseBanner();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=shop&title=在线商城_APP_分类固定链接")
    Call<JsonObject> getMenuAdv();

    @GET("/include/ajax.php?service=shop&action=store&rec=1&pageSize=3")
    Call<JsonObject> getChoiceness();

    /**
     * The three-item goods sections all use the slist action and differ only in fixed values:
     * orderby=1 or 6, limited=5, flag=1 or flag=2.
     */
    @GET("/include/ajax.php?service=shop&action=slist&orderby=1&pageSize=3")
    Call<JsonObject> getNewGoods();

    @GET("/include/ajax.php?service=shop&action=slist&orderby=6&pageSize=3")
    Call<JsonObject> getSpecialPrice();

    @GET("/include/ajax.php?service=shop&action=slist&limited=5&pageSize=3")
    Call<JsonObject> getLimitedTime();

    @GET("/include/ajax.php?service=shop&action=slist&flag=1&pageSize=3")
    Call<JsonObject> getShipping();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=shop&title=在线商城_APP_销量榜下方广告")
    Call<JsonObject> getMiddleBanner();

    /**
     * This main goods feed fixes flag=0 and pages ten items at a time.
     */
    @GET("/include/ajax.php?service=shop&action=slist&flag=0&page=1&pageSize=10")
    Call<JsonObject> getShopItem(@Query("page") int page);

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=shop&title=在线商城_APP_快讯下方通栏广告")
    Call<JsonObject> getShopAdv();

    @GET("/include/ajax.php?service=shop&action=slist&flag=2&pageSize=3")
    Call<JsonObject> getGoodsRecommend();

    @GET("/include/ajax.php?service=shop&action=news")
    Call<JsonObject> getNews();

    @GET("/include/ajax.php?service=shop&action=quanList&quantype=1&pageSize=3")
    Call<JsonObject> getClaim();

    @GET("/include/ajax.php?service=system&action=getSysTime")
    Call<JsonObject> getTime();

    /**
     * This call uses limited=4 where getLimitedTime uses limited=5, pages ten at a time, and sends
     * time as the long's decimal digits.
     */
    @GET("/include/ajax.php?service=shop&action=slist&limited=4&pageSize=10")
    Call<JsonObject> getLimitedGoods(@Query("time") long time);

    /**
     * The five store-map filters are separate strings, and Retrofit drops any that are null, so
     * unused filters can simply be passed as null.
     */
    @GET("/include/ajax.php?service=siteConfig&action=store_map&moduletype=shop")
    Call<JsonObject> getStoreMap(@Query("title") String title, @Query("addrid") String addrid, @Query("industry") String industry, @Query("opentime") String opentime, @Query("discount") String discount);

    @GET("/include/ajax.php?service=shop&action=notice")
    Call<JsonObject> getMessage(@Query("cityid") String cityId);

    @GET("/include/ajax.php?service=shop&action=slist&pageSize=2")
    Call<JsonObject> getRecommendGoods(@Query("store") int store);

    /**
     * Other goods are fetched by category typeid, ten per page.
     */
    @GET("/include/ajax.php?service=shop&action=slist&page=1&pageSize=10")
    Call<JsonObject> getOtherGoods(@Query("typeid") String typeid, @Query("page") int page);

    @GET("/include/ajax.php?service=shop&action=getQuan")
    @Headers("NeedToken:true")
    Call<JsonObject> claim(@Query("qid") String qid);

    /**
     * Because type=add is fixed in the path, this method only ever sends the add type for the
     * store id it is given.
     */
    @GET("/include/ajax.php?service=member&action=collect&module=shop&temp=store-detail&type=add")
    @Headers("NeedToken:true")
    Call<JsonObject> collections(@Query("id") int id);
}
