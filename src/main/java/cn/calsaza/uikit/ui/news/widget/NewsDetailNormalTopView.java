/*
 * Header of a news detail page showing either the author (avatar, name and a follow toggle) or,
 * with no author, a plain or linked source label, plus an original badge, publish time and read
 * count. bindNews picks the mode from the response, and bindFollowState seeds the follow checkbox
 * and the following flag. A tap on the checkbox undoes the toggle right away. Logged-in users then
 * follow directly, or confirm an unfollow through a dialog handled by FollowDialogListener. Only a
 * successful request in setFollowState changes following and the checkbox, and checkbox changes
 * restyle it through onFollowCheckedChanged. refreshText only stores labels, which the views read
 * when they are next styled or bound.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.ConfirmCancelFollowDialogFragment;
import cn.calsaza.uikit.ui.news.NewsDetailNormalFragment;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;
import error.ApiError;

public class NewsDetailNormalTopView extends BaseScrollView {
    private NewsClient newsClientFactory;
    private NewsDetailNormalFragment fragment;

    /**
     * Mirrors the server's follow state; onFollowClick reads it to choose between following and
     * asking to unfollow.
     */
    private boolean following = false;

    private ImageView avatarView;
    private TextView memberNameView;
    private TextView originalView;
    private TextView publishTimeView;
    private TextView browseCountView;
    private TextView sourceView;

    private ViewGroup memberContainer;

    private CheckBox followCheckBox;

    private String readText;
    private String originalText;
    private String concernText; //关注
    private String hasConcernText; //已关注

    public NewsDetailNormalTopView(@NonNull Context context) {
        super(context);
    }

    public NewsDetailNormalTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailNormalTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View root = View.inflate(context, NewsResources.LayoutIds.layout_news_detail_normal_top, this);

        followCheckBox = findChildView(root, NewsResources.ViewIds.cb_follow);
        // The listener is attached after this first styling, so the box starts in the unfollowed
        // look with the concern label.
        showConcernStyle();
        followCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onFollowCheckedChanged(buttonView, isChecked));

        avatarView = findChildView(root, NewsResources.ViewIds.iv_member_avatar);
        memberNameView = findChildView(root, NewsResources.ViewIds.tv_member_name);

        originalView = findChildView(root, NewsResources.ViewIds.tv_original);
        // Shows whatever originalText refreshText last stored; refreshText never touches the views
        // itself.
        originalView.setText(originalText);

        publishTimeView = findChildView(root, NewsResources.ViewIds.tv_publish_time);
        browseCountView = findChildView(root, NewsResources.ViewIds.tv_browse_count);

        sourceView = findChildView(root, NewsResources.ViewIds.tv_source);

        memberContainer = findChildView(root, NewsResources.ViewIds.layout_member);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        readText = null == textSiteConfigResp
                ? context.getString(NewsResources.StringIds.text_read)
                : textSiteConfigResp.getTextRead();

        originalText = null == textSiteConfigResp
                ? context.getString(NewsResources.StringIds.text_original)
                : textSiteConfigResp.getTextOriginal();

        concernText = null == textSiteConfigResp
                ? context.getString(NewsResources.StringIds.text_concern)
                : textSiteConfigResp.getTextConcern();

        hasConcernText = null == textSiteConfigResp
                ? context.getString(NewsResources.StringIds.text_has_concern)
                : textSiteConfigResp.getTextHasConcern();
    }

    public void setNewsClientFactory(NewsClient newsClientFactory) {
        this.newsClientFactory = newsClientFactory;
    }

    public void setPossessFragment(NewsDetailNormalFragment fragment) {
        this.fragment = fragment;
    }

    public void bindNews(NewsDetailResp resp) {
        // A null response hides the whole header and leaves the previous bindings in place.
        if (null == resp) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        // With no member object or an empty member name the header shows the source label instead
        // of the author row, and the follow box is hidden.
        if (null == resp.getMember() || TextUtils.isEmpty(resp.getMemberName())) {
            followCheckBox.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            memberNameView.setVisibility(View.GONE);
            originalView.setVisibility(View.GONE);

            sourceView.setVisibility(View.VISIBLE);
            sourceView.setText(resp.getSource());

            // A source without a URL is drawn as plain grey text with no arrow and gets no click
            // listener; with a URL it gets the link color, an arrow and an open-page click.
            if (TextUtils.isEmpty(resp.getSourceUrl())) {
                sourceView.setTextColor(Color.parseColor("#ff666666"));
                sourceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                sourceView.setCompoundDrawablePadding(0);
                sourceView.setBackgroundColor(ImageUtils.getColorById(context, NewsResources.ColorIds.color_source_background));
            } else {
                sourceView.setTextColor(Color.parseColor("#FFFC3A4A"));
                sourceView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        ImageUtils.getDrawableById(context, NewsResources.DrawableIds.icon_source_arrow), null);
                sourceView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 3f));
                sourceView.setBackgroundResource(NewsResources.DrawableIds.bg_source_link);
                sourceView.setOnClickListener(v -> onSourceClick(resp, v));
            }
        } else {
            avatarView.setVisibility(View.VISIBLE);
            memberNameView.setVisibility(View.VISIBLE);
            sourceView.setVisibility(View.GONE);

            ImageLoader.loadCircleString(context, resp.getMemberAvatar(), 32f, 32f, 22,
                    -1, avatarView);
            memberNameView.setText(resp.getMemberName());

            // Sets the follow box from the response, or hides it when the author is the signed-in
            // user.
            bindFollowState(resp);

            memberContainer.setOnClickListener(v -> onMediaClick(resp, v));
        }

        // Sets the badge for both branches, so a non-null response marked original shows it even
        // in source mode, where it was just hidden.
        originalView.setVisibility(resp.isOriginal() ? View.VISIBLE : View.GONE);
        publishTimeView.setText(resp.getPublishTime(context));
        // The count and the read label are joined with no separator.
        browseCountView.setText(TextUtils.concat(resp.getBrowseCount(), readText));
    }

    private void onFollowCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Fires on both user taps and setChecked calls, so every checked change also swaps label,
        // color and icon.
        if (isChecked) {
            showFollowingStyle();
        } else {
            //默认样式
            showConcernStyle();
        }
    }

    private void onSourceClick(NewsDetailResp resp, View view) {
        if (CommonUtil.isFastDoubleClick(sourceView)) {
            return;
        }

        if (null != fragment) {
            fragment.openLoadPage(resp.getSourceUrl());
        }
    }

    private void onMediaClick(NewsDetailResp resp, View view) {
        if (CommonUtil.isFastDoubleClick(memberContainer)) {
            return;
        }

        if (null != fragment) {
            fragment.openLoadPage(resp.getMediaUrl());
        }
    }


    /**
     * The tap has already flipped the box, so flipping it back first keeps the box on the server
     * state even when the user is not logged in and is sent to sign-in.
     */
    private void onFollowClick(NewsDetailResp resp, View view) {
        // undo the click's toggle; the state changes once the request succeeds
        followCheckBox.setChecked(!followCheckBox.isChecked());
        UserSessionStore.getInstance().isLoggedIn(isLogin -> {
            if (!isLogin) {
                if (null != fragment) {
                    fragment.startSignIn();
                }
                return;
            }
            // An already followed author needs confirmation through the dialog; otherwise the
            // follow request is sent straight away.
            if (following) {
                ConfirmCancelFollowDialogFragment dialogFragment = ConfirmCancelFollowDialogFragment.newInstance();
                dialogFragment.setListener(new FollowDialogListener(this, resp, dialogFragment));
                if (null != fragment) {
                    fragment.getChildFragmentManager().beginTransaction().add(dialogFragment, "")
                            .commitAllowingStateLoss();
                }
                //取消关注
            } else {
                //执行关注
                setFollowState(resp, true);
            }
        });
    }

    final void setFollowState(NewsDetailResp resp, boolean isFollow) {
        // Without a client or a response nothing is sent and the state stays as it is.
        if (null == newsClientFactory || null == resp) {
            return;
        }

        // Sends followMember for the author's user id; only onSuccess updates following and the
        // checkbox, whose listener then restyles it.
        newsClientFactory.followMember(resp.getUserId(), new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // A null error is ignored, so no empty toast is shown.
                if (null != error) {
                    CommonUtil.showToast(context, error.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                following = isFollow;
                followCheckBox.setChecked(isFollow);
            }
        });
    }

    private void bindFollowState(NewsDetailResp newsDetailResp) {
        if (null == newsDetailResp) {
            return;
        }

        String uid = UserSessionStore.getCurrentUserId(context);
        // Readers viewing their own article get no follow box; an empty current user id never
        // counts as a match.
        if (!TextUtils.isEmpty(uid) && uid.equals(newsDetailResp.getUserId())) {
            followCheckBox.setVisibility(View.GONE);
            return;
        }

        // Checking the box triggers the style listener, and the following flag is kept equal to
        // the response value.
        followCheckBox.setChecked(newsDetailResp.isFollow());
        this.following = newsDetailResp.isFollow();
        followCheckBox.setVisibility(View.VISIBLE);
        // Rebound on each bind, so the click always uses the latest response.
        followCheckBox.setOnClickListener(v -> onFollowClick(newsDetailResp, v));
    }

    private void showFollowingStyle() {
        followCheckBox.setGravity(Gravity.CENTER);
        followCheckBox.setTextColor(Color.parseColor("#FFADAEB3"));
        followCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        followCheckBox.setCompoundDrawablePadding(0);
        followCheckBox.setPaddingRelative(DensityUtil.dp2px(context, 11f), 0, DensityUtil.dp2px(context, 11f), 0);
        followCheckBox.setText(hasConcernText);
    }

    private void showConcernStyle() {
        followCheckBox.setGravity(Gravity.CENTER_VERTICAL);
        followCheckBox.setTextColor(ImageUtils.getColorById(context, NewsResources.ColorIds.color_follow_text));
        followCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context,
                NewsResources.DrawableIds.icon_follow_add), null, null, null);
        followCheckBox.setCompoundDrawablePadding(DensityUtil.dp2px(context, 2.5f));
        followCheckBox.setPaddingRelative(DensityUtil.dp2px(context, 11f), 0, DensityUtil.dp2px(context, 11f), 0);
        followCheckBox.setText(concernText);
    }
}
