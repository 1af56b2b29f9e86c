/*
 * Builds a horizontal list of business cards for one business group, with list margins chosen by
 * the group's default style. The constructor resolves the style and background style once;
 * background style 1 is used when the group or its style is missing. getRootView creates the
 * adapter, so updateSiteText does nothing until a view has been built. Item taps reach the
 * activity given by setActivity. In DIY-home preview mode the activity shows a preview hint;
 * otherwise it opens the tapped URL.
 */
package cn.calsaza.uikit.ui.customHome.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessStyleResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.databinding.ViewCustomHomeBusinessGroupStyle1PresenterBinding;
import cn.calsaza.uikit.ui.customHome.adapter.CHomePageBusinessGroupStyle1Adapter;

import java.util.List;

/**
 * Description: 业务布局 视图提供者
 */
public class CustomHomeBusinessGroupPresenter extends ViewProvider {

    private final Context context;
    private final int position;

    private final CustomHomeBusinessGroupResp group;

    private final CustomHomeBusinessStyleResp style;

    private final int backgroundStyle;
    private final List<CustomHomeBusinessGroupItemResp> items;

    private CHomePageBusinessGroupStyle1Adapter adapter;
    private BaseActivity activity;

    public CustomHomeBusinessGroupPresenter(Context context, int position, CustomHomeBusinessGroupResp group, List<CustomHomeBusinessGroupItemResp> items) {
        this.context = context;
        this.position = position;

        this.group = group;
        this.style = group == null ? null : group.getDefaultBusinessGroupInfo();
        // The default of 1 gives a group without style info zero margins in setupList.
        this.backgroundStyle = this.style == null ? 1 : this.style.getBgStyle();
        this.items = items;
    }

    @Override
    public View getRootView() {
        ViewCustomHomeBusinessGroupStyle1PresenterBinding binding = ViewCustomHomeBusinessGroupStyle1PresenterBinding.inflate(LayoutInflater.from(context), null, false);

        setupList(binding);
        return binding.getRoot();
    }

    private void setupList(@NonNull ViewCustomHomeBusinessGroupStyle1PresenterBinding binding) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // The pager first lays its pages out 0 high, then measures them with no height limit: the cards are measured
        // again then rather than keep the cached 0 height.
        layoutManager.setMeasurementCacheEnabled(false);
        binding.businessList.setLayoutManager(layoutManager);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.businessList.getLayoutParams();
        // Style 2 pulls the list out by 5 dp at start, end and top. Styles 1 and 3 reset those
        // margins to 0. Any other value keeps the margins from the inflated layout.
        switch (backgroundStyle) {
            case 1: {
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
                layoutParams.topMargin = 0;
                break;
            }
            case 2: {
                layoutParams.setMarginStart(DensityUtil.dp2px(context, -5f));
                layoutParams.setMarginEnd(DensityUtil.dp2px(context, -5f));
                layoutParams.topMargin = DensityUtil.dp2px(context, -5f);
                break;
            }
            case 3: {
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
                layoutParams.topMargin = 0;
                break;
            }
        }
        binding.businessList.setLayoutParams(layoutParams);
        // Each call makes a new adapter and replaces the one that updateSiteText targets. The
        // adapter gets the group, its style and this presenter's position.
        adapter = new CHomePageBusinessGroupStyle1Adapter(context, position, group, style);
        binding.businessList.setAdapter(adapter);
        adapter.refresh(items);
        // The adapter reports item and sub-item positions with the URL, but onItemClick acts only
        // on the URL.
        adapter.setOnClickItemListener((itemPosition, subPosition, url) -> onItemClick(itemPosition, subPosition, url));
    }

    /**
     * Nothing happens until setActivity has supplied an activity. The preview flag is read from
     * preferences on every tap, so it follows the current setting.
     */
    private void onItemClick(int position, int subPosition, String url) {
        if (activity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                activity.showPreviewHint();
                return;
            }

            activity.openDetailPage(url);
        }
    }

    /**
     * This has no effect before getRootView has created the adapter. Afterwards it refreshes only
     * the most recently created adapter.
     */
    public void updateSiteText(TextSiteConfigResp siteText) {
        if (adapter != null) {
            adapter.refreshText(siteText);
        }
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }
}
