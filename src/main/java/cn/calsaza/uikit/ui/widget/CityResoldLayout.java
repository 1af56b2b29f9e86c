/*
 * Home-page module that shows city resold items in a two-column grid, with a title, a view-more
 * button and an empty-state text. setResolds switches between the grid and the empty text and
 * feeds the adapter. bindMoreButton shows or hides the button, and applyTextConfig sets the labels
 * from a site text configuration or from built-in strings. Item clicks pass the whole CityResold
 * to the OnClickCityResoldListener, and the more button passes its bound FuncResp after a fast
 * double click check.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.CityResold;
import cn.calsaza.uikit.ui.home.adapter.CityResoldAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

public class CityResoldLayout extends HomeModuleLayout {
    /**
     * Kept for inflation, layout managers and string lookups after construction.
     */
    private final Context context;

    private TextView titleView, moreView, emptyView;
    private RecyclerView listView;

    private CityResoldAdapter adapter;

    private OnClickCityResoldListener listener;

    public CityResoldLayout(Context context) {
        this(context, null);
    }

    public CityResoldLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityResoldLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(context).inflate(AppResources.LayoutRes2.layout_city_resold, this);

        listView = root.findViewById(AppResources.IdRes.rv_resold);

        listView.setNestedScrollingEnabled(false);
        // Fixed size tells RecyclerView that changes to the adapter's contents do not change the
        // list's own size, so item updates need no relayout of the list.
        listView.setHasFixedSize(true);
        //设置网格布局
        listView.setLayoutManager(new GridLayoutManager(context, 2));
        // Both dividers use divider-colour paints from PaintFactory: width 16 between columns and
        // width 20 between rows. The horizontal one is built with the vertical decoration passed
        // in, and both are set to draw after the last item too.
        VerticalDividerItemDecoration dividerDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context).paint(PaintFactory.createColorResPaint(context, AppResources.DimenRes.divider, 16.0f)).showLastDivider(true).build();
        RecyclerView.ItemDecoration horizontalDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context).paint(PaintFactory.createColorResPaint(context, AppResources.DimenRes.divider, 20.0f)).withVerticalDecoration(dividerDecoration).showLastDivider(true).build();

        // Decorations are drawn in the order they are added, so the vertical dividers are drawn
        // before the horizontal ones.
        listView.addItemDecoration(dividerDecoration);
        listView.addItemDecoration(horizontalDecoration);


        adapter = new CityResoldAdapter(context);

        listView.setAdapter(adapter);

        // Looked up after the adapter is set; setResolds and bindMoreButton use them without null
        // checks, so the layout must contain these ids.
        moreView = root.findViewById(AppResources.IdRes.tv_view_more);
        emptyView = root.findViewById(AppResources.IdRes.tv_empty);

        titleView = root.findViewById(AppResources.IdRes.tv_resold_title);

    }

    /**
     * Forwards the whole resold item, which the adapter passes as non-null; position and type are
     * dropped.
     */
    private void onItemClicked(int position, int type, @NonNull CityResold resold) {
        if (listener != null)
            listener.onResoldClicked(resold);
    }

    private void onMoreClicked(FuncResp func, View v) {
        // A tap that comes too soon after the previous one is dropped before the listener sees it.
        if (CommonUtil.isFastDoubleClick(moreView)) {
            return;
        }

        if (listener != null) {
            listener.onMoreClicked(func);
        }
    }

    /**
     * Null or empty input shows the empty text and leaves the adapter's earlier items as they
     * were. Otherwise the grid is refreshed and the item click listener is set again on each call.
     */
    public void setResolds(List<CityResold> resolds) {
        if (resolds == null || resolds.isEmpty()) {
            listView.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);

            return;
        }

        listView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);

        adapter.refresh(resolds);
        adapter.setOnClickItemListener((position, type, resold) -> this.onItemClicked(position, type, resold));
    }

    public void bindMoreButton(FuncResp func) {
        // A null func only hides the button.
        if (func == null) {
            moreView.setVisibility(GONE);

            return;
        }

        moreView.setVisibility(VISIBLE);
        // The lambda captures this func, so each call changes what the next click reports.
        moreView.setOnClickListener((v) -> this.onMoreClicked(func, v));
    }

    /**
     * With a null config the title, empty text and button use built-in strings. Otherwise they use
     * the config's getters, and the adapter receives the same config either way.
     */
    public void applyTextConfig(TextSiteConfigResp config) {
        if (titleView != null) {
            titleView.setText(config == null ? context.getString(AppResources.StringRes2.city_resold) : config.getTextCityResold());
        }

        if (emptyView != null) {
            emptyView.setText(config == null ? context.getString(AppResources.StringRes2.no_data) : config.getTextNoData());
        }

        if (moreView != null) {
            moreView.setText(config == null ? context.getString(AppResources.StringRes2.view_more) : config.getTextViewMore());
        }

        if (adapter != null) {
            adapter.refreshText(config);
        }

    }

    /**
     * onResoldClicked gets the tapped item; onMoreClicked gets the func last passed to
     * bindMoreButton.
     */
    public interface OnClickCityResoldListener {
        void onResoldClicked(@NonNull CityResold resold);
        void onMoreClicked(@NonNull FuncResp func);
    }

    public void setOnClickCityResoldListener(OnClickCityResoldListener listener) {
        this.listener = listener;
    }

    @Override
    public String getModuleName() {
        return "info";
    }
}
