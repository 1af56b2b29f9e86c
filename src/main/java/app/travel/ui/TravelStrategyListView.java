/*
 * Shows a vertical list of travel strategies in a RecyclerView and forwards a tapped item's
 * parameters string to a listener. The constructor snapshots the given list, and getRootView
 * builds a new view, adapter and divider decoration on each call before handing the snapshot to
 * the adapter.
 */
package app.travel.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TravelStrategyInfoResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.travel.adapter.TravelStrategyItemAdapter;
import cn.calsaza.uikit.ui.widget.divider.FlexibleDividerDecoration;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import callback2.OnCommodityClickListener;

public class TravelStrategyListView extends ViewProvider {
    private final Context context;
    private final List<TravelStrategyInfoResp> strategies;

    private OnCommodityClickListener itemClickListener;

    public TravelStrategyListView(Context context, List<TravelStrategyInfoResp> strategies) {
        this.context = context;
        // Copying means later changes to the caller's list do not reach the view; a null list
        // throws here.
        this.strategies = new ArrayList<>(strategies);
    }

    @Override
    public View getRootView() {
        View view = View.inflate(context, TravelResources.Layout2.travel_strategy_list_view, null);
        RecyclerView rvStrategies = view.findViewById(TravelResources.Id.rv_strategies);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvStrategies.setLayoutManager(layoutManager);
        // The builder gets two paints made from the same colour resource and 20.0F value, then is
        // attached as an item decoration.
        FlexibleDividerDecoration.a_2<HorizontalDividerItemDecoration.b_2> dividerBuilder = new HorizontalDividerItemDecoration.b_2(context);
        int dividerColor = TravelResources.Color2.strategy_divider;
        rvStrategies.addItemDecoration(dividerBuilder.G(PaintFactory.createColorResPaint(context, dividerColor, 20.0F))
                .c0(PaintFactory.createColorResPaint(context, dividerColor, 20.0F)).J(true)
                .Y());
        TravelStrategyItemAdapter adapter = new TravelStrategyItemAdapter(context);
        rvStrategies.setAdapter(adapter);
        // Position and flag from the adapter are dropped in onItemClick; only the parameters
        // string goes on.
        adapter.setOnClickItemListener((position, flag, parameters) -> onItemClick(position, flag, parameters));
        adapter.refresh(strategies);
        return view;
    }

    /**
     * Does nothing while no listener is set, so taps before setItemClickListener are lost.
     */
    private void onItemClick(int position, int flag, String parameters) {
        if (itemClickListener != null) {
            itemClickListener.onClick(parameters);
        }
    }

    public void setItemClickListener(OnCommodityClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
