/*
 * Declares Retrofit GET endpoints for local-life listings across the job, house, info, article and
 * business modules. These cover job posts, resumes, one-line job notices, personal and seeker
 * lists, companies, industry news, rental and sale listings, hot and recommended housing projects,
 * info posts, articles and their types, hot keywords and nearby shops. Each returns an unexecuted
 * Call<JsonObject>. Most paths fix pageSize at five, with four for housing projects, six for info
 * posts and ten for featured articles.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Methods that take a cityId append it as cityid, and Retrofit omits it when the argument is null.
 * The job methods other than getJobSentences send no city at all. getJobSentences also sends an
 * int type, which is included on every call. getNearbyBusinesses adds lng and lat strings to the
 * store=2 path. No method here sends the NeedToken header.
 */
public interface LocalServicesApi {

    // 招聘职位列表
    @GET("/include/ajax.php?service=job&action=postList&pageSize=5")
    retrofit2.Call<JsonObject> getJobPostList();

    // 简历库
    @GET("/include/ajax.php?service=job&action=resumeList&pageSize=5")
    retrofit2.Call<JsonObject> getResumeList();

    // 一句话招聘/求职
    @GET("/include/ajax.php?service=job&action=sentence&pageSize=5")
    retrofit2.Call<JsonObject> getJobSentences(@Query("cityid") String cityId,
                                               @Query("type") int type);

    // 个人招聘
    @GET("/include/ajax.php?service=job&action=pgList&pageSize=5")
    retrofit2.Call<JsonObject> getJobPgList();

    // 求职人才库
    @GET("/include/ajax.php?service=job&action=qzList&pageSize=5")
    retrofit2.Call<JsonObject> getJobSeekerList();

    // 企业列表
    @GET("/include/ajax.php?service=job&action=companyList&pageSize=5")
    retrofit2.Call<JsonObject> getCompanyList();

    // 出租信息
    @GET("/include/ajax.php?service=house&action=zuList&pageSize=5")
    retrofit2.Call<JsonObject> getHouseRentList(@Query("cityid") String cityId);

    // 出售信息
    @GET("/include/ajax.php?service=house&action=saleList&pageSize=5")
    retrofit2.Call<JsonObject> getHouseSaleList(@Query("cityid") String cityId);

    // 热门楼盘
    @GET("/include/ajax.php?service=house&action=loupanList&filter=hot&pageSize=4")
    retrofit2.Call<JsonObject> getHotProjects(@Query("cityid") String cityId);

    // 推荐楼盘
    @GET("/include/ajax.php?service=house&action=loupanList&filter=rec&pageSize=4")
    retrofit2.Call<JsonObject> getRecommendedProjects(@Query("cityid") String cityId);

    // 行业资讯
    @GET("/include/ajax.php?service=job&action=news&pageSize=5")
    retrofit2.Call<JsonObject> getJobNews();

    // 信息列表
    @GET("/include/ajax.php?service=info&action=ilist&pageSize=6")
    retrofit2.Call<JsonObject> getInfoList(@Query("cityid") String cityId);

    // 文章列表
    @GET("/include/ajax.php?service=article&action=alist&pageSize=5&group_img=1")
    retrofit2.Call<JsonObject> getArticleList(@Query("cityid") String cityId);

    // 精华文章列表
    @GET("/include/ajax.php?service=article&action=alist&flag=h&pageSize=10")
    retrofit2.Call<JsonObject> getFeaturedArticles(@Query("cityid") String cityId);

    // 文章分类列表
    @GET("/include/ajax.php?service=article&action=type")
    retrofit2.Call<JsonObject> getArticleTypes(@Query("cityid") String cityId);

    // 热门搜索
    @GET("/include/ajax.php?service=siteConfig&module=index&action=hotkeywords")
    retrofit2.Call<JsonObject> getHotKeywords();

    // 推荐商家
    @GET("/include/ajax.php?service=business&action=blist&pageSize=5")
    retrofit2.Call<JsonObject> getBusinessList(@Query("cityid") String cityId);

    // 附近商铺
    @GET("/include/ajax.php?service=business&action=blist&store=2&pageSize=5")
    retrofit2.Call<JsonObject> getNearbyBusinesses(@Query("cityid") String cityId,
                                                   @Query("lng") String longitude,
                                                   @Query("lat") String latitude);
}
