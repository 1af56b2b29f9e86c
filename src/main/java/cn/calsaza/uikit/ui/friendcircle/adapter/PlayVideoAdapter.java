/*
 * Feeds a vertical list of community videos into RecyclerView rows, each with a looping video
 * player, author, caption, like, follow, topic, goods and reward controls. Data arrives through
 * setItems, which either clears and reinserts (refresh) or appends; an empty list still shows one
 * loading or no-data row, chosen by hasMore. A full bind in onBindViewHolder fills every view and
 * wires every click handler. The update methods instead post Bundle payloads under private keys,
 * so the payload overload touches only the affected views: follow icon, like state, reward
 * visibility or player preloading. Clicks go to one CodedResultListener as position, action code
 * and payload, and the player is always given the caching proxy's URL rather than the raw one.
 */
package cn.calsaza.uikit.ui.friendcircle.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUrls;
import app.res.AppResources;

import callback2.CodedResultListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.CommunityVideoInfoResp;
import cn.calsaza.nativeui.server.resp.DataGoodsResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewExpressAdBinding;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.expressAd.ExpressAdHolder;
import cn.calsaza.uikit.ui.widget.videoPlayer.CustomMedia.JZMediaIjk;
import cn.calsaza.uikit.ui.widget.videoPlayer.JzvdStdTikTok;
import cn.calsaza.uikit.ui.widget.videoPlayer.VideoUrlCacheHelper;
import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import adapter.RecyclerViewHelper;

import com.danikula.videocache.HttpProxyCacheServer;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import media.RoundedImageLoader;

/**
 * Besides the adapter callbacks, it implements ListRefreshable, which supplies the refresh,
 * updateExposure and refreshText entry points, and RecyclerViewHelper, which supplies the view
 * attach, detach and recycle hooks.
 */
public class PlayVideoAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CommunityVideoInfoResp>, RecyclerViewHelper {

    private final Context context;
    /**
     * Payload keys: each update method puts exactly one of these into a Bundle, and the payload
     * overload of onBindViewHolder compares keys against the same fields, so a key renamed in one
     * place must be renamed in both.
     */
    private final String followStatusKey = "refreshFollowStatus";
    private final String upStatusKey = "refreshUpStatus";
    private final String followedKey = "refreshFollowed";
    private final String rewardVisibleKey = "refreshRewardVisible";
    private final String preloadKey = "preload";
    /**
     * Action codes passed as the second argument of listener.onResult; the third argument's type
     * depends on the code, for example a String URL for ACTION_OPEN_URL, a List<DataGoodsResp> for
     * ACTION_LIST and the CommunityVideoInfoResp for ACTION_FOLLOW.
     */
    public static final int ACTION_AVATAR = 1;
    public static final int ACTION_LIST = 2;
    public static final int ACTION_OPEN_URL = 3;
    public static final int ACTION_SHARE = 4;
    public static final int ACTION_COMMENT = 5;
    public static final int ACTION_TOPIC = 6;
    public static final int ACTION_FOLLOW = 7;
    /**
     * Read on every full bind and on every rewardVisibleKey payload, so rows bound later still
     * match the last setRewardVisible call.
     */
    private boolean rewardVisible = false;
    /**
     * Obtained once per adapter; getProxyUrl maps a remote video URL to the local caching proxy,
     * so replays and preloads can be served from the cache.
     */
    private final HttpProxyCacheServer proxyServer;

    private CodedResultListener<Object> listener;
    /**
     * These three labels start from string resources and are replaced by refreshText; every full
     * bind copies them into the row.
     */
    private String followSuccessText;
    private String rewardsText;
    private String shareText;

    public PlayVideoAdapter(Context context) {
        this.context = context;
        this.proxyServer = VideoUrlCacheHelper.getProxy(context);
        this.followSuccessText = context.getString(AppResources.StringRes2.text_follow_success);
        this.rewardsText = context.getString(AppResources.StringRes2.text_rewards);
        this.shareText = context.getString(AppResources.StringRes2.text_share);
    }

