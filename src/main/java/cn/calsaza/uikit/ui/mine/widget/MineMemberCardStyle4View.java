/*
 * Builds the header card of the user's own page: avatar and nickname or a login prompt, a row of
 * count items, a row of setting buttons, an optional business button, a check-in button or arrow,
 * and one of three VIP card views. initConfigBeforeView reads the business switch and builds the
 * count list through refreshText, and initView sets up the two horizontal lists. updateCardInfo
 * stores the card response, styles the layout, creates both adapters and the VIP card, and
 * updateMemberInfo then fills in user data and the business button from that stored response. Taps
 * go to the owning activity given through setPossessActivity, except the non-staff business
 * button, whose tap goes to the listener from setOnClickBusinessBranchListener.
 */
package cn.calsaza.uikit.ui.mine.widget;

import app.AppUrls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.MineFinanceOption;
import cn.calsaza.nativeui.server.resp.MineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.MineNumberOption;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewMineMemberCardStyle4Binding;
import cn.calsaza.uikit.ui.mine.adapter.MineMemberNumberInfoStyle4Adapter;
import cn.calsaza.uikit.ui.mine.adapter.MineMemberTopSetBtnInfoAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * "我的" 会员卡片风格4
 */
public class MineMemberCardStyle4View extends BaseBindingView<ViewMineMemberCardStyle4Binding> {

    /**
     * Owning activity. Every sign-in and page-opening call goes through it and is skipped while it
     * is null, and it is handed to each VIP card when that card is created.
     */
    private BaseActivity activity;

    /**
     * Count items, rebuilt by every refreshText call; the number adapter receives this list only
     * inside updateCardInfo.
     */
    private List<MineNumberOption> numberOptions;
    /**
     * Both adapters are created anew on each updateCardInfo call and stay null until then, so
     * refreshText and updateMemberInfo skip them before the first card response.
     */
    private MineMemberNumberInfoStyle4Adapter numberInfoAdapter;
    private MineMemberTopSetBtnInfoAdapter topSetBtnAdapter;

    /**
     * Read in initConfigBeforeView from the app config; when true, updateMemberInfo hides the
     * business button whatever the card response holds.
     */
    private boolean turnOffBusiness;

    /**
     * Last non-null response passed to updateCardInfo; updateMemberInfo and openProfile read it
     * for the top button, the theme and the avatar link.
     */
    private MineMemberCenterCardResp cardResp;

    /**
     * Receives the link info and link of the business button when the user is not staff.
     */
    private OnLinkSelectedListener businessBranchListener;

    /**
     * Each VIP card field holds the card updateCardInfo last created for that theme; text and
     * member updates are sent to every one that is non-null.
     */
    private MineVipStyle1CardView vipStyle1CardView;

    private MineVipStyle2CardView vipStyle2CardView;

    private MineVipStyle3CardView vipStyle3CardView;

    public MineMemberCardStyle4View(@NonNull Context context) {
        super(context);
    }

    public MineMemberCardStyle4View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineMemberCardStyle4View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewMineMemberCardStyle4Binding createBinding() {
        // Inflates the layout with attachToRoot set to true, so the layout's root is added as a
        // child of this view.
        return ViewMineMemberCardStyle4Binding.inflate(LayoutInflater.from(context), MineMemberCardStyle4View.this, true);
    }

    public void setOnClickBusinessBranchListener(OnLinkSelectedListener listener) {
        this.businessBranchListener = listener;
    }

