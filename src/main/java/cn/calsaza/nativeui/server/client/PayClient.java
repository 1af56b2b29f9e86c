/*
 * Sends payment requests through a Retrofit PaymentApi service and reports each result
 * asynchronously through a ResultCallback. The requests check order status, create pay orders,
 * list payment methods, start payments, pay from balance, query orders and fetch pay parameters.
 * Every response runs the same checks in order: transport failure, non-2xx HTTP status, missing
 * body, a "state" other than 100 (then "info" holds the error text), and a JSON-null "info". Only
 * after all of these pass does onSuccess fire. Results come back as Gson-parsed models or as the
 * JSON text of "info". startPay and payByBalance assemble a full ajax.php URL against the base URL
 * from AppUrls.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.AppUrls;
import app.api.PaymentApi;
import NetworkCallbacks.ResultCallback;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.CheckPayOrderInfoResp;
import cn.calsaza.nativeui.server.resp.PayOrderInfoResp;
import cn.calsaza.nativeui.server.resp.PayTypeResp;
import error.ApiError;
import error.ApiException;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayClient extends RetrofitClient {

    public final String simpleClassName = PayClient.class.getSimpleName();

    /**
     * Built once in the constructor; every request method enqueues its call on this service, so
     * one PayClient can serve many requests.
     */
    private final PaymentApi payService;

    public PayClient(@Nonnull Context context) {
        super();

        // createRetrofit comes from RetrofitClient and turns the PaymentApi interface into a
        // working client bound to the given context.
        payService = createRetrofit(context).create(PaymentApi.class);
    }

    /**
     * Asks the server for the status of an order of the given service (module), and hands back the
     * parsed "info" object.
     */
    public void checkPayOrder(String service, String orderNum, @NonNull ResultCallback<CheckPayOrderInfoResp, ApiError> callback) {
        // Asynchronous: the method returns at once and the callback runs later from Retrofit's
        // callback handling.
        payService.checkPaymentStatus(service, orderNum)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // Covers network errors and body conversion errors; the throwable is
                        // wrapped so callers only ever see ApiError.
                        callback.onFail(new ApiException(t));
                    }

                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (!response.isSuccessful()) {
                            // A non-2xx status is reported with the HTTP code and reason phrase,
                            // before the body is looked at.
                            callback.onFail(new ApiException(response.code(), response.message()));
                            return;
                        }

                        JsonObject body = response.body();
                        if (body == null) {
                            // -1 marks errors detected on the client side, kept apart from HTTP
                            // codes and server state values.
                            callback.onFail(new ApiException(-1, "body is null"));
                            return;
                        }


                        // State 100 is the only success value. For any other value "info" is read
                        // as the message, so {"state":101,"info":"x"} fails with code 101 and
                        // message "x".
                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                            return;
                        }

                        JsonElement infoJE = body.get("info");
                        // A present but JSON-null "info" counts as a failure even when state is
                        // 100.
                        if (infoJE.isJsonNull()) {
                            callback.onFail(new ApiException(-1, "info is null"));
                            return;
                        }

                        Gson gson = new Gson();
                        // Gson maps the fields of the "info" object onto CheckPayOrderInfoResp.
                        CheckPayOrderInfoResp data = gson.fromJson(infoJE, CheckPayOrderInfoResp.class);
                        callback.onSuccess(data);
                    }
                });
    }


    /**
     * Creates an order through rewardAction with the service id, account type and amount passed as
     * given. It applies the same response checks as checkPayOrder and hands back "info" parsed as
     * PayOrderInfoResp.
     */
    public void createPayOrder(String serviceId, String accountType, String money, @NonNull ResultCallback<PayOrderInfoResp, ApiError> callback) {
        payService.rewardAction(serviceId, accountType, money)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        callback.onFail(new ApiException(t));
                    }

                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (!response.isSuccessful()) {
                            callback.onFail(new ApiException(response.code(), response.message()));
                            return;
                        }

                        JsonObject body = response.body();
                        if (body == null) {
                            callback.onFail(new ApiException(-1, "body is null"));
                            return;
                        }


                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                            return;
                        }

                        JsonElement infoJE = body.get("info");
                        if (infoJE.isJsonNull()) {
                            callback.onFail(new ApiException(-1, "info is null"));
                            return;
                        }

                        Gson gson = new Gson();
                        PayOrderInfoResp data = gson.fromJson(infoJE, PayOrderInfoResp.class);
                        callback.onSuccess(data);
                    }
                });
    }


    /**
     * Lists the payment methods for an order. balance is the amount to compare against each
     * stored-value method's getBalanceValue(), and methods that fall short are moved to the end of
     * the list.
     */
    public void getPayTypes(String order, final float balance, @NonNull ResultCallback<List<PayTypeResp>, ApiError> callback) {
        payService.getPayTypes(order)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        callback.onFail(new ApiException(t));
                    }

                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (!response.isSuccessful()) {
                            callback.onFail(new ApiException(response.code(), response.message()));
                            return;
                        }

                        JsonObject body = response.body();
                        if (body == null) {
                            callback.onFail(new ApiException(-1, "body is null"));
                            return;
                        }

                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                            return;
                        }

                        JsonElement infoJE = body.get("info");
                        if (infoJE.isJsonNull()) {
                            callback.onFail(new ApiException(-1, "info is null"));
                            return;
                        }

                        // Here "info" must be a JSON array, because Gson's getAsJsonArray throws
                        // for any other element type.
                        JsonArray infoJA = infoJE.getAsJsonArray();

                        List<PayTypeResp> typeList = new ArrayList<>();
                        // 余额不足的 balance 和 huoniao_bonus 支付方式放到最后
                        PayTypeResp balanceResp = null;
                        // Only one slot is kept per code, so if the array holds two short
                        // "balance" entries, the later one replaces the earlier one and only it is
                        // added.
                        PayTypeResp huoniaoBonusResp = null;
                        for (JsonElement jsonElement : infoJA) {
                            Gson gson = new Gson();
                            PayTypeResp item = gson.fromJson(jsonElement, PayTypeResp.class);
                            // Gson returns null for a JSON-null element; such entries are dropped.
                            if (item == null) continue;

                            String payTypeCode = item.getCode();
                            // The comparison is strict. With balance 50, a "balance" item worth 30
                            // is held back, but one worth exactly 50 stays in its original
                            // position.
                            if ("balance".equals(payTypeCode) && item.getBalanceValue() < balance) {
                                balanceResp = item;
                                continue;
                            }

                            if ("huoniao_bonus".equals(payTypeCode) && item.getBalanceValue() < balance) {
                                huoniaoBonusResp = item;
                                continue;
                            }

                            typeList.add(item);
                        }

                        // Held items go after all the others, "balance" before "huoniao_bonus".
                        // For example, [wxpay, balance(10), alipay] with balance 20 becomes
                        // [wxpay, alipay, balance].
                        if (balanceResp != null) {
                            typeList.add(balanceResp);
                        }

                        if (huoniaoBonusResp != null) {
                            typeList.add(huoniaoBonusResp);
                        }

                        callback.onSuccess(typeList);
                    }
                });
    }


    /**
     * Starts a payment by sending a full URL to requestPayment; action is "payPhone" when
     * payedByPoint is true, otherwise "pay". On success it passes "info" to the callback as JSON
     * text.
     */
    public void startPay(boolean payedByPoint, String paySecond, String payType, String orderNum, String extraParams, @NonNull ResultCallback<String, ApiError> callback) {
        // The base URL is read from the AppUrls singleton on every call, so a change there affects
        // later payments.
        String baseUrl = AppUrls.getInstance().getBaseUrl();

        // extraParams is inserted unencoded, so it must already be a valid query fragment such as
        // "a=1&b=2". service, paytype and ordernum go through Uri.encode.
        String url = baseUrl + "/include/ajax.php?" +
                "action=" + (payedByPoint ? "payPhone" : "pay") +
                "&" + extraParams +

                "&app=1" +
                "&service=" + Uri.encode(paySecond) +
                "&paytype=" + Uri.encode(payType) +
                "&ordernum=" + Uri.encode(orderNum);

        payService.requestPayment(url)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        callback.onFail(new ApiException(t));
                    }

                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (!response.isSuccessful()) {
                            callback.onFail(new ApiException(response.code(), response.message()));
                            return;
                        }

                        JsonObject body = response.body();
                        if (body == null) {
                            callback.onFail(new ApiException(-1, "body is null"));
                            return;
                        }


                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                            return;
                        }

                        JsonElement infoJE = body.get("info");
                        if (infoJE.isJsonNull()) {
                            callback.onFail(new ApiException(-1, "info is null"));
                            return;
                        }

                        // JsonElement.toString yields JSON text: an object comes back as compact
                        // JSON and a string value keeps its surrounding quotes.
                        callback.onSuccess(infoJE.toString());
                    }
                });
    }

    /**
     * Pays from the account balance on the same ajax.php endpoint, adding useBalance=1, the
     * payment password and the balance amount, each escaped with Uri.encode. On success it returns
     * "info" as JSON text, like startPay.
     */
    public void payByBalance(boolean payedByPoint, boolean check, String paySecond, String payType, String orderNum, String balancePwd, String balance, String extraParams, @NonNull ResultCallback<String, ApiError> callback) {
        String baseUrl = AppUrls.getInstance().getBaseUrl();
        StringBuilder strBuilder = new StringBuilder(baseUrl + "/include/ajax.php?");

        strBuilder
                .append("action=").append(payedByPoint ? "payPhone" : "pay")
                .append("&service=").append(Uri.encode(paySecond))
                .append("&").append(extraParams)
                .append("&app=1&useBalance=1")
                .append("&paytype=").append(Uri.encode(payType))
                .append("&ordernum=").append(Uri.encode(orderNum))
                .append("&paypwd=").append(Uri.encode(balancePwd))
                .append("&balance=").append(Uri.encode(balance));

        // When check is true the request carries check=1; otherwise that parameter is left out.
        if (check) {
            strBuilder.append("&check=1");
        }

        String url = strBuilder.toString();

        payService.requestPayment(url)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        callback.onFail(new ApiException(t));
                    }

                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (!response.isSuccessful()) {
                            callback.onFail(new ApiException(response.code(), response.message()));
                            return;
                        }

                        JsonObject body = response.body();
                        if (body == null) {
                            callback.onFail(new ApiException(-1, "body is null"));
                            return;
                        }


                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                            return;
                        }

                        JsonElement infoJE = body.get("info");
                        if (infoJE.isJsonNull()) {
                            callback.onFail(new ApiException(-1, "info is null"));
                            return;
                        }

                        // Same result form as startPay: the JSON text of "info", quotes included
                        // for a string value.
                        callback.onSuccess(infoJE.toString());
                    }
                });
    }

    /**
     * Sends orderNumber as both arguments of payService.setPayPwd, applies the shared response
     * checks and returns the JSON text of "info".
     */
    public void getOrderStatus(String orderNumber, @NonNull ResultCallback<String, ApiError> callback) {
        payService.setPayPwd(orderNumber, orderNumber)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        callback.onFail(new ApiException(t));
                    }

                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (!response.isSuccessful()) {
                            callback.onFail(new ApiException(response.code(), response.message()));
                            return;
                        }

                        JsonObject body = response.body();
                        if (body == null) {
                            callback.onFail(new ApiException(-1, "body is null"));
                            return;
                        }


                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                            return;
                        }

                        JsonElement infoJE = body.get("info");
                        if (infoJE.isJsonNull()) {
                            callback.onFail(new ApiException(-1, "info is null"));
                            return;
                        }

                        String checkInfo = infoJE.toString();
                        callback.onSuccess(checkInfo);
                    }
                });
    }

    /**
     * Fetches pay parameters through getPayResult for an order and payment type. Unlike the other
     * text results, "info" is returned as a plain string value.
     */
    public void getPayParams(String ordernum, String paytype, @NonNull ResultCallback<String, ApiError> callback) {
        payService.getPayResult(ordernum, paytype)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        callback.onFail(new ApiException(t));
                    }

                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (!response.isSuccessful()) {
                            callback.onFail(new ApiException(response.code(), response.message()));
                            return;
                        }

                        JsonObject body = response.body();
                        if (body == null) {
                            callback.onFail(new ApiException(-1, "body is null"));
                            return;
                        }

                        int state = body.get("state").getAsInt();
                        if (state != 100) {
                            String msg = body.get("info").getAsString();
                            callback.onFail(new ApiException(state, msg));
                            return;
                        }

                        JsonElement infoJE = body.get("info");
                        if (infoJE.isJsonNull()) {
                            callback.onFail(new ApiException(-1, "info is null"));
                            return;
                        }

                        // getAsString returns the raw text without JSON quotes, and it throws if
                        // "info" is an object or array.
                        String payParams = infoJE.getAsString();
                        callback.onSuccess(payParams);
                    }
                });
    }
}
