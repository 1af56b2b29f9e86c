/*
 * Shows a titled list of recommended businesses with an empty-state text and an optional view-more
 * link, and forwards taps to a single OnRecommendBusinessClickListener. Construction inflates the
 * layout and wires a vertical RecyclerView with its adapter, so every setter can rely on the
 * views. setBusinessList switches between the list and the empty text and routes adapter actions;
 * setViewMoreAction shows or hides the link; setTexts applies configured labels or resource
 * fallbacks. The listener is read at tap time, so it may be set in any order relative to the data
 * calls.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.BusinessInfo;
import cn.calsaza.uikit.ui.home.adapter.HomeARecommendBusinessAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

public class HomeARecommendBusinessLayout extends LinearLayout {

    /**
     * Stored before initViews runs, which needs it for inflation, the layout manager, the divider
     * and the string fallbacks.
     */
    private final Context context;

    private RecyclerView recyclerView;
    private HomeARecommendBusinessAdapter adapter;

    private TextView viewMoreView;
    private TextView emptyView;
    private TextView titleView;

    private OnRecommendBusinessClickListener listener;

    public HomeARecommendBusinessLayout(Context context) {
        this(context, null);
    }

    public HomeARecommendBusinessLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every construction path inflates and wires the
     * views once.
     */
    public HomeARecommendBusinessLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater
                .from(context)
                .inflate(AppResources.LayoutIds.o2, this);
        recyclerView = root.findViewById(AppResources.ViewIds.tj);
        // With nested scrolling disabled, the RecyclerView does not take part in a parent's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration
                .HorizontalDividerBuilder(context)
                .dividerStyle(1, ImageUtils.getColorById(context, AppResources.ColorIds.j3), new float[]{10f, 8f, 10f, 8f})
                .build();
        recyclerView.addItemDecoration(decoration);

        adapter = new HomeARecommendBusinessAdapter(context);
        recyclerView.setAdapter(adapter);
        viewMoreView = root.findViewById(AppResources.ViewIds.Hx);
        emptyView = root.findViewById(AppResources.ViewIds.us);
        titleView = root.findViewById(AppResources.ViewIds.aw);
    }

    private void onViewMoreClick(FuncResp resp, View view) {
        // The double-click check is keyed on viewMoreView, so rapid repeat taps are dropped before
        // the listener sees them.
        if (CommonUtil.isFastDoubleClick(viewMoreView)) {
            return;
        }
        if (listener != null) {
            listener.onViewMoreClick(resp);
        }
    }

    /**
     * A null resp hides the link. Otherwise each call replaces the click handler with one bound to
     * the new resp.
     */
    public void setViewMoreAction(FuncResp resp) {
        if (resp == null) {
            viewMoreView.setVisibility(GONE);
            return;
        }
        viewMoreView.setVisibility(VISIBLE);
        viewMoreView.setOnClickListener((v)->{
            onViewMoreClick(resp, v);
        });
    }

    /**
     * A null or empty list only swaps visibility. The adapter keeps its earlier rows, hidden
     * behind the empty text.
     */
    public void setBusinessList(List<BusinessInfo> businessList) {
        if (businessList == null || businessList.isEmpty()) {
            recyclerView.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
            return;
        }
        recyclerView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        adapter.refresh(businessList);
        // The adapter listener is reassigned on each non-empty call. callPhone is forwarded as
        // onBusinessAdClick and openUrl as onBusinessClick, with the strings passed through
        // unchanged.
        adapter.setOnItemActionListener(new HomeARecommendBusinessAdapter.OnItemActionListener() {
            @Override
            public void callPhone(String businessId) {
                if (listener != null) {
                    listener.onBusinessAdClick(businessId);
                }
            }

            @Override
            public void openUrl(String url) {
                if (listener != null) {
                    listener.onBusinessClick(url);
                }
            }
        });
    }

    /**
     * A null config makes every label fall back to a string resource. A non-null config supplies
     * each label from its own getter, and the adapter receives the same config.
     */
    public void setTexts(TextSiteConfigResp textSiteConfig) {
        if (titleView != null) {
            titleView.setText(textSiteConfig == null ? context.getString(AppResources.StringRes2.cm) : textSiteConfig.getTextRecommendBusiness());
        }
        if (viewMoreView != null) {
            viewMoreView.setText(textSiteConfig == null ? context.getString(AppResources.StringRes2.Ou) : textSiteConfig.getTextViewMore());
        }
        if (emptyView != null) {
            emptyView.setText(textSiteConfig == null ? context.getString(AppResources.StringRes2.Lg) : textSiteConfig.getTextNoData());
        }
        if (adapter != null) {
            adapter.refreshText(textSiteConfig);
        }
    }

    public void setOnClickRecommendBusinessListener(OnRecommendBusinessClickListener listener) {
        this.listener = listener;
    }

    public interface OnRecommendBusinessClickListener {
        void onBusinessClick(String url);

        void onBusinessAdClick(String businessId);

        void onViewMoreClick(@NonNull FuncResp resp);
    }
}
