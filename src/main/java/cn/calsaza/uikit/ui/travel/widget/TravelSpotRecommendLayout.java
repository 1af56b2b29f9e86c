/*
 * Recommended-places section made of a title with a decoration sized to the title, a two-column
 * card grid and a view-more link. Construction inflates the layout and wires the grid, dividers
 * and adapter. setData feeds the adapter and swaps the loading image for the grid, and refreshText
 * pushes labels into the views and the adapter. Taps are passed outward: view-more taps go to the
 * listener from setOnClickViewMoreListener, and card taps pass the item's url to openLoadPage on
 * the fragment from setPossessFragment.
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
import cn.calsaza.nativeui.server.resp.TravelHotRecommendInfoResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.travel.TravelResources;
import cn.calsaza.uikit.ui.travel.adapter.TravelSpotRecommendAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

/**
 * 地方推荐布局
 */
public class TravelSpotRecommendLayout extends FrameLayout {

    private final Context context;
    private ImageView loadingView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private TextView viewMoreView;
    /**
     * Owning fragment used to open item urls; it is null until setPossessFragment is called, and
     * item taps are ignored until then.
     */
    private BaseFragment fragment;
    private ViewMoreListener viewMoreListener;

    /**
     * Both managers are created once and swapped by setData: the linear one for a null or empty
     * list, the two-column grid otherwise.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    private TravelSpotRecommendAdapter adapter;

    public TravelSpotRecommendLayout(@NonNull Context context) {
        this(context, null);
    }

    public TravelSpotRecommendLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelSpotRecommendLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The body runs only while the loading image is still visible, so only the first setData hides
     * it and reveals the list; later calls return early.
     */
    private void showContent() {
        if (loadingView == null) return;
        if (View.GONE == loadingView.getVisibility()) {
            return;
        }
        loadingView.setVisibility(GONE);
        if (recyclerView != null) {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    private void initView() {
        View rootView = View.inflate(context, TravelResources.Layout2.travel_spot_recommend, this);
        View container = rootView.findViewById(TravelResources.Id.spot_title_line);
        titleView = rootView.findViewById(TravelResources.Id.spot_title);
        // The title has no width until it is measured, so the decoration is sized in a one-shot
        // global layout callback.
        final ViewTreeObserver observer = titleView.getRootView().getViewTreeObserver();
        // Size the title decoration to the measured title width once laid out
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first because global layout fires on every layout
                // pass; the observer is fetched again because the one captured earlier may no
                // longer be alive.
                titleView.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = titleView.getMeasuredWidth();
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                // The decoration width is the title's measured width plus 2 dp converted by
                // DensityUtil.
                layoutParams.width = width + DensityUtil.dip2px(context, 2f);
                container.setLayoutParams(layoutParams);
            }
        });
        loadingView = rootView.findViewById(TravelResources.Id.loading_image);
        viewMoreView = rootView.findViewById(TravelResources.Id.view_more);
        viewMoreView.setOnClickListener(this::onViewMoreClicked);
        linearLayoutManager = new LinearLayoutManager(context);
        gridLayoutManager = new GridLayoutManager(context, 2);

        recyclerView = rootView.findViewById(TravelResources.Id.spot_recycler);
        // Starts in grid mode; setData may switch to the linear manager.
        recyclerView.setLayoutManager(gridLayoutManager);

        VerticalDividerItemDecoration.VerticalDividerBuilder verticalDividerBuilder = new VerticalDividerItemDecoration.VerticalDividerBuilder(context);
        VerticalDividerItemDecoration verticalDivider = verticalDividerBuilder.paint(PaintFactory.createColorResPaint(context, TravelResources.Color2.travel_divider, 8)).edgePaint(PaintFactory.createColorResPaint(context, TravelResources.Color2.travel_divider, 12)).showLastDivider(true).build();

        HorizontalDividerItemDecoration.HorizontalDividerBuilder horizontalDividerBuilder = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context);
        HorizontalDividerItemDecoration horizontalDivider = horizontalDividerBuilder.withVerticalDivider(verticalDivider).paint(PaintFactory.createColorResPaint(context, TravelResources.Color2.travel_divider, 25)).build();
        recyclerView.addItemDecoration(verticalDivider);
        recyclerView.addItemDecoration(horizontalDivider);

        adapter = new TravelSpotRecommendAdapter(context);
        recyclerView.setAdapter(adapter);
        // Card taps reach onItemClicked, which forwards only the url.
        adapter.setOnClickItemListener(this::onItemClicked);
    }

    private void onViewMoreClicked(View view) {
        // Rapid repeat taps, as judged by CommonUtil.isFastDoubleClick, are dropped; with no
        // listener set, the tap does nothing.
        if (CommonUtil.isFastDoubleClick(viewMoreView)) return;
        if (viewMoreListener != null) {
            viewMoreListener.onClick();
        }
    }

    private void onItemClicked(int position, int viewType, String url) {
        if (fragment != null) {
            fragment.openLoadPage(url);
        }
    }

    public void setData(List<TravelHotRecommendInfoResp> list) {
        // A null or empty list switches to the single-column linear manager and any other list
        // restores the grid, so repeated calls can move between the two modes.
        if (list == null || list.isEmpty()) {
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        adapter.refresh(list);
        // Called even for an empty list, so the loading image never stays up after data arrives.
        showContent();
    }

    /**
     * A null config is ignored and the current labels stay; otherwise the adapter also receives
     * the config for its own texts.
     */
    public void refreshText(TextSiteConfigResp config) {
        if (config == null) return;
        viewMoreView.setText(config.getTextViewMore());
        titleView.setText(config.getTextSpotRecommend());
        adapter.refreshText(config);
    }

    public void setOnClickViewMoreListener(ViewMoreListener listener) {
        viewMoreListener = listener;
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public interface ViewMoreListener {
        void onClick();
    }
}
