/*
 * Shows the hot group-buy section: a title bar with a subtitle and a "more" button, a loading
 * view, and a list of items whose taps open their url through the owning fragment. Callers set the
 * titles and push data through bindData. bindData picks a single-column layout for an empty list
 * and a three-column grid otherwise, then swaps the loading view for the list. The enabled flag is
 * only stored and read back for callers.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MallHotTuanResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.adapter.MallHotTuanAdapter;
import cn.calsaza.uikit.ui.mall.MallResources.ColorRes2;
import cn.calsaza.uikit.ui.mall.MallResources.DrawableRes2;
import cn.calsaza.uikit.ui.mall.MallResources.LayoutIds;
import cn.calsaza.uikit.ui.mall.MallResources.ViewIds;
import cn.calsaza.uikit.ui.widget.LoadingView;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import callback2.OnMoreClickListener;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 商城热门拼团组件
 */
public class MallHotTuanView extends BaseView {

    private TextView titleView;             // 标题
    private TextView subtitleView;          // 副标题
    private TextView moreView;              // 更多

    private LoadingView loadingView;
    private RecyclerView recyclerView;

    private MallHotTuanAdapter adapter;     // 适配器

    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Starts as enabled; callers read it back through isHotTuanEnabled.
     */
    private boolean hotTuanEnabled = true;
    private BaseFragment fragment;
    public OnMoreClickListener moreListener;

    /**
     * 用于设置热门拼团功能是否开启
     */
    public void setHotTuan(boolean open) {
        hotTuanEnabled = open;
    }

    /**
     * 设置标题和副标题
     */
    public void setTitles(String title, String subtitle) {
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }

    /**
     * 更新热门拼团列表数据
     */
    public void bindData(List<MallHotTuanResp> data) {
        // Null or empty data uses the single-column linear manager and any items use the 3-column
        // grid; both managers are created once in initConfigBeforeView and swapped here.
        boolean oneLineMode = data == null || data.isEmpty();
        if (oneLineMode) {
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        // The adapter receives the data as given, including null.
        adapter.refresh(data);

        showList();
    }

    private void onItemClicked(int type, int index, String url) {
        // Only the url is used; without an owning fragment the tap is ignored.
        if (fragment != null) {
            fragment.openLoadPage(url);
        }
    }

    /**
     * 获取热门拼团功能是否开启
     */
    public boolean isHotTuanEnabled() {
        return this.hotTuanEnabled;
    }

    /**
     * 设置所属页面。以便处理页面点击事件
     */
    public void setPossessFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    private void onMoreClicked(View view) {
        // The double-click guard is keyed on moreView whichever view fired, so rapid taps on
        // "more" are ignored.
        if (CommonUtil.isFastDoubleClick(moreView)) {
            return;
        }

        if (moreListener != null) {
            moreListener.onClickMore();
        }
    }

    public void setOnClickMoreListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }

    public MallHotTuanView(@NonNull Context context) {
        super(context);
    }

    public MallHotTuanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallHotTuanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {
        // 初始化布局管理器
        gridLayoutManager = new GridLayoutManager(context, 3);
        linearLayoutManager = new LinearLayoutManager(context);
    }

    @Override
    public void initView() {
        View root = View.inflate(this.context, LayoutIds.view_mall_hot_tuan, this);

        ImageView titleIcon = getView(root, ViewIds.iv_title_icon);
        ImageLoader.loadResourceId(this.context, DrawableRes2.ic_hot_tuan, 13.0f, RoundedCornersTransformation.CornerType.ALL, 22, Color.WHITE, titleIcon);

        titleView = getView(root, ViewIds.tv_title);               // 标题
        subtitleView = getView(root, ViewIds.tv_subtitle);         // 副标题
        moreView = getView(root, ViewIds.tv_more);                 // 更多
        moreView.setOnClickListener(this::onMoreClicked);

        loadingView = getView(root, ViewIds.loading_view);
        recyclerView = getView(root, ViewIds.rv_hot_tuan);
        // Starts in grid mode, which needs initConfigBeforeView to have created gridLayoutManager
        // already.
        recyclerView.setLayoutManager(gridLayoutManager);

        // 分隔线
        VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.b_2(this.context)
                .G(PaintFactory.createColorResPaint(context, ColorRes2.color_divider, 10.0f))
                .W(PaintFactory.createColorResPaint(context, ColorRes2.color_divider, 10.0f))
                .J(true)
                .U();

        recyclerView.addItemDecoration(divider);

        adapter = new MallHotTuanAdapter(this.context);
        recyclerView.setAdapter(adapter);

        // Forwards item taps with their url to onItemClicked.
        adapter.setOnClickItemListener((type, index, data) -> onItemClicked(type, index, data));
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config leaves all texts unchanged.
        if (config == null) {
            return;
        }

        loadingView.refreshText(config);
        adapter.refreshText(config);

        // 更多
        moreView.setText(config.getTextMore());
    }

    /**
     * Hides the loading view once and shows the list; if loading is already gone, nothing changes.
     */
    private void showList() {
        if (loadingView == null) {
            return;
        }

        if (View.GONE == loadingView.getVisibility()) {
            return;
        }

        loadingView.setVisibility(GONE);

        if (recyclerView != null) {
            recyclerView.setVisibility(VISIBLE);
        }
    }
}
