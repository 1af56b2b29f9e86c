/*
 * Retrofit interface for the circle, nearby-business and member-follow endpoints of one ajax.php
 * gateway; each method returns an unexecuted Call whose JSON reply is parsed into a raw
 * JsonObject. Fixed query pairs written in the path are combined with the @Query arguments, and
 * since every path starts with a slash it resolves from the host root of the base URL. Only
 * likeTopic and followMember carry the NeedToken:true header.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface CircleApi {
    @GET("/include/ajax.php?service=circle&action=ryTopic")
    Call<JsonObject> getTopics();

    @GET("/include/ajax.php?service=business&action=blist&store=2&pageSize=5")
    Call<JsonObject> getBusinessList(
            @Query("lng") String lng,
            @Query("lat") String lat);

    @GET("/include/ajax.php?service=circle&action=nearbypeople&ac_field=0&pageSize=10")
    Call<JsonObject> getNearbyPeople(
            @Query("page") int page,
            @Query("sex") String sex,
            @Query("lng") String lng,
            @Query("lat") String lat);

    @GET("/include/ajax.php?service=circle&action=Fabulous")
    @Headers({"NeedToken:true"})
    Call<JsonObject> likeTopic(
            @Query("did") String did,
            @Query("fbuid") String fbuid,
            @Query("dzuid") String dzuid);

    @GET("/include/ajax.php?service=circle&action=config")
    Call<JsonObject> getCircleConfig();

    @GET("/include/ajax.php?service=circle&action=topicquery&pageSize=10")
    Call<JsonObject> getTopicQuery(@Query("page") int page, @Query("type") String typeid);

    @GET("/include/ajax.php?service=circle&action=tjTopic")
    Call<JsonObject> getRecommendedTopics();

    /**
     * Unlike getTopicQuery, the page size here comes from the caller; a null String argument such
     * as lng or lat is left out of the query by Retrofit.
     */
    @GET("/include/ajax.php?service=circle&action=tlist")
    Call<JsonObject> getTopicList(@Query("page") int page,
                                  @Query("pageSize") int pageSize,
                                  @Query("orderby") String orderby,
                                  @Query("type") String type,
                                  @Query("lng") String lng,
                                  @Query("lat") String lat,
                                  @Query("module") String module
    );

    @GET("/include/ajax.php?service=member&action=followMember")
    @Headers({"NeedToken:true"})
    Call<JsonObject> followMember(@Query("id") String id);
}
