/*
 * Shows general-labor job-seeker entries on the home page as a vertical list with an empty-state
 * text. getRootView inflates the shared list layout, stores the RecyclerView, the empty TextView
 * and the adapter, and sends each adapter click through dispatchItemClick to the optional
 * listener. setData reads the stored fields, so it has to come after getRootView, while
 * applyTextConfig skips its update until then.
 */
package cn.calsaza.uikit.ui.home.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.AppResources;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.home.adapter.ShortJobSearchAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

/**
 * 首页临工求职内容展示
 */
public class ShortJobSearchPresenter extends ViewProvider {
    private final Activity activity;
    private ShortJobSearchAdapter adapter;
    private OnJobSearchSelectListener listener;
    private RecyclerView recyclerView;
    private TextView emptyView;

    public ShortJobSearchPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * viewId and itemId are ignored; the listener receives just the clicked entry, and without a
     * listener the click is lost.
     */
    private void dispatchItemClick(int viewId, int itemId, RecruitGeneralLaborJobSearchResp data) {
        if (listener != null) {
            listener.onJobSearchSelected(data);
        }
    }

    @Override
    public View getRootView() {
        View rootView = View.inflate(activity, AppResources.LayoutIds.layout_home_list, null);
        emptyView = rootView.findViewById(AppResources.ViewIds.tv_no_data);
        this.recyclerView = rootView.findViewById(AppResources.ViewIds.rv_list);
        // Nested scrolling is disabled, so scrolling is left to whatever scrolling parent holds
        // this list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // 设置分隔线
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.b_2(activity)
                .u(1, ImageUtils.getColorById(activity, AppResources.ColorIds.color_divider), new float[]{10f, 8f, 10f, 8f})
                .Y();
        recyclerView.addItemDecoration(decoration);
        // 设置适配
        adapter = new ShortJobSearchAdapter(activity);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener((viewId, itemId, data) -> dispatchItemClick(viewId, itemId, data));
        return rootView;
    }

    /**
     * Null or empty input hides the list and shows the empty text, leaving the adapter's previous
     * entries untouched. Otherwise the list becomes visible and the adapter is refreshed with the
     * new entries. Calling this before getRootView meets null fields.
     */
    public void setData(List<RecruitGeneralLaborJobSearchResp> data) {
        if (data == null || data.isEmpty()) {
            // 显示空视图
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.refresh(data);
        }
    }

    /**
     * Only the empty text takes the config, falling back to the built-in no-data string when the
     * config is null. Before getRootView, emptyView is null and nothing is set.
     */
    public void applyTextConfig(TextSiteConfigResp textSiteConfig) {
        if (emptyView != null) {
            emptyView.setText(textSiteConfig == null ? activity.getString(AppResources.StringRes2.text_no_data) :
                    textSiteConfig.getTextNoData());
        }
    }

    // ============= 事件接口 ===================
    public interface OnJobSearchSelectListener {
        void onJobSearchSelected(RecruitGeneralLaborJobSearchResp data);
    }

    public void setListener(OnJobSearchSelectListener listener) {
        this.listener = listener;
    }
}
