/*
 * Each public method pairs one PostApi call with a way to read its reply and hands both to
 * HomeMakingApiClient.load, which enqueues the call, checks the HTTP status, the state field and
 * state 100, and then runs the parser; a parser that returns null or throws ends in a -1 failure.
 * Paged post lists go through loadPage, and lists whose info may be an array or a page go through
 * listOf. The category and video-link calls return typed responses, not JsonObject, so
 * loadCategories and postVideoLink enqueue them directly with their own checks. Like, collect,
 * follow and upvote actions read info as plain text through infoText.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import NetworkCallbacks.ResultCallback;
import app.api.PostApi;
import cn.calsaza.function.util.JsonParser2;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.CategoryResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.NavFuncResp;
import cn.calsaza.nativeui.server.resp.PagePostInfoResp;
import cn.calsaza.nativeui.server.resp.PageResoldCommentResp;
import cn.calsaza.nativeui.server.resp.PostCategoryListResp;
import cn.calsaza.nativeui.server.resp.PostCountResp;
import cn.calsaza.nativeui.server.resp.PostDetailInfoResp;
import cn.calsaza.nativeui.server.resp.PostPraiseUserResp;
import cn.calsaza.nativeui.server.resp.PostResultResp;
import cn.calsaza.nativeui.server.resp.PostVideoLinkResp;
import cn.calsaza.nativeui.server.resp.TiebaCommentResultResp;
import cn.calsaza.nativeui.server.resp.TiebaModuleInfoResp;
import error.ApiError;
import error.ApiException;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import javax.annotation.Nonnull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forum (tieba) requests through PostApi: home banner, navigation and counts, post lists by tab and
 * category, post detail with likes, collect, follow and rewards, comments and replies, categories,
 * video links and publishing. State 100 is success; anything else is a failure with info as text.
 */
public class HomeApiClient2 extends RetrofitClient {

    private final PostApi api;

    /**
     * The Retrofit-built PostApi is created once here, and every request of this client goes
     * through it.
     */
    public HomeApiClient2(@Nonnull Context context) {
        api = createRetrofit(context).create(PostApi.class);
    }

    public void loadBannerAds(@NonNull ResultCallback<List<ImageAdResp>, ApiError> callback) {
        // Unlike the nonEmpty wrappers of the other clients, no empty check is applied here, so
        // load fails only when listOf yields null or throws.
        HomeMakingApiClient.load(api.getCarouselBanner(), body -> listOf(body, ImageAdResp.class), callback);
    }

    /** The first-level forum types, shown as the home navigation. */
    public void loadNavFuncs(@NonNull ResultCallback<List<NavFuncResp>, ApiError> callback) {
        // Same parsing as loadBannerAds: info may be the array itself or a page holding list.
        HomeMakingApiClient.load(api.getType(), body -> listOf(body, NavFuncResp.class), callback);
    }

    public void loadPostCount(@NonNull ResultCallback<PostCountResp, ApiError> callback) {
        // Uses the getFormat overload without arguments; fetchPostCount sends a type id to the
        // other overload, and both read info whole as PostCountResp.
        HomeMakingApiClient.load(api.getFormat(), body -> JsonParser2.getObject(body, "info", PostCountResp.class), callback);
    }

    /** Counts of one forum type. */
    public void fetchPostCount(String typeId, @NonNull ResultCallback<PostCountResp, ApiError> callback) {
        HomeMakingApiClient.load(api.getFormat(typeId), body -> JsonParser2.getObject(body, "info", PostCountResp.class), callback);
    }

    public void loadTiebaModuleInfo(@NonNull ResultCallback<TiebaModuleInfoResp, ApiError> callback) {
        // info is read whole as TiebaModuleInfoResp; a missing or unparseable info gives the -1
        // failure from load.
        HomeMakingApiClient.load(api.config(), body -> JsonParser2.getObject(body, "info", TiebaModuleInfoResp.class), callback);
    }

    /** Recommended posts (home tab 0). */
    public void getTabType0Posts(int page, @NonNull ResultCallback<PagePostInfoResp, ApiError> callback) {
        // Empty category and sort strings; the category methods below call the same endpoint with
        // a category id and a sort of "", "click" or "pubdate".
        loadPage(api.getPostList(page, "", ""), callback);
    }

    /** Newest posts (home tab 1). */
    public void getTabType1Posts(int page, @NonNull ResultCallback<PagePostInfoResp, ApiError> callback) {
        loadPage(api.getRecentPostList(page), callback);
    }

    /** Posts with pictures (home tab 2). */
    public void getTabType2Posts(int page, @NonNull ResultCallback<PagePostInfoResp, ApiError> callback) {
        loadPage(api.getPicturePostList(page), callback);
    }

    /** Posts with videos (home tab 3). */
    public void getTabType3Posts(int page, @NonNull ResultCallback<PagePostInfoResp, ApiError> callback) {
        loadPage(api.getVideoPostList(page), callback);
    }

