/*
 * Shows a vertical list of short-term jobs, or a no-data message when there are none, and reports
 * a tapped job's id through OnApplyListener. The site config is read in onCreate and used in
 * onCreateView for the empty text and the adapter's labels. The fragment keeps its own copy of the
 * job list, so the list outlives the view and onCreateView shows it again.
 */
package cn.calsaza.uikit.ui.recruit;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.ShortJobInfo;
import cn.calsaza.uikit.ui.recruit.adapter.ShortRecruitApplyAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShortRecruitApplyFragment extends Fragment {

    /**
     * Host activity taken in onCreate; the views and the adapter are built from it.
     */
    private Activity activity;

    private final List<ShortJobInfo> jobs = new ArrayList<>();

    private ShortRecruitApplyAdapter adapter;

    private RecyclerView recyclerView;
    private TextView emptyView;

    private TextSiteConfigResp siteConfig;

    /**
     * Only the id is passed on; the group and child positions are ignored, and taps are dropped
     * while no listener is set.
     */
    private void onItemClicked(int groupPos, int childPos, String id) {
        if (listener != null) {
            listener.onApply(id);
        }
    }

    public static ShortRecruitApplyFragment newInstance() {
        return new ShortRecruitApplyFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        // Must run before onCreateView, which reads siteConfig for the empty text and adapter
        // labels; with no cached config the empty text falls back to a string resource.
        loadSiteConfig();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(activity)
                .inflate(RecruitResources.Layout2.fragmentShortRecruitApply, container, false);

        // 空白提示
        emptyView = rootView.findViewById(RecruitResources.Id.tvNoData);
        emptyView.setText(siteConfig == null ? getString(RecruitResources.StringRes2.noData) : siteConfig.getTextNoData());

        // 列表
        recyclerView = rootView.findViewById(RecruitResources.Id.rvShortRecruitApply);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        // 分割线
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(activity)
                .w(RecruitResources.DrawableRes2.listDivider)
                .Z(RecruitResources.DrawableRes2.listDivider)
                .J(true)
                .Y();
        recyclerView.addItemDecoration(dividerItemDecoration);

        adapter = new ShortRecruitApplyAdapter(activity);
        adapter.refreshText(siteConfig);
        recyclerView.setAdapter(adapter);

        adapter.setOnClickItemListener(this::onItemClicked);

        // Re-applies the stored list. On first creation it is empty, so the no-data text shows.
        // After the view is rebuilt, it redraws the jobs kept from the last setJobs call.
        setJobs(jobs);

        return rootView;
    }

    /**
     * 设置或更新用于显示的岗位信息
     * @param jobs 招聘岗位信息
     */
    public void setJobs(List<ShortJobInfo> jobs) {
        // Only valid after onCreateView, because recyclerView, emptyView and adapter are assigned
        // there. Null or empty input shows the empty view and empties the stored list, so a view
        // built again shows it too; the adapter is left unchanged.
        if (jobs == null || jobs.isEmpty()) {
            this.jobs.clear();
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // 传入的就是当前列表时不能先清空
            if (jobs != this.jobs) {
                this.jobs.clear();
                this.jobs.addAll(jobs);
            }
            adapter.refresh(this.jobs);
        }
    }

    public void loadSiteConfig() {
        // Only updates the field; text already set on the empty view and adapter stays until
        // onCreateView runs again.
        siteConfig = LanguageConfigCache.getSiteConfig(activity);
    }

    public interface OnApplyListener {
        void onApply(String id);
    }

    private OnApplyListener listener;

    public void setOnApplyListener(OnApplyListener listener) {
        this.listener = listener;
    }
}
