/*
 * Shows a vertical list of location search results beneath a loading indicator and passes the
 * tapped location to a listener. initView builds the list, its adapter and the loading view, so it
 * must run before showLocations, which uses the adapter without a null check. showLoading and
 * hideLoading switch between the two states. They change the loading view's alpha rather than its
 * visibility, while the list is removed with GONE and shown again with VISIBLE.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitRelatedAddressAdapter;
import cn.calsaza.uikit.ui.widget.LoadingView;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

public class RecruitSearchPoiView extends BaseScrollView {

    private RecyclerView     recyclerView;
    private LoadingView      loadingView;
    /**
     * Created only in initView. showLocations dereferences it directly, so calling that method
     * earlier would fail.
     */
    private RecruitRelatedAddressAdapter adapter;
    private OnSelectSearchPoiLocationListener listener;

    public RecruitSearchPoiView(@NonNull Context context) {
        super(context);
    }

    public RecruitSearchPoiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitSearchPoiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * Hides the loading indicator by setting its alpha to 0 and then reveals the list. If the
     * alpha is already exactly 0 it returns early and leaves the list's visibility untouched.
     */
    private void hideLoading() {
        if (null == loadingView) {
            return;
        }

        if (0 == loadingView.getAlpha()) {
            return;
        }

        loadingView.setAlpha(0.0F);

        if (null != recyclerView) {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    /**
     * Only the Location reaches the listener; the position and type are dropped. A tap with no
     * listener registered does nothing.
     */
    private void onItemClick(int position, int type, Location basic) {
        if (null != listener) {
            listener.onSelect(basic);
        }
    }

    @Override
    public void initView() {
        View view = View.inflate(context, RecruitResources.Layout2.poiLayout, this);
        //recyclerView
        recyclerView = (RecyclerView) findChildView(view, RecruitResources.Id.recyclerView);
        // Nested scrolling is turned off so the list does not take part in the enclosing scroll
        // view's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The same drawable resource supplies both the divider image and its size.
        // showLastDivider(false) leaves no divider below the final row.
        HorizontalDividerItemDecoration poiDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
            .drawable(RecruitResources.DrawableRes2.dividerDrawable)
            .drawableSize(RecruitResources.DrawableRes2.dividerDrawable)
            .showLastDivider(false)
            .build();
        recyclerView.addItemDecoration(poiDecoration);
        adapter = new RecruitRelatedAddressAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener((view1, adapterPosition, data) -> {
            onItemClick(view1, adapterPosition, data);
        });
        //LoadingView
        loadingView = (LoadingView) findChildView(view, RecruitResources.Id.loadingView);
        // Apply the cached site text to the loading view
        loadingView.refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    /**
     * Replaces the list contents and then always leaves the loading state, so even an empty result
     * hides the indicator and shows the (empty) list.
     */
    public void showLocations(List<Location> list) {
        adapter.refresh(list);
        hideLoading();
    }

    /**
     * Mirrors hideLoading: it sets the alpha to 1 and takes the list out of layout with GONE. An
     * alpha that is already exactly 1 makes the call a no-op.
     */
    public void showLoading() {
        if (null == loadingView) {
            return;
        }

        if (1 == loadingView.getAlpha()) {
            return;
        }

        loadingView.setAlpha(1.0F);

        if (null != recyclerView) {
            recyclerView.setVisibility(GONE);
        }
    }

    /**
     * Left empty, so the loading text applied once in initView is not updated by configs delivered
     * here.
     */
    @Override
    public void refreshText(TextSiteConfigResp config) {

    }

    public void setOnSelectSearchPoiLocationListener(OnSelectSearchPoiLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for a tapped search result. It receives the Location carried by the adapter item.
     */
    public interface OnSelectSearchPoiLocationListener {

        void onSelect(Location location);
    }
}
