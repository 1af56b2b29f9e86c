/*
 * Draws a VIP card whose background, title, level badge, buttons and hints are all driven by a
 * member-center card response. refreshText fills the renew and open-membership labels from the
 * cached site config or from local strings, and forwards that config to the button list.
 * refreshCard applies the card look for a theme, and refreshMemberInfo picks the button label and
 * the title or level block from the member's state. Both of these set the visibility of
 * layoutTitle and layoutHint, so whichever runs later decides it. Button taps open links through
 * the activity set by setPossessActivity, and resumeHints and pauseHints start and stop hint
 * flipping.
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

import res.AppResources;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.MineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewMineVipStyle1CardBinding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MineVipStyle1CardView extends BaseBindingView<ViewMineVipStyle1CardBinding> {

    /**
     * Labels for both buttons: renewText for active members, and openMembershipText for
     * non-members when the card carries no card info of its own.
     */
    private String renewText, openMembershipText;

    /**
     * Set by setPossessActivity; it is passed to hint binding and used to open links, and clicks
     * do nothing while it is null.
     */
    private BaseActivity activity;

    public MineVipStyle1CardView(@NonNull Context context) {
        super(context);
    }

    public MineVipStyle1CardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineVipStyle1CardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewMineVipStyle1CardBinding createBinding() {
        return ViewMineVipStyle1CardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        renewText = siteConfigResp == null ? context.getString(AppResources.StringRes2.immediateRenewal) : siteConfigResp.getTextImmediateRenewal();
        openMembershipText = siteConfigResp == null ? context.getString(AppResources.StringRes2.openMembershipAccount) : siteConfigResp.getTextOpenAMembershipAccount();
        // The button list lives in the inflated layout, so it only receives the config once the
        // binding exists.
        if (getBinding() != null) {
            getBinding().vipBtnListView.refreshText(siteConfigResp);
        }
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);
        refreshText(siteConfigResp);
    }

    @Override
    public void initView() {
        super.initView();
    }

    public void refreshMemberInfo(MineMemberCenterCardResp memberCenterCardResp, MemberBasicInfoResp memberInfo) {
        if (getBinding() == null) return;
        // No card hides only the hint area; the title, level and button texts keep their previous
        // state.
        if (memberCenterCardResp == null) {
            getBinding().layoutHint.setVisibility(GONE);
            return;
        }
        MineMemberCenterCardResp.VipCardInfo vipCardInfo = memberCenterCardResp.getVipCardInfo();
        // Hints are bound first and then read back, so the hint area shows only if binding
        // produced at least one entry.
        getBinding().vipHintView.bindHints(activity, memberCenterCardResp, memberInfo);
        List<String> hintList = getBinding().vipHintView.getHintList();
        getBinding().layoutHint.setVisibility(hintList == null || hintList.isEmpty() ? GONE : VISIBLE);
        //会员等级
        if (memberInfo == null || memberInfo.getLevel() == 0 || !memberInfo.isOpenMembership()) {
            String openMembershipTxt = vipCardInfo == null ? openMembershipText : vipCardInfo.getBtnText();
            getBinding().tvVipBtn.setText(openMembershipTxt);
            getBinding().tvRoundBtn.setText(openMembershipTxt);
            getBinding().layoutTitle.setVisibility(VISIBLE);
            getBinding().layoutLevel.setVisibility(GONE);
        } else {
            // Members always see the renew text; only theme 4 swaps the title block for the level
            // badge, e.g. level 3 under theme 4 shows the badge, while under theme 2 it shows the
            // title.
            getBinding().tvVipBtn.setText(renewText);
            getBinding().tvRoundBtn.setText(renewText);
            if (memberCenterCardResp.getTheme() == 4) {
                getBinding().layoutLevel.setVisibility(VISIBLE);
                getBinding().layoutTitle.setVisibility(GONE);
                refreshLevelBadge(memberInfo.getLevel(), memberInfo.getLevelName(), memberInfo.getLevelIcon());
            } else {
                getBinding().layoutTitle.setVisibility(VISIBLE);
                getBinding().layoutLevel.setVisibility(GONE);
            }
        }
    }

    public void refreshCard(MineMemberCenterCardResp memberCenterCardResp) {
        if (getBinding() == null) return;
        // A null card hides the whole view.
        if (memberCenterCardResp == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        int theme = memberCenterCardResp.getTheme();
        // Themes 1 and 2 never show the button list, themes 3 to 5 show it only when the card has
        // buttons, and any other theme leaves its visibility unchanged.
        switch (theme) {
            case 1:
            case 2:
                getBinding().vipBtnListView.setVisibility(GONE);
                break;
            case 3:
            case 4:
            case 5:
                List<MineMemberCenterCardResp.BtnInfo> btnInfoList = memberCenterCardResp.getVipBtnList();
                if (btnInfoList == null || btnInfoList.isEmpty()) {
                    getBinding().vipBtnListView.setVisibility(GONE);
                } else {
                    getBinding().vipBtnListView.setVisibility(VISIBLE);
                    getBinding().vipBtnListView.bindCard(memberCenterCardResp);
                }
                break;
        }
        MineMemberCenterCardResp.VipCardInfo vipCardInfo = memberCenterCardResp.getVipCardInfo();
        // With no card info, the card body is hidden and the title and button setup is skipped, so
        // their texts and listeners stay as set by any earlier call.
        if (vipCardInfo == null) {
            getBinding().layoutVipCard.setVisibility(GONE);
            return;
        }
        MineMemberCenterCardResp.CardStyle cardStyle = memberCenterCardResp.getCardStyle();
        // The corner radius comes from the card style, 0 when absent, and rounds the image,
        // gradient and solid backgrounds alike.
        float corners = cardStyle == null ? 0F : cardStyle.getCornerRadius();
        // Three exclusive backgrounds: a loaded image, a gradient drawable (theme 1 has its own),
        // or a solid color; each branch clears the other slot, background or image drawable, so an
        // earlier kind does not show through.
        if (vipCardInfo.isBgImage()) {
            getBinding().ivCardBg.setBackground(null);
            ImageLoader.loadStringSigned(context, vipCardInfo.getBgImage(), corners, RoundedCornersTransformation.CornerType.ALL, 22, -1, getBinding().ivCardBg);
        } else if (vipCardInfo.isBgGradientColor()) {
            getBinding().ivCardBg.setImageDrawable(null);
            Drawable bgDrawable = ImageUtils.styleDrawable(context, theme == 1 ? AppResources.DrawableRes2.vipCardGradientBgTheme1 : AppResources.DrawableRes2.vipCardGradientBgDefault, null, 0, null, corners);
            getBinding().ivCardBg.setBackground(bgDrawable);
        } else {
            getBinding().ivCardBg.setImageDrawable(null);
            Drawable bgDrawable = ImageUtils.createColorRoundRect(context, vipCardInfo.getBgColor(), 0, null, corners);
            getBinding().ivCardBg.setBackground(bgDrawable);
        }

        String icon = vipCardInfo.getIcon();
        String titleColor = vipCardInfo.getTitleColor();
        getBinding().ivTitleIcon.setVisibility(TextUtils.isEmpty(icon) ? GONE : VISIBLE);
        // The icon loads fit-centered and is tinted with the title color once ready; returning
        // false lets Glide still set it on the view. An empty icon hides the view, but the load is
        // still issued.
        ImageLoader.loadStringWithListener(context, icon, new RequestOptions().transform(new FitCenter()), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (!TextUtils.isEmpty(titleColor)) {
                    ImageUtils.tintDrawable(resource, Color.parseColor(titleColor));
                }
                return false;
            }
        }, getBinding().ivTitleIcon);
        String title = vipCardInfo.getTitle();
        getBinding().tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        getBinding().tvTitle.setText(TextUtils.concat(title, " "));
        // The title color also applies to the level name, so either block matches the card.
        if (!TextUtils.isEmpty(titleColor)) {
            getBinding().tvTitle.setTextColor(Color.parseColor(titleColor));
            getBinding().tvLevelName.setTextColor(Color.parseColor(titleColor));
        }
        // With neither a title nor an icon, the title block and the hint area are both hidden.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(icon)) {
            getBinding().layoutTitle.setVisibility(GONE);
            getBinding().layoutHint.setVisibility(GONE);
        }
        // Round style: a pill whose background uses a 12.5f radius, with the shadow radius
        // converted from 12.5dp to pixels; the background and shadow are set only when a
        // background color is given.
        if (vipCardInfo.isBtnRoundStyle()) {
            getBinding().layoutRoundBtn.setVisibility(VISIBLE);
            getBinding().layoutVipBtn.setVisibility(GONE);
            getBinding().tvRoundBtn.setText(vipCardInfo.getBtnText());
            String btnTextColor = vipCardInfo.getBtnTextColor();
            if (!TextUtils.isEmpty(btnTextColor)) {
                getBinding().tvRoundBtn.setTextColor(Color.parseColor(btnTextColor));
            }
            String btnBgColor = vipCardInfo.getBtnBgColor();
            if (!TextUtils.isEmpty(btnBgColor)) {
                Drawable btnBgDrawable = ImageUtils.createColorRoundRect(context, btnBgColor, 0, null, 12.5f);
                getBinding().viewRoundBtnBg.setBackground(btnBgDrawable);

                // The cast requires the vipRoundBtnShadow resource to be a GradientDrawable.
                GradientDrawable roundShadowDrawable = (GradientDrawable) ImageUtils.getDrawableById(context, AppResources.DrawableRes2.vipRoundBtnShadow);
                roundShadowDrawable.setCornerRadius(DensityUtil.dpToPx(context, 12.5f));
                getBinding().viewRoundBtnShadow.setBackground(roundShadowDrawable);
            }
            // vipCardInfo is captured, so a click opens the link of the card shown at the time of
            // this call.
            getBinding().layoutRoundBtn.setOnClickListener(v -> openRoundBtnLink(vipCardInfo, v));
        } else {
            getBinding().layoutVipBtn.setVisibility(VISIBLE);
            getBinding().layoutRoundBtn.setVisibility(GONE);
            getBinding().tvVipBtn.setText(vipCardInfo.getBtnText());
            //按钮背景色同时用作按钮文字颜色
            String btnBgColor = vipCardInfo.getBtnBgColor();
            // Without a color, the text falls back to a fixed color string and the background
            // drawable is requested with a null tint.
            if (!TextUtils.isEmpty(btnBgColor)) {
                getBinding().tvVipBtn.setTextColor(Color.parseColor(btnBgColor));
                Drawable vipBtnBgDrawable = ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.vipBtnBg, btnBgColor);
                getBinding().ivVipBtnBg.setImageDrawable(vipBtnBgDrawable);
            } else {
                getBinding().tvVipBtn.setTextColor(Color.parseColor("#fff0debd"));
                Drawable vipBtnBgDrawable = ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.vipBtnBg, null);
                getBinding().ivVipBtnBg.setImageDrawable(vipBtnBgDrawable);
            }
            getBinding().layoutVipBtn.setOnClickListener(v -> openBtnLink(vipCardInfo, v));
        }
    }

    /**
     * Level 0 uses the bundled default icon instead of loading levelIcon; any other level loads
     * the icon at 13f by 13f.
     */
    public void refreshLevelBadge(int level, String levelName, String levelIcon) {
        if (getBinding() == null) return;
        getBinding().tvLevelName.setText(TextUtils.concat(levelName, " "));
        if (level == 0) {
            getBinding().ivLevelIcon.setImageResource(AppResources.DrawableRes2.defaultLevelIcon);
        } else {
            ImageLoader.loadStringSizedScaled(context, levelIcon, 13f, 13f, 0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().ivLevelIcon);
        }
    }

    /**
     * Pairs with pauseHints; both do nothing before the binding exists.
     */
    public void resumeHints() {
        if (getBinding() != null) {
            getBinding().vipHintView.startHintFlipping();
        }
    }

    public void pauseHints() {
        if (getBinding() != null) {
            getBinding().vipHintView.stopHintFlipping();
        }
    }

    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
        if (getBinding() != null) {
            // The button list gets the same activity so its own buttons can open links.
            getBinding().vipBtnListView.setPossessActivity(activity);
        }
    }

    private void openRoundBtnLink(MineMemberCenterCardResp.VipCardInfo vipCardInfo, View v) {
        // Debounced on the round button layout, so quick repeated taps open one page.
        if (CommonUtil.isFastDoubleClick(getBinding().layoutRoundBtn)) return;
        if (activity != null) {
            activity.openDetailPage(vipCardInfo.getBtnLink(context));
        }
    }

    private void openBtnLink(MineMemberCenterCardResp.VipCardInfo vipCardInfo, View v) {
        // Same flow as openRoundBtnLink but debounced on the other button layout; the link is read
        // through getBtnLink with the context at click time.
        if (CommonUtil.isFastDoubleClick(getBinding().layoutVipBtn)) return;
        if (activity != null) {
            activity.openDetailPage(vipCardInfo.getBtnLink(context));
        }
    }
}
