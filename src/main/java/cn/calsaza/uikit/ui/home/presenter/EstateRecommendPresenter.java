/*
 * Shows a vertical list of recommended buildings with an empty-text fallback, and turns the
 * adapter's two row actions into listener calls. getRootView must run first, because it creates
 * the list, the empty view and the adapter that setBuildings and updateNoDataText use. The
 * presenter keeps its own copy of the last non-empty list, so a rebuilt view is filled again from
 * it.
 */
package cn.calsaza.uikit.ui.home.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.model.EstateRecommendBuildingInfo;
import cn.calsaza.uikit.ui.home.adapter.EstateBuildingRecommendAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class EstateRecommendPresenter extends ViewProvider{
    public interface OnRecommendClickListener{
        void onPrimaryClick(String target);
        void onSecondaryClick(String loupanId);
    }
    /**
     * Last non-empty list received; it is replayed into the adapter each time getRootView runs.
     */
    private final List<EstateRecommendBuildingInfo> buildings = new ArrayList<>();
    private final Activity activity;
    private RecyclerView recyclerView;
    private EstateBuildingRecommendAdapter adapter;
    private TextView emptyView;
    private OnRecommendClickListener listener;

    public EstateRecommendPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getRootView() {
        View layout = View.inflate(activity, AppResources.LayoutIds.estateListView, null);
        emptyView = layout.findViewById(AppResources.ViewIds.emptyText);
        recyclerView = layout.findViewById(AppResources.ViewIds.estateList);
        // Nested scrolling is turned off, so the list does not take part in a parent's nested
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity,RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(activity)
                .border(1, ImageUtils.getColorById(activity, AppResources.ColorIds.dividerColor),new float[]{10f,8f,10f,8f})
                .build();
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new EstateBuildingRecommendAdapter(activity);
        recyclerView.setAdapter(adapter);
        // The adapter's openDetail maps to onSecondaryClick and callPhone maps to onPrimaryClick;
        // with no listener set, both are ignored.
        adapter.setOnActionListener(new EstateBuildingRecommendAdapter.ItemActionListener() {
            @Override
            public void openDetail(String value) {
                if (listener != null) {
                    listener.onSecondaryClick(value);
                }
            }

            @Override
            public void callPhone(String value) {
                if (listener != null) {
                    listener.onPrimaryClick(value);
                }
            }
        });
        // A copy is passed because setBuildings clears the field before adding from its argument.
        // Passing the field itself would, for example, turn 3 stored buildings into 0.
        setBuildings(new ArrayList<>(buildings));
        return layout;
    }

    /**
     * Needs the views from getRootView. Null or empty input only hides the list and shows the
     * empty text; the stored list and the adapter keep their previous content.
     */
    public void setBuildings(List<EstateRecommendBuildingInfo> buildings) {
        if (buildings == null || buildings.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            this.buildings.clear();
            this.buildings.addAll(buildings);
            adapter.refresh(this.buildings);
        }
    }
    /**
     * Null config text falls back to the default no-data string. Each view is skipped if
     * getRootView has not created it yet.
     */
    public void updateNoDataText(TextSiteConfigResp text) {
        if (emptyView != null) {
            emptyView.setText(text == null ? activity.getString(AppResources.StringRes2.noDataHint) : text.getTextNoData());
        }
        if (adapter !=null) {
            adapter.refreshText(text);
        }
    }

    public void setListener(OnRecommendClickListener listener) {
        this.listener = listener;
    }
}
