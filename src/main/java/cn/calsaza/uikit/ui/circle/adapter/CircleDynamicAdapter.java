/*
 * Feeds a RecyclerView of circle posts, turning each CircleDynamicInfoResp row into a card whose
 * header depends on the style given to the constructor. While the list is empty it shows a single
 * placeholder row instead, either loading or no-data. Rows arrive through setData, refresh and
 * appendList. Taps never change the stored data; they go to one CodedResultListener as a position,
 * an action code and a URL, the post or a reply id. The caller reports results back through
 * updateUpStatus or updateFollowStatus, which change the stored item and request a partial rebind
 * with a Bundle payload, so only the count, checkbox or follow button is redrawn.
 */
package cn.calsaza.uikit.ui.circle.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUrls;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CircleCommodityResp;
import cn.calsaza.nativeui.server.resp.CircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.CircleLastReplyResp;
import cn.calsaza.nativeui.server.resp.CircleUpperResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.base.adapter.LoadingHolder;
import cn.calsaza.uikit.base.adapter.NoDataHolder;
import cn.calsaza.uikit.base.adapter.NoMoreHolder;
import cn.calsaza.uikit.base.adapter.NoMoreRecyclerAdapter;
import cn.calsaza.uikit.databinding.ViewNoMoreBinding;
import cn.calsaza.uikit.ui.circle.CircleResources;
import cn.calsaza.uikit.ui.circle.databinding.RecyclerItemCircleDynamicBinding;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Rows live in the inherited items list, which may also hold objects that are not posts; those get
 * view type -4 and a NoMoreHolder. The action codes below are the second argument to
 * listener.onResult, and the type of the third argument depends on the code.
 */
public class CircleDynamicAdapter extends NoMoreRecyclerAdapter implements ListRefreshable<CircleDynamicInfoResp> {

    /**
     * 打开url
     */
    public static final int ACTION_OPEN_URL = 1002;
    /**
     * 打开详情页
     */
    public static final int ACTION_OPEN_DETAIL = 1003;
    /**
     * 打开回复页
     */
    public static final int ACTION_OPEN_REPLY = 1004;
    /**
     * 点赞或取消点赞
     */
    public static final int ACTION_TOGGLE_UP = 1005;
    /**
     * 评论
     */
    public static final int ACTION_COMMENT = 1006;
    /**
     * 播放主贴视频
     */
    public static final int ACTION_PLAY_VIDEO = 1007;
    /**
     * 关注或取消关注
     */
    public static final int ACTION_TOGGLE_FOLLOW = 1008;

    /**
     * 根据定位的位置列表样式
     */
    public static final int STYLE_LOCATION = 1;
    /**
     * 关注列表样式
     */
    public static final int STYLE_FOLLOW = 2;
    /**
     * 附近列表样式
     */
    public static final int STYLE_DISTANCE = 3;

    /**
     * Sent with the whole post when the more button on a card is tapped.
     */
    public static final int ACTION_TOPIC = 1001;

    /**
     * Has SOURCE retention, so it is dropped at compile time and leaves nothing in class files; it
     * is itself restricted to the library group.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface LibraryRestricted {

    }

    private final Context context;

    /**
     * Single receiver of every tap on a card; each handler checks it for null, so taps do nothing
     * until setItemClickListener is called.
     */
    private callback2.CodedResultListener<Object> listener;

    /**
     * Passed to the media view both for image grids and for video covers.
     */
    private final int imageSize;
    /**
     * One of the STYLE_ constants; it chooses the holder subclass in onCreateViewHolder and the
     * header binding in onBindViewHolder.
     */
    private final int viewStyle;
    /**
     * Posts whose up count is strictly greater than this get the hot icon before their text.
     */
    private final int upHighlightThreshold;
    /**
     * These four texts are filled by refreshText, either from the site config or from local string
     * resources.
     */
    private String textNoData;
    private String textConcern;
    private String textHasConcern;
    private String textUpCount;

    /**
     * Loaded once and shared by every holder; each up-status partial bind starts it on that card's
     * up checkbox.
     */
    private final Animation pulseAnimation;

    /**
     * Bundle key marking an up-status payload; only the key's presence is checked, because the
     * partial bind reads the new state and count from the item.
     */
    private final String upStatusKey = "refreshUpStatus";

    /**
     * Bundle key marking a follow-status payload; as with the up key, the stored boolean is never
     * read back.
     */
    private final String followStatusKey = "refreshFollowStatus";

