/*
 * Shows up to two travel strategy titles and forwards a tapped title's URL to a listener. Each
 * title is rendered from HTML when its strategy is present and made invisible otherwise; the click
 * handlers check both the listener and the strategy at tap time, so a missing strategy never
 * reaches the listener.
 */
package app.travel.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TravelStrategyInfoResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.travel.TravelResources;

import callback2.OnCommodityClickListener;

public class TravelStrategyTitleView extends ViewProvider {
    private final Context context;
    private final TravelStrategyInfoResp firstStrategy;
    private final TravelStrategyInfoResp secondStrategy;

    private OnCommodityClickListener linkClickListener;

    /**
     * Either strategy may be null; the context must not be.
     */
    public TravelStrategyTitleView(@NonNull Context detailActivity, TravelStrategyInfoResp strategyOne, TravelStrategyInfoResp strategyTwo) {
        this.context = detailActivity;
        this.firstStrategy = strategyOne;
        secondStrategy = strategyTwo;
    }

    @Override
    public View getRootView() {
        View view = View.inflate(context, TravelResources.Layout2.travel_strategy_title_view, null);
        TextView tvOneTitle = view.findViewById(TravelResources.Id.tv_one_title);
        tvOneTitle.setOnClickListener(v -> onFirstLinkClick(tvOneTitle, v));
        if (firstStrategy != null) {
            tvOneTitle.setVisibility(View.VISIBLE);
            tvOneTitle.setText(Html.fromHtml(firstStrategy.getTitle()));
        }else {
            // INVISIBLE rather than GONE keeps the space the title occupies in the layout, and an
            // invisible view receives no taps.
            tvOneTitle.setVisibility(View.INVISIBLE);
        }

        TextView tvTwoTitle = view.findViewById(TravelResources.Id.tv_two_title);
        tvTwoTitle.setOnClickListener(v -> onSecondLinkClick(tvTwoTitle, v));
        if (secondStrategy != null) {
            tvTwoTitle.setVisibility(View.VISIBLE);
            tvTwoTitle.setText(Html.fromHtml(secondStrategy.getTitle()));
        }else {
            tvTwoTitle.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private void onFirstLinkClick(TextView tvOneTitle, View v) {
        // Repeated quick taps on the same title are dropped before the URL is sent.
        if (CommonUtil.isFastDoubleClick(tvOneTitle)) {
            return;
        }
        if (linkClickListener != null && firstStrategy != null) {
            linkClickListener.onClick(firstStrategy.getUrl());
        }
    }

    /**
     * Mirrors onFirstLinkClick for the second strategy.
     */
    private void onSecondLinkClick(TextView tvTwoTitle, View view1) {
        if (CommonUtil.isFastDoubleClick(tvTwoTitle)) {
            return;
        }
        if (linkClickListener != null && secondStrategy != null) {
            linkClickListener.onClick(secondStrategy.getUrl());
        }
    }

    /**
     * May be called after getRootView; the handlers read the field only when a tap arrives.
     */
    public void setLinkClickListener(OnCommodityClickListener linkClickListener) {
        this.linkClickListener = linkClickListener;
    }
}
