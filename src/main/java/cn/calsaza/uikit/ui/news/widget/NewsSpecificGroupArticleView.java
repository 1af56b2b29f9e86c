/*
 * Shows a titled card with one group's articles in a vertical RecyclerView, plus a more container
 * that loads further pages. showContent sets the divider and title, wires the more container and
 * passes the response to bindData, which either shows an empty state or hands the response to
 * bindPageResult. The adapter keeps the paging state. getPage is the page a more tap will request.
 * isLoading, set from whether the current page is below the total, decides whether the more
 * container is shown and whether a tap calls onLoadMore.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.PageInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseScrollBindingView;
import cn.calsaza.uikit.ui.news.adapter.NewsSpecificDetailGroupNewsAdapter;
import cn.calsaza.uikit.ui.news.databinding.ViewNewsSpecificGroupArticleBinding;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsSpecificGroupNewsResp;

/**
 * 指定圈子文章卡片
 */
public class NewsSpecificGroupArticleView extends BaseScrollBindingView<ViewNewsSpecificGroupArticleBinding> {

    private NewsSpecificGroupArticleView.OnSpecificGroupArticleListener listener;
    /**
     * Created in initView; showEmpty, bindPageResult and onLoadMoreClick use it without a null
     * check.
     */
    private NewsSpecificDetailGroupNewsAdapter adapter;

    public NewsSpecificGroupArticleView(@NonNull Context context) {
        this(context,null);
    }

    public NewsSpecificGroupArticleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NewsSpecificGroupArticleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // refreshText only sets the label when getBinding() already returns a binding.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * On the first page the list is refreshed with null, and on later pages null is appended.
     * Either way the more container is hidden, so no further load can be requested.
     */
    private void showEmpty(){
        if (adapter.getPage() == 1){
            adapter.refresh(null);
        }else {
            adapter.appendData(null);
        }

        if (getBinding() != null) {
            getBinding().contentContainer.setVisibility(GONE);
        }
    }

    /**
     * Example: currentPage 2 with totalPage 3 sets loading, moves the adapter to page 3 and shows
     * the more container; currentPage 3 of 3 clears loading and hides it. Without page info, the
     * adapter's page is kept and loading is false.
     */
    private void bindPageResult(PageNewsSpecificGroupNewsResp pageNewsSpecificGroupNewsResp){

        if (pageNewsSpecificGroupNewsResp == null) return;
        PageInfoResp pageInfoResp = pageNewsSpecificGroupNewsResp.getPageInfo();
        int page = pageInfoResp == null ? adapter.getPage() : pageInfoResp.getCurrentPage();  // 当前是第几页
        boolean loading = pageInfoResp != null
                && page < pageInfoResp.getTotalPage(); // 总页数
        adapter.setLoading(loading);

        // Reads the page before it is advanced below, so the first argument is true only while the
        // adapter is on page 1.
        adapter.updateData(adapter.getPage() == 1, pageNewsSpecificGroupNewsResp.getSpecificGroupNewsRespList());

        if (adapter.isLoading()) {
            adapter.setPage(page + 1);
            if (getBinding() != null) {
                getBinding().contentContainer.setVisibility(VISIBLE);
            }
        } else {
            if (getBinding() != null) {
                getBinding().contentContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * Only the id reaches the listener; the view type and position are dropped.
     */
    private void onArticleClick(int viewType,int position,String id){
        if (listener != null){
            listener.onArticleClick(id);
        }
    }

    /**
     * Asks for adapter.getPage(), which bindPageResult set to the page after the one last shown,
     * and only while more pages remain.
     */
    private void onLoadMoreClick(View v){
        if (CommonUtil.isFastDoubleClick(getBinding().contentContainer)) return;

        if (adapter.isLoading()){
            if (listener != null){
                listener.onLoadMore(adapter.getPage());
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().articleList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        adapter = new NewsSpecificDetailGroupNewsAdapter(context);
        getBinding().articleList.setAdapter(adapter);
        adapter.setOnClickItemListener(this::onArticleClick);
    }

    /**
     * Shows the empty state when the response, its page info or its list is missing, when
     * totalCount is negative, or when the list is empty.
     */
    public void bindData(PageNewsSpecificGroupNewsResp pageNewsSpecificGroupNewsResp) {
        if (pageNewsSpecificGroupNewsResp == null) {
            showEmpty();
        } else {
            PageInfoResp pageInfoResp = pageNewsSpecificGroupNewsResp.getPageInfo();
            if (pageInfoResp == null || pageInfoResp.getTotalCount() < 0) {
                showEmpty();
            } else {
                if (pageNewsSpecificGroupNewsResp.getSpecificGroupNewsRespList() == null
                || pageNewsSpecificGroupNewsResp.getSpecificGroupNewsRespList().isEmpty()) {
                    showEmpty();
                }else {
                    bindPageResult(pageNewsSpecificGroupNewsResp);
                }
            }
        }
    }

    @Override
    protected ViewNewsSpecificGroupArticleBinding createBinding() {
        // Inflates the layout attached to this view, so its root becomes a child here.
        return ViewNewsSpecificGroupArticleBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        if (getBinding() != null) {
            getBinding().moreText.setText(textSiteConfig == null ? context.getString(NewsResources.StringIds.expand_more) :
                    textSiteConfig.getTextExpandMore());
        }
    }

    /**
     * The load-more click handler is only wired here, so the more container responds to taps only
     * after the first call.
     */
    public void showContent(boolean hideDivider,String text,PageNewsSpecificGroupNewsResp pageNewsSpecificGroupNewsResp){
        if (getBinding() == null) return;
        getBinding().headerDivider.setVisibility(
                hideDivider ? GONE :VISIBLE);
        getBinding().titleText.setText(text);
        getBinding().contentContainer.setOnClickListener(this::onLoadMoreClick);
        bindData(pageNewsSpecificGroupNewsResp);
    }

    public void setOnClickSpecificGroupArticleListener(NewsSpecificGroupArticleView.OnSpecificGroupArticleListener i){
        this.listener = i;
    }

    public interface OnSpecificGroupArticleListener{
        void onLoadMore(int page);
        void onArticleClick(String id);
    }
}
