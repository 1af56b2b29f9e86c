/*
 * Declares the Retrofit calls for the news screens, all GET requests to /include/ajax.php, where
 * the service and action query keys pick the server handler and the other keys narrow the result.
 * Fixed keys are written into each @GET path, and Retrofit appends every @Query argument after
 * them in parameter order, so fetchPageNewsSpecific("5", 2) requests
 * ?service=article&action=zhuanti&pageSize=10&cityid=5&page=2. Because the path starts with a
 * slash, Retrofit resolves it from the root of the base URL's host and drops any path the base URL
 * has. A null String argument is left out of the query, while int arguments are always sent.
 * Bodies come back as raw Gson JsonObject or JsonArray trees, and each method marked with @Headers
 * adds NeedToken:true to its request.
 */
package cn.calsaza.uikit.ui.news.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the news ("article") module behind NewsClient. Parameter names follow
 * NewsClient's call order; the query keys are what the site reads.
 */
public interface NewsApi {

    // 分类资讯列表（带登录态）
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=article&action=alist&pageSize=10")
    Call<JsonObject> fetchPageNewsInfoWithSession(@Query("typeid") String typeId, @Query("cityid") String cityId, @Query("page") int page);

    // 专题列表
    @GET("/include/ajax.php?service=article&action=zhuanti&pageSize=10")
    Call<JsonObject> fetchPageNewsSpecific(@Query("cityid") String cityId, @Query("page") int page);

    // 首页广告
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=article&title=APP_article_home")
    Call<JsonArray> fetchHomeImageAds(@Query("cityid") String cityId);

    // 头条广告
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=article&title=APP_article_top")
    Call<JsonArray> fetchSubImageAds(@Query("cityid") String cityId);

    // 视频列表
    @GET("/include/ajax.php?service=article&action=alist&mold=2&pageSize=10")
    Call<JsonObject> fetchNewsInfoByCid(@Query("cityid") String cityId, @Query("page") int page);

    // 图集列表
    @GET("/include/ajax.php?service=article&action=alist&mold=1&pageSize=10")
    Call<JsonObject> fetchNewsInfoById(@Query("page") int page, @Query("cityid") String cityId);

    // 浏览记录
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=article&action=addHistory")
    Call<JsonObject> recordView(@Query("aid") String infoId, @Query("uid") String memberId);

    // 收藏 / 取消收藏
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=member&action=collect&module=article&temp=detail")
    Call<JsonObject> setNewsFavorite(@Query("id") String infoId, @Query("type") String type);

    // 点赞
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=article&action=dingArticle")
    Call<JsonObject> submitVote(@Query("uid") String userId, @Query("id") String infoId);

    // 短视频点赞
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=article&action=dingArticle")
    Call<JsonObject> submitAction(@Query("id") String id, @Query("url") String url);

    // 分享计数
    @GET("/include/ajax.php?service=article&action=share")
    Call<JsonObject> recordShare(@Query("id") String infoId);

    // 关注自媒体
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=article&action=follow")
    Call<JsonObject> fetchRawContent(@Query("module") String module, @Query("id") String id);

    // 资讯详情页面数据
    @GET("/include/ajax.php?service=article&action=alist&pageSize=10")
    Call<JsonObject> fetchNewsDetailInfo(@Query("cityid") String cityId, @Query("page") int page);

    // 自媒体列表
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=article&action=selfmedia&pageSize=10")
    Call<JsonObject> fetchPageNewsMedia(@Query("uid") String userId, @Query("typeid") String typeId, @Query("cityid") String cityId, @Query("page") int page);

    // 短视频列表
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=article&action=alist&mold=3&pageSize=10")
    Call<JsonObject> fetchPageNewsDetail(@Query("aid") String newsId, @Query("uid") String userId, @Query("cityid") String cityId, @Query("page") int page);

    // 头条列表
    @GET("/include/ajax.php?service=article&action=alist&flag=h&pageSize=10")
    Call<JsonObject> fetchNewsList(@Query("cityid") String cityId);

    // 自媒体分类
    @GET("/include/ajax.php?service=article&action=selfmedia_type")
    Call<JsonObject> fetchMediaCategories(@Query("cityid") String cityId);

    // 资讯详情
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=article&action=detail")
    Call<JsonObject> fetchNewsDetail(@Query("param") String id);

    // 模块配置
    @GET("/include/ajax.php?service=article&action=config")
    Call<JsonObject> fetchModuleInfo();

    // 资讯分类
    @GET("/include/ajax.php?service=article&action=type")
    Call<JsonObject> fetchNewsCategories(@Query("cityid") String cityId);

    // 点赞用户
    @GET("/include/ajax.php?service=article&action=dingList")
    Call<JsonObject> fetchPraiseUsers(@Query("id") String newsId);

    // 信息流广告
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=article&title=APP_article_list")
    Call<JsonObject> fetchNewsItem(@Query("id") String newsId);

    /**
     * Unlike the methods above, this one puts no keys in its path: the caller supplies service and
     * action, so this single declaration can reach any handler that takes an id. Retrofit writes
     * the keys in parameter order, giving ?service=S&action=A&id=X, and a null specialId drops the
     * id key entirely.
     */
    @GET("/include/ajax.php")
    Call<JsonObject> fetchSpecialDetail(@Query("service") String service, @Query("action") String action, @Query("id") String specialId);

    /**
     * Also leaves service and action to the caller, and takes the page size as an argument instead
     * of fixing it in the path. The special's id is sent under the key zhuanti, not id, so
     * pageSize 10, specialId "7" and page 1 end the query with pageSize=10&zhuanti=7&page=1.
     * pageSize and page are int, so both are always present, even when 0.
     */
    @GET("/include/ajax.php")
    Call<JsonObject> fetchSpecialGroupNews(@Query("service") String service, @Query("action") String action,
                                           @Query("pageSize") int pageSize, @Query("zhuanti") String specialId, @Query("page") int page);

    /**
     * Takes action before service, the reverse of the two methods above. Both are String, so
     * swapping the arguments still compiles and sends each value under the other key. id is a
     * primitive int, so it is always sent and cannot be left out the way a null String would be.
     */
    @GET("/include/ajax.php")
    Call<JsonObject> fetchSubjectInfo(@Query("action") String action, @Query("service") String service, @Query("id") int id);

    // 推荐自媒体
    @GET("/include/ajax.php?service=article&action=selfmedia&pageSize=10")
    Call<JsonObject> fetchNewsMedia(@Query("uid") String userId, @Query("cityid") String cityId);

    // 头条以外的资讯（排除置顶的 id）
    @GET("/include/ajax.php?service=article&action=alist&pageSize=10")
    Call<JsonObject> fetchPageNewsInfoByAid(@Query("cityid") String cityId, @Query("page") int page, @Query("notid") String excludeIds);

    // 首页专题
    @GET("/include/ajax.php?service=article&action=zhuanti&pageSize=3")
    Call<JsonObject> fetchPageNewsSpecificList(@Query("cityid") String cityId);

    // 短视频列表（小视频页签）
    @GET("/include/ajax.php?service=article&action=alist&mold=3&pageSize=10")
    Call<JsonObject> fetchPageNewsInfoByPage(@Query("page") int page, @Query("cityid") String cityId);
}
