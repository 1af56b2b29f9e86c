/*
 * Shows a titled list of recommended businesses with an ads caption, an empty-state text and an
 * optional view-more link, and forwards taps to a single OnRecommendBusinessClickListener.
 * Construction inflates the layout and wires a vertical RecyclerView, its divider and its adapter,
 * so every setter can rely on the views. setBusinessList switches between the list and the empty
 * text and routes adapter actions; setViewMoreAction shows or hides the link; setTexts applies
 * configured labels or resource fallbacks. The listener is read at tap time, so it may be set
 * before or after the data.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Paint;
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
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.BusinessInfo;
import cn.calsaza.uikit.ui.home.adapter.HomeBRecommendBusinessAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

public class HomeBRecommendBusinessLayout extends LinearLayout {

    /**
     * Stored before initViews runs, which needs it for inflation, the layout manager, the divider
     * paint and the string fallbacks.
     */
    private final Context context;

    private RecyclerView recyclerView;
    private HomeBRecommendBusinessAdapter adapter;

    private TextView viewMoreView;
    private TextView emptyView;
    private TextView titleView;
    private TextView adsView;

    private OnRecommendBusinessClickListener listener;

    public HomeBRecommendBusinessLayout(Context context) {
        this(context, null);
    }

    public HomeBRecommendBusinessLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every construction path inflates and wires the
     * views once.
     */
    public HomeBRecommendBusinessLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater
                .from(context)
                .inflate(AppResources.LayoutIds.u2, this);
        recyclerView = root.findViewById(AppResources.ViewIds.tj);
        // With nested scrolling disabled, the RecyclerView does not take part in a parent's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The divider paint is anti-aliased, and its stroke is 1 dp converted to pixels, so the
        // line thickness follows screen density; its colour comes from a colour resource.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 1.0F));
        paint.setColor(ImageUtils.getColorById(context, AppResources.ColorIds.j3));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(paint)
                .build();
        recyclerView.addItemDecoration(decoration);

        adapter = new HomeBRecommendBusinessAdapter(context);
        recyclerView.setAdapter(adapter);
        viewMoreView = root.findViewById(AppResources.ViewIds.Hx);
        emptyView = root.findViewById(AppResources.ViewIds.us);
        titleView = root.findViewById(AppResources.ViewIds.aw);
        adsView = root.findViewById(AppResources.ViewIds.bw);
    }

    private void onViewMoreClick(FuncResp resp, View view) {
        // The double-click check is keyed on viewMoreView, so rapid repeat taps are dropped before
        // the listener is called.
        if (CommonUtil.isFastDoubleClick(viewMoreView)) {
            return;
        }
        if (listener != null) {
            listener.onViewMoreClick(resp);
        }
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
        // The adapter listener is reassigned on each non-empty call. The value that callPhone
        // receives as phone is passed unchanged as the businessId argument of onBusinessAdClick,
        // and openUrl goes to onBusinessClick.
        adapter.setOnItemActionListener(new HomeBRecommendBusinessAdapter.OnItemActionListener() {
            @Override
            public void callPhone(String phone) {
                if (listener != null) {
                    listener.onBusinessAdClick(phone);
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
     * each label from its own getter, and the adapter receives the same config for its rows.
     */
    public void setTexts(TextSiteConfigResp textSiteConfig) {
        if (titleView != null) {
            titleView.setText(textSiteConfig == null ? context.getString(AppResources.StringRes2.cm) : textSiteConfig.getTextRecommendBusiness());
        }
        if (adsView != null) {
            adsView.setText(textSiteConfig == null ? context.getString(AppResources.StringRes2.M) : textSiteConfig.getTextRecommendBusinessAds());
        }
        if (viewMoreView != null) {
            viewMoreView.setText(textSiteConfig == null ? context.getString(AppResources.StringRes2.Pu) : textSiteConfig.getTextViewMoreBusiness());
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
