/*
 * Shows a vertical "recommended for you" list under a video detail, with a loading placeholder
 * that is toggled by alpha while the first page loads. Its text comes from the cached site config.
 * The view only stores the paging state, currentPage and loadMore; the owning fragment reads and
 * updates it and passes results to updateList. That method replaces the list on the first load and
 * appends later pages. Tapping an item opens that item's detail screen from the owner fragment's
 * activity.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.ui.news.NewsDetailActivity;
import cn.calsaza.uikit.ui.news.NewsDetailVideoTabFragment;
import cn.calsaza.uikit.ui.news.adapter.NewsDetailVideoRecommendAdapter;
import cn.calsaza.uikit.ui.news.R;
import cn.calsaza.uikit.ui.widget.LoadingView;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

public class NewsDetailVideoRecommendView extends BaseScrollView {


    private LoadingView loadingView;
    private RecyclerView recyclerView;
    private NewsDetailVideoRecommendAdapter adapter;
    private NewsDetailVideoTabFragment ownerFragment;
    /**
     * Paging starts at 1, and resetPaging restores that value and clears loadMore.
     */
    private int currentPage = 1;
    private boolean loadMore = false;
    private TextSiteConfigResp textConfig;

    public NewsDetailVideoRecommendView(@NonNull Context context) {
        super(context);
    }

    public NewsDetailVideoRecommendView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailVideoRecommendView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initConfigBeforeView() {
        // initView reads textConfig for the heading, the adapter and the loading view, so text
        // loaded here reaches them only if this runs first. Otherwise the heading uses the bundled
        // string.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {

        View view = View.inflate(context, R.layout.nativeui_view_news_recommend, this);
        TextView nameView = findChildView(view, R.id.nativeui_name_recommend);
        nameView.setText(textConfig == null ? context.getString(R.string.nativeui_news_recommend_for_you) : textConfig.getTextRecommendForYou());

        recyclerView = findChildView(view, R.id.nativeui_rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        HorizontalDividerItemDecoration horizontalDivide = new HorizontalDividerItemDecoration.b_2(context)
                .G(PaintFactory.createColorResPaint(context, R.color.nativeui_divider_color, 17.0F))
                .c0(PaintFactory.createColorResPaint(context, R.color.nativeui_divider_color, 17.0F))
                .J(true)
                .Y();
        recyclerView.addItemDecoration(horizontalDivide);

        adapter = new NewsDetailVideoRecommendAdapter(context);
        adapter.setOnClickItemListener((viewType, position, item) -> onItemClick(viewType, position, item));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.refreshText(this.textConfig);

        this.loadingView = findChildView(view, R.id.nativeui_loading_view_wrapper);
        this.loadingView.refreshText(this.textConfig);
    }

    private void onItemClick(int viewType, int position, NewsInfo item) {
        // Taps are ignored until an owner fragment is set, and null items are ignored too;
        // otherwise the item's id opens a new detail screen.
        if (this.ownerFragment == null) {
            return;
        }
        if (item == null) {
            return;
        }
        NewsDetailActivity.open(this.ownerFragment.getActivity(), item.getId());
    }

    /**
     * The loading view is shown with alpha 1, and the list is taken out of layout with GONE.
     */
    public void showLoading() {
        if (this.loadingView != null) {
            this.loadingView.setAlpha(1.0F);
        }

        if (this.recyclerView != null) {
            this.recyclerView.setVisibility(View.GONE);
        }
    }

    private void hideLoadingView() {
        if (this.loadingView == null) {
            return;
        }

        // If the loading view is already hidden, nothing changes, including the list's visibility.
        if (0 == this.loadingView.getAlpha()) {
            return;
        }

        this.loadingView.setAlpha(0F);

        if (this.recyclerView != null) {
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isLoadingShown() {
        if (this.loadingView == null) {
            return false;
        }
        // The alpha must equal exactly 1, so any partial fade counts as not shown.
        return this.loadingView.getAlpha() == 1.0F;
    }

    public void resetPaging() {
        this.currentPage = 1;
        this.loadMore = false;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        this.textConfig = resp;
    }

    public void setPossessFragment(NewsDetailVideoTabFragment fragment) {
        this.ownerFragment = fragment;
    }

    /**
     * With firstStart true the data replaces the list and the list is revealed; with false a later
     * page is appended and the loading view is left alone. For example, a first page of 10 items
     * followed by a second page of 10 gives 20 rows.
     */
    public void updateList(boolean firstStart, List<NewsInfo> data) {
        if (firstStart) {
            this.adapter.refresh(data);
            hideLoadingView();
        } else {
            this.adapter.appendItems(data);
        }
    }
}
