/*
 * Draws a sticky top bar that shows either a fixed title or the member's avatar and nickname, plus
 * a horizontal row of buttons. Its texts come from the cached site config at init and again
 * through refreshText. initView builds the button list with its dividers and routes item clicks to
 * the owning activity. refreshStickyStyle reads the member-center card and the scroll settings to
 * set padding, colors, title or user-info mode and which button list the adapter holds, while
 * refreshUserInfo fills the avatar and nickname. setPossessActivity must be called for clicks to
 * open pages and to size the bar below the status bar.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import res.AppResources;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.MineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.MinePageScrollInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewMineStickyTopBarBinding;
import cn.calsaza.uikit.ui.mine.adapter.MineStickyBtnInfoAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

public class MineStickyTopBar extends BaseBindingView<ViewMineStickyTopBarBinding> {

    /**
     * Nickname shown when refreshUserInfo gets no member; refreshText fills it from the site
     * config, or from the local string resource when that config is null.
     */
    private String loginOrRegisterText;

    /**
     * Created in initView and null until then, so refreshText skips it; refreshStickyStyle calls
     * it without a check, so initView must run first.
     */
    private MineStickyBtnInfoAdapter btnInfoAdapter;

    /**
     * Owner that opens detail pages; it is null until setPossessActivity, and item clicks do
     * nothing while it is null.
     */
    private BaseActivity activity;

    public MineStickyTopBar(@NonNull Context context) {
        super(context);
    }

    public MineStickyTopBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineStickyTopBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewMineStickyTopBarBinding createBinding() {
        return ViewMineStickyTopBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfigResp);
    }

    @Override
    public void initView() {
        super.initView();
        // Buttons sit in one horizontal row, divided by a paint built from the stickyBtnDivider
        // color with 22F as passed, and no divider follows the last item.
        getBinding().rvStickyBtn.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.stickyBtnDivider, 22F))
                .showLastDivider(false)
                .build();
        getBinding().rvStickyBtn.addItemDecoration(itemDecoration);
        btnInfoAdapter = new MineStickyBtnInfoAdapter(context);
        getBinding().rvStickyBtn.setAdapter(btnInfoAdapter);
        btnInfoAdapter.setOnClickItemListener(this::openDetail);
    }

    /**
     * pos and type are ignored; only the link reaches the activity.
     */
    private void openDetail(int pos, int type, String link) {
        if (activity != null) {
            activity.openDetailPage(link);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        loginOrRegisterText = siteConfigResp == null ? context.getString(AppResources.StringRes2.loginOrRegister) : siteConfigResp.getTextLoginOrRegister();
        if (btnInfoAdapter != null) {
            btnInfoAdapter.refreshText(siteConfigResp);
        }
    }

    public void refreshStickyStyle(MineMemberCenterCardResp memberCenterCardResp, MinePageScrollInfoResp pageScrollInfoResp) {
        // Returns early while no binding exists, so calls made before inflation are dropped rather
        // than queued.
        if (getBinding() == null) return;
        // If either response is missing, the whole bar is hidden and nothing else is reset, so the
        // last applied style returns when it is shown again.
        if (memberCenterCardResp == null || pageScrollInfoResp == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        getBinding().getRoot().setVisibility(VISIBLE);
        //吸顶头水平边距
        MineMemberCenterCardResp.CardStyle cardStyle = memberCenterCardResp.getCardStyle();
        // The card's horizontal margin in dp becomes equal start and end padding, e.g. a margin of
        // 12 gives dpToPx(12) on both sides; no card style means 0, and the top and bottom padding
        // are kept.
        getBinding().layoutStickyTop.setPaddingRelative(DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getHorizontalMargin()), getBinding().layoutStickyTop.getPaddingTop(), DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getHorizontalMargin()), getBinding().layoutStickyTop.getPaddingBottom());
        //吸顶头背景色
        String stickyTopBgColor = pageScrollInfoResp.getStickyTopBgColor();
        // An empty color keeps the previous background; a non-empty value must be in a format
        // Color.parseColor accepts, or it throws.
        if (!TextUtils.isEmpty(stickyTopBgColor)) {
            getBinding().layoutStickyTop.setBackgroundColor(Color.parseColor(stickyTopBgColor));
        }
        String scrollTopTextColor = pageScrollInfoResp.getScrollTopTextColor();
        //标题和昵称文字颜色
        if (!TextUtils.isEmpty(scrollTopTextColor)) {
            getBinding().tvStickyTitle.setTextColor(Color.parseColor(scrollTopTextColor));
            getBinding().tvNickname.setTextColor(Color.parseColor(scrollTopTextColor));
        }
        //是否显示标题
        if (pageScrollInfoResp.isShowStickyTitle()) {
            getBinding().layoutUserInfo.setVisibility(GONE);
            getBinding().tvStickyTitle.setVisibility(VISIBLE);
            getBinding().tvStickyTitle.setText(pageScrollInfoResp.getStickyTopTitle());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getBinding().tvStickyTitle.getLayoutParams();
            // Any non-zero gravity centers the title and 0 aligns it to the start; the opposite
            // rule is removed first because addRule leaves other rules in place, and
            // setLayoutParams applies the change.
            if (pageScrollInfoResp.getStickyTitleGravity() != 0) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            } else {
                layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            }
            getBinding().tvStickyTitle.setLayoutParams(layoutParams);
        } else {
            getBinding().tvStickyTitle.setVisibility(GONE);
            getBinding().layoutUserInfo.setVisibility(VISIBLE);
            // Same flag as the title: non-zero centers the avatar and nickname, 0 puts them at the
            // start.
            if (pageScrollInfoResp.getStickyTitleGravity() != 0) {
                getBinding().layoutUserInfo.setGravity(Gravity.CENTER);
            } else {
                getBinding().layoutUserInfo.setGravity(Gravity.START);
            }
        }
        //设置按钮
        int stickyBtnShowType = pageScrollInfoResp.getStickyBtnShowType();
        // 1 hides the buttons, 2 shows the scroll settings' own list, and 0 or any other value
        // shows the card's setting buttons.
        switch (stickyBtnShowType) {
            case 1:
                getBinding().rvStickyBtn.setVisibility(GONE);
                break;
            case 2:
                getBinding().rvStickyBtn.setVisibility(VISIBLE);
                btnInfoAdapter.refresh(pageScrollInfoResp.getStickyCustomizedBtnList());
                break;
            case 0:
            default:
                getBinding().rvStickyBtn.setVisibility(VISIBLE);
                btnInfoAdapter.refresh(memberCenterCardResp.getSettingBtnList());
                break;
        }
        // Runs for every show type, including when the row is hidden.
        btnInfoAdapter.applyScrollInfo(pageScrollInfoResp);
    }

    /**
     * 刷新登录用户展示头像和用户名
     *
     * @param memberResp 用户信息
     */
    public void refreshUserInfo(MemberBasicInfoResp memberResp) {
        if (getBinding() == null) return;
        // A null member passes an empty URL together with the default avatar resource.
        ImageLoader.loadCircleString(context, memberResp == null ? "" : memberResp.getAvatar(), 24f, 24f, 22, AppResources.DrawableRes2.defaultAvatar, getBinding().ivAvatar);
        getBinding().tvNickname.setText(memberResp == null ? loginOrRegisterText : memberResp.getNickname());
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
        if (getBinding() != null) {
            // The height is the status bar plus 44dp, e.g. a 72px status bar on a screen where
            // 44dp is 132px gives 204px; activity must not be null once the binding exists.
            getBinding().layoutStickyTop.getLayoutParams().height = activity.getStatusBarHeight() + DensityUtil.dpToPx(context, 44f);
        }
    }

    /**
     * 根据列表上滑效果设置背景透明度
     *
     * @param alpha 透明度(0~1)
     */
    public void setViewAlpha(float alpha) {
        if (getBinding() == null) return;
        // Only the inner top layout fades; the root view and its visibility are untouched.
        getBinding().layoutStickyTop.setAlpha(alpha);
    }
}
