package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The signed-in member's system notices: the paged list, deleting one, and clearing them all.
 */
public interface MessageApi {
    @GET("/include/ajax.php?service=member&action=message")
    @Headers("NeedToken:true")
    Call<JsonObject> getNoticeList(@Query("page") int page, @Query("pageSize") int pageSize);

    @GET("/include/ajax.php?service=member&action=delMessage")
    @Headers("NeedToken:true")
    Call<JsonObject> deleteNotice(@Query("id") String id);

    @GET("/include/ajax.php?service=member&action=delAllMessage")
    @Headers("NeedToken:true")
    Call<JsonObject> clearNotices();
}
