/*
 * Shows the top of the news home page: a vertical, divided list holding at most the first two news
 * items passed to bindNews. Item clicks either open the article detail screen or load a URL
 * through the owning fragment set by setPossessFragment. createBinding inflates the view binding
 * and attaches it to this layout. initView calls the base initView first and then configures the
 * list through getBinding().
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.ui.news.NewsDetailActivity;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.adapter.NewsInfoAdapter;
import cn.calsaza.uikit.ui.news.databinding.LayoutNewsHomeTopBinding;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 资讯首页顶部布局
 */
public class NewsHomeTopLayout extends BaseScrollBindingView<LayoutNewsHomeTopBinding> {

    // 资讯列表
    private NewsInfoAdapter newsAdapter;
    /**
     * Owner used to start screens. Clicks are ignored while it is null.
     */
    private BaseFragment possessFragment;

    public NewsHomeTopLayout(@NonNull Context context) {
        super(context);
    }

    public NewsHomeTopLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsHomeTopLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Nothing to preload here. Text is handed to the adapter in refreshText.
     */
    @Override
    public void initConfigBeforeView() {
    }

    /**
     * Click type 101 carries a NewsInfo and opens its detail screen by id. Type 102 carries a URL
     * string, which opens in the owning fragment. Other click types are ignored.
     */
    private void handleItemClick(int position, int clickType, Object data) {
        if (clickType == 101) {
            final NewsInfo info = (NewsInfo) data;
            if (possessFragment != null && info != null) {
                NewsDetailActivity.open(possessFragment.getActivity(), info.getId());
            }
        } else if (clickType == 102) {
            if (possessFragment != null) {
                possessFragment.openLoadPage((String) data);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Divider between list rows, drawn from the news divider drawable.
        final HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.Builder(context)
                .w(NewsResources.DrawableIds.divider_news_info)
                .Y();
        getBinding().recyclerView.addItemDecoration(dividerItemDecoration);
        newsAdapter = new NewsInfoAdapter(context);
        getBinding().recyclerView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(this::handleItemClick);
    }

    @Override
    protected LayoutNewsHomeTopBinding createBinding() {
        final LayoutInflater inflater = LayoutInflater.from(context);
        return LayoutNewsHomeTopBinding.inflate(inflater, this, true);
    }

    /**
     * Does nothing before the binding exists. A null or empty list hides the list. Otherwise only
     * the first two items are shown, so five items give indexes 0 and 1.
     */
    public void bindNews(List<NewsInfo> infoList) {
        if (getBinding() == null) {
            return;
        }
        if (infoList != null && !infoList.isEmpty()) {
            final List<NewsInfo> allInfoList = infoList.subList(0, Math.min(2, infoList.size()));
            newsAdapter.refresh(allInfoList);
            getBinding().recyclerView.setVisibility(VISIBLE);
        } else {
            getBinding().recyclerView.setVisibility(GONE);
        }
    }

    @Override
    public void refreshText(TextSiteConfigResp response) {
        // The adapter is created in initView, so text updates before that are dropped.
        if (newsAdapter != null) {
            newsAdapter.refreshText(response);
        }
    }

    public void setPossessFragment(BaseFragment fragment) {
        possessFragment = fragment;
    }
}
