/*
 * Renders a merchant "mine" page member card and routes its clicks. bindCard stores the card
 * response, then sets the card margins, theme text colours, the personal button, a horizontal row
 * of setting buttons and a right area drawn in one of four styles. bindUserInfo switches the
 * header between a logged-out login prompt, a regular-user entry and a merchant block with
 * service-meal styling, and it fills the rating text. bindUserInfo reads the stored card's
 * right-button style, so bindCard must first have run with a non-null card. Clicks are debounced,
 * then handled through the host fragment (sign-in, page load), HomeLinkRouter, or the registered
 * listener for dropdown menus and the top-right button.
 */
package cn.calsaza.uikit.ui.mine.widget;

import app.AppUrls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.resp.BusinessMemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.BusinessMineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.BusinessMineMerchantPrivilegeResp;
import cn.calsaza.nativeui.server.resp.CustomHomeDropdownMenuResp;
import cn.calsaza.nativeui.server.resp.CustomHomeLinkInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewBusinessMineMemberCardBinding;
import cn.calsaza.uikit.ui.mine.adapter.BusinessMineMemberSetBtnInfoAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;

/**
 * DESC: 商家个人中心会员卡
 */

public class BusinessMineMemberCardView extends BaseBindingView<ViewBusinessMineMemberCardBinding> {
    /**
     * 代表Fragment
     */
    private BaseFragment possessFragment;
    /**
     * 监听事件
     */
    private OnClickBusinessMineListener onClickBusinessMineListener;
    /**
     * 卡片数据
     */
    private BusinessMineMemberCenterCardResp memberCenterCard;
    /**
     * Adapter for the setting-button row. Each bindCard call replaces it with a new instance, so
     * item clicks always use the latest card's margin and theme.
     */
    private BusinessMineMemberSetBtnInfoAdapter btnInfoAdapter;

    /**
     * 弹窗相对于本身按钮的偏移值
     */
    private int dropdownOffsetX = 0;
    /**
     * These three fields are overwritten on each dropdown click just before they are passed to the
     * listener, so they only hold the values from the last computation.
     */
    private int dropdownOffsetY = 0;
    /**
     * 弹窗是否展示在右边
     */
    private boolean dropdownOnRight = true;

    /**
     * Implemented by the host to perform actions this view does not do itself: showing a dropdown
     * menu anchored to a setting-button item, and handling the top-right personal button.
     */
    public interface OnClickBusinessMineListener {
        /**
         * 显示弹窗菜单
         */
        void showDropdownMenu(
                CustomHomeDropdownMenuResp dropdownMenuResp,
                View targetView,
                int offsetX,
                int offsetY,
                boolean onRight
        );

        /**
         * 点击右上角按钮
         */
        void onTopRightClick();
    }

    public BusinessMineMemberCardView(@NonNull Context context) {
        super(context);
    }

    public BusinessMineMemberCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessMineMemberCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 点击登录
     */
    private void onLoginClick(View v) {
        // Every click handler returns early while no binding exists, because each one reads
        // binding views for its double-click check.
        if (getBinding() == null) {
            return;
        }
        // Sign-in is delegated to the host fragment. With no fragment set, the click does nothing.
        if (CommonUtil.isFastDoubleClick(getBinding().tvLogin)) return;
        if (possessFragment != null) {
            possessFragment.startSignIn();
        }
    }

