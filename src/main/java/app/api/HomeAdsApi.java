/*
 * Declares Retrofit GET endpoints feeding the second home-screen template: the server clock,
 * dating members, a job post list, an activity list, and a set of advertisement and button slots.
 * The ad and button slots all call the same adv action with model=siteConfig and differ only in
 * the fixed title parameter. Adding a slot therefore means one more method with a new title.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Most methods take a cityId that Retrofit appends as cityid; a null cityId is dropped from the
 * URL rather than sent empty. getSystemTime and getJobPostListForHome take no arguments, and the
 * job list alone carries NeedToken:true. Page and size are fixed in each path; for example, the
 * activity list always asks for page 1 with four items.
 */
public interface HomeAdsApi {

    // 获取系统时间
    @GET("/include/ajax.php?service=system&action=getSysTime")
    retrofit2.Call<JsonObject> getSystemTime();

    // APP首页模板二广告部分

    // 约会会员列表
    @GET("/include/ajax.php?service=dating&action=memberList&pageSize=3")
    retrofit2.Call<JsonObject> getDatingMemberList(@Query("cityid") String cityId);

    // 模板二广告九
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=APP_首页_模板二_广告九")
    retrofit2.Call<JsonObject> getHomeAdSlotB(@Query("cityid") String cityId);

    // 栏目下方四个按钮
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=APP_首页_模板二_栏目下方四个按钮")
    retrofit2.Call<JsonObject> getHomeButtonConfig(@Query("cityid") String cityId);

    // 招聘号
    @GET("/include/ajax.php?service=job&action=postList&pageSize=10")
    @Headers("NeedToken:true")
    retrofit2.Call<JsonObject> getJobPostListForHome();

    // 模板二广告四
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=APP_首页_模板二_广告四")
    retrofit2.Call<JsonObject> getHomeAdI(@Query("cityid") String cityId);

    // 模板二广告六
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=APP_首页_模板二_广告六")
    retrofit2.Call<JsonObject> getHomeAdE(@Query("cityid") String cityId);

    // 模板二广告七
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=APP_首页_模板二_广告七")
    retrofit2.Call<JsonObject> getHomeAdF(@Query("cityid") String cityId);

    // 活动列表
    @GET("/include/ajax.php?service=huodong&action=hlist&page=1&pageSize=4")
    retrofit2.Call<JsonObject> getHuodongList(@Query("cityid") String cityId);

    // 模板二广告八
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=APP_首页_模板二_广告八")
    retrofit2.Call<JsonObject> getHomeAdH(@Query("cityid") String cityId);

    // 模板二广告二
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=siteConfig&title=APP_首页_模板二_广告二")
    retrofit2.Call<JsonObject> getHomeAdK(@Query("cityid") String cityId);

}
