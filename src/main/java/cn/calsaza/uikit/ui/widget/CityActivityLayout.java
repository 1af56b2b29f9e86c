/*
 * Home-page module that lists city activities in a horizontal RecyclerView, with a title, a more
 * button and an empty-state text. setActivities switches between the list and the empty text and
 * feeds the adapter. bindMoreButton shows or hides the more button, and applyTextConfig sets all
 * labels from a site text configuration or from built-in strings. Clicks reach the
 * OnClickActivityListener: an item click passes only the activity id, and the more button passes
 * the FuncResp it was bound with after a fast double click check.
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
import cn.calsaza.uikit.model.CityActivity;
import cn.calsaza.uikit.ui.home.adapter.CityActivityAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

public class CityActivityLayout extends HomeModuleLayout {
    /**
     * Kept for inflation, layout managers and string lookups after construction.
     */
    private final Context context;
    
    private TextView titleView, moreView, emptyView;
    private RecyclerView listView;
    
    private CityActivityAdapter adapter;
    
    private OnClickActivityListener listener;

    public CityActivityLayout(Context context) {
        this(context, null);
    }

    public CityActivityLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CityActivityLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        
        initViews();
    }

    private void initViews() {
        View root = LayoutInflater.from(context).inflate(AppResources.LayoutRes2.layout_city_activity, this);
        titleView = root.findViewById(AppResources.IdRes.tv_title);
        moreView = root.findViewById(AppResources.IdRes.tv_more);
        emptyView = root.findViewById(AppResources.IdRes.tv_empty);
        listView = root.findViewById(AppResources.IdRes.recyclerView);
        // Nested scrolling is turned off, so this list does not pass its scrolls on to a scrolling
        // parent.
        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        
        Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A single 12 dp paint sets the gap between items. It is passed as both paint and
        // verticalPaint, and showLastDivider(true) is set so the last item also gets a gap.
        float marginLength = DensityUtil.dpToPx(context, 12.0F);
        dividerPaint.setStrokeWidth(marginLength);
        dividerPaint.setColor(ImageUtils.getColorById(context, AppResources.DimenRes.divider));

        
        RecyclerView.ItemDecoration dividerDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context).paint(dividerPaint).verticalPaint(dividerPaint).showLastDivider(true).build();
        listView.addItemDecoration(dividerDecoration);

        
        adapter = new CityActivityAdapter(context);

        
        listView.setAdapter(adapter);

    }

    /**
     * Only the activity id is forwarded; position and type are dropped.
     */
    private void onItemClicked(int position, int type, String activityId) {
        if (listener != null)
            listener.onActivityClicked(activityId);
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
     * Null or empty input shows the empty text and leaves the adapter's earlier data as it was.
     * Otherwise the list is refreshed and the item click listener is set again on each call.
     */
    public void setActivities(List<CityActivity> activities) {
        if (activities == null || activities.isEmpty()) {
            listView.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
            
            return;
        }
        
        listView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        
        adapter.refresh(activities);
        adapter.setOnClickItemListener((position, type, activityId) -> this.onItemClicked(position, type, activityId));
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
     * With a null config every label uses its built-in string. Otherwise each label takes its
     * value from the config's getter. The adapter receives the same config in both cases, null
     * included.
     */
    public void applyTextConfig(TextSiteConfigResp config) {
        if (titleView != null) {
            titleView.setText(config == null ? context.getString(AppResources.StringRes2.city_activity) : config.getTextCityAtivity());
        }

        if (moreView != null) {
            moreView.setText(config == null ? context.getString(AppResources.StringRes2.more) : config.getTextMore());
        }

        if (emptyView != null) {
            emptyView.setText(config == null ? context.getString(AppResources.StringRes2.no_data) : config.getTextNoData());
        }
        
        if (adapter != null) {
            adapter.refreshText(config);
        }
        
        
    }

    /**
     * Called on the main thread from item and more-button clicks; onMoreClicked gets the func last
     * passed to bindMoreButton.
     */
    public interface OnClickActivityListener {
        void onActivityClicked(String activityId);
        void onMoreClicked(@NonNull FuncResp func);
    }

    public void setOnClickActivityListener(OnClickActivityListener listener) {
        this.listener = listener;
    }

    @Override
    public String getModuleName() {
        return "huodong";
    }
}