    /**
     * 点击进入会员中心
     */
    private void onUserEnterClick(View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().tvLogin)) return;
        if (possessFragment == null) {
            return;
        }
        // Uses the configured user index as the base when it is present. Otherwise it falls back
        // to the app base URL plus "/u". For example, a user index "X" gives "X/enter.html".
        AppConfigModel configModel = AppPreferenceUtils.getAppConfig(context);
        String pageUrl;
        if (configModel == null || TextUtils.isEmpty(configModel.getUserIndex())) {
            pageUrl = AppUrls.getInstance().getBaseUrl() + "/u/enter.html";
        } else {
            pageUrl = configModel.getUserIndex() + "/enter.html";
        }
        possessFragment.openLoadPage(pageUrl);
    }

    /**
     * 点击服务套餐
     */
    private void onServiceMealClick(View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().layoutServiceMeal)) return;
        if (possessFragment == null) {
            return;
        }
        // Same fallback rule as the user entry, but keyed on the business index and the "/b" path,
        // ending in "servicemeal.html".
        AppConfigModel configModel = AppPreferenceUtils.getAppConfig(context);
        String pageUrl;
        if (configModel == null || TextUtils.isEmpty(configModel.getBusinessIndex())) {
            pageUrl = AppUrls.getInstance().getBaseUrl() + "/b/servicemeal.html";
        } else {
            pageUrl = configModel.getBusinessIndex() + "/servicemeal.html";
        }
        possessFragment.openLoadPage(pageUrl);
    }

    /**
     * 点击基础信息
     */
    private void onBasicInfoClick(BusinessMemberBasicInfoResp basicInfo, View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().ivAvatar)) return;
        // A null basic info becomes an empty URL. openLink then opens nothing, unless the card's
        // own link settings take over.
        String link = basicInfo == null ? "" : basicInfo.getUrl();
        openLink(link);
    }

    /**
     * 点击基础信息右侧区域
     */
    private void onBasicInfoRightClick(BusinessMemberBasicInfoResp basicInfo, View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().layoutBasicInfo)) return;
        // Opens the same link as the avatar click. Only the view used for the double-click check
        // differs.
        String link = basicInfo == null ? "" : basicInfo.getUrl();
        openLink(link);
    }

    /**
     * 点击设置按钮
     */
    private void onSettingBtnClick(float bgHorizontalMargin, int index, int row, BusinessMineMemberCenterCardResp.BtnInfo btnInfo) {
        // Buttons without link info are ignored entirely, including any dropdown menu they carry.
        CustomHomeLinkInfoResp linkInfo = btnInfo.getLinkInfo();
        if (linkInfo == null) return;
        // 3 为下拉菜单
        if (3 == linkInfo.getTypeValue()) {
            // findViewByPosition looks up the item view laid out for this adapter position. When
            // no view is laid out for it, no menu is shown.
            View itemView = getBinding().rvSettingBtn.getLayoutManager().findViewByPosition(index);
            if (itemView == null) {
                return;
            }
            // The icon is found inside the item only so that its height can centre the menu
            // vertically on the icon.
            ImageView imageView = itemView.findViewById(AppResources.ViewIds.settingBtnIcon);
            int[] location = new int[2];
            // Window coordinates are used because the offsets below are computed against
            // BaseActivity.windowWidth.
            itemView.getLocationInWindow(location);

            //判断图标的中心点位置如果小于30dp，则显示在左边
            dropdownOnRight = (BaseActivity.windowWidth - location[0] - itemView.getWidth() / 2f) >= DensityUtil.dpToPx(context, 30);
            // Offset is the negated distance from the icon centre to the right edge, plus 30dp,
            // plus the card's horizontal margin in dp. Example: distance 300px, 30dp=90px, margin
            // 12dp=36px gives -300+90+36=-174.
            dropdownOffsetX = -(int) (BaseActivity.windowWidth - location[0] - itemView.getWidth() / 2f) + DensityUtil.dpToPx(context, 30) + DensityUtil.dpToPx(context, bgHorizontalMargin);
            // Shifts the menu up by half the height gap between item and icon. Example: item 150px
            // and icon 60px give -(90/2)=-45.
            dropdownOffsetY = -(int) ((itemView.getHeight() - imageView.getHeight()) / 2f);

            if (onClickBusinessMineListener != null) {
                // Without a listener the offsets are still computed and stored, but no menu
                // appears.
                onClickBusinessMineListener.showDropdownMenu(btnInfo.getDropdownMenu(), itemView, dropdownOffsetX, dropdownOffsetY, dropdownOnRight);
            }
        } else {
            // 跳转链接
            HomeLinkRouter.openLinkFromFragment(possessFragment, btnInfo.getLinkInfo(), btnInfo.getLink());
        }
    }

    /**
     * 右侧区域点击
     */
    private void onRightAreaClick(BusinessMineMemberCenterCardResp.RightAreaBtnInfo rightAreaBtnInfo, View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().layoutRightArea)) return;
        // The right-area info used here is the one captured when bindCard set this listener, not
        // re-read from the current card.
        HomeLinkRouter.openLinkFromFragment(possessFragment, rightAreaBtnInfo.getLinkInfo(), rightAreaBtnInfo.getLink());
    }

    /**
     * 点击个人设置按钮
     */
    private void onTopRightViewClick(View v) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().layoutPersonalBtn)) return;
        // The view never handles the top-right action itself; with no listener the click is
        // dropped.
        if (onClickBusinessMineListener != null) {
            onClickBusinessMineListener.onTopRightClick();
        }
    }

    /**
     * 打开链接
     */
    private void openLink(String inputUrl) {
        // The current user id serves as the login check: an empty value means logged out.
        String token = UserSessionStore.getCurrentUserId(context);
        // 未登录跳转到登录页，不再打开输入链接
        if (TextUtils.isEmpty(token)) {
            if (this.possessFragment != null) {
                this.possessFragment.startSignIn();
            }
            return;
        }

        // Card-level link settings take priority over the link passed in. The passed URL is opened
        // only when the card has no link info or type 1, and its link string is empty.
        CustomHomeLinkInfoResp linkInfo = memberCenterCard == null ? null : memberCenterCard.getLinkInfo();
        String link = memberCenterCard == null ? null : memberCenterCard.getLink();

        // Missing link info counts as type 1. Example: a null card opens inputUrl directly. Link
        // info of type 2 with an empty link goes to HomeLinkRouter and ignores inputUrl.
        int linkInfoType = linkInfo == null ? 1 : linkInfo.getTypeValue();
        if ((linkInfo == null || 1 == linkInfoType)
                && TextUtils.isEmpty(link)
        ) {
            // 输入链接为空时，不再打开输入链接
            if (TextUtils.isEmpty(inputUrl)) return;
            if (possessFragment != null) {
                possessFragment.openLoadPage(inputUrl);
            }
        } else {
            // Hands both the structured link info and the plain link to the router, which decides
            // how to open them.
            HomeLinkRouter.openLinkFromFragment(possessFragment, linkInfo, link);
        }
    }

    /**
     * 绑定我的按钮
     */
    private void bindPersonalBtn(BusinessMineMemberCenterCardResp.BtnInfo personalBtn, boolean thumbIsLight) {
        if (getBinding() == null) {
            return;
        }
        // A missing personal button hides the whole top-right area, so no click listener is
        // attached.
        if (personalBtn == null) {
            getBinding().layoutPersonalBtn.setVisibility(GONE);
            return;
        }
        getBinding().layoutPersonalBtn.setVisibility(VISIBLE);
        // Light theme: the icon is loaded fit-centred at 20dp, then tinted white when ready.
        // Returning false from both callbacks lets Glide still deliver the drawable to the
        // ImageView.
        if (thumbIsLight) {
            RequestOptions options = new RequestOptions()
                    .transform(new FitCenter())
                    .override(DensityUtil.dpToPx(context, 20), DensityUtil.dpToPx(context, 20));
            ImageLoader.loadStringWithListener(context, personalBtn.getIcon(), options, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Tinting happens before the drawable reaches the target, so the white version
                    // is what gets displayed.
                    ImageUtils.tintDrawable(resource, Color.WHITE);
                    return false;
                }
            }, getBinding().ivPersonalIcon);
        } else {
            // Dark theme keeps the icon's own colours and loads it through the sized, rounded
            // helper at 20 by 20.
            ImageLoader.loadStringSizedScaled(context, personalBtn.getIcon(), 20, 20,
                    0, RoundedCornersTransformation.CornerType.ALL, 20,
                    -1, getBinding().ivPersonalIcon);
        }
        getBinding().tvPersonalText.setText(personalBtn.getText());
        // Rebinding replaces this listener rather than adding a second one.
        getBinding().layoutPersonalBtn.setOnClickListener(this::onTopRightViewClick);
    }

    @Override
    protected ViewBusinessMineMemberCardBinding createBinding() {
        // Inflated with attachToRoot true, so the layout becomes a child of this view.
        return ViewBusinessMineMemberCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initView() {
        super.initView();
        // A horizontal LinearLayoutManager must be set before clicks arrive, because
        // onSettingBtnClick looks up item views through the layout manager by position.
        getBinding().rvSettingBtn.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * This card applies no configuration before its views are created.
     */
    @Override
    public void initConfigBeforeView() {

    }

    /**
     * Site text config does not affect this card, so nothing is refreshed.
     */
    @Override
    public void refreshText(TextSiteConfigResp textConfigModel) {

    }

    /**
     * 设置监听事件
     */
    public void setOnClickBusinessMineListener(OnClickBusinessMineListener onClickBusinessMineListener) {
        // Holds one listener; a later call replaces the earlier one.
        this.onClickBusinessMineListener = onClickBusinessMineListener;
    }

    public void setPossessFragment(BaseFragment possessFragment) {
        // The fragment is used for sign-in, page loads, link routing and the status-bar top
        // margin. Set it before bindCard, or the top margin becomes 0.
        this.possessFragment = possessFragment;
    }

    /**
     * 填充用户信息
     */
    public void bindUserInfo(
            BusinessMemberBasicInfoResp basicMemberInfo,
            BusinessMineMerchantPrivilegeResp privilegeResp
    ) {
        if (getBinding() == null) {
            return;
        }
        // The login state is re-read from the session store on each bind, not cached in the view.
        String userId = UserSessionStore.getCurrentUserId(context);
        // 未登录
        if (TextUtils.isEmpty(userId)) {
            // Logged out: only the login prompt is shown, and the avatar is given an empty URL
            // with the default avatar resource.
            getBinding().layoutMerchant.setVisibility(GONE);
            getBinding().tvUserEnter.setVisibility(GONE);
            getBinding().tvLogin.setVisibility(VISIBLE);
            getBinding().tvLogin.setOnClickListener(this::onLoginClick);
            ImageLoader.loadCircleString(context, "", 60, 60,
                    22, AppResources.DrawableRes2.defaultAvatar, getBinding().ivAvatar);
        } else {
            // && binds tighter than ||, so this reads: null info, or (matching id and user type
            // "1"). Null info is therefore shown as a regular user. A matching id with another
            // type, or a different id, matches neither branch and leaves visibilities as they
            // were.
            if (basicMemberInfo == null || userId.equals(basicMemberInfo.getUserId()) && basicMemberInfo.getUserType().equals("1")) {
                //登录用户
                getBinding().layoutMerchant.setVisibility(GONE);
                getBinding().tvLogin.setVisibility(GONE);
                getBinding().tvUserEnter.setVisibility(VISIBLE);
                getBinding().tvUserEnter.setOnClickListener(this::onUserEnterClick);
                ImageLoader.loadCircleString(context, "", 60, 60,
                        22, AppResources.DrawableRes2.defaultAvatar, getBinding().ivAvatar);
            } else if (basicMemberInfo != null && userId.equals(basicMemberInfo.getUserId()) && basicMemberInfo.getUserType().equals("2")) {
                //商家用户
                getBinding().tvLogin.setVisibility(GONE);
                getBinding().tvUserEnter.setVisibility(GONE);
                getBinding().layoutMerchant.setVisibility(VISIBLE);

                // Merchant avatar uses the logo, with the default avatar as fallback.
                ImageLoader.loadCircleString(context, basicMemberInfo.getLogo(), 60, 60,
                        22, AppResources.DrawableRes2.defaultAvatar, getBinding().ivAvatar);
                getBinding().tvMerchantTitle.setText(basicMemberInfo.getTitle());

                // 是否展示商家特权
                if (privilegeResp == null || !privilegeResp.isOpenMerchantPrivileges()) {
                    getBinding().tvServiceMealTitle.setText(context.getString(AppResources.StringRes2.serviceMealTitle));
                    getBinding().tvServiceMealDesc.setText(context.getString(AppResources.StringRes2.merchantPrivilegeClosedDesc));
                    getBinding().tvServiceMealTitle.setTextColor(Color.WHITE);
                    getBinding().tvServiceMealDesc.setTextColor(Color.WHITE);
                    // 颜色透明度为 40%
                    getBinding().viewServiceMealDivider.setBackgroundColor(ImageUtils.withAlpha(0.4F, Color.WHITE));
                    getBinding().layoutServiceMeal.setBackground(
                            ImageUtils.createGradientDrawable(
                                    context,
                                    new int[]{Color.parseColor("#FF637AA6"), Color.parseColor("#FFA1B8E6")},
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    0, 0,
                                    17f / 2, 17f / 2, 17f / 2, 17f / 2
                            )
                    );
                } else {
                    getBinding().tvServiceMealTitle.setText(context.getString(AppResources.StringRes2.serviceMealTitle));
                    getBinding().tvServiceMealDesc.setText(context.getString(AppResources.StringRes2.merchantPrivilegeOpenDesc));
                    getBinding().tvServiceMealTitle.setTextColor(Color.parseColor("#FF623E34"));
                    getBinding().tvServiceMealDesc.setTextColor(Color.parseColor("#FF623E34"));
                    // 颜色透明度为 40%
                    getBinding().viewServiceMealDivider.setBackgroundColor(ImageUtils.withAlphaHex(0.4F, "#FF623E34"));
                    getBinding().layoutServiceMeal.setBackground(
                            ImageUtils.createGradientDrawable(
                                    context,
                                    new int[]{Color.parseColor("#FFFED2AE"), Color.parseColor("#FFFEEDDF")},
                                    GradientDrawable.Orientation.LEFT_RIGHT,
                                    0, 0,
                                    17f / 2, 17f / 2, 17f / 2, 17f / 2
                            )
                    );
                }
            }
        }

        // These listeners are attached in every branch, including logged out. The avatar and info
        // clicks then reach openLink, which sends logged-out users to sign-in.
        getBinding().layoutServiceMeal.setOnClickListener(this::onServiceMealClick);
        // The lambdas capture this call's basic info, so a click uses the info from the most
        // recent bindUserInfo call.
        getBinding().ivAvatar.setOnClickListener(view -> this.onBasicInfoClick(basicMemberInfo, view));
        getBinding().layoutBasicInfo.setOnClickListener(view -> this.onBasicInfoRightClick(basicMemberInfo, view));

        // Score text is filled only for right style 2, the style in which bindCard shows the score
        // layout.
        if (memberCenterCard.getRightBtnStyle() == 2) {
            // The displayed number comes from the rating string, while the decision to show it
            // uses the numeric value. Null info yields 0, which shows the no-rating text.
            String ratingStr = basicMemberInfo == null ? "0" : basicMemberInfo.getRating();
            float rating = basicMemberInfo == null ? 0f : basicMemberInfo.getRatingValue();
            // A zero or negative rating shows the no-rating string at 13sp instead of a number.
            if (rating <= 0f) {
                getBinding().tvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                getBinding().tvScore.setText(context.getString(AppResources.StringRes2.noRatingText));
            } else {
                // Example: rating "4.8" becomes "4.8分" at 18sp. The span covers only the last
                // character, from length-1 to length, and shrinks it to 13dip.
                getBinding().tvScore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                String ratingText = ratingStr + "分";
                SpannableString spannableString = new SpannableString(ratingText);
                spannableString.setSpan(new AbsoluteSizeSpan(13, true), ratingText.length() - "分".length(), ratingText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                getBinding().tvScore.setText(spannableString);
            }
        }
    }

    /**
     * 绑定会员卡
     */
    public void bindCard(BusinessMineMemberCenterCardResp memberCard) {
        // Like bindUserInfo, binding is skipped entirely until the binding exists.
        if (getBinding() == null) {
            return;
        }
        // A null card leaves the previous card and its UI in place.
        if (memberCard == null) return;
        memberCenterCard = memberCard;

        // 设置外间距
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutCard.getLayoutParams();
        float bgHorizontalMargin = memberCard.getBgHorizontalMargin();
        marginLayoutParams.leftMargin = DensityUtil.dpToPx(context, bgHorizontalMargin);
        marginLayoutParams.rightMargin = DensityUtil.dpToPx(context, bgHorizontalMargin);
        // Top margin is 4/3 of the status bar height. Example: a 72px status bar gives 96px.
        // Without a fragment or activity it is 0.
        final BaseActivity activity = possessFragment == null ? null : (BaseActivity) possessFragment.getActivity();
        marginLayoutParams.topMargin = activity == null ? 0 : (int) (activity.getStatusBarHeight() * 4f / 3);

        // 主题 亮色
        boolean thumbIsLight = memberCard.isThemeLight();
        // Light theme means white header text; dark theme uses near-black for the personal text
        // and black for the rest.
        if (thumbIsLight) {
            getBinding().tvPersonalText.setTextColor(Color.WHITE);
            getBinding().tvMerchantTitle.setTextColor(Color.WHITE);
            getBinding().tvLogin.setTextColor(Color.WHITE);
            getBinding().tvUserEnter.setTextColor(Color.WHITE);
        } else {
            getBinding().tvPersonalText.setTextColor(Color.parseColor("#ff192233"));
            getBinding().tvMerchantTitle.setTextColor(Color.parseColor("#ff000000"));
            getBinding().tvLogin.setTextColor(Color.parseColor("#ff000000"));
            getBinding().tvUserEnter.setTextColor(Color.parseColor("#ff000000"));
        }

        // 绑定我的按钮
        BusinessMineMemberCenterCardResp.BtnInfo personalBtn = memberCard.getPersonalBtn();
        bindPersonalBtn(personalBtn, thumbIsLight);

        // The whole top header can be hidden by the card config, independent of the per-button
        // visibility above.
        getBinding().layoutTopHeader.setVisibility(memberCard.isHideTopHeader() ? GONE : VISIBLE);

        // 设置按钮
        btnInfoAdapter = new BusinessMineMemberSetBtnInfoAdapter(context, memberCard.getSettingsBtnTextShowType(), thumbIsLight);
        btnInfoAdapter.setOnClickItemListener((index, row, btnInfo) -> this.onSettingBtnClick(bgHorizontalMargin, index, row, btnInfo));
        getBinding().rvSettingBtn.setAdapter(btnInfoAdapter);
        // 设置管理按钮布局
        List<BusinessMineMemberCenterCardResp.BtnInfo> settingBtnList = memberCard.getSettingBtnList();
        // An empty or null list hides the row. The adapter is still refreshed with that list.
        getBinding().rvSettingBtn.setVisibility(settingBtnList == null || settingBtnList.isEmpty() ? GONE : VISIBLE);
        btnInfoAdapter.refresh(settingBtnList);

        // Values 1 to 4 select a layout. Any other value leaves the four sub-layouts' visibilities
        // as they were, while the container is shown.
        int rightBtnStyle = memberCard.getRightBtnStyle();
        // 设置右侧按钮
        BusinessMineMemberCenterCardResp.RightAreaBtnInfo rightAreaBtnInfo = memberCard.getRightAreaBtnInfo();
        if (rightAreaBtnInfo == null) {
            getBinding().layoutRightArea.setVisibility(GONE);
        } else {
            getBinding().layoutRightArea.setVisibility(VISIBLE);
            // The right-area info is captured here for its click handler, so the click uses this
            // bind's data.
            getBinding().layoutRightArea.setOnClickListener(v -> this.onRightAreaClick(rightAreaBtnInfo, v));
            float iconAlpha = rightAreaBtnInfo.getIconAlpha();
            String iconColor = rightAreaBtnInfo.getIconColor();
            switch (rightBtnStyle) {
                // 风格一
                case 1: {
                    // Each style shows exactly one of the four right sub-layouts and hides the
                    // other three.
                    getBinding().layoutRightText.setVisibility(VISIBLE);
                    getBinding().layoutRightScore.setVisibility(GONE);
                    getBinding().layoutRightBtn.setVisibility(GONE);
                    getBinding().layoutRightIconText.setVisibility(GONE);

                    getBinding().tvRightText.setText(rightAreaBtnInfo.getText());
                    // Text colour is the configured hex colour combined with its configured alpha.
                    int textColor = ImageUtils.withAlphaHex(rightAreaBtnInfo.getTextColorAlpha(), rightAreaBtnInfo.getTextColor());
                    getBinding().tvRightText.setTextColor(textColor);

                    // The text icon is tinted only when an icon colour is given; otherwise it
                    // keeps its existing look.
                    if (!TextUtils.isEmpty(iconColor)) {
                        ImageUtils.tintImageView(getBinding().ivRightTextIcon
                                , ImageUtils.withAlphaHex(iconAlpha, iconColor));
                    }
                    break;
                }
                // 风格二
                case 2:
                    getBinding().layoutRightText.setVisibility(GONE);
                    getBinding().layoutRightScore.setVisibility(VISIBLE);
                    getBinding().layoutRightBtn.setVisibility(GONE);
                    getBinding().layoutRightIconText.setVisibility(GONE);

                    // Style 2 always loads a fixed score icon from the app base URL, not the
                    // card's icon field.
                    String scoreIcon = AppUrls.getInstance().getBaseUrl()
                            + "/static/images/admin/siteConfigPage/score_icon.png";
                    RequestOptions options = new RequestOptions()
                            .transform(new FitCenter());
                    ImageLoader.loadStringWithListener(
                            context,
                            scoreIcon,
                            options,
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Tinted with the icon colour parsed directly once loaded;
                                    // without a colour the icon shows untinted.
                                    if (!TextUtils.isEmpty(iconColor)) {
                                        ImageUtils.tintDrawable(resource, Color.parseColor(iconColor));
                                    }
                                    return false;
                                }
                            },
                            getBinding().ivScoreIcon
                    );
                    // Only the score colour is set here. bindUserInfo writes the score text
                    // itself.
                    int textColor = ImageUtils.withAlphaHex(rightAreaBtnInfo.getTextColorAlpha(), rightAreaBtnInfo.getTextColor());
                    getBinding().tvScore.setTextColor(textColor);
                    break;
                //  风格三
                case 3:
                    getBinding().layoutRightText.setVisibility(GONE);
                    getBinding().layoutRightScore.setVisibility(GONE);
                    getBinding().layoutRightBtn.setVisibility(VISIBLE);
                    getBinding().layoutRightIconText.setVisibility(GONE);

                    // Style 3 is a pill button showing the configured text and icon.
                    getBinding().tvBtnText.setText(rightAreaBtnInfo.getText());
                    int textColor3 = ImageUtils.withAlphaHex(rightAreaBtnInfo.getTextColorAlpha(), rightAreaBtnInfo.getTextColor());
                    getBinding().tvBtnText.setTextColor(textColor3);

                    RequestOptions options3 = new RequestOptions()
                            .transform(new FitCenter())
                            .override(DensityUtil.dpToPx(context, 15), DensityUtil.dpToPx(context, 15));
                    // A null listener means the button icon is shown as loaded, fit-centred at
                    // 15dp, with no tint.
                    ImageLoader.loadStringWithListener(context, rightAreaBtnInfo.getIcon(), options3, null, getBinding().ivBtnIcon);

                    // No background colour falls back to an orange left-to-right gradient.
                    // Otherwise a solid rounded rectangle is used. Both use radius 31/2, and an
                    // empty border colour is passed as 0.
                    String bgColor = rightAreaBtnInfo.getBgColor();
                    if (TextUtils.isEmpty(bgColor)) {
                        getBinding().layoutRightBtn.setBackground(
                                ImageUtils.createGradientDrawable(
                                        context,
                                        new int[]{Color.parseColor("#FFFF6A4D"), Color.parseColor("#FFFE751D")},
                                        GradientDrawable.Orientation.LEFT_RIGHT,
                                        rightAreaBtnInfo.getBgBorderSize(),
                                        TextUtils.isEmpty(rightAreaBtnInfo.getBgBorderColor())? 0 : Color.parseColor(rightAreaBtnInfo.getBgBorderColor()),
                                        31f / 2, 31f / 2, 31f / 2, 31f / 2
                                )
                        );
                    } else {
                        int bgColorParse = Color.parseColor(bgColor);
                        getBinding().layoutRightBtn.setBackground(
                                ImageUtils.createSolidRoundRect(
                                        context,
                                        bgColorParse,
                                        rightAreaBtnInfo.getBgBorderSize(),
                                        TextUtils.isEmpty(rightAreaBtnInfo.getBgBorderColor())? 0 : Color.parseColor(rightAreaBtnInfo.getBgBorderColor()),
                                        31f / 2
                                )
                        );
                    }
                    break;
                // 风格四
                case 4:
                    getBinding().layoutRightText.setVisibility(GONE);
                    getBinding().layoutRightScore.setVisibility(GONE);
                    getBinding().layoutRightBtn.setVisibility(GONE);
                    getBinding().layoutRightIconText.setVisibility(VISIBLE);

                    // Style 4 icon is loaded at 15 by 15, with a default right-area icon resource
                    // as fallback.
                    ImageLoader.loadStringSizedScaled(context, rightAreaBtnInfo.getIcon(), 15, 15,
                            0, RoundedCornersTransformation.CornerType.ALL, 20,
                            AppResources.DrawableRes2.defaultRightAreaIcon,
                            getBinding().ivRightIcon);

                    // Text style 1 uses the single-line view and 2 the two-line view. Any other
                    // value hides both texts, leaving only the icon.
                    switch (rightAreaBtnInfo.getTxtStyleValue()) {
                        // 文本行数  1=>一行  2=>双排列
                        case 1:
                            getBinding().tvOneLineText.setVisibility(VISIBLE);
                            getBinding().tvTwoLineText.setVisibility(GONE);

                            getBinding().tvOneLineText.setText(rightAreaBtnInfo.getText());
                            // Text colour is applied only when given, so an empty value keeps the
                            // view's current colour.
                            if (!TextUtils.isEmpty(rightAreaBtnInfo.getTextColor())) {
                                getBinding().tvOneLineText.setTextColor(Color.parseColor(rightAreaBtnInfo.getTextColor()));
                            }
                            break;
                        case 2:
                            getBinding().tvOneLineText.setVisibility(GONE);
                            getBinding().tvTwoLineText.setVisibility(VISIBLE);

                            getBinding().tvTwoLineText.setText(rightAreaBtnInfo.getText());
                            if (!TextUtils.isEmpty(rightAreaBtnInfo.getTextColor())) {
                                getBinding().tvTwoLineText.setTextColor(Color.parseColor(rightAreaBtnInfo.getTextColor()));
                            }
                            break;
                        default:
                            getBinding().tvOneLineText.setVisibility(GONE);
                            getBinding().tvTwoLineText.setVisibility(GONE);
                    }
                    break;
            }
        }
    }
}