    /**
     * refreshText runs last, still before the view exists, so the login text keeps its layout text.
     * It builds the number list.
     */
    @Override
    public void initConfigBeforeView() {
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        // A missing app config counts as business being switched on.
        this.turnOffBusiness = appConfig != null && appConfig.isTurnOffBusiness();

        // The site text config may be null here; refreshText then falls back to string resources
        // for every label.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();

        // The default avatar stays until updateMemberInfo loads a user's avatar or reloads the
        // default.
        ImageLoader.loadCircleDrawable(context, ImageUtils.getDrawableById(context, AppResources.DrawableRes2.ic_avatar_default), 64, 64, 22, -1, getBinding().ivAvatar);


        // Both lists scroll horizontally with divider lines between items; the setting row's
        // divider paint is built with 22 and the count row's with 12.
        getBinding().rvSetting.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        VerticalDividerItemDecoration decor = new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider_color, 22.0F))
                .J(false)
                .U();
        getBinding().rvSetting.addItemDecoration(decor);


        // Only the login text gets its listener here; the avatar and profile area get theirs in
        // updateMemberInfo.
        getBinding().tvLogin.setOnClickListener(this::onSignInClick);

        getBinding().rvNumber.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        VerticalDividerItemDecoration numberDecor = new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider_color, 12.0F))
                .J(false)
                .U();
        getBinding().rvNumber.addItemDecoration(numberDecor);
    }

    private void onSignInClick(View view) {
        if (getBinding() == null) {
            return;
        }
        // Repeated fast taps on the login text are dropped before sign-in is requested.
        if (CommonUtil.isFastDoubleClick(getBinding().tvLogin)) {
            return;
        }
        if (activity != null) {
            activity.openSignIn();
        }
    }

    @Override
    public void refreshText(@Nullable TextSiteConfigResp textMap) {
        // Each count item starts at "0". With no user id both the follow and fans links point to
        // siteUrl + "/login.html"; with user id 42 the follow link is siteUrl +
        // "/user/42/follow.html" and the fans link siteUrl + "/user/42/fans.html".
        final String siteUrl = AppUrls.getInstance().getBaseUrl();
        String userId = UserSessionStore.getCurrentUserId(context);

        this.numberOptions = new ArrayList<>();
        String follow = textMap == null ? context.getString(AppResources.StringRes2.text_concern) : textMap.getTextConcern();
        String followLink = TextUtils.isEmpty(userId) ? (siteUrl + "/login.html") : (siteUrl + "/user/" + userId + "/follow.html");
        this.numberOptions.add(new MineNumberOption(8, follow, "0", "follow", followLink));


        String fans = textMap == null ? context.getString(AppResources.StringRes2.text_fans) : textMap.getTextFans();
        String fansLink = TextUtils.isEmpty(userId) ? (siteUrl + "/login.html") : (siteUrl + "/user/" + userId + "/fans.html");
        this.numberOptions.add(new MineNumberOption(6, fans, "0", "fans", fansLink));

        String praise = textMap == null ? context.getString(AppResources.StringRes2.text_receive_up) : textMap.getTextReceiveUp();
        // The received-likes item gets an empty link, so a tap on it passes an empty string to
        // openDetailPage.
        String praiseLink = "";
        this.numberOptions.add(new MineNumberOption(9, praise, "0", "zan", praiseLink));

        if (getBinding() != null) {
            getBinding().tvLogin.setText(textMap == null ? context.getString(AppResources.StringRes2.text_login_or_register) : textMap.getTextLoginOrRegister());
        }

        // Adapters and VIP cards that exist receive the new text; ones not yet created get it
        // later only through their own setup.
        if (topSetBtnAdapter != null) {
            topSetBtnAdapter.refreshText(textMap);
        }
        if (numberInfoAdapter != null) {
            numberInfoAdapter.refreshText(textMap);
        }

        if (vipStyle1CardView != null) {
            vipStyle1CardView.refreshText(textMap);
        }
        if (vipStyle2CardView != null) {
            vipStyle2CardView.refreshText(textMap);
        }
        if (vipStyle3CardView != null) {
            vipStyle3CardView.refreshText(textMap);
        }
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
        if (getBinding() != null) {
            ViewGroup.MarginLayoutParams flp = (ViewGroup.MarginLayoutParams) getBinding().layoutCard.getLayoutParams();
            // Places the card below the status bar with a third more space: a 72 px status bar
            // gives a 96 px top margin. Nothing is set when the binding is missing, and activity
            // must be non-null once it exists.
            flp.topMargin = (int) (activity.getStatusBarHeight() * 4f / 3f);
        }
    }

    /**
     * Meant to run after updateCardInfo: the number adapter, the theme and the top button data all
     * come from the stored card response, and with none stored yet the business button stays
     * hidden and the counts never receive this info.
     */
    public void updateMemberInfo(MemberBasicInfoResp basicInfoResp) {
        if (getBinding() == null) {
            return;
        }
        if (numberInfoAdapter != null) {
            numberInfoAdapter.setBasicInfo(basicInfoResp);
        }

        // The logged-out state is used when there is no info or no stored user id; it shows the
        // login text, hides the user block and the check-in button, and reloads the default avatar
        // from an empty URL.
        if (basicInfoResp == null || TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            getBinding().layoutUserInfo.setVisibility(View.GONE);
            getBinding().tvLogin.setVisibility(View.VISIBLE);
            getBinding().layoutCheckIn.setVisibility(View.GONE);

            ImageLoader.loadCircleString(context, "", 64, 64, 22, AppResources.DrawableRes2.ic_avatar_default, getBinding().ivAvatar);
            getBinding().tvNickname.setText("");
        } else {
            getBinding().tvLogin.setVisibility(View.GONE);
            getBinding().layoutUserInfo.setVisibility(View.VISIBLE);
            ImageLoader.loadCircleString(context, basicInfoResp.getAvatar(), 64, 64, 22, AppResources.DrawableRes2.ic_avatar_default, getBinding().ivAvatar);
            getBinding().tvNickname.setText(basicInfoResp.getNickname());

        }

        // Listeners are set on every call, each replacing the previous one on the same view.
        getBinding().ivAvatar.setOnClickListener(this::onAvatarClick);
        getBinding().layoutProfile.setOnClickListener(this::onProfileClick);

        // 顶部按钮信息
        boolean useListener = cardResp != null && cardResp.isThemeLight();
        // A light theme makes bindTopBtn tint the icon white; staff get the sub-store button and
        // everyone else the business button.
        boolean isBusinessMember = basicInfoResp != null && basicInfoResp.isStaff();
        MineMemberCenterCardResp.BtnInfo btnInfo = isBusinessMember ? (cardResp == null ? null : cardResp.getSubStoreBtn()) : (cardResp == null ? null : cardResp.getBusinessBtn());
        if (turnOffBusiness) {
            getBinding().layoutBusinessBtn.setVisibility(View.GONE);
        } else {
            // bindTopBtn sets visibility from btnInfo, and the next lines override it. For staff
            // only isShowBrand decides, so a staff member with showBrand false sees no button even
            // when a sub-store button exists, and with showBrand true but no sub-store button the
            // layout shows whatever icon and text it already held.
            bindTopBtn(isBusinessMember, btnInfo, useListener);
            if (isBusinessMember) {
                getBinding().layoutBusinessBtn.setVisibility(cardResp != null && cardResp.isShowBrand() ? View.VISIBLE : View.GONE);
            } else {
                getBinding().layoutBusinessBtn.setVisibility(btnInfo == null ? View.GONE : View.VISIBLE);
            }
        }

        if (vipStyle1CardView != null) {
            vipStyle1CardView.refreshMemberInfo(cardResp, basicInfoResp);
        }

        if (vipStyle2CardView != null) {
            vipStyle2CardView.bindMemberInfo(cardResp, basicInfoResp);
        }
        if (vipStyle3CardView != null) {
            vipStyle3CardView.updateMemberInfo(cardResp, basicInfoResp);
        }

    }

    /**
     * The avatar, the profile area and the arrow all lead to openProfile, each dropping fast
     * repeat taps on its own view.
     */
    private void onAvatarClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().ivAvatar)) {
            return;
        }
        openProfile();
    }

    private void onProfileClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().layoutProfile)) {
            return;
        }
        openProfile();
    }

    private void openProfile() {
        // Without a user id the activity opens sign-in. Otherwise the target is userIndex +
        // "/profile.html", and with no app config this becomes the base URL followed by
        // "/u/profile.html"; a non-empty avatar link in the stored response replaces that target.
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            if (activity != null) {
                activity.openSignIn();
            }
        } else {
            AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
            String userIndex = appConfigModel == null ? AppUrls.getInstance().getBaseUrl() + "/u" : appConfigModel.getUserIndex();

            String redirectUrl = userIndex + "/profile.html";
            String avatarLink = cardResp.getAvatarLink();
            if (!TextUtils.isEmpty(avatarLink)) {
                redirectUrl = avatarLink;
            }
            if (activity != null) {
                activity.openDetailPage(redirectUrl);
            }

        }
    }

    private void onArrowClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().ivArrow)) {
            return;
        }
        openProfile();
    }

    /**
     * Staff open the button's link directly in the activity; other users pass the link info and
     * link to the branch listener, and nothing happens when that listener is null.
     */
    private void onBtnClick(boolean isBusinessMember, MineMemberCenterCardResp.BtnInfo btnInfo, View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().layoutBusinessBtn)) {
            return;
        }
        if (isBusinessMember) {
            if (activity != null) {
                activity.openDetailPage(btnInfo.getLink());
            }
        } else {
            if (businessBranchListener != null) {
                businessBranchListener.onLinkSelected(btnInfo.getLinkInfo(), btnInfo.getLink());
            }
        }
    }

    /**
     * useListener is true for a light-theme card. A null btnInfo hides the button and leaves its
     * old click listener in place.
     */
    private void bindTopBtn(boolean isBusinessMember, MineMemberCenterCardResp.BtnInfo btnInfo, boolean useListener) {
        if (btnInfo == null) {
            getBinding().layoutBusinessBtn.setVisibility(View.GONE);
        } else {
            getBinding().layoutBusinessBtn.setVisibility(View.VISIBLE);
            if (useListener) {
                // The icon is fit-centred into a 20 dp square. onResourceReady tints the drawable
                // white and returns false, so Glide still sets it into ivBusinessIcon;
                // onLoadFailed also returns false, leaving Glide's normal failure handling.
                ImageLoader.loadStringWithListener(context, btnInfo.getIcon(), new RequestOptions().transform(new FitCenter()).override(DensityUtil.dpToPx(context, 20.0F), DensityUtil.dpToPx(context, 20.0F)), new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ImageUtils.tintDrawable(resource, Color.WHITE);
                        return false;
                    }
                }, getBinding().ivBusinessIcon);
            } else {
                // On a dark theme the icon is loaded at 20 by 20 with no tint.
                ImageLoader.loadStringSizedScaled(context, btnInfo.getIcon(), 20.0F, 20.0F, 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().ivBusinessIcon);
            }

            getBinding().tvBusinessText.setText(btnInfo.getText());
            // The lambda captures this call's isBusinessMember and btnInfo, so a tap always uses
            // the values from the most recent bind.
            getBinding().layoutBusinessBtn.setOnClickListener(v -> onBtnClick(isBusinessMember, btnInfo, v));
        }
    }

    /**
     * A null response is ignored and the earlier state kept. Call this after refreshText has
     * filled numberOptions and after setPossessActivity, because each VIP card receives the
     * activity only when it is created here.
     */
    public void updateCardInfo(MineMemberCenterCardResp cardResp, List<MineFinanceOption> financeOptions) {
        if (getBinding() == null) {
            return;
        }
        if (cardResp == null) {
            return;
        }
        this.cardResp = cardResp;

        AppConfigModel config = AppPreferenceUtils.getAppConfig(context);
        boolean isReview = config != null && config.isTurnOnAppReview();

        // The VIP card is hidden in app review mode or when the response asks for it.
        if (isReview || cardResp.isHideVipCard()) {
            getBinding().layoutVipCard.setVisibility(View.GONE);
        } else {
            getBinding().layoutVipCard.setVisibility(View.VISIBLE);
        }
        // Horizontal card margins and the VIP card's top margin come from the card style in dp,
        // converted to pixels; with no style all three are 0.
        ViewGroup.MarginLayoutParams flp = (ViewGroup.MarginLayoutParams) getBinding().layoutCard.getLayoutParams();
        MineMemberCenterCardResp.CardStyle cardStyle = cardResp.getCardStyle();
        flp.leftMargin = DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getHorizontalMargin());
        flp.rightMargin = DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getHorizontalMargin());
        ViewGroup.MarginLayoutParams vipFlp = (ViewGroup.MarginLayoutParams) getBinding().layoutVipCard.getLayoutParams();
        vipFlp.topMargin = DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getMarginTop());

        boolean isLight = cardResp.isThemeLight();
        // A light theme uses the light text color and white login text; otherwise fixed dark
        // colors are used.
        if (isLight) {
            getBinding().tvBusinessText.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.light_theme_text));
            getBinding().tvNickname.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.light_theme_text));
            getBinding().tvLogin.setTextColor(Color.WHITE);
        } else {
            getBinding().tvBusinessText.setTextColor(Color.parseColor("#ff192233"));
            getBinding().tvNickname.setTextColor(Color.parseColor("#ff000000"));
            getBinding().tvLogin.setTextColor(Color.parseColor("#ff000000"));
        }

        // 顶部头部信息
        getBinding().layoutTopHeader.setVisibility(cardResp.isHideTopHeader() ? View.GONE : View.VISIBLE);

        // 我的数字信息
        numberInfoAdapter = new MineMemberNumberInfoStyle4Adapter(context, isLight);
        // A new adapter is made on each call with the theme flag and filled with the count list
        // from refreshText; item taps open that item's link.
        getBinding().rvNumber.setAdapter(numberInfoAdapter);
        numberInfoAdapter.setOnClickItemListener((groupIndex, itemIndex, link) -> {
            onNumberItemClick(groupIndex, itemIndex, link);
        });
        numberInfoAdapter.refresh(numberOptions);

        // 我的设置
        topSetBtnAdapter = new MineMemberTopSetBtnInfoAdapter(context, cardResp.isShowLargeSetBtn(), isLight);
        // The adapter is attached even when there are no setting buttons; a null or empty list
        // only hides the row.
        getBinding().rvSetting.setAdapter(topSetBtnAdapter);
        topSetBtnAdapter.setOnClickItemListener((groupIndex, itemIndex, link) -> onSettingItemClick(groupIndex, itemIndex, link));
        List<MineMemberCenterCardResp.BtnInfo> btnInfos = cardResp.getSettingBtnList();
        if (btnInfos == null || btnInfos.isEmpty()) {
            getBinding().rvSetting.setVisibility(View.GONE);
        } else {
            getBinding().rvSetting.setVisibility(View.VISIBLE);
            topSetBtnAdapter.refresh(btnInfos);
        }

        // 签到信息
        MineMemberCenterCardResp.CheckInBtnInfo checkInBtnInfo = cardResp.getCheckInBtnInfo();
        // The check-in area appears only for a logged-in user whose response holds check-in info;
        // isShow picks the check-in button, otherwise an arrow that opens the profile.
        if (checkInBtnInfo == null || TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            getBinding().layoutCheckInArea.setVisibility(View.GONE);
        } else {
            getBinding().layoutCheckInArea.setVisibility(View.VISIBLE);
            if (checkInBtnInfo.isShow()) {
                getBinding().layoutCheckIn.setVisibility(View.VISIBLE);
                getBinding().ivArrow.setVisibility(View.GONE);
                getBinding().layoutCheckIn.setOnClickListener(v -> onCheckInClick(checkInBtnInfo, v));

                // 按钮文本
                getBinding().tvCheckIn.setText(checkInBtnInfo.getText());
                // The text color is applied only when non-empty, and it must be a string
                // Color.parseColor accepts, since that method throws on anything else.
                String textColor = checkInBtnInfo.getTextColor();
                if (!TextUtils.isEmpty(textColor)) {
                    getBinding().tvCheckIn.setTextColor(Color.parseColor(textColor));
                }
                String icon = checkInBtnInfo.getIcon();
                if (!TextUtils.isEmpty(icon)) {
                    ImageLoader.loadStringSigned(context, checkInBtnInfo.getIcon(), 0.0F, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().ivCheckInIcon);
                }
                // The icon view is hidden when there is no icon URL.
                getBinding().ivCheckInIcon.setVisibility(TextUtils.isEmpty(icon) ? View.GONE : View.VISIBLE);

                String bgColor = checkInBtnInfo.getBgColor();
                // The background is a rounded rectangle of bgColor combined with bgAlpha through
                // withAlphaHex; with no bgColor the existing background stays.
                float bgAlpha = checkInBtnInfo.getBgAlpha();
                if (!TextUtils.isEmpty(bgColor)) {
                    getBinding().layoutCheckIn.setBackground(ImageUtils.createSolidRoundRect(context, ImageUtils.withAlphaHex(bgAlpha, bgColor), 0.0F, Color.TRANSPARENT, 15.0F));
                }
            } else {
                getBinding().ivArrow.setVisibility(View.VISIBLE);
                getBinding().layoutCheckIn.setVisibility(View.GONE);
                getBinding().ivArrow.setOnClickListener(this::onArrowClick);

                String arrowColor = checkInBtnInfo.getArrowColor();
                float arrowAlpha = checkInBtnInfo.getArrowAlpha();
                if (!TextUtils.isEmpty(arrowColor)) {
                    // The alpha is scaled from 0–1 to 0–255 and truncated: 0.5 gives 127.
                    getBinding().ivArrow.setImageDrawable(ImageUtils.tintDrawableWithAlpha(ImageUtils.getDrawableById(context, AppResources.DrawableRes2.ic_arrow), (int) (arrowAlpha * 255.0F), Color.parseColor(arrowColor)));
                } else {
                    // With no arrow color the arrow drawable is fetched through getTintedDrawable
                    // with a null tint.
                    getBinding().ivArrow.setImageDrawable(ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.ic_arrow, null));
                }
            }
        }

        // vip卡片
        getBinding().layoutVipCard.removeAllViews();
        // The container is emptied first, so it holds only the card created below.
        getBinding().layoutVipCard.removeAllViewsInLayout();

        MineMemberCenterCardResp.VipCardInfo vipCardInfo = cardResp.getVipCardInfo();
        // Missing VIP info means theme 1, and any theme other than 2 or 3 also falls through to
        // the style 1 card.
        int theme = vipCardInfo == null ? 1 : vipCardInfo.getTheme();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (theme) {
            case 2:
                // Each card is created fresh, given the activity before it is added, then bound to
                // the response; only style 3 also receives financeOptions.
                vipStyle2CardView = new MineVipStyle2CardView(context);
                vipStyle2CardView.setPossessActivity(activity);
                getBinding().layoutVipCard.addView(vipStyle2CardView, lp);
                vipStyle2CardView.bindCard(cardResp);
                break;
            case 3:
                vipStyle3CardView = new MineVipStyle3CardView(context);
                vipStyle3CardView.setPossessActivity(activity);
                getBinding().layoutVipCard.addView(vipStyle3CardView, lp);
                vipStyle3CardView.bindCardData(cardResp, financeOptions);
                break;
            case 1:
            default:
                // 默认的vip卡片
                vipStyle1CardView = new MineVipStyle1CardView(context);
                vipStyle1CardView.setPossessActivity(activity);
                getBinding().layoutVipCard.addView(vipStyle1CardView, lp);
                vipStyle1CardView.refreshCard(cardResp);
                break;
        }

    }

    /**
     * Drops fast repeat taps on the check-in button, then opens its link.
     */
    private void onCheckInClick(MineMemberCenterCardResp.CheckInBtnInfo btnInfo, View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().layoutCheckIn)) {
            return;
        }
        if (activity != null) {
            activity.openDetailPage(btnInfo.getLink());
        }
    }

    /**
     * Count and setting taps ignore both indexes and open only the link.
     */
    private void onNumberItemClick(int groupIndex, int itemIndex, String link) {
        if (activity != null) {
            activity.openDetailPage(link);
        }
    }

    private void onSettingItemClick(int groupIndex, int itemIndex, String link) {
        if (activity != null) {
            activity.openDetailPage(link);
        }
    }

    /**
     * Only the style 1 card has hints to pause; stop and release pause them the same way, and
     * startAnimations resumes them.
     */
    public void stopVipAnimation() {
        if (vipStyle1CardView != null) {
            vipStyle1CardView.pauseHints();
        }
    }

    /** Resumes the style 1 VIP card's hints (the page is shown again). */
    public void startAnimations() {
        if (vipStyle1CardView != null) {
            vipStyle1CardView.resumeHints();
        }
    }

    /**
     * Performs the same pause as stopVipAnimation.
     */
    public void releaseVipAnimation() {
        if (vipStyle1CardView != null) {
            vipStyle1CardView.pauseHints();
        }
    }


}