    public CircleDynamicAdapter(Context context, int imageSize, int viewStyle, int upHighlightThreshold) {
        this.context = context;
        this.imageSize = imageSize;
        this.viewStyle = viewStyle;
        this.upHighlightThreshold = upHighlightThreshold;
        this.pulseAnimation = AnimationUtils.loadAnimation(context, CircleResources.AnimIds.anim_up);
        // Calling refreshText here fills the four text fields before any row is bound; a null site
        // config falls back to local strings.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * True only for a non-null CircleDynamicInfoResp; used to tell posts apart from the other rows
     * kept in items.
     */
    private static boolean isDynamicItem(Object i) {
        return Objects.nonNull(i) && i instanceof CircleDynamicInfoResp;
    }

    /**
     * Example: items holding a single non-post object, shown as a -4 row, returns true, just as an
     * empty list does.
     */
    public boolean isEmptyOrNoDynamic() {
        return this.items.isEmpty() || this.items.stream().noneMatch(CircleDynamicAdapter::isDynamicItem);
    }

    /**
     * A refresh, or any load into an empty list, replaces all rows; otherwise the page is added at
     * the end. Null or empty pages are handled inside appendList.
     */
    public void setData(boolean isRefresh, List<CircleDynamicInfoResp> list) {
        if (isRefresh || this.items.isEmpty()) {
            this.refresh(list);
        } else {
            this.appendList(list);
        }
    }

    public void appendList(List<CircleDynamicInfoResp> list) {
        // Cleared on every append, so an empty list afterwards shows the no-data row (type -1) and
        // not the loading row (type -2).
        this.hasMore = false;
        // A null or empty page adds no rows; only an empty list needs its placeholder redrawn.
        if (list == null || list.isEmpty()) {
            if (this.items.isEmpty()) {
                // The single placeholder row that getItemCount still reports is rebound, now as
                // the no-data row.
                this.notifyItemChanged(0);
            }
            return;
        }
        if (this.items.isEmpty()) {
            // The first rows replace the placeholder row.
            this.notifyItemRemoved(0);
        }
        this.items.addAll(list);
        // Example: with 10 rows and a page of 5, size becomes 15 and rows 10 to 14 are reported as
        // inserted. After the placeholder removal above, an empty list reports rows 0 to n-1.
        this.notifyItemRangeInserted(this.items.size() - list.size(), list.size());
    }

    /**
     * Positions outside items and rows that are not posts are ignored. The payload makes the
     * partial bind redraw only the follow button, and that branch casts the holder to
     * FollowHolder, so this method is for STYLE_FOLLOW lists.
     */
    public void updateFollowStatus(int position, boolean isFollow) {
        if (position < 0 || position >= this.items.size()) {
            return;
        }
        if (!(this.items.get(position) instanceof CircleDynamicInfoResp)) {
            return;
        }
        ((CircleDynamicInfoResp) this.items.get(position)).setFollow(isFollow);
        Bundle payloads = new Bundle();
        payloads.putBoolean(followStatusKey, isFollow);
        this.notifyItemChanged(position, payloads);
    }

    /**
     * Same position and type checks as updateFollowStatus. The count moves by one on every call
     * whatever the stored state, so two calls with true raise it by two. Example: count 10 and
     * isUp true stores 11, and the partial bind shows 11, checks the box and plays the pulse;
     * count 0 and false stores -1, which setUpCount shows as 0.
     */
    public void updateUpStatus(int position, boolean isUp) {
        if (position < 0 || position >= this.items.size()) {
            return;
        }
        if (!(this.items.get(position) instanceof CircleDynamicInfoResp)) {
            return;
        }

        final CircleDynamicInfoResp resp = (CircleDynamicInfoResp) this.items.get(position);
        int upCount = resp.getUpCount();
        if (isUp) {
            upCount ++;
        } else {
            upCount --;
        }
        resp.setUp(isUp);
        resp.setUpCount(upCount);
        Bundle payloads = new Bundle();
        payloads.putBoolean(upStatusKey, isUp);
        this.notifyItemChanged(position, payloads);
    }

    /**
     * Left empty, so exposure reports passed to this adapter have no effect.
     */
    @Override
    public void updateExposure(Map<CircleDynamicInfoResp, Boolean> exposure) {

    }

    @Override
    public void refresh(List<CircleDynamicInfoResp> list) {
        // resetItems removes every row and shows the emptied list's placeholder row again;
        // appendList then replaces it with the new rows or rebinds it.
        this.resetItems();
        this.appendList(list);
    }

    /**
     * A null config uses local string resources for all four texts. Every row, the placeholder
     * included, is then rebound so the new texts appear.
     */
    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        this.textNoData = siteConfig == null ? context.getString(CircleResources.StringIds.text_no_data) : siteConfig.getTextNoData();
        this.textConcern = siteConfig == null ? context.getString(CircleResources.StringIds.text_concern) : siteConfig.getTextConcern();
        this.textHasConcern = siteConfig == null ? context.getString(CircleResources.StringIds.text_has_concern) : siteConfig.getTextHasConcern();
        this.textUpCount = siteConfig == null ? context.getString(CircleResources.StringIds.text_up_count) : siteConfig.getTextUpCount();
        this.notifyItemRangeChanged(0, this.getItemCount());
    }

