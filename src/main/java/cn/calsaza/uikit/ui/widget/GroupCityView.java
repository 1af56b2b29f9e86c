/*
 * A BaseScrollView that lists grouped cities in a vertical RecyclerView backed by AlphaCityAdapter
 * and passes a tapped city to an OnCityClickListener. Content arrives through setGroupCityList;
 * text-config and pre-view hooks are left empty.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.SiteCityResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.city.adapter.AlphaCityAdapter;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import java.util.List;

import res.R;

public class GroupCityView extends BaseScrollView {

    /**
     * Public and also settable through setOnClickCityListener. A null listener turns city taps
     * into no-ops.
     */
    public OnCityClickListener cityClickListener;
    private AlphaCityAdapter cityAdapter;


    public GroupCityView(@NonNull Context context) {
        super(context);
    }


    public GroupCityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupCityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        // Inflates layout_group_city as a child of this view, using the context held by the base
        // class.
        View view = View.inflate(context, R.layout.layout_group_city, this);
        RecyclerView groupCityCrv = view.findViewById(R.id.city_grouped_recycler_view);
        groupCityCrv.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        cityAdapter = new AlphaCityAdapter(context);
        groupCityCrv.setAdapter(cityAdapter);
        // The adapter reports two integers along with the city, and only the city is passed on.
        cityAdapter.setOnItemClickListener((width, height, obj) -> onCityClicked(width, height, obj));
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {

    }

    /**
     * A null or empty list returns early, so the previously shown cities stay rather than being
     * cleared.
     */
    public void setGroupCityList(List<SiteCityResp> groupCityList) {
        if (null == groupCityList || groupCityList.isEmpty()) {
            return;
        }
        cityAdapter.refresh(groupCityList);
    }

    public void setOnClickCityListener(OnCityClickListener cityClickListener) {
        this.cityClickListener = cityClickListener;
    }

    private void onCityClicked(int width, int height, SiteCityResp cityResp) {
        if (cityClickListener != null) {
            cityClickListener.onCityClick(cityResp);
        }
    }

    public interface OnCityClickListener {
        void onCityClick(SiteCityResp cityResp);
    }
}
