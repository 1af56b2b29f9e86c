/*
 * Wraps a set of news, comment, vote and ad endpoints as asynchronous calls that report through a
 * ResultCallback, either with a success value or with an ApiException. Most methods enqueue a
 * Retrofit call whose JsonObject body is an envelope holding an integer state and an info element.
 * State 100 means success, and info is then parsed with Gson or JsonUtils; any other state turns
 * info into the failure message. For enveloped responses, failures are checked in a fixed order: a
 * non-2xx HTTP status, then a null body, then a non-100 state, then a null info, while transport
 * errors arrive in onFailure. Comment, like and follow actions go through memberApi as SignParam
 * lists, ad position lookups go through adApi, and everything else goes through newsApi; these
 * three proxies are the only fields the class declares.
 */
package cn.calsaza.uikit.ui.news.server;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.calsaza.AppConfig;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.JsonUtils;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.SignParam;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.CommentResultResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.LifeNewsGroupImgResp;
import cn.calsaza.nativeui.server.resp.NewsInfoResp;
import cn.calsaza.nativeui.server.resp.PageNewsInfoResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsCategoryResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsMediaCategoryResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsMediaResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsModuleInfoResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsPraiseUserResp;
import cn.calsaza.uikit.ui.news.server.resp.NewsSpecificDetailResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsCommentResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsDetailResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsMediaResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsSpecificGroupNewsResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsSpecificResp;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;

import app.api.GenericQueryApi;
import app.api.MainServiceApi;

import error.ApiError;
import error.ApiException;

import NetworkCallbacks.ResultCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends RetrofitClient to reuse its setClientParams, createRetrofit and getSignParams helpers.
 * Every public method returns void, so results reach callers only through the callback passed in.
 * recordView and recordShare take no callback, so their results reach no one.
 */
public class NewsClient extends RetrofitClient {

    /**
     * Generic member endpoint. The service and action entries of the SignParam list choose the
     * server operation, and every comment, like and follow method here sends its request through
     * it.
     */
    private final GenericQueryApi memberApi;
    /**
     * Typed endpoint interface used by most methods; each call made on it here yields a Call whose
     * body is a JsonObject or, for the image ad lookups, a JsonArray.
     */
    private final NewsApi newsApi;

    /**
     * Used only as the argument to ServerApiClient.fetchGdtPositionId for the two ad position
     * lookups.
     */
    private final MainServiceApi adApi;

    /**
     * Needs a Context both for the version name and for createRetrofit. Client parameters are set
     * first, ahead of the three createRetrofit calls: the version name plus the app id and secret
     * read from the AppConfig singleton. Each createRetrofit call then backs one of the three
     * proxies.
     */
    public NewsClient(@Nonnull Context context){
        super.setClientParams(CommonUtil.getVersionName(context), AppConfig.getInstance().getHuaweiAppId(), AppConfig.getInstance().getHuaweiAppSecret());
        memberApi = createRetrofit(context).create(GenericQueryApi.class);
        newsApi = createRetrofit(context).create(NewsApi.class);
        adApi = createRetrofit(context).create(MainServiceApi.class);
    }

    /**
     * Shared envelope parser for every method whose success value is a PageNewsInfoResp. Callers
     * must already have handled HTTP errors and a null body, since this only reads the object.
     * Example: a body of state 101 with info "no data" produces onFail with ApiException(101, "no
     * data").
     */
    private void parsePageNewsInfo(JsonObject body, ResultCallback<PageNewsInfoResp, ApiError> callback){
        int state = body.get("state").getAsInt();
        if(state != 100){
            String msg = body.get("info").getAsString();
            callback.onFail(new ApiException(state, msg));
        }else{
            JsonElement info = body.get("info");
            // An explicit JSON null info under a success state still counts as failure. -1 is the
            // code this class uses for conditions it detects itself, such as a null body or a null
            // info.
            if(info.isJsonNull()){
                callback.onFail(new ApiException(-1, "info is null"));
                return;
            }
            // Info is serialized back to text and mapped by a new Gson. Keys in info that have no
            // matching field in PageNewsInfoResp are ignored by Gson, and fields missing from info
            // keep their default values.
            PageNewsInfoResp pageNewsInfoResp = new Gson().fromJson(info.toString(), PageNewsInfoResp.class);
            callback.onSuccess(pageNewsInfoResp);
        }
    }

