/*
 * Declares Retrofit GET endpoints for payments: rewards, starting a payment from a caller-built
 * URL, checking order status, listing pay types, setting a pay password and reading a trade
 * result.
 */
package app.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PaymentApi {
    @GET("/include/ajax.php?action=reward")
    Call<JsonObject> rewardAction(@Query("service") String type, @Query("aid") String articleId, @Query("amount") String money);

    @GET()
    @Headers("NeedToken:true")
    Call<JsonObject> requestPayment(@Url String url);

    /**
     * Neither this call nor rewardAction sends NeedToken, and in both the service value is
     * supplied by the caller rather than fixed.
     */
    @GET("/include/ajax.php?action=checkOrder")
    Call<JsonObject> checkPaymentStatus(@Query("service") String service, @Query("ordernum") String ordernum);

    @GET("/include/ajax.php?service=siteConfig&action=payment&app=1")
    @Headers("NeedToken:true")
    Call<JsonObject> getPayTypes(@Query("type") String type);

    // 设置支付密码
    @GET("/include/ajax.php?service=member&action=updateAccount&do=paypwdAdd")
    @Headers("NeedToken:true")
    Call<JsonObject> setPayPwd(@Query("pay1") String pay1, @Query("pay2") String pay2);

    @GET("/include/ajax.php?service=member&action=tradePayResult&type=1")
    @Headers("NeedToken:true")
    Call<JsonObject> getPayResult(@Query("order")String order,@Query("type") String type);
}