    /**
     * Returns null for every non-video row type (loading, no-data, footer and ad) and casts
     * otherwise; for example, an empty list with hasMore true reports type -2, so position 0 gives
     * null.
     */
    public CommunityVideoInfoResp getItem(int position) {
        int type = getItemViewType(position);
        if (-1 == type
                || -2 == type
                || -4 == type) {
            return null;
        }
        if (-3 == type) return null;
        return (CommunityVideoInfoResp) items.get(position);
    }

    /**
     * Clears hasMore first, so an empty list shows the no-data row from then on instead of the
     * loading row. Inserted positions are counted after addAll: appending 10 items to 20 gives
     * notifyItemRangeInserted(20, 10).
     */
    public void appendItems(List<CommunityVideoInfoResp> items) {
        hasMore = false;
        if (items == null || items.isEmpty()) {
            // 新增数据为空，那么只处理初始化的情况
            if (this.items.isEmpty()) {
                notifyItemInserted(0);
            }

            return;
        }

        this.items.addAll(items);
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    /**
     * isRefresh true replaces the whole list; false appends to it, which suits a first page and
     * then further pages.
     */
    public void setItems(boolean isRefresh, List<CommunityVideoInfoResp> items) {
        if (isRefresh) {
            refresh(items);
            return;
        }
        appendItems(items);
    }

    @Override
    public void onReset() {
        addPlaceholder(items, this);
    }

    /**
     * RecyclerView may deliver this payload as an empty payload list, and then the full bind runs
     * instead, which sets up the player without starting preloading.
     */
    public void preloadItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(preloadKey, true);
        this.notifyItemChanged(position, bundle);
    }

    /**
     * aid must not be null because equals is called on it. Every row by that author is updated, in
     * the stored model and on screen, so several posts by one author change together.
     */
    public void updateFollowStatus(String aid, String followType) {
        for (int index = 0; index < items.size(); index++) {
            // after the last page the list ends with the no-more footer, which is no video
            if (!(items.get(index) instanceof CommunityVideoInfoResp)) continue;
            CommunityVideoInfoResp item = (CommunityVideoInfoResp) items.get(index);

            // The model is changed before notifying, so a later full bind of this row shows the
            // same follow state as the payload bind.
            if (aid.equals(item.getUserId())) {
                item.setFollowType(followType);
                Bundle bundle = new Bundle();
                bundle.putString(followStatusKey, followType);
                this.notifyItemChanged(index, bundle);
            }
        }
    }

    /**
     * Works like updateFollowStatus but always stores "1" and posts followedKey, which makes the
     * row play the followed animation instead of just swapping the icon.
     */
    public void markFollowed(String aid) {
        for (int index = 0; index < items.size(); index++) {
            // after the last page the list ends with the no-more footer, which is no video
            if (!(items.get(index) instanceof CommunityVideoInfoResp)) continue;
            CommunityVideoInfoResp item = (CommunityVideoInfoResp) items.get(index);

            if (aid.equals(item.getUserId())) {
                item.setFollowType("1");
                Bundle bundle = new Bundle();
                bundle.putString(followedKey, "1");
                this.notifyItemChanged(index, bundle);
            }
        }
    }

    /**
     * The flag is stored before the notifications go out, because the payload bind reads the
     * field, not the Bundle value.
     */
    public void setRewardVisible(boolean visible) {
        this.rewardVisible = visible;
        for (int i = 0; i < items.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(rewardVisibleKey, visible);
            this.notifyItemChanged(i, bundle);
        }
    }

    /**
     * Copies only the like flag and like count from upNew into the stored item. A position outside
     * the list or a null upNew returns without any notification.
     */
    public void updateUpStatus(int position, CommunityVideoInfoResp upNew) {
        if (position < 0
                || position >= items.size()
                || upNew == null) {
            return;
        }
        CommunityVideoInfoResp upItem = (CommunityVideoInfoResp) items.get(position);
        upItem.setUp(upNew.isUp());
        upItem.setUpCount(upNew.getUpCount());

        Bundle bundle = new Bundle();
        // The payload bind ignores this Bundle value and reads the stored item changed just above,
        // so the flag and count always come from the model.
        bundle.putBoolean(upStatusKey, upNew.isUp());
        this.notifyItemChanged(position, bundle);

    }

