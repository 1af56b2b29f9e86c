/*
 * Builds a recommended-new-house panel. The panel holds a vertical list of
 * EstateRecommendBuildingInfo rows, and a "no data" text takes the list's place when there are no
 * rows. getRootView inflates the layout, wires the list, adapter and click forwarding, then
 * replays any stored buildings. It must therefore run before setBuildings or setTextConfig, which
 * use the views it assigns. Row taps from NewHouseAdapter are passed on to the single
 * OnNewHouseClickListener, if one is set.
 */
package cn.calsaza.uikit.ui.house.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.model.EstateRecommendBuildingInfo;
import cn.calsaza.uikit.ui.house.HouseResource;
import cn.calsaza.uikit.ui.house.adapter.NewHouseAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class NewHouseRecommendPresenter extends ViewProvider {

    private final Activity activity;
    /**
     * Holds the last non-empty list given to setBuildings. The adapter is refreshed with this list
     * itself, never with the caller's list.
     */
    private final List<EstateRecommendBuildingInfo> buildings = new ArrayList<>();
    private TextView emptyView;
    private RecyclerView recyclerView;
    private NewHouseAdapter adapter;
    private OnNewHouseClickListener listener;

    public NewHouseRecommendPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getRootView() {
        View v = View.inflate(activity, HouseResource.LayoutIds.layout_house_new_recommend,null);
        emptyView = v.findViewById(HouseResource.IdRes.tv_no_data);
        recyclerView = v.findViewById(HouseResource.IdRes.rv_new_house);
        // Nested scrolling is turned off, so the list does not take part in the nested scrolling
        // of any scrolling parent it is placed in.
        recyclerView.setNestedScrollingEnabled(false);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(activity, RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(activity)
                .drawable(HouseResource.DrawableIds.divider_horizontal).build();
        recyclerView.addItemDecoration(decoration);
        adapter = new NewHouseAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Phone taps are forwarded as onItemClick and link taps as onMoreClick. With no listener
        // set, both are dropped.
        adapter.setOnNewHouseClickListener(new NewHouseAdapter.OnNewHouseClickListener() {
            @Override
            public void onPhoneClick(String url) {
                if (null != listener){
                    listener.onItemClick(url);
                }
            }

            @Override
            public void onUrlClick(String url) {
                if (null != listener){
                    listener.onMoreClick(url);
                }
            }
        });

        // Passes a copy because setBuildings clears this.buildings before adding the argument.
        // Passing the field itself would empty it first and leave the list with no rows.
        setBuildings(new ArrayList<>(buildings));
        return v;
    }

    public void setBuildings(List<EstateRecommendBuildingInfo> buildings) {
        // Null or empty input only swaps which view is visible. The stored list and the adapter
        // keep the rows from any earlier call.
        if (null == buildings || buildings.isEmpty()){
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

    public void setTextConfig(@Nullable TextSiteConfigResp config){
        if (null == activity){
            return;
        }
        emptyView.setText(null == config ? activity.getString(HouseResource.StringIds.no_data) : config.getTextNoData());
        adapter.refreshText(config);
    }

    public void setOnNewHouseClickListener(OnNewHouseClickListener listener){
        this.listener = listener;
    }

    public interface OnNewHouseClickListener{
        void onItemClick(String phoneNumber);
        void onMoreClick(String url);
    }
}
