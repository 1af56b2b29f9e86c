/*
 * Shows the selected hotels section: a title, a view-more link and a hotel list backed by
 * TravelSelectionHotelAdapter, with a placeholder image until data arrives. setHotelList picks a
 * one-column linear or a two-column grid layout manager depending on whether the list has items,
 * then refreshes the adapter and reveals the list. View-more clicks go to an
 * OnViewMoreClickListener, and item clicks open their link through the fragment set by
 * setPossessFragment. applyTextConfig sets the title, the link text and the adapter text.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TravelSelectionHotelResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.travel.adapter.TravelSelectionHotelAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

/**
 * Description: 精选酒店
 */
public class TravelSelectionHotelLayout extends FrameLayout {
    private final Context context;
    // 标题
    private TextView titleText;
    //查看更多
    private TextView viewMoreText;
    private ImageView emptyView;
    private RecyclerView recyclerView;
    private TravelSelectionHotelAdapter adapter;
    /**
     * Both managers are created once in initView and swapped by setHotelList; the grid is the
     * starting choice.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    private OnViewMoreClickListener viewMoreListener;
    private BaseFragment possessFragment;

    public TravelSelectionHotelLayout(@NonNull Context context) {
        this(context, null);
    }

    public TravelSelectionHotelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelSelectionHotelLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void showList() {
        if (null == emptyView) {
            return;
        }

        // Once emptyView is GONE, later calls return early, so the list is revealed only on the
        // first call.
        if (View.GONE == emptyView.getVisibility()) {
            return;
        }

        emptyView.setVisibility(GONE);
        if (null != recyclerView) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        View view = inflate(context, TravelResources.Layout2.travelSelectionHotelLayout, this);
        View titleContainer = view.findViewById(TravelResources.Id.titleContainerId);
        titleText = view.findViewById(TravelResources.Id.selectionTitleId);
        // Runs once after the first global layout, then unregisters. The container width becomes
        // the title's measured width plus 2 dp, for example 200 px plus that margin.
        titleText.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleText.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int headerWith = titleText.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = titleContainer.getLayoutParams();
                layoutParams.width = headerWith + DensityUtil.dp2px(context, 2.0F);
                titleContainer.setLayoutParams(layoutParams);
            }
        });
        emptyView = view.findViewById(TravelResources.Id.emptyViewId);
        viewMoreText = view.findViewById(TravelResources.Id.viewMoreTextId);
        viewMoreText.setOnClickListener(v -> onViewMoreClicked(v));
        linearLayoutManager = new LinearLayoutManager(context);
        // Span count 2: for example, 5 hotels fill rows of 2, 2 and 1.
        gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView = view.findViewById(TravelResources.Id.selectionRecyclerId);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Two paints from the divider color, distinguished only by the float passed to
        // PaintFactory.createColorResPaint (8.0 and 12.0).
        VerticalDividerItemDecoration vertical = new VerticalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, TravelResources.Color2.dividerColor, 8.0F))
                .W(PaintFactory.createColorResPaint(context, TravelResources.Color2.dividerColor, 12.0F))
                .J(true)
                .U();
        // Built from the vertical decoration through m0; both decorations are added below, the
        // vertical one first.
        HorizontalDividerItemDecoration horizontal = new HorizontalDividerItemDecoration.Builder(context)
                .m0(vertical)
                .G(PaintFactory.createColorResPaint(context, TravelResources.Color2.dividerColor, 25.0F))
                .Y();
        recyclerView.addItemDecoration(vertical);
        recyclerView.addItemDecoration(horizontal);
        adapter = new TravelSelectionHotelAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onItemClicked);
    }

    private void onViewMoreClicked(View v) {
        // Taps on the view-more text that CommonUtil.isFastDoubleClick flags are dropped before
        // they reach the listener.
        if (CommonUtil.isFastDoubleClick(viewMoreText)) {
            return;
        }

        if (null != viewMoreListener) {
            viewMoreListener.onViewMoreClick();
        }
    }

    private void onItemClicked(int position, int view, String link) {
        // Link clicks are ignored until setPossessFragment has supplied a host fragment; position
        // and view are not used.
        if (null != possessFragment) {
            possessFragment.openLoadPage(link);
        }
    }

    public void setHotelList(List<TravelSelectionHotelResp> hotelList) {
        // A null or empty list switches to the linear manager and any non-empty list switches back
        // to the two-column grid, so repeated calls can move between them. For example, 0 items
        // gives the linear manager, then 3 items gives the grid.
        if (null == hotelList || hotelList.isEmpty()) {
            //列表为null或空  使用线性布局
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        // The adapter is refreshed after the manager is set, and showList then hides the
        // placeholder even for an empty list.
        adapter.refresh(hotelList);
        showList();
    }

    public void applyTextConfig(TextSiteConfigResp textSiteConfig) {
        // A null config leaves all three texts as they were.
        if (null == textSiteConfig) {
            return;
        }

        viewMoreText.setText(textSiteConfig.getTextViewMore());
        titleText.setText(textSiteConfig.getTextSelectionHotel());
        adapter.refreshText(textSiteConfig);
    }

    /**
     * Replaces any previous listener; passing null silences view-more clicks.
     */
    public void setOnClickViewMoreListener(OnViewMoreClickListener viewMoreListener) {
        this.viewMoreListener = viewMoreListener;
    }

    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }

    public interface OnViewMoreClickListener {
        void onViewMoreClick();
    }
}