    @Override
    public void onViewRecycled(View view) {
        appendView(view, this.items, this);
    }

    @Override
    public void onViewAttached(View view) {
        insertView(view, this.items, this);
    }

    @Override
    public void onViewDetached(View view) {
        removeView(view, this.items, this);
    }

    /**
     * May be null or replaced at any time; every click handler checks it on each click, so rows
     * already bound pick up the new listener.
     */
    public void setOnItemActionListener(CodedResultListener<Object> listener) {
        this.listener = listener;
    }

    /**
     * An empty list still counts one row, the loading or no-data placeholder that getItemViewType
     * picks for position 0.
     */
    @Override
    public int getItemCount() {
        if (items.isEmpty()) {
            return 1;
        }
        return items.size();
    }

    /**
     * Type codes: -2 loading and -1 no-data apply only to an empty list, -4 is any stored entry
     * that is not a video, and -3 is handled as an ad row. onCreateViewHolder treats any other
     * code as a video row.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.isEmpty()) {
            return hasMore ? -2 : -1;
        }

        Object data = items.get(position);
        if (data instanceof CommunityVideoInfoResp) {
            return super.getItemViewType(position);
        } else {
            return -4;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case -3:
                return new ExpressAdHolder(ViewExpressAdBinding.inflate(LayoutInflater.from(context), parent, false));
            case -2: {
                View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_loading, parent, false);
                return new LoadingHolder(view);
            }
            case -1: {
                View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_no_data, parent, false);
                return new NoDataHolder(view);
            }
            case -4:
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(context), parent, false));
            default:
                View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_play_video, parent, false);
                return new VideoHolder(view);
        }
    }

    @Override
    public void refresh(List<CommunityVideoInfoResp> item) {
        hasMore = false;
        int count = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (count > 0) {
            notifyItemRangeRemoved(0, count);
        }
        appendItems(item);
    }

    @Override
    public void updateExposure(Map<CommunityVideoInfoResp, Boolean> visible) {

    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp data) {
        followSuccessText = data.getTextFollowSuccess();
        rewardsText = data.getTextRewards();
        shareText = data.getTextShare();
        this.notifyItemRangeChanged(0, this.getItemCount());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = this.getItemViewType(position);
        if (-1 == type
                || -2 == type
                || -4 == type) {
            this.bindViewHolder(context, holder, position, type, "");
            return;
        }
        if (-3 == type) {
            recordExposure(holder, position, viewPositions);
            return;
        }
        VideoHolder videoHolder = (VideoHolder) holder;
        CommunityVideoInfoResp item = (CommunityVideoInfoResp) items.get(position);
        if (item == null) return;

        // Labels are reset on every bind because refreshText can change them after a holder was
        // created.
        videoHolder.followLabel.setText(followSuccessText);
        videoHolder.rewardLabel.setText(rewardsText);
        videoHolder.shareLabel.setText(shareText);

        Logger.i("position: " + position + " ,video url=" + item.getVideoUrl());

        List<DataGoodsResp> commodity = item.getCommodity();
        String videoUrl = item.getVideoUrl();
        // An empty URL skips player setup entirely; with a URL, looping makes the video restart
        // when it ends.
        if (!TextUtils.isEmpty(videoUrl)) {
            JZDataSource dataSource = new JZDataSource(this.proxyServer.getProxyUrl(videoUrl), "");
            dataSource.looping = true;
            if (videoUrl.endsWith(".mov")) {
                videoHolder.player.setUp(dataSource, Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
            } else {
                videoHolder.player.setUp(dataSource, Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
            }
        }
        // The poster is loaded from the original URL, not the proxy URL.
        RoundedImageLoader.loadPoster(context, videoHolder.player.posterImageView, videoUrl);

        ImageLoader.loadCircleString(context, item.getAvatar(), 52.0F, 52.0F, 22, AppResources.DrawableRes2.default_avatar, videoHolder.avatarImage);

        String contentText = item.getContent();
        // Each optional view is hidden or shown explicitly on every bind, so a recycled holder
        // never keeps the previous row's text.
        if (TextUtils.isEmpty(contentText)) {
            videoHolder.contentText.setVisibility(View.GONE);
        } else {
            videoHolder.contentText.setText(contentText);
            videoHolder.contentText.setVisibility(View.VISIBLE);
        }

        String userNameText = ImageUtils.getFormattedString(context, AppResources.StringRes2.user_name_format, item.getUsername());
        if (TextUtils.isEmpty(userNameText)) {
            videoHolder.userName.setVisibility(View.GONE);
        } else {
            videoHolder.userName.setText(userNameText);
            videoHolder.userName.setVisibility(View.VISIBLE);
        }

        videoHolder.commentCountText.setText(item.getCommentCount());

        videoHolder.upCountText.setText(item.getUpCount());
        videoHolder.upCheckBox.setChecked(item.isUp());

        // These lambdas capture the position and item of this bind; they are replaced on the next
        // full bind of the holder.
        videoHolder.avatarImage.setOnClickListener(v -> PlayVideoAdapter.this.onUserClick(videoHolder, position, item, v));

        // followType "0" shows an enabled follow button, and "1" or "2" hide and disable it; any
        // other value leaves the icon as the recycled holder had it.
        videoHolder.updateFollowIcon(item.getFollowType());
        videoHolder.followIcon.setOnClickListener(v -> PlayVideoAdapter.this.onFollowClick(position, item, v));

        String topicTitle = item.getTopicTitle();
        if (TextUtils.isEmpty(topicTitle)) {
            videoHolder.topicLabel.setVisibility(View.GONE);
        } else {
            videoHolder.topicLabel.setVisibility(View.VISIBLE);
            videoHolder.topicLabel.setText(item.getTopicTitle());
            videoHolder.topicLabel.setOnClickListener(v -> onTopicClick(videoHolder, position, item, v));
        }

        // One product shows the single-product card with its own close, link, title and image
        // handlers. Two or more show only the multi title, labelled with the first product, whose
        // click sends the whole list with ACTION_LIST. No products hide all three views.
        if (commodity != null && !commodity.isEmpty()) {
            int size = commodity.size();
            if (size == 1) {
                DataGoodsResp data = commodity.get(0);
                videoHolder.goodsTitleMulti.setVisibility(View.GONE);
                videoHolder.goodsTitleSingle.setVisibility(View.GONE);
                videoHolder.goodsSingleLayout.setVisibility(View.VISIBLE);
                videoHolder.goodsTitleSingle.setText(data.getTitle());
                videoHolder.goodsSubtitle.setText(data.getTitle());
                ImageLoader.loadStringSizedScaled(context, data.getImage(), 45.0F, 45.0F, 3.0F,
                        RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.default_goods, videoHolder.goodsImage);
                // Closing collapses the card to its title line only until the next full bind,
                // which shows the card again.
                videoHolder.goodsCloseIcon.setOnClickListener(v -> onGoodsCloseClick(videoHolder, v));
                videoHolder.goodsLinkView.setOnClickListener(v -> onGoodsLinkClick(videoHolder, position, data, v));
                videoHolder.goodsTitleSingle.setOnClickListener(v -> onGoodsTitleClick(videoHolder, position, data, v));
                videoHolder.goodsSingleLayout.setOnClickListener(v -> onGoodsImageClick(videoHolder, position, data, v));
            }
            if (size > 1) {
                videoHolder.goodsTitleMulti.setVisibility(View.VISIBLE);
                videoHolder.goodsTitleSingle.setVisibility(View.GONE);
                videoHolder.goodsSingleLayout.setVisibility(View.GONE);
                videoHolder.goodsTitleMulti.setText(commodity.get(0).getTitle());
                videoHolder.goodsTitleMulti.setOnClickListener(v -> onCommodityListClick(position, commodity, v));
            }
        } else {
            videoHolder.goodsTitleMulti.setVisibility(View.GONE);
            videoHolder.goodsTitleSingle.setVisibility(View.GONE);
            videoHolder.goodsSingleLayout.setVisibility(View.GONE);
        }

        videoHolder.rewardContainer.setOnClickListener(v -> onRewardClick(position, item, v));
        videoHolder.shareContainer.setOnClickListener(v -> onAvatarClick(position, item, v));
        videoHolder.authorContainer.setOnClickListener(v -> onShareClick(position, item, v));
        videoHolder.rewardLabel.setVisibility(rewardVisible ? View.VISIBLE : View.GONE);
        videoHolder.rewardIcon.setVisibility(rewardVisible ? View.VISIBLE : View.GONE);
        videoHolder.commentContainer.setOnClickListener(v -> onCommentClick(position, item, v));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
            return;
        }

        int type = this.getItemViewType(position);
        if (-1 == type
                || -2 == type
                || -4 == type) {
            return;
        }
        if (-3 == type) {
            return;
        }

        VideoHolder videoHolder = (VideoHolder) holder;

        for (Object object : payloads) {
            if (object == null) continue;

            // Every payload this adapter posts is a Bundle holding one key, so each loop over
            // keySet applies one update.
            Bundle bundle = (Bundle) object;
            for (String key : bundle.keySet()) {
                if (followStatusKey.equals(key)) {
                    // 修改关注状态
                    String value = bundle.getString(key);
                    videoHolder.updateFollowIcon(value);
                }
                // Plays the followed animation; markFollowed has already stored followType "1",
                // which a later full bind turns into a hidden icon.
                if (followedKey.equals(key)) {
                    // 已关注
                    videoHolder.showFollowedAnimation(context);
                }
                if (upStatusKey.equals(key)) {
                    CommunityVideoInfoResp item = (CommunityVideoInfoResp) items.get(position);
                    boolean state = item.isUp();
                    String count = item.getUpCount();
                    videoHolder.updateUpState(context, state, count);
                }
                // Uses the adapter field rather than the Bundle value, so the last
                // setRewardVisible call wins when several payloads are merged.
                if (rewardVisibleKey.equals(key)) {
                    videoHolder.rewardLabel.setVisibility(rewardVisible ? View.VISIBLE : View.GONE);
                    videoHolder.rewardIcon.setVisibility(rewardVisible ? View.VISIBLE : View.GONE);
                }
                if (preloadKey.equals(key)) {
                    CommunityVideoInfoResp item = (CommunityVideoInfoResp) items.get(position);
                    if (item == null) return;
                    String value = item.getVideoUrl();
                    if (!TextUtils.isEmpty(value)) {
                        RoundedImageLoader.loadPoster(context, videoHolder.player.posterImageView, value);
                        // Reset comes before setUp so the player drops whatever source and state
                        // this recycled holder had.
                        videoHolder.player.reset();
                        JZDataSource dataSource = new JZDataSource(this.proxyServer.getProxyUrl(value), "");
                        dataSource.looping = true;
                        if (value.endsWith(".mov")) {
                            videoHolder.player.setUp(dataSource, Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
                        } else {
                            videoHolder.player.setUp(dataSource, Jzvd.SCREEN_NORMAL);
                        }
                        // Start preloading and then pause, so the next video buffers through the
                        // proxy without playing until it is started elsewhere.
                        videoHolder.player.startPreloading();
                        videoHolder.player.pause();
                    }

                }
            }
        }
    }

    /**
     * Static because it touches only the holder's views: the card is hidden and the single title
     * line shown in its place.
     */
    private static void onGoodsCloseClick(VideoHolder videoHolder, View view) {
        videoHolder.goodsSingleLayout.setVisibility(View.GONE);
        videoHolder.goodsTitleSingle.setVisibility(View.VISIBLE);
    }

