/*
 * Provides a nested-scroll section listing recommended businesses in a vertical list, with a
 * title, a "more" icon and a placeholder image. It stores paging state that callers read and
 * update: the current page and whether a load-more is running. A first-page load replaces the list
 * and reveals it, and later pages append. Item clicks pass their link to the home fragment, and
 * the "more" icon calls a callback; both do nothing until their setters are called.
 */
package cn.calsaza.uikit.ui.business.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.business.BusinessHomeFragment;
import cn.calsaza.uikit.ui.business.adapter.BusinessRecommendAdapter;
import cn.calsaza.uikit.ui.business.BusinessResources;
import cn.calsaza.uikit.ui.business.server.resp.BusinessInfoResp;

import java.util.List;

import callback2.ClickCallback;

public class BusinessRecommendLayout extends NestedScrollView {
    private TextView titleView;
    private ImageView moreIcon;
    private RecyclerView recyclerView;
    private BusinessRecommendAdapter adapter;
    private ImageView emptyView;

    /**
     * Starts at page 1 with no load-more running. The class changes these only in resetPaging, and
     * callers advance them through the setters.
     */
    private int currentPage = 1;
    private boolean loadMore = false;

    private ClickCallback moreClickListener;
    private BusinessHomeFragment homeFragment;
    private final Context context;

    public BusinessRecommendLayout(@NonNull Context context) {
        this(context, null);
    }

    public BusinessRecommendLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessRecommendLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(BusinessResources.LayoutRes2.business_recommend_layout, this);
        titleView = findViewById(BusinessResources.IdRes.tv_title);
        moreIcon = findViewById(BusinessResources.IdRes.iv_more);
        moreIcon.setOnClickListener(this::onMoreClick);
        recyclerView = findViewById(BusinessResources.IdRes.rv_recommend);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new BusinessRecommendAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onItemClick);
        emptyView = findViewById(BusinessResources.IdRes.iv_placeholder);
    }

    private void onMoreClick(View view) {
        if (CommonUtil.isFastDoubleClick(moreIcon)) {
            return;
        }
        if (moreClickListener != null) {
            moreClickListener.onClick();
        }
    }

    private void onItemClick(int position, int viewType, String link) {
        if (homeFragment != null) {
            homeFragment.openLoadPage(link);
        }
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    /**
     * A first page replaces the items and reveals the list. Later pages only append and leave the
     * placeholder alone, so the list stays hidden until a first-page load or refreshList has run.
     */
    public void updateList(boolean isFirstPage, List<BusinessInfoResp> updateList) {
        if (isFirstPage) {
            adapter.refresh(updateList);
            showContent();
        } else {
            adapter.addItems(updateList);
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Behaves the same as updateList with isFirstPage set to true.
     */
    public void refreshList(List<BusinessInfoResp> refData) {
        adapter.refresh(refData);
        showContent();
    }

    /**
     * Runs its work only once: after the placeholder is gone, later calls return early.
     */
    private void showContent() {
        if (emptyView == null) {
            return;
        }
        if (View.GONE == emptyView.getVisibility()) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns to page 1 with no load-more running. It does not clear the adapter; that happens on
     * the next first-page load.
     */
    public void resetPaging() {
        currentPage = 1;
        loadMore = false;
    }

    public void refreshText(TextSiteConfigResp textSite) {
        if (textSite == null) {
            return;
        }
        titleView.setText(textSite.getTextRecommendBusiness());
        adapter.refreshText(textSite);
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setOnClickMoreListener(ClickCallback listener) {
        this.moreClickListener = listener;
    }

    public void setPossessFragment(BusinessHomeFragment fragment) {
        this.homeFragment = fragment;
    }
}
