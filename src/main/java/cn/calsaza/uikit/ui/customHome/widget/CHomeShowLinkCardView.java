/*
 * Shows a horizontally scrolling list of configurable links, styled either as a full-width strip
 * or as a titled card with a "more" entry. bindData stores the response, sets container margins,
 * applies the style for styleType 1 or 2, and finishes with bindLinkList. bindLinkList creates a
 * fresh adapter and hides the whole card when there are no links. refreshText supplies the
 * fallback title and can re-apply it to the last bound response. Item and "more" taps go through
 * HomeLinkRouter with the fragment set by setPossessFragment, and in home-preview mode they show a
 * hint instead.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CustomHomeShowLinkCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeShowLinkCardBinding;
import cn.calsaza.uikit.ui.customHome.CustomHomeFragment;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeShowLinkAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;

public class CHomeShowLinkCardView extends BaseBindingView<ViewCustomHomeShowLinkCardBinding> {

    /**
     * Fragment used for routing and the preview hint. While it is null, "more" taps are ignored.
     */
    private CustomHomeFragment possessFragment;
    /**
     * Title used when the response has none. It is set by refreshText, which initConfigBeforeView
     * calls with the cached site config.
     */
    private String defaultTitle;
    private CHomeShowLinkAdapter adapter;
    /**
     * The last response passed to bindData, kept so refreshText can re-apply the title after a
     * text config change.
     */
    private CustomHomeShowLinkCardResp cardResp;

    public CHomeShowLinkCardView(@NonNull Context context) {
        super(context);
    }

    private void resetRecyclerView() {
        if (getBinding() == null) return;
        // Removing every decoration before adding a new divider keeps repeated binds from stacking
        // dividers on the same RecyclerView.
        CommonUtil.removeAllItemDecorations(getBinding().recyclerView);
    }

    /**
     * item 点击监听
     */
    private void onItemClick(int position, int positionStart, CustomHomeShowLinkCardResp.ShowLinkInfo itemInfo) {
        // The preview check runs only when a fragment is set. With none set, the link goes
        // straight to the router.
        if (possessFragment != null && AppPreferenceUtils.isDiyHomePreview(context)) {
            possessFragment.showPreviewHint();
            return;
        }
        HomeLinkRouter.openLinkFromFragment(possessFragment, itemInfo.getLinkInfo(), itemInfo.getLink());
    }

    /**
     * 更多点击处理
     */
    private void onMoreClick(CustomHomeShowLinkCardResp cardResp, View view) {
        if (getBinding() == null) return;
        // Taps that arrive too soon after the previous one on moreLayout are dropped.
        if (CommonUtil.isFastDoubleClick(getBinding().moreLayout)) return;
        if (possessFragment != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                possessFragment.showPreviewHint();
                return;
            }
            HomeLinkRouter.openLinkFromFragment(possessFragment, cardResp.getMoreLinkInfo(), cardResp.getMoreLink());
        }
    }

    private void bindLinkList(CustomHomeShowLinkCardResp cardResp) {
        if (getBinding() == null) return;
        // An absent or empty link list hides the whole container, overriding the VISIBLE set
        // earlier in bindData, so a styled card with no links never shows.
        if (cardResp == null || cardResp.getShowLinkList() == null || cardResp.getShowLinkList().isEmpty()) {
            getBinding().container.setVisibility(View.GONE);
            return;
        }
        getBinding().container.setVisibility(View.VISIBLE);

        List<CustomHomeShowLinkCardResp.ShowLinkInfo> showLinkList = cardResp.getShowLinkList();
        // A new adapter is built for every bind and replaces the old one. The click listener is
        // attached to the new instance before the list is loaded.
        adapter = new CHomeShowLinkAdapter(context, cardResp);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener((position, positionStart, clickedItemInfo) -> onItemClick(position, positionStart, clickedItemInfo));
        adapter.refresh(showLinkList);
    }

    @Override
    protected ViewCustomHomeShowLinkCardBinding createBinding() {
        return ViewCustomHomeShowLinkCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
        // No response or adapter exists yet at this point, so refreshText only sets defaultTitle
        // here.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        // Links scroll horizontally in their normal, non-reversed order.
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    public void bindData(CustomHomeShowLinkCardResp resp) {
        // The response is saved before the binding check so a later refreshText still sees it.
        this.cardResp = resp;
        if (getBinding() == null) return;

        if (resp == null) {
            getBinding().container.setVisibility(View.GONE);
            return;
        }

        getBinding().container.setVisibility(View.VISIBLE);

        int styleType = resp.getStyleType();
        float horizontalMargin = resp.getHorizontalMargin();
        float marginTop = resp.getMarginTop();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().container.getLayoutParams();
        layoutParams.topMargin = DensityUtil.toPx(this.context, marginTop);
        // Style 1 spans the full width, so its horizontal margins are zero. Every other style uses
        // the configured margin converted with toPx.
        layoutParams.leftMargin = styleType == 1 ? 0 : DensityUtil.toPx(this.context, horizontalMargin);
        layoutParams.rightMargin = styleType == 1 ? 0 : DensityUtil.toPx(this.context, horizontalMargin);
        getBinding().container.setLayoutParams(layoutParams);

        // Only styles 1 and 2 reset decorations and restyle. Any other value applies the margins
        // and keeps the decorations and visibility left by a previous bind.
        if (styleType == 1) {
            // 通栏
            resetRecyclerView();
            // 添加分割线
            VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.b_2(this.context)
                    .G(PaintFactory.createColorResPaint(this.context, AppResources.ColorIds.showLinkDividerColor, 5))
                    .W(PaintFactory.createColorResPaint(this.context, AppResources.ColorIds.showLinkDividerColor, horizontalMargin))
                    .J(true)
                    .U();
            // Added right after resetRecyclerView, so this style carries exactly one divider
            // decoration.
            getBinding().recyclerView.addItemDecoration(divider);

            // The strip has no title bar or background of its own, and the list loses its side and
            // bottom margins so items reach the container edges.
            getBinding().titleBar.setVisibility(View.GONE);
            getBinding().container.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.MarginLayoutParams rvLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().recyclerView.getLayoutParams();
            rvLayoutParams.leftMargin = 0;
            rvLayoutParams.rightMargin = 0;
            rvLayoutParams.bottomMargin = 0;
            getBinding().recyclerView.setLayoutParams(rvLayoutParams);
        } else if (styleType == 2) {
            // 卡片
            resetRecyclerView();
            // 添加分割线
            VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.b_2(this.context)
                    .G(PaintFactory.createColorResPaint(this.context, AppResources.ColorIds.showLinkDividerColor, 6))
                    .W(PaintFactory.createColorResPaint(this.context, AppResources.ColorIds.showLinkDividerColor, 7))
                    .J(true)
                    .U();
            getBinding().recyclerView.addItemDecoration(divider);

            getBinding().titleBar.setVisibility(View.VISIBLE);

            // A background image is used only when it is enabled and non-empty. Otherwise a
            // rounded colour background is applied if a colour is given, and with neither the
            // container keeps its previous background.
            if (resp.isBgImage() && !TextUtils.isEmpty(resp.getBgImage())) {
                ImageLoader.loadStringSigned(this.context, resp.getBgImage(), resp.getBorderRadius()
                        , RoundedCornersTransformation.CornerType.ALL , 22, -1, getBinding().bgImage);
            } else {
                if (!TextUtils.isEmpty(resp.getBgColor())) {
                    getBinding().container.setBackground(ImageUtils.createColorRoundRect(this.context, resp.getBgColor(),
                            0, "", resp.getBorderRadius()));
                }
            }

            ViewGroup.MarginLayoutParams rvLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().recyclerView.getLayoutParams();
            // Leaves 7dp of space below the list inside the card.
            rvLayoutParams.bottomMargin = DensityUtil.toPx(this.context, 7);
            getBinding().recyclerView.setLayoutParams(rvLayoutParams);

            // Either the title image or the title text is shown, never both. The text falls back
            // to defaultTitle when the response title is empty.
            if (resp.isShowTitleImage()) {
                getBinding().titleText.setVisibility(View.GONE);
                getBinding().titleImage.setVisibility(View.VISIBLE);
                ImageLoader.loadStringSigned(this.context, resp.getTitleImage(), 0
                        , RoundedCornersTransformation.CornerType.ALL , 20, -1, getBinding().titleImage);
            } else {
                getBinding().titleText.setVisibility(View.VISIBLE);
                getBinding().titleImage.setVisibility(View.GONE);
                getBinding().titleText.setText(TextUtils.isEmpty(resp.getTitle()) ? defaultTitle : resp.getTitle());
                String titleColor = resp.getTitleColor();
                if (!TextUtils.isEmpty(titleColor)) getBinding().titleText.setTextColor(Color.parseColor(titleColor));
            }

            // 更多信息
            getBinding().moreText.setText(resp.getMoreText());
            String moreTextColor = resp.getMoreTextColor();
            if (!TextUtils.isEmpty(moreTextColor)) {
                getBinding().moreText.setTextColor(Color.parseColor(moreTextColor));
            }

            // The arrow is tinted with the "more" text colour and backed by a rounded shape in
            // that same colour at 15% alpha.
            ImageUtils.tintImageViewFromHex(getBinding().moreArrow, moreTextColor);
            // 使用更多文本颜色作为背景色, 调低透明度
            getBinding().moreArrow.setBackground(ImageUtils.createSolidRoundRect(this.context,
                    ImageUtils.withAlphaHex(0.15f, moreTextColor), 0, 0, 9.5f));

            // The arrow and the tappable moreLayout are toggled independently, so the "more" entry
            // can appear without an arrow.
            getBinding().moreArrow.setVisibility(resp.isShowMoreArrow() ? View.VISIBLE : View.GONE);

            getBinding().moreLayout.setVisibility(resp.isShowMore() ? View.VISIBLE : View.GONE);
            // Each bind replaces the listener, so a tap routes to the "more" link of the most
            // recently bound response.
            getBinding().moreLayout.setOnClickListener(body -> onMoreClick(resp, body));
        }

        // Runs last so that an empty link list can hide a card that was already styled above.
        bindLinkList(resp);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // Without a site config the title falls back to a string resource. Otherwise the config's
        // title text is used as given.
        defaultTitle = textSiteConfig == null ? context.getString(AppResources.StringRes2.showLinkDefaultTitle) : textSiteConfig.getTextTitle();
        // The visible title is updated only in text-title mode once a response and binding exist,
        // and the adapter receives the same config.
        if (cardResp != null && !cardResp.isShowTitleImage() && getBinding() != null) {
            getBinding().titleText.setText(TextUtils.isEmpty(cardResp.getTitle()) ? defaultTitle : cardResp.getTitle());
        }
        if (adapter != null) adapter.refreshText(textSiteConfig);
    }

    public void setPossessFragment(CustomHomeFragment fragment) {
        possessFragment = fragment;
    }

    public CHomeShowLinkCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeShowLinkCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