    /**
     * Double-click guard first; the profile URL is the base URL plus "/u/user-", the user id and
     * ".html", so id 42 gives base + "/u/user-42.html".
     */
    private void onUserClick(VideoHolder videoHolder, int position, CommunityVideoInfoResp item, View view) {
        if (CommonUtil.isFastDoubleClick(videoHolder.avatarImage)) return;

        if (this.listener != null) {
            this.listener.onResult(position, ACTION_OPEN_URL, AppUrls.getInstance().getBaseUrl() + "/u/user-" + item.getUserId() + ".html");
        }
    }

    /**
     * Sends the whole item, so the listener can read the author id and call updateFollowStatus or
     * markFollowed with it.
     */
    private void onFollowClick(int position, CommunityVideoInfoResp item, View view) {
        if (this.listener != null) {
            this.listener.onResult(position, ACTION_FOLLOW, item);
        }
    }

    /**
     * The topic label is wired only when a title exists, so this runs only for rows showing a
     * topic; the URL is passed as stored, even if empty.
     */
    private void onTopicClick(VideoHolder videoHolder, int position, CommunityVideoInfoResp item, View view) {
        if (CommonUtil.isFastDoubleClick(videoHolder.topicLabel)) return;

        if (this.listener != null) {
            this.listener.onResult(position, ACTION_OPEN_URL, item.getTopicUrl());
        }
    }

