/*
 * Shows a card's marketing items in a grid and sends item taps to the host activity. The column
 * count comes from the card's single-line count. Each item's width is computed up front from the
 * window width after removing margins, gaps and dividers. getRootView stores a new binding and
 * calls setupGrid, which reads that binding. setupGrid chooses the spacing from the column count
 * and background style, then builds the adapter with the per-item width and loads the items.
 * setActivity enables taps, and refreshText works only after getRootView has built the adapter.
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
import cn.calsaza.uikit.databinding.FlipperItemCustomHomeMarketingCommodityFullMultiBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeMarketingFullMultiAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MarketingFullMultiPresenter extends ViewProvider {

    private final Context context;
    private final int groupIndex;
    private final int cardIndex;
    private final List<Object> items;
    private final CustomHomeMarketingResp marketingResp;
    private final int bgStyle;//背景样式
    private final int lineCount;//单行数量
    /**
     * Null until getRootView runs; setupGrid depends on it being set first.
     */
    private FlipperItemCustomHomeMarketingCommodityFullMultiBinding binding;
    private CHomeMarketingFullMultiAdapter adapter;
    private BaseActivity activity;

    public MarketingFullMultiPresenter(@NonNull Context context, int groupIndex, int cardIndex, List<Object> items, CustomHomeMarketingResp card) {
        this.context = context;
        this.groupIndex = groupIndex;
        this.cardIndex = cardIndex;
        // Copied into a new list so later changes to the caller's list do not reach the grid; null
        // becomes an empty list.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.marketingResp = card;
        // Without a response, the background style defaults to 1 and the grid defaults to two
        // columns.
        this.bgStyle = marketingResp == null ? 1 : marketingResp.getBgStyleValue();
        this.lineCount = marketingResp == null ? 2 : marketingResp.getSingleLineCountValue();
    }

    private void setupGrid() {
        if (binding == null) return;
        //受单行展示数量和背景展示样式的影响
        binding.itemList.setLayoutManager(new GridLayoutManager(context, lineCount));
        CommonUtil.removeAllItemDecorations(binding.itemList);
        // All spacing stays zero for column counts other than 2, 3 or 4. It also stays zero for 3
        // or 4 columns with a background style outside 1 to 3.
        float dividerWidth = 0;//列间隔
        float columnGap = 0;
        float leftPadding = 0;
        // The horizontal margin is counted on both sides in the width sum below.
        float horizontalMargin = marketingResp == null ? 0 : marketingResp.getHorizontalMargin();//水平边距
        switch (lineCount) {
            case 2:
                dividerWidth = 6f;
                columnGap = 6f;
                break;
            case 3:
            case 4:
                // Three or four columns use 10dp outer gaps, except style 2, which uses 5dp gaps
                // plus 5dp of padding on each side.
                switch (bgStyle) {
                    case 1:
                        dividerWidth = 6f;
                        columnGap = 10f;
                        break;
                    case 2:
                        dividerWidth = 6f;
                        columnGap = 5f;
                        leftPadding = 5f;
                        break;
                    case 3:
                        dividerWidth = 6f;
                        columnGap = 10f;
                        break;
                }
                break;
        }
        // The divider width paint goes to the first builder call and the column gap paint to the
        // second.
        binding.itemList.addItemDecoration(new VerticalDividerItemDecoration.b_2(context).G(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider_color, dividerWidth)).W(PaintFactory.createColorResPaint(context, AppResources.ColorIds.divider_color, columnGap)).J(true).U());
        // Sums the horizontal space in dp. For example, 3 columns, style 2 and a 10dp margin give
        // 5*2 + 5*2 + 6*2 + 10*2 = 52dp.
        float totalSpace = columnGap * 2 + leftPadding * 2 + dividerWidth * (lineCount - 1) + horizontalMargin * 2;
        // The dp total is converted to pixels and subtracted from BaseActivity.windowWidth.
        float itemWidth = ((float) BaseActivity.windowWidth) - DensityUtil.dp2px(context, totalSpace);
        // Each item gets an equal share of the remaining width; in the 52dp example that is
        // (windowWidth minus 52dp in pixels) / 3.
        adapter = new CHomeMarketingFullMultiAdapter(context, lineCount, groupIndex, cardIndex, marketingResp, itemWidth / lineCount);
        adapter.setItemClickListener(this::onItemClick);
        binding.itemList.setAdapter(adapter);
        adapter.setItems(true, items);
    }

    /**
     * Only the url is used. With no activity the tap is dropped, and in preview mode a hint is
     * shown instead.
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
        // Assigned to the field before setupGrid because setupGrid reads the field and returns
        // early while it is null.
        binding = FlipperItemCustomHomeMarketingCommodityFullMultiBinding.inflate(LayoutInflater.from(context), null, false);
        setupGrid();
        return binding.getRoot();
    }

    public void refreshText(TextSiteConfigResp resp) {
        if (adapter != null) {
            adapter.refreshText(resp);
        }
    }

    /**
     * Read when a tap happens, so it can follow getRootView.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