    /**
     * Replaces any previous listener. Handlers read the field when tapped, so cards bound earlier
     * also report to the new one.
     */
    public void setItemClickListener(callback2.CodedResultListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row, the placeholder, whose type getItemViewType picks.
        return this.items.isEmpty() ? 1 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -2 shows the loading row while hasMore is set, -1 the no-data row otherwise.
        if (this.items.isEmpty()) {
            return this.hasMore ? -2 : -1;
        }
        // Any object that is not a post, null included, gets -4 and is drawn by NoMoreHolder.
        if (this.items.get(position) instanceof CircleDynamicInfoResp) {
            return super.getItemViewType(position);
        } else {
            return -4;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case -4:
                return new NoMoreHolder(ViewNoMoreBinding.inflate(LayoutInflater.from(this.context), parent, false));
            case -2: {
                View view = LayoutInflater.from(this.context).inflate(CircleResources.LayoutIds.view_loading, parent, false);
                return new LoadingHolder(view);
            }
            case -1: {
                View view = LayoutInflater.from(this.context).inflate(CircleResources.LayoutIds.view_no_data, parent, false);
                return new NoDataHolder(view);
            }
            // All post rows share one layout; viewStyle only picks the holder class, and any value
            // other than STYLE_FOLLOW or STYLE_DISTANCE yields a LocationHolder.
            default:
                if (STYLE_FOLLOW == this.viewStyle) {
                    return new FollowHolder(this.context, RecyclerItemCircleDynamicBinding.inflate(LayoutInflater.from(this.context), parent, false));
                } else if (STYLE_DISTANCE == this.viewStyle) {
                    return new DistanceHolder(this.context, RecyclerItemCircleDynamicBinding.inflate(LayoutInflater.from(this.context), parent, false));
                } else {
                    return new LocationHolder(this.context, RecyclerItemCircleDynamicBinding.inflate(LayoutInflater.from(this.context), parent, false));
                }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from items, so placeholder and non-post rows go to the superclass
        // binder with the no-data text, and only posts get past this check.
        final int type = this.getItemViewType(position);
        if (-1 == type || -2 == type || -4 == type) {
            bindViewHolder(this.context, holder, position, type, this.textNoData);
            return;
        }

        final CircleDynamicInfoResp resp = (CircleDynamicInfoResp) this.items.get(position);
        if (resp == null) {
            return;
        }

        // The casts below hold because onCreateViewHolder picks the holder class from the same
        // viewStyle. Style-specific views are reset first because holders are recycled and may
        // still show another post's location, distance or follow state.
        final BaseHolder baseHolder = ((BaseHolder) holder);
        if (STYLE_FOLLOW == this.viewStyle) {
            final FollowHolder followHolder = (FollowHolder) baseHolder;
            followHolder.resetFollowLayout();
            followHolder.bindLocation(resp.getLocation());
            if (resp.isFollow()) {
                followHolder.binding.btnFollow.setVisibility(View.GONE);
            } else {
                followHolder.bindUnfollowed(this.context, this.textConcern);
            }
            // Setting the button back to the stored state means a tap alone never flips it; it
            // changes only after updateFollowStatus stores the new state and the partial bind
            // redraws it. There is no double-click guard, so each tap reaches the listener.
            followHolder.binding.btnFollow.setOnClickListener(v -> {
                // 执行回调前将关注按钮恢复为当前数据的状态
                followHolder.binding.btnFollow.setChecked(resp.isFollow());
                if (listener != null) {
                    listener.onResult(position, ACTION_TOGGLE_FOLLOW, resp);
                }
            });
        } else if (STYLE_DISTANCE == this.viewStyle) {
            final DistanceHolder distanceHolder = (DistanceHolder) baseHolder;
            distanceHolder.resetDistanceLayout();
            distanceHolder.bindLocation(resp.getLocation());
            distanceHolder.bindDistance(resp.getDistance());
        } else if (STYLE_LOCATION == this.viewStyle) {
            LocationHolder locationHolder = (LocationHolder) baseHolder;
            locationHolder.resetLocationLayout();
            locationHolder.bindLocation(resp.getLocation());
        }

        // 动态数据公共部分
        // 用户名和发表时间
        baseHolder.binding.tvUsername.setText(resp.getUsername());
        baseHolder.binding.tvPublishDate.setText(resp.getPublishDate());

        ImageLoader.loadCircleString(
                this.context,
                resp.getAvatar(),
                36.0F,
                36.0F,
                22,
                CircleResources.DrawableIds.default_avatar,
                baseHolder.binding.ivAvatar
        );
        // Tapping the user area opens the profile page. Example: userId 42 gives the base URL
        // followed by /u/user-42.html.
        baseHolder.binding.layoutUser.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(baseHolder.binding.layoutUser)) {
                return;
            }
            if (listener != null) {
                listener.onResult(position, ACTION_OPEN_URL, AppUrls.getInstance().getBaseUrl() + "/u/user-" + resp.getUserId() + ".html");
            }
        });

        // 商家标识
        baseHolder.binding.ivMerchant.setVisibility(resp.getUserType() == 2 ? View.VISIBLE : View.INVISIBLE);

        // 等级
        baseHolder.setLevelIcon(this.context, resp.getLevel());

        // 正文
        if (TextUtils.isEmpty(resp.getContent())) {
            baseHolder.binding.tvContent.setVisibility(View.GONE);
        } else {
            baseHolder.binding.tvContent.setVisibility(View.VISIBLE);
            // Example: with a threshold of 100, a post with 101 ups gets the hot icon before its
            // text, while exactly 100 does not.
            if (resp.getUpCount() > this.upHighlightThreshold) {
                baseHolder.binding.tvContent.setTextWithLeadingDrawable(resp.getContent(), ImageUtils.getDrawableById(this.context, CircleResources.DrawableIds.icon_hot));
            } else {
                baseHolder.binding.tvContent.setText(resp.getContent());
            }
        }

        // 动态类型
        if (resp.getType() == 0) {
            // 图文
            baseHolder.binding.mediaView.setImages(resp.getImages(), this.imageSize);
        } else if (resp.getType() == 1) {
            // 视频
            baseHolder.binding.mediaView.setImage(resp.getVideoCover(), this.imageSize);
        }

        // 带货商品
        List<CircleCommodityResp> commodityList = resp.getCommodityList();
        // Only the first product in the list is shown; a null or empty list hides the product
        // area.
        CircleCommodityResp defaultCommodity = commodityList != null && !commodityList.isEmpty() ? commodityList.get(0) : null;

        if (defaultCommodity == null) {
            // 没有商品，隐藏商品
            baseHolder.binding.layoutCommodity.setVisibility(View.GONE);
        } else {
            // 有商品
            baseHolder.binding.layoutCommodity.setVisibility(View.VISIBLE);
            ImageLoader.loadStringSizedScaled(
                    this.context,
                    defaultCommodity.getCover(),
                    36.0F,
                    36.0F,
                    2.0F,
                    RoundedCornersTransformation.CornerType.ALL,
                    22,
                    CircleResources.DrawableIds.default_image,
                    baseHolder.binding.ivCommodityCover
            );
            baseHolder.binding.tvCommodityTitle.setText(defaultCommodity.getTitle());
            // Tapping the product sends that product's URL, captured at bind time, with
            // ACTION_OPEN_URL.
            baseHolder.binding.layoutCommodity.setOnClickListener(v -> {
                if (CommonUtil.isFastDoubleClick(baseHolder.binding.layoutCommodity)) {
                    return;
                }
                if (listener != null) {
                    listener.onResult(position, ACTION_OPEN_URL, defaultCommodity.getUrl());
                }
            });
        }

        // 话题链接
        if (!TextUtils.isEmpty(resp.getTopicTitle())) {
            // A non-empty topic title is shown, and tapping it sends the topic URL with
            // ACTION_OPEN_URL rather than ACTION_TOPIC.
            baseHolder.binding.tvTopic.setVisibility(View.VISIBLE);
            baseHolder.binding.tvTopic.setText(resp.getTopicTitle());
            baseHolder.binding.tvTopic.setOnClickListener(v -> {
                if (CommonUtil.isFastDoubleClick(baseHolder.binding.tvTopic)) {
                    return;
                }
                if (listener != null) {
                    listener.onResult(position, ACTION_OPEN_URL, resp.getTopicUrl());
                }
            });
        } else {
            baseHolder.binding.tvTopic.setVisibility(View.GONE);
        }

        // 点赞数据
        baseHolder.setReplyCount(resp.getReplyCount());
        baseHolder.setUpCount(resp.getUpCount());
        // 点击评论数打开详情
        baseHolder.binding.tvReplyCount.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(baseHolder.binding.tvReplyCount)) {
                return;
            }
            if (listener != null) {
                listener.onResult(position, ACTION_OPEN_DETAIL, resp);
            }
        });
        // The checkbox mirrors the stored up state on every full bind.
        baseHolder.binding.cbUp.setChecked(resp.isUp());
        baseHolder.binding.cbUp.setOnClickListener(v -> {
            // A checkable view toggles itself before its click listener runs, so flipping it back
            // keeps the stored state on screen. The real change comes from updateUpStatus and its
            // partial bind, which also plays the pulse. Unlike most handlers here, this one has no
            // double-click guard.
            baseHolder.binding.cbUp.setChecked(!baseHolder.binding.cbUp.isChecked());
            if (listener != null) {
                // 点赞
                listener.onResult(position, ACTION_TOGGLE_UP, resp);
            }
        });
        baseHolder.binding.btnComment.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(baseHolder.binding.btnComment)) {
                return;
            }
            if (listener != null) {
                listener.onResult(position, ACTION_COMMENT, resp);
            }
        });
        baseHolder.binding.btnMore.setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(baseHolder.binding.btnMore)) {
                return;
            }
            if (listener != null) {
                // Sends the whole post with ACTION_TOPIC.
                listener.onResult(position, ACTION_TOPIC, resp);
            }
        });

        // 大拇指和评论列表
        baseHolder.binding.layoutInteraction.setVisibility(View.GONE);
        // layoutInteraction is hidden first and then shown again by the upvoter list or the reply
        // list, so it stays hidden only when both are null or empty.
        final List<CircleUpperResp> upperInfoList = resp.getUpperInfoList();
        if (upperInfoList != null && !upperInfoList.isEmpty()) {
            // 大拇指
            baseHolder.binding.layoutInteraction.setVisibility(View.VISIBLE);
            baseHolder.binding.layoutUpper.setVisibility(View.VISIBLE);
            // The nested avatar adapter is refilled on every bind because the holder may have
            // shown another post. Tapping an avatar opens that user's profile, reported under the
            // outer card position.
            baseHolder.upAvatarAdapter.refresh(upperInfoList);
            baseHolder.upAvatarAdapter.setItemClickListener((viewId, uperPosition, userId) -> {
                if (listener != null) {
                    listener.onResult(position, ACTION_OPEN_URL, AppUrls.getInstance().getBaseUrl() + "/u/user-" + userId + ".html");
                }
            });
            // The number shown is the size of the upvoter list, passed as the only argument to the
            // textUpCount format; it is not the post's up count.
            baseHolder.binding.tvUpperCount.setText(String.format(textUpCount, resp.getUpperInfoList().size()));
        } else {
            // 移除大拇指
            baseHolder.binding.layoutUpper.setVisibility(View.GONE);
        }
        // 评论列表
        List<CircleLastReplyResp> lastReplyList = resp.getLastReplyList();
        if (lastReplyList != null && !lastReplyList.isEmpty()) {
            // 评论列表
            baseHolder.binding.layoutInteraction.setVisibility(View.VISIBLE);
            baseHolder.binding.rvComment.setVisibility(View.VISIBLE);
            // Refilled on each bind for the same reason as the avatar adapter, and its listener is
            // replaced so taps report this post.
            baseHolder.commentAdapter.refresh(lastReplyList);
            baseHolder.commentAdapter.setListener((replyPosition, clickType, reply) -> {
                if (listener != null) {
                    // clickType 1 opens the post itself: its URL for type 0, its video for type 1,
                    // and nothing for other types. Any other clickType sends the reply's id with
                    // ACTION_OPEN_REPLY.
                    if (clickType == 1) {
                        if (resp.getType() == 0) {
                            listener.onResult(position, ACTION_OPEN_URL, resp.getUrl());
                        } else if (resp.getType() == 1) {
                            // 打开视频
                            listener.onResult(position, ACTION_PLAY_VIDEO, resp);
                        }
                    } else {
                        listener.onResult(position, ACTION_OPEN_REPLY, reply.getId());
                    }
                }
            });
            // The reply adapter also receives the post's total reply count, alongside the replies
            // it lists.
            baseHolder.commentAdapter.setCommentCount(resp.getReplyCount());
            baseHolder.binding.tvCommentHint.setVisibility(View.VISIBLE);
            // Tapping the hint opens the detail page, the same action as tapping the reply count.
            baseHolder.binding.tvCommentHint.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onResult(position, ACTION_OPEN_DETAIL, resp);
                }
            });
        } else {
            // 移除评论列表
            baseHolder.binding.rvComment.setVisibility(View.GONE);
            baseHolder.binding.tvCommentHint.setVisibility(View.GONE);
        }

        // 点击Item
        baseHolder.binding.getRoot().setOnClickListener(v -> {
            if (CommonUtil.isFastDoubleClick(baseHolder.binding.getRoot())) {
                return;
            }
            // Tapping anywhere else on the card plays the video for type 1 posts and opens the
            // post URL for every other type.
            if (resp.getType() == 1) {
                // 打开视频
                if (listener != null) {
                    listener.onResult(position, ACTION_PLAY_VIDEO, resp);
                }
            } else {
                // 打开url
                if (listener != null) {
                    listener.onResult(position, ACTION_OPEN_URL, resp.getUrl());
                }
            }
        });
    }

    /**
     * Called with payloads from updateUpStatus and updateFollowStatus. An empty payload list, as
     * from notifyItemChanged(0) or notifyItemRangeChanged, means a full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
            return;
        }

        // Several notifications may be merged into one call, so every payload and every key is
        // handled. Each non-null payload is cast to Bundle without a check, so only Bundles may be
        // sent as payloads to this adapter.
        for (Object payload : payloads) {
            if (payload == null) {
                continue;
            }
            for (String key : ((Bundle) payload).keySet()) {
                if (followStatusKey.equals(key)) {
                    // 关注状态更新
                    final FollowHolder followHolder = (FollowHolder) holder;
                    // The new state is read from the item that updateFollowStatus already changed,
                    // not from the payload value.
                    if (((CircleDynamicInfoResp) this.items.get(position)).isFollow()) {
                        followHolder.bindFollowed(this.context, textHasConcern);
                    } else {
                        followHolder.bindUnfollowed(this.context, textConcern);
                    }
                }
                if (upStatusKey.equals(key)) {
                    // 点赞状态与点赞数更新
                    final BaseHolder baseHolder = ((BaseHolder) holder);
                    // Count and state come from the item, so the row shows what updateUpStatus
                    // stored; the pulse then plays on the checkbox.
                    final CircleDynamicInfoResp info = (CircleDynamicInfoResp) this.items.get(position);
                    final boolean isUp = info.isUp();
                    baseHolder.setUpCount(info.getUpCount());
                    baseHolder.binding.cbUp.setChecked(isUp);
                    baseHolder.startPulse(this.pulseAnimation);
                }
            }
        }
    }

    /**
     * 根据定位的位置列表项
     */
    static class LocationHolder extends BaseHolder {

        LocationHolder(Context context, @NonNull RecyclerItemCircleDynamicBinding binding) {
            super(context, binding);
        }

        /**
         * 重置布局
         */
        private void resetLocationLayout() {
            if (this.binding == null) {
                return;
            }
            // Hides the distance views and the extra area and shows the location line;
            // bindLocation hides that line again when the post has no location.
            this.binding.layoutExtra.setVisibility(View.GONE);
            this.binding.tvDistance.setVisibility(View.GONE);
            this.binding.tvLocation.setVisibility(View.VISIBLE);
            this.binding.tvDistanceLocation.setVisibility(View.GONE);
        }

        /**
         * A null or empty location hides the line, so no text from a post bound earlier stays
         * visible.
         */
        private void bindLocation(String location) {
            if (this.binding == null) {
                return;
            }
            if (!TextUtils.isEmpty(location)) {
                this.binding.tvLocation.setVisibility(View.VISIBLE);
                this.binding.tvLocation.setText(location);
            } else {
                this.binding.tvLocation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 关注列表项
     */
    static class FollowHolder extends BaseHolder {

        FollowHolder(Context context, @NonNull RecyclerItemCircleDynamicBinding binding) {
            super(context, binding);
        }

        /**
         * 重置布局
         */
        private void resetFollowLayout() {
            if (this.binding == null) {
                return;
            }
            // Same reset as the location style; the follow button is set later in
            // onBindViewHolder, from the post's follow state.
            this.binding.layoutExtra.setVisibility(View.GONE);
            this.binding.tvDistance.setVisibility(View.GONE);
            this.binding.tvLocation.setVisibility(View.VISIBLE);
            this.binding.tvDistanceLocation.setVisibility(View.GONE);
        }

        /**
         * 绑定位置信息
         */
        private void bindLocation(String location) {
            if (this.binding == null) {
                return;
            }
            // A null or empty location hides the line, as in the location style.
            if (!TextUtils.isEmpty(location)) {
                this.binding.tvLocation.setVisibility(View.VISIBLE);
                this.binding.tvLocation.setText(location);
            } else {
                this.binding.tvLocation.setVisibility(View.GONE);
            }
        }

        /**
         * 显示已关注状态
         */
        void bindFollowed(Context context, String textHasFollowed) {
            if (this.binding == null) {
                return;
            }
            // Followed look: checked, with its background and no leading icon; the padding set by
            // bindUnfollowed is not changed here.
            this.binding.btnFollow.setVisibility(View.VISIBLE);
            this.binding.btnFollow.setChecked(true);
            this.binding.btnFollow.setGravity(Gravity.CENTER);
            this.binding.btnFollow.setBackground(ImageUtils.getDrawableById(context, CircleResources.DrawableIds.bg_followed));
            this.binding.btnFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            this.binding.btnFollow.setCompoundDrawablePadding(0);
            this.binding.btnFollow.setText(textHasFollowed);
        }

        /**
         * 显示未关注状态
         */
        void bindUnfollowed(Context context, String textConcern) {
            if (this.binding == null) {
                return;
            }
            this.binding.btnFollow.setVisibility(View.VISIBLE);
            this.binding.btnFollow.setChecked(false);
            this.binding.btnFollow.setGravity(Gravity.CENTER);
            this.binding.btnFollow.setBackground(ImageUtils.getDrawableById(context, CircleResources.DrawableIds.bg_follow));
            // Unfollowed look: unchecked, follow background, follow icon at the start, and 9 dp of
            // horizontal padding converted to pixels for this device.
            this.binding.btnFollow.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, CircleResources.DrawableIds.icon_follow), null, null, null);
            this.binding.btnFollow.setCompoundDrawablePadding(0);
            int paddingHorizontal = DensityUtil.dpToPx(context, 9.0F);
            this.binding.btnFollow.setPaddingRelative(paddingHorizontal, 0, paddingHorizontal, 0);
            this.binding.btnFollow.setText(textConcern);
        }
    }

    /**
     * 附近列表项
     */
    static class DistanceHolder extends BaseHolder {

        DistanceHolder(Context context, @NonNull RecyclerItemCircleDynamicBinding binding) {
            super(context, binding);
        }

        /**
         * 重置布局
         */
        private void resetDistanceLayout() {
            if (this.binding == null) {
                return;
            }
            // The distance style hides the product, topic and follow button and uses
            // tvDistanceLocation in place of tvLocation. onBindViewHolder later sets product and
            // topic visibility again from the post data, so only the follow button and the extra
            // area stay hidden by this reset.
            this.binding.layoutExtra.setVisibility(View.GONE);
            this.binding.layoutCommodity.setVisibility(View.GONE);
            this.binding.tvTopic.setVisibility(View.GONE);
            this.binding.btnFollow.setVisibility(View.GONE);
            this.binding.tvDistanceLocation.setVisibility(View.VISIBLE);
            this.binding.tvLocation.setVisibility(View.GONE);
            this.binding.tvDistance.setVisibility(View.VISIBLE);
        }

        /**
         * 绑定距离
         */
        private void bindDistance(String distance) {
            // A null or empty distance hides the distance text.
            if (this.binding == null) {
                return;
            }
            if (!TextUtils.isEmpty(distance)) {
                this.binding.tvDistance.setVisibility(View.VISIBLE);
                this.binding.tvDistance.setText(distance);
            } else {
                this.binding.tvDistance.setVisibility(View.GONE);
            }
        }

        /**
         * 绑定位置信息
         */
        private void bindLocation(String location) {
            // Writes to tvDistanceLocation, the location field this style shows.
            if (this.binding == null) {
                return;
            }
            if (!TextUtils.isEmpty(location)) {
                this.binding.tvDistanceLocation.setVisibility(View.VISIBLE);
                this.binding.tvDistanceLocation.setText(location);
            } else {
                this.binding.tvDistanceLocation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 基础列表项
     */
    static class BaseHolder extends RecyclerView.ViewHolder {

        /**
         * Used by all subclasses; the adapter writes the common post fields through it directly.
         */
        public final RecyclerItemCircleDynamicBinding binding;

        /**
         * Both nested adapters are created once per holder and refilled for each post bound to it.
         */
        final DynamicUpAvatarAdapter upAvatarAdapter;
        final CircleDynamicCommentAdapter commentAdapter;

        BaseHolder(Context context, @NonNull RecyclerItemCircleDynamicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Upvoter avatars scroll horizontally, with a vertical divider after each item, the
            // last one included.
            this.binding.rvUpAvatar.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            FlexibleDividerDecoration decoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context).paint(PaintFactory.createColorResPaint(context, CircleResources.ColorIds.divider, 1.5f)).showLastDivider(true).build();
            this.binding.rvUpAvatar.addItemDecoration(decoration);
            this.upAvatarAdapter = new DynamicUpAvatarAdapter(context);
            this.binding.rvUpAvatar.setAdapter(this.upAvatarAdapter);

            // Replies are listed vertically, with horizontal dividers between them but none after
            // the last.
            this.binding.rvComment.setLayoutManager(new FixLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                    .paint(PaintFactory.createColorResPaint(context, CircleResources.ColorIds.divider, 10f))
                    .showLastDivider(false)
                    .build();
            this.binding.rvComment.addItemDecoration(itemDecoration);
            this.commentAdapter = new CircleDynamicCommentAdapter(context, 0);
            this.binding.rvComment.setAdapter(this.commentAdapter);

            // 设置提示语
            AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
            // The hint comes from the stored app config and is empty when there is none. It is
            // read once, when the holder is created, so a later config change reaches only holders
            // created after it.
            this.binding.tvCommentHint.setText(config == null ? "" : config.getDefaultCommentHint());
        }

        /**
         * 播放点赞动画
         */
        void startPulse(Animation reset) {
            if (this.binding == null) {
                return;
            }
            this.binding.cbUp.startAnimation(reset);
        }

        /**
         * 设置评论数量
         */
        void setReplyCount(int replyCount) {
            // Zero or negative counts show 0.
            if (this.binding != null) {
                this.binding.tvReplyCount.setText(String.valueOf(Math.max(replyCount, 0)));
            }
        }

        /**
         * 设置等级图标，其他等级清空图标
         */
        void setLevelIcon(Context context, int level) {
            if (this.binding == null) {
                return;
            }
            // Levels 1 to 5 put their icon at the end of the username. Every other level, 0 and
            // negatives included, clears it, so a recycled holder drops the icon of the post it
            // showed before.
            switch (level) {
                case 1:
                    this.binding.tvUsername.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(context, CircleResources.DrawableIds.icon_level_1), null);
                    break;
                case 2:
                    this.binding.tvUsername.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(context, CircleResources.DrawableIds.icon_level_2), null);
                    break;
                case 3:
                    this.binding.tvUsername.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(context, CircleResources.DrawableIds.icon_level_3), null);
                    break;
                case 4:
                    this.binding.tvUsername.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(context, CircleResources.DrawableIds.icon_level_4), null);
                    break;
                case 5:
                    this.binding.tvUsername.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ImageUtils.getDrawableById(context, CircleResources.DrawableIds.icon_level_5), null);
                    break;
                default:
                    this.binding.tvUsername.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                    break;
            }
        }

        /**
         * 设置点赞数量
         */
        void setUpCount(int upCount) {
            // Zero or negative counts show 0.
            if (this.binding != null) {
                this.binding.tvUpCount.setText(String.valueOf(Math.max(upCount, 0)));
            }
        }
    }

}