    /**
     * The link text, single title and card body each open the same product URL, and each has a
     * double-click guard on its own view.
     */
    private void onGoodsLinkClick(VideoHolder videoHolder, int position, DataGoodsResp data, View view) {
        if (CommonUtil.isFastDoubleClick(videoHolder.goodsLinkView)) return;

        if (this.listener != null) {
            this.listener.onResult(position, ACTION_OPEN_URL, data.getUrl());
        }
    }

    private void onGoodsTitleClick(VideoHolder videoHolder, int position, DataGoodsResp data, View view) {
        if (CommonUtil.isFastDoubleClick(videoHolder.goodsTitleSingle)) return;

        if (this.listener != null) {
            this.listener.onResult(position, ACTION_OPEN_URL, data.getUrl());
        }
    }

    private void onGoodsImageClick(VideoHolder videoHolder, int position, DataGoodsResp data, View view) {
        if (CommonUtil.isFastDoubleClick(videoHolder.goodsSingleLayout)) return;

        if (this.listener != null) {
            this.listener.onResult(position, ACTION_OPEN_URL, data.getUrl());
        }
    }

    /**
     * Sends the full product list rather than one URL, for the multi-product case.
     */
    private void onCommodityListClick(int position, List<DataGoodsResp> data, View view) {
        if (this.listener != null) {
            this.listener.onResult(position, ACTION_LIST, data);
        }
    }

