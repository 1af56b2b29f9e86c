/*
 * Shows a limited-time sale section: a title, a clickable count label, a loading placeholder and a
 * three-column grid filled by MallSpecialSecondKillAdapter. initView builds the grid and adapter.
 * setData then writes the count, hands the list to the adapter and swaps the placeholder for the
 * grid. A tap on the count label goes to moreListener behind a fast-double-click guard, and a tap
 * on an item opens its URL through the host fragment. refreshText replaces the title, the count
 * format and the adapter's and placeholder's texts when given a non-null config.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback2.OnMoreClickListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MallSpecialSecondKillResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.adapter.MallSpecialSecondKillAdapter;
import cn.calsaza.uikit.ui.widget.LoadingView;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

/**
 * 限时抢购
 */


public class MallSpecialSecondKillView extends BaseView {

    /**
     * Host fragment set through setPossessFragment. Item clicks do nothing while it is null.
     */
    private BaseFragment fragment;

    private TextView titleView;
    private TextView countView;
    private LoadingView loadingView;
    private RecyclerView recyclerView;

    /**
     * Formatted with the count passed to setData. It starts as a string resource and is replaced
     * by refreshText.
     */
    private String countFormat;

    private MallSpecialSecondKillAdapter adapter;
    /**
     * A public field that setOnClickMoreListener also sets.
     */
    public OnMoreClickListener moreListener;

    public MallSpecialSecondKillView(@NonNull Context context) {
        super(context);
    }

    /**
     * The early return on GONE makes the placeholder-to-grid swap happen once. Later setData calls
     * leave visibility as it is.
     */
    private void hideLoading() {
        if (loadingView == null) {
            return;
        }
        if (GONE == loadingView.getVisibility()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (recyclerView != null) {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    private void onMoreClick(View view) {
        // The fast-double-click guard is keyed on countView, the only view wired to this handler.
        if (CommonUtil.isFastDoubleClick(countView)) {
            return;
        }
        if (moreListener != null) {
            moreListener.onMoreClick();
        }
    }

    /**
     * The group and child positions are not used. Only the item's URL is opened.
     */
    private void onItemClick(int groupPosition, int childPosition, MallSpecialSecondKillResp item) {
        if (fragment != null) {
            fragment.openLoadPage(item.getUrl());
        }
    }

    /**
     * Delegates to the adapter's refreshCountDown, and does nothing before initView has created
     * the adapter.
     */
    public void clearAdapter() {
        if (adapter != null) {
            adapter.refreshCountDown();
        }
    }

    /**
     * countView and the adapter are used without null checks, so initView must have run. With
     * count 25 and a format "%d items", the label reads "25 items".
     */
    public void setData(int count, List<MallSpecialSecondKillResp> list) {
        countView.setText(String.format(countFormat, count));
        adapter.refresh(list);
        hideLoading();
    }

    @Override
    public void initConfigBeforeView() {
        // Only the count format is set here. The title and the other texts come from refreshText.
        countFormat = context.getString(MallResources.StringIds.COMMODITY_COUNT_DEFAULT);
    }

    @Override
    public void initView() {
        View view = View.inflate(context, MallResources.LayoutIds.SPECIAL_SECOND_KILL, this);
        titleView = getView(view, MallResources.ViewIds.TITLE);
        // The view with the MORE id both shows the count and receives the click.
        countView = getView(view, MallResources.ViewIds.MORE);
        countView.setOnClickListener(this::onMoreClick);

        loadingView = getView(view, MallResources.ViewIds.LOADING);
        recyclerView = getView(view, MallResources.ViewIds.RECYCLER);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Both divider paints use the divider color resource, with 11 and 10 passed as their last
        // arguments.
        VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.DIVIDER_COLOR, 11))
                .W(PaintFactory.createColorResPaint(context, MallResources.ColorRes2.DIVIDER_COLOR, 10))
                .J(true)
                .U();

        recyclerView.addItemDecoration(divider);

        adapter = new MallSpecialSecondKillAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onItemClick);

    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        // A null config leaves every text, including countFormat, as it was.
        if (textSiteConfig == null) {
            return;
        }
        // The new format applies from the next setData. The count already on screen is not
        // redrawn.
        countFormat = textSiteConfig.getTextCountOfAllCommodity();
        titleView.setText(textSiteConfig.getTextSpecialKill());
        loadingView.refreshText(textSiteConfig);
        adapter.refreshText(textSiteConfig);
    }

    public void setOnClickMoreListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public MallSpecialSecondKillView(@NonNull Context context,
            @Nullable @org.jetbrains.annotations.Nullable AttributeSet set) {
        super(context, set);
    }

    public MallSpecialSecondKillView(@NonNull Context context,
            @Nullable @org.jetbrains.annotations.Nullable AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }
}
