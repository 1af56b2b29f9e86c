/*
 * Retrofit interface for city lookup on the siteConfig service: the site's city list for a module,
 * cities near a coordinate, the city for the caller's IP, a city by id and the first city. Every
 * call returns the raw JSON reply.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CityApi {
    @GET("/include/ajax.php?service=siteConfig&action=siteCity")
    Call<JsonObject> getSiteCity(@Query("module") String module);


    @GET("/include/ajax.php?service=siteConfig&action=nearbyCity")
    Call<JsonObject> getNearbyCity(@Query("lat") String lat,
                                   @Query("lng") String lng,
                                   @Query("cityid") String cityid);

    @GET("/include/ajax.php?service=siteConfig&action=cityInfoByIp")
    Call<JsonObject> getCityByIp();

    @GET("/include/ajax.php?service=siteConfig&action=siteCityById")
    Call<JsonObject> getCityById(@Query("id") String cityid);

    @GET("/include/ajax.php?service=siteConfig&action=siteCityFirst")
    Call<JsonObject> getFirstCity();
}
