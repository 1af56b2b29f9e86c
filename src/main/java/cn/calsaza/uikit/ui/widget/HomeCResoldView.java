/*
 * Shows a resold-information section: a title, optional more entries and a vertical list of
 * listings. initView binds the views and the adapter, and setResoldInfos fills the list.
 * refreshText updates the labels and forwards the config to the adapter, while bindMenuClicks
 * shows or hides the more entries. A tapped listing opens through FragmentVisibilityHelper when
 * AppPreferenceUtils reports "info" as a native module, and otherwise as a detail page in
 * possessActivity.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.FragmentVisibilityHelper;
import res.AppResources;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.ResoldInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.home.adapter.HomeCResoldAdapter;

import java.util.List;

public class HomeCResoldView extends BaseScrollView {

    private TextView resoldTitleView;
    private TextView moreView;
    private TextView viewMoreView;
    private FrameLayout moreContainer;

    private HomeCResoldAdapter resoldAdapter;

    /**
     * Target of every navigation from this view; the menu handlers and the detail-page fallback
     * check it for null.
     */
    private BaseActivity possessActivity;

    public HomeCResoldView(@NonNull Context context) {
        super(context);
    }

    public HomeCResoldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCResoldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        View resoldView = View.inflate(context2, AppResources.LayoutIds.home_c_resold_view, this);
        resoldTitleView = resoldView.findViewById(AppResources.ViewIds.tv_resold_title);
        moreView = resoldView.findViewById(AppResources.ViewIds.tv_more);
        viewMoreView = resoldView.findViewById(AppResources.ViewIds.tv_view_more);
        moreContainer = resoldView.findViewById(AppResources.ViewIds.fl_more_container);

        RecyclerView resoldRecyclerView = resoldView.findViewById(AppResources.ViewIds.rv_resold);
        resoldRecyclerView.setLayoutManager(new LinearLayoutManager(context2, LinearLayoutManager.VERTICAL, false));
        // The adapter is kept in a field so that setResoldInfos and refreshText can reach it
        // later.
        resoldRecyclerView.setAdapter(resoldAdapter = new HomeCResoldAdapter(context2));
        resoldAdapter.setOnClickItemListener((groupPosition, childPosition, item) -> onResoldItemClick(groupPosition, childPosition, item));
    }

    /**
     * The native branch passes the item's id, the literal false and its url to openResoldDetail.
     * The fallback uses only the url.
     */
    private void onResoldItemClick(int groupPosition, int childPosition, ResoldInfoResp item) {
        if (AppPreferenceUtils.isNativeModule(context2, "info")) {
            FragmentVisibilityHelper.openResoldDetail(possessActivity, item.getId(), false, item.getUrl());
        } else if (possessActivity != null) {
            possessActivity.openDetailPage(item.getUrl());
        }
    }

    /**
     * A null response hides both more entries. Otherwise each is shown, and its listener sends
     * this response's code and url to directMenuModule, replacing any listener from an earlier
     * call.
     */
    public void bindMenuClicks(FuncResp getBuyFuncResp) {
        if (getBuyFuncResp == null) {
            moreView.setVisibility(View.GONE);
            moreContainer.setVisibility(View.GONE);
            return;
        }

        moreView.setVisibility(View.VISIBLE);
        moreView.setOnClickListener(v -> onMoreMenuClick(getBuyFuncResp, v));

        moreContainer.setVisibility(View.VISIBLE);
        moreContainer.setOnClickListener(v -> onFrameMenuClick(getBuyFuncResp, v));
    }

    /**
     * Returns early when CommonUtil.isFastDoubleClick reports true for moreContainer.
     */
    private void onFrameMenuClick(FuncResp item, View v) {
        if(CommonUtil.isFastDoubleClick(moreContainer)) {
            return;
        }

        if (possessActivity != null) {
            possessActivity.directMenuModule(item.getCode(), item.getUrl());
        }
    }

    /**
     * Same routing as the container handler, with the double-click check made on moreView.
     */
    private void onMoreMenuClick(FuncResp item, View v) {
        if(CommonUtil.isFastDoubleClick(moreView)) {
            return;
        }

        if (possessActivity != null) {
            possessActivity.directMenuModule(item.getCode(), item.getUrl());
        }
    }

    /**
     * resoldAdapter is used here without a check, so this must be called after initView.
     */
    public void setResoldInfos(List<ResoldInfoResp> resoldInfoRespList) {
        resoldAdapter.refresh(resoldInfoRespList);
    }

    /**
     * A null config uses the packaged strings for the title, the more label and the view-more
     * label. The views and the adapter are null-checked, so a call before initView changes
     * nothing.
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        if (resoldTitleView != null) {
            resoldTitleView.setText(textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.resold_info) : textSiteConfigResp.getTextResoldInfo());
        }

        if (moreView != null) {
            moreView.setText(textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.more) : textSiteConfigResp.getTextMore());
        }

        if (viewMoreView != null) {
            viewMoreView.setText(textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.view_more) : textSiteConfigResp.getTextViewMore());
        }

        if (resoldAdapter != null) {
            resoldAdapter.refreshText(textSiteConfigResp);
        }
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }
}
