/*
 * Renders the header of a member page: an avatar and login row, a business or branch button, a row
 * of settings buttons, a check-in area, a grid of number items and one of three VIP card variants.
 * initConfigBeforeView reads the business switch and initView sets up the placeholder avatar, the
 * settings list and the login text. bindCardInfo stores the card response, which bindUserInfo,
 * bindNumberOptions and openProfilePage then read, so the card is normally bound before those
 * calls. refreshText passes language text down to whichever adapters and card views exist at that
 * moment. Clicks go to the host activity set by setPossessActivity, or to the business branch
 * listener.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import cn.calsaza.uikit.databinding.ViewMineMemberCardStyle1Binding;
import cn.calsaza.uikit.ui.mine.adapter.MineMemberNumberInfoStyle1Adapter;
import cn.calsaza.uikit.ui.mine.adapter.MineMemberTopSetBtnInfoAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;

public class MineMemberCardStyle1View extends BaseBindingView<ViewMineMemberCardStyle1Binding> {
    /**
     * Host activity used for sign-in, page navigation and status bar height; every click path
     * checks it for null, so clicks do nothing until setPossessActivity runs.
     */
    private BaseActivity possessActivity;
    /**
     * Last non-null card passed to bindCardInfo; stays null until then, which makes the user and
     * number bindings fall back to the dark theme with no buttons or number card.
     */
    private MineMemberCenterCardResp memberCenterCard;
    private OnLinkSelectedListener businessBranchListener;
    private MineMemberTopSetBtnInfoAdapter topSetBtnAdapter;
    private MineMemberNumberInfoStyle1Adapter numberInfoAdapter;
    /**
     * Read once before the view is built; when true the business button stays hidden whatever the
     * user or card says.
     */
    private boolean businessTurnedOff;
    /**
     * bindCardInfo creates one of these three per call, chosen by the card theme, and the refresh
     * and bind calls skip any that are still null.
     */
    private MineVipStyle1CardView vipStyle1CardView;
    private MineVipStyle2CardView vipStyle2CardView;
    private MineVipStyle3CardView vipStyle3CardView;

    public MineMemberCardStyle1View(@NonNull Context context) {
        super(context);
    }

    public MineMemberCardStyle1View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineMemberCardStyle1View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        // A missing app config counts as business not turned off.
        businessTurnedOff = appConfig != null && appConfig.isTurnOffBusiness();
    }

    @Override
    public void initView() {
        super.initView();

        // Shows the placeholder avatar in a 64 by 64 circle before any user info arrives.
        ImageLoader.loadCircleDrawable(context, ImageUtils.getDrawableById(context, AppResources.DrawableRes2.default_avatar),
                64f, 64f, 22, -1, getBinding().ivAvatar);

        getBinding().rvTopSetBtn.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Draws dividers between settings buttons but not after the last one.
        VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.top_set_divider, 22f))
                .showLastDivider(false).build();
        // Added once here, because bindCardInfo only swaps the adapter and would stack decorations
        // if it added them.
        getBinding().rvTopSetBtn.addItemDecoration(itemDecoration);

        getBinding().tvLogin.setOnClickListener(this::onLoginClick);
        // The login text is set once the binding exists.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void refreshText(TextSiteConfigResp model) {
        // A null model falls back to the bundled login string; the same model, null or not, is
        // forwarded to each child that has been created.
        if (getBinding() != null) {
            getBinding().tvLogin.setText(model == null ? context.getString(AppResources.StringRes2.login_or_register) : model.getTextLoginOrRegister());
        }
        if (topSetBtnAdapter != null) {
            topSetBtnAdapter.refreshText(model);
        }
        if (numberInfoAdapter != null) {
            numberInfoAdapter.refreshText(model);
        }
        if (vipStyle1CardView != null) {
            vipStyle1CardView.refreshText(model);
        }
        if (vipStyle2CardView != null) {
            vipStyle2CardView.refreshText(model);
        }
        if (vipStyle3CardView != null) {
            vipStyle3CardView.refreshText(model);
        }
    }

    @Override
    protected ViewMineMemberCardStyle1Binding createBinding() {
        // Inflates with attachToParent set to true, so the layout becomes a child of this view.
        return ViewMineMemberCardStyle1Binding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setOnClickBusinessBranchListener(OnLinkSelectedListener listener) {
        this.businessBranchListener = listener;
    }

    /**
     * Only the binding's layout params are changed, for example a 72 px status bar gives a 96 px
     * top margin. Call it before bindCardInfo, because the new VIP card view receives the activity
     * held at that moment.
     */
    public void setPossessActivity(BaseActivity activity) {
        this.possessActivity = activity;
        if (getBinding() != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().layoutCard.getLayoutParams();
            params.topMargin = (int) (activity.getStatusBarHeight() * 4f / 3f);
        }
    }

    /**
     * Switches between logged-in and logged-out rows; logged in needs both non-null info and a
     * non-empty stored user id, so info alone is not enough. The business button and VIP card are
     * then rebound with the stored card.
     */
    public void bindUserInfo(MemberBasicInfoResp info) {
        if (getBinding() == null) return;

        // The number adapter gets the info, even null, only if bindNumberOptions has already
        // created it, so call this after bindNumberOptions for the grid to show user values.
        if (numberInfoAdapter != null) numberInfoAdapter.setBasicInfo(info);

        if (info != null && !TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            getBinding().tvLogin.setVisibility(View.GONE);
            getBinding().layoutUserInfo.setVisibility(View.VISIBLE);
            getBinding().levelView.bindTag(info.getLevel(), info.getLevelName(), info.getLevelIcon());
            ImageLoader.loadCircleString(context, info.getAvatar(), 64f, 64f, 22, AppResources.DrawableRes2.default_avatar, getBinding().ivAvatar);
            getBinding().tvNickname.setText(info.getNickname());
        } else {
            // The logged-out branch also hides the check-in button that bindCardInfo may have
            // shown.
            getBinding().layoutUserInfo.setVisibility(View.GONE);
            getBinding().tvLogin.setVisibility(View.VISIBLE);
            getBinding().layoutCheckInBtn.setVisibility(View.GONE);
            // An empty URL makes the loader fall back to the default avatar resource.
            ImageLoader.loadCircleString(context, "", 64f, 64f, 22, AppResources.DrawableRes2.default_avatar, getBinding().ivAvatar);
            getBinding().tvNickname.setText("");
        }

        // Listeners are set on every call; openProfilePage decides at click time whether to sign
        // in or open the profile.
        getBinding().ivAvatar.setOnClickListener(this::onAvatarClick);
        getBinding().layoutUser.setOnClickListener(this::onUserInfoClick);

        boolean isThemeLight = memberCenterCard != null && memberCenterCard.isThemeLight();
        boolean isStaff = info != null && info.isStaff();
        MineMemberCenterCardResp.BtnInfo businessBtn = memberCenterCard == null ? null : memberCenterCard.getBusinessBtn();
        MineMemberCenterCardResp.BtnInfo subStoreBtn = memberCenterCard == null ? null : memberCenterCard.getSubStoreBtn();

        // 商家/分店按钮
        if (!businessTurnedOff) {
            // Staff see the card's sub-store button and others see its business button;
            // bindBusinessButton hides the layout when that button is null, and the visibility set
            // just below then decides the final state.
            bindBusinessButton(isStaff, isStaff ? subStoreBtn : businessBtn, isThemeLight);
            if (isStaff) {
                // For staff, visibility follows the card's brand flag rather than whether a
                // sub-store button exists.
                getBinding().layoutBusinessBtn.setVisibility(memberCenterCard.isShowBrand() ? View.VISIBLE : View.GONE);
            } else {
                // For non-staff the button shows whenever the card has a business button.
                getBinding().layoutBusinessBtn.setVisibility(businessBtn == null ? View.GONE : View.VISIBLE);
            }
        } else {
            getBinding().layoutBusinessBtn.setVisibility(View.GONE);
        }

        // 会员卡
        if (vipStyle1CardView != null) {
            // Each variant exposes its own method name for the same member data update.
            vipStyle1CardView.refreshMemberInfo(memberCenterCard, info);
        }
        if (vipStyle2CardView != null) {
            vipStyle2CardView.bindMemberInfo(memberCenterCard, info);
        }
        if (vipStyle3CardView != null) {
            vipStyle3CardView.updateMemberInfo(memberCenterCard, info);
        }
    }

    /**
     * Applies a card response: margins, theme colours, header, settings row, check-in area and a
     * freshly created VIP card view. A null card or missing binding leaves everything as it was.
     */
    public void bindCardInfo(MineMemberCenterCardResp card, List<MineFinanceOption> financeOptionList) {
        if (getBinding() == null) return;
        if (card == null) return;

        memberCenterCard = card;

        AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
        boolean isTurnOn = appConfig != null && appConfig.isTurnOnAppReview();

        // The app review switch hides the VIP card as well as the card's own hide flag.
        if (isTurnOn || card.isHideVipCard()) getBinding().layoutVipCard.setVisibility(View.GONE);
        else getBinding().layoutVipCard.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutCard.getLayoutParams();

        MineMemberCenterCardResp.CardStyle cardStyle = memberCenterCard.getCardStyle();
        // Card style margins are in dp and become pixels here; a missing style gives 0.
        layoutParams.leftMargin = DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getHorizontalMargin());
        layoutParams.rightMargin = DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getHorizontalMargin());
        ViewGroup.MarginLayoutParams numberLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutNumberCard.getLayoutParams();
        // The same style top margin is used for both the number card and the VIP card.
        numberLayoutParams.topMargin = DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getMarginTop());
        // 设置卡片的上边距
        ViewGroup.MarginLayoutParams cardLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutVipCard.getLayoutParams();
        cardLayoutParams.topMargin = DensityUtil.dpToPx(context, cardStyle == null ? 0 : cardStyle.getMarginTop());


        boolean isThemeLight = memberCenterCard.isThemeLight();
        if (isThemeLight) {
            // -1 is the ARGB int for opaque white, used for text on a light theme.
            getBinding().tvBusinessBtn.setTextColor(-1);
            getBinding().tvNickname.setTextColor(-1);
            getBinding().tvLogin.setTextColor(-1);
        } else {
            getBinding().tvBusinessBtn.setTextColor(Color.parseColor("#ff192233"));
            getBinding().tvNickname.setTextColor(Color.parseColor("#ff000000"));
            getBinding().tvLogin.setTextColor(Color.parseColor("#ff000000"));
        }

        getBinding().layoutTopHeader.setVisibility(card.isHideTopHeader() ? View.GONE : View.VISIBLE);

        // A new adapter is built on every call so that the large-button and theme flags of this
        // card apply; later refreshText calls reach this instance.
        topSetBtnAdapter = new MineMemberTopSetBtnInfoAdapter(context, card.isShowLargeSetBtn(), isThemeLight);
        getBinding().rvTopSetBtn.setAdapter(topSetBtnAdapter);
        topSetBtnAdapter.setOnClickItemListener(this::onTopSetItemClick);

        List<MineMemberCenterCardResp.BtnInfo> settings = card.getSettingBtnList();
        // A null or empty list hides the row, but the empty adapter stays attached.
        if (settings == null || settings.isEmpty()) {
            getBinding().rvTopSetBtn.setVisibility(View.GONE);
        } else {
            getBinding().rvTopSetBtn.setVisibility(View.VISIBLE);
            topSetBtnAdapter.refresh(settings);
        }

        MineMemberCenterCardResp.CheckInBtnInfo checkInBtnInfo = card.getCheckInBtnInfo();
        // The check-in area needs both check-in data and a logged-in user id.
        if (checkInBtnInfo == null || TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context))) {
            getBinding().layoutCheckInArea.setVisibility(View.GONE);
        } else {
            getBinding().layoutCheckInArea.setVisibility(View.VISIBLE);
            // The show flag chooses between a full button with text and icon and a plain arrow.
            if (checkInBtnInfo.isShow()) {
                getBinding().layoutCheckInBtn.setVisibility(View.VISIBLE);
                getBinding().ivCheckInArrow.setVisibility(View.GONE);
                getBinding().layoutCheckInBtn.setOnClickListener(v -> onCheckInClick(checkInBtnInfo, v));
                getBinding().tvCheckIn.setText(checkInBtnInfo.getText());

                String textColor = checkInBtnInfo.getTextColor();
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                if (!TextUtils.isEmpty(textColor)) getBinding().tvCheckIn.setTextColor(Color.parseColor(textColor));

                String icon = checkInBtnInfo.getIcon();
                if (!TextUtils.isEmpty(icon)) {
                    ImageLoader.loadStringSigned(context, checkInBtnInfo.getIcon(), 0f, RoundedCornersTransformation.CornerType.ALL, 20,
                            -1, getBinding().ivCheckInIcon);
                }
                // The icon view is hidden when no icon URL is given.
                getBinding().ivCheckInIcon.setVisibility(TextUtils.isEmpty(icon) ? View.GONE : View.VISIBLE);

                String bgColor = checkInBtnInfo.getBgColor();
                float alpha = checkInBtnInfo.getBgAlpha();
                if (!TextUtils.isEmpty(bgColor)) {
                    // Background alpha is merged into the colour, drawn with no border and a 15
                    // corner radius; with no colour the previous background is left.
                    getBinding().layoutCheckInBtn.setBackground(ImageUtils.createSolidRoundRect(context,
                            ImageUtils.withAlphaHex(alpha, bgColor), 0f, 0, 15f));
                }

            } else {
                getBinding().ivCheckInArrow.setVisibility(View.VISIBLE);
                getBinding().layoutCheckInBtn.setVisibility(View.GONE);
                // The arrow opens the profile page rather than the check-in link.
                getBinding().ivCheckInArrow.setOnClickListener(this::onCheckInArrowClick);

                String arrowColor = checkInBtnInfo.getArrowColor();
                float arrowAlpha = checkInBtnInfo.getArrowAlpha();
                if (!TextUtils.isEmpty(arrowColor)) {
                    Drawable drawable = ImageUtils.getDrawableById(context, AppResources.DrawableRes2.check_in_arrow);
                    getBinding().ivCheckInArrow.setImageDrawable(ImageUtils.tintDrawableWithAlpha(drawable,
                            (int) (arrowAlpha * 255), Color.parseColor(arrowColor)));
                } else {
                    // With no arrow colour the drawable is loaded with a null tint.
                    getBinding().ivCheckInArrow.setImageDrawable(ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.check_in_arrow, null));
                }
            }
        }

        // Clears the previous VIP card view so that only the variant chosen below is shown.
        getBinding().layoutVipCard.removeAllViews();
        getBinding().layoutVipCard.removeAllViewsInLayout();
        MineMemberCenterCardResp.VipCardInfo vipCardInfo = card.getVipCardInfo();
        // Theme 2 and theme 3 pick their own variants; missing VIP info or any other theme value
        // gives style 1.
        int cardType = vipCardInfo == null ? 1 : vipCardInfo.getTheme();
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (cardType == 2) {
            vipStyle2CardView = new MineVipStyle2CardView(context);
            vipStyle2CardView.setPossessActivity(possessActivity);
            getBinding().layoutVipCard.addView(vipStyle2CardView, layoutParams1);
            vipStyle2CardView.bindCard(card);
        } else if (cardType == 3) {
            vipStyle3CardView = new MineVipStyle3CardView(context);
            vipStyle3CardView.setPossessActivity(possessActivity);
            getBinding().layoutVipCard.addView(vipStyle3CardView, layoutParams1);
            // Only the style 3 card receives the finance option list.
            vipStyle3CardView.bindCardData(card, financeOptionList);
        } else {
            vipStyle1CardView = new MineVipStyle1CardView(context);
            vipStyle1CardView.setPossessActivity(possessActivity);
            getBinding().layoutVipCard.addView(vipStyle1CardView, layoutParams1);
            vipStyle1CardView.refreshCard(card);
        }
    }

    /**
     * Shows a grid of the options whose ids appear in the card's show-item list. The card is
     * hidden when no card is bound, it has no number info, the show count is zero or less, the
     * options are null or empty, or no option matches.
     */
    public void bindNumberOptions(List<MineNumberOption> options) {
        if (getBinding() == null) return;

        if (memberCenterCard == null || memberCenterCard.getNumberCardInfo() == null) {
            getBinding().layoutNumberCard.setVisibility(View.GONE);
            return;
        }

        MineMemberCenterCardResp.NumberCardInfo numberCardInfo = memberCenterCard.getNumberCardInfo();
        if (numberCardInfo == null || numberCardInfo.getShowCount() <= 0) {
            getBinding().layoutNumberCard.setVisibility(View.GONE);
            return;
        }

        if (options == null || options.isEmpty()) {
            getBinding().layoutNumberCard.setVisibility(View.GONE);
            return;
        }

        getBinding().layoutNumberCard.setVisibility(View.VISIBLE);

        String cardBgColor = numberCardInfo.getBgColor();
        float cardAlpha = numberCardInfo.getBgAlpha();
        // A zero or negative border width becomes 0.
        float cardBorderWidth = numberCardInfo.getBorderWidth() <= 0 ? 0 : numberCardInfo.getBorderWidth();
        String cardBorderColor = TextUtils.isEmpty(numberCardInfo.getBorderColor()) ? "" : numberCardInfo.getBorderColor();
        MineMemberCenterCardResp.CardStyle cardStyle = memberCenterCard == null ? null : memberCenterCard.getCardStyle();

        // An empty background colour gives a transparent fill and an empty border colour gives a
        // transparent border; the corner radius comes from the card style, or 0.
        getBinding().layoutNumberCard.setBackground(ImageUtils.createSolidRoundRect(context,
                TextUtils.isEmpty(cardBgColor) ? Color.TRANSPARENT : ImageUtils.withAlphaHex(cardAlpha, cardBgColor),
                cardBorderWidth,
                TextUtils.isEmpty(cardBorderColor) ? Color.TRANSPARENT : Color.parseColor(cardBorderColor),
                cardStyle == null ? 0 : cardStyle.getCornerRadius()));

        String showItemsId = numberCardInfo.getShowItemIds();
        // Splits on runs of non-digits, for example "1,3, 7" becomes 1, 3 and 7; a leading
        // separator adds an empty first entry, which matches no id.
        List<String> showIds = Arrays.asList(showItemsId.split("\\D+"));
        List<MineNumberOption> showOptions = new ArrayList<>();
        // Null options are skipped, and the result keeps the order of the options list rather than
        // the order of the ids.
        for (MineNumberOption option : options) {
            if (option == null) continue;
            // An option is kept when its id, as text, is one of the ids listed in the show-items
            // string.
            boolean contains = showIds.contains(String.valueOf(option.getId()));
            if (contains) showOptions.add(option);
        }
        if (showOptions.isEmpty()) {
            getBinding().layoutNumberCard.setVisibility(View.GONE);
            return;
        }

        // One column per item up to four, for example 6 items give 4 columns over 2 rows and 2
        // items give 2 columns.
        int spanCount = Math.min(showOptions.size(), 4);
        spanCount = Math.max(1, spanCount);

        getBinding().rvNumberInfo.setLayoutManager(new GridLayoutManager(context, spanCount));
        // The adapter is replaced on each call, so user info given earlier through bindUserInfo
        // does not carry over to it.
        numberInfoAdapter = new MineMemberNumberInfoStyle1Adapter(context, numberCardInfo, memberCenterCard != null && memberCenterCard.isThemeLight());
        getBinding().rvNumberInfo.setAdapter(numberInfoAdapter);
        numberInfoAdapter.setOnClickItemListener(this::onNumberItemClick);
        numberInfoAdapter.refresh(showOptions);
    }

    /**
     * Logged-out users are sent to sign-in. Otherwise the card's avatar link is used, or, when
     * that is empty, the user index URL plus "/profile.html", where a missing app config gives the
     * base URL plus "/u" as the index.
     */
    private void openProfilePage() {
        boolean isEmpty = TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context));
        if (isEmpty) {
            if (possessActivity != null) possessActivity.openSignIn();
        } else {
            AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
            String url = appConfig == null ? AppUrls.getInstance().getBaseUrl() + "/u" : appConfig.getUserIndex();
            String profileUrl = TextUtils.isEmpty(memberCenterCard.getAvatarLink()) ? url + "/profile.html" : memberCenterCard.getAvatarLink();

            if (possessActivity != null) possessActivity.openDetailPage(profileUrl);
        }
    }

    /**
     * Sets the icon, text and click action of the business button. On a light theme the icon loads
     * at 20 dp fit-centre and is tinted white once ready; the listener returns false so Glide
     * still places the drawable in the view.
     */
    private void bindBusinessButton(boolean isStaff, MineMemberCenterCardResp.BtnInfo btnInfo, boolean isThemeLight) {
        if (getBinding() == null) return;
        if (btnInfo == null) {
            getBinding().layoutBusinessBtn.setVisibility(View.GONE);
            return;
        }

        getBinding().layoutBusinessBtn.setVisibility(View.VISIBLE);
        if (isThemeLight) {
            ImageLoader.loadStringWithListener(context, btnInfo.getIcon(), new RequestOptions().transform(new FitCenter())
                    .override(DensityUtil.dpToPx(context, 20f), DensityUtil.dpToPx(context, 20f)), new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    ImageUtils.tintDrawable(resource, -1);
                    return false;
                }
            }, getBinding().ivBusinessIcon);
        } else {
            // The dark theme loads the icon at 20 by 20 without tinting.
            ImageLoader.loadStringSizedScaled(context, btnInfo.getIcon(), 20f, 20f, 0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().ivBusinessIcon);
        }

        getBinding().tvBusinessBtn.setText(btnInfo.getText());
        // The click captures the staff flag and the button from this bind, so a later rebind is
        // needed to change them.
        getBinding().layoutBusinessBtn.setOnClickListener(v -> onBusinessBtnClick(isStaff, btnInfo, v));
    }

    public void onResume() {
        // Only the style 1 card has hints to resume, and the host is expected to forward its
        // resume.
        if (vipStyle1CardView != null) vipStyle1CardView.resumeHints();
    }

    public void onPause() {
        // Pauses the style 1 card's hints and mirrors onResume.
        if (vipStyle1CardView != null) vipStyle1CardView.pauseHints();
    }

    private void onLoginClick(View view) {
        if (getBinding() == null) return;
        // The fast double-click guard is keyed on the view, so repeated taps within its window are
        // dropped.
        if (CommonUtil.isFastDoubleClick(getBinding().tvLogin)) return;
        if (possessActivity != null) possessActivity.openSignIn();
    }

    private void onAvatarClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().ivAvatar)) return;
        openProfilePage();
    }

    private void onUserInfoClick(View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().layoutUser)) return;
        openProfilePage();
    }

    /**
     * Type and position are ignored, and only the item link is opened.
     */
    private void onTopSetItemClick(int type, int position, String link) {
        if (possessActivity != null) possessActivity.openDetailPage(link);
    }

    private void onCheckInClick(MineMemberCenterCardResp.CheckInBtnInfo btnInfo, View v) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().layoutCheckInBtn)) return;
        if (possessActivity != null) possessActivity.openDetailPage(btnInfo.getLink());
    }

    private void onCheckInArrowClick(View v) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().ivCheckInArrow)) return;
        openProfilePage();
    }

    /**
     * Same handling as the settings buttons: the item's link opens in the host.
     */
    private void onNumberItemClick(int type, int position, String link) {
        if (possessActivity != null) possessActivity.openDetailPage(link);
    }

    private void onBusinessBtnClick(boolean isStaff, MineMemberCenterCardResp.BtnInfo btnInfo, View v) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().layoutBusinessBtn)) return;
        // Staff open the button link directly, while others hand the link info and link to the
        // branch listener, and nothing happens when no listener is set.
        if (isStaff) {
            if (possessActivity != null) possessActivity.openDetailPage(btnInfo.getLink());
        } else {
            if (businessBranchListener != null)
                businessBranchListener.onLinkSelected(btnInfo.getLinkInfo(), btnInfo.getLink());
        }
    }
}
