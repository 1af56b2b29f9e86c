/*
 * Retrofit interface for the travel home screen: two ad slots chosen by fixed title, the module
 * config, strategies, paged videos, and hotel and ticket lists whose page, ordering and size are
 * fixed in the path. Each call returns raw JSON.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TravelApi {
    @GET("/include/ajax.php?service=siteConfig&action=adv&model=travel&title=APP_旅游_首页_广告一")
    Call<JsonObject> getTravelAdsOne();

    @GET("/include/ajax.php?service=travel&action=hotelList&page=1&orderby=1&pageSize=4")
    Call<JsonObject> getHotelList();

    @GET("/include/ajax.php?service=siteConfig&action=adv&model=travel&title=APP_旅游_首页_广告二")
    Call<JsonObject> getTravelAdsTwo();

    @GET("/include/ajax.php?service=travel&action=config")
    Call<JsonObject> getTravelConfig();

    @GET("/include/ajax.php?service=travel&action=strategyList")
    Call<JsonObject> getStrategyList();

    @GET("/include/ajax.php?service=travel&action=videoList&pageSize=10")
    Call<JsonObject> getVideoList(@Query("page") int page);

    /**
     * Only the rec flag varies; the request always asks for page 1 with six entries.
     */
    @GET("/include/ajax.php?service=travel&action=ticketList&page=1&orderby=1&pageSize=6")
    Call<JsonObject> getTicketList(@Query("rec") int rec);
}
