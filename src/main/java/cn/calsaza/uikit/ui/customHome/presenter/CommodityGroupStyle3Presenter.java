/*
 * Lays out a card's commodity items as a grid and sends item taps to the host activity. The column
 * count comes from the card's style. Divider spacing and top margin depend on the background
 * style: style 2 gets tighter 5dp spacing, and every other value gets 10dp. getRootView inflates a
 * new binding and runs setupList, which replaces the list's decorations, creates the adapter,
 * wires taps and loads the items. setActivity must supply an activity before taps open pages, and
 * refreshText has effect only once getRootView has built the adapter.
 */
package cn.calsaza.uikit.ui.customHome.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.res.AppResources;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle2Resp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.databinding.ViewCustomHomeCommodityGroupStyle3PresenterBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomePageCommodityGroupStyle3Adapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

public class CommodityGroupStyle3Presenter extends ViewProvider {

    private final Context context;
    private final CustomHomeCommodityGroupCardResp card;
    private final int bgStyle;
    private final float dividerWidth;//间隔线宽度
    private final CustomHomeCommodityStyle2Resp commodityStyle;
    private final List<CustomHomeCommodityGroupItemResp> items;
    private CHomePageCommodityGroupStyle3Adapter adapter;
    private BaseActivity activity;

    public CommodityGroupStyle3Presenter(Context context, CustomHomeCommodityGroupCardResp card, List<CustomHomeCommodityGroupItemResp> items) {
        this.context = context;
        this.card = card;
        this.commodityStyle = card == null ? null : card.getCommodityStyle2();
        // Unlike the horizontal style, a missing style here defaults to 2, which selects the 5dp
        // branch in setupList.
        this.bgStyle = commodityStyle == null ? 2 : commodityStyle.getBgStyle();
        // Zero when there is no card; it sizes the paint passed first to the divider builder.
        this.dividerWidth = card == null ? 0 : card.getDividerWidth();
        this.items = items;
    }

    private void setupList(@NonNull ViewCustomHomeCommodityGroupStyle3PresenterBinding binding) {
        // Clears existing decorations so only the one added below applies.
        CommonUtil.removeAllItemDecorations(binding.recyclerView);
        // Two columns when the style is missing; otherwise the style's single-line count sets the
        // span count.
        int spanCount = commodityStyle == null ? 2 : commodityStyle.getSingleLineCountValue();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.recyclerView.getLayoutParams();
        // For any background style other than 2, the second paint is 10f wide, and the top margin
        // is 0dp for style 1 and 10dp otherwise. For example, style 3 gets a 10dp top margin.
        // Style 2 instead uses a 5f paint and a 5dp margin.
        if (bgStyle != 2) {
            binding.recyclerView.addItemDecoration(new VerticalDividerItemDecoration.b_2(context).G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider_color, dividerWidth)).W(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider_color, 10f)).J(true).U());
            lp.topMargin = DensityUtil.dp2px(context, bgStyle == 1 ? 0f : 10f);
        } else {
            binding.recyclerView.addItemDecoration(new VerticalDividerItemDecoration.b_2(context).G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider_color, dividerWidth)).W(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider_color, 5f)).J(true).U());
            lp.topMargin = DensityUtil.dp2px(context, 5f);
        }
        binding.recyclerView.setLayoutParams(lp);
        // The adapter is stored so refreshText can reach it after the view has been built.
        adapter = new CHomePageCommodityGroupStyle3Adapter(context, card, commodityStyle);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onItemClick);
        adapter.refresh(items);
    }

    /**
     * Only the url is used. No activity means the tap is dropped, and preview mode shows a hint
     * instead of opening the page.
     */
    private void onItemClick(int groupIndex, int cardIndex, String url) {
        if (activity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
                return;
            }
            activity.openDetailPage(url);
        }
    }

    @Override
    public View getRootView() {
        // A new parentless view and a new adapter are created on every call.
        ViewCustomHomeCommodityGroupStyle3PresenterBinding binding = ViewCustomHomeCommodityGroupStyle3PresenterBinding.inflate(LayoutInflater.from(context), null, false);
        setupList(binding);
        return binding.getRoot();
    }

    public void refreshText(TextSiteConfigResp resp) {
        if (adapter != null) {
            adapter.refreshText(resp);
        }
    }

    /**
     * Read when a tap happens, so the order relative to getRootView does not matter.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

}
