/*
 * Shows a recruitment section: a title, optional more entries, three shortcut links and a vertical
 * list of positions. initView binds the views and the list adapter. Given a menu response,
 * bindMenuClicks shows the more entries and builds the three shortcut targets from that response's
 * url. Item clicks and the first two shortcuts choose between FragmentVisibilityHelper screens and
 * a detail page in possessActivity, depending on whether AppPreferenceUtils reports "job" as a
 * native module. The resume shortcut only opens a detail page.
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
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseScrollView;
import cn.calsaza.uikit.ui.home.adapter.HomeCRecruitAdapter;

import java.util.List;

/**
 * 招聘
 */
public class HomeCRecruitView extends BaseScrollView {

    private TextView applyTitleView;
    private TextView moreView;
    private TextView viewMoreView;

    /**
     * These three links get click listeners only from bindMenuClicks, and only when it receives a
     * non-null response.
     */
    private TextView zhaopinhuiLinkView;
    private TextView companyLinkView;
    private TextView resumeLinkView;
    private FrameLayout moreContainer;

    private HomeCRecruitAdapter recruitAdapter;

    private BaseActivity possessActivity;

    public HomeCRecruitView(@NonNull Context context) {
        super(context);
    }

    public HomeCRecruitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCRecruitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        View rootView = View.inflate(context2, AppResources.LayoutIds.home_c_recruit_view, this);
        applyTitleView = rootView.findViewById(AppResources.ViewIds.tv_recruit_title);
        moreView = rootView.findViewById(AppResources.ViewIds.tv_more);
        viewMoreView = rootView.findViewById(AppResources.ViewIds.tv_view_more);
        moreContainer = rootView.findViewById(AppResources.ViewIds.fl_more_container);
        zhaopinhuiLinkView = rootView.findViewById(AppResources.ViewIds.tv_job_fair);
        companyLinkView = rootView.findViewById(AppResources.ViewIds.tv_company);
        resumeLinkView = rootView.findViewById(AppResources.ViewIds.tv_resume);

