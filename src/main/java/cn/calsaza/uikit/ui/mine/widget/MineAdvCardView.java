/*
 * Builds the ad block of the "Mine" page from a backend card config and shows it either as a
 * single auto-scrolling banner (one column) or as a grid list (several columns). bindCard sizes
 * the container, picks the mode from getColumn and feeds the ad list to the chosen view. It also
 * always builds the list adapter. A click on an ad goes through onAdvClick to HomeLinkRouter with
 * the fragment set by setPossessFragment. That fragment should be set before users can click.
 * startScroll and stopScroll only drive the banner.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import res.AppResources;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MineAdvCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewMineAdvCardBinding;
import cn.calsaza.uikit.ui.mine.adapter.MineAdvAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

/**
 * 我的页面广告模块视图。
 */
public class MineAdvCardView extends BaseBindingView<ViewMineAdvCardBinding> {
    /**
     * Host fragment for link routing and for the banner. It stays null until setPossessFragment
     * runs, and onAdvClick passes it to the router as is.
     */
    private BaseFragment fragment;

    // 广告适配器，负责渲染广告列表。
    private MineAdvAdapter adapter;

    public MineAdvCardView(@NonNull Context context) {
        super(context);
    }

    public MineAdvCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineAdvCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 广告点击后复用 Home 的链接路由。
    private void onAdvClick(int position, int count, MineAdvCardResp.AdvResp advResp) {
        // Position and count are not used. Only the ad's own linkInfo and link decide where the
        // click goes.
        HomeLinkRouter.openLinkFromFragment(fragment, advResp.getLinkInfo(), advResp.getLink());
    }

    @Override
    protected ViewMineAdvCardBinding createBinding() {
        // Inflates with attachToRoot true, so the layout becomes a child of this view at once.
        return ViewMineAdvCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindCard(MineAdvCardResp cardResp) {
        // Without a binding there is nothing to configure, so the card is left unchanged.
        if (getBinding() == null) {
            return;
        }
        if (cardResp == null) {
            // A null config hides the whole card instead of showing stale content.
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        // The container's layout params are changed in place. Top margin and height are config dp
        // values converted to pixels.
        ViewGroup.MarginLayoutParams advParams = (ViewGroup.MarginLayoutParams) getBinding().advContainer.getLayoutParams();
        advParams.topMargin = DensityUtil.dpToPx(context, cardResp.getLayoutMarginTop());
        advParams.height = DensityUtil.dpToPx(context, cardResp.getAdvHeight());

        // 根据后台配置，确定是横幅还是网宫
        int advColumn = cardResp.getColumn();
        // Zero or negative columns cannot form a grid, so the card is hidden. The margins set
        // above are kept.
        if (advColumn < 1) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        // 将一行显示多少个广告传入给RecyclerView
        getBinding().rvAdv.setLayoutManager(new GridLayoutManager(context, advColumn));
        // Example: a column of 1 takes the banner branch, and 3 gives a three-span grid in the
        // else branch.
        if (advColumn == 1) {
            //一行显示一个广告就是横幅
            getBinding().rvAdv.setVisibility(GONE);
            getBinding().advBanner.setVisibility(VISIBLE);


            // In banner mode the horizontal margin is passed to the banner's style on both sides
            // rather than applied to the container, together with a fixed 4 dp value and the
            // configured corner radius.
            getBinding().advBanner.applyStyle(DensityUtil.dpToPx(context, 4.0F),
                            DensityUtil.dpToPx(context, cardResp.getLayoutCornerRadius()),
                            DensityUtil.dpToPx(context, cardResp.getLayoutHorizontalMargin()),
                            DensityUtil.dpToPx(context, cardResp.getLayoutHorizontalMargin()),
                            1f,true);


            List<MineAdvCardResp.AdvResp> list = cardResp.getAdvList();
            // An empty list is normalised to null before it reaches the banner.
            if (list == null || list.isEmpty()) {
                getBinding().advBanner.setAdvList(null);
            } else {
                getBinding().advBanner.setAdvList(list);
            }
        } else {
            //否则显示更多广告则是网宫
            getBinding().advBanner.setVisibility(GONE);
            getBinding().rvAdv.setVisibility(VISIBLE);

            // In grid mode the horizontal margin is set on the container itself instead.
            advParams.leftMargin = DensityUtil.dpToPx(context, cardResp.getLayoutHorizontalMargin());
            advParams.rightMargin = DensityUtil.dpToPx(context, cardResp.getLayoutHorizontalMargin());

            // Builds a divider decoration whose paint comes from the divider color resource with a
            // 9.0F value. It is then added to the grid.
            VerticalDividerItemDecoration itemDecoration = new VerticalDividerItemDecoration.b_2(context)
                    .G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 9.0F))
                    .J(true)
                    .U();
            getBinding().rvAdv.addItemDecoration(itemDecoration);
        }
        // The adapter is rebuilt and refilled in both modes, so rvAdv holds the list even while
        // hidden behind the banner. The click listener is set before refresh so every bound item
        // can route clicks.
        adapter = new MineAdvAdapter(context, cardResp.getLayoutCornerRadius());
        getBinding().rvAdv.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onAdvClick);
        adapter.refresh(cardResp.getAdvList());
    }

    public void startScroll() {
        if (getBinding() != null) {
            // Only the banner scrolls. In grid mode this still calls the hidden banner.
            getBinding().advBanner.startAutoScroll();
        }
    }

    public void stopScroll() {
        if (getBinding() != null) {
            getBinding().advBanner.stopAutoScroll();
        }
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
        if (getBinding() != null) {
            // The fragment is stored for onAdvClick and also handed to the banner. If the binding
            // is absent only the field is updated.
            getBinding().advBanner.setPossessFragment(fragment);
        }
    }

    /**
     * Left empty because this card sets no text of its own.
     */
    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp site) {

    }
}
