/*
 * Renders the news detail title bar in two modes and handles following the article's author. The
 * default header fills the member row but hides it by alpha. The member header hides the top row,
 * shows the author's avatar and name, and wires up the follow box unless the viewer is the author.
 * A follow click first restores the box, then checks the session. It then opens sign-in, asks to
 * confirm an unfollow through FollowConfirmListener, or follows directly. Only a successful server
 * reply updates the followed flag and the box, and the box's checked-change listener then swaps
 * its styling.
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

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.ConfirmCancelFollowDialogFragment;
import cn.calsaza.uikit.ui.news.R;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.news.server.resp.NewsDetailResp;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

public class NewsDetailTitleBar extends BaseView {


    /**
     * 关注/取消关注新闻作者
     */
    final void concernNewsMember(final NewsDetailResp resp, final boolean concern) {
        if (clientFactory == null || resp == null) {
            return;
        }
        clientFactory.followMember(resp.getUserId(), new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                // A null error is dropped silently; otherwise its message is shown as a toast. In
                // both cases the box and the followed flag keep their previous values.
                if (error == null) {
                    return;
                }
                CommonUtil.showToast(context, error.getMessage());
            }

            @Override
            public void onSuccess(String s) {
                followed = concern;
                followCheckBox.setChecked(concern);
            }
        });
    }

    private CheckBox moreCheckBox;
    private ViewGroup topContainer;
    private ViewGroup memberContainer;
    private TextView memberNameView;
    private ImageView memberAvatarView;
    private ImageView backButton;
    private ImageView titleAvatarView;
    private TextView titleNameView;
    private CheckBox followCheckBox;
    private String concernText;
    private String hasConcernText;
    private BaseFragment ownerFragment;
    private NewsDetailTitleBarListener clickListener;
    private NewsClient clientFactory;
    /**
     * Holds the author's follow state, taken from the response and from successful server calls.
     * The click flow uses it to choose between the unfollow dialog and a direct follow, rather
     * than reading the box's checked state.
     */
    private boolean followed = false;

    public NewsDetailTitleBar(@NonNull Context context) {
        super(context);
    }

    public NewsDetailTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // Loads the cached site text config so that concernText and hasConcernText are set for the
        // follow styles applied in initView.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View view = View.inflate(context, R.layout.nativeui_view_news_detail_title_bar, this);
        this.backButton = getView(view, R.id.nativeui_src_back);
        this.backButton.setOnClickListener(v -> onLeftIconClick(v));
        this.moreCheckBox = getView(view, R.id.nativeui_src_check_share);
        this.moreCheckBox.setOnClickListener(v -> onRightIconClick(v));
        this.topContainer = getView(view, R.id.nativeui_top_container);
        this.memberContainer = getView(view, R.id.nativeui_member_container);
        this.memberNameView = getView(view, R.id.nativeui_member_name);
        this.memberAvatarView = getView(view, R.id.nativeui_member_iv_head);
        this.titleNameView = getView(view, R.id.nativeui_title_name);
        this.titleAvatarView = getView(view, R.id.nativeui_title_iv_head);

        this.followCheckBox = getView(view, R.id.nativeui_check_follow);
        // The box starts in the unfollowed style, which reads concernText; if refreshText has not
        // run yet, its text is null.
        applyConcernStyle();
        this.followCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onFollowCheckedChanged(buttonView, isChecked));
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // A null config falls back to the bundled string resources. A non-null config supplies
        // both texts as given, even if they are empty.
        this.concernText = resp == null ? context.getString(R.string.native_follow) : resp.getTextConcern();
        this.hasConcernText = resp == null ? context.getString(R.string.native_has_focus) : resp.getTextHasConcern();
    }

    public void setMoreCheckedDelayed(final boolean checked, int delay) {
        if (moreCheckBox != null) {
            // The change is posted on the check box's message queue to run after delay
            // milliseconds, and applyMoreChecked checks the box again when it runs.
            moreCheckBox.postDelayed(() -> applyMoreChecked(checked), delay);
        }
    }

    private void applyMoreChecked(final boolean checked) {
        if (moreCheckBox == null) {
            return;
        }
        setMoreChecked(checked);
    }

    public void setNewsHomeClientFactory(NewsClient clientFactory) {
        this.clientFactory = clientFactory;
    }

    public void setOnClickNewsDetailTitleBarListener(NewsDetailTitleBarListener listener) {
        this.clickListener = listener;
    }

    public void setPossessFragment(BaseFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    private void onLeftIconClick(View v) {
        if (null != clickListener) {
            clickListener.onLeftClick();
        }
    }

    private void onRightIconClick(View v) {
        if (null != clickListener) {
            clickListener.onRightClick();
        }
    }

    /**
     * Fires for user toggles and for programmatic setChecked calls alike, so the label and icon
     * follow every change of the checked state.
     */
    private void onFollowCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            applyHasConcernStyle();
        } else {
            applyConcernStyle();
        }
    }

    public void setMoreChecked(boolean checked) {
        if (this.moreCheckBox != null) {
            this.moreCheckBox.setChecked(checked);
        }
    }

    /**
     * 显示默认头部内容
     */
    public void showDefaultHeader(NewsDetailResp resp) {
        // Needs initView to have run, since memberContainer, backButton and moreCheckBox are used
        // without null checks. The member row is hidden only by alpha 0, so it still takes up
        // layout space.
        this.setBackgroundColor(ImageUtils.getColorById(context, R.color.nativeui_title_bar_color));
        memberContainer.setAlpha(0F);
        backButton.setImageResource(R.drawable.nativeui_ic_back_default);
        this.moreCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, R.drawable.nativeui_ic_more_default), null, null, null);

        // With a null response only the background and icons change; the member row keeps its
        // previous name and avatar.
        if (resp != null) {
            memberNameView.setText(resp.getMemberName());
            ImageLoader.loadCircleString(context, resp.getMemberAvatar(), 25.0F, 25.0F, 22, -1, memberAvatarView);
        }
    }

    public void showTopContainer() {
        if (this.topContainer != null) {
            this.topContainer.setAlpha(1.0F);
        }
    }

    public void hideTopContainer() {
        if (this.topContainer != null) {
            this.topContainer.setAlpha(0F);
        }
    }

    public void setMoreEnabled(boolean enable) {
        // Disabling uses INVISIBLE rather than GONE, so the button keeps its space and the rest of
        // the bar does not shift.
        if (enable) {
            this.moreCheckBox.setEnabled(true);
            this.moreCheckBox.setVisibility(View.VISIBLE);
        } else {
            this.moreCheckBox.setEnabled(false);
            this.moreCheckBox.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示作者内容头部内容
     */
    public void showMemberHeader(final NewsDetailResp resp) {
        this.setBackgroundResource(R.drawable.nativeui_bg_title_bar_member);

        // Hides the top row and shows the member row; the alpha is set again below once a member
        // name is confirmed.
        this.topContainer.setAlpha(0F);
        this.memberContainer.setAlpha(1.0F);
        backButton.setImageResource(R.drawable.nativeui_ic_back_member);
        this.moreCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, R.drawable.nativeui_ic_more_member), null, null, null);
        // A null response or an empty member name hides the row again, and this call wires no
        // listeners.
        if (resp != null && !TextUtils.isEmpty(resp.getMemberName())) {
            //可见
            this.memberContainer.setAlpha(1.0F);
            ImageLoader.loadCircleString(context, resp.getMemberAvatar(), 24.0F, 24.0F, 22, -1, this.titleAvatarView);
            this.titleNameView.setText(resp.getMemberName());

            String accountId = UserSessionStore.getCurrentUserId(context);
            // The follow box is shown when no user id is stored or the stored id differs from the
            // author's id; the author never sees a follow box on their own article.
            if (TextUtils.isEmpty(accountId) || !accountId.equals(resp.getUserId())) {
                // The flag and the box are both seeded from the response, so the next click takes
                // the right branch.
                this.followed = resp.isFollow();
                this.followCheckBox.setChecked(resp.isFollow());
                this.followCheckBox.setVisibility(View.VISIBLE);

                // Each call replaces the previous listener, so a click always acts on the latest
                // response.
                this.followCheckBox.setOnClickListener(v -> onFollowButtonClick(resp, v));
            } else {
                //自己不显示关注
                this.followCheckBox.setVisibility(View.GONE);
            }

            this.titleAvatarView.setOnClickListener(v -> onAvatarClick(resp, v));

            this.titleNameView.setOnClickListener(v -> onNameClick(v));
        } else {
            //不可见
            this.memberContainer.setAlpha(0F);
        }

    }

    /**
     * A CheckBox toggles itself before its click listener runs. Flipping it back here keeps the
     * old state on screen until the server confirms the change.
     */
    private void onFollowButtonClick(NewsDetailResp resp, View v) {
        this.followCheckBox.setChecked(!followCheckBox.isChecked());
        // 检查是否需要注册登陆
        UserSessionStore.getInstance().isLoggedIn(isNeedLogin -> onFollowConfirmed(resp, isNeedLogin));
    }

    /**
     * A false value from the session check opens sign-in through the owner fragment and nothing
     * else happens; true goes on to the follow logic. For example, when followed is true the
     * unfollow dialog is shown, and when it is false the follow request is sent at once.
     */
    private void onFollowConfirmed(NewsDetailResp resp, Boolean isNeedLogin) {
        if (!isNeedLogin) {
            if (null != this.ownerFragment) {
                this.ownerFragment.startSignIn();
            }
        } else {
            if (this.followed) {
                //取消关注
                ConfirmCancelFollowDialogFragment confirmCancelFollowDialogFragment = ConfirmCancelFollowDialogFragment
                        .newInstance();
                confirmCancelFollowDialogFragment.setListener(
                        new FollowConfirmListener(
                                NewsDetailTitleBar.this,
                                resp, confirmCancelFollowDialogFragment)
                );
                // The dialog is added only through an owner fragment's child manager, so without
                // an owner no confirmation appears and no unfollow is sent. Committing while
                // allowing state loss lets it show even after the host has saved its state.
                if (ownerFragment != null) {
                    ownerFragment.getChildFragmentManager().beginTransaction().add(confirmCancelFollowDialogFragment, "").commitAllowingStateLoss();
                }
            } else {
                concernNewsMember(resp, true);
            }
        }
    }

    private void onNameClick(View v) {
        // Name taps go through the avatar's click handler, so both share the fast double-click
        // guard and open the same page.
        this.titleAvatarView.performClick();
    }

    private void onAvatarClick(NewsDetailResp resp, View v) {
        // A tap that comes too soon after the previous one is ignored.
        if (CommonUtil.isFastDoubleClick(this.titleAvatarView)) {
            return;
        }
        if (this.ownerFragment != null) {
            this.ownerFragment.openLoadPage(resp.getMediaUrl());
        }
    }

    /**
     * Unfollowed look: vertically centred text, the add icon at the start with a 1.5 dp gap, 7 dp
     * side padding, and concernText as the label.
     */
    private void applyConcernStyle() {
        this.followCheckBox.setGravity(Gravity.CENTER_VERTICAL);
        this.followCheckBox.setTextColor(ImageUtils.getColorById(context, R.color.nativeui_title_bar_color));
        this.followCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(ImageUtils.getDrawableById(context, R.drawable.nativeui_ic_follow_add), null, null, null);
        this.followCheckBox.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 1.5F));

        int padding = DensityUtil.dpToPx(context, 7F);
        this.followCheckBox.setPaddingRelative(padding, 0, padding, 0);
        this.followCheckBox.setText(this.concernText);
    }


    /**
     * Followed look: centred text with no icon, a fixed translucent text colour, the same 7 dp
     * side padding, and hasConcernText as the label.
     */
    private void applyHasConcernStyle() {
        this.followCheckBox.setGravity(Gravity.CENTER);
        this.followCheckBox.setTextColor(Color.parseColor("#99666666"));
        this.followCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        this.followCheckBox.setCompoundDrawablePadding(0);

        int padding = DensityUtil.dpToPx(context, 7F);
        this.followCheckBox.setPaddingRelative(padding, 0, padding, 0);
        this.followCheckBox.setText(this.hasConcernText);
    }

    /**
     * The host implements this for the back (left) and more (right) buttons; clicks do nothing
     * while no listener is set.
     */
    public interface NewsDetailTitleBarListener {

        void onLeftClick();

        void onRightClick();
    }

}
