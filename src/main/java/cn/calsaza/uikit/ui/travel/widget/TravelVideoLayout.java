/*
 * Travel-video section inside a HomeNestedScrollView, made of a title over a two-column staggered
 * grid of video cards. The layout holds no paging state itself: page number, loading flag and list
 * contents live in TravelVideoAdapter, and the public methods forward to it so the owner can drive
 * paged loading. Card taps pass their url to openLoadPage on the owning fragment.
 */
package cn.calsaza.uikit.ui.travel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TravelVideoResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.travel.adapter.TravelVideoAdapter;
import cn.calsaza.uikit.ui.widget.HomeNestedScrollView;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixStaggeredGridLayoutManager;

import java.util.List;

/**
 * 旅游视频
 */
public class TravelVideoLayout extends HomeNestedScrollView {

    private final Context context;
    private TextView titleView;
    private RecyclerView recyclerView;
    private FixStaggeredGridLayoutManager staggeredLayoutManager;

    private TravelVideoAdapter adapter;
    private BaseFragment fragment;


    public TravelVideoLayout(@NonNull Context context) {
        this(context, null);
    }

    public TravelVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = View.inflate(context, TravelResources.Layout2.travel_video, this);
        titleView = rootView.findViewById(TravelResources.Id.video_title);
        // Two spans laid out vertically; the scroll listener below uses this manager to re-balance
        // the spans.
        staggeredLayoutManager = new FixStaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        recyclerView = rootView.findViewById(TravelResources.Id.video_recycler);
        recyclerView.setLayoutManager(staggeredLayoutManager);

        HorizontalDividerItemDecoration horizontalDivider = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context).paint(PaintFactory.createColorResPaint(context, TravelResources.Color2.travel_divider, 10)).edgePaint(PaintFactory.createColorResPaint(context, TravelResources.Color2.travel_divider, 10)).showLastDivider(true).build();
        recyclerView.addItemDecoration(horizontalDivider);

        adapter = new TravelVideoAdapter(context);
        // Full-span mode is switched on in the adapter before the adapter is attached.
        adapter.setFullSpan(true);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onItemClicked);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-balance the spans when scrolled back near the top
                int[] firstItems = staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(null);
                // The array holds one position per span, so index 0 is the first column. Any value
                // up to 2 triggers invalidateSpanAssignments, including -1, which a span reports
                // when none of its items is fully visible.
                if (firstItems != null && firstItems[0] <= 2) {
                    staggeredLayoutManager.invalidateSpanAssignments();
                }
            }
        });
    }
    /**
     * Only the url is used; item taps are ignored until setPossessFragment provides a fragment.
     */
    private void onItemClicked(int position, int viewType, String url) {
        if (fragment != null) {
            fragment.openLoadPage(url);
        }
    }

    /**
     * Reads the page number from the adapter and falls back to 1 if there is no adapter.
     */
    public int getCurrentPage() {
        if (adapter == null) return 1;
        return adapter.getPage();
    }

    /**
     * Returns the adapter's loading flag, the one setLoadMore writes, or false if there is no
     * adapter.
     */
    public boolean hasMoreData() {
        return adapter != null && adapter.isLoading();
    }

    public void setVideos(boolean isRefresh, List<TravelVideoResp> menu) {
        if (adapter != null) {
            adapter.updateItems(isRefresh, menu);
        }
    }

    public void stopLoading() {
        if (adapter != null) {
            adapter.reset();
        }
    }

    public void showLoadFailed() {
        if (adapter != null) {
            adapter.resetItems();
        }
    }

    public void showNoMoreData() {
        if (adapter != null) {
            adapter.addNoMore();
        }
    }

    /**
     * A null config is ignored; otherwise the title and the adapter's own texts are updated
     * together.
     */
    public void refreshText(TextSiteConfigResp config) {
        if (config == null) return;
        titleView.setText(config.getTextTourVideo());
        adapter.refreshText(config);
    }

    /**
     * Stores the page number that getCurrentPage later returns.
     */
    public void setCurrentPage(int page) {
        if (adapter != null) {
            adapter.setPage(page);
        }
    }

    public void setLoadMore(boolean isLoadMore) {
        if (adapter != null) {
            adapter.setLoading(isLoadMore);
        }
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
