/*
 * Retrofit interface for instant messaging on the siteConfig service: friend lists, one-to-one and
 * chat-room history, sending messages, joining rooms, finding members and fetching IM tokens.
 * Every method carries the NeedToken:true header and returns an unexecuted Call yielding a raw
 * JsonObject. Rooms are addressed by the mark parameter together with from and userid, and history
 * is paged with page and time, at 20 entries per page for private chat and 10 for rooms.
 */
package app.api;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ImApi {
    /**
     * The fixed type=temp is the only thing separating this request from getFriendInfoList.
     */
    @GET("/include/ajax.php?service=siteConfig&action=getImFriendList&type=temp")
    @Headers({"NeedToken:true"})
    Call<JsonObject> getFriendList(@Query("userid") String userid);

    /**
     * The user's friends; each entry holds a userinfo object.
     */
    @GET("/include/ajax.php?service=siteConfig&action=getImFriendList")
    @Headers({"NeedToken:true"})
    Call<JsonObject> getFriendInfoList(@Query("userid") String userid);

    @GET("/include/ajax.php?service=siteConfig&action=getImChatLog&pageSize=20")
    @Headers({"NeedToken:true"})
    Call<JsonObject> getChatLog(
            @Query("userid") String userid,
            @Query("from") String from,
            @Query("to") String to,
            @Query("time") String time,
            @Query("page") int page);

    @GET("/include/ajax.php?service=siteConfig&action=getImToken")
    @Headers({"NeedToken:true"})
    Call<JsonObject> getImTokenForUser(@Query("from") String from, @Query("userid") String userid);

    @GET("/include/ajax.php?service=siteConfig&action=applyFriend&note=test")
    @Headers({"NeedToken:true"})
    Call<JsonObject> applyFriend(
            @Query("userid") String userid,
            @Query("tid") String tid
    );

    @GET("/include/ajax.php?service=siteConfig&action=searchMember")
    @Headers({"NeedToken:true"})
    Call<JsonObject> searchMember(@Query("keywords") String keywords);

    @GET("/include/ajax.php?service=siteConfig&action=getImChatRoomLog&pageSize=10")
    @Headers({"NeedToken:true"})
    Call<JsonObject> getChatRoomLog(
            @Query("from") String from,
            @Query("userid") String userid,
            @Query("mark") String mark,
            @Query("time") String time,
            @Query("page") int page);

    /**
     * Each map entry becomes a URL query pair even though this is a POST, so the message travels
     * in the URL rather than a request body; Retrofit rejects a null key or value in the map.
     */
    @Headers({"NeedToken:true"})
    @POST("/include/ajax.php?service=siteConfig&action=sendImChat")
    Call<JsonObject> sendChat(@QueryMap Map<String, String> map);

    @GET("/include/ajax.php?service=siteConfig&action=joinChatRoom")
    @Headers({"NeedToken:true"})
    Call<JsonObject> joinChatRoom(
            @Query("from") String from,
            @Query("userid") String userid,
            @Query("mark") String mark);

    /**
     * Same action as getImTokenForUser but without the from parameter.
     */
    @GET("/include/ajax.php?service=siteConfig&action=getImToken")
    @Headers({"NeedToken:true"})
    Call<JsonObject> getImToken(@Query("userid") String userid);

    @GET("/include/ajax.php?service=siteConfig&action=sendImChatRoom")
    @Headers({"NeedToken:true"})
    Call<JsonObject> sendChatRoomMessage(
            @Query("from") String from,
            @Query("userid") String userid,
            @Query("mark") String mark,
            @Query("contentType") String contentType,
            @Query("content") String content
    );
}
