/*
 * Renders the recommended group-buy section, made of a single pinned item and a two-column grid
 * handled by RecommendTuanAdapter, plus a more action. initConfigBeforeView reads the count format
 * and currency symbol. initView builds the grid and wires the clicks. The host drives paging and
 * load-more state through wrappers that forward to the adapter and do nothing before the adapter
 * exists. setTopItem fills the pinned item and stores its sales figure, so refreshText can rebuild
 * the count label when the site texts change. Grid and pinned-item clicks open their URL through
 * the fragment set by setPossessFragment.
 */
package cn.calsaza.uikit.ui.tuan.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.resp.TuanCommodityItemResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.ui.tuan.adapter.RecommendTuanAdapter;
import cn.calsaza.uikit.ui.tuan.TuanResourceIds;
import cn.calsaza.uikit.ui.tuan.databinding.ViewRecommendTuanBinding;
import cn.calsaza.uikit.ui.tuan.databinding.ViewRecommendTuanTopBinding;

import app.search.realm.CurrencyInfo;
import callback2.OnMoreClickListener;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 功能:更多团购的数据显示
 **/
public class TuanRecommendView extends BaseScrollBindingView<ViewRecommendTuanBinding> {
    private RecommendTuanAdapter adapter;
    private ViewRecommendTuanTopBinding topBinding;
    /**
     * Holds the sales count of the last pinned item. It stays 0 until setTopItem receives a
     * non-null item, and refreshText skips the count label while it is 0.
     */
    private int tuanCount;
    /**
     * The format is applied with tuanCount as its only argument. It starts from a string resource
     * and is replaced by the site text config.
     */
    private String countFormat;
    //价格的转换符号
    private String priceSymbol;
    //所属父Fragment
    private BaseFragment possessFragment;
    //推荐更多
    private OnMoreClickListener moreListener;

    public TuanRecommendView(@NonNull Context context) {
        super(context);
    }

