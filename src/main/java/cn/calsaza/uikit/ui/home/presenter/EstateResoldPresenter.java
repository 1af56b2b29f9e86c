/*
 * Shows a vertical list of resold-home listings in one of two styles, with an empty-text fallback,
 * and forwards a tapped row's value to the listener. The style set at construction chooses the
 * divider and is handed to the adapter. getRootView builds the views that setResolds and
 * updateNoDataText depend on, then replays the stored list into them.
 */
package cn.calsaza.uikit.ui.home.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.model.EstateResoldInfo;
import cn.calsaza.uikit.ui.home.adapter.EstateResoldAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class EstateResoldPresenter extends ViewProvider{
    public interface OnResoldClickListener{
        void onResoldSelected(String loupanId);
    }
    /**
     * TYPE_FEATURED (1) gets the bordered divider; TYPE_STANDARD (2) and any other value get the
     * drawable divider instead.
     */
    public static final int TYPE_FEATURED = 1;//对应首页属性的二手房1推荐
    public static final int TYPE_STANDARD = 2;//对应首页属性的二手房2推荐
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface ResoldListType{}
    private final Activity activity;
    /**
     * Last non-empty list received; it is copied back into the adapter on each getRootView.
     */
    private final List<EstateResoldInfo> resolds = new ArrayList<>();
    @ResoldListType
    private final int type;
    private RecyclerView recyclerView;
    private EstateResoldAdapter adapter;
    private TextView emptyView;
    private OnResoldClickListener listener;

    public EstateResoldPresenter(@NonNull Activity activity,  @ResoldListType int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Only the value is forwarded to onResoldSelected. Both positions are ignored, and with no
     * listener the click is dropped.
     */
    private void onItemClick(int groupPosition, int childPosition, String value) {
        if (listener != null) {
            listener.onResoldSelected(value);
        }
    }

    @Override
    public View getRootView() {
        View layout = View.inflate(activity,AppResources.LayoutIds.estateListView, null);
        emptyView = layout.findViewById(AppResources.ViewIds.emptyText);
        recyclerView = layout.findViewById(AppResources.ViewIds.estateList);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity,RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration dividerItemDecoration;
        if (type == TYPE_FEATURED) {
            dividerItemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(activity)
                    .border(1, ImageUtils.getColorById(activity, AppResources.ColorIds.dividerColor),new float[]{10f,8f,10f,8f})
                    .build();
        } else {
            dividerItemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(activity)
                    .drawable(AppResources.DrawableRes2.dividerDrawable)
                    .build();
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new EstateResoldAdapter(activity, type);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener((groupPosition,childPosition,value) -> onItemClick(groupPosition,childPosition,value));
        // A fresh copy is needed because setResolds clears the field first; passing the field
        // itself would leave, say, 4 stored items as 0.
        setResolds(new ArrayList<>(resolds));
        return layout;
    }

    /**
     * Must follow getRootView. Null or empty input switches to the empty text without touching the
     * stored list or the adapter, so the previous rows remain there.
     */
    public void setResolds(List<EstateResoldInfo> resolds) {
        if (resolds == null || resolds.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            this.resolds.clear();
            this.resolds.addAll(resolds);
            adapter.refresh(this.resolds);
        }
    }
    /**
     * Null config text shows the default no-data hint. The adapter is refreshed only once
     * getRootView has created it.
     */
    public void updateNoDataText(TextSiteConfigResp text) {
        if (emptyView != null) {
            emptyView.setText(text == null ? activity.getString(AppResources.StringRes2.noDataHint) : text.getTextNoData());
        }
        if (adapter !=null) {
            adapter.refreshText(text);
        }
    }

    public void setListener(OnResoldClickListener listener) {
        this.listener = listener;
    }
}
