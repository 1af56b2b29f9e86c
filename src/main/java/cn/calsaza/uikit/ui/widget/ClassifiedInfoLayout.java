/*
 * Shows a home-page block of classified listings: a titled vertical list with dividers, a
 * placeholder text when there is nothing to show, and an optional "view more" link. Construction
 * inflates the layout and wires the list, divider and adapter once, so later calls only feed data
 * and texts. setData, setMoreInfo and updateTexts work independently of each other and may run in
 * any order after construction. Item taps and "more" taps are both forwarded to one
 * OnInfoClickListener, and taps are dropped while no listener is set.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import cn.calsaza.uikit.model.CityResold;
import cn.calsaza.uikit.ui.home.adapter.ClassifiedInfoAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

/**
 * 分类信息组件
 */
public class ClassifiedInfoLayout extends HomeModuleLayout {
    private final Context context;
    private TextView titleText, moreText, adsText, noDataText;
    private RecyclerView recyclerView;
    private ClassifiedInfoAdapter adapter;

    /**
     * Receives both item and "more" taps; set through setOnClickInfoListener and checked for null
     * before each use.
     */
    private OnInfoClickListener listener;
    public ClassifiedInfoLayout(Context context) {
        this(context, null);
    }

    public ClassifiedInfoLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here; context is stored before initViews because inflation, density
     * conversion and resource lookups all read it.
     */
    public ClassifiedInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.classifiedInfo, this);
        noDataText = view.findViewById(AppResources.ViewIds.noData);
        moreText = view.findViewById(AppResources.ViewIds.viewMoreInfo);
        titleText = view.findViewById(AppResources.ViewIds.classifiedInfoTitle);
        adsText = view.findViewById(AppResources.ViewIds.classifiedInfoAds);
        recyclerView = view.findViewById(AppResources.ViewIds.classifiedInfoList);
        // With nested scrolling off, an enclosing scroll container moves the list together with
        // the rest of the page instead of the list scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Divider paint is 1dp thick, converted to pixels for the screen density, and coloured
        // from the divider colour resource.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 1f));
        paint.setColor(ImageUtils.getColorById(context, AppResources.ColorIds.divider));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context).paint(paint).build();
        recyclerView.addItemDecoration(decoration);
        adapter = new ClassifiedInfoAdapter(context);
        recyclerView.setAdapter(adapter);


    }

    @Override
    public String getModuleName() {
        return "info";
    }


    /**
     * Only the tapped CityResold reaches the listener; the position and viewIndex supplied by the
     * adapter are not passed on.
     */
    private void onCityResoldClick(int position, int viewIndex, CityResold cityResold) {
        if (listener != null) {
            listener.onItemClick(cityResold);
        }
    }

    /**
     * 查看更多信息点击
     *
     * @param funcResp 更多信息对应的功能数据
     * @param v        更多视图
     */
    private void onMoreInfoClick(FuncResp funcResp, View v) {
        // Taps that isFastDoubleClick flags for moreText return early, before the listener sees
        // them.
        if (CommonUtil.isFastDoubleClick(moreText)) return;

        if (listener != null) {
            listener.onMoreInfoClick(funcResp);
        }
    }

    public void setData(List<CityResold> cityResolds) {
        // Null and empty lists are handled alike: the list is hidden and the no-data text shown,
        // and the adapter is not refreshed, so it keeps its previous rows.
        if (cityResolds == null || cityResolds.isEmpty()) {
            recyclerView.setVisibility(GONE);
            noDataText.setVisibility(VISIBLE);
            return;
        }
        recyclerView.setVisibility(VISIBLE);
        noDataText.setVisibility(GONE);

        adapter.refresh(cityResolds);
        // The item listener is registered again on every non-empty call; it routes through
        // onCityResoldClick, so the listener field is read at tap time rather than captured here.
        adapter.setOnClickItemListener((int position, int viewIndex, CityResold cityResold) -> onCityResoldClick(position, viewIndex, cityResold));
    }

    public void setMoreInfo(FuncResp funcResp) {
        // A null funcResp hides the link; otherwise the click lambda captures this funcResp, so
        // each call replaces what the next tap reports.
        if (funcResp == null) {
            moreText.setVisibility(GONE);
            return;
        }
        moreText.setVisibility(VISIBLE);
        moreText.setOnClickListener(v -> onMoreInfoClick(funcResp, v));
    }

    public void updateTexts(TextSiteConfigResp textSiteConfigResp) {
        // Each text falls back to a bundled string resource only when no site config is given;
        // with a config, its value is used without any fallback.
        if (titleText != null) {
            titleText.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.classifiedInfo) : textSiteConfigResp.getTextClassifiedInfo());
        }
        if (adsText != null) {
            adsText.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.classifiedInfoAds) : textSiteConfigResp.getTextClassifiedInfoAds());
        }
        if (moreText != null) {
            moreText.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.viewMoreInfo) : textSiteConfigResp.getTextViewMoreInfo());
        }
        if (noDataText != null) {
            noDataText.setText(textSiteConfigResp == null ? context.getString(AppResources.StringRes2.noData) : textSiteConfigResp.getTextNoData());
        }
        if (adapter != null) {
            // The adapter gets the same config, null included, so row texts follow the same switch
            // as the header texts.
            adapter.refreshText(textSiteConfigResp);
        }
    }

    public void setOnClickInfoListener(OnInfoClickListener onInfoClickListener) {
        listener = onInfoClickListener;
    }

    public interface OnInfoClickListener {
        void onItemClick(@NonNull CityResold resold);
        void onMoreInfoClick(@NonNull FuncResp funcResp);
    }
}
