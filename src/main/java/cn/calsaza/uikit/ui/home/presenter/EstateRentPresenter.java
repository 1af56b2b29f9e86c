/*
 * Shows a vertical list of rent listings in one of three styles, with an empty-text fallback, and
 * forwards a tapped row's value to the listener. The style chosen at construction picks the
 * divider and is also passed to the adapter. getRootView creates the views that setRents and
 * updateNoDataText use, then replays the stored list into them.
 */
package cn.calsaza.uikit.ui.home.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.model.EstateRentInfo;
import cn.calsaza.uikit.ui.home.adapter.EstateRentAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 对应首页属性的租图推荐
 */
public class EstateRentPresenter extends ViewProvider {
    public interface OnRentClickListener{
        void onRentSelected(String loupanId);
    }
    /**
     * Style codes passed to the constructor and the adapter. TYPE_COMPACT and TYPE_WIDE get a
     * bordered divider; TYPE_FEATURED and any other value get the drawable divider.
     */
    public static final int TYPE_COMPACT = 11;
    public static final int TYPE_WIDE = 12;
    public static final int TYPE_FEATURED = 21;
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface RentListType{}
    private final Activity activity;
    /**
     * Copy of the last non-empty list, refilled into the adapter whenever getRootView runs.
     */
    private final List<EstateRentInfo> rents = new ArrayList<>();
    @RentListType
    private final int type;
    private RecyclerView recyclerView;
    private EstateRentAdapter adapter;
    private TextView emptyView;
    private OnRentClickListener listener;

    public EstateRentPresenter(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * The group and child positions are not used; only the value reaches onRentSelected, and
     * nothing happens without a listener.
     */
    private void onItemClick(int groupPosition, int childPosition, String value) {
        if (listener != null) {
            listener.onRentSelected(value);
        }
    }

    @Override
    public View getRootView() {
        View layout = View.inflate(activity, AppResources.LayoutIds.estateListView, null);
        emptyView = layout.findViewById(AppResources.ViewIds.emptyText);
        recyclerView = layout.findViewById(AppResources.ViewIds.estateList);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity,RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration dividerItemDecoration;
        // For example, type 11 or 12 takes this branch, while 21 falls through to the drawable
        // divider below.
        if (type == TYPE_COMPACT || type ==TYPE_WIDE) {
            dividerItemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(activity)
                    .border(1, ImageUtils.getColorById(activity, AppResources.ColorIds.dividerColor),new float[]{10f,8f,10f,8f})
                    .build();
        } else {
            dividerItemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(activity)
                    .drawable( AppResources.DrawableRes2.dividerDrawable).build();
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new EstateRentAdapter(activity, type);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener((groupPosition,childPosition,value) -> onItemClick(groupPosition,childPosition,value));
        // Passes a copy because setRents clears the field before copying from its argument, so
        // handing it the field itself would leave it empty.
        setRents(new ArrayList<>(rents));
        return layout;
    }

    /**
     * Needs getRootView to have run first. Null or empty input hides the list and shows the empty
     * text, but leaves the stored list and the adapter as they were.
     */
    public void setRents(List<EstateRentInfo> rents) {
        if (rents == null || rents.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            this.rents.clear();
            this.rents.addAll(rents);
            adapter.refresh(this.rents);
        }
    }
    /**
     * Without config text, the empty view shows the default hint. The adapter, once it exists,
     * receives the same object, which may be null.
     */
    public void updateNoDataText(TextSiteConfigResp text) {
        if (emptyView != null) {
            emptyView.setText(text == null ? activity.getString(AppResources.StringRes2.noDataHint) : text.getTextNoData());
        }
        if (adapter !=null) {
            adapter.refreshText(text);
        }
    }

    public void setListener(OnRentClickListener listener) {
        this.listener = listener;
    }
}
