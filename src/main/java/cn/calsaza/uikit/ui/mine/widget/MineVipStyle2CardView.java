/*
 * Renders a membership card on the "mine" page as a custom view. It has a background image or
 * colour with a shaped top, an optional icon and title, a membership-level badge, a privileges
 * sub-view and a call-to-action button in round or rectangular style. bindCard sets up the card's
 * appearance and button listeners. bindMemberInfo adjusts the user-name layout, the button text
 * and the title-versus-level area from the member's status. Both methods write the button text, so
 * whichever runs last decides it. refreshText fills the localized strings that bindMemberInfo
 * uses, and setPossessActivity supplies the activity used for navigation.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.MemberBasicInfoResp;
import cn.calsaza.nativeui.server.resp.MineMemberCenterCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewMineVipStyle2CardBinding;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;

/**
 * "我的"会员样式2 vip卡片
 */
public class MineVipStyle2CardView extends BaseBindingView<ViewMineVipStyle2CardBinding> {

    /**
     * Stays null until setPossessActivity is called; while null, button clicks do nothing and null
     * is passed to memberInfoView.bindHints.
     */
    private BaseActivity possessActivity;

    public MineVipStyle2CardView(@NonNull Context context) {
        super(context);
    }

    public MineVipStyle2CardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineVipStyle2CardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewMineVipStyle2CardBinding createBinding() {
        // Inflates with attachToParent true, so the layout's views become children of this view.
        return ViewMineVipStyle2CardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindMemberInfo(MineMemberCenterCardResp item, MemberBasicInfoResp memberInfoResp) {
        if (getBinding() == null) {
            return;
        }

        if (item == null) {
            return;
        }

        MineMemberCenterCardResp.VipCardInfo vipCardInfo = item.getVipCardInfo();

        // The hints must be bound first, because the layout decision below reads the hint list
        // they produce.
        getBinding().memberInfoView.bindHints(possessActivity, item, memberInfoResp);
        //有标签，用户名适当降低
        if (getBinding().memberInfoView.getHintList() != null && !getBinding().memberInfoView.getHintList().isEmpty()) {
            // Both casts read the same LayoutParams object: first the margin is set, then the
            // relative rule is changed.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutUserName.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtil.dp2px(context, 10);
            getBinding().layoutUserName.setLayoutParams(marginLayoutParams);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getBinding().layoutUserName.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            getBinding().layoutUserName.setLayoutParams(layoutParams);
        } else {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutUserName.getLayoutParams();
            marginLayoutParams.topMargin = 0;
            getBinding().layoutUserName.setLayoutParams(marginLayoutParams);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getBinding().layoutUserName.getLayoutParams();
            // -1 is RelativeLayout.TRUE, which turns vertical centering back on after the hinted
            // branch removed it.
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            getBinding().layoutUserName.setLayoutParams(layoutParams);
        }

        // Counts as a member only when the response is present, the level is non-zero and the
        // membership flag is set. For example, level 3 with the flag set gives the renewal text,
        // while level 0 falls to the else branch even if the flag is set.
        if (memberInfoResp != null && memberInfoResp.getLevel() != 0 && memberInfoResp.isOpenMembership()) {
            //已开通会员,按钮显示立即续费
            getBinding().tvRectBtn.setText(textImmediateRenewal);
            getBinding().tvRoundBtn.setText(textImmediateRenewal);

            // Only theme 4 swaps the title for the level badge; other themes keep the title for
            // members.
            if (item.getTheme() == 4) {
                //已开通会员，显示vip等级图标
                getBinding().layoutLevel.setVisibility(VISIBLE);
                getBinding().layoutTitle.setVisibility(GONE);
                bindLevelIcon(memberInfoResp.getLevel(), memberInfoResp.getLevelName(), memberInfoResp.getLevelIcon());
            } else {
                getBinding().layoutTitle.setVisibility(VISIBLE);
                getBinding().layoutLevel.setVisibility(GONE);
            }
        } else {
            String sBtnText;
            // Without card info, falls back to the localized "open membership" text loaded by
            // refreshText.
            if (vipCardInfo == null) {
                sBtnText = textOpenMembership;
            } else {
                sBtnText = vipCardInfo.getBtnText();
            }


            getBinding().tvRectBtn.setText(sBtnText);
            getBinding().tvRoundBtn.setText(sBtnText);

            getBinding().layoutTitle.setVisibility(VISIBLE);
            getBinding().layoutLevel.setVisibility(GONE);
        }
    }

    public void bindCard(MineMemberCenterCardResp item) {
        if (getBinding() == null) {
            return;
        }

        if (item == null) {
            setVisibility(GONE);
            return;
        }

        //根据主题显示vip特权
        switch (item.getTheme()) {
            case 1:
            case 2:
                //只显示v卡
                getBinding().vipPrivilegeView.setVisibility(GONE);
                break;

            case 3:
            case 4:
            case 5:
                //显示vip特权
                if (item.getVipBtnList() != null && !item.getVipBtnList().isEmpty()) {
                    //有vip特权
                    getBinding().vipPrivilegeView.setVisibility(VISIBLE);
                    getBinding().vipPrivilegeView.bindCard(item);
                } else {
                    getBinding().vipPrivilegeView.setVisibility(GONE);
                }
                break;
            default:
                break;
        }

        //vipCard
        MineMemberCenterCardResp.VipCardInfo vipCardInfo = item.getVipCardInfo();
        // Returns early, so the icon, title and button keep whatever a previous bind set.
        if (vipCardInfo == null) {
            getBinding().layoutVipCard.setVisibility(GONE);
            return;
        }

        MineMemberCenterCardResp.CardStyle cardStyle = item.getCardStyle();
        // Falls back to a radius of 15 (passed through dp2px) when the response carries no card
        // style.
        float cornerRadius = cardStyle == null ? 15 : cardStyle.getCornerRadius();

        TopCropArcTransformation topCropArcTransformation = new TopCropArcTransformation(DensityUtil.dp2px(context, 7), TopCropArcTransformation.ArcOrientation.outset, TopCropArcTransformation.ArcDirection.bottom);
        // Applies the arc transform and then rounds the top corners. Skipping the disk and memory
        // caches makes Glide recompute the result on every bind instead of reusing a cached
        // output.
        RequestOptions transform = new RequestOptions().transform(
                topCropArcTransformation,
                new RoundedCornersTransformation(DensityUtil.dp2px(context, cornerRadius), 0, RoundedCornersTransformation.CornerType.TOP)
        ).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);

        //bg Image, bg color
        if (vipCardInfo.isBgImage()) {
            ImageLoader.loadStringWithListener(context, vipCardInfo.getBgImage(), transform, null, getBinding().ivCardBg);
        } else {
            if (!vipCardInfo.isBgGradientColor()) {
                //单色
                ImageLoader.requestManager(context).load(ImageUtils.createCornerColorDrawable(context, vipCardInfo.getBgColor(), 0, null, cornerRadius, cornerRadius, 0, 0)).apply(transform).into(getBinding().ivCardBg);
            } else {
                //渐变色
                ImageLoader.requestManager(context).load(AppResources.DrawableRes2.vip_card_gradient_bg).apply(transform).into(getBinding().ivCardBg);
            }
        }

        //icon
        String icon = vipCardInfo.getIcon();
        // Only visibility depends on an empty icon; the load below is still issued.
        getBinding().ivIcon.setVisibility(TextUtils.isEmpty(icon) ? GONE : VISIBLE);
        String titleColor = vipCardInfo.getTitleColor();

        // Both callbacks return false, so Glide still sets the drawable on ivIcon itself. The tint
        // is applied in onResourceReady before that happens.
        ImageLoader.loadStringWithListener(context, icon, new RequestOptions().transform(new FitCenter()), new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (!TextUtils.isEmpty(titleColor)) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse; the same applies to the other parseColor calls here.
                    ImageUtils.tintDrawable(resource, Color.parseColor(titleColor));
                }
                return false;
            }
        }, getBinding().ivIcon);

        //title
        String title = vipCardInfo.getTitle();
        getBinding().tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        getBinding().tvTitle.setText(TextUtils.concat(title, " "));

        // An empty title colour leaves the previous text colours in place rather than resetting
        // them.
        if (!TextUtils.isEmpty(titleColor)) {
            getBinding().tvTitle.setTextColor(Color.parseColor(titleColor));
            getBinding().tvLevelName.setTextColor(Color.parseColor(titleColor));
        }

        //button
        if (vipCardInfo.isBtnRoundStyle()) {
            //按钮圆角样式
            getBinding().layoutRoundBtn.setVisibility(VISIBLE);
            getBinding().layoutRectBtn.setVisibility(GONE);

            getBinding().tvRoundBtn.setText(vipCardInfo.getBtnText());

            //button textColor
            String btnTextColor = vipCardInfo.getBtnTextColor();
            if (!TextUtils.isEmpty(btnTextColor)) {
                getBinding().tvRoundBtn.setTextColor(Color.parseColor(btnTextColor));
            }

            //button bg color
            String btnBgColor = vipCardInfo.getBtnBgColor();
            if (!TextUtils.isEmpty(btnBgColor)) {
                // A background is only set when a colour is given, so a missing colour keeps the
                // layout's existing background.
                getBinding().layoutRoundBtnBg.setBackground(ImageUtils.createColorRoundRect(context,btnBgColor, 0, null, 12.5f));
            }

            // The lambda captures this bind's vipCardInfo; each later bindCard replaces the
            // listener.
            getBinding().layoutRoundBtn.setOnClickListener(view -> onRoundButtonClick(vipCardInfo, view));
        } else {
            //方形圆角按钮
            getBinding().layoutRectBtn.setVisibility(VISIBLE);
            getBinding().layoutRoundBtn.setVisibility(GONE);

            getBinding().tvRectBtn.setText(vipCardInfo.getBtnText());
            //button bg color
            String btnBgColor = vipCardInfo.getBtnBgColor();
            if (!TextUtils.isEmpty(btnBgColor)) {
                // In the rectangular style, the button's colour value tints both the text and the
                // arrow icon; no background is set.
                getBinding().tvRectBtn.setTextColor(Color.parseColor(btnBgColor));
                //图片着色
                Drawable drawable = ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.ic_vip_btn_arrow, btnBgColor);
                getBinding().ivBtnArrow.setImageDrawable(drawable);
            } else {
                // Resetting to the untinted arrow stops an earlier tint from lingering when the
                // view is rebound.
                getBinding().ivBtnArrow.setImageResource(AppResources.DrawableRes2.ic_vip_btn_arrow);
            }

            getBinding().layoutRectBtn.setOnClickListener(view -> onRectButtonClick(vipCardInfo, view));
        }
    }

    //圆角按钮点击
    private void onRoundButtonClick(MineMemberCenterCardResp.VipCardInfo vipCardInfo, View view) {
        // Returns early when CommonUtil reports a fast repeated click on this layout.
        if (CommonUtil.isFastDoubleClick(getBinding().layoutRoundBtn)) {
            return;
        }

        if (possessActivity != null) {
            possessActivity.openDetailPage(vipCardInfo.getBtnLink(context));
        }
    }

    //方形圆角按钮点击
    private void onRectButtonClick(MineMemberCenterCardResp.VipCardInfo vipCardInfo, View view) {
        if (CommonUtil.isFastDoubleClick(getBinding().layoutRectBtn)) {
            return;
        }

        if (possessActivity != null) {
            possessActivity.openDetailPage(vipCardInfo.getBtnLink(context));
        }
    }

    @Override
    public void initConfigBeforeView() {
        // Loads the cached site configuration so the button strings are filled before
        // bindMemberInfo reads them.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    public void bindLevelIcon(int level, String levelName, String levelIcon) {
        if (getBinding() == null) {
            return;
        }

        getBinding().tvLevelName.setText(TextUtils.concat(levelName, " "));
        // Level 0 uses the bundled default icon. Other levels load levelIcon as a remote image.
        // bindMemberInfo only calls this with a non-zero level.
        if (level == 0) {
            getBinding().ivLevelIcon.setImageResource(AppResources.DrawableRes2.ic_vip_level_default);
        } else {
            ImageLoader.loadStringSizedScaled(context, levelIcon, 13, 13, 0, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().ivLevelIcon);
        }
    }

    //立即续费文案
    private String textImmediateRenewal;
    //开通为会员文案
    private String textOpenMembership;

    @Override
    public void refreshText(TextSiteConfigResp item) {
        // With no configuration, both strings fall back to the app's bundled string resources.
        textImmediateRenewal = item == null ? context.getString(AppResources.StringRes2.text_immediate_renewal) : item.getTextImmediateRenewal();
        textOpenMembership = item == null ? context.getString(AppResources.StringRes2.text_open_membership) : item.getTextOpenAMembershipAccount();

        //会员特权
        if (getBinding() != null) {
            // Forwards the same configuration, which may be null, to the privileges view.
            getBinding().vipPrivilegeView.refreshText(item);
        }
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;

        // Only forwards the activity when the binding exists; otherwise the privileges view does
        // not receive it from this call.
        if (getBinding() != null) {
            //会员特权
            getBinding().vipPrivilegeView.setPossessActivity(possessActivity);
        }
    }
}
