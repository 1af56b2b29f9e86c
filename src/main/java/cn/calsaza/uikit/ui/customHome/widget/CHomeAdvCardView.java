/*
 * Shows a card of ads from a CustomHomeAdvCardResp in one of two modes. With one column it uses an
 * auto-scrolling CHomeAdvBannerLayout; with more columns it uses a grid in a RecyclerView.
 * setCardData picks the mode, sizes the container from dp values in the response and records the
 * mode in singleColumn, which startBanner and stopBanner check. Clicks in both modes go through
 * the owning fragment to HomeLinkRouter, or show a preview hint in home preview mode, so
 * setPossessFragment is needed for links to open.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import res.AppResources;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CustomHomeAdvCardResp;
import cn.calsaza.nativeui.server.resp.MineAdvCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewMineAdvCardBinding;
import cn.calsaza.uikit.ui.mine.adapter.MineAdvAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

public class CHomeAdvCardView extends BaseBindingView<ViewMineAdvCardBinding> {

    /**
     * Owner used for navigation and preview hints; while it is null, item clicks do nothing.
     */
    private BaseFragment fragment;

    /**
     * True after setCardData chose the banner; startBanner and stopBanner ignore calls otherwise,
     * so a grid card never starts the banner's timer.
     */
    private boolean singleColumn = false;

    public CHomeAdvCardView(@NonNull Context context) {
        super(context);
    }

    public CHomeAdvCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeAdvCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }

    /**
     * Preview mode shows a hint instead of navigating; otherwise the ad's own link info and link
     * are opened.
     */
    private void onAdvItemClick(int itemViewId, int position, MineAdvCardResp.AdvResp advResp) {
        if (fragment != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                fragment.showPreviewHint();
                return;
            }
            HomeLinkRouter.openLinkFromFragment(fragment, advResp.getLinkInfo(), advResp.getLink());
        }
    }

    @Override
    protected ViewMineAdvCardBinding createBinding() {
        return ViewMineAdvCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Does nothing until the binding exists. A null response or an empty ad list hides only the
     * card container. A column count below 1 hides the whole view, after the container's top
     * margin and height have been set from dp values.
     */
    public void setCardData(CustomHomeAdvCardResp advCardResp) {
        if (getBinding() == null) {
            return;
        }
        if (advCardResp == null || advCardResp.getAdvList() == null || advCardResp.getAdvList().isEmpty()) {
            getBinding().cardContainer.setVisibility(GONE);
        } else {
            getBinding().cardContainer.setVisibility(VISIBLE);
            MarginLayoutParams layoutParams = (MarginLayoutParams) getBinding().cardContainer.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(context, advCardResp.getLayoutMarginTop());
            layoutParams.height = DensityUtil.dp2px(context, advCardResp.getAdvHeight());
            int column = advCardResp.getColumn();
            if (column < 1) {
                getBinding().getRoot().setVisibility(GONE);
                return;
            }
            getBinding().getRoot().setVisibility(VISIBLE);
            getBinding().recyclerView.setLayoutManager(new GridLayoutManager(context, column));
            // In banner mode the container loses its side margins because the banner applies the
            // layout margin itself, both as its pager side margin and as its page gap, with no
            // scaling and visible tabs.
            if (column == 1) {
                singleColumn = true;
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                getBinding().recyclerView.setVisibility(GONE);
                getBinding().bannerLayout.setVisibility(VISIBLE);

                float horizontalMargin = DensityUtil.dp2px(context, advCardResp.getLayoutHorizontalMargin());
                getBinding().bannerLayout.applyStyle(DensityUtil.dp2px(context, 4.0F), DensityUtil.dp2px(context, advCardResp.getLayoutCornerRadius()), horizontalMargin, horizontalMargin, 1.0f, true);
                List<MineAdvCardResp.AdvResp> advList = advCardResp.getAdvList();
                if (advList == null || advList.isEmpty()) {
                    getBinding().bannerLayout.setAdvList(null);
                } else {
                    getBinding().bannerLayout.setAdvList(advList);
                    // startAutoScroll returns early if setAdvList has already started scrolling
                    // for two or more ads, so this repeat call then has no effect.
                    startBanner();
                }
            } else {
                singleColumn = false;
                getBinding().bannerLayout.setVisibility(GONE);
                getBinding().recyclerView.setVisibility(VISIBLE);

                layoutParams.leftMargin = DensityUtil.dp2px(context, advCardResp.getLayoutHorizontalMargin());
                layoutParams.rightMargin = DensityUtil.dp2px(context, advCardResp.getLayoutHorizontalMargin());

                VerticalDividerItemDecoration spaceItemDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context).paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.adv_card_divider, 9.0F)).showLastDivider(true).build();
                // Earlier divider decorations are removed from the end backwards, so a removal
                // does not shift indices still to be checked, and repeated setCardData calls do
                // not stack dividers.
                for (int i = getBinding().recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                    if (getBinding().recyclerView.getItemDecorationAt(i) instanceof VerticalDividerItemDecoration) {
                        getBinding().recyclerView.removeItemDecorationAt(i);
                    }
                }
                getBinding().recyclerView.addItemDecoration(spaceItemDecoration);
            }
            // The grid adapter is filled in both modes, even when the RecyclerView is hidden for
            // the banner.
            MineAdvAdapter mineAdvAdapter = new MineAdvAdapter(context, advCardResp.getLayoutCornerRadius());

            getBinding().recyclerView.setAdapter(mineAdvAdapter);
            mineAdvAdapter.setOnClickItemListener((itemViewId, position, advResp) -> onAdvItemClick(itemViewId, position, advResp));

            mineAdvAdapter.refresh(advCardResp.getAdvList());
        }
    }

    /**
     * Forwards only in banner mode and only once the binding exists.
     */
    public void startBanner() {
        if (!singleColumn) {
            return;
        }
        if (getBinding() != null) {
            getBinding().bannerLayout.startAutoScroll();
        }
    }

    public void stopBanner() {
        if (!singleColumn) {
            return;
        }
        if (getBinding() != null) {
            getBinding().bannerLayout.stopAutoScroll();
        }
    }

    /**
     * Also passes the fragment to the banner so banner clicks can navigate; if the binding does
     * not exist yet, the banner does not receive it.
     */
    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
        if (getBinding() != null) {
            getBinding().bannerLayout.setPossessFragment(fragment);
        }
    }
}