    /**
     * Loads a page of news for an info id, scoped by address and city; the three values reach
     * NewsApi in the order address, city, id. Everything after the HTTP and body checks is left to
     * parsePageNewsInfo.
     */
    public void fetchPageNewsInfoWithSession(int infoId, String addressId, String cityId, ResultCallback<PageNewsInfoResp, ApiError> callback){
        // enqueue returns at once and the callback runs later, so this method returns before any
        // result exists.
        newsApi.fetchPageNewsInfoWithSession(addressId, cityId, infoId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // isSuccessful is true only for status codes 200 to 299. Other codes leave body()
                // null, so the status code and reason phrase become the failure instead.
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                // body() can be null even on a 2xx response, for example 204 or 205, which
                // Retrofit delivers without a body.
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                parsePageNewsInfo(body, callback);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Transport errors such as a lost connection, and converter failures, arrive here
                // and are wrapped whole in an ApiException.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Handles the envelope the same way as parsePageNewsInfo but maps info onto
     * PageNewsSpecificResp. The city id goes to NewsApi first and the specific id second.
     */
    public void fetchPageNewsSpecific(int specificId, String cityId, ResultCallback<PageNewsSpecificResp, ApiError> callback){
        newsApi.fetchPageNewsSpecific(cityId, specificId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // State is read before info, so a server refusal reports the server's own message
                // rather than a mapping error.
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    // A non-null info is mapped whole; any of its keys that PageNewsSpecificResp
                    // lacks are dropped by Gson.
                    PageNewsSpecificResp pageNewsSpecificResp = new Gson().fromJson(info.toString(), PageNewsSpecificResp.class);
                    callback.onSuccess(pageNewsSpecificResp);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Unlike the envelope endpoints, this one returns a bare JSON array, so there is no state
     * check. JsonUtils.parseList maps the array element by element onto ImageAdResp.
     */
    public void fetchHomeImageAds(String category, ResultCallback<List<ImageAdResp>, ApiError> callback){
        newsApi.fetchHomeImageAds(category).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                // The body goes to parseList even when it is null; the check on the parsed result
                // below is what decides failure.
                JsonArray body = response.body();
                List<ImageAdResp> resps = JsonUtils.parseList(body, ImageAdResp.class);
                // An empty list counts as failure, so onSuccess only ever receives at least one
                // ad. A null result and an empty one both fail as -1 with the "body is null"
                // message.
                if(resps == null || resps.isEmpty()){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                callback.onSuccess(resps);
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Mirror of fetchHomeImageAds against the sub-image endpoint. The category string passes
     * through unchanged, and the same non-empty rule applies to the result.
     */
    public void fetchSubImageAds(String category, ResultCallback<List<ImageAdResp>, ApiError> callback){
        newsApi.fetchSubImageAds(category).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(@NonNull Call<JsonArray> call, @NonNull Response<JsonArray> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonArray body = response.body();
                List<ImageAdResp> resps = JsonUtils.parseList(body, ImageAdResp.class);
                if(resps == null || resps.isEmpty()){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                callback.onSuccess(resps);
            }

            @Override
            public void onFailure(@NonNull Call<JsonArray> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends the address id first and the info id second to NewsApi. The body check and parsing are
     * the same as in fetchPageNewsInfoWithSession, and both end in parsePageNewsInfo.
     */
    public void fetchNewsInfoByCid(int infoId, String addressId, ResultCallback<PageNewsInfoResp, ApiError> callback){
        newsApi.fetchNewsInfoByCid(addressId, infoId).enqueue(new Callback<JsonObject>() {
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
                parsePageNewsInfo(body, callback);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends the info id first and the address id second, the reverse of fetchNewsInfoByCid. Both
     * share parsePageNewsInfo, so a caller sees the same failure codes from either.
     */
    public void fetchNewsInfoById(int infoId, String addressId, @NonNull ResultCallback<PageNewsInfoResp, ApiError> callback){
        newsApi.fetchNewsInfoById(infoId, addressId).enqueue(new Callback<JsonObject>() {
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
                parsePageNewsInfo(body, callback);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Fire-and-forget: the call is enqueued, and both the response and any failure are discarded.
     * The caller gets no signal either way, and nothing is retried.
     */
    public void recordView(String infoId, String memberId){
        newsApi.recordView(infoId, memberId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Builds the query as SignParam pairs. service and action pick the member operation, type
     * fixes the comment target kind to article-detail, aid names the article and content carries
     * the text. On state 100, a null from JsonUtils.getObject is reported as -1; otherwise the
     * parsed CommentResultResp goes to onSuccess.
     */
    public void sendComment(String infoId, String content, ResultCallback<CommentResultResp, ApiError> callback){
        List<SignParam> queryParams = new ArrayList<>();
        queryParams.add(new SignParam("service", "member"));
        queryParams.add(new SignParam("action", "sendComment"));
        queryParams.add(new SignParam("type", "article-detail"));
        queryParams.add(new SignParam("aid", infoId));
        queryParams.add(new SignParam("content", content));
        // Every entry must be in queryParams before getSignParams is called, because that helper
        // receives the whole list in one call and the result is what gets sent.
        memberApi.getGenericRequest(getSignParams(queryParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    // getObject reads the info member and maps it in one step, so there is no
                    // separate isJsonNull test here; only its null return is checked.
                    CommentResultResp resp = JsonUtils.getObject(body, "info", CommentResultResp.class);
                    if(resp == null){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(resp);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Same flow as sendComment, but the target is an existing comment: id carries the comment id,
     * and no type or aid is sent. Success returns the CommentResultResp parsed from info.
     */
    public void replyComment(String commentId, String content, ResultCallback<CommentResultResp, ApiError> callback){
        List<SignParam> queryParams = new ArrayList<>();
        queryParams.add(new SignParam("service", "member"));
        queryParams.add(new SignParam("action", "replyComment"));
        queryParams.add(new SignParam("id", commentId));
        queryParams.add(new SignParam("content", content));
        memberApi.getGenericRequest(getSignParams(queryParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    CommentResultResp resp = JsonUtils.getObject(body, "info", CommentResultResp.class);
                    if(resp == null){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(resp);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Maps the boolean onto the action word add or del. Unlike most methods here, info is required
     * in both branches. A non-100 state with no usable info fails as -1 rather than with the
     * state. A success delivers info through getAsString, which gives the bare string value.
     */
    public void setNewsFavorite(String infoId, boolean isFavorite, @NonNull ResultCallback<String, ApiError> callback){
        newsApi.setNewsFavorite(infoId, isFavorite ? "add" : "del").enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    JsonElement info = body.get("info");
                    // The == null test covers a response with no info key, which Gson's get
                    // returns as a Java null rather than as JsonNull.
                    if(info == null || info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onFail(new ApiException(state, info.getAsString()));
                }else{
                    JsonElement info = body.get("info");
                    if(info == null || info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(info.getAsString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Likes a comment through the member dingComment action with type add. Success passes
     * info.toString(), which is the JSON text of info, so a string value keeps its quotes.
     * Example: an info of ok arrives as the 4-character text with surrounding quotes, where
     * getAsString in setNewsFavorite would give the 2-character ok.
     */
    public void praiseComment(String commentId, ResultCallback<String, ApiError> callback){
        List<SignParam> queryParams = new ArrayList<>();
        queryParams.add(new SignParam("service", "member"));
        queryParams.add(new SignParam("action", "dingComment"));
        queryParams.add(new SignParam("type", "add"));
        queryParams.add(new SignParam("id", commentId));
        memberApi.getGenericRequest(getSignParams(queryParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // For a non-100 state the info value is read directly as the message; only the
                // success branch checks it for JSON null.
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(info.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends the vote id and optionIds to NewsApi unchanged. Result handling matches
     * setNewsFavorite: both branches require info, and success yields its plain string value.
     */
    public void submitVote(String voteId, String optionIds, @NonNull ResultCallback<String, ApiError> callback){
        newsApi.submitVote(voteId, optionIds).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    JsonElement info = body.get("info");
                    if(info == null || info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onFail(new ApiException(state, info.getAsString()));
                }else{
                    JsonElement info = body.get("info");
                    if(info == null || info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(info.getAsString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Generic action submit; action and actionId go straight to NewsApi. Both branches test info
     * for JSON null before reading it, then fail with the server state or succeed with info's
     * plain string value.
     */
    public void submitAction(String action, String actionId, ResultCallback<String, ApiError> callback){
        newsApi.submitAction(action, actionId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onFail(new ApiException(state, info.getAsString()));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(info.getAsString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Like recordView, reports a share and discards the outcome; no callback exists, so nothing
     * reaches the caller.
     */
    public void recordShare(String infoId){
        newsApi.recordShare(infoId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Undo counterpart of praiseComment. The request is identical except that type is del, and
     * success likewise passes the JSON text form of info.
     */
    public void cancelPraiseComment(String commentId, ResultCallback<String, ApiError> callback){
        List<SignParam> queryParams = new ArrayList<>();
        queryParams.add(new SignParam("service", "member"));
        queryParams.add(new SignParam("action", "dingComment"));
        queryParams.add(new SignParam("type", "del"));
        queryParams.add(new SignParam("id", commentId));
        memberApi.getGenericRequest(getSignParams(queryParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(info.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * urlJoinPath and cityId are passed to NewsApi as given. Info is read once with
     * JsonUtils.getString before branching. That value is the failure message when state is not
     * 100 and the success value when it is, and no null check is applied to it.
     */
    public void fetchRawContent(String urlJoinPath, String cityId, ResultCallback<String, ApiError> callback){
        newsApi.fetchRawContent(urlJoinPath, cityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                String info = JsonUtils.getString(body, "info");
                if(state != 100){
                    callback.onFail(new ApiException(state, info));
                }else{
                    callback.onSuccess(info);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Follows a member through the member followMember action, with id set to the member id. As in
     * praiseComment, success passes info's JSON text rather than its plain string value.
     */
    public void followMember(String memberId, ResultCallback<String, ApiError> callback){
        List<SignParam> queryParams = new ArrayList<>();
        queryParams.add(new SignParam("service", "member"));
        queryParams.add(new SignParam("action", "followMember"));
        queryParams.add(new SignParam("id", memberId));
        memberApi.getGenericRequest(getSignParams(queryParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(info.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Delegates to ServerApiClient.fetchGdtPositionId with adApi, the fixed category article and a
     * fixed label string for this slot. The callback is handed over unchanged, so its result and
     * errors are whatever that helper delivers.
     */
    public void fetchDetailPageAd(@NonNull ResultCallback<String , ApiError> callback){
        ServerApiClient.fetchGdtPositionId(adApi, "article", "资讯移动端详情页内容广告", callback);
    }

    /**
     * Same lookup as fetchDetailPageAd with a different label string, so the two methods differ
     * only in which slot they request.
     */
    public void fetchInfoFlowAd(@NonNull ResultCallback<String , ApiError> callback){
        ServerApiClient.fetchGdtPositionId(adApi, "article", "资讯移动端信息流广告", callback);
    }

    /**
     * Sends the city id first and the info id second to NewsApi. The response is parsed into a
     * PageNewsInfoResp by parsePageNewsInfo, like the other page loaders.
     */
    public void fetchNewsDetailInfo(int infoId, String cityId, ResultCallback<PageNewsInfoResp, ApiError> callback){
        newsApi.fetchNewsDetailInfo(cityId, infoId).enqueue(new Callback<JsonObject>() {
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
                parsePageNewsInfo(body, callback);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * service and act come from the caller rather than being fixed, and go first, followed by
     * cityId and mediaId. Parsing follows parsePageNewsInfo's steps but targets PageNewsMediaResp.
     */
    public void fetchPageNewsMedia(int mediaId, String service, String act, String cityId,
                                   ResultCallback<PageNewsMediaResp, ApiError> callback){
        newsApi.fetchPageNewsMedia(service, act, cityId, mediaId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    // Fields of PageNewsMediaResp that have no matching key in info are left at
                    // their default values by Gson.
                    PageNewsMediaResp pageNewsMediaResp = new Gson().fromJson(info.toString(), PageNewsMediaResp.class);
                    callback.onSuccess(pageNewsMediaResp);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Requests one page of comments on an article through postGenericRequest, unlike sendComment,
     * which uses getGenericRequest. Example: page 2 is sent as the string "2" alongside the fixed
     * pageSize "10".
     */
    public void fetchComments(String infoId, int page, ResultCallback<PageNewsCommentResp, ApiError> callback){
        List<SignParam> queryParams = new ArrayList<>();
        queryParams.add(new SignParam("service", "member"));
        queryParams.add(new SignParam("action", "getComment"));
        queryParams.add(new SignParam("type", "article-detail"));
        // pageSize and son are fixed strings; only page and aid change between calls.
        queryParams.add(new SignParam("pageSize", "10"));
        queryParams.add(new SignParam("son", "1"));
        queryParams.add(new SignParam("page", String.valueOf(page)));
        queryParams.add(new SignParam("aid", infoId));
        memberApi.postGenericRequest(getSignParams(queryParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    // Whatever the cause, a null from getObject is reported as -1 with the "info
                    // is null" message.
                    PageNewsCommentResp pageNewsCommentResp = JsonUtils.getObject(body, "info", PageNewsCommentResp.class);
                    if(pageNewsCommentResp == null){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(pageNewsCommentResp);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Passes service, act, cityId and id to NewsApi in the order received. State 100 with an info
     * that getObject can map yields a PageNewsDetailResp; if getObject returns null, the failure
     * is -1.
     */
    public void fetchPageNewsDetail(String service, String act, String cityId, int id,
                                    ResultCallback<PageNewsDetailResp, ApiError> callback){
        newsApi.fetchPageNewsDetail(service, act, cityId, id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    PageNewsDetailResp resp = JsonUtils.getObject(body, "info", PageNewsDetailResp.class);
                    if(resp == null){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(resp);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Expects info to be an object whose list member is an array, and maps each element separately
     * with a new Gson onto NewsInfoResp, keeping server order. A JSON null info or list fails with
     * -1, while an empty array succeeds with an empty list.
     */
    public void fetchNewsList(String cityId, ResultCallback<List<NewsInfoResp>, ApiError> callback){
        newsApi.fetchNewsList(cityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    // The items sit one level below info, under its list key.
                    JsonElement list = info.getAsJsonObject().get("list");
                    if(list.isJsonNull()){
                        callback.onFail(new ApiException(-1, "list is null"));
                        return;
                    }
                    JsonArray listArray = list.getAsJsonArray();
                    List<NewsInfoResp> newsInfoRespList = new ArrayList<>();
                    for(JsonElement element: listArray){
                        // Adds one NewsInfoResp per array element, in array order; a JSON null
                        // element maps to a null entry in the list.
                        newsInfoRespList.add(new Gson().fromJson(element.toString(), NewsInfoResp.class));
                    }
                    callback.onSuccess(newsInfoRespList);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Pages through the replies under one comment. pid holds the parent comment id, and pageSize
     * 10 and son 1 are fixed as in fetchComments, but the action is getChildCommenton and no type
     * or aid is sent. Info is mapped with Gson directly rather than through JsonUtils.getObject,
     * so only an explicit JSON null info becomes -1.
     */
    public void fetchChildComments(String commentId, int page, ResultCallback<PageNewsCommentResp, ApiError> callback){
        List<SignParam> queryParams = new ArrayList<>();
        queryParams.add(new SignParam("service", "member"));
        queryParams.add(new SignParam("action", "getChildCommenton"));
        queryParams.add(new SignParam("pageSize", "10"));
        queryParams.add(new SignParam("son", "1"));
        queryParams.add(new SignParam("page", String.valueOf(page)));
        queryParams.add(new SignParam("pid", commentId));
        memberApi.postGenericRequest(getSignParams(queryParams)).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    PageNewsCommentResp pageNewsCommentResp = new Gson().fromJson(info.toString(), PageNewsCommentResp.class);
                    callback.onSuccess(pageNewsCommentResp);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Here info itself is the array, not an object with a list member. Each element becomes a
     * NewsMediaCategoryResp in order, and an empty array yields an empty list.
     */
    public void fetchMediaCategories(String siteCityId, ResultCallback<List<NewsMediaCategoryResp>, ApiError> callback){
        newsApi.fetchMediaCategories(siteCityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    // The resulting list has exactly one entry per element of info, in the same
                    // order.
                    JsonArray infoArray = info.getAsJsonArray();
                    List<NewsMediaCategoryResp> newsCategoryRespList = new ArrayList<>();
                    for(JsonElement resp: infoArray){
                        newsCategoryRespList.add(new Gson().fromJson(resp.toString(), NewsMediaCategoryResp.class));
                    }
                    callback.onSuccess(newsCategoryRespList);
                }
            }
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Takes the id as a string and maps a non-null info onto NewsDetailResp; all other outcomes
     * follow the usual state and -1 rules.
     */
    public void fetchNewsDetail(String id, @NonNull ResultCallback<NewsDetailResp, ApiError> callback){
        newsApi.fetchNewsDetail(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    NewsDetailResp detailResp = new Gson().fromJson(info.toString(), NewsDetailResp.class);
                    callback.onSuccess(detailResp);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Takes no parameters. On state 100, JsonUtils.getObject maps info onto NewsModuleInfoResp,
     * and a null from it fails as -1.
     */
    public void fetchModuleInfo(@NonNull ResultCallback<NewsModuleInfoResp, ApiError> callback){
        newsApi.fetchModuleInfo().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    NewsModuleInfoResp newsModuleInfoResp = JsonUtils.getObject(body, "info", NewsModuleInfoResp.class);
                    if(newsModuleInfoResp == null){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(newsModuleInfoResp);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Reads info as an array, as fetchMediaCategories does. Here each element goes to Gson as a
     * JsonElement rather than through toString, which gives the same mapping without
     * re-serializing it.
     */
    public void fetchNewsCategories(String siteCityId, ResultCallback<List<NewsCategoryResp>, ApiError> callback){
        newsApi.fetchNewsCategories(siteCityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    JsonArray categoryList = info.getAsJsonArray();
                    List<NewsCategoryResp> newsCategoryRespList = new ArrayList<>();
                    for(JsonElement element: categoryList){
                        NewsCategoryResp resp = new Gson().fromJson(element, NewsCategoryResp.class);
                        newsCategoryRespList.add(resp);
                    }
                    callback.onSuccess(newsCategoryRespList);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Reads info.list as fetchNewsList does and maps each element onto NewsPraiseUserResp.
     * Repeated users are then collapsed by id before the result is delivered.
     */
    public void fetchPraiseUsers(String newsId, @NonNull ResultCallback<List<NewsPraiseUserResp>, ApiError> callback){
        newsApi.fetchPraiseUsers(newsId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    // Like fetchNewsList, the users are under info's list key, not in info itself.
                    JsonElement list = info.getAsJsonObject().get("list");
                    if(list.isJsonNull()){
                        callback.onFail(new ApiException(-1, "list is null"));
                        return;
                    }
                    JsonArray newsPraiseUserList = list.getAsJsonArray();
                    List<NewsPraiseUserResp> praiseUserRespList = new ArrayList<>();
                    for(JsonElement element: newsPraiseUserList){
                        NewsPraiseUserResp userResp = new Gson().fromJson(element.toString(), NewsPraiseUserResp.class);
                        praiseUserRespList.add(userResp);
                    }

                    // keep each user once, moved to the position of the latest entry
                    LinkedList<String> ids = new LinkedList<>();
                    // ids and realUsers are kept parallel: position i in ids always holds the id
                    // of the user at position i in realUsers. That is what lets the same index
                    // remove from both lists.
                    List<NewsPraiseUserResp> realUsers = new ArrayList<>();
                    for (NewsPraiseUserResp newsPraiseUserResp: praiseUserRespList) {
                        // Null entries come from JSON null array elements and are skipped, so they
                        // never reach ids or realUsers.
                        if(newsPraiseUserResp == null){
                            continue;
                        }
                        String id = newsPraiseUserResp.getId();
                        // Example: ids A, B, A in that order. A goes in at 0 and B at 1; the
                        // second A is found at index 0, removed from both lists and appended. That
                        // leaves ids as B, A, and realUsers holding B's entry and then the later A
                        // entry. A null id is matched like any other value, so all users with a
                        // null id collapse to one.
                        if(ids.contains(id)){
                            int index = ids.indexOf(id);
                            ids.remove(index);
                            ids.add(id);

                            // Because index is an int, this is the positional remove overload,
                            // which drops by position rather than by equality.
                            realUsers.remove(index);
                            realUsers.add(newsPraiseUserResp);
                        }else {
                            ids.add(newsPraiseUserResp.getId());
                            realUsers.add(newsPraiseUserResp);
                        }
                    }
                    // An empty realUsers is still a success, meaning the list was present but held
                    // no non-null users.
                    callback.onSuccess(realUsers);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Builds a single NewsInfoResp by hand from an ad-style info object, choosing a layout by its
     * class field. Class 1 with type pic becomes a single-image item, class 2 becomes a
     * multi-image item, and anything else succeeds with null, so callers must handle a null
     * success value.
     */
    public void fetchNewsItem(String newsId, ResultCallback<NewsInfoResp, ApiError> callback){
        newsApi.fetchNewsItem(newsId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }

                    // class is read through getAsString, so a numeric 1 in the JSON still compares
                    // equal to "1".
                    String adClass = info.getAsJsonObject().get("class").getAsString();
                    JsonElement type = info.getAsJsonObject().get("type");
                    NewsInfoResp newsInfoResp = new NewsInfoResp();

                    // type is checked for JSON null before getAsString. A class 1 item whose type
                    // is not pic skips the class 2 branch and falls through to the null result.
                    if("1".equals(adClass) && !type.isJsonNull() && "pic".equals(type.getAsString())){
                        //banner图-展示单张图片
                        String turl = info.getAsJsonObject().get("turl").getAsString();
                        // turl becomes the single image URL, href the item URL and advTitle the
                        // title.
                        String href = info.getAsJsonObject().get("href").getAsString();
                        String advTitle = info.getAsJsonObject().get("advTitle").getAsString();
                        newsInfoResp.setSingleImageUrl(turl);
                        newsInfoResp.setTitle(advTitle);
                        newsInfoResp.setUrl(href);
                        callback.onSuccess(newsInfoResp);
                    }else if("2".equals(adClass)){
                        //宫格图展示多张图片
                        JsonElement android = info.getAsJsonObject().get("list");
                        // In this branch a JSON null list fails with -1, while the other two
                        // branches end in success.
                        if(android.isJsonNull()){
                            callback.onFail(new ApiException(-1, "list is null"));
                            return;
                        }
                        // The grid title comes from advTitle on info, not from any list element.
                        String advTitle = info.getAsJsonObject().get("advTitle").getAsString();
                        newsInfoResp.setTitle(advTitle);
                        JsonArray imgArray = android.getAsJsonArray();
                        // The array is sized to the list, so element i of the JSON array fills
                        // slot i. An empty list gives a zero-length array and leaves the item URL
                        // unset.
                        LifeNewsGroupImgResp[] groupImgRespList = new LifeNewsGroupImgResp[imgArray.size()];
                        for(int i = 0; i < imgArray.size(); i++){
                            // Each element is read as an object with turl and link strings; turl
                            // becomes the path and link the link of a LifeNewsGroupImgResp.
                            JsonObject img = imgArray.get(i).getAsJsonObject();
                            String turl = img.get("turl").getAsString();
                            String link = img.get("link").getAsString();
                            LifeNewsGroupImgResp lifeNewsGroupImgResp = new LifeNewsGroupImgResp();
                            lifeNewsGroupImgResp.setPath(turl);
                            lifeNewsGroupImgResp.setLink(link);
                            groupImgRespList[i] = lifeNewsGroupImgResp;
                            // Only the first image's link is copied to the item URL. For three
                            // images with links L0, L1 and L2, the item URL becomes L0 while all
                            // three stay in the group array.
                            if(i == 0){
                                newsInfoResp.setUrl(link);
                            }
                        }
                        newsInfoResp.setGroupImgUrls(groupImgRespList);
                        callback.onSuccess(newsInfoResp);
                    }else{
                        // An unrecognized class is not an error: onSuccess is called with null.
                        callback.onSuccess(null);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends the fixed pair article and zhuantiDetail together with the special id, and maps a
     * non-null info onto NewsSpecificDetailResp.
     */
    public void fetchSpecialDetail(String specialId, @NonNull ResultCallback<NewsSpecificDetailResp, ApiError> callback){
        newsApi.fetchSpecialDetail("article", "zhuantiDetail", specialId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    // Gson maps the JsonElement directly, without first turning it into text.
                    NewsSpecificDetailResp newsSpecificDetailResp = new Gson().fromJson(info, NewsSpecificDetailResp.class);
                    callback.onSuccess(newsSpecificDetailResp);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends the fixed values article, alist and 5 together with the special id and page number.
     * Info is mapped onto PageNewsSpecificGroupNewsResp through JsonUtils.getObject, and a null
     * result is reported as -1.
     */
    public void fetchSpecialGroupNews(String specialId, int page, @NonNull ResultCallback<PageNewsSpecificGroupNewsResp, ApiError> callback){
        newsApi.fetchSpecialGroupNews("article", "alist", 5, specialId, page).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }

                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    PageNewsSpecificGroupNewsResp specificGroupNewsResp = JsonUtils.getObject(body, "info", PageNewsSpecificGroupNewsResp.class);
                    if(specificGroupNewsResp == null){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    callback.onSuccess(specificGroupNewsResp);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * The caller's service and act reach NewsApi with act first, then service, then id. The body
     * goes through parsePageNewsInfo like the other PageNewsInfoResp loaders.
     */
    public void fetchSubjectInfo(String service, String act, int id, ResultCallback<PageNewsInfoResp, ApiError> callback){
        newsApi.fetchSubjectInfo(act, service, id).enqueue(new Callback<JsonObject>() {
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
                parsePageNewsInfo(body, callback);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Uses the same info.list layout as fetchNewsList, mapping each element onto NewsMediaResp. An
     * empty list succeeds as empty, and a JSON null info or list fails with -1.
     */
    public void fetchNewsMedia(String service, String action, ResultCallback<List<NewsMediaResp>, ApiError> callback){
        newsApi.fetchNewsMedia(service, action).enqueue(new Callback<JsonObject>() {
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
                } else {
                    JsonElement info = body.get("info");
                    if (info.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    // The media entries sit one level below info, under its list key.
                    JsonElement list = info.getAsJsonObject().get("list");
                    if (list.isJsonNull()) {
                        callback.onFail(new ApiException(-1, "list is null"));
                        return;
                    }
                    JsonArray listArray = list.getAsJsonArray();
                    List<NewsMediaResp> newsInfoRespList = new ArrayList<>();
                    for (JsonElement element : listArray) {
                        newsInfoRespList.add(new Gson().fromJson(element.toString(), NewsMediaResp.class));
                    }
                    callback.onSuccess(newsInfoRespList);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Passes the city id, the numeric id and the aid string to NewsApi, and parses the envelope
     * with parsePageNewsInfo.
     */
    public void fetchPageNewsInfoByAid(int id, String cityId, String aid,
                                       ResultCallback<PageNewsInfoResp, ApiError> callback){
        newsApi.fetchPageNewsInfoByAid(cityId, id, aid).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                parsePageNewsInfo(body, callback);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * City-only variant of fetchPageNewsSpecific: the same PageNewsSpecificResp mapping, without a
     * specific id.
     */
    public void fetchPageNewsSpecificList(String cityId, ResultCallback<PageNewsSpecificResp, ApiError> callback) {
        newsApi.fetchPageNewsSpecificList(cityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                int state = body.get("state").getAsInt();
                if(state != 100){
                    String msg = body.get("info").getAsString();
                    callback.onFail(new ApiException(state, msg));
                }else{
                    JsonElement info = body.get("info");
                    if(info.isJsonNull()){
                        callback.onFail(new ApiException(-1, "info is null"));
                        return;
                    }
                    PageNewsSpecificResp pageNewsSpecificResp = new Gson().fromJson(info.toString(), PageNewsSpecificResp.class);
                    callback.onSuccess(pageNewsSpecificResp);
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Sends the numeric id first and the city id second. After the shared HTTP and body checks,
     * results and failures are those of parsePageNewsInfo.
     */
    public void fetchPageNewsInfoByPage(int id, String cityId, @NonNull ResultCallback<PageNewsInfoResp, ApiError> callback){
        newsApi.fetchPageNewsInfoByPage(id, cityId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if(!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if(body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                parsePageNewsInfo(body, callback);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }
}
