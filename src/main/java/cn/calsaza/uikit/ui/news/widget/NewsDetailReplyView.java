/*
 * Shows one comment on a news detail page and forwards the user's taps to a ReplyActionListener.
 * initConfigBeforeView picks the reply prefix text from the cached site config, and initView reads
 * that prefix, so it must run first. initView also inflates the layout, fills the comment hint and
 * wires the clicks for the hint and content groups. bindComment then fills the avatar, like state,
 * name, content, time, city and level icon from a ResoldCommentResp. Like taps leave the checkbox
 * as it was and only notify the listener, while setLiked and showLikeCount apply the outcome
 * later.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.UserSession;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.news.R;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 新闻详情页评论项
 *
 */
public class NewsDetailReplyView extends BaseScrollView {
    private ImageView avatarView, levelIconView;
    private CheckBox likeCheckBox;
    private TextView likeCountView;
    private TextView nameView, contentView, timeView, ipCityView;
    private View dividerView;
    private ImageView badgeView;
    private ViewGroup commentHintGroup, replyGroup;
    /**
     * May stay null; every place that calls it checks for null first, so taps are then ignored.
     */
    private NewsDetailReplyView.ReplyActionListener listener;
    /**
     * Prefix placed before the replied user's name in bindContent; set in initConfigBeforeView and
     * also shown in the hint view by initView.
     */
    private String replyHint;

    /**
     * Receives the row's interactions; the like callbacks get the checkbox and the comment
     * captured at bind time.
     */
    public interface ReplyActionListener {
        void onLikeChecked(View likeView, ResoldCommentResp replyInfo);

        void onLikeUnchecked(View likeView, ResoldCommentResp replyInfo);

        void onUserClick();

        void onReplyGroupClick();

        void onCommentHintClick();
    }

    public NewsDetailReplyView(@NonNull Context context) {
        super(context);
    }

