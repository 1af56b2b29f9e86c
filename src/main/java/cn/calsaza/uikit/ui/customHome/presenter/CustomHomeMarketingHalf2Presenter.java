/*
 * Builds a two-column grid of marketing products for a custom home page. The constructor copies
 * the items, and each getRootView call inflates a fresh binding and lets setupRecyclerView pick
 * the dividers, item width, adapter mode and click handler from the section's background style.
 * Items reach the adapter only after it exists, and refreshText reaches the cells only through
 * that adapter, so it does nothing before the first getRootView. Taps open pages through the
 * activity given to setActivity.
 */
package cn.calsaza.uikit.ui.customHome.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.res.AppResources;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CustomHomeMarketingResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.databinding.FlipperItemCustomHomeMarketingCommodityHalf2Binding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeMarketingHalfAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CustomHomeMarketingHalf2Presenter extends ViewProvider {
    private final Context context;
    private BaseActivity activity;

    private final int pageType, itemStyle;
    /**
     * A private copy, so later changes to the caller's list do not reach the grid. A null list
     * throws in the constructor.
     */
    private final List<Object> items = new ArrayList<>();
    private final CustomHomeMarketingResp resp;
    /**
     * Null until a background style of 1, 2 or 3 has been set up.
     */
    private CHomeMarketingHalfAdapter adapter;

    private FlipperItemCustomHomeMarketingCommodityHalf2Binding binding;

    public CustomHomeMarketingHalf2Presenter(@NonNull Context context,
                                             int pageType,
                                             int itemStyle,
                                             List<Object> items,
                                             CustomHomeMarketingResp resp) {

        this.context = context;
        this.pageType = pageType;
        this.itemStyle = itemStyle;
        this.items.addAll(items);
        this.resp = resp;
    }

    /**
     * Clears old dividers so that each setup leaves exactly one divider decoration on the list.
     */
    private void resetRecyclerView() {
        if (binding == null)
            return;

        CommonUtil.removeAllItemDecorations(binding.itemList);
    }

    private void setupRecyclerView() {
        if (binding == null)
            return;

        // Style 1 uses paint values 5 and 8 and adapter flag false. Styles 2 and 3 use 5 and 5 and
        // flag true. Any other style attaches no layout manager or adapter.
        int bgStyle = resp.getBgStyleValue();
        switch (bgStyle) {
            case 1:
                resetRecyclerView();
                binding.itemList.setLayoutManager(new GridLayoutManager(context, 2));
                binding.itemList.addItemDecoration(new VerticalDividerItemDecoration.b_2(context)
                        .G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 5))
                        .W(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 8))
                        .J(true)
                        .U());
                //计算宽度（一行2个）
                int halfWidth = 21;
                // The item width is ((window - 2 × margin - 9dp) / 2 - 21dp) / 2. Example at
                // density 3 with a 1080px window and a 12dp margin: (1080 - 72 - 27) / 2 = 490.5,
                // minus 63 gives 427.5, halved to 213.75px.
                float width = ((BaseActivity.windowWidth - DensityUtil.dp2px(context, resp.getHorizontalMargin()) * 2 - DensityUtil.dp2px(context,9)) / (float) 2 - DensityUtil.dp2px(context, halfWidth)) / 2;
                adapter = new CHomeMarketingHalfAdapter(context, 2, pageType, itemStyle, false, resp, width);
                binding.itemList.setAdapter(adapter);
                adapter.setOnClickItemListener(this::onDefaultItemClick);
                break;
            case 2:
            case 3:
                resetRecyclerView();
                binding.itemList.setLayoutManager(new GridLayoutManager(context, 2));
                binding.itemList.addItemDecoration(new VerticalDividerItemDecoration.b_2(context)
                        .G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 5))
                        .W(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider, 5))
                        .J(true)
                        .U());
                //计算宽度（一行2个）
                int halfWidth2 = 25;
                // Same formula with a 25dp inset. With the numbers above, 490.5 - 75 = 415.5,
                // halved to 207.75px.
                float width2 = ((BaseActivity.windowWidth - DensityUtil.dp2px(context, resp.getHorizontalMargin()) * 2 - DensityUtil.dp2px(context,9)) / (float) 2 - DensityUtil.dp2px(context, halfWidth2)) / 2;
                adapter = new CHomeMarketingHalfAdapter(context, 2, pageType, itemStyle, true, resp, width2);
                binding.itemList.setAdapter(adapter);
                adapter.setOnClickItemListener(this::onGridItemClick);
                break;
        }

        // Skipped when no adapter was ever created, so items are never shown for an unknown style.
        if (adapter != null)
            adapter.updateItems(true, items);
    }

    /**
     * Handles taps in style 1. Nothing happens without an activity, preview mode shows a hint, and
     * otherwise the item URL opens.
     */
    private void onDefaultItemClick(int position, int productType, String url) {
        if (activity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
                return;
            }

            activity.openDetailPage(url);
        }
    }

    /**
     * Handles taps in styles 2 and 3 with the same rules as onDefaultItemClick.
     */
    private void onGridItemClick(int position, int productType, String url) {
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
        binding = FlipperItemCustomHomeMarketingCommodityHalf2Binding.inflate(LayoutInflater.from(context), null, false);
        setupRecyclerView();
        return binding.getRoot();
    }

    /**
     * Does nothing until the first getRootView has created the adapter.
     */
    public void refreshText(TextSiteConfigResp siteConfig) {
        if (adapter != null)
            adapter.refreshText(siteConfig);
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