    /** All posts of a category. */
    public void getCategoryPosts(int page, String categoryId, @NonNull ResultCallback<PagePostInfoResp, ApiError> callback) {
        loadPage(api.getPostList(page, categoryId, ""), callback);
    }

    /** Hottest posts of a category. */
    public void getCategoryPostsType11(int page, String categoryId, @NonNull ResultCallback<PagePostInfoResp, ApiError> callback) {
        // For example, getCategoryPostsType11(2, "5") requests getPostList(2, "5", "click"), and
        // the page comes back through loadPage.
        loadPage(api.getPostList(page, categoryId, "click"), callback);
    }

    /** Newest posts of a category. */
    public void getCategoryPostsType12(int page, String categoryId, @NonNull ResultCallback<PagePostInfoResp, ApiError> callback) {
        loadPage(api.getPostList(page, categoryId, "pubdate"), callback);
    }

    public void loadPostDetail(String id, @NonNull ResultCallback<PostDetailInfoResp, ApiError> callback) {
        HomeMakingApiClient.load(api.getPostDetail(id), body -> JsonParser2.getObject(body, "info", PostDetailInfoResp.class), callback);
    }

    /** Records a view of the post; the reply is not needed. */
    public void loadPostBaseInfo(String id) {
        // The parser returns the body itself, so any state-100 reply succeeds; both outcomes land
        // in the empty callback and nothing reaches the caller.
        HomeMakingApiClient.load(api.browse(id), body -> body, new ResultCallback<JsonObject, ApiError>() {
            @Override
            public void onSuccess(JsonObject data) {
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }

    /** Likes (or unlikes) a post from the list; the server toggles. */
    public void upPost(String id, @NonNull ResultCallback<String, ApiError> callback) {
        // infoText never returns null, so once state is 100 the callback succeeds, carrying info's
        // text or "" when info is not a primitive.
        HomeMakingApiClient.load(api.updateUpAndFavorite(id), HomeApiClient2::infoText, callback);
    }

    /** Likes (or unlikes) the post on its detail page; the server toggles. */
    public void requestUp(String id, @NonNull ResultCallback<String, ApiError> callback) {
        // Same endpoint and parsing as upPost, so both entry points behave identically.
        upPost(id, callback);
    }

    public void requestCollect(boolean collect, String id, @NonNull ResultCallback<String, ApiError> callback) {
        // true sends "add" and false sends "del" for the same id; the result is info's text, as in
        // upPost.
        HomeMakingApiClient.load(api.collect(collect ? "add" : "del", id), HomeApiClient2::infoText, callback);
    }

    public void followUser(String userId, @NonNull ResultCallback<String, ApiError> callback) {
        // Success carries info's text, read by infoText as in upPost.
        HomeMakingApiClient.load(api.followMember(userId), HomeApiClient2::infoText, callback);
    }

    /** Users who rewarded the post. */
    public void getPraiseUsers(String id, @NonNull ResultCallback<List<PostPraiseUserResp>, ApiError> callback) {
        // getRewardList here and getPraiseList in getUpUsers both parse into PostPraiseUserResp
        // through listOf, with no empty check.
        HomeMakingApiClient.load(api.getRewardList(id), body -> listOf(body, PostPraiseUserResp.class), callback);
    }

    /** Users who liked the post. */
    public void getUpUsers(String id, @NonNull ResultCallback<List<PostPraiseUserResp>, ApiError> callback) {
        HomeMakingApiClient.load(api.getPraiseList(id), body -> listOf(body, PostPraiseUserResp.class), callback);
    }

    /**
     * A page of comments; sort is "hot", "1" (oldest first) or "" (newest first), uploaderId
     * limits to the poster's own comments when not empty.
     */
    public void getCommentList(String postId, int page, String sort, String uploaderId,
                               @NonNull ResultCallback<PageResoldCommentResp, ApiError> callback) {
        // sort and uploaderId are passed to the server unchanged; info is read whole as the page
        // object.
        HomeMakingApiClient.load(api.getComments(postId, page, sort, uploaderId),
                body -> JsonParser2.getObject(body, "info", PageResoldCommentResp.class), callback);
    }

    public void postComment(String postId, String content, @NonNull ResultCallback<TiebaCommentResultResp, ApiError> callback) {
        // The created comment comes back as info; postReply reads its reply the same way.
        HomeMakingApiClient.load(api.sendComment(postId, content), body -> JsonParser2.getObject(body, "info", TiebaCommentResultResp.class), callback);
    }

    public void postReply(String commentId, String content, @NonNull ResultCallback<TiebaCommentResultResp, ApiError> callback) {
        HomeMakingApiClient.load(api.replyComment(commentId, content), body -> JsonParser2.getObject(body, "info", TiebaCommentResultResp.class), callback);
    }

    public void upvoteComment(String commentId, @NonNull ResultCallback<String, ApiError> callback) {
        // Upvote and its cancel share dingComment and differ only in sending "add" or "del".
        HomeMakingApiClient.load(api.dingComment(commentId, "add"), HomeApiClient2::infoText, callback);
    }

    public void cancelUpvoteComment(String commentId, @NonNull ResultCallback<String, ApiError> callback) {
        HomeMakingApiClient.load(api.dingComment(commentId, "del"), HomeApiClient2::infoText, callback);
    }

    public void getPostFirstCategoryList(@NonNull ResultCallback<List<CategoryResp>, ApiError> callback) {
        // All three category methods share loadCategories; getSecondCategoryList and
        // fetchCategories send the same getPostTypeList call with the id they are given.
        loadCategories(api.getAllPostTypeList(), callback);
    }

    public void getSecondCategoryList(String parentId, @NonNull ResultCallback<List<CategoryResp>, ApiError> callback) {
        loadCategories(api.getPostTypeList(parentId), callback);
    }

    /** The categories under one forum type. */
    public void fetchCategories(String typeId, @NonNull ResultCallback<List<CategoryResp>, ApiError> callback) {
        loadCategories(api.getPostTypeList(typeId), callback);
    }

    /** Resolves a shared video page into a playable link. */
    public void postVideoLink(String url, @NonNull ResultCallback<String, ApiError> callback) {
        // This call returns PostVideoLinkResp rather than JsonObject, so it cannot use
        // HomeMakingApiClient.load and checks the reply itself.
        api.getVideoLink(url).enqueue(new Callback<PostVideoLinkResp>() {
            @Override
            public void onResponse(@NonNull Call<PostVideoLinkResp> call, @NonNull Response<PostVideoLinkResp> response) {
                PostVideoLinkResp body = response.body();
                // An HTTP error or an absent body fails with the HTTP code and message.
                if (!response.isSuccessful() || body == null) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else if (body.getState() != 100 || body.getInfo().isEmpty()) {
                    callback.onFail(new ApiException(body.getState(), body.getInfo()));
                } else {
                    callback.onSuccess(body.getInfo());
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostVideoLinkResp> call, @NonNull Throwable t) {
                // Transport and conversion failures are passed on wrapped around the throwable.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * Publishes a post: content is the list of text, image and video blocks.
     */
    public void publishPost(String token, String title, String address, double lng, double lat,
                            String typeId, String cityId, JsonArray content,
                            @NonNull ResultCallback<PostResultResp, ApiError> callback) {
        // The request body is built by hand: lng and lat go as JSON numbers, and typeId and cityId
        // go under the wire names typeid and cityid.
        JsonObject post = new JsonObject();
        post.addProperty("token", token);
        post.addProperty("title", title);
        post.addProperty("address", address);
        post.addProperty("lng", lng);
        post.addProperty("lat", lat);
        post.addProperty("typeid", typeId);
        post.addProperty("cityid", cityId);
        // content is added as a nested array, so each text, image or video block keeps the shape
        // the caller built.
        post.add("content", content);
        HomeMakingApiClient.load(api.sendPost(post), body -> {
            // Unlike the other parsers this reads the whole body, not info; a reply without post
            // info maps to null, which load reports as the -1 failure.
            PostResultResp result = JsonParser2.parseObject(body, PostResultResp.class);
            return result == null || result.getPostInfo() == null ? null : result;
        }, callback);
    }

    private void loadPage(Call<JsonObject> call, ResultCallback<PagePostInfoResp, ApiError> callback) {
        // Every tab and category list reads info as PagePostInfoResp, so all of them share one
        // page shape.
        HomeMakingApiClient.load(call, body -> JsonParser2.getObject(body, "info", PagePostInfoResp.class), callback);
    }

    private void loadCategories(Call<PostCategoryListResp> call, ResultCallback<List<CategoryResp>, ApiError> callback) {
        call.enqueue(new Callback<PostCategoryListResp>() {
            @Override
            public void onResponse(@NonNull Call<PostCategoryListResp> call, @NonNull Response<PostCategoryListResp> response) {
                PostCategoryListResp body = response.body();
                // HTTP errors and an absent body fail with the HTTP code and message.
                if (!response.isSuccessful() || body == null) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                } else if (body.getState() != 100 || body.getCategoryList() == null) {
                    callback.onFail(new ApiException(body.getState(), body.getMessage()));
                } else {
                    callback.onSuccess(body.getCategoryList());
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostCategoryListResp> call, @NonNull Throwable t) {
                // Transport and conversion failures are passed on wrapped around the throwable.
                callback.onFail(new ApiException(t));
            }
        });
    }

    /** info as a list, or info.list when info is a page. */
    private static <T> List<T> listOf(JsonObject body, Class<T> type) {
        // Example: info of [{...}] is parsed directly as the list; info of {"list": [...]} falls
        // through to info.list, and whatever getNestedList yields there decides success in load.
        JsonElement info = body.get("info");
        if (info != null && info.isJsonArray()) {
            return JsonParser2.parseList(info, type);
        }
        return JsonParser2.getNestedList(body, "info", "list", type);
    }

    private static String infoText(JsonObject body) {
        // Gives "" when info is absent, JSON null, an object or an array, so the result is never
        // null.
        JsonElement info = body.get("info");
        return info != null && info.isJsonPrimitive() ? info.getAsString() : "";
    }
}
