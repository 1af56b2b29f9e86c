/*
 * Shows the seasonal hot destinations section: a title plus a horizontal list backed by
 * TravelSeasonalHotAdapter, with an image placeholder until data arrives. setHotList refreshes the
 * adapter and swaps the placeholder for the list. applyTextConfig updates the title and adapter
 * text. Item clicks open their link through the fragment given to setPossessFragment, and the
 * title container's width is fixed once after the first layout pass.
 */
package cn.calsaza.uikit.ui.travel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TravelHotRecommendInfoResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.travel.adapter.TravelSeasonalHotAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

/**
 * Description: 当季热门地点
 */
public class TravelSeasonalHotLayout extends FrameLayout {
    private final Context context;
    // 标题
    private TextView seasonalHotTitle;
    private ImageView emptyView;
    private RecyclerView recyclerView;
    /**
     * Created once in initView; setHotList and applyTextConfig rely on it being non-null.
     */
    private TravelSeasonalHotAdapter adapter;

    /**
     * Host used to open item links; clicks do nothing until it is set.
     */
    private BaseFragment possessFragment;

    public TravelSeasonalHotLayout(@NonNull Context context) {
        this(context, null);
    }

    public TravelSeasonalHotLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelSeasonalHotLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Switches from placeholder to list at most once: when emptyView is already GONE, the method
     * returns without touching the RecyclerView's visibility.
     */
    private void showList() {
        if (null == emptyView) {
            return;
        }

        if (View.GONE == emptyView.getVisibility()) {
            return;
        }

        emptyView.setVisibility(GONE);
        if (null != recyclerView) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        View view = inflate(context, TravelResources.Layout2.travelSeasonalHotLayout, this);
        View titleContainer = view.findViewById(TravelResources.Id.titleContainerId);
        seasonalHotTitle = view.findViewById(TravelResources.Id.seasonalHotTitleId);
        // The listener removes itself on its first callback, so the container is resized only
        // once. For example, a title measured at 120 px gives a container of 120 px plus 2 dp
        // converted by DensityUtil.dp2px.
        seasonalHotTitle.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                seasonalHotTitle.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int headerWith = seasonalHotTitle.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = titleContainer.getLayoutParams();
                layoutParams.width = headerWith + DensityUtil.dp2px(context, 2.0F);
                titleContainer.setLayoutParams(layoutParams);
            }
        });
        emptyView = view.findViewById(TravelResources.Id.emptyViewId);
        recyclerView = view.findViewById(TravelResources.Id.seasonalHotRecyclerId);
        // Horizontal and not reversed, so items scroll sideways in adapter order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        // Both paints use TravelResources.Color2.dividerColor and differ only in the float passed
        // to PaintFactory.createColorResPaint (0.0 and 8.0).
        VerticalDividerItemDecoration start = new VerticalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, TravelResources.Color2.dividerColor, 0.0F))
                .W(PaintFactory.createColorResPaint(context, TravelResources.Color2.dividerColor, 8.0F))
                .J(true)
                .U();
        recyclerView.addItemDecoration(start);
        adapter = new TravelSeasonalHotAdapter(context);
        recyclerView.setAdapter(adapter);
        // Item clicks report a position, a view value and a link; only the link is used.
        adapter.setOnClickItemListener(this::onItemClicked);
    }

    private void onItemClicked(int position, int view, String link) {
        if (null != possessFragment) {
            possessFragment.openLoadPage(link);
        }
    }

    /**
     * showList runs for every list, including an empty one, so the placeholder is hidden after the
     * first call whatever the data.
     */
    public void setHotList(List<TravelHotRecommendInfoResp> hotList) {
        adapter.refresh(hotList);
        showList();
    }

    public void applyTextConfig(TextSiteConfigResp textSiteConfig) {
        // A null config leaves the current title and adapter text unchanged.
        if (null == textSiteConfig) {
            return;
        }

        seasonalHotTitle.setText(textSiteConfig.getTextSeasonalHot());
        adapter.refreshText(textSiteConfig);
    }

    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }
}
