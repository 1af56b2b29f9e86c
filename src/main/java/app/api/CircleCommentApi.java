/*
 * Declares Retrofit endpoints for a circle dynamic's social actions: recording a view, commenting,
 * liking posts and comments, replying, paging comments and child comments, listing topics, filing
 * complaints and following a member. Every method returns an unexecuted
 * retrofit2.Call<JsonObject>, so nothing is sent until the caller runs execute() or enqueue(), and
 * the raw JSON is left for the caller to read. sendComment, likeDynamic, likeComment,
 * replyComment, reportComplaint and followMember carry a NeedToken:true header; browsing and the
 * three listings send none.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface CircleCommentApi {

    /**
     * 浏览动态
     */
    @GET("/include/ajax.php?service=circle&action=dynamicbrowse")
    retrofit2.Call<JsonObject> browseCircleDynamics(@Query("id") String id);

    /**
     * 评论动态
     */
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=member&action=sendComment&check=1&type=circle-dynamic")
    retrofit2.Call<JsonObject> sendComment(@Query("aid") String aid,
                                           @Query("content") String content);

    /**
     * 点赞动态
     */
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=circle&action=Fabulous")
    retrofit2.Call<JsonObject> likeDynamic(@Query("did") String did,
                                           @Query("fbuid") String fbuid,
                                           @Query("dzuid") String dzuid);

    /**
     * 点赞评论
     */
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=member&action=dingComment&id=10904")
    retrofit2.Call<JsonObject> likeComment(@Query("id") String id,
                                           @Query("type") String type);

    /**
     * 回复评论
     */
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=member&action=replyComment&check=1")
    retrofit2.Call<JsonObject> replyComment(@Query("id") String id,
                                            @Query("content") String content);

    /**
     * 获取评论列表
     */
    @GET("/include/ajax.php?service=member&action=getComment&type=circle-dynamic&son=1&pageSize=10")
    retrofit2.Call<JsonObject> getComments(@Query("aid") String aid,
                                           @Query("page") int page);

    /**
     * 获取子评论
     */
    @GET("/include/ajax.php?service=member&action=getChildComment&pageSize=10")
    retrofit2.Call<JsonObject> getChildComments(@Query("pid") String pid,
                                                @Query("page") int page);

    /**
     * 获取话题列表
     */
    @GET("/include/ajax.php?service=circle&action=tlist&pageSize=10&orderby=getviedo")
    retrofit2.Call<JsonObject> getCircleTopicList(@Query("dynamicid") String dynamicId,
                                                  @Query("page") int page);

    /**
     * 评论举报/投诉
     */
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=member&template=complain&dopost=detail")
    retrofit2.Call<JsonObject> reportComplaint(@Query("module") String module,
                                               @Query("aid") String aid,
                                               @Query("type") String type,
                                               @Query("desc") String desc,
                                               @Query("phone") String phone);

    /**
     * 关注用户
     */
    @Headers("NeedToken:true")
    @GET("/include/ajax.php?service=member&action=followMember")
    retrofit2.Call<JsonObject> followMember(@Query("id") String id);
}
