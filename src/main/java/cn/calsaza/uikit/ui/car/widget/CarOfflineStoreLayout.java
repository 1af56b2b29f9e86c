/*
 * Shows a titled, horizontally scrolling list of offline stores with a "more" link. The view
 * inflates its binding and attaches it to itself. initView then wires the more link, sets up the
 * RecyclerView with a divider decoration and creates the adapter, so refreshStores and the adapter
 * part of refreshText only take effect after initView. Item taps are passed as a link to the
 * fragment given to setPossessFragment, and more taps go to the listener from
 * setOnClickMoreListener; either tap is dropped while its target is unset.
 */
package cn.calsaza.uikit.ui.car.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.car.CarRes;
import cn.calsaza.uikit.ui.car.adapter.CarOfflineStoreAdapter;
import cn.calsaza.uikit.ui.car.databinding.LayoutCarOfflineStoreBinding;
import cn.calsaza.uikit.ui.car.server.resp.CarOfflineStoreResp;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import callback2.MoreClickListener;

import java.util.List;

/**
 * 车服务-线下门店
 */
public class CarOfflineStoreLayout extends BaseBindingView<LayoutCarOfflineStoreBinding> {

    /**
     * Created in initView and null before then, so refreshStores passes nothing on and refreshText
     * updates only the title views until initView has run.
     */
    private CarOfflineStoreAdapter adapter;
    private BaseFragment fragment;
    private MoreClickListener moreListener;

    public CarOfflineStoreLayout(@NonNull Context context) {
        this(context, null);
    }

    public CarOfflineStoreLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarOfflineStoreLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LayoutCarOfflineStoreBinding createBinding() {
        // Passing this with attachToParent set to true adds the inflated layout as a child of this
        // view.
        return LayoutCarOfflineStoreBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * Hands the list to the adapter; a list passed before initView is not kept, so it is lost.
     */
    public void refreshStores(List<CarOfflineStoreResp> stores) {
        if (adapter != null) {
            adapter.refresh(stores);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // 更多
        getBinding().tvMore.setOnClickListener(this::onMoreClick);
        // 商家列表
        getBinding().rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The divider decoration is built from two paints of the same divider colour, made with
        // float arguments 10 and 12.
        VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, CarRes.ColorRes2.colorDivider, 10.0F))
                .W(PaintFactory.createColorResPaint(context, CarRes.ColorRes2.colorDivider, 12.0F))
                .J(true)
                .U();
        getBinding().rvList.addItemDecoration(decoration);
        adapter = new CarOfflineStoreAdapter(context);
        getBinding().rvList.setAdapter(adapter);
        // Set after setAdapter; of the three tap arguments, only the link is used.
        adapter.setOnClickItemListener(this::onItemClick);
    }

    private void onMoreClick(View v) {
        // A tap that CommonUtil.isFastDoubleClick reports as a rapid repeat on the more link is
        // ignored.
        if (CommonUtil.isFastDoubleClick(getBinding().tvMore)) {
            return;
        }
        if (moreListener != null) {
            moreListener.onClickMore();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // A null config leaves the title, the more text and the adapter labels unchanged.
        if (resp == null) {
            return;
        }
        if (getBinding() != null) {
            getBinding().tvTitle.setText(resp.getTextOfflineStore());
            getBinding().tvMore.setText(resp.getTextMoreOfflineStore());
        }
        if (adapter != null) {
            adapter.refreshText(resp);
        }
    }

    /**
     * 点击更多
     *
     * @param listener 响应
     */
    public void setOnClickMoreListener(MoreClickListener listener) {
        this.moreListener = listener;
    }

    /**
     * itemId and viewId are ignored; the link goes to the fragment's openLoadPage, and with no
     * fragment set the tap does nothing.
     */
    private void onItemClick(int itemId, int viewId, String link) {
        if (fragment != null) {
            fragment.openLoadPage(link);
        }
    }

    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }
}
