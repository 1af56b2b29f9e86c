/*
 * Shows a vertical list of job openings with an empty-text fallback and opens the detail of a
 * tapped position. Unlike the estate presenters, it keeps no copy of the list and has no listener.
 * updateList hands the list straight to the adapter, and a per-module preference routes each click
 * to either a native job screen or the activity's detail page. getRootView must run before
 * updateList.
 */
package cn.calsaza.uikit.ui.home.presenter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ad.FragmentVisibilityHelper;
import res.AppResources;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.home.adapter.JobEnterpriseRecruitAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

public class JobRecruitPresenter extends ViewProvider {
    private final BaseActivity activity;
    private TextView emptyView;
    private RecyclerView recyclerView;
    private JobEnterpriseRecruitAdapter adapter;

    public JobRecruitPresenter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getRootView() {
        View layout = View.inflate(activity, AppResources.LayoutIds.jobRecruitView, null);
        emptyView = layout.findViewById(AppResources.ViewIds.emptyText);
        recyclerView = layout.findViewById(AppResources.ViewIds.jobRecruitList);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity,RecyclerView.VERTICAL, false));
        int borderWidth = 1;
        int borderColor = ImageUtils.getColorById(activity, AppResources.ColorIds.dividerColor);
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(activity)
                .border(borderWidth, borderColor,new float[]{10f,8f,10f,8f})
                .build();
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new JobEnterpriseRecruitAdapter(activity);
        recyclerView.setAdapter(adapter);
        // Row clicks carry the RecruitPositionResp itself; the positions are passed along but
        // onItemClick does not use them.
        adapter.setOnClickItemListener((groupPosition,childPosition,value) -> onItemClick(groupPosition,childPosition,value));
        return layout;
    }

    /**
     * When the job module is marked native, opens the native job detail with the position's id and
     * URL; otherwise asks the activity to open the URL as a detail page.
     */
    private void onItemClick(int groupPosition, int childPosition, RecruitPositionResp value) {
        if (AppPreferenceUtils.isNativeModule(activity, "job")) {
            FragmentVisibilityHelper.openJobDetail(activity, value.getId(), value.getUrl());
        } else {
            if (activity != null) {
                activity.openDetailPage(value.getUrl());
            }
        }
    }

    /**
     * Null or empty input only changes visibility, and the adapter keeps its old rows. This method
     * passes the caller's list to the adapter without copying it.
     */
    public void updateList(List<RecruitPositionResp> list) {
        if (list == null || list.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.refresh(list);
        }
    }
    /**
     * Null config text yields the default hint, or an empty string when there is no activity. The
     * adapter also receives the text, even when it is null.
     */
    public void updateNoDataText(TextSiteConfigResp text) {
        if (emptyView != null) {
            String textStr = "";
            if (text == null) {
                if (activity != null) {
                    textStr = activity.getString(AppResources.StringRes2.noDataHint);
                }
            } else {
                textStr = text.getTextNoData();
            }
            emptyView.setText(textStr);

        }
        if (adapter !=null) {
            adapter.refreshText(text);
        }
    }
}
