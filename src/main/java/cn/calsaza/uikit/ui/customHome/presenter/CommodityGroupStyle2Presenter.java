/*
 * Builds a horizontally scrolling row of commodity items for a custom home page card and sends
 * item taps to the host activity. getRootView inflates a new binding and passes it to setupList.
 * setupList sets the list's margins from the card's background style, creates the adapter, loads
 * the items and wires taps to onItemClick. Taps do nothing until setActivity has supplied an
 * activity, and refreshText only reaches the list after getRootView has created the adapter.
 */
package cn.calsaza.uikit.ui.customHome.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle2Resp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.databinding.ViewCustomHomeCommodityGroupStyle2PresenterBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomePageCommodityGroupStyle2Adapter;

import java.util.List;

public class CommodityGroupStyle2Presenter extends ViewProvider {

    private final Context context;
    /**
     * Falls back to 1 when the card or its style is missing. The switch in setupList handles only
     * 1, 2 and 3; any other value keeps the margins from the layout.
     */
    private final int bgStyle;//背景样式
    private final CustomHomeCommodityStyle2Resp commodityStyle;
    private final List<CustomHomeCommodityGroupItemResp> items;
    private final CustomHomeCommodityGroupCardResp card;
    private CHomePageCommodityGroupStyle2Adapter adapter;
    private final int position;
    private BaseActivity activity;

    public CommodityGroupStyle2Presenter(Context context, int position, CustomHomeCommodityGroupCardResp card, List<CustomHomeCommodityGroupItemResp> items) {
        this.context = context;
        this.position = position;
        this.card = card;
        this.commodityStyle = card == null ? null : card.getCommodityStyle2();
        this.bgStyle = commodityStyle == null ? 1 : commodityStyle.getBgStyle();
        this.items = items;
    }

    private void setupList(@NonNull ViewCustomHomeCommodityGroupStyle2PresenterBinding binding) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The cast requires the recycler view's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.recyclerView.getLayoutParams();
        switch (bgStyle) {
            case 1:
                lp.setMarginStart(0);
                lp.setMarginEnd(0);
                lp.topMargin = 0;
                break;
            case 2:
                // Style 2 pulls the list out by 5dp on the start, end and top edges, while styles
                // 1 and 3 reset all three margins to zero.
                lp.setMarginStart(DensityUtil.dp2px(context, -5));
                lp.setMarginEnd(DensityUtil.dp2px(context, -5));
                lp.topMargin = DensityUtil.dp2px(context, -5);
                break;
            case 3:
                lp.setMarginStart(0);
                lp.setMarginEnd(0);
                lp.topMargin = 0;
                break;
        }
        // The params are set back on the view so the margin changes are applied.
        binding.recyclerView.setLayoutParams(lp);
        // The adapter is kept in a field so refreshText can forward text updates to it later.
        adapter = new CHomePageCommodityGroupStyle2Adapter(context, position, card, commodityStyle);
        binding.recyclerView.setAdapter(adapter);
        adapter.refresh(items);
        adapter.setOnClickItemListener(this::onItemClick);
    }

    /**
     * Only the url is used; the group and card indexes are ignored here.
     */
    private void onItemClick(int groupIndex, int cardIndex, String url) {
        if (activity != null) {
            // In DIY home preview mode the activity shows a hint, and the detail page is not
            // opened.
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
                return;
            }
            activity.openDetailPage(url);
        }
    }

    @Override
    public View getRootView() {
        // Each call inflates a new view with no parent and builds a new adapter, which replaces
        // the previous one in the field; the caller must attach the returned view.
        ViewCustomHomeCommodityGroupStyle2PresenterBinding binding = ViewCustomHomeCommodityGroupStyle2PresenterBinding.inflate(LayoutInflater.from(context), null, false);
        setupList(binding);
        return binding.getRoot();
    }

    public void refreshText(TextSiteConfigResp resp) {
        if (adapter != null) {
            adapter.refreshText(resp);
        }
    }

    /**
     * The field is read when a tap happens, so it can be set before or after getRootView.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
