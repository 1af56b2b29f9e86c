/*
 * Shows a list of function entries as swipeable pages of up to ten entries each, with a tab strip
 * acting as the page indicator. setFuncList hides the whole view on empty input; otherwise it
 * swaps in a fresh pager adapter, builds one FuncNavPresenter view per page and selects the first
 * tab. The tab strip is shown only when there is more than one page, and its width is 15dp per
 * page. A click on an entry opens its redirect url through the activity given to
 * setPossessActivity, or opens a category list when the entry has no redirect url.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.home.adapter.FuncPagerAdapter;
import cn.calsaza.uikit.ui.post.TiebaCategoryListActivity;
import cn.calsaza.uikit.ui.post.databinding.ViewTiebaHomeNavBinding;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import home.nav.FuncNavPresenter;

public class TiebaHomeNavView extends BaseBindingView<ViewTiebaHomeNavBinding> {

    private BaseActivity possessActivity;
    private FuncPagerAdapter pagerAdapter;

    /**
     * Entries per page, used for paging and for deciding whether the tab strip is shown.
     */
    private final int pageSize = 10;

    public TiebaHomeNavView(@NonNull Context context) {
        super(context);
    }

    public TiebaHomeNavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TiebaHomeNavView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    /**
     * Guards both the tab count and a null tab, so an empty pager does not fail here.
     */
    private void selectFirstTab(TabLayout tabLayout) {
        if (tabLayout.getTabCount() > 0) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * A click with a redirect url is dropped silently when no possessing activity has been set. A
     * click without one still passes that activity, even if it is null, to the category list.
     */
    private void onFuncClick(int position, FuncResp item) {

        if (item == null) {
            return;
        }

        if (!TextUtils.isEmpty(item.getRedirectUrl())) {
            if (possessActivity != null) {
                possessActivity.openDetailPage(item.getRedirectUrl());
            }
        } else {
            TiebaCategoryListActivity.open(possessActivity, item);
        }
    }

    // Splits the list into pages of at most pageSize entries, one view per page
    private void buildPages(List<FuncResp> list) {

        List<View> views = new ArrayList<>();
        int size = list.size();

        // Float division makes the partial last page count, so 23 entries give ceil(2.3) = 3
        // pages.
        int pages = (int) Math.ceil(size / (pageSize * 1f));

        for (int i = 0; i < pages; i++) {
            int start = i * pageSize;
            int left = size - start;
            // col is 0 only on a last page that is not full. For 23 entries, page 0 has left 23
            // and col 2, giving subList(0, 10), while page 2 has left 3 and col 0, giving
            // subList(20, 23).
            int col = left / pageSize;
            int yu = left % pageSize;

            FuncNavPresenter presenter;
            if (col == 0) {
                presenter = new FuncNavPresenter(context, list.subList(start, start + yu));
                views.add(presenter.getRootView());
            } else {
                presenter = new FuncNavPresenter(context, list.subList(start, (i + 1) * pageSize));
                views.add(presenter.getRootView());
            }

            // Every page's presenter routes clicks to the same handler.
            presenter.setListener(this::onFuncClick);
        }

        pagerAdapter.setViews(views);
    }

    @Override
    protected ViewTiebaHomeNavBinding createBinding() {
        return ViewTiebaHomeNavBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initView() {
        super.initView();

        pagerAdapter = new FuncPagerAdapter();
        getBinding().viewPager.setAdapter(pagerAdapter);
        getBinding().viewPager.setScrollDuration(600);
        // The tab layout builds its tabs from the pager adapter's pages, so the number of tabs
        // follows the number of pages.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
    }

    @Override
    public void refreshText(TextSiteConfigResp configResp) {

    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }

    public void setFuncList(List<FuncResp> funcList) {

        // Returns before the binding exists, so a list set that early is not kept.
        if (getBinding() == null) {
            return;
        }

        // An empty or null list hides the whole view. A later non-empty list shows it again.
        if (funcList == null || funcList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // A new adapter drops the pages from any earlier call. The old tabs are cleared before the
        // new pages are built.
        pagerAdapter = new FuncPagerAdapter();
        getBinding().viewPager.setAdapter(pagerAdapter);

        getBinding().tabLayout.removeAllTabs();
        buildPages(funcList);

        selectFirstTab(getBinding().tabLayout);

        // INVISIBLE hides a single-page indicator but keeps its space. For 23 entries the strip is
        // 3 × 15dp wide.
        if (funcList.size() <= pageSize) {
            getBinding().tabLayout.setVisibility(INVISIBLE);
        } else {
            getBinding().tabLayout.setVisibility(VISIBLE);
            getBinding().tabLayout.getLayoutParams().width = (int) (Math.ceil(funcList.size() / (pageSize * 1.0)) * DensityUtil.dpToPx(context, 15));
        }
    }
}
