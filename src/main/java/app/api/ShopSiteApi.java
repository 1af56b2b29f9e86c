/*
 * Declares Retrofit GET endpoints for the shop site page: the Android page layout configuration,
 * group-buy and bargain success lists, the flash-sale list, the server clock, article categories
 * and hot keywords.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.http.GET;

/**
 * No method takes arguments, so every parameter, such as platform=android and huodong=2, is fixed
 * in the path, and each call returns the raw JSON unparsed.
 */
public interface ShopSiteApi {


    // 获取站点页面配置
    @GET("/include/ajax.php?service=siteConfig&action=sitePageDiy&platform=android")
    retrofit2.Call<JsonObject> getSitePageDiy();

    // 拼团成功
    @GET("/include/ajax.php?service=shop&action=pinSuccessList")
    retrofit2.Call<JsonObject> getPinSuccessList();

    // 砍价成功
    @GET("/include/ajax.php?service=shop&action=kanSuccessList")
    retrofit2.Call<JsonObject> getKanSuccessList();

    // 获取秒杀立抢列表
    @GET("/include/ajax.php?service=shop&action=buyList&huodong=2")
    retrofit2.Call<JsonObject> getBuyList();

    // 系统时间
    @GET("/include/ajax.php?service=system&action=getSysTime")
    retrofit2.Call<JsonObject> getSystemTime();


    // 文章分类列表
    @GET("/include/ajax.php?service=article&action=type&son=1")
    retrofit2.Call<JsonObject> getArticleTypes();

    // 热门搜索
    @GET("/include/ajax.php?service=siteConfig&action=hotkeywords&module=index")
    retrofit2.Call<JsonObject> getHotKeywords();



}
