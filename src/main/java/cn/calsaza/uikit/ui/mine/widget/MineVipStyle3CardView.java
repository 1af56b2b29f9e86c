/*
 * Renders a membership card in two passes. bindCardData lays out the card from server
 * configuration: which sub-card shows for each theme, the backgrounds, the icon and title colours,
 * one of two button styles, and a grid of finance items filtered by showItemIds. updateMemberInfo
 * then fills in the user's state: the hint flipper, the open or renew button text, the level badge
 * and the finance values. updateMemberInfo writes those values into the adapter that bindCardData
 * creates, so bindCardData must run first. Button and finance clicks open links through the
 * activity given to setPossessActivity, and do nothing while that activity is null.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import res.AppResources;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.MineFinanceOption;
import cn.calsaza.nativeui.server.resp.MineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewMineVipStyle3CardBinding;
import cn.calsaza.uikit.ui.mine.adapter.MineVipFinanceInfoAdapter;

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

public class MineVipStyle3CardView extends BaseBindingView<ViewMineVipStyle3CardBinding> {

    /**
     * Host activity used to open links. It is also passed to the nested card view and to the hint
     * flipper, and bindHints returns early while it is null.
     */
    private BaseActivity possessActivity;

    /**
     * Replaced on every bindCardData that reaches the finance section. It stays null until then,
     * so updateMemberInfo and refreshText skip it.
     */
    private MineVipFinanceInfoAdapter financeAdapter;

    /**
     * Button captions filled by refreshText, either from the site text config or from string
     * resources. updateMemberInfo reads them.
     */
    private String openMembershipText;
    private String renewalText;

    public MineVipStyle3CardView(@NonNull Context context) {
        super(context);
    }

    public MineVipStyle3CardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineVipStyle3CardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewMineVipStyle3CardBinding createBinding() {
        // Passing true attaches the inflated layout as a child of this view.
        return ViewMineVipStyle3CardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
    }

    public void updateMemberInfo(@Nullable MineMemberCenterCardResp memberCardInfo, @Nullable MemberBasicInfoResp memberBasicInfo) {
        if (getBinding() == null) return;

        // Only the divider is hidden here; layouts and texts keep whatever an earlier call left.
        if (memberCardInfo == null) {
            getBinding().thirdDivider.setVisibility(GONE);
            return;
        }

        MineMemberCenterCardResp.VipCardInfo vipCardInfo = memberCardInfo.getVipCardInfo();

        // bindHints rebuilds the hint list, and the divider below follows its size. When
        // memberBasicInfo is null, bindHints returns before clearing, so the divider follows the
        // previous list.
        getBinding().hintFlipper.bindHints(possessActivity, memberCardInfo, memberBasicInfo);

        List<String> hintList = getBinding().hintFlipper.getHintList();
        getBinding().thirdDivider.setVisibility(hintList == null || hintList.isEmpty() ? GONE : VISIBLE);

        // No basic info, level 0 or an unopened membership counts as a non-member, and the button
        // offers opening. Otherwise the button offers renewal. Both caption views get the text
        // because only one button style is visible, and this call overwrites any caption set by
        // bindCardData.
        if (memberBasicInfo == null || memberBasicInfo.getLevel() == 0 || !memberBasicInfo.isOpenMembership()) {
            String btnText = vipCardInfo == null ? openMembershipText : vipCardInfo.getBtnText();
            getBinding().thirdText.setText(btnText);
            getBinding().fourthText.setText(btnText);

            getBinding().secondLayout.setVisibility(VISIBLE);
            getBinding().firstLayout.setVisibility(GONE);
        } else {
            getBinding().thirdText.setText(renewalText);
            getBinding().fourthText.setText(renewalText);

            // Only theme 4 swaps the title row for the level badge; members on other themes keep
            // the title row.
            if (memberCardInfo.getTheme() == 4) {
                getBinding().firstLayout.setVisibility(VISIBLE);
                getBinding().secondLayout.setVisibility(GONE);
                bindLevelBadge(memberBasicInfo.getLevel(), memberBasicInfo.getLevelName(), memberBasicInfo.getLevelIcon());
            } else {
                getBinding().secondLayout.setVisibility(VISIBLE);
                getBinding().firstLayout.setVisibility(GONE);
            }
        }

        // The keys must match the types the adapter was built with. Missing basic info shows "0"
        // for each.
        if (financeAdapter != null) {
            //积分
            financeAdapter.updateFinanceValue("point", memberBasicInfo == null ? "0" : memberBasicInfo.getPoint());
            //余额
            financeAdapter.updateFinanceValue("money", memberBasicInfo == null ? "0" : memberBasicInfo.getMoney());
            //优惠券
            financeAdapter.updateFinanceValue("quan", memberBasicInfo == null ? "0" : memberBasicInfo.getQuanCount());
            //推广收益金额
            financeAdapter.updateFinanceValue("bonus", memberBasicInfo == null ? "0" : memberBasicInfo.getBonus());
        }
    }

    public void bindCardData(@Nullable MineMemberCenterCardResp data, @NonNull List<MineFinanceOption> financeOptions) {
        if (getBinding() == null) return;

        // Null data hides the whole view, not just the card sections.
        if (data == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }

        // Themes 1 and 2 always hide the nested card. Themes 3 to 5 show it only when there is at
        // least one button. Any other theme leaves its visibility unchanged.
        switch (data.getTheme()) {
            case 1:
            case 2:
                getBinding().cardView.setVisibility(GONE);
                break;
            case 3:
            case 4:
            case 5:
                List<MineMemberCenterCardResp.BtnInfo> vipBtnList = data.getVipBtnList();
                if (vipBtnList == null || vipBtnList.isEmpty()) {
                    getBinding().cardView.setVisibility(GONE);
                } else {
                    getBinding().cardView.setVisibility(VISIBLE);
                    getBinding().cardView.bindCard(data);
                }
                break;
        }

        MineMemberCenterCardResp.VipCardInfo vipCardInfo = data.getVipCardInfo();
        MineMemberCenterCardResp.FinanceCardInfo financeCardInfo = data.getFinanceCardInfo();
        // Without vip card info the rest is skipped: backgrounds, button, finance grid and
        // financeAdapter all keep their earlier state.
        if (vipCardInfo == null) {
            getBinding().secondFrame.setVisibility(GONE);
            return;
        }

        MineMemberCenterCardResp.CardStyle cardStyle = data.getCardStyle();
        // The default radius of 15 applies when no card style is sent. The vip and finance
        // backgrounds share it.
        float cornerRadius = cardStyle == null ? 15 : cardStyle.getCornerRadius();
        // An image background wins. When the gradient flag is set, nothing is drawn here.
        // Otherwise a non-empty solid colour is used. The old background is cleared first so it
        // does not show under the loaded image.
        if (vipCardInfo.isBgImage()) {
            getBinding().fourthImage.setBackground(null);
            ImageLoader.loadStringSigned(context, vipCardInfo.getBgImage(), cornerRadius, RoundedCornersTransformation.CornerType.ALL, 22, -1, getBinding().fourthImage);
        } else if (!vipCardInfo.isBgGradientColor()) {
            String bgColor = vipCardInfo.getBgColor();
            if (!TextUtils.isEmpty(bgColor)) {
                getBinding().fourthImage.setBackground(ImageUtils.createColorRoundRect(context, bgColor, 0, null, cornerRadius));
            }
        }

        String financeBgColor = financeCardInfo == null ? "" : financeCardInfo.getBgColor();
        if (!TextUtils.isEmpty(financeBgColor)) {
            getBinding().fifthImage.setBackground(ImageUtils.createColorRoundRect(context, financeBgColor, 0, null, cornerRadius));
        }

        //卡片icon
        String certificateIconUrl = vipCardInfo.getIcon();
        String vipCardTitleColor = vipCardInfo.getTitleColor();
        getBinding().thirdImage.setVisibility(TextUtils.isEmpty(certificateIconUrl) ? GONE : VISIBLE);
        // The icon is hidden when the URL is empty. When the icon loads, it is tinted with the
        // title colour. Returning false lets Glide still set the drawable on thirdImage.
        ImageLoader.loadStringWithListener(context, certificateIconUrl, new RequestOptions().transform(new FitCenter()), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (!TextUtils.isEmpty(vipCardTitleColor))
                    ImageUtils.tintDrawable(resource, Color.parseColor(vipCardTitleColor));
                return false;
            }
        }, getBinding().thirdImage);

        //卡片标题
        String titleText = vipCardInfo.getTitle();
        getBinding().secondText.setVisibility(TextUtils.isEmpty(titleText) ? GONE : VISIBLE);
        // The title colour is also applied to firstText, the level-name label of the badge, so
        // both header variants match.
        getBinding().secondText.setText(TextUtils.concat(titleText, " "));
        if (!TextUtils.isEmpty(vipCardTitleColor)) {
            getBinding().secondText.setTextColor(Color.parseColor(vipCardTitleColor));
            getBinding().firstText.setTextColor(Color.parseColor(vipCardTitleColor));
        }

        // With neither title nor icon, the title row and divider are hidden. A later
        // updateMemberInfo can show both again, because it sets them from membership and hints.
        if (TextUtils.isEmpty(titleText) && TextUtils.isEmpty(certificateIconUrl)) {
            getBinding().secondLayout.setVisibility(GONE);
            getBinding().thirdDivider.setVisibility(GONE);
        }

        //按钮样式
        boolean isBtnRoundStyle = vipCardInfo.isBtnRoundStyle();
        // Round style shows firstFrame and hides thirdLayout; the normal style does the reverse,
        // so exactly one button is visible.
        if (isBtnRoundStyle) {
            getBinding().firstFrame.setVisibility(VISIBLE);
            getBinding().thirdLayout.setVisibility(GONE);

            getBinding().fourthText.setText(vipCardInfo.getBtnText());
            String btnTextColor = vipCardInfo.getBtnTextColor();
            if (!TextUtils.isEmpty(btnTextColor)) {
                getBinding().fourthText.setTextColor(Color.parseColor(btnTextColor));
            }

            String btnBgColor = vipCardInfo.getBtnBgColor();
            if (!TextUtils.isEmpty(btnBgColor)) {
                getBinding().firstDivider.setBackground(ImageUtils.createColorRoundRect(context, btnBgColor, 0, null, 12.5f));
                // The cast requires bg_vip_btn_round to inflate as a GradientDrawable. Its radius
                // is converted from dp to pixels to match the 12.5 radius of firstDivider.
                GradientDrawable secondCardOvalBg = (GradientDrawable) ImageUtils.getDrawableById(context, AppResources.drawable.bg_vip_btn_round);
                secondCardOvalBg.setCornerRadius(DensityUtil.dpToPx(context, 12.5f));
                getBinding().secondDivider.setBackground(secondCardOvalBg);
            }
            getBinding().firstFrame.setOnClickListener(view -> onRoundButtonClick(vipCardInfo, view));
        } else {
            getBinding().thirdLayout.setVisibility(VISIBLE);
            getBinding().firstFrame.setVisibility(GONE);

            getBinding().thirdText.setText(vipCardInfo.getBtnText());

            // In the normal style, the button background colour tints both the caption and the
            // arrow icon. Without a colour, the untinted icon is used.
            String btnBgColor = vipCardInfo.getBtnBgColor();
            if (!TextUtils.isEmpty(btnBgColor)) {
                getBinding().thirdText.setTextColor(Color.parseColor(btnBgColor));
                Drawable drawable = ImageUtils.getTintedDrawable(context, AppResources.drawable.ic_vip_btn, btnBgColor);
                getBinding().secondImage.setImageDrawable(drawable);
            } else {
                getBinding().secondImage.setImageResource(AppResources.drawable.ic_vip_btn);
            }
            getBinding().thirdLayout.setOnClickListener(view -> onNormalButtonClick(vipCardInfo, view));
        }

        // A fresh adapter is built on each bind, so finance values must be pushed again by
        // updateMemberInfo afterwards.
        financeAdapter = new MineVipFinanceInfoAdapter(context, financeCardInfo);
        financeAdapter.setOnClickItemListener((position, type, value) -> onFinanceItemClick(position, type, value));

        List<MineFinanceOption> options = new ArrayList<>();
        // An empty financeOptions leaves the grid's visibility and adapter untouched.
        if (!financeOptions.isEmpty()) {
            String optionIds = financeCardInfo == null ? "" : financeCardInfo.getShowItemIds();
            // Splitting on runs of non-digits accepts any separator. For example "1, 3;5" gives
            // ["1","3","5"]. A leading separator adds an empty first token that matches no id.
            List<String> showIds = TextUtils.isEmpty(optionIds) ? new ArrayList<>() : Arrays.asList(optionIds.split("\\D+"));
            for (int i = 0; i < financeOptions.size(); i++) {
                MineFinanceOption option = financeOptions.get(i);
                if (option == null) continue;

                // An option is kept when its id, as decimal text, appears as a whole number in
                // showItemIds. An empty or null showItemIds keeps no option.
                if (showIds.contains(String.valueOf(option.getId()))) {
                    options.add(option);
                }
            }

            if (!options.isEmpty()) {
                getBinding().recyclerView.setVisibility(VISIBLE);
                // The span count equals the option count, so all items sit in one row. Three
                // options give three columns. The non-empty check keeps the span count at 1 or
                // more.
                getBinding().recyclerView.setLayoutManager(new GridLayoutManager(context, options.size()));
                getBinding().recyclerView.setAdapter(financeAdapter);

                financeAdapter.refresh(options);
            } else {
                getBinding().recyclerView.setVisibility(GONE);
            }
        }
    }

    private void onRoundButtonClick(MineMemberCenterCardResp.VipCardInfo vipCardInfo, View view) {
        if (getBinding() == null) return;
        // Repeated taps within the utility's short window on the same view are ignored.
        if (CommonUtil.isFastDoubleClick(getBinding().firstFrame)) {
            return;
        }

        if (possessActivity != null) {
            // The link comes from the vipCardInfo captured when the listener was set, not from any
            // later bind.
            String link = vipCardInfo.getBtnLink(context);
            possessActivity.openDetailPage(link);
        }
    }

    private void onNormalButtonClick(MineMemberCenterCardResp.VipCardInfo vipCardInfo, View view) {
        if (getBinding() == null) return;
        if (CommonUtil.isFastDoubleClick(getBinding().thirdLayout)) {
            return;
        }

        if (possessActivity != null) {
            String link = vipCardInfo.getBtnLink(context);
            possessActivity.openDetailPage(link);
        }
    }

    /**
     * Only the link is used; the position and type are ignored.
     */
    private void onFinanceItemClick(int position, int type, String link) {
        if (possessActivity != null) {
            possessActivity.openDetailPage(link);
        }
    }

    /**
     * Level 0 shows the bundled default icon. Other levels load levelIcon remotely at a fixed 13
     * by 13 size.
     */
    public void bindLevelBadge(int level, String levelName, String levelIcon) {
        if (getBinding() == null) return;

        getBinding().firstText.setText(TextUtils.concat(levelName, " "));
        if (level == 0) {
            getBinding().firstImage.setImageResource(AppResources.drawable.ic_vip_level_default);
        } else {
            ImageLoader.loadStringSizedScaled(context, levelIcon, 13, 13, 0, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().firstImage);
        }
    }

    @Override
    public void refreshText(@Nullable TextSiteConfigResp textConfig) {
        // A null config falls back to the bundled strings. Captions already on screen change only
        // on the next updateMemberInfo. The new texts are also passed to the nested card and to
        // the finance adapter.
        renewalText = textConfig == null ? context.getString(AppResources.string.text_immediate_renewal) : textConfig.getTextImmediateRenewal();
        openMembershipText = textConfig == null ? context.getString(AppResources.string.text_open_membership_account) : textConfig.getTextOpenAMembershipAccount();

        if (getBinding() != null) getBinding().cardView.refreshText(textConfig);
        if (financeAdapter != null) financeAdapter.refreshText(textConfig);
    }

    /**
     * Call this before updateMemberInfo, which hands the activity to the hint flipper, and before
     * any click, because the click handlers read the field.
     */
    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
        if (getBinding() != null) getBinding().cardView.setPossessActivity(possessActivity);
    }
}
