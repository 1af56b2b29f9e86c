/*
 * Shows a titled list of job positions with an ads caption, an empty-state text and an optional
 * view-more link, and reports taps to a single OnJobApplyClickListener. Construction inflates the
 * layout and wires the RecyclerView, its adapter and the adapter's item-click route, so setJobList
 * only has to swap visibility and refresh data. The listener is read at tap time, so it can be set
 * at any point. As a HomeModuleLayout, it reports "job" as its module name.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.home.adapter.JobApplyHuntingAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

public class HomeBJobApplyLayout extends HomeModuleLayout {
    /**
     * Stored before initViews runs, which needs it for inflation, the layout manager, the divider
     * paint and the string fallbacks.
     */
    private final Context context;

    private RecyclerView recyclerView;
    private JobApplyHuntingAdapter adapter;

    private TextView viewMoreView;
    private TextView emptyView;
    private TextView titleView;
    private TextView adsTitleView;

    private OnJobApplyClickListener listener;

    public HomeBJobApplyLayout(Context context) {
        this(context, null);
    }

    public HomeBJobApplyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBJobApplyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater
                .from(context)
                .inflate(AppResources.LayoutIds.t2, this);
        viewMoreView = root.findViewById(AppResources.ViewIds.Hx);
        emptyView = root.findViewById(AppResources.ViewIds.us);
        titleView = root.findViewById(AppResources.ViewIds.sw);
        adsTitleView = root.findViewById(AppResources.ViewIds.tw);
        recyclerView = root.findViewById(AppResources.ViewIds.Pi);
        // With nested scrolling disabled, the RecyclerView does not take part in a parent's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Rows are separated by a divider drawn with a paint that PaintFactory builds from a
        // colour resource and the value 8f.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration
                .HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.v3, 8f))
                .build();
        recyclerView.addItemDecoration(decoration);
        adapter = new JobApplyHuntingAdapter(context);
        recyclerView.setAdapter(adapter);
        // Wired once at construction, so item taps on every later list go through onJobItemClick.
        adapter.setOnClickItemListener(this::onJobItemClick);
    }

    /**
     * Only the position object is passed on; the adapter's p and id arguments are not forwarded.
     */
    private void onJobItemClick(int p, int id, RecruitPositionResp resp) {
        if (listener != null) {
            listener.onJobClick(resp);
        }
    }

    private void onViewMoreClick(FuncResp resp, View view) {
        // The double-click check is keyed on viewMoreView, so rapid repeat taps never reach the
        // listener.
        if (CommonUtil.isFastDoubleClick(viewMoreView)) {
            return;
        }
        if (listener != null) {
            listener.onViewMoreClick(resp);
        }
    }

    /**
     * A null or empty list shows the empty text and leaves the adapter's earlier rows in place but
     * hidden.
     */
    public void setJobList(List<RecruitPositionResp> positionResps) {
        if (positionResps == null || positionResps.isEmpty()) {
            recyclerView.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
            return;
        }
        recyclerView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        adapter.refresh(positionResps);
    }

    /**
     * A null resp hides the link. Otherwise each call replaces the click handler with one that
     * captures the new resp.
     */
    public void setViewMoreAction(FuncResp resp) {
        if (resp == null) {
            viewMoreView.setVisibility(GONE);
            return;
        }
        viewMoreView.setVisibility(VISIBLE);
        viewMoreView.setOnClickListener(v -> onViewMoreClick(resp, v));
    }

    /**
     * Each label comes from its own config getter, or from a string resource when the config is
     * null. The adapter's texts are not updated here.
     */
    public void setTexts(TextSiteConfigResp textSiteConfig) {
        if (titleView != null) {
            titleView.setText(textSiteConfig == null ? context.getString(AppResources.StringRes2.Hc) : textSiteConfig.getTextJobApplyRecruit());
        }
        if (adsTitleView != null) {
            adsTitleView.setText(textSiteConfig == null ? context.getString(AppResources.StringRes2.K) : textSiteConfig.getTextJobApplyRecruitAds());
        }
        if (viewMoreView != null) {
            viewMoreView.setText(textSiteConfig == null ? context.getString(AppResources.StringRes2.Vu) : textSiteConfig.getTextViewMoreJobs());
        }
        if (emptyView != null) {
            emptyView.setText(textSiteConfig == null ? context.getString(AppResources.StringRes2.Lg) : textSiteConfig.getTextNoData());
        }
    }

    public void setOnClickJobInfoListener(OnJobApplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public String getModuleName() {
        return "job";
    }

    public interface OnJobApplyClickListener {
        void onJobClick(RecruitPositionResp resp);

        void onViewMoreClick(@NonNull FuncResp resp);
    }
}
