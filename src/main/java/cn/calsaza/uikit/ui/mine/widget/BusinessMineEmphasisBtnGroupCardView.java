/*
 * Renders a configurable "mine" button card with a title row, an optional "more" link, and two
 * button lists: emphasis buttons and normal buttons. Each bindData call styles the card from the
 * config and rebuilds the whole button area. It empties firstButtonGroup, creates two new
 * RecyclerViews and two new adapters, then arranges the lists either side by side (styleType 2) or
 * stacked. In side-by-side mode the emphasis list is set up lazily from a global layout listener,
 * because its divider size depends on the measured height of the normal list. All click paths open
 * links through HomeLinkRouter with the fragment stored by setPossessFragment.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.BusinessMineEmphasisBtnGroupCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewBusinessMineEmphasisBtnGroupCardBinding;
import cn.calsaza.uikit.ui.mine.adapter.BusinessMineEmphasisBtnAdapter;
import cn.calsaza.uikit.ui.mine.adapter.BusinessMineEmphasisNormalBtnAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

public class BusinessMineEmphasisBtnGroupCardView extends BaseBindingView<ViewBusinessMineEmphasisBtnGroupCardBinding> {
    private BaseFragment possessFragment;
    private BusinessMineEmphasisBtnAdapter emphasisAdapter;
    private BusinessMineEmphasisNormalBtnAdapter normalAdapter;

    public BusinessMineEmphasisBtnGroupCardView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {

    }

    /**
     * A fast repeat tap on the more row is dropped by the CommonUtil double-click check before any
     * link is opened.
     */
    private void onMoreClick(BusinessMineEmphasisBtnGroupCardResp config, View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().thirdButtonGroup)) {
            return;
        }
        HomeLinkRouter.openLinkFromFragment(possessFragment, config.getMoreLinkInfo(), config.getMoreLink());
    }

    /**
     * The positions are unused, and a null entry is ignored.
     */
    private void onEmphasisBtnClick(int groupPosition, int itemPosition, BusinessMineEmphasisBtnGroupCardResp.EmphasisBtnInfo info) {
        if (info == null) {
            return;
        }
        HomeLinkRouter.openLinkFromFragment(possessFragment, info.getLinkInfo(), info.getLink());

    }

    private void onNormalBtnClick(int groupPosition, int itemPosition, BusinessMineEmphasisBtnGroupCardResp.NormalBtnInfo info) {
        if (info == null) {
            return;
        }
        HomeLinkRouter.openLinkFromFragment(possessFragment, info.getLinkInfo(), info.getLink());
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected ViewBusinessMineEmphasisBtnGroupCardBinding createBinding() {
        return ViewBusinessMineEmphasisBtnGroupCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindData(BusinessMineEmphasisBtnGroupCardResp config) {
        if (getBinding() == null) {
            return;
        }
        if (config == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        } else {
            getBinding().getRoot().setVisibility(View.VISIBLE);
        }
        // The same margin is applied to both sides. Horizontal padding is applied only when this
        // margin is zero or negative, so a card with a margin keeps its existing padding.
        float margin = config.getHorizontalMargin();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding()
                .fourthButtonGroup.getLayoutParams();
        marginLayoutParams.topMargin = DensityUtil.dpToPx(context, config.getMarginTop());
        marginLayoutParams.leftMargin = DensityUtil.dpToPx(context, margin);
        marginLayoutParams.rightMargin = DensityUtil.dpToPx(context, margin);
        getBinding().fourthButtonGroup.setBackground(ImageUtils.createColorRoundRect(context, config.getBgColor(), 0f, null, config.getBorderRadius()));
        if (margin <= 0) {
            int padding = DensityUtil.dpToPx(context, config.getHorizontalPadding());
            getBinding().fourthButtonGroup.setPaddingRelative(padding, 0, padding, 0);
        }
        boolean showTitle = config.isShowTitle();
        getBinding().titleText.setText(config.getTitleText());
        String titleColor = config.getTitleColor();
        // An empty or null color leaves the current text color unchanged. A malformed color string
        // makes Color.parseColor throw IllegalArgumentException.
        if (!TextUtils.isEmpty(titleColor)) {
            getBinding().titleText.setTextColor(Color.parseColor(titleColor));
        }
        // Without a title row, the button area gets a 22dp top margin so it does not touch the
        // card's top edge.
        getBinding().secondButtonLayout.setVisibility(showTitle ? VISIBLE : GONE);
        ViewGroup.MarginLayoutParams arrangePar = (ViewGroup.MarginLayoutParams) getBinding().firstButtonGroup.getLayoutParams();
        arrangePar.topMargin = showTitle ? 0 : DensityUtil.dpToPx(context, 22.0f);
        getBinding().firstButtonGroup.setLayoutParams(arrangePar);
        if (config.isShowMore()) {
            getBinding().thirdButtonGroup.setVisibility(View.VISIBLE);
            getBinding().subtitleText.setText(config.getMoreText());
            String moreColor = config.getMoreColor();
            if (!TextUtils.isEmpty(moreColor)) {
                getBinding().subtitleText.setTextColor(Color.parseColor(moreColor));
                // The arrow is tinted with the same color as the more text. With no color, a null
                // tint is passed.
                getBinding().iconImage.setImageDrawable(ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.moreArrow, moreColor));
            } else {
                getBinding().iconImage.setImageDrawable(ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.moreArrow, null));
            }
            getBinding().iconImage.setVisibility(config.isShowMoreArr() ? View.VISIBLE : View.GONE);
        } else {
            getBinding().thirdButtonGroup.setVisibility(GONE);
        }
        // The listener is set even when the more row is hidden. Each bind replaces it with a
        // closure over that bind's config.
        getBinding().thirdButtonGroup.setOnClickListener(v -> onMoreClick(config, v));
        emphasisAdapter = new BusinessMineEmphasisBtnAdapter(context, config);
        emphasisAdapter.setOnClickItemListener(this::onEmphasisBtnClick);
        normalAdapter = new BusinessMineEmphasisNormalBtnAdapter(context, config);
        normalAdapter.setOnClickItemListener(this::onNormalBtnClick);
        int styleType = config.getStyleType();
        getBinding().firstButtonGroup.removeAllViews();
        getBinding().firstButtonGroup.removeAllViewsInLayout();
        // New list views are created on every bind, so decorations and adapters from an earlier
        // bind do not pile up.
        RecyclerView normalView = new RecyclerView(context);
        normalView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        normalView.setVerticalScrollBarEnabled(false);
        normalView.setHorizontalScrollBarEnabled(false);
        RecyclerView emphasisView = new RecyclerView(context);
        emphasisView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        emphasisView.setVerticalScrollBarEnabled(false);
        emphasisView.setHorizontalScrollBarEnabled(false);
        // Only the value 2 gives the side-by-side layout. Every other value, including 0, gives
        // the stacked layout.
        if (styleType == 2) {
            // 水平并列
            getBinding().firstButtonGroup.setOrientation(LinearLayout.HORIZONTAL);
            // Both lists have width 0 and weight 1, so they split the row evenly, after the 17dp
            // start margin given to the normal list.
            LinearLayout.LayoutParams emphasisPar = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            emphasisPar.weight = 1;
            getBinding().firstButtonGroup.addView(emphasisView, emphasisPar);
            LinearLayout.LayoutParams normalPar = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            normalPar.weight = 1;
            normalPar.setMarginStart(DensityUtil.dpToPx(context, 17.0f));
            getBinding().firstButtonGroup.addView(normalView, normalPar);
            normalView.setLayoutManager(new GridLayoutManager(context, 2));
            HorizontalDividerItemDecoration normalItemDecoration = new HorizontalDividerItemDecoration.b_2(context)
                    .G(PaintFactory.createColorResPaint(context, AppResources.DimenRes.divider, 10.0f))
                    .J(true).Y();
            normalView.addItemDecoration(normalItemDecoration);
            normalView.setAdapter(normalAdapter);
            normalAdapter.refresh(config.getNormalBtnList());
            // The emphasis list is configured only from this callback, once the normal list has a
            // real height.
            normalView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Starting at Integer.MIN_VALUE means the first callback always applies a divider.
                private int appliedH = Integer.MIN_VALUE;

                @Override
                public void onGlobalLayout() {
                    if (getBinding() == null) {
                        return;
                    }
                    // The listener removes itself only once the normal list measures more than
                    // 10px. Until then it keeps firing on every layout pass.
                    if (normalView.getMeasuredHeight() > 10) {
                        normalView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    // The divider height is the normal list's height minus 116dp. For example, a
                    // 400px list at density 2 (116dp = 232px) gives 168px.
                    int dividerH = normalView.getHeight() - DensityUtil.dpToPx(context, 116.0f);
                    // Repeated layouts with an unchanged height return here, so the emphasis
                    // adapter is not reset on every pass.
                    if (dividerH == appliedH) {
                        return;
                    }
                    appliedH = dividerH;
                    // Old decorations are removed first so the emphasis list never carries more
                    // than one divider.
                    while (emphasisView.getItemDecorationCount() > 0) {
                        emphasisView.removeItemDecorationAt(0);
                    }
                    emphasisView.setLayoutManager(new GridLayoutManager(context, 1));
                    HorizontalDividerItemDecoration itemDecoration = new HorizontalDividerItemDecoration.b_2(context)
                            .G(PaintFactory.createStrokePaint(0, dividerH))
                            .J(true).Y();
                    emphasisView.addItemDecoration(itemDecoration);
                    emphasisView.setAdapter(emphasisAdapter);
                    emphasisAdapter.refresh(config.getEmphasisBtnList());
                }
            });
        } else {
            // 上下排列
            getBinding().firstButtonGroup.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams emphasisPar = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getBinding().firstButtonGroup.addView(normalView, emphasisPar);
            LinearLayout.LayoutParams normalPar = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            normalPar.weight = 0;
            normalPar.setMargins(0, DensityUtil.dpToPx(context, 17.0f), 0, 0);
            getBinding().firstButtonGroup.addView(emphasisView, normalPar);
            // In the stacked layout the emphasis buttons use two columns with a divider. The
            // normal buttons use four columns with no decoration.
            emphasisView.setLayoutManager(new GridLayoutManager(context, 2));
            VerticalDividerItemDecoration emphasisItemDecoration = new VerticalDividerItemDecoration.b_2(context)
                    .G(PaintFactory.createColorResPaint(context, AppResources.DimenRes.divider, 9.0f))
                    .J(true).U();
            emphasisView.addItemDecoration(emphasisItemDecoration);
            emphasisView.setAdapter(emphasisAdapter);
            emphasisAdapter.refresh(config.getEmphasisBtnList());
            normalView.setLayoutManager(new GridLayoutManager(context, 4));
            normalView.setAdapter(normalAdapter);
            normalAdapter.refresh(config.getNormalBtnList());
        }
    }

    /**
     * Only stores the fragment. The click handlers read it at click time, so it should be set
     * before the user can tap.
     */
    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }

    public BusinessMineEmphasisBtnGroupCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessMineEmphasisBtnGroupCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