    public NewsDetailReplyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailReplyView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
    }

    @Override
    public void initConfigBeforeView() {
        // 回复内容提示语更新
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        // A missing site config falls back to the bundled reply string.
        replyHint = textSiteConfig == null ?
                context.getString(R.string.text_reply) : textSiteConfig.getTextReply();
    }

    @Override
    public void initView() {
        View root = inflate(context, R.layout.native_news_detail_reply_layout, this);
        avatarView = findChildView(root, R.id.native_news_detail_reply_avatar_view);
        levelIconView = findChildView(root, R.id.native_news_reply_user_level_icon);
        likeCheckBox = root.findViewById(R.id.native_news_detail_reply_like_checkbox);
        likeCountView = root.findViewById(R.id.native_news_detail_reply_like_view);
        nameView = findChildView(root, R.id.native_news_detail_reply_name_view);
        contentView = findChildView(root, R.id.native_news_detail_reply_content_view);
        timeView = findChildView(root, R.id.native_news_detail_reply_time_view);
        ipCityView = findChildView(root, R.id.native_news_detail_reply_ip_city_view);
        TextView replyHintView = findChildView(root, R.id.native_news_detail_reply_hint_view);
        // Relies on replyHint from initConfigBeforeView; if that has not run, the view shows no
        // text.
        replyHintView.setText(replyHint);
        dividerView = findChildView(root, R.id.native_news_detail_reply_divider);
        badgeView = findChildView(root, R.id.native_news_detail_reply_badge_view);
        commentHintGroup = findChildView(root, R.id.native_news_detail_reply_hint_group);
        AppConfigModel cacheConfig = AppPreferenceUtils.getAppConfig(context);
        TextView commentHintView = findChildView(root, R.id.native_news_detail_comment_hint_view);
        // Without a cached app config the hint is left empty rather than falling back to a
        // resource.
        commentHintView.setText(cacheConfig == null ? "" : cacheConfig.getDefaultCommentHint());
        commentHintGroup.setOnClickListener(this::onHintClick);
        replyGroup = findChildView(root, R.id.native_news_detail_content_group);
        replyGroup.setOnClickListener(this::onReplyGroupClick);
    }

    public void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }

    public boolean isCommentHintVisible() {
        return commentHintGroup.getVisibility() == View.VISIBLE;
    }

    public void setOnClickNewsDetailReplyListener(ReplyActionListener listener) {
        this.listener = listener;
    }

    public void bindComment(ResoldCommentResp replyInfo) {
        // A null comment leaves whatever an earlier bind put in the row.
        if (replyInfo == null) {
            return;
        }
        // 加载头像
        ImageLoader.loadCircleString(
                context,
                replyInfo.getUserAvatar(),
                32,
                32,
                22,
                R.drawable.default_avatar,
                avatarView
        );
        avatarView.setOnClickListener(this::onAvatarClick);
        // like 数
        int likeCount = replyInfo.getUpCount();
        // Zero or negative counts hide the number instead of showing 0; showLikeCount applies the
        // same rule.
        if (likeCount > 0) {
            likeCountView.setText(String.valueOf(likeCount));
            likeCountView.setVisibility(View.VISIBLE);
        } else {
            likeCountView.setVisibility(View.GONE);
        }
        // like 按钮
        likeCheckBox.setChecked(replyInfo.isUp());
        // Tapping the number behaves like tapping the checkbox itself.
        likeCountView.setOnClickListener(this::onLikeCountClick);
        // The lambda captures this replyInfo, so each bind replaces the click handler and later
        // taps report the comment bound last.
        likeCheckBox.setOnClickListener(view -> this.onLikeClick(replyInfo, view));
        // 评论者昵称
        nameView.setText(replyInfo.getUsername());
        nameView.setOnClickListener(this::onNameClick);
        // 评论内容
        bindContent(replyInfo, replyHint);
        // 评论时间
        timeView.setText(replyInfo.getCommentTime());
        // ip 解析城市
        String ipCity = replyInfo.getIpCity();
        ipCityView.setText(ipCity);
        ipCityView.setVisibility(TextUtils.isEmpty(ipCity) ? View.GONE : View.VISIBLE);
        // 评论者等级图标
        if (TextUtils.isEmpty(replyInfo.getUserLevelIcon())) {
            levelIconView.setVisibility(View.GONE);
        } else {
            ImageLoader.loadStringSizedScaled(
                    context,
                    replyInfo.getUserLevelIcon(),
                    20,
                    20,
                    0.0F,
                    RoundedCornersTransformation.CornerType.ALL,
                    20,
                    R.drawable.default_user_level_icon,
                    levelIconView
            );
            levelIconView.setVisibility(View.VISIBLE);
        }
        // The badge shows the current session's avatar, not the commenter's, and it is set only
        // when a session is delivered to loadBadge.
        UserSessionStore.getInstance().getUserSession(this::loadBadge);
    }

    private void onAvatarClick(View v) {
        if (this.listener != null) {
            listener.onUserClick();
        }
    }

    private void onNameClick(View v) {
        if (this.listener != null) {
            listener.onUserClick();
        }
    }

    private void onLikeCountClick(View v) {
        // performClick on a CheckBox toggles it and then runs its click listener, so this goes
        // through onLikeClick just like a direct tap.
        likeCheckBox.performClick();
    }

    private void onLikeClick(@NonNull ResoldCommentResp newsDetail,
                             View likeView) {
        // A tap has already toggled the checkbox before this listener runs; toggling again
        // restores the previous state, so the visible like state changes only when setLiked is
        // called.
        likeCheckBox.setChecked(!likeCheckBox.isChecked());
        if (listener != null) {
            // The branch follows the comment's stored isUp value, not the checkbox: a comment
            // bound as liked reports onLikeChecked, and otherwise onLikeUnchecked.
            if (newsDetail.isUp()) {
                listener.onLikeChecked(likeCheckBox, newsDetail);
            } else {
                listener.onLikeUnchecked(likeCheckBox, newsDetail);
            }
        }
    }

    private void onReplyGroupClick(View ignored) {
        // Taps that CommonUtil.isFastDoubleClick flags as repeats on this group are dropped before
        // they reach the listener.
        if (CommonUtil.isFastDoubleClick(replyGroup)) {
            return;
        }
        if (listener != null) {
            listener.onReplyGroupClick();
        }
    }

    private void onHintClick(View ignored) {
        if (CommonUtil.isFastDoubleClick(commentHintGroup)) {
            return;
        }
        if (listener != null) {
            listener.onCommentHintClick();
        }
    }

    private void loadBadge(UserSession session) {
        // Without a session the badge keeps its current image.
        if (session == null) {
            return;
        }
        ImageLoader.loadCircleString(context, session.getAvatarUrl(), 28, 28,
                22, R.drawable.default_avatar,
                badgeView);
    }

    private void playLikeAnimation(Animator.AnimatorListener listener) {
        Animator animator = AnimatorInflater.loadAnimator(context, R.animator.like_animator);
        animator.setTarget(likeCheckBox);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public void showLikeCount(int likeCount) {
        if (likeCount > 0) {
            likeCountView.setText(String.valueOf(likeCount));
            likeCountView.setVisibility(View.VISIBLE);
        } else {
            likeCountView.setVisibility(View.GONE);
        }
    }

    /**
     * The checkbox is set at once. When liked, the count is updated only after the like animation
     * ends, and Android also calls onAnimationEnd after a cancel, so the new count still appears
     * if the animation is cut short.
     */
    public void setLiked(boolean liked, int likeCount) {
        likeCheckBox.setChecked(liked);
        if (liked) {
            playLikeAnimation(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animator) {
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animator) {
                    showLikeCount(likeCount);
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animator) {

                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animator) {

                }
            });
        } else {
            showLikeCount(likeCount);
        }
    }

    /**
     * A top-level comment (sid equal to pid) or one with no replied user shows its content alone.
     * A reply posted here is built locally with no sid.
     */
    private void bindContent(@NonNull ResoldCommentResp replyInfo, String hint) {
        // && binds tighter than ||, so the plain path is taken when sid is non-null and equals
        // pid, or when there is no replied user at all; a null sid with a replied user falls
        // through to the prefixed form.
        if (replyInfo.getSid() != null && replyInfo.getSid().equals(replyInfo.getPid()) ||
                replyInfo.getRepliedUser() == null) {
            contentView.setText(replyInfo.getContent());
            return;
        }
        String replied = replyInfo.getRepliedUserName();
        // Example: with hint "Reply " (6 chars) and replied name "Ann", content "hi" becomes
        // "Reply Ann: hi" and the span below covers indices 6 to 9, exactly "Ann".
        String content = hint + replied + ": " + replyInfo.getContent();
        SpannableString spanCont = new SpannableString(content);
        int color = Color.parseColor("#4A4B4D");
        ForegroundColorSpan spanReplied = new ForegroundColorSpan(color);
        // Only the name gets the fixed color; INCLUSIVE_EXCLUSIVE means text inserted at its start
        // joins the span and text at its end does not.
        spanCont.setSpan(spanReplied, hint.length(), hint.length() + replied.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.setText(spanCont);
    }

    /**
     * Makes the comment hint group visible, which isCommentHintVisible then reports; a call while
     * it is already visible does nothing.
     */
    public void showReplyGroup() {
        if (commentHintGroup.getVisibility() == VISIBLE) {
            return;
        }
        commentHintGroup.setVisibility(VISIBLE);
    }
}
