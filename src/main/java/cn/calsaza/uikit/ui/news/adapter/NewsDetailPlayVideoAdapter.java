/*
 * Binds a feed of news detail items as rows, each a video player with title, author, praise,
 * comment, share, reward and specific-topic controls. Each full bind sets up the video through a
 * caching proxy URL, loads poster and avatar images, and wires click handlers. Those handlers
 * report a position, an action code and either the item or a specific id to one
 * CodedResultListener. Later state changes (follow, praise, reward visibility) go through
 * notifyItemChanged with Bundle payloads. The payload-aware onBindViewHolder applies these to the
 * existing holder without calling setUp on the player again. Label texts come from refreshText and
 * are shared by all rows.
 */
package cn.calsaza.uikit.ui.news.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import cn.calsaza.uikit.ui.widget.videoPlayer.CustomMedia.JZMediaIjk;
import cn.calsaza.uikit.ui.widget.videoPlayer.JzvdStdTikTok;
import cn.calsaza.uikit.ui.widget.videoPlayer.VideoUrlCacheHelper;
import cn.jzvd.JZDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class NewsDetailPlayVideoAdapter extends RecyclerView.Adapter<NewsDetailPlayVideoAdapter.PlayVideoViewHolder>
    implements ListRefreshable<NewsDetailResp> {

    private final List<NewsDetailResp> items = new ArrayList<>();
    private final Context context;
    private CodedResultListener<Object> onItemClickListener;

    /**
     * Action codes passed as the second argument of onResult. In this file only ACTION_REWARD and
     * ACTION_AVATAR are referenced by name; the other click handlers pass numeric literals.
     */
    public static final int ACTION_PRAISE = 1;
    public static final int ACTION_SHARE = 3;
    public static final int ACTION_COMMENT = 4;
    public static final int ACTION_REWARD = 15;
    public static final int ACTION_SPECIFIC = 6;
    public static final int ACTION_AVATAR = 7;
    public static final int ACTION_FOLLOW = 8;
    public static final int ACTION_COMMENT_LIST = 9;

    /**
     * Bundle keys for partial rebinds; each is matched against payload keys in the payload-aware
     * onBindViewHolder.
     */
    private final String payloadFollowStatus = "refreshFollowStatus";
    private final String payloadCommentUp = "refreshCommentUpStatus";
    private final String payloadFollowed = "refreshFollowed";
    private final String payloadPraiseOpen = "refreshPraiseOpen";
    /**
     * Labels set by refreshText and applied to every row on a full bind.
     */
    private String followText, shareText, specificText, rewardsText;
    /**
     * Adapter-wide switch that decides, together with each item's own reward flag, whether the
     * reward controls show.
     */
    private boolean praiseOpen;

    public NewsDetailPlayVideoAdapter(Context context) {
        this.context = context;
        // Loads labels from the cached site config at construction; the list is still empty, so no
        // change notice is sent.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<NewsDetailResp> items) {
        if (items == null || items.isEmpty()) return;
        this.items.addAll(items);
        // New rows start at the old size; for example, 10 present plus 5 appended announces rows
        // 10..14.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull final PlayVideoViewHolder holder, final int position) {
        final NewsDetailResp detailResp = items.get(position);
        if (detailResp == null) return;

        holder.followHintView.setText(followText);
        holder.rewardTextView.setText(rewardsText);
        holder.shareView.setText(shareText);

        String url = detailResp.getVideo();
        if (!TextUtils.isEmpty(url)) {
            // The player gets the proxy URL from VideoUrlCacheHelper rather than the raw URL, and
            // looping makes playback restart at the end; an empty URL skips player setup entirely.
            JZDataSource dataSource = new JZDataSource(VideoUrlCacheHelper.getProxy(context).getProxyUrl(url), "");
            dataSource.looping = true;
            // .mov videos are played through the Ijk media engine
            if (url.endsWith(".mov")) {
                holder.videoView.setUp(dataSource, 0, JZMediaIjk.class);
            } else {
                holder.videoView.setUp(dataSource, 0);
            }
        }
        // The poster is drawn into the player's own posterImageView rather than a separate view.
        ImageLoader.loadStringSigned(context, detailResp.getImage(), 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1, holder.videoView.posterImageView);
        ImageLoader.loadCircleString(context, detailResp.getMemberAvatar(), 52.0F, 52.0F, 22, NewsResources.drawable.default_avatar, holder.avatarView);

        final String title = detailResp.getTitle();
        if (TextUtils.isEmpty(title)) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setText(title);
            holder.titleView.setVisibility(View.VISIBLE);
        }

        // The member name is run through a format string first, so the view is hidden only when
        // the formatted result is empty.
        final String memberName = ImageUtils.getFormattedString(context, NewsResources.string.member_name_format, detailResp.getMemberName());
        if (TextUtils.isEmpty(memberName)) {
            holder.memberNameView.setVisibility(View.GONE);
        } else {
            holder.memberNameView.setText(memberName);
            holder.memberNameView.setVisibility(View.VISIBLE);
        }

        // The click handler is attached only when a specific topic exists; it reports code 9 with
        // the specific id rather than the whole item.
        if (detailResp.isSpecificExist()){
            holder.specificGroup.setVisibility(View.VISIBLE);
            holder.specificLabelView.setText(specificText);
            holder.specificNameView.setText(detailResp.getSpecificName());
            holder.specificGroup.setOnClickListener(v -> onSpecificClick(holder, position, detailResp, v));
        } else {
            holder.specificGroup.setVisibility(View.GONE);
        }

        // Comment and praise counts arrive as strings and are shown unchanged.
        String commentCount = detailResp.getCommentCount();
        holder.commentCountView.setText(commentCount);

        String praiseCount = detailResp.getUpCount();
        holder.praiseCountView.setText(praiseCount);
        holder.praiseCheckBox.setChecked(detailResp.isUp());

        holder.avatarView.setOnClickListener(v -> onAvatarClick(holder, position, detailResp, v));

        // Follow state is applied on every full bind, so a reused holder drops the previous item's
        // follow state.
        holder.updateFollowIcon(detailResp.isFollow());
        holder.followButton.setOnClickListener(v -> onFollowClick(position, detailResp, v));

        // The share area reports through onCommentListClick, which sends code 4 with the item.
        holder.shareGroup.setOnClickListener(v ->
                onCommentListClick(position, detailResp, v)
        );

        holder.praiseGroup.setOnClickListener(v -> onPraiseClick(holder, position, detailResp, v));

        holder.commentGroup.setOnClickListener(v -> onCommentClick(holder, position, detailResp, v));

        // Reward controls show only when both the item's reward flag and the adapter-wide
        // praiseOpen are true.
        holder.updateRewardVisibility(detailResp, praiseOpen);
        holder.rewardIconView.setOnClickListener(v -> onRewardClick(holder, position, detailResp, v));

        // Tapping the reward label clicks the reward icon, so both paths share onRewardClick and
        // its double-click guard.
        holder.rewardTextView.setOnClickListener(v -> performRewardClick(holder, v));
    }

    @Override
    public void onBindViewHolder(@NonNull PlayVideoViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise every non-null payload is cast to a
        // Bundle and each key present is handled, so one Bundle can carry several updates.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object obj : payloads) {
                if (obj == null) continue;
                Bundle bundle = (Bundle) obj;
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    if (payloadFollowStatus.equals(key)) {
                        // The follow icon state comes from the boolean stored in the payload.
                        holder.updateFollowIcon(bundle.getBoolean(key));
                    }
                    if (payloadFollowed.equals(key)) {
                        holder.showFollowAnimation(context);
                    }
                    if (payloadPraiseOpen.equals(key)) {
                        // This payload reads the adapter field and the current item, not the
                        // boolean stored in the Bundle.
                        holder.updateRewardVisibility(items.get(position), praiseOpen);
                    }
                    if (payloadCommentUp.equals(key)) {
                        // The updated item is read from the list, which updateItemUpStatus has
                        // already replaced; the Parcelable in the payload is not used. The praise
                        // animation plays only when the new state is up.
                        NewsDetailResp detailResp = items.get(position);
                        boolean checked = detailResp.isUp();
                        holder.updatePraise(checked, detailResp.getUpCount());
                        if (checked) {
                                holder.playPraiseAnimation(context);
                        }
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public PlayVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(NewsResources.layout.item_news_detail_play_video, parent, false);
        return new PlayVideoViewHolder(view);
    }

    /**
     * Each row whose item has the given user id gets its follow flag set and a payload that only
     * switches the icon, with no animation. userId must not be null, since equals is called on it.
     */
    public void updateFollowStatus(String userId, boolean follow) {
        if (items.isEmpty()) return;
        for (int i = 0; i < items.size(); i++) {
            NewsDetailResp detailResp = items.get(i);
            if (detailResp == null) continue;
            if (userId.equals(detailResp.getUserId())) {
                detailResp.setFollow(follow);
                Bundle one = new Bundle();
                one.putBoolean(payloadFollowStatus, follow);
                notifyItemChanged(i, one);
            }
        }
    }

    /**
     * Like updateFollowStatus, but always marks the user as followed and sends the payload that
     * plays the follow animation.
     */
    public void markFollowed(String userId) {
        if (items.isEmpty()) return;
        for (int i = 0; i < items.size(); i++) {
            NewsDetailResp detailResp = items.get(i);
            if (detailResp == null) continue;
            if (userId.equals(detailResp.getUserId())) {
                detailResp.setFollow(true);
                Bundle one = new Bundle();
                one.putBoolean(payloadFollowed, true);
                notifyItemChanged(i, one);
            }
        }
    }

    public void setItem(int position, NewsDetailResp item) {
        // Replaces the stored item without any change notice, so the shown row keeps its old
        // content until it is next bound; positions past the end throw from List.set.
        if (position < 0) return;
        items.set(position, item);
    }

    public void setPraiseOpen(boolean open) {
        // The field is set before the loop because the payload handler reads the field rather than
        // the Bundle; every non-null row is notified.
        praiseOpen = open;
        if (items.isEmpty()) return;
        for (int i = 0; i < items.size(); i++) {
            NewsDetailResp detailResp = items.get(i);
            if (detailResp == null) continue;
            Bundle one = new Bundle();
            one.putBoolean(payloadPraiseOpen, open);
            notifyItemChanged(i, one);
        }
    }

    public void updateItemUpStatus(int position, NewsDetailResp detailResp) {
        // Out-of-range positions are ignored. The list must be updated before the notice because
        // the payload handler reads the item from the list.
        if (position < 0 || position >= items.size()) return;
        items.set(position, detailResp);
        Bundle one = new Bundle();
        one.putParcelable(payloadCommentUp, detailResp);
        notifyItemChanged(position, one);
    }

    /**
     * Holds the row's views, looked up once at creation, plus the small state changes the payload
     * path applies.
     */
    static class PlayVideoViewHolder extends RecyclerView.ViewHolder {
        private final JzvdStdTikTok videoView;
        private final TextView memberNameView;
        private final TextView titleView;
        private final ImageView avatarView;
        private final ImageView followButton;
        private final TextView followHintView;
        private final CheckBox praiseCheckBox;
        private final TextView praiseCountView;
        private final TextView commentCountView;
        private final TextView shareView;
        private final TextView rewardTextView;
        private final ImageView rewardIconView;
        private final ViewGroup shareGroup;
        private final ViewGroup commentGroup;
        private final ViewGroup praiseGroup;
        private final ImageView praiseAnimationView;
        private final ViewGroup specificGroup;
        private final TextView specificLabelView;
        private final TextView specificNameView;

        PlayVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(NewsResources.ViewIds.videoPlayer);
            memberNameView = itemView.findViewById(NewsResources.id.tv_member_name);
            titleView = itemView.findViewById(NewsResources.id.tv_title);
            avatarView = itemView.findViewById(NewsResources.id.iv_avatar);
            followButton = itemView.findViewById(NewsResources.id.iv_follow);
            followHintView = itemView.findViewById(NewsResources.id.tv_follow_hint);
            praiseCheckBox = itemView.findViewById(NewsResources.id.cb_praise);
            praiseCountView = itemView.findViewById(NewsResources.id.tv_praise_count);
            commentCountView = itemView.findViewById(NewsResources.id.tv_comment_count);
            shareView = itemView.findViewById(NewsResources.id.tv_share);
            rewardTextView = itemView.findViewById(NewsResources.id.tv_reward);
            rewardIconView = itemView.findViewById(NewsResources.id.iv_reward);
            shareGroup = itemView.findViewById(NewsResources.id.layout_share);
            commentGroup = itemView.findViewById(NewsResources.id.layout_comment);
            praiseGroup = itemView.findViewById(NewsResources.id.layout_praise);
            praiseAnimationView = itemView.findViewById(NewsResources.id.iv_praise_animation);
            specificGroup = itemView.findViewById(NewsResources.id.layout_specific);
            specificLabelView = itemView.findViewById(NewsResources.id.tv_specific_label);
            specificNameView = itemView.findViewById(NewsResources.id.tv_specific_name);
        }

        void updateRewardVisibility(NewsDetailResp resp, boolean praiseOpen) {
            if (resp == null || !resp.isRewardOpen() || !praiseOpen) {
                rewardTextView.setVisibility(View.GONE);
                rewardIconView.setVisibility(View.GONE);
            } else {
                rewardTextView.setVisibility(View.VISIBLE);
                rewardIconView.setVisibility(View.VISIBLE);
            }
        }

        void updatePraise(boolean up, String count) {
            praiseCheckBox.setChecked(up);
            praiseCountView.setText(count);
        }

        void updateFollowIcon(boolean isFollow) {
            if (isFollow) {
                // INVISIBLE rather than GONE keeps the button's space in the layout, and disabling
                // it blocks further follow taps.
                followButton.setVisibility(View.INVISIBLE);
                followButton.setEnabled(false);
            } else {
                // The image is set back to ic_follow because showFollowAnimation swaps it to
                // ic_followed and holders are reused.
                followButton.setImageResource(NewsResources.drawable.ic_follow);
                followButton.setVisibility(View.VISIBLE);
                followButton.setEnabled(true);
            }
        }

        /**
         * Shows the hint and the followed icon with the follow_success animation, then uses posted
         * callbacks to hide the icon after 500 ms and the hint after 1000 ms.
         */
        void showFollowAnimation(Context context) {
            followHintView.setVisibility(View.VISIBLE);
            followHintView.postDelayed(this::hideFollowHint, 1000);
            followButton.setImageResource(NewsResources.drawable.ic_followed);
            Animation animation = AnimationUtils.loadAnimation(context, NewsResources.anim.follow_success);
            followButton.startAnimation(animation);
            followButton.postDelayed(this::hideFollowIcon, 500);
        }

        void playPraiseAnimation(Context context) {
            // The animation view is made visible before the praise_up animator runs on it.
            praiseAnimationView.setVisibility(View.VISIBLE);
            Animator animator = AnimatorInflater.loadAnimator(context, NewsResources.animator.praise_up);
            animator.setTarget(praiseAnimationView);
            animator.start();
        }

        private void hideFollowHint() {
            followHintView.setVisibility(View.GONE);
        }

        private void hideFollowIcon() {
            followButton.setVisibility(View.INVISIBLE);
            followButton.setEnabled(false);
        }
    }

    private void onPraiseClick(PlayVideoViewHolder holder, int position, NewsDetailResp detailResp, View v) {
        // Taps on the praise area within the fast-double-click window are dropped; otherwise code
        // 6 is reported with the item.
        if (CommonUtil.isFastDoubleClick(holder.praiseGroup)) return;
        if (onItemClickListener != null) {
            onItemClickListener.onResult(position, 6, detailResp);
        }
    }

    private void onCommentListClick(int position, NewsDetailResp detailResp, View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onResult(position, 4, detailResp);
        }
    }

    private void onCommentClick(PlayVideoViewHolder holder, int position, NewsDetailResp detailResp, View v) {
        // Guarded against fast double taps; reports code 1 with the item.
        if (CommonUtil.isFastDoubleClick(holder.commentGroup)) return;
        if (onItemClickListener != null) {
            onItemClickListener.onResult(position, 1, detailResp);
        }
    }

    private void onRewardClick(PlayVideoViewHolder holder, int position, NewsDetailResp detailResp, View v) {
        // Reports ACTION_REWARD (15) with the item after the double-click check.
        if (CommonUtil.isFastDoubleClick(holder.rewardIconView)) return;
        if (onItemClickListener != null) {
            onItemClickListener.onResult(position, ACTION_REWARD, detailResp);
        }
    }

    private static void performRewardClick(PlayVideoViewHolder holder, View v) {
        holder.rewardIconView.performClick();
    }

    private void onAvatarClick(PlayVideoViewHolder holder, int position, NewsDetailResp detailResp, View v) {
        // The avatar reports code 8 with the item after the double-click check.
        if (CommonUtil.isFastDoubleClick(holder.avatarView)) return;
        if (onItemClickListener != null) {
            onItemClickListener.onResult(position, 8, detailResp);
        }
    }

    private void onFollowClick(int position, NewsDetailResp detailResp, View v) {
        // The follow button reports ACTION_AVATAR (7) with the item and has no double-click guard.
        if (onItemClickListener != null) {
            onItemClickListener.onResult(position, ACTION_AVATAR, detailResp);
        }
    }

    private void onSpecificClick(PlayVideoViewHolder holder, int position, NewsDetailResp detailResp, View v) {
        if (CommonUtil.isFastDoubleClick(holder.specificGroup)) return;
        if (onItemClickListener != null) {
            onItemClickListener.onResult(position, 9, detailResp.getSpecificId());
        }
    }

    public void setOnItemClickListener(CodedResultListener<Object> listener) {
        onItemClickListener = listener;
    }

    @Override
    public void refresh(List<NewsDetailResp> data) {
        final int oldItemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }
        appendItems(data);
    }

    @Override
    public void updateExposure(Map<NewsDetailResp, Boolean> showStatus) {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // A null config falls back to the bundled string resources for all four labels. The
        // full-range change notice afterward rebinds every row so the new labels appear.
        followText = textSiteConfigResp == null ? context.getString(NewsResources.string.follow_success) : textSiteConfigResp.getTextFollowSuccess();
        rewardsText = textSiteConfigResp == null ? context.getString(NewsResources.string.rewards) : textSiteConfigResp.getTextRewards();
        shareText = textSiteConfigResp == null ? context.getString(NewsResources.string.share) : textSiteConfigResp.getTextShare();
        specificText = textSiteConfigResp == null ? context.getString(NewsResources.string.specific) : textSiteConfigResp.getTextSpecific();
        int count = getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    public NewsDetailResp getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside the list.
        return items.get(position);
    }
}
