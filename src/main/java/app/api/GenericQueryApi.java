/*
 * Declares catch-all GET and POST calls to the shared ajax.php endpoint, with every parameter
 * supplied by the caller as a map.
 */
package app.api;

import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Both methods place the map in the URL query, so the POST sends no form fields. Only the GET
 * carries NeedToken:true.
 */
public interface GenericQueryApi {

    /**
     * 通用GET请求接口
     */
    @Headers("NeedToken:true")
    @GET("/include/ajax.php")
    retrofit2.Call<JsonObject> getGenericRequest(@QueryMap Map<String, String> queryParams);

    /**
     * 通用POST请求接口
     */
    @POST("/include/ajax.php")
    retrofit2.Call<JsonObject> postGenericRequest(@QueryMap Map<String, String> queryParams);
}
