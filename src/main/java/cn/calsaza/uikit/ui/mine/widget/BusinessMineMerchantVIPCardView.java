/*
 * Renders a merchant VIP card in one of two styles from a BusinessMineVIPCardResp. bindCard picks
 * the style. The non-base style shows a single clickable image whose height is scaled from the
 * screen width. The base style builds a card with a title, scrolling subtitles, a more link, one
 * to four module tiles and a top background that is sized only after the container has been laid
 * out. The owning fragment from setPossessFragment is handed to each tile during binding and read
 * again on clicks, so it should be set before bindCard. The subtitle flipper is filled by
 * setSubtitles and can be paused or resumed from outside with pauseFlipping and resumeFlipping.
 */
package cn.calsaza.uikit.ui.mine.widget;

import app.AppUrls;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.BusinessMineVIPCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomeLinkInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewBusinessMineMerchantVipCardBinding;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.TopCropArcTransformation;

import com.bumptech.glide.request.RequestOptions;

import notice.FlipNoticeItem;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BusinessMineMerchantVIPCardView extends BaseBindingView<ViewBusinessMineMerchantVipCardBinding> {

    /**
     * Owning fragment used for link routing and page opening; while it is null the more link does
     * nothing, and tiles bound in that state receive null.
     */
    private BaseFragment possessFragment;

    public BusinessMineMerchantVIPCardView(@NonNull Context context) {
        super(context);
    }

    public BusinessMineMerchantVIPCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessMineMerchantVIPCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewBusinessMineMerchantVipCardBinding createBinding() {
        // Inflates with attachToRoot true, so the layout's root becomes a child of this view.
        return ViewBusinessMineMerchantVipCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {

    }

    /**
     * Binds one card. A missing binding makes the call a no-op, and a null response hides the root
     * but leaves the previous content in place. isBaseStyle decides which body is shown, and
     * getSetInfo is cast to Style2Info or Style1Info to match, so the response must carry the info
     * type that fits its style flag.
     */
    public void bindCard(BusinessMineVIPCardResp data) {
        if (getBinding() == null) {
            return;
        }
        if (data == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        } else {
            getBinding().getRoot().setVisibility(VISIBLE);
        }
        if (!data.isBaseStyle()) {
            getBinding().s1Body.setVisibility(GONE);
            getBinding().s2Body.setVisibility(VISIBLE);
            BusinessMineVIPCardResp.Style2Info style2Info = (BusinessMineVIPCardResp.Style2Info) data.getSetInfo();
            float rowPadding = style2Info.getHorizontalMargin();
            float scale = style2Info.getVipImageHeight(false);
            String url = style2Info.getVipImage(false);
            CustomHomeLinkInfoResp linkInfo = style2Info.getVipLinkInfo(false);
            String link = style2Info.getVipLink(false);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().s1Container.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(context, style2Info.getMarginTop());
            layoutParams.leftMargin = DensityUtil.dp2px(context, rowPadding);
            layoutParams.rightMargin = DensityUtil.dp2px(context, rowPadding);
            // The body height is the configured image height scaled by the on-screen width divided
            // by 375 minus both margins. Example: a margin of 12, an image height of 120 and a
            // 1080 px screen at density 3 give layoutWidth 1080 - 36 * 2 = 1008 and width 351, so
            // the height is 1008 / (351 / 120), about 344 px. An image height of 0 makes the inner
            // ratio infinite and the height 0.
            float layoutWidth = BaseActivity.windowWidth - DensityUtil.dp2px(context, rowPadding) * 2.0F;
            float width = 375 - rowPadding * 2;
            float layoutHeight = layoutWidth / (width / scale);
            ViewGroup.LayoutParams bannerParams = getBinding().s2Body.getLayoutParams();
            bannerParams.height = (int) layoutHeight;
            getBinding().s2Body.setLayoutParams(bannerParams);
            ImageLoader.loadStringSigned(context, url, style2Info.getBorderRadius(), RoundedCornersTransformation.CornerType.ALL, 22, -1, getBinding().s2Body);
            // The link info and link are captured at bind time, so a later bind installs a new
            // listener with the new values.
            getBinding().s2Body.setOnClickListener(v -> onLinkClick(linkInfo, link, v));
        } else {
            getBinding().s1Body.setVisibility(VISIBLE);
            getBinding().s2Body.setVisibility(GONE);
            BusinessMineVIPCardResp.Style1Info style1Info = (BusinessMineVIPCardResp.Style1Info) data.getSetInfo();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().s1Container.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(context, style1Info.getMarginTop());
            float horizontalMargin = style1Info.getHorizontalMargin();
            layoutParams.leftMargin = DensityUtil.dp2px(context, horizontalMargin);
            layoutParams.rightMargin = DensityUtil.dp2px(context, horizontalMargin);
            // The container background is a rounded rectangle in the configured background color,
            // using the card's border radius.
            getBinding().s1Container.setBackground(ImageUtils.createColorRoundRect(context, style1Info.getBgColor(), 0f, null, style1Info.getBorderRadius()));
            if (style1Info.isShowMore()) {
                getBinding().s1LMore.setVisibility(VISIBLE);
                getBinding().s1LMore.setOnClickListener(this::onMoreClick);
                getBinding().s1TMore.setText(style1Info.getMoreText());
                // Only non-empty colors are parsed, so an empty more color keeps whatever text
                // color the view already has, which may come from an earlier bind.
                if (!TextUtils.isEmpty(style1Info.getMoreColor())) {
                    String moreColor = style1Info.getMoreColor();
                    getBinding().s1TMore.setTextColor(Color.parseColor(moreColor));
                }
            } else {
                getBinding().s1LMore.setVisibility(GONE);
            }
            if (style1Info.isShowTitleImage()) {
                getBinding().s1Title.setVisibility(GONE);
                getBinding().s1TitleImg.setVisibility(VISIBLE);
                ImageLoader.loadStringSigned(context, style1Info.getTitleImage(), 0, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().s1TitleImg);
            } else {
                getBinding().s1Title.setVisibility(VISIBLE);
                getBinding().s1TitleImg.setVisibility(GONE);
                // An empty title text falls back to a fixed placeholder string.
                getBinding().s1Title.setText(TextUtils.isEmpty(style1Info.getTitleText()) ? "标题" : style1Info.getTitleText());
                String titleColor = style1Info.getTitleColor();
                if (!TextUtils.isEmpty(titleColor)) {
                    getBinding().s1Title.setTextColor(Color.parseColor(titleColor));
                }
            }
            setSubtitles(style1Info.getSubtitleList(), style1Info.getSubTitleColor());
            float iconSize = style1Info.getIconSize();
            List<BusinessMineVIPCardResp.ShowModInfo> showModInfo = style1Info.getShowModInfoList();
            int count = showModInfo == null ? 0 : showModInfo.size();
            // The module count picks the layout. Counts 1, 2 and 3 use the one-, two- and
            // three-slot rows, and 4 uses the four-slot row oneLine3. A null list, 0 or more than
            // four hides the whole module area. Each case hides the other rows, so rebinding with
            // a different count leaves no stale row visible.
            switch (count) {
                case 1:
                    getBinding().mLOne.setVisibility(VISIBLE);
                    getBinding().oneLines1.setVisibility(VISIBLE);
                    getBinding().twoLine.setVisibility(GONE);
                    getBinding().threeLine.setVisibility(GONE);
                    getBinding().oneLine3.setVisibility(GONE);
                    getBinding().oneLines1.setPossessFragment(possessFragment);
                    getBinding().oneLines1.bindItem(showModInfo.get(0), iconSize);
                    break;
                case 2:
                    getBinding().mLOne.setVisibility(VISIBLE);
                    getBinding().oneLines1.setVisibility(GONE);
                    getBinding().twoLine.setVisibility(VISIBLE);
                    getBinding().threeLine.setVisibility(GONE);
                    getBinding().oneLine3.setVisibility(GONE);
                    getBinding().twoLines1.setPossessFragment(possessFragment);
                    getBinding().twoLines1.bindItem(showModInfo.get(0), iconSize);
                    getBinding().twoLines2.setPossessFragment(possessFragment);
                    getBinding().twoLines2.bindItem(showModInfo.get(1), iconSize);
                    break;
                case 3:
                    getBinding().mLOne.setVisibility(VISIBLE);
                    getBinding().oneLines1.setVisibility(GONE);
                    getBinding().twoLine.setVisibility(GONE);
                    getBinding().threeLine.setVisibility(VISIBLE);
                    getBinding().oneLine3.setVisibility(GONE);
                    getBinding().threeLines1.setPossessFragment(possessFragment);
                    getBinding().threeLines1.bindItem(showModInfo.get(0), iconSize);
                    getBinding().threeLines2.setPossessFragment(possessFragment);
                    getBinding().threeLines2.bindItem(showModInfo.get(1), iconSize);
                    getBinding().threeLines3.setPossessFragment(possessFragment);
                    getBinding().threeLines3.bindItem(showModInfo.get(2), iconSize);
                    break;
                case 4:
                    getBinding().mLOne.setVisibility(VISIBLE);
                    getBinding().oneLines1.setVisibility(GONE);
                    getBinding().twoLine.setVisibility(GONE);
                    getBinding().threeLine.setVisibility(GONE);
                    getBinding().oneLine3.setVisibility(VISIBLE);
                    getBinding().oneLine3s1.setPossessFragment(possessFragment);
                    getBinding().oneLine3s1.bindItem(showModInfo.get(0), iconSize);
                    getBinding().oneLine3s2.setPossessFragment(possessFragment);
                    getBinding().oneLine3s2.bindItem(showModInfo.get(1), iconSize);
                    getBinding().oneLine3s3.setPossessFragment(possessFragment);
                    getBinding().oneLine3s3.bindItem(showModInfo.get(2), iconSize);
                    getBinding().oneLine3s4.setPossessFragment(possessFragment);
                    getBinding().oneLine3s4.bindItem(showModInfo.get(3), iconSize);
                    break;
                default:
                    getBinding().mLOne.setVisibility(GONE);
                    break;
            }
            float borderRadius = style1Info.getBorderRadius();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getBinding().s2bgView.getLayoutParams();
            // The mask view is pushed down by the border radius in dp and reuses that radius for
            // two of its corners. The mask color defaults to white when none is configured.
            params.topMargin = DensityUtil.dp2px(context, borderRadius);
            getBinding().s2bgView.setLayoutParams(params);
            String mask = TextUtils.isEmpty(style1Info.getBgMask()) ? "#ffffff" : style1Info.getBgMask();
            getBinding().s2bgView.setGradientWithCorners(0, Color.parseColor(mask), 0.4f, 0, 0, 0, DensityUtil.dp2px(context, borderRadius), DensityUtil.dp2px(context, borderRadius));
            // The top background depends on the container's measured height, which is unknown
            // until layout. The listener waits for a height above 10 px, then removes itself so
            // its work runs once per listener.
            getBinding().s1Container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getBinding().s1Container.getHeight() > 10) {
                        getBinding().s1Container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ViewGroup.LayoutParams bgParams = getBinding().s2topbg.getLayoutParams();
                        // The top background takes 44% of the container height; for example, a 400
                        // px container gives 176 px.
                        bgParams.height = (int) (getBinding().s1Container.getHeight() * 0.44f);
                        getBinding().s2topbg.setLayoutParams(bgParams);
                        float bgRadius = style1Info.getBorderRadius();
                        // An image is used only when the background type is image and a URL is
                        // present; it is top-cropped and rounded by the border radius. The
                        // background is cleared so a color from an earlier bind does not show
                        // behind the image, and the color branch clears the image for the same
                        // reason.
                        if (style1Info.isBgTypeShowImage() && !TextUtils.isEmpty(style1Info.getBgImage())) {
                            getBinding().s2topbg.setVisibility(VISIBLE);
                            RequestOptions options = new RequestOptions()
                                    .transform(new TopCropArcTransformation(), new RoundedCornersTransformation(DensityUtil.dp2px(context, bgRadius), 0, RoundedCornersTransformation.CornerType.ALL));
                            ImageLoader.loadStringWithListener(context, style1Info.getBgImage(), options, null, getBinding().s2topbg);
                            getBinding().s2topbg.setBackground(null);
                        } else {
                            String color = TextUtils.isEmpty(style1Info.getBgColor()) ? "#ffffff" : style1Info.getBgColor();
                            getBinding().s2topbg.setBackground(ImageUtils.createColorRoundRect(context, color, 0, "", bgRadius));
                            getBinding().s2topbg.setImageDrawable(null);
                        }
                    }
                }
            });
        }
    }


    private void onLinkClick(CustomHomeLinkInfoResp CustomHomeLinkInfoResp, String link, View view) {
        // The double-click guard is keyed on s2Body, and the fragment is read at click time rather
        // than at bind time.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().s2Body)) return;
        HomeLinkRouter.openLinkFromFragment(possessFragment, CustomHomeLinkInfoResp, link);
    }

    private void onMoreClick(View view) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().s1LMore)) return;
        if (possessFragment == null) return;
        AppConfigModel data = AppPreferenceUtils.getAppConfig(context);
        // Without a stored app config, the base URL plus "/u" is used instead of the user index
        // link. In either case "/enter_contrast" is appended and the page opens through the
        // fragment.
        String link = data == null ? AppUrls.getInstance().getBaseUrl() + "/u" : data.getUserIndex();
        possessFragment.openLoadPage(link + "/enter_contrast");
    }


    /**
     * Stops flipping before removing the children so the flipper is not left running over an empty
     * set; a null flipper is ignored.
     */
    private void clearFlipper(ViewFlipper flipper) {
        if (flipper == null) return;
        flipper.stopFlipping();
        flipper.removeAllViews();
        flipper.removeAllViewsInLayout();
    }

    private static void onFlipperClick(View view) {
    }

    /**
     * Rebuilds the flipper from the list in order, one FlipNoticeItem per subtitle; a null or
     * empty list hides and clears it. Clearing first keeps repeated binds from stacking up old
     * entries.
     */
    public void setSubtitles(List<String> subtitles, String subtitleColor) {
        if (getBinding() == null) return;
        if (subtitles == null || subtitles.isEmpty()) {
            getBinding().vfLMsg.setVisibility(GONE);
            clearFlipper(getBinding().vfLMsg);
            return;
        }
        // 滚动显示副标题
        getBinding().vfLMsg.setVisibility(VISIBLE);
        getBinding().vfLMsg.setOnClickListener(BusinessMineMerchantVIPCardView::onFlipperClick);
        clearFlipper(getBinding().vfLMsg);
        for (int i = 0; i < subtitles.size(); i++) {
            String subtitle = subtitles.get(i);
            View content = new FlipNoticeItem(context, subtitle, subtitleColor).getView();
            getBinding().vfLMsg.addView(content);
        }
        // Flipping is started and then stopped again when only one child exists, so a single
        // subtitle stays still.
        getBinding().vfLMsg.startFlipping();
        if (getBinding().vfLMsg.getChildCount() <= 1) {
            getBinding().vfLMsg.stopFlipping();
        }
    }

    /**
     * Restarts flipping only when more than one subtitle is present, the same rule setSubtitles
     * uses; otherwise the flipper is stopped.
     */
    public void resumeFlipping() {
        if (getBinding() == null) return;
        if (getBinding().vfLMsg.getChildCount() > 1) {
            getBinding().vfLMsg.startFlipping();
        } else {
            pauseFlipping();
        }
    }

    public void pauseFlipping() {
        if (getBinding() == null) return;
        getBinding().vfLMsg.stopFlipping();
    }


    /**
     * Tiles receive the fragment during bindCard, so setting it afterwards reaches this view's
     * click handlers but not tiles already bound.
     */
    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }
}
