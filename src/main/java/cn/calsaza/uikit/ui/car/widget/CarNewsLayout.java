/*
 * Shows a titled vertical list of car news items and forwards taps to the owning fragment. Its
 * views come from a LayoutCarNewsBinding created in createBinding. initView wires the title as a
 * more button and sets up the list, its divider and the adapter. setNews and refreshText feed in
 * data and site text, and both reach the list only once initView has created the adapter. Item
 * taps open their URL through the fragment given to setPossessFragment, and title taps call the
 * listener given to setOnClickMoreListener.
 */
package cn.calsaza.uikit.ui.car.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import callback2.MoreClickListener;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.car.adapter.CarNewsAdapter;
import cn.calsaza.uikit.ui.car.databinding.LayoutCarNewsBinding;
import cn.calsaza.uikit.ui.car.server.resp.CarNewsResp;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

public class CarNewsLayout extends BaseBindingView<LayoutCarNewsBinding> {
    private MoreClickListener moreClickListener;
    private CarNewsAdapter adapter;
    private BaseFragment possessFragment;

    public CarNewsLayout(@NonNull Context context) {
        this(context, null);
    }

    public CarNewsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarNewsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ignores the tap when CommonUtil.isFastDoubleClick reports the title view as tapped again too
     * soon, so a quick double tap calls the listener once. With no listener set, nothing happens.
     */
    private void onMoreClick(View view) {
        if (CommonUtil.isFastDoubleClick(getBinding().titleView)) {
            return;
        }

        if (moreClickListener != null) {
            this.moreClickListener.onClick();
        }
    }

    private void onItemClick(int position, int id, String url) {
        if (possessFragment != null) {
            possessFragment.openLoadPage(url);
        }
    }

    @Override
    protected LayoutCarNewsBinding createBinding() {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        return LayoutCarNewsBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * News given before initView has created the adapter is dropped, not kept for later.
     */
    public void setNews(List<CarNewsResp> news) {
        if (adapter != null) {
            adapter.refresh(news);
        }
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().titleView.setOnClickListener(this::onMoreClick);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(context).G(PaintFactory.createStrokePaint(Color.parseColor("#FFF0F0F2"), 1)).Y();
        getBinding().recyclerView.addItemDecoration(decoration);
        adapter = new CarNewsAdapter(context);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener((position, id, viewType) -> {
            onItemClick(position, id, viewType);
        });
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {

        // A null config, or a binding not yet created, leaves the current texts unchanged.
        // Otherwise the summary and title texts are set and the adapter gets the same config.
        if (resp == null) {
            return;
        }

        if (getBinding() == null) {
            return;
        }

        getBinding().summaryView.setText(resp.getTextCarNews());
        getBinding().titleView.setText(resp.getTextMoreNews());

        if (adapter != null) {
            adapter.refreshText(resp);
        }
    }

    public void setOnClickMoreListener(MoreClickListener listener) {
        this.moreClickListener = listener;
    }

    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }
}
