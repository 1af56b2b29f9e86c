/*
 * Wraps each car endpoint of CarService in a callback-style method. Each method obtains a Call
 * from the service proxy and enqueues it, so the request runs asynchronously. The outcome comes
 * back through onSuccess or onFail on the given ResultCallback. A response counts as success only
 * when the HTTP status is successful, the body is present and its state field equals 100.
 * Otherwise the HTTP code, the server's state and info text, or the transport Throwable becomes an
 * ApiException. List endpoints extract typed lists through JsonParser2, while the three paged car
 * endpoints deserialize the whole info object into PageCarModelResp with Gson.
 */
package cn.calsaza.uikit.ui.car.server;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.uikit.ui.car.server.resp.CarModelInfoResp;
import cn.calsaza.uikit.ui.car.server.resp.CarNewsResp;
import cn.calsaza.uikit.ui.car.server.resp.CarNumberPlateResp;
import cn.calsaza.uikit.ui.car.server.resp.CarOfflineStoreResp;
import cn.calsaza.uikit.ui.car.server.resp.PageCarModelResp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import error.ApiError;
import error.ApiException;

import NetworkCallbacks.ResultCallback;

import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Builds its Retrofit instance once in the constructor; every request method reuses the same
 * service proxy and keeps no other state between calls.
 */
public class CarServer extends RetrofitClient {

    private final CarService service;

    /**
     * createRetrofit is inherited from RetrofitClient and receives the context; retrofit.create
     * then generates an implementation of CarService whose methods return Calls that have not yet
     * run.
     */
    public CarServer(@Nonnull Context context){
        Retrofit retrofit = createRetrofit(context);
        service = retrofit.create(CarService.class);
    }