        RecyclerView recruitRecyclerView = rootView.findViewById(AppResources.ViewIds.rv_recruit);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context2, LinearLayoutManager.VERTICAL, false);
        recruitRecyclerView.setLayoutManager(layoutManager);
        recruitRecyclerView.setAdapter(recruitAdapter = new HomeCRecruitAdapter(context2));
        recruitAdapter.setOnClickItemListener((groupPosition, childPosition, item) -> onRecruitItemClick(groupPosition, childPosition, item));
    }

    /**
     * A childPosition of 1 opens the company by its id and company url; any other value opens the
     * position by its id and url. In both cases the FragmentVisibilityHelper screen is used when
     * "job" is a native module; otherwise the url opens as a detail page, which needs
     * possessActivity.
     */
    private void onRecruitItemClick(int groupPosition, int childPosition, RecruitPositionResp item) {
        if (childPosition == 1) {
            if (AppPreferenceUtils.isNativeModule(context2, "job")) {
                FragmentVisibilityHelper.openJobCompany(possessActivity, item.getCompanyId(), item.getCompanyUrl());
            } else if (possessActivity != null) {
                possessActivity.openDetailPage(item.getCompanyUrl());
            }
        } else {
            if (AppPreferenceUtils.isNativeModule(context2, "job")) {
                FragmentVisibilityHelper.openJobPosition(possessActivity, item.getId(), item.getUrl());
            } else if (possessActivity != null) {
                possessActivity.openDetailPage(item.getUrl());
            }
        }
    }

    /**
     * A null response hides both more entries and returns before the shortcut links get listeners.
     */
    public void bindMenuClicks(FuncResp getBuyFuncResp) {
        if (getBuyFuncResp == null) {
            moreContainer.setVisibility(View.GONE);
            moreView.setVisibility(View.GONE);
            return;
        }
        moreContainer.setVisibility(View.VISIBLE);
        moreContainer.setOnClickListener(v -> onFrameMenuClick(getBuyFuncResp, v));
        moreView.setVisibility(View.VISIBLE);
        moreView.setOnClickListener(v -> onMoreMenuClick(getBuyFuncResp, v));

        // The shortcuts append fixed page names to this url. A url of B gives B/zhaopinhui.html,
        // B/company.html and B/resume.html.
        String getJobUrl = getBuyFuncResp.getUrl();
        zhaopinhuiLinkView.setOnClickListener(v -> onZhaopinhuiClick(getJobUrl, v));
        companyLinkView.setOnClickListener(v -> onCompanyClick(getJobUrl, v));
        resumeLinkView.setOnClickListener(v -> onResumeClick(getJobUrl, v));
    }

    private void onFrameMenuClick(FuncResp item, View v) {
        if(CommonUtil.isFastDoubleClick(moreContainer)) {
            return;
        }

        if (possessActivity != null) {
            possessActivity.directMenuModule(item.getCode(), item.getUrl());
        }
    }

    private void onMoreMenuClick(FuncResp item, View v) {
        if(CommonUtil.isFastDoubleClick(moreView)) {
            return;
        }

        if (possessActivity != null) {
            possessActivity.directMenuModule(item.getCode(), item.getUrl());
        }
    }

    /**
     * Returns early when isFastDoubleClick reports true for this link. Otherwise the page goes to
     * openJobZhaopinhui when "job" is native, or to possessActivity as a detail page.
     */
    private void onZhaopinhuiClick(String item, View v) {
        if(CommonUtil.isFastDoubleClick(zhaopinhuiLinkView)) {
            return;
        }

        if (AppPreferenceUtils.isNativeModule(context2, "job")) {
            FragmentVisibilityHelper.openJobZhaopinhui(possessActivity, item + "/zhaopinhui.html");
        } else if (possessActivity != null) {
            possessActivity.openDetailPage(item + "/zhaopinhui.html");
        }
    }

    /**
     * Follows the same pattern as the previous handler, using openJobCompanyPage for the native
     * case and the /company.html suffix.
     */
    private void onCompanyClick(String item, View v) {
        if(CommonUtil.isFastDoubleClick(companyLinkView)) {
            return;
        }

        if (AppPreferenceUtils.isNativeModule(context2, "job")) {
            FragmentVisibilityHelper.openJobCompanyPage(possessActivity, item + "/company.html");
        } else if (possessActivity != null) {
            possessActivity.openDetailPage(item + "/company.html");
        }
    }

    /**
     * Unlike the other two shortcuts, this one has no native branch and only opens the detail
     * page.
     */
    private void onResumeClick(String item, View v) {
        if(CommonUtil.isFastDoubleClick(resumeLinkView)) {
            return;
        }

        if (possessActivity != null) {
            possessActivity.openDetailPage(item + "/resume.html");
        }
    }

    /**
     * recruitAdapter is not null-checked, so this must follow initView.
     */
    public void setRecruitPositions(List<RecruitPositionResp> recruitPositionRespList) {
        this.recruitAdapter.refresh(recruitPositionRespList);
    }

    /**
     * A null config falls back to the packaged strings. The views and the adapter are
     * null-checked, so an early call changes nothing.
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        if (applyTitleView != null) {
            applyTitleView.setText(textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.job_apply_recruit) : textSiteConfigResp.getTextJobApplyRecruit());
        }

        if (moreView != null) {
            moreView.setText(textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.more) : textSiteConfigResp.getTextMore());
        }

        if (viewMoreView != null) {
            viewMoreView.setText(textSiteConfigResp == null ? context2.getString(AppResources.StringRes2.view_more) : textSiteConfigResp.getTextViewMore());
        }

        if (recruitAdapter != null) {
            recruitAdapter.refreshText(textSiteConfigResp);
        }
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }
}
