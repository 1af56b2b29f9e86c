/*
 * Shows nearby stores in a panel: a toggle row, a loading view and a vertical store list.
 * setStores fills the adapter, hides the loader the first time, and sets the toggle text from the
 * store count. The toggle's checked state picks its text: the collapse text when checked, the
 * formatted count when not. A click flips the state, while the start of a list drag or resetToggle
 * sets it. A single listener receives toggle clicks and drag starts, and store clicks open a
 * detail page through the owning activity. initView formats storeCountFormat, so
 * initConfigBeforeView must load the texts first.
 */
package cn.calsaza.uikit.ui.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.MallMapStoreResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.adapter.MallMapStoreAdapter;
import cn.calsaza.uikit.ui.widget.LoadingView;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 地图周边店铺控件，包含收起按钮和店铺列表
 */
public class MallMapStoresView extends BaseView {

    /**
     * Set through setPossessActivity. Store clicks are ignored while it is null.
     */
    public BaseActivity possessActivity;
    // 加载动画
    private LoadingView loadingView;
    // 店铺列表
    private RecyclerView storeList;
    // 店铺列表适配器
    private MallMapStoreAdapter storeAdapter;
    // 收起按钮和列表滑动的监听
    private OnMapStoreClickListener mapStoreListener;
    // 收起按钮
    private CheckedTextView toggleView;
    // 如果收起 则显示附近 店多少家 否则显示收起
    private String storeCountFormat;
    /**
     * Toggle text used while the toggle is checked. The formatted store count is shown otherwise.
     */
    private String collapseText;
    // 店家总数
    private int storeCount = 0;

    public MallMapStoresView(@NonNull Context context) {
        super(context);
    }

    public MallMapStoresView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MallMapStoresView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 隐藏加载
     */
    private void hideLoading() {
        // Returns early once the loader is gone, so only the first setStores call switches
        // visibility.
        if (null == loadingView) {
            return;
        }
        if (View.GONE == loadingView.getVisibility()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (null != storeList) {
            storeList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 收起按钮点击
     * @param view 控件
     */
    private void onToggleClick(View view) {
        // The listener is told before the checked state flips, so during onToggle the toggle still
        // shows its old state.
        if (null != mapStoreListener) {
            mapStoreListener.onToggle();
        }
        toggleView.setChecked(!toggleView.isChecked());
        // With storeCount 3 and the toggle now unchecked, the text is storeCountFormat formatted
        // with 3.
        toggleView.setText(toggleView.isChecked() ? collapseText : String.format(storeCountFormat, storeCount));
    }

    /**
     * 商家点击
     * @param position 位置
     * @param type 类型
     * @param url 地址
     */
    private void onStoreClick(int position, int type, String url) {
        // Only the url is used. Position and type are ignored.
        if (null != possessActivity) {
            possessActivity.openDetailPage(url);
        }
    }

    /**
     * 更新数量
     * @param count 店铺总数
     */
    private void updateStoreCount(int count) {
        if (null == toggleView) {
            return;
        }
        // Negative counts are clamped to 0 before formatting.
        storeCount = Math.max(count, 0);
        toggleView.setText(toggleView.isChecked() ? collapseText : String.format(storeCountFormat, storeCount));
    }

    /**
     * 刷新附近店铺列表
     * @param mapStores 店铺列表
     */
    public void setStores(List<MallMapStoreResp> mapStores) {
        if (null != storeAdapter) {
            storeAdapter.refresh(mapStores);
        }
        hideLoading();
        // A null or empty list gives a count of 0. The loader is hidden even when there are no
        // stores.
        updateStoreCount(null == mapStores || mapStores.isEmpty() ? 0 : mapStores.size());
    }

    @Override
    public void initConfigBeforeView() {
        // Falls back to app string resources when no site config is cached.
        TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(context);
        // 如果收起 则显示附近 店多少家 否则显示收起
        storeCountFormat = null == resp ? context.getString(MallResources.StringIds.textShowCountOfStores) : resp.getTextShowCountOfStores();
        collapseText = null == resp ? context.getString(MallResources.StringIds.textCollapseAndViewMap) : resp.getTextCollapseANdViewMap();
    }

    @Override
    public void initView() {
        // The layout is inflated into this view. Every lookup below reads from that root.
        View root = inflate(context, MallResources.LayoutIds.viewMallMapStores, this);
        loadingView = getView(root, MallResources.ViewIds.loadingView);
        // The whole toggle layout takes the click, not just the text.
        getView(root, MallResources.ViewIds.toggleLayout).setOnClickListener(this::onToggleClick);
        // 收起按钮
        toggleView = getView(root, MallResources.ViewIds.toggleText);
        // At this point storeCount is still 0, so an unchecked toggle starts by showing a count of
        // 0.
        toggleView.setText(toggleView.isChecked() ? collapseText : String.format(storeCountFormat, storeCount));
        // 附近店铺列表
        storeList = getView(root, MallResources.ViewIds.storeList);
        storeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // 列表开始拖动时选中收起按钮并通知监听
        storeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reacts only to the start of a user drag, and only when a listener is set.
                // Otherwise the checked state stays as it is.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && null != mapStoreListener) {
                    toggleView.setChecked(true);
                    mapStoreListener.onScrollStart();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // 设置分隔符
        HorizontalDividerItemDecoration.HorizontalDividerBuilder hBuilder = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context);
        int dividerResId = MallResources.ColorRes2.dividerColor;
        // The main paint gets 15 and the offset paint 10. The last item also gets a divider.
        HorizontalDividerItemDecoration divider = hBuilder.paint(PaintFactory.createColorResPaint(context, dividerResId, 15f)).
                offsetPaint(PaintFactory.createColorResPaint(context, dividerResId, 10f)).
                showLastDivider(true).
                build();
        storeList.addItemDecoration(divider);
        storeAdapter = new MallMapStoreAdapter(context);
        storeList.setAdapter(storeAdapter);
        storeAdapter.setOnClickItemListener(this::onStoreClick);
    }

    /**
     * Left empty, so language changes after initConfigBeforeView do not reach the toggle texts.
     */
    @Override
    public void refreshText(TextSiteConfigResp resp) {

    }

    /**
     * 重置收起按钮的状态
     */
    public void resetToggle() {
        // Does nothing before initView has found the toggle.
        if (null != toggleView) {
            toggleView.setChecked(false);
        }
    }

    /**
     * 设置附近店铺点击监听
     * @param listener 监听
     */
    public void setOnClickMapStoreListener(OnMapStoreClickListener listener) {
        // Keeps only one listener. A later call replaces the earlier one.
        mapStoreListener = listener;
    }

    public void setPossessActivity(BaseActivity activity) {
        this.possessActivity = activity;
    }

    /**
     * Callbacks for the owning screen: one fires on each toggle click, the other when the user
     * starts dragging the store list.
     */
    public interface OnMapStoreClickListener {
        // 收起按钮被点击
        void onToggle();
        // 附近店铺列表开始滑动
        void onScrollStart();
    }
}