    /**
     * Fetches the news list and, on success, passes the CarNewsResp objects found under info then
     * list.
     */
    public void getNews(final ResultCallback<List<CarNewsResp>, ApiError> callback){

        // Nothing is sent until enqueue; Retrofit then runs the request off the calling thread and
        // invokes exactly one of onResponse or onFailure.
        Call<JsonObject> call = this.service.getNews();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // isSuccessful covers HTTP codes 200 through 299; any other code skips body
                // parsing and goes to the else branch.
                if (response.isSuccessful() ){ // 返回状态码
                    // Retrofit can deliver a null body even for a successful status, for example
                    // on a 204, so the body is checked before any field is read.
                    JsonObject data = response.body();
                    if (data == null){
                        // -1 marks a problem found on the client side, as opposed to a code sent
                        // by the server; the paged methods use it for a null info as well.
                        callback.onFail(new ApiException(-1,"body is null"));
                        return;
                    }

                    // The server's own result code lives in state; 100 is taken as success, and
                    // any other value, for example 200, is reported as code 200 with the info text
                    // as message.
                    int state = data.get("state").getAsInt();
                    if (state != 100) {
                        // On failure info is read as a message string, whereas on success it holds
                        // an object, so it is read as a string only on this branch.
                        String info = data.get("info").getAsString();
                        callback.onFail(new ApiException(state, info));
                        return;
                    }

                    // JsonParser2 is given the path info then list and the element class
                    // CarNewsResp.
                    List<CarNewsResp> list = JsonParser2.getNestedList(data, "info", "list", CarNewsResp.class);
                    callback.onSuccess(list);

                }else {
                    // HTTP failure: the status code and reason phrase, such as 404 and its
                    // message, become the error.
                    callback.onFail(new ApiException(response.code(), response.message()));
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Network, timeout and conversion errors arrive here with no response, and the
                // Throwable is wrapped unchanged.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads the second ad slot with the same checks as getNews, parsing the entries under info
     * then list as ImageAdResp.
     */
    public void getAdTwo(final ResultCallback<List<ImageAdResp>, ApiError> callback) {
        Call<JsonObject> call = this.service.getAdTwo();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful() ){ // 返回状态码
                    JsonObject data = response.body();
                    if (data == null){
                        callback.onFail(new ApiException(-1,"body is null"));
                        return;
                    }

                    int state = data.get("state").getAsInt();
                    if (state != 100) {
                        String info = data.get("info").getAsString();
                        callback.onFail(new ApiException(state, info));
                        return;
                    }

                    List<ImageAdResp> list = JsonParser2.getNestedList(data, "info", "list", ImageAdResp.class);
                    callback.onSuccess(list);

                }else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Requests one page of cars from the endpoint that fixes flags to 3; page is sent as the page
     * query parameter.
     */
    public void getFlaggedCarPage(int page, ResultCallback<PageCarModelResp, ApiError> callback) {
        Call<JsonObject> call = this.service.getFlaggedCarPage(page);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful() ){ // 返回状态码
                    JsonObject data = response.body();
                    if (data == null){
                        callback.onFail(new ApiException(-1,"body is null"));
                        return;
                    }

                    int state = data.get("state").getAsInt();
                    if (state != 100) {
                        String info = data.get("info").getAsString();
                        callback.onFail(new ApiException(state, info));
                        return;
                    }
                    // info is read again after the state check, because here it is an object
                    // holding the page.
                    JsonElement element = data.get("info");
                    // A JSON null in info is reported as error -1, so onSuccess never receives a
                    // page built from nothing.
                    if (element.isJsonNull()){
                        callback.onFail(new ApiException(-1,"info is null"));
                        return;
                    }

                    // info is serialized back to text and parsed by a new Gson into
                    // PageCarModelResp, so its keys must match that class's fields.
                    PageCarModelResp pageCarModelResp = new Gson().fromJson(element.toString(), PageCarModelResp.class);
                    callback.onSuccess(pageCarModelResp);

                }else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads the third ad slot, using the same flow and parsing as the other ad methods.
     */
    public void getAdThree(final ResultCallback<List<ImageAdResp>, ApiError> callback) {
        Call<JsonObject> call = this.service.getAdThree();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful() ){ // 返回状态码
                    JsonObject data = response.body();
                    if (data == null){
                        callback.onFail(new ApiException(-1,"body is null"));
                        return;
                    }

                    int state = data.get("state").getAsInt();
                    if (state != 100) {
                        String info = data.get("info").getAsString();
                        callback.onFail(new ApiException(state, info));
                        return;
                    }

                    List<ImageAdResp> list = JsonParser2.getNestedList(data, "info", "list", ImageAdResp.class);
                    callback.onSuccess(list);

                }else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Same flow and parsing as getFlaggedCarPage; only the endpoint differs, which sets no flags
     * filter.
     */
    public void getCarPage(int page, ResultCallback<PageCarModelResp, ApiError> callback) {

        Call<JsonObject> call = this.service.getCarPage(page);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful() ){ // 返回状态码
                    JsonObject data = response.body();
                    if (data == null){
                        callback.onFail(new ApiException(-1,"body is null"));
                        return;
                    }

                    int state = data.get("state").getAsInt();
                    if (state != 100) {
                        String info = data.get("info").getAsString();
                        callback.onFail(new ApiException(state, info));
                        return;
                    }
                    JsonElement element = data.get("info");
                    if (element.isJsonNull()){
                        callback.onFail(new ApiException(-1,"info is null"));
                        return;
                    }

                    PageCarModelResp pageCarModelResp = new Gson().fromJson(element.toString(), PageCarModelResp.class);
                    callback.onSuccess(pageCarModelResp);

                }else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });

    }

    /**
     * Loads the plate types; unlike the other list calls, the array sits directly at info.
     */
    public void getNumberPlates(ResultCallback<List<CarNumberPlateResp>, ApiError> callback) {
        Call<JsonObject> call = this.service.getNumberPlates();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful() ){ // 返回状态码
                    JsonObject data = response.body();
                    if (data == null){
                        callback.onFail(new ApiException(-1,"body is null"));
                        return;
                    }

                    int state = data.get("state").getAsInt();
                    if (state != 100) {
                        String info = data.get("info").getAsString();
                        callback.onFail(new ApiException(state, info));
                        return;
                    }

                    // getList is given only the key info rather than the path info then list.
                    List<CarNumberPlateResp> list = JsonParser2.getList(data, "info", CarNumberPlateResp.class);
                    callback.onSuccess(list);

                }else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });

    }

    /**
     * Loads the offline store list, parsed as CarOfflineStoreResp from info then list.
     */
    public void getOfflineStores(ResultCallback<List<CarOfflineStoreResp>, ApiError> callback) {
        Call<JsonObject> call = this.service.getOfflineStores();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful() ){ // 返回状态码
                    JsonObject data = response.body();
                    if (data == null){
                        callback.onFail(new ApiException(-1,"body is null"));
                        return;
                    }

                    int state = data.get("state").getAsInt();
                    if (state != 100) {
                        String info = data.get("info").getAsString();
                        callback.onFail(new ApiException(state, info));
                        return;
                    }

                    List<CarOfflineStoreResp> list = JsonParser2.getNestedList(data, "info", "list", CarOfflineStoreResp.class);
                    callback.onSuccess(list);

                }else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads car models in a single request with no page argument; the endpoint fixes usertype to 0
     * and the page size to five.
     */
    public void getCarModels(ResultCallback<List<CarModelInfoResp>, ApiError> callback) {
        Call<JsonObject> call = this.service.getCarModels();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful() ){ // 返回状态码
                    JsonObject data = response.body();
                    if (data == null){
                        callback.onFail(new ApiException(-1,"body is null"));
                        return;
                    }

                    int state = data.get("state").getAsInt();
                    if (state != 100) {
                        String info = data.get("info").getAsString();
                        callback.onFail(new ApiException(state, info));
                        return;
                    }

                    List<CarModelInfoResp> list = JsonParser2.getNestedList(data, "info", "list", CarModelInfoResp.class);
                    callback.onSuccess(list);

                }else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads one page from the car endpoint with flags fixed to 0, parsed into PageCarModelResp
     * like the other paged calls.
     */
    public void getCarPageDefault(int page, ResultCallback<PageCarModelResp, ApiError> callback){
        Call<JsonObject> call = this.service.getCarPageDefault(page);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful() ){ // 返回状态码
                    JsonObject data = response.body();
                    if (data == null){
                        callback.onFail(new ApiException(-1,"body is null"));
                        return;
                    }

                    int state = data.get("state").getAsInt();
                    if (state != 100) {
                        String info = data.get("info").getAsString();
                        callback.onFail(new ApiException(state, info));
                        return;
                    }

                    JsonElement element = data.get("info");
                    if (element.isJsonNull()){
                        callback.onFail(new ApiException(-1,"info is null"));
                        return;
                    }

                    // A new Gson instance is created for each response; nothing is cached between
                    // calls.
                    PageCarModelResp pageCarModelResp = new Gson().fromJson(element.toString(), PageCarModelResp.class);
                    callback.onSuccess(pageCarModelResp);

                }else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads the first ad slot; the ad methods differ only in which CarService endpoint they call.
     */
    public void getAdOne(final ResultCallback<List<ImageAdResp>, ApiError> callback) {
        Call<JsonObject> call = this.service.getAdOne();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful() ){ // 返回状态码
                    JsonObject data = response.body();
                    if (data == null){
                        callback.onFail(new ApiException(-1,"body is null"));
                        return;
                    }

                    int state = data.get("state").getAsInt();
                    if (state != 100) {
                        String info = data.get("info").getAsString();
                        callback.onFail(new ApiException(state, info));
                        return;
                    }

                    List<ImageAdResp> list = JsonParser2.getNestedList(data, "info", "list", ImageAdResp.class);
                    callback.onSuccess(list);

                }else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Loads the fourth ad slot with the same status, state and list handling as the other ad
     * methods.
     */
    public void getAdFour(final ResultCallback<List<ImageAdResp>, ApiError> callback) {
        Call<JsonObject> call = this.service.getAdFour();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful() ){ // 返回状态码
                    JsonObject data = response.body();
                    if (data == null){
                        callback.onFail(new ApiException(-1,"body is null"));
                        return;
                    }

                    int state = data.get("state").getAsInt();
                    if (state != 100) {
                        String info = data.get("info").getAsString();
                        callback.onFail(new ApiException(state, info));
                        return;
                    }

                    List<ImageAdResp> list = JsonParser2.getNestedList(data, "info", "list", ImageAdResp.class);
                    callback.onSuccess(list);

                }else {
                    callback.onFail(new ApiException(response.code(), response.message()));
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

}
