/*
 * Declares Retrofit GET endpoints for the third home-screen template, which pulls from many site
 * modules at once: four advertisement slots, a limited-time shop list, nearby businesses and
 * business types, dating members and matchmakers, featured articles, pinned forum posts, the
 * circle topic ranking, site statistics, house sales, info posts, live rooms, activities, job
 * posts and the server clock. Each listing fixes its own page and page size in the path, so the
 * screen receives one short batch per section rather than paging.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Only two methods take arguments. getLimitedShopList sends a long timestamp as time.
 * getNearbyBusinessesByType sends typeId, longitude and latitude as typeid, lng and lat on a path
 * fixing store=2 and ten items. None of these methods sends the NeedToken header. The ad titles
 * here begin with App, unlike the APP prefix in the other template interfaces.
 */
public interface HomeTemplateThreeApi {

    // APP首页模板三

    // 广告A
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=App首页_模板三_广告一")
    retrofit2.Call<JsonObject> getTemplate3AdOne();

    // 限时秒杀商品列表
    @GET("/include/ajax.php?service=shop&action=slist&&limited=4&page=1&pageSize=2")
    retrofit2.Call<JsonObject> getLimitedShopList(@Query("time") long timestamp);

    // 广告B
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=App首页_模板三_广告二")
    retrofit2.Call<JsonObject> getTemplate3AdTwo();

    // 按分类查询附近商家
    @GET("/include/ajax.php?service=business&action=blist&store=2&page=1&pageSize=10")
    retrofit2.Call<JsonObject> getNearbyBusinessesByType(@Query("typeid") String typeId,
                                                         @Query("lng") String longitude,
                                                         @Query("lat") String latitude);

    // 广告C
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=App首页_模板三_广告三")
    retrofit2.Call<JsonObject> getTemplate3AdThree();

    // 约会会员列表
    @GET("/include/ajax.php?service=dating&action=memberList&orderby=5&pageSize=4")
    retrofit2.Call<JsonObject> getMemberListByOrder();

    // 广告D
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=App首页_模板三_广告四")
    retrofit2.Call<JsonObject> getTemplate3AdFour();

    // 精华文章列表
    @GET("/include/ajax.php?service=article&action=alist&flag=h&pageSize=10")
    retrofit2.Call<JsonObject> getFeaturedArticleList();

    // 查询置顶的贴吧信息
    @GET("/include/ajax.php?service=tieba&action=tlist&istop=1&page=1&pageSize=5")
    retrofit2.Call<JsonObject> getTopPosts();

    // 圈子话题排行
    @GET("/include/ajax.php?service=circle&action=ranking&mold=0&page=1&pageSize=30&flag=h&type=topic")
    retrofit2.Call<JsonObject> getCircleTopicRanking();

    // 获取站点统计数据
    @GET("/include/ajax.php?service=siteConfig&action=getStatistics")
    retrofit2.Call<JsonObject> getSiteStatistics();

    // 二手房出售列表
    @GET("/include/ajax.php?service=house&action=saleList&page=1&pageSize=4")
    retrofit2.Call<JsonObject> getHouseSaleList();

    // 信息列表
    @GET("/include/ajax.php?service=info&action=ilist_v2&orderby=1&pageSize=3")
    retrofit2.Call<JsonObject> getInfoListV2();

    // 红娘列表
    @GET("/include/ajax.php?service=dating&action=hnList&pageSize=1")
    retrofit2.Call<JsonObject> getHnList();

    // 在线直播房间列表
    @GET("/include/ajax.php?service=live&action=alive&orderby=click&state=1")
    retrofit2.Call<JsonObject> getAliveLiveRooms();

    // 活动列表
    @GET("/include/ajax.php?service=huodong&action=hlist&page=1&pageSize=4&keywords=&typeid=0")
    retrofit2.Call<JsonObject> getHuodongListFiltered();

    // 招聘号列表
    @GET("/include/ajax.php?service=job&action=postList&pageSize=2")
    retrofit2.Call<JsonObject> getJobPostListShort();

    // 商家分类列表
    @GET("/include/ajax.php?service=business&action=type&pageSize=5")
    retrofit2.Call<JsonObject> getBusinessTypes();

    // 查询系统时间
    @GET("/include/ajax.php?service=system&action=getSysTime")
    retrofit2.Call<JsonObject> getSystemTime();

}
