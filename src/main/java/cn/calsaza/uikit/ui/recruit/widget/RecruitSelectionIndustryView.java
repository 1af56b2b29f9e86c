/*
 * Shows the chosen industry categories in a three-column grid with a title, a view-all link and an
 * empty-state layout, and tells a listener when more should be shown or the selection shrinks.
 * Data arrives through showIndustries. Tapping a grid item removes it from the adapter, so
 * getSelectedIndustryCategoryList reflects those removals. Three paths reach the empty state: a
 * null or empty list, clearIndustries, and removal of the last item. Each of them hides the grid
 * and the view-all link and shows emptyLayout. The view-all link and the empty layout both lead to
 * the same onViewMore callback.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RecruitIndustryCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitSelectedIndustryCategoryAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitSelectionIndustryBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

public class RecruitSelectionIndustryView extends BaseBindingView<ViewRecruitSelectionIndustryBinding> {
    private OnViewMoreIndustryListener listener;
    /**
     * Built in initView. Methods that check only getBinding() still use it directly, so they
     * assume initView has run.
     */
    private RecruitSelectedIndustryCategoryAdapter adapter;

    @Override
    protected ViewRecruitSelectionIndustryBinding createBinding() {
        // Inflates with attachToParent set to true, so the binding's root is added directly under
        // this view.
        return ViewRecruitSelectionIndustryBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public RecruitSelectionIndustryView(@NonNull Context context) {
        super(context);
    }

    public RecruitSelectionIndustryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitSelectionIndustryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * The fast-double-click check is made against viewAllTextView, so rapid repeated taps on the
     * link are dropped before the listener sees them.
     */
    private void onViewAllClick(View view) {
        if (getBinding() == null) {
            return;
        }

        if (CommonUtil.isFastDoubleClick(getBinding().viewAllTextView)) {
            return;
        }

        if (null != listener) {
            listener.onViewMore();
        }
    }

    /**
     * Behaves like onViewAllClick, but the double-click check is made against emptyLayout rather
     * than the link.
     */
    private void onEmptyClick(View view) {
        if (getBinding() == null) {
            return;
        }

        if (CommonUtil.isFastDoubleClick(getBinding().emptyLayout)) {
            return;
        }
        if (null != listener) {
            listener.onViewMore();
        }
    }

    @Override
    public void initView() {
        super.initView();

        getBinding().viewAllTextView.setOnClickListener(view -> onViewAllClick(view));
        getBinding().emptyLayout.setOnClickListener(view -> onEmptyClick(view));
        getBinding().industryRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // The vertical decoration is built first because the horizontal one receives it through
        // verticalDivider. Edges use their own paint, separate from the inner dividers, and both
        // use the same divider colour.
        VerticalDividerItemDecoration gridVerticalDividerDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.dividerColor, 9.0F))
                .edgePaint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.dividerColor, 15.0F))
                .showLastDivider(true)
                .build();
        HorizontalDividerItemDecoration gridHorizontalDividerDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .verticalDivider(gridVerticalDividerDecoration)
                .paint(PaintFactory.createColorResPaint(context, RecruitResources.Color2.dividerColor, 9.0F))
                .build();
        getBinding().industryRecyclerView.addItemDecoration(gridVerticalDividerDecoration);
        getBinding().industryRecyclerView.addItemDecoration(gridHorizontalDividerDecoration);
        // The adapter is constructed with its boolean flag set to true. Its item taps are routed
        // to onAdapterItemSelected.
        adapter = new RecruitSelectedIndustryCategoryAdapter(context, true);
        getBinding().industryRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position, item) -> onAdapterItemSelected(view, position, item));
    }

    /**
     * Removes the tapped category, switches to the empty state once none remain, then always fires
     * onSelectionChanged. For example, with one item left, a tap drops the count from 1 to 0,
     * shows emptyLayout, hides the grid and link, and the listener is still notified.
     */
    private void onAdapterItemSelected(int position, int index, RecruitIndustryCategoryResp resp) {
        if (getBinding() == null) {
            return;
        }

        adapter.removeItemById(resp);

        if (adapter.getItemCount() == 0) {
            getBinding().emptyLayout.setVisibility(VISIBLE);
            getBinding().viewAllTextView.setVisibility(GONE);
            getBinding().industryRecyclerView.setVisibility(GONE);
        }

        if (null != listener) {
            listener.onSelectionChanged();
        }
    }

    /**
     * A null or empty list shows the empty state and refreshes the adapter with null. Otherwise
     * the grid and link become visible and the adapter takes the list. In both branches visibility
     * is set before the refresh.
     */
    public void showIndustries(List<RecruitIndustryCategoryResp> list) {
        if (getBinding() == null) {
            return;
        }

        if (null == list || list.isEmpty()) {
            getBinding().emptyLayout.setVisibility(VISIBLE);
            getBinding().viewAllTextView.setVisibility(GONE);
            getBinding().industryRecyclerView.setVisibility(GONE);
            adapter.refresh(null);
        } else {
            getBinding().viewAllTextView.setVisibility(VISIBLE);
            getBinding().emptyLayout.setVisibility(GONE);
            getBinding().industryRecyclerView.setVisibility(VISIBLE);
            adapter.refresh(list);
        }
    }

    /**
     * Empties the adapter through clearItems rather than refresh(null) and shows the empty state.
     * Unlike removing an item by tap, it does not call onSelectionChanged.
     */
    public void clearIndustries() {
        if (getBinding() == null) {
            return;
        }

        adapter.clearItems();

        getBinding().industryRecyclerView.setVisibility(GONE);
        getBinding().emptyLayout.setVisibility(VISIBLE);
        getBinding().viewAllTextView.setVisibility(GONE);
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        if (getBinding() == null) {
            return;
        }

        // Each label falls back to its string resource when config is null. The link and the
        // empty-state label share the same view-all text.
        getBinding().titleTextView.setText(null == config ? context.getString(RecruitResources.StringRes2.industryArea) : config.getTextIndustryArea());
        getBinding().viewAllTextView.setText(null == config ? context.getString(RecruitResources.StringRes2.viewAll) : config.getTextViewAll());
        getBinding().emptyViewAllTextView.setText(null == config ? context.getString(RecruitResources.StringRes2.viewAll) : config.getTextViewAll());
    }

    public void setOnClickViewMoreIndustryListener(OnViewMoreIndustryListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null before initView has created the adapter. Afterwards it returns whatever the
     * adapter holds, including removals made by taps.
     */
    public List<RecruitIndustryCategoryResp> getSelectedIndustryCategoryList() {
        return null == adapter ? null : adapter.getItems();
    }

    /**
     * onViewMore fires from both the link and the empty layout. onSelectionChanged fires only
     * after a tap removes an item.
     */
    public interface OnViewMoreIndustryListener {
        void onViewMore();
        void onSelectionChanged();
    }
}
