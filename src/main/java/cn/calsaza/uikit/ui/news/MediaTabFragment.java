/*
 * Loads the media categories for the current city, lists them in a vertical RecyclerView, and
 * swaps a ClassifiedMediaFragment into a child container when a row is tapped. Each successful
 * load builds one list fragment per category, in the same order as the rows, and first shows a
 * separate fragment for category "0". An empty or failed load hides the category layout and shows
 * a localized no-data text instead. Network reconnection and forced page reloads both rebuild the
 * categories and fragments.
 */
package cn.calsaza.uikit.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.event.EventOnForcePageReload;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseTabBindingFragment;
import cn.calsaza.uikit.ui.news.adapter.MediaCategoryAdapter;
import cn.calsaza.uikit.ui.news.databinding.FragmentMediaTabBinding;
import cn.calsaza.uikit.ui.news.server.NewsClient;
import cn.calsaza.uikit.ui.news.server.resp.NewsMediaCategoryResp;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import error.ApiError;
import model.MediaCategory;
import cn.calsaza.uikit.ui.news.NewsResources.ColorIds;
import cn.calsaza.uikit.ui.news.NewsResources.StringIds;
import cn.calsaza.uikit.ui.news.NewsResources.ViewIds;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaTabFragment extends BaseTabBindingFragment<FragmentMediaTabBinding> {


    private static final String ARG_IS_HOME_TAB = "isHomeTAB";

    private String cityId;
    private Context context;
    /**
     * Kept in the same order as the categories given to the adapter, so a tapped row's position
     * indexes its fragment directly.
     */
    private final List<ClassifiedMediaFragment> fragments = new ArrayList<>();

    private MediaCategoryAdapter categoryAdapter;

    /**
     * Read from the arguments in onCreate; when true, the top container is padded by the status
     * bar height.
     */
    private boolean isHomeTab = false;

    private void initViews(View view) {
        if (isHomeTab) {
            FrameLayout frontMiddle = view.findViewById(ViewIds.topContainer);
            frontMiddle.setPadding(0, super.getStatusBarHeight(), 0, 0);
        }
        getBinding().recyclerView.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // Both divider and margin paint use the same color resource and value 20.0F.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, ColorIds.dividerColor, 20.0F))
                .marginPaint(PaintFactory.createColorResPaint(context, ColorIds.dividerColor, 20.0F))
                .positionInsideItem(true).build();
        getBinding().recyclerView.addItemDecoration(decoration);

        categoryAdapter = new MediaCategoryAdapter(context);
        getBinding().recyclerView.setAdapter(categoryAdapter);

        categoryAdapter.setListener((position, eventType, data) -> {
            onCategorySelected(position, eventType, data);

        });
    }

    /**
     * eventType is ignored; every row event switches the page.
     */
    private void onCategorySelected(int position, int eventType, Object data) {
        // data is the MediaCategory for the tapped row. A null item leaves the current page in
        // place.
        MediaCategory item = (MediaCategory) data;
        if (item == null) {
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fTS = fragmentManager.beginTransaction();
        // The same fragment instance is reused on each tap of that row, so it is re-added rather
        // than recreated.
        fTS.replace(ViewIds.fragmentContainer, fragments.get(position));
        // commitAllowingStateLoss commits even after the state has been saved, at the cost of that
        // change not being restored.
        fTS.commitAllowingStateLoss();
    }

    public static MediaTabFragment newInstance(boolean isHomeTab) {
        Bundle args = new Bundle();
        MediaTabFragment fragment = new MediaTabFragment();
        args.putBoolean(ARG_IS_HOME_TAB, isHomeTab);
        fragment.setArguments(args);
        return fragment;
    }


    private void loadCategories(String cityId) {
        // A new client is built for each load.
        NewsClient newsServer = new NewsClient(context);
        newsServer.fetchMediaCategories(cityId, new NetworkCallbacks.ResultCallback<List<NewsMediaCategoryResp>, ApiError>() {
            @Override
            public void onFail(ApiError error) {
                if (getBinding() != null) {
                    // Failure and an empty list give the same result: the no-data text is shown
                    // and the category layout hidden.
                    getBinding().textView.setVisibility(View.VISIBLE);
                    getBinding().linearLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(List<NewsMediaCategoryResp> data) {
                if (data == null || data.isEmpty()) {
                    if (getBinding() != null) {
                        getBinding().textView.setVisibility(View.VISIBLE);
                        getBinding().linearLayout.setVisibility(View.GONE);
                    }
                } else {
                    List<MediaCategory> list = new ArrayList<>();
                    // Each response becomes a MediaCategory holding its id and its typename as the
                    // name.
                    for (NewsMediaCategoryResp resp : data) {
                        MediaCategory entity = new MediaCategory();
                        entity.setId(resp.getId());
                        entity.setName(resp.getTypename());
                        list.add(entity);
                    }
                    if (getBinding() != null) {
                        getBinding().textView.setVisibility(View.GONE);
                        getBinding().linearLayout.setVisibility(View.VISIBLE);
                    }
                    if (categoryAdapter != null) {
                        categoryAdapter.refresh(list);
                    }
                    // Runs after the adapter refresh so the fragment list matches the rows just
                    // shown.
                    setupFragments(list);
                }
            }
        });
    }


    private void setupFragments(List<MediaCategory> list) {

        // Clearing first means a reload replaces, rather than appends to, the previous fragments.
        fragments.clear();
        for (MediaCategory entity : list) {
            if (entity == null) {
                continue;
            }
            ClassifiedMediaFragment fragment = ClassifiedMediaFragment.newInstance(entity.getId());
            fragments.add(fragment);
        }
        // The fragment list is still rebuilt when detached, but no transaction is attempted, since
        // getChildFragmentManager throws when the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fTS = fragmentManager.beginTransaction();
        // The first page is a new fragment for category "0", not one of the list entries. For
        // example, with categories a, b and c it stays until a tap on row 1 shows the fragment for
        // b.
        ClassifiedMediaFragment fragment = ClassifiedMediaFragment.newInstance("0");
        fTS.replace(ViewIds.fragmentContainer, fragment);
        fTS.commitAllowingStateLoss();
    }


    @Override
    protected void onRefreshData() {
        // Uses the site config's no-data text when present, otherwise the bundled string resource.
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);
        if (getBinding() != null) {
            getBinding().textView.setText(siteConfigResp == null ? getString(
                    StringIds.noData) : siteConfigResp.getTextNoData());
        }
    }


    @Override
    public void initContentView(View view) {
        initViews(view);
        onRefreshData();
        // initViews must run before the load so categoryAdapter exists when the response arrives.
        onNetworkConnected();
    }

    @Override
    protected FragmentMediaTabBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentMediaTabBinding.inflate(inflater, container, false);
    }

    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
        loadCategories(cityId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Read once here; reconnection and page reloads reuse this value.
        cityId = SiteCityUtils.getCityId(context);

        Bundle bundle = getArguments();
        isHomeTab = bundle != null && bundle.getBoolean(ARG_IS_HOME_TAB, false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageReload(EventOnForcePageReload event) {
        // Refreshes the text, then reloads categories, which rebuilds the fragments and resets the
        // container to category "0".
        onRefreshData();
        loadCategories(cityId);
    }

}
