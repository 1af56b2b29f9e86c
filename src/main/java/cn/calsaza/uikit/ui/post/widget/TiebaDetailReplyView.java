/*
 * Shows one comment in a post thread, with its avatar, name, time, IP city, level icon, like count
 * and like state, and its content. Content is shown as HTML in bwvContent or as plain text. A
 * reply is shown as a highlighted "reply-to user: content" line. Taps on links, content, the input
 * box, the action area, the footer and the like button go to a ReplyClickListener set through
 * setOnClickTiebaDetailReplyListener. After a like, the caller reports the new state through
 * setLikeState, which animates and then updates the count. replyText comes from
 * initConfigBeforeView and is used by initView and bindComment.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.UserSession;
import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.ui.post.R;
import cn.calsaza.uikit.ui.post.databinding.ViewTiebaDetailReplyBinding;
import cn.calsaza.uikit.ui.widget.BwvInfoView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 帖子评论显示
 */
public class TiebaDetailReplyView extends BaseScrollBindingView<ViewTiebaDetailReplyBinding> {
    public TiebaDetailReplyView(@NonNull Context context) {
        super(context);
    }

    public TiebaDetailReplyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TiebaDetailReplyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tapping HTML content, the action area or the footer all call onMoreClick.
     */
    public interface ReplyClickListener {
        /**
         * 内容中的链接点击事件
         *
         * @param url 链接
         */
        void onLinkClick(String url);

        /**
         * 点了评论输入框
         */
        void onInputClick();

        void onMoreClick();

        /**
         * 点赞
         */
        void onLike(View targetView, ResoldCommentResp commentInfo);

        /**
         * 取消点赞
         */
        void onCancelLike(View targetView, ResoldCommentResp commentInfo);
    }

    /**
     * May be null; every call through it checks for null first.
     */
    private ReplyClickListener clickListener;
    private String replyText;