    public TuanRecommendView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TuanRecommendView(@NonNull Context context, @Nullable AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);
    }

    /**
     * 点击了其他的
     *
     * @param data 点击了推荐的团购
     */
    private void onUrlClick(String data) {
        if (null != possessFragment) {
            possessFragment.openLoadPage(data);
        }
    }

    /**
     * 点击了查看更多团购
     *
     * @param v 点击了查看更多团购的
     */
    private void onMoreClick(View v) {
        // The fast-double-click check uses the same view that initView attaches this click
        // listener to.
        if (CommonUtil.isFastDoubleClick(getBinding().f)) {
            return;
        }
        if (null != moreListener) {
            moreListener.onClick();
        }
    }

    /**
     * 设置所属的父Fragment
     *
     * @param possessFragment 所属的父Fragment
     */
    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }

    @Override
    public void initView() {
        super.initView();
        topBinding = getBinding().h;
        // The grid has two columns. The adapter reports URL taps through setUrlListener, which
        // routes them to onUrlClick.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        getBinding().c.setLayoutManager(gridLayoutManager);
        adapter = new RecommendTuanAdapter(context);
        getBinding().c.setAdapter(adapter);
        adapter.setUrlListener(data -> onUrlClick(data));
        getBinding().f.setOnClickListener(v -> onMoreClick(v));
        ImageLoader.loadResourceId(context, TuanResourceIds.DrawableRes2.bg_recommend_tuan_top, 20.0F, RoundedCornersTransformation.CornerType.TOP, 23, TuanResourceIds.DrawableRes2.bg_placeholder, getBinding().b);
    }

    @Override
    public void initConfigBeforeView() {
        countFormat = context.getString(TuanResourceIds.StringRes2.text_has_tuan_count);
        CurrencyInfo currency = AppPreferenceUtils.getCurrency(context);
        if (null == currency) {
            // Without a stored currency, the price symbol falls back to the ¥ sign.
            priceSymbol = "¥";
        } else {
            priceSymbol = currency.getSymbol();
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {
        if (null == configResp) {
            return;
        }
        // countFormat is updated before the binding check, so a later setTopItem uses the new
        // wording even if the views are not built yet.
        countFormat = configResp.getTextHasTuanCount();
        if (null == getBinding() || null == topBinding) {
            return;
        }
        getBinding().e.setText(configResp.getTextRecommendTuan());
        getBinding().d.setText(configResp.getTextRecommendTuanAd());
        getBinding().f.setText(configResp.getTextViewMore());
        topBinding.c.setText(configResp.getTextGoPurchase());
        // This is skipped while tuanCount is still 0, which includes a pinned item whose sales are
        // 0. In that case the label keeps its current text.
        if (0 != tuanCount) {
            topBinding.d.setText(String.format(countFormat, tuanCount));
        }
        if (null == adapter) {
            return;
        }
        adapter.refreshText(configResp);
    }

    @Override
    protected ViewRecommendTuanBinding createBinding() {
        return ViewRecommendTuanBinding.d(LayoutInflater.from(context), this, true);
    }

    /**
     * 获取当前的滚动分页数据
     *
     * @return 分页数据
     */
    public int getCurrentPage() {
        if (null == adapter) {
            // Page 1 is reported before initView has created the adapter.
            return 1;
        }
        return adapter.getPage();
    }

    /**
     * 判断加载更多
     *
     * @return true标识可以息索引更多
     */
    public boolean hasMoreData() {
        if (null == adapter) {
            return false;
        }
        return adapter.isLoading();
    }


    public void setCurrentPage(int currentPage) {
        if (null != adapter) {
            adapter.setPage(currentPage);
        }
    }

    /**
     * 是否需要进行加载更多
     *
     * @param loadMore true标识可以加载更多
     */
    public void setLoadMore(boolean loadMore) {
        if (null != adapter) {
            adapter.setLoading(loadMore);
        }
    }

    /**
     * 显示推荐团购
     *
     * @param isRefresh 是否为刷新数据
     * @param dataList  数据
     */
    public void setItems(boolean isRefresh, List<TuanCommodityItemResp> dataList) {
        if (null != adapter) {
            // Both the refresh flag and the list go straight to the adapter. Before initView has
            // run, the data is dropped.
            adapter.setItems(isRefresh, dataList);
        }
    }

    /**
     * 点击查看更多的点击事件
     *
     * @param listener 查看更多
     */
    public void setOnClickMoreListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }

    /**
     * 刷新到底部了，暂无更多
     */
    public void showNoMore() {
        if (null != adapter) {
            adapter.addNoMore();
        }
    }

    //显示加载更多
    public void showLoadingMore() {
        if (null != adapter) {
            adapter.resetItems();
        }
    }

    /**
     * 结束加载更多
     */
    public void finishLoadMore() {
        if (null != adapter) {
            adapter.reset();
        }
    }


    //刷新置顶的商品信息
    public void setTopItem(TuanCommodityItemResp item) {
        if (null == getBinding()) {
            return;
        }
        if (null == topBinding) {
            return;
        }
        if (null == item) {
            // A null item hides the pinned block and leaves tuanCount at its previous value.
            topBinding.getRoot().setVisibility(GONE);
            return;
        }
        topBinding.getRoot().setVisibility(VISIBLE);
        // Stored so refreshText can reformat the count after the text config changes; like the
        // grid rows, the label counts the sales.
        tuanCount = item.getSale();
        ImageLoader.loadStringSizedScaled(context, item.getCover(), 100.0F, 100.0F, 5.0F, RoundedCornersTransformation.CornerType.ALL, 22, TuanResourceIds.DrawableRes2.bg_placeholder, topBinding.b);
        topBinding.g.setText(item.getTitle());
        // The price and the market price are built from the same string resource, with priceSymbol
        // and the value as arguments.
        String price = ImageUtils.getFormattedStringArgs(context, TuanResourceIds.StringRes2.text_append_price_2, priceSymbol, item.getPrice());
        SpannableString priceSp = new SpannableString(price);
        //缩小前两个字符
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6667F);
        // Spans work on character indexes of the formatted string. Index 0 is drawn at two-thirds
        // size and index 1 at half size, so the characters after them keep full size.
        priceSp.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan deciPointSize = new RelativeSizeSpan(0.5f);
        priceSp.setSpan(deciPointSize, 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        topBinding.f.setText(priceSp);
        String marketPrice = ImageUtils.getFormattedStringArgs(context, TuanResourceIds.StringRes2.text_append_price_2, priceSymbol, item.getMarketPrice());
        SpannableString sp = new SpannableString(marketPrice);
        RelativeSizeSpan deciPointSize0 = new RelativeSizeSpan(0f);
        // Here only index 1 gets a zero-size span, so that character takes no width while the rest
        // of the market price keeps its normal size.
        sp.setSpan(deciPointSize0, 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        topBinding.e.setText(sp);
        topBinding.d.setText(String.format(countFormat, tuanCount));
        // The lambda captures this item, so a tap opens the URL of the item from the latest
        // setTopItem call.
        topBinding.getRoot().setOnClickListener(v -> onItemClick(item, v));
    }

    /**
     * 点击了团购置顶
     *
     * @param item 团购置顶
     */
    private void onItemClick(TuanCommodityItemResp item, View v) {
        // Taps that isFastDoubleClick flags on the pinned root view are dropped.
        if (CommonUtil.isFastDoubleClick(topBinding.getRoot())) {
            return;
        }
        if (null != possessFragment) {
            possessFragment.openLoadPage(item.getUrl());
        }
    }
}
