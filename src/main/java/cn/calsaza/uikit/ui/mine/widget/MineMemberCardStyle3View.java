/*
 * Builds the member header of the "mine" page: login/register prompt or avatar, nickname and
 * level, a horizontal row of follow/fans/likes counts, a row of top setting buttons, a business or
 * branch button, and one of three VIP card layouts. initConfigBeforeView reads the app config and
 * builds the default count options through refreshText, and initView prepares both horizontal
 * lists. bindCardInfo then stores the card response, creates fresh adapters and inflates the VIP
 * card, and setMemberInfo uses that stored response to pick and show the business button and to
 * push user data to the adapter and cards. So setPossessActivity and bindCardInfo should run
 * before setMemberInfo: card views receive the activity only when they are created, and the count
 * adapter exists only after a bind. Every navigation goes through the linked BaseActivity and does
 * nothing while it is null.
 */
package cn.calsaza.uikit.ui.mine.widget;

import app.AppUrls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import res.AppResources;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.MineFinanceOption;
import cn.calsaza.nativeui.server.resp.MineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.MineNumberOption;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewMineMemberCardStyle3Binding;
import cn.calsaza.uikit.ui.mine.adapter.MineMemberNumberInfoStyle3Adapter;
import cn.calsaza.uikit.ui.mine.adapter.MineMemberTopSetBtnInfoAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MineMemberCardStyle3View extends BaseBindingView<ViewMineMemberCardStyle3Binding> {

    private MineMemberTopSetBtnInfoAdapter topSetBtnAdapter;//顶部小按钮列表
    private MineMemberNumberInfoStyle3Adapter numberInfoAdapter;//数据列表
    /**
     * Each style field is set only when bindCardInfo builds that style and is not reset when a
     * later bind builds another style, so member info, text and hint calls reach every card built
     * so far.
     */
    private MineVipStyle1CardView style1CardView;//VIP卡片样式1
    private MineVipStyle2CardView style2CardView;//VIP卡片样式2
    private MineVipStyle3CardView style3CardView;//VIP卡片样式3
    /**
     * Null until the first bindCardInfo; setMemberInfo and openProfilePage read it and fall back
     * to defaults while it is null.
     */
    private MineMemberCenterCardResp memberCenterCardResp;

    /**
     * Rebuilt by every refreshText, but only handed to a count adapter when bindCardInfo creates
     * one.
     */
    private List<MineNumberOption> numberOptions;//数据列表数组

    /**
     * Read once in initConfigBeforeView; when true, setMemberInfo always hides the business
     * button.
     */
    private boolean businessTurnedOff;//商家功能是否关闭
    /**
     * Target of every sign-in and detail-page navigation in this view; null-checked before each
     * use except in setPossessActivity.
     */
    private BaseActivity possessActivity;
    /**
     * Used only for non-staff business button taps, receiving the button's link info and link.
     */
    private OnLinkSelectedListener businessBranchListener;//点击商家分店

    public MineMemberCardStyle3View(@NonNull Context context) {
        super(context);
    }

    public MineMemberCardStyle3View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineMemberCardStyle3View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**登录注册点击*/
    private void onSignInClick(View v){
        if(getBinding() == null) return;
        // The fast double click check is keyed on the tapped view, so a second tap in quick
        // succession is dropped instead of opening sign-in twice.
        if(CommonUtil.isFastDoubleClick(getBinding().tvLoginRegister)) return;

        //登录注册
        if(possessActivity != null) possessActivity.openSignIn();
    }

    /**头像点击*/
    private void onAvatarClick(View v){
        if(getBinding() == null) return;
        if(CommonUtil.isFastDoubleClick(getBinding().ivAvatar)) return;

        //打开会员中心页
        openProfilePage();
    }

    /**昵称点击事件*/
    private void onProfileClick(View v){
        if(getBinding() == null) return;
        if(CommonUtil.isFastDoubleClick(getBinding().layoutProfile)) return;

        //打开会员中心页
        openProfilePage();
    }

    /**会员数据点击*/
    private void openNumberDetail(int position, int pageType, String url){
        // The count adapter reports position and page type too, but only the url decides where to
        // go.
        if(possessActivity != null) possessActivity.openDetailPage(url);
    }

    /**顶部设置按钮点击*/
    private void openSettingDetail(int position, int pageType, String url){
        if(possessActivity != null) possessActivity.openDetailPage(url);
    }

    /**商家分店按钮点击*/
    private void onButtonClick(boolean accessible, MineMemberCenterCardResp.BtnInfo btnInfo, View v){
        // accessible is the staff flag from setMemberInfo: staff open the button link directly,
        // while other users hand link info and link to the branch listener, which does nothing if
        // none is set.
        if(getBinding() == null) return;
        if(CommonUtil.isFastDoubleClick(getBinding().layoutBusinessBtn)) return;

        //链接跳转
        if(accessible){
            if(possessActivity != null) possessActivity.openDetailPage(btnInfo.getLink());
            return;
        }

        if(businessBranchListener != null) businessBranchListener.onLinkSelected(btnInfo.getLinkInfo(), btnInfo.getLink());
    }

    private void openProfilePage(){
        // With no stored user id the user counts as logged out and is sent to sign-in rather than
        // a profile page.
        String currentUserId = UserSessionStore.getCurrentUserId(context);
        if(TextUtils.isEmpty(currentUserId)){
            //登录注册
            if(possessActivity != null) possessActivity.openSignIn();
        }
        else{
            //打开会员中心页

            String detail;
            AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
            // Without a cached config the base is the site base url plus "/u"; otherwise it is the
            // config's user index. For example, with base url B and no config or avatar link, the
            // result is B/u/profile.html.
            if(appConfigModel == null){
                detail = AppUrls.getInstance().getBaseUrl() + "/u";
            }
            else{
                detail = appConfigModel.getUserIndex();
            }

            if(memberCenterCardResp == null){
                detail += "/profile.html";
            }
            else{
                // A non-empty avatar link from the card response replaces the whole built url
                // instead of being appended.
                if(TextUtils.isEmpty(memberCenterCardResp.getAvatarLink())) detail += "/profile.html";
                else detail = memberCenterCardResp.getAvatarLink();
            }
            if(possessActivity != null) possessActivity.openDetailPage(detail);
        }
    }

    /**设置商家按钮*/
    private void bindBrandButton(boolean accessible, MineMemberCenterCardResp.BtnInfo btnInfo, MineMemberCenterCardResp.CheckInBtnInfo checkInBtnInfo){
        // Reads the binding without a null check, so it is only reached from setMemberInfo after
        // that method's check; a null button is hidden here.
        if(btnInfo == null){
            getBinding().layoutBusinessBtn.setVisibility(GONE);
        }
        else{
            ImageLoader.loadStringSizedScaled(context, btnInfo.getIcon(), 20, 20, 0, RoundedCornersTransformation.CornerType.ALL, 20, Color.WHITE, getBinding().ivBusinessIcon);
            getBinding().tvBusinessText.setText(btnInfo.getText());

            //设置背景和文本颜色
            String bgColor = checkInBtnInfo == null ? "" : checkInBtnInfo.getTextColor();
            if(!TextUtils.isEmpty(bgColor)) getBinding().tvBusinessText.setTextColor(Color.parseColor(bgColor));

            bgColor = checkInBtnInfo == null ? "" : checkInBtnInfo.getBgColor();
            // Without check-in info the alpha defaults to 1 and applies to the background color,
            // not to an arrow.
            float arrowAlpha = checkInBtnInfo == null ? 1 : checkInBtnInfo.getArrowAlpha();
            if(!TextUtils.isEmpty(bgColor)){
                // The background is a left-to-right gradient whose start is the alpha-adjusted
                // color and whose end is 0.
                getBinding().layoutBusinessBtn.setGradient(ImageUtils.withAlphaHex(arrowAlpha, bgColor), 0, GradientDrawable.Orientation.LEFT_RIGHT);
            }
            else{
                // With no background color both gradient ends are 0, replacing any earlier color.
                getBinding().layoutBusinessBtn.setGradient(0, 0, GradientDrawable.Orientation.LEFT_RIGHT);
            }

            // The listener captures this call's flag and button, so each rebind replaces what a
            // tap opens.
            getBinding().layoutBusinessBtn.setOnClickListener(v -> onButtonClick(accessible, btnInfo, v));
        }
    }

    @Override
    public void initConfigBeforeView() {
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // Business features count as on when no config is cached.
        businessTurnedOff = appConfigModel != null && appConfigModel.isTurnOffBusiness();

        // Runs before the views exist, so numberOptions is ready for the first bindCardInfo;
        // refreshText guards its binding access for this reason.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();

        //默认显示未登录状态下的头像
        ImageLoader.loadCircleDrawable(context, ImageUtils.getDrawableById(context, AppResources.DrawableRes2.default_avatar), 64, 64, 22, Color.WHITE, getBinding().ivAvatar);
        //初始化顶部设置按钮
        getBinding().rvTopSetBtn.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // No divider is drawn after the last button, so dividers appear only between items.
        VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 22))
                .showLastDivider(false)
                .build();
        getBinding().rvTopSetBtn.addItemDecoration(decoration);
        //初始化登录注册按钮
        getBinding().tvLoginRegister.setOnClickListener(this::onSignInClick);
        //初始化数据列表
        getBinding().rvNumberInfo.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        VerticalDividerItemDecoration dividerItemDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 18))
                .showLastDivider(false)
                .build();
        getBinding().rvNumberInfo.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected ViewMineMemberCardStyle3Binding createBinding() {
        // Inflates the layout attached to this view, so the binding's root becomes this view's
        // child.
        return ViewMineMemberCardStyle3Binding.inflate(LayoutInflater.from(context), this, true);
    }

    /**设置会员信息*/
    public void setMemberInfo(MemberBasicInfoResp basicInfo){
        if(getBinding() == null) return;

        //传递用户信息
        if(numberInfoAdapter != null){
            // Before the first bindCardInfo the adapter is null and this info does not reach it;
            // the next bind makes a new adapter that gets it only on a later setMemberInfo call.
            numberInfoAdapter.setBasicInfo(basicInfo);
        }

        // The view shows the logged-out state when either the info is null or no user id is
        // stored, even if stale info is passed after logout.
        if(basicInfo == null || TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))){
            //未登录状态
            getBinding().layoutUserInfo.setVisibility(GONE);
            getBinding().tvLoginRegister.setVisibility(VISIBLE);
            ImageLoader.loadCircleString(context, "", 64, 64, 22, AppResources.DrawableRes2.default_avatar, getBinding().ivAvatar);
            getBinding().tvNickname.setText("");
        }
        else{
            //登录状态
            getBinding().layoutUserInfo.setVisibility(VISIBLE);
            getBinding().tvLoginRegister.setVisibility(GONE);
            //等级
            getBinding().levelView.bindTag(basicInfo.getLevel(), basicInfo.getLevelName(), basicInfo.getLevelIcon());
            //头像
            ImageLoader.loadCircleString(context, basicInfo.getAvatar(), 64, 64, 22, AppResources.DrawableRes2.default_avatar, getBinding().ivAvatar);
            //昵称
            getBinding().tvNickname.setText(basicInfo.getNickname());
        }

        //头像点击
        getBinding().ivAvatar.setOnClickListener(this::onAvatarClick);
        //昵称点击
        getBinding().layoutProfile.setOnClickListener(this::onProfileClick);

        //商家按钮需要根据登录身份来判定显示哪个按钮
        final boolean[] staff = new boolean[]{basicInfo != null && basicInfo.isStaff()};
        MineMemberCenterCardResp.BtnInfo businessBtn = memberCenterCardResp == null ? null : memberCenterCardResp.getBusinessBtn();
        MineMemberCenterCardResp.BtnInfo subStoreBtn = memberCenterCardResp == null ? null : memberCenterCardResp.getSubStoreBtn();
        //分店按钮
        if(businessTurnedOff){
            getBinding().layoutBusinessBtn.setVisibility(GONE);
        }
        else{
            //设置商家按钮
            bindBrandButton(staff[0], staff[0] ? subStoreBtn : businessBtn, memberCenterCardResp == null ? null : memberCenterCardResp.getCheckInBtnInfo());
            //商家按钮可见范围
            if(staff[0]){
                getBinding().layoutBusinessBtn.setVisibility(memberCenterCardResp != null && memberCenterCardResp.isShowBrand() ? VISIBLE : GONE);
            }
            else{
                getBinding().layoutBusinessBtn.setVisibility(businessBtn != null ? VISIBLE : GONE);
            }
        }

        //vip卡片
        if(style1CardView != null) style1CardView.refreshMemberInfo(memberCenterCardResp, basicInfo);
        if(style2CardView != null) style2CardView.bindMemberInfo(memberCenterCardResp, basicInfo);
        if(style3CardView != null) style3CardView.updateMemberInfo(memberCenterCardResp, basicInfo);
    }

    /**绑定会员卡数据*/
    public void bindCardInfo(MineMemberCenterCardResp cardInfo, List<MineFinanceOption> moneyAccounts){
        if(getBinding() == null) return;
        // A null card response is ignored and the previous card state, including the stored
        // response, stays.
        if(cardInfo == null) return;

        memberCenterCardResp = cardInfo;

        //审核版本隐藏卡片
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        boolean turnOnAppReview = appConfigModel != null && appConfigModel.isTurnOnAppReview();
        // The VIP card is hidden when the config turns on app review or the response asks to hide
        // it.
        if(turnOnAppReview || cardInfo.isHideVipCard()){
            getBinding().layoutVipCard.setVisibility(GONE);
        }
        else{
            getBinding().layoutVipCard.setVisibility(VISIBLE);
        }

        //会员卡样式，包括上左右间距和会员卡样式
        MineMemberCenterCardResp.CardStyle cardStyle = cardInfo.getCardStyle();
        // The horizontal margin applies to the system notice, the VIP card and the top buttons'
        // left side, and the top margin applies to the card and top buttons, all converted from dp
        // to px. For example, a horizontal margin of 12 gives each side 12dp in px; a null card
        // style gives 0 everywhere.
        ViewGroup.MarginLayoutParams systemNoticeMargins = (ViewGroup.MarginLayoutParams) getBinding().layoutSystemNotice.getLayoutParams();
        systemNoticeMargins.leftMargin = DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getHorizontalMargin());
        systemNoticeMargins.rightMargin = DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getHorizontalMargin());
        ViewGroup.MarginLayoutParams cardContainerMargins = (ViewGroup.MarginLayoutParams) getBinding().layoutVipCard.getLayoutParams();
        cardContainerMargins.topMargin = DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getMarginTop());
        cardContainerMargins.leftMargin = DensityUtil.dpToPx(context, cardStyle == null ? 0 :  cardStyle.getHorizontalMargin());
        cardContainerMargins.rightMargin = DensityUtil.dpToPx(context, cardStyle == null ? 0 :  cardStyle.getHorizontalMargin());
        ViewGroup.MarginLayoutParams topSetBtnMargins = (ViewGroup.MarginLayoutParams) getBinding().layoutTopSetBtn.getLayoutParams();
        topSetBtnMargins.topMargin = DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getMarginTop());
        topSetBtnMargins.leftMargin = DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getHorizontalMargin());
        //文字主题
        final boolean[] themeLight = new boolean[]{cardInfo.isThemeLight()};
        if(themeLight[0]){
            getBinding().tvNickname.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.nickname_light));
            getBinding().tvLoginRegister.setTextColor(Color.WHITE);
        }
        else{
            getBinding().tvNickname.setTextColor(Color.parseColor("#000000"));
            getBinding().tvLoginRegister.setTextColor(Color.parseColor("#000000"));
        }

        //数字列表
        numberInfoAdapter = new MineMemberNumberInfoStyle3Adapter(context, themeLight[0]);
        getBinding().rvNumberInfo.setAdapter(numberInfoAdapter);
        numberInfoAdapter.setOnClickItemListener(this::openNumberDetail);
        numberInfoAdapter.refresh(numberOptions);

        //设置列表
        boolean showLargeBtn = cardInfo.isShowLargeSetBtn();
        topSetBtnAdapter = new MineMemberTopSetBtnInfoAdapter(context, showLargeBtn, themeLight[0]);
        getBinding().rvTopSetBtn.setAdapter(topSetBtnAdapter);
        topSetBtnAdapter.setOnClickItemListener(this::openSettingDetail);
        List<MineMemberCenterCardResp.BtnInfo> topBtns = cardInfo.getSettingBtnList();
        // The settings row is hidden when the list is null or empty, and the adapter is left
        // empty.
        if(topBtns == null || topBtns.isEmpty()){
            getBinding().rvTopSetBtn.setVisibility(GONE);
        }
        else{
            getBinding().rvTopSetBtn.setVisibility(VISIBLE);
            topSetBtnAdapter.refresh(topBtns);
        }

        //VIP卡片
        getBinding().layoutVipCard.removeAllViews();
        getBinding().layoutVipCard.removeAllViewsInLayout();
        MineMemberCenterCardResp.VipCardInfo vipCardInfo = cardInfo.getVipCardInfo();
        // Theme 3 and 2 pick those styles, and any other theme or a missing VIP info falls to
        // style 1. For example, theme 5 builds a style 1 card.
        int styleCode = vipCardInfo == null ? 1 : vipCardInfo.getTheme();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        switch (styleCode){
            case 3:
                this.style3CardView = new MineVipStyle3CardView(context);
                // The activity is given at creation only; a later setPossessActivity does not
                // reach an existing card.
                style3CardView.setPossessActivity(possessActivity);
                getBinding().layoutVipCard.addView(style3CardView, layoutParams);
                style3CardView.bindCardData(cardInfo, moneyAccounts);
                break;

            case 2:
                this.style2CardView = new MineVipStyle2CardView(context);
                style2CardView.setPossessActivity(possessActivity);
                getBinding().layoutVipCard.addView(style2CardView, layoutParams);
                style2CardView.bindCard(cardInfo);
                break;

            case 1:
            default:
                this.style1CardView = new MineVipStyle1CardView(context);
                style1CardView.setPossessActivity(possessActivity);
                getBinding().layoutVipCard.addView(style1CardView, layoutParams);
                style1CardView.refreshCard(cardInfo);
                break;
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        //默认数据
        String baseUrl = AppUrls.getInstance().getBaseUrl();
        // Rebuilds three default counts, each starting at "0", with text from the site config or
        // string resources when it is null. Logged-out users get the login page for both follow
        // and fans; for user id 42 the fans target is the base url plus "/user/42/fans.html". The
        // likes entry has no target.
        String currentUserId = UserSessionStore.getCurrentUserId(context);
        numberOptions = new ArrayList<>();
        String text = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.text_concern) : textSiteConfigResp.getTextConcern();
        String followUrl = TextUtils.isEmpty(currentUserId) ? baseUrl + "/login.html" : (baseUrl + "/user/" + currentUserId + "/follow.html");
        numberOptions.add(new MineNumberOption(8, text, "0", "follow", followUrl));
        text = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.text_fans) : textSiteConfigResp.getTextFans();
        followUrl = TextUtils.isEmpty(currentUserId) ? baseUrl + "/login.html" : (baseUrl + "/user/" + currentUserId + "/fans.html");
        numberOptions.add(new MineNumberOption(6, text, "0", "fans", followUrl));
        text = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.text_receive_up) : textSiteConfigResp.getTextReceiveUp();
        numberOptions.add(new MineNumberOption(9, text, "0", "zan", ""));

        //登录注册按钮文本
        if(getBinding() != null){
            // The binding may be null before the views exist, so the login text and level text are
            // only refreshed once it is there.
            text = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.text_login_or_register) : textSiteConfigResp.getTextLoginOrRegister();
            getBinding().tvLoginRegister.setText(text);

            //等级刷新
            getBinding().levelView.refreshText(textSiteConfigResp);
        }
        //顶部设置按钮
        if(topSetBtnAdapter != null) topSetBtnAdapter.refreshText(textSiteConfigResp);
        //数据列表
        if(numberInfoAdapter != null) numberInfoAdapter.refreshText(textSiteConfigResp);
        //vip卡片
        if(style1CardView != null) style1CardView.refreshText(textSiteConfigResp);
        if(style2CardView != null) style2CardView.refreshText(textSiteConfigResp);
        if(style3CardView != null) style3CardView.refreshText(textSiteConfigResp);
    }

    /**设置点击商家分店监听*/
    public void setOnClickBusinessBranchListener(OnLinkSelectedListener listener){
        this.businessBranchListener = listener;
    }

    /**关联页面实例*/
    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;

        //引入状态栏高度
        if(getBinding() != null){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutTopBar.getLayoutParams();
            // Pushes the top bar down by four thirds of the status bar height, truncated to int;
            // for example a 60px status bar gives an 80px margin. The activity must be non-null
            // once the binding exists.
            layoutParams.topMargin = (int) (possessActivity.getStatusBarHeight() * 4.0f / 3);
        }
    }

    /** Resumes the style 1 VIP card's hints (the page is shown again). */
    public void startAnimations(){
        // Only the style 1 card has hints; other styles are not affected.
        if(style1CardView != null) style1CardView.resumeHints();
    }

    /**暂停样式1 VIP卡片的提示*/
    public void releaseVipCard(){
        // Both pause methods act the same way and touch only the style 1 card.
        if(style1CardView != null) style1CardView.pauseHints();
    }

    /**暂停样式1 VIP卡片的提示*/
    public void recycleVipCard(){
        // Pauses the style 1 card's hints without removing the card or clearing the field.
        if(style1CardView != null) style1CardView.pauseHints();
    }
}
