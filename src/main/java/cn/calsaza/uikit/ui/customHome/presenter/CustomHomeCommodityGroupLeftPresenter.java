/*
 * Builds the left column of a commodity group as a vertical list. Divider-coloured separators are
 * drawn between items, with none after the last. The style object goes to the adapter, which
 * renders each item. Taps come back with positions and a URL, and only the URL is forwarded to the
 * listener given at construction.
 */
package cn.calsaza.uikit.ui.customHome.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.res.AppResources;
import callback2.OnCommodityClickListener;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle1Resp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.databinding.ViewCustomHomeCommodityGroupStyle1LeftPresenterBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeCommodityGroupStyle1Adapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * Description: 电商商品 左栏 视图 提供者
 */
public class CustomHomeCommodityGroupLeftPresenter extends ViewProvider {

    private final Context context;
    private final CustomHomeCommodityStyle1Resp style;
    private final List<CustomHomeCommodityGroupItemResp> items;

    private final OnCommodityClickListener listener;

    public CustomHomeCommodityGroupLeftPresenter(Context context, CustomHomeCommodityStyle1Resp style, List<CustomHomeCommodityGroupItemResp> items, OnCommodityClickListener listener) {
        this.context = context;
        this.style = style;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public View getRootView() {
        ViewCustomHomeCommodityGroupStyle1LeftPresenterBinding binding = ViewCustomHomeCommodityGroupStyle1LeftPresenterBinding.inflate(LayoutInflater.from(context), null, false);

        setupList(binding);
        return binding.getRoot();
    }

    private void setupList(@NonNull ViewCustomHomeCommodityGroupStyle1LeftPresenterBinding binding) {
        // The layout is vertical and not reversed, so items appear in the order of the list passed
        // in.
        binding.commodityList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.commodityList.addItemDecoration(new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.dividerColor, 7f))
                .showLastDivider(false)
                .build());
        // A fresh adapter is built on each getRootView call and is not kept. After building, the
        // list can only change through the adapter itself.
        CHomeCommodityGroupStyle1Adapter adapter = new CHomeCommodityGroupStyle1Adapter(context, style);
        binding.commodityList.setAdapter(adapter);
        // The caller's list is handed over as is; this presenter keeps no copy of it.
        adapter.refresh(items);
        adapter.setOnClickItemListener((position, subPosition, url) -> onItemClick(position, subPosition, url));
    }

    /**
     * The positions are ignored. A null listener drops the tap.
     */
    private void onItemClick(int position, int subPosition, String url) {
        if (listener != null)
            listener.onClick(url);
    }
}
