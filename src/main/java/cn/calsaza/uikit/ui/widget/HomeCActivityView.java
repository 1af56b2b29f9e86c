/*
 * Shows a titled, horizontally scrolling list of city activities with an optional "more" link, and
 * routes taps to a host activity. initView inflates the layout and wires the adapter,
 * setActivities feeds data, and refreshText swaps the labels for site-configured text. Taps reach
 * openDetailPage or directMenuModule only after setPossessActivity has supplied a host; before
 * that they are ignored.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.CityActivityResp;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.home.adapter.HomeCActivityAdapter;

import java.util.List;

import res.AppResources;

/**
 * 同城活动
 */
public class HomeCActivityView extends BaseView {

    private TextView             cityActivityTitle;
    private TextView             moreView;
    private HomeCActivityAdapter adapter;
    /**
     * Host that receives navigation requests; it stays null until setPossessActivity is called,
     * and while it is null every tap does nothing.
     */
    private BaseActivity         possessActivity;

    public HomeCActivityView(@NonNull Context context) {
        super(context);
    }

    public HomeCActivityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCActivityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        // Inflating with this view as parent attaches the layout to it, so the lookups below
        // search the inflated tree; the fields set here stay null until initView runs, which is
        // why refreshText checks them.
        View currentView = View.inflate(context, AppResources.LayoutIds.view_home_c_activity, this);
        cityActivityTitle = currentView.findViewById(AppResources.ViewIds.tv_city_activity_title);
        moreView = currentView.findViewById(AppResources.ViewIds.tv_city_activity_more);
        RecyclerView recyclerView = currentView.findViewById(AppResources.ViewIds.rv_city_activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new HomeCActivityAdapter(context);
        recyclerView.setAdapter(adapter);
        // The adapter reports a position, a sub-position and a link; only the link is used.
        adapter.setOnClickItemListener((pos, subPos, link) -> {
            onActivityItemClick(pos, subPos, link);
        });


    }

    private void onActivityItemClick(int pos, int subPos, String link) {
        if (possessActivity != null) {
            possessActivity.openDetailPage(link);
        }
    }

    /**
     * 设置活动
     */
    public void setActivities(List<CityActivityResp> activiesList) {
        adapter.refresh(activiesList);
    }

    public void bindMoreFunc(FuncResp func) {
        // A null func hides the link, but the listener is still set, and onMenuClick turns a null
        // func into empty module and URL strings.
        moreView.setVisibility(func == null ? GONE : VISIBLE);
        moreView.setOnClickListener(v -> {
            onMenuClick(func, v);
        });
    }

    private void onMenuClick(FuncResp func, View v) {
        // The tap is dropped when CommonUtil.isFastDoubleClick reports a rapid repeat on moreView.
        if (CommonUtil.isFastDoubleClick(moreView)) return;
        if (possessActivity != null) {
            String module = func == null ? "" : func.getCode();
            String url = func == null ? "" : func.getUrl();
            possessActivity.directMenuModule(module, url);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // Each label falls back to its bundled string resource when config is null and otherwise
        // takes the configured text; the null checks cover a call made before initView.
        if (cityActivityTitle != null) {
            // 同城活动
            cityActivityTitle.setText(config == null ? context.getString(AppResources.StringRes2.city_activity) : config.getTextCityAtivity());
        }
        if (moreView != null) {
            // 更多
            moreView.setText(config == null ? context.getString(AppResources.StringRes2.more) : config.getTextMore());
        }
        if (adapter != null) {
            adapter.refreshText(config);
        }
    }

    /**
     * 设置依赖的Activity
     */
    public void setPossessActivity(BaseActivity activity) {
        this.possessActivity = activity;
    }
}