    private void onRewardClick(int position, CommunityVideoInfoResp data, View view) {
        if (this.listener != null) {
            this.listener.onResult(position, ACTION_TOPIC, data);
        }
    }

    private void onAvatarClick(int position, CommunityVideoInfoResp data, View view) {
        if (this.listener != null) {
            this.listener.onResult(position, ACTION_AVATAR, data);
        }
    }

    private void onShareClick(int position, CommunityVideoInfoResp data, View view) {
        if (this.listener != null) {
            this.listener.onResult(position, ACTION_SHARE, data);
        }
    }

    /**
     * Sends the whole item so the listener can open comments for that video.
     */
    private void onCommentClick(int position, CommunityVideoInfoResp data, View view) {
        if (this.listener != null) {
            this.listener.onResult(position, ACTION_COMMENT, data);
        }
    }

    /**
     * Looks up every view once per inflated item_play_video row; the fields are final, so each
     * holder stays tied to the views it was created with.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        private final JzvdStdTikTok player;
        private final TextView userName;
        private final TextView contentText;
        private final ImageView avatarImage;
        private final ImageView followIcon;
        private final TextView followLabel;
        private final CheckBox upCheckBox;
        private final TextView upCountText;
        private final TextView commentCountText;
        private final TextView shareLabel;
        private final TextView rewardLabel;
        private final TextView goodsTitleMulti;
        private final TextView goodsTitleSingle;
        private final RelativeLayout goodsSingleLayout;
        private final TextView goodsSubtitle;
        private final ImageView goodsImage;
        private final TextView goodsLinkView;
        private final ImageView goodsCloseIcon;
        private final ViewGroup rewardContainer;
        private final ViewGroup shareContainer;
        private final ViewGroup authorContainer;
        private final ViewGroup commentContainer;
        private final ImageView rewardIcon;
        private final ImageView upIcon;
        private final TextView topicLabel;

        VideoHolder(View itemView) {
            super(itemView);
            player = itemView.findViewById(AppResources.ViewIds.video_player);
            userName = itemView.findViewById(AppResources.ViewIds.tv_user_name);
            contentText = itemView.findViewById(AppResources.ViewIds.tv_content);
            avatarImage = itemView.findViewById(AppResources.ViewIds.iv_avatar);
            followIcon = itemView.findViewById(AppResources.ViewIds.iv_follow);
            followLabel = itemView.findViewById(AppResources.ViewIds.tv_follow_success);
            upCheckBox = itemView.findViewById(AppResources.ViewIds.cb_up);
            upCountText = itemView.findViewById(AppResources.ViewIds.tv_up_count);
            commentCountText = itemView.findViewById(AppResources.ViewIds.tv_comment_count);
            shareLabel = itemView.findViewById(AppResources.ViewIds.tv_share);
            rewardLabel = itemView.findViewById(AppResources.ViewIds.tv_rewards);
            goodsTitleMulti = itemView.findViewById(AppResources.ViewIds.tv_goods_multi);
            goodsTitleSingle = itemView.findViewById(AppResources.ViewIds.tv_goods_single);
            goodsSingleLayout = itemView.findViewById(AppResources.ViewIds.layout_goods_single);
            goodsSubtitle = itemView.findViewById(AppResources.ViewIds.tv_goods_subtitle);
            goodsImage = itemView.findViewById(AppResources.ViewIds.iv_goods);
            goodsLinkView = itemView.findViewById(AppResources.ViewIds.tv_goods_link);
            goodsCloseIcon = itemView.findViewById(AppResources.ViewIds.iv_goods_close);
            rewardContainer = itemView.findViewById(AppResources.ViewIds.layout_reward);
            shareContainer = itemView.findViewById(AppResources.ViewIds.layout_share);
            authorContainer = itemView.findViewById(AppResources.ViewIds.layout_author);
            commentContainer = itemView.findViewById(AppResources.ViewIds.layout_comment);
            rewardIcon = itemView.findViewById(AppResources.ViewIds.iv_reward);
            upIcon = itemView.findViewById(AppResources.ViewIds.iv_up);
            topicLabel = itemView.findViewById(AppResources.ViewIds.tv_topic);
        }

        /**
         * Used only as a delayed callback from showFollowedAnimation.
         */
        private void hideFollowLabel() {
            followLabel.setVisibility(View.GONE);
        }

