/*
 * Declares four Retrofit GET calls to Google's Places and Geocoding JSON endpoints. Each returns
 * the raw response as a Gson JsonObject, so callers read the fields themselves, and each takes the
 * key as a query parameter.
 */
package cn.calsaza.uikit.googlemap.server;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Google Places and Geocoding web requests that GoogleMapClientFactory wraps. The urls are
 * absolute, so they do not go to the site's base url.
 */
public interface GoogleMapService {

    @GET("https://maps.googleapis.com/maps/api/place/nearbysearch/json")
    Call<JsonObject> getGoogleNearbyLocationList(@Query("location") String location, @Query("radius") String radius,
                                                 @Query("type") String type, @Query("key") String apiKey);

    @GET("https://maps.googleapis.com/maps/api/place/textsearch/json")
    Call<JsonObject> getGooglePoiLocationList(@Query("query") String query, @Query("key") String apiKey);

    /**
     * This uses the same endpoint as the POI call above, but it narrows the text search to a
     * location and a radius.
     */
    @GET("https://maps.googleapis.com/maps/api/place/textsearch/json")
    Call<JsonObject> getGoogleSearchLocationList(@Query("query") String keyword, @Query("location") String location,
                                                 @Query("radius") String radius, @Query("key") String apiKey);

    /**
     * latlng is one string in the "lat,lng" form that the Geocoding API expects.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    Call<JsonObject> getReverseGeoCodeInfo(@Query("latlng") String latlng, @Query("key") String apiKey);
}