    /**
     * A comment counts as top-level when its sid equals its pid or it has no replied user.
     * Top-level content picks the HTML or text view by whether it contains HTML tags. Any other
     * comment is a reply, shown as plain text with the replied user's name colored.
     */
    private void bindContent(@NonNull ResoldCommentResp data, String replyText) {
        if (getBinding() == null) {
            return;
        }

        final String content = data.getContent();

        if (data.getSid().equals(data.getPid()) || data.getRepliedUser() == null) {
            if (CommonUtil.containsHtmlTag(content)) {
                // 显示html内容
                getBinding().bwvContent.setVisibility(VISIBLE);
                getBinding().tvContent.setVisibility(GONE);
                getBinding().bwvContent.loadHtmlContent(content);
                getBinding().bwvContent.setonBwvClickListener(new BwvInfoView.OnBwvClickListener() {
                    @Override
                    public void onUrlClick(String url) {
                        if (clickListener != null) {
                            clickListener.onLinkClick(url);
                        }
                    }

                    @Override
                    public void onContentClick() {
                        if (clickListener != null) {
                            clickListener.onMoreClick();
                        }
                    }
                });
            } else {
                // 显示文本评论
                getBinding().tvContent.setVisibility(VISIBLE);
                getBinding().bwvContent.setVisibility(GONE);
                getBinding().tvContent.setText(content);
            }
        } else {
            // 回复
            getBinding().bwvContent.setVisibility(GONE);
            getBinding().tvContent.setVisibility(VISIBLE);

            String repliedTo = data.getRepliedUserName();
            // HTML is turned into text here because a reply is always shown in the plain TextView.
            CharSequence contentSpan = CommonUtil.containsHtmlTag(content) ? CommonUtil.htmlToText(content) : content;

            // Example: replyText "Reply ", repliedTo "Tom" and content "hi" give "Reply Tom: hi".
            String text = replyText + repliedTo + ": " + contentSpan;

            SpannableString ss = new SpannableString(text); // 标记高亮
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4A4B4D"));
            // In the example the span covers characters 6 to 9, which is "Tom".
            // INCLUSIVE_EXCLUSIVE means text inserted at the start of the span takes the color,
            // and text inserted at its end does not.
            ss.setSpan(colorSpan, replyText.length(), replyText.length() + repliedTo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            getBinding().tvContent.setText(ss);
        }
    }

    /**
     * Loads a new scale_like animator on each call and runs it on cbLike. When the binding is null
     * it returns at once, so the listener never fires.
     */
    private void playAnimator(Animator.AnimatorListener listener) {
        if (getBinding() == null) {
            return;
        }

        final Animator animator = AnimatorInflater.loadAnimator(context, R.animator.scale_like);
        animator.setTarget(getBinding().cbLike);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * The fast-double-click check is made against llReplyBox, so quick repeat taps on the box are
     * ignored.
     */
    private void onReplyInputClicked(View v) {
        if (
                getBinding() == null ||
                        CommonUtil.isFastDoubleClick(getBinding().llReplyBox)
        ) {
            return;
        }

        if (clickListener != null) {
            clickListener.onInputClick();
        }
    }

    private void onActionClicked(View v) {
        if (
                getBinding() == null ||
                        CommonUtil.isFastDoubleClick(getBinding().llAction)
        ) {
            return;
        }

        if (clickListener != null) {
            clickListener.onMoreClick();
        }
    }

    private void onFooterClicked(View v) {
        if (
                getBinding() == null ||
                        CommonUtil.isFastDoubleClick(getBinding().llFooter)
        ) {
            return;
        }

        if (clickListener != null) {
            clickListener.onMoreClick();
        }
    }

    /**
     * Tapping the count acts as a tap on the checkbox, so it runs the toggleLike listener set in
     * bindComment.
     */
    private void triggerLikeClick(View v) {
        getBinding().cbLike.performClick();
    }

    /**
     * 点赞
     */
    private void toggleLike(ResoldCommentResp data, View v) {
        if (getBinding() == null) {
            return;
        }

        getBinding().cbLike.setChecked(!getBinding().cbLike.isChecked());

        if (clickListener != null) {
            if (data.isUp()) {
                clickListener.onCancelLike(getBinding().cbLike, data);
            } else {
                clickListener.onLike(getBinding().cbLike, data);
            }
        }
    }

    /**
     * Does nothing when there is no user session; otherwise it loads the current user's avatar
     * next to the input box.
     */
    private void loadAvatarIcon(UserSession userSession) {
        if (userSession != null) {
            ImageLoader.loadCircleString(context, userSession.getAvatarUrl(), 28f, 28f, 22, R.drawable.default_avatar, getBinding().ivMyAvatar);
        }
    }


    @Override
    public void refreshText(TextSiteConfigResp configResp) {

    }

    @Override
    protected ViewTiebaDetailReplyBinding createBinding() {
        return ViewTiebaDetailReplyBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Every call replaces the click listeners, so the like handler always holds the comment from
     * the latest bind.
     */
    public void bindComment(ResoldCommentResp commentInfo) {
        if (getBinding() == null) {
            return;
        }

        if (commentInfo == null) {
            return;
        }

        // 头像
        ImageLoader.loadCircleString(context, commentInfo.getUserAvatar(), 32f, 32f, 22, R.drawable.default_avatar, getBinding().ivAvatar);
        getBinding().llFooter.setOnClickListener(this::onFooterClicked);

        // 点赞人数
        if (commentInfo.getUpCount() > 0) {
            getBinding().tvUpCount.setText(String.valueOf(commentInfo.getUpCount()));
            getBinding().tvUpCount.setVisibility(VISIBLE);
        } else {
            getBinding().tvUpCount.setVisibility(GONE);
        }

        getBinding().cbLike.setChecked(commentInfo.isUp());
        getBinding().tvUpCount.setOnClickListener(this::triggerLikeClick);
        getBinding().cbLike.setOnClickListener(v -> toggleLike(commentInfo, v));

        // 用户名、时间、ip、内容
        getBinding().tvUsername.setText(commentInfo.getUsername());
        // Uses the replyText loaded in initConfigBeforeView to build the reply prefix.
        bindContent(commentInfo, replyText);
        getBinding().tvTime.setText(commentInfo.getCommentTime());

        String ip = commentInfo.getIpCity();
        getBinding().tvIpCity.setText(ip);
        // The IP label is hidden when the city is null or empty.
        getBinding().tvIpCity.setVisibility(TextUtils.isEmpty(ip) ? View.GONE : View.VISIBLE);

        // 会员等级
        if (TextUtils.isEmpty(commentInfo.getUserLevelIcon())) {
            getBinding().ivLevel.setVisibility(GONE);
        } else {
            ImageLoader.loadStringSizedScaled(context, commentInfo.getUserLevelIcon(), 20f, 20f, 0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().ivLevel);
            getBinding().ivLevel.setVisibility(VISIBLE);
        }

        // The user session is handed to loadAvatarIcon, which fills ivMyAvatar.
        UserSessionStore.getInstance().getUserSession(this::loadAvatarIcon);
    }

    /**
     * 更新点赞人数
     */
    public void setUpCount(int count) {
        if (getBinding() == null) {
            return;
        }

        if (count > 0) {
            getBinding().tvUpCount.setText(String.valueOf(count));
            getBinding().tvUpCount.setVisibility(VISIBLE);
        } else {
            getBinding().tvUpCount.setVisibility(GONE);
        }
    }

    /**
     * 设置点赞状态
     */
    public void setLikeState(boolean isUp, int count) {
        if (getBinding() != null) {
            getBinding().cbLike.setChecked(isUp);
        }

        if (isUp) {
            playAnimator(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    setUpCount(count);
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {

                }
            });
        } else {
            setUpCount(count);
        }
    }

    /**
     * Does nothing if the box is already visible. Once shown, nothing in this class hides it
     * again.
     */
    public void showReplyBox() {
        if (getBinding() == null) {
            return;
        }

        if (getBinding().llReplyBox.getVisibility() == VISIBLE) {
            return;
        }

        getBinding().llReplyBox.setVisibility(VISIBLE);
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp configResp = LanguageConfigCache.getSiteConfig(context);
        // Falls back to the bundled reply string when no site config is cached.
        replyText = configResp == null ? context.getString(R.string.reply) : configResp.getTextReply();
    }

    @Override
    public void initView() {
        super.initView();

        getBinding().tvReplyTitle.setText(replyText);
        // Gives the input hint a rounded background with a 17f corner radius.
        getBinding().tvInputHint.setBackground(
                ImageUtils.createColorRoundRect(context, "#fff7f8fa", 0f, null, 17f)
        );

        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        // Shows an empty hint when no app config is stored.
        getBinding().tvInputHint.setText(appConfig == null ? "" : appConfig.getDefaultCommentHint());

        getBinding().llReplyBox.setOnClickListener(this::onReplyInputClicked);
        getBinding().llAction.setOnClickListener(this::onActionClicked);
    }

    /**
     * 隐藏分割线
     */
    public void hideDivider() {
        if (getBinding() == null) {
            return;
        }

        getBinding().vDivider.setVisibility(GONE);
    }

    public void setOnClickTiebaDetailReplyListener(ReplyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Passed on to bwvContent; it is dropped when the binding is missing.
     */
    public void setPossessActivity(BaseActivity activity) {
        if (getBinding() != null) {
            getBinding().bwvContent.setPossessActivity(activity);
        }
    }

    /**
     * Returns false when the binding is missing.
     */
    public boolean isReplyBoxVisible() {
        return getBinding() != null && getBinding().llReplyBox.getVisibility() == VISIBLE;
    }
}
