/*
 * Declares Retrofit GET endpoints for the fourth home-screen template: two advertisement slots,
 * recommended group buys, nearby takeaway shops, the site module list and hot search keywords.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Only two methods take input. getTuanList appends a page to a path fixing rec=1, orderby=1 and
 * pageSize=10. getWaimaiShopList appends lat and lng strings for a single six-shop page. Its
 * coordinate parameters come latitude first, the reverse of the fifth template's group-buy call.
 */
public interface HomeTemplateFourApi {

    // APP首页模板四

    // 广告A
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=APP首页_模板四_广告一")
    retrofit2.Call<JsonObject> getTemplate4AdOne();

    // 查询推荐团购列表
    @GET("/include/ajax.php?service=tuan&action=tlist&iscity=1&rec=1&orderby=1&pageSize=10")
    retrofit2.Call<JsonObject> getTuanList(@Query("page") int page);

    // 查询周边的外卖商家
    @GET("/include/ajax.php?service=waimai&action=shopList&orderby=1&page=1&pageSize=6")
    retrofit2.Call<JsonObject> getWaimaiShopList(@Query("lat") String latitude,
                                                 @Query("lng") String longitude);

    // 广告B
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=APP首页_模板四_广告二")
    retrofit2.Call<JsonObject> getTemplate4AdTwo();

    // 模块分类列表
    @GET("/include/ajax.php?service=siteConfig&action=siteModule&type=1")
    retrofit2.Call<JsonObject> getSiteModules();

    // 热门搜索
    @GET("/include/ajax.php?service=siteConfig&action=hotkeywords&module=index")
    retrofit2.Call<JsonObject> getHotKeywords();

}
