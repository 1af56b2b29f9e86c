/*
 * Declares Retrofit endpoints for a forum module: categories and post formats, a carousel banner,
 * paged post lists, post detail, views, comments, likes, rewards, favourites, following and
 * publishing. Most methods return untyped Gson JsonObjects, while the two category-list calls and
 * getVideoLink are decoded into response classes. sendPost and the comment, ding, follow and
 * collect calls carry the NeedToken header.
 */
package app.api;

import cn.calsaza.nativeui.server.resp.PostCategoryListResp;
import cn.calsaza.nativeui.server.resp.PostVideoLinkResp;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PostApi {

    @GET("/include/ajax.php?service=tieba&action=getFormat")
    Call<JsonObject> getFormat();

    /**
     * getPostTypeList, getAllPostTypeList and getType share one path. The first adds a type
     * argument, and getType returns raw JSON instead of PostCategoryListResp.
     */
    @GET("/include/ajax.php?service=tieba&action=type")
    Call<PostCategoryListResp> getPostTypeList(@Query("type") String type);

    @GET("/include/ajax.php?service=tieba&action=type")
    Call<PostCategoryListResp> getAllPostTypeList();

    @GET("/include/ajax.php?service=tieba&action=type")
    Call<JsonObject> getType();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=tieba&title=APP_贴吧_幻灯")
    Call<JsonObject> getCarouselBanner();

    /**
     * The list methods fix pageSize=10 and take a page number; the variants differ only in fixed
     * istop, ispic or orderby values.
     */
    @GET("/include/ajax.php?service=tieba&action=tlist&istop=1&pageSize=10")
    Call<JsonObject> getTopPostList(@Query("page") int page);

    /**
     * Retrofit omits a null typeId or orderBy from the query string rather than sending it empty.
     */
    @GET("/include/ajax.php?service=tieba&action=tlist&pageSize=10")
    Call<JsonObject> getPostList(@Query("page") int page, @Query("typeid") String typeId, @Query("orderby")String orderBy);

    @GET("/include/ajax.php?service=tieba&action=tlist&ispic=1&pageSize=10")
    Call<JsonObject> getPicturePostList(@Query("page") int page);

    @GET("/include/ajax.php?service=tieba&action=tlist&ispic=2&pageSize=10")
    Call<JsonObject> getVideoPostList(@Query("page") int page);

    @GET("/include/ajax.php?service=tieba&action=tlist&orderby=pubdate&pageSize=10")
    Call<JsonObject> getRecentPostList(@Query("page") int page);

    @GET("/include/ajax.php?service=member&action=qiandaoUrl")
    Call<JsonObject> getSignUrl();

    @GET("/include/ajax.php?service=member&action=upList&type=0&page=1&pageSize=10&temp=detail&module=tieba")
    Call<JsonObject> getPraiseList(@Query("tid") String tid);

    @GET("/include/ajax.php?service=member&action=getZan&module=tieba&temp=detail")
    Call<JsonObject> updateUpAndFavorite(@Query("id") String id);

    @GET("/include/ajax.php?service=tieba&action=rewardList")
    Call<JsonObject> getRewardList(@Query("aid") String aid);

    /**
     * The url argument is percent-encoded as a query value, so a full link can be passed as it is.
     */
    @GET("/include/videoUrl.php")
    Call<PostVideoLinkResp> getVideoLink(@Query("url") String url);

    @GET("/include/ajax.php?service=tieba&action=typeDetail")
    Call<JsonObject> typeDetail(@Query("id") String id);

    @GET("/include/ajax.php?action=config&service=tieba")
    Call<JsonObject> config();

    /**
     * This is the only call with a body: the Gson converter serializes the JsonObject as the POST
     * body, while service, action and app stay in the query.
     */
    @POST("/include/ajax.php?service=tieba&action=sendPublish&app=1")
    @Headers("NeedToken:true")
    Call<JsonObject> sendPost(@Body JsonObject object);

    @GET("/include/ajax.php?service=tieba&action=detail")
    Call<JsonObject> getPostDetail(@Query("id") String id);

    /**
     * This overload adds typeid to the same getFormat action that the no-argument version sends
     * without it.
     */
    @GET("/include/ajax.php?service=tieba&action=getFormat")
    Call<JsonObject> getFormat(@Query("typeid") String typeId);

    @GET("/include/ajax.php?service=tieba&action=browse")
    Call<JsonObject> browse(@Query("id") String id);

    /**
     * Comments are paged ten at a time with son=1 fixed, and the uploader id goes out as uid next
     * to the post id aid.
     */
    @GET("/include/ajax.php?service=member&action=getComment&type=tieba-detail&son=1&pageSize=10")
    Call<JsonObject> getComments(@Query("aid") String aid, @Query("page") int page,
                                 @Query("orderby") String orderBy, @Query("uid") String uploaderId);

    @GET("/include/ajax.php?service=member&action=sendComment&check=1&type=tieba-detail")
    @Headers("NeedToken:true")
    Call<JsonObject> sendComment(@Query("aid") String aid, @Query("content") String content);

    /**
     * sendComment targets a post by aid, while replyComment targets an existing comment by id;
     * both fix check=1.
     */
    @GET("/include/ajax.php?service=member&action=replyComment&check=1")
    @Headers("NeedToken:true")
    Call<JsonObject> replyComment(@Query("id") String id, @Query("content") String content);

    @GET("/include/ajax.php?service=member&action=dingComment")
    @Headers("NeedToken:true")
    Call<JsonObject> dingComment(@Query("id") String id, @Query("type") String type);

    @GET("/include/ajax.php?service=member&action=followMember")
    @Headers("NeedToken:true")
    Call<JsonObject> followMember(@Query("id") String id);

    @GET("/include/ajax.php?service=member&action=collect&module=tieba&temp=detail")
    @Headers("NeedToken:true")
    Call<JsonObject> collect(@Query("type") String type, @Query("id") String id);
}