        private void hideFollowIcon() {
            followIcon.setVisibility(View.INVISIBLE);
            followIcon.setEnabled(false);
        }

        /**
         * Only "0", "1" and "2" change the icon; "0" also restores the follow image, which
         * showFollowedAnimation replaces with the followed image.
         */
        void updateFollowIcon(String state) {
            if ("2".equals(state) || "1".equals(state)) {
                followIcon.setVisibility(View.INVISIBLE);
                followIcon.setEnabled(false);
            } else if ("0".equals(state)) {
                followIcon.setImageResource(AppResources.DrawableRes2.ic_follow);
                followIcon.setVisibility(View.VISIBLE);
                followIcon.setEnabled(true);
            }
        }

        /**
         * The label shows for 1000 ms while the icon switches to the followed image, animates, and
         * is hidden and disabled after 500 ms, so the icon disappears before the label. The posted
         * callbacks run on this holder even if it is rebound before they fire.
         */
        void showFollowedAnimation(Context context) {
            followLabel.setVisibility(View.VISIBLE);
            followLabel.postDelayed(this::hideFollowLabel, 1000);
            followIcon.setImageResource(AppResources.DrawableRes2.ic_followed);
            followIcon.startAnimation(AnimationUtils.loadAnimation(context, AppResources.AnimRes.follow_anim));
            followIcon.postDelayed(this::hideFollowIcon, 500);
        }

        /**
         * The checkbox and count are always updated, but the icon animation plays only when the
         * new state is liked; unliking does not hide upIcon here.
         */
        void updateUpState(Context context, boolean state, String count) {
            this.upCheckBox.setChecked(state);
            this.upCountText.setText(count);
            if (state) {
                upIcon.setVisibility(View.VISIBLE);
                Animator animator = AnimatorInflater.loadAnimator(context, AppResources.AnimatorRes.up_anim);
                animator.setTarget(upIcon);
                animator.start();
            }
        }
    }

}
