/*
 * Shows the header of a live job fair page. The header is either an auto-scrolling banner of fair
 * images with an index label, or a plain default header with the title. Below it come status, host
 * units, browse count, publish date, date range and address. Labels come from the site text
 * configuration, or from string resources as a fallback, and refreshText caches them in fields
 * before initView and bindFairDetail use them. bindFairDetail fills everything from one fair
 * detail response and wires the traffic row, which opens a traffic-lines dialog whose listener
 * opens a map navigation dialog. Both dialogs are added through the fragment manager of the
 * activity passed to setPossessActivity, so neither opens until that activity is set.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.ui.map.MapDialogFragment;
import cn.calsaza.uikit.ui.map.model.NavMapInfo;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitJobFairLiveBasicInfoBinding;
import cn.calsaza.uikit.ui.recruit.dialog.RecruitJobFairLiveTrafficLinesDialogFragment;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecruitJobFairLiveBasicInfoView extends BaseBindingView<ViewRecruitJobFairLiveBasicInfoBinding> {

    /**
     * Localized labels filled by refreshText. bindFairDetail picks one of the three status labels
     * per fair status, and uses textCountOfPersonFollow as a String.format pattern with one
     * placeholder that receives the browse count.
     */
    private String textStartSoon;
    private String textHasEnded;
    private String textInProgress;
    private String textViewTraffic;
    private String textPublish;
    private String textCountOfPersonFollow;

    /**
     * Host activity whose fragment manager shows both dialogs; it is null until setPossessActivity
     * runs, and showTrafficLines does nothing while it is null.
     */
    private BaseActivity possessActivity;

    public RecruitJobFairLiveBasicInfoView(@NonNull Context context) {
        super(context);
    }

    public RecruitJobFairLiveBasicInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitJobFairLiveBasicInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called by the banner change listener; both numbers are printed exactly as given, so select 2
     * and count 5 show "2/5".
     */
    private void updateBannerIndex(int select, int count) {
        getBinding().tvBannerIndex.setText(String.format("%1$s/%2$s", select, count));
    }

    /**
     * Builds the navigation target from the fair address and coordinates: an empty latitude or
     * longitude becomes 0, and any other text goes through Double.parseDouble. It also passes four
     * flags telling the map dialog which map apps, checked by package name, are installed.
     */
    private void showNavigationDialog(RecruitJobFairDetailResp recruitJobFairDetailResp) {
        NavMapInfo navMapInfo = new NavMapInfo(
                recruitJobFairDetailResp.getFairAddress(),
                TextUtils.isEmpty(recruitJobFairDetailResp.getFairLat()) ? 0 : Double.parseDouble(recruitJobFairDetailResp.getFairLat()),
                TextUtils.isEmpty(recruitJobFairDetailResp.getFairLng()) ? 0 : Double.parseDouble(recruitJobFairDetailResp.getFairLng()),
                CommonUtil.isPackageInstalled(context, "com.baidu.BaiduMap"),
                CommonUtil.isPackageInstalled(context, "com.autonavi.minimap"),
                CommonUtil.isPackageInstalled(context, "com.google.android.apps.maps"),
                CommonUtil.isPackageInstalled(context, "ru.yandex.yandexmaps"));
        // Only reached from the traffic dialog listener, which is registered after
        // showTrafficLines has already checked possessActivity. commitAllowingStateLoss lets the
        // dialog be added even after the activity has saved its state.
        possessActivity.getSupportFragmentManager().beginTransaction().add(MapDialogFragment.newInstance(navMapInfo, null), "")
                .commitAllowingStateLoss();
    }

    private void showTrafficLines(RecruitJobFairDetailResp recruitJobFairDetailResp, View view) {
        if (possessActivity == null) {
            return;
        }
        // Debounces repeated taps on the traffic row, so a quick burst of clicks adds only one
        // dialog.
        if (CommonUtil.isFastDoubleClick(getBinding().layoutTraffic)) {
            return;
        }
        RecruitJobFairLiveTrafficLinesDialogFragment fragment = RecruitJobFairLiveTrafficLinesDialogFragment.newInstance(recruitJobFairDetailResp);
        // Chains the two dialogs: when the traffic-lines dialog fires its listener, the map
        // navigation dialog opens for the same fair.
        fragment.setListener(() -> {
            showNavigationDialog(recruitJobFairDetailResp);
        });
        possessActivity.getSupportFragmentManager().beginTransaction().add(fragment, "").commitAllowingStateLoss();
    }

    @Override
    protected ViewRecruitJobFairLiveBasicInfoBinding createBinding() {
        // Passing true attaches the inflated layout directly to this view.
        return ViewRecruitJobFairLiveBasicInfoBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {
        // Loads the labels first so that initView can read textViewTraffic; without this the
        // traffic label would be set to null.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        // Loads the background drawable into ivBackground with rounded corners on the right side
        // only.
        ImageLoader.loadResourceId(context,
                RecruitResources.DrawableRes2.bg_recruit_job_fair_live_basic_info,
                10f,
                RoundedCornersTransformation.CornerType.RIGHT,
                20,
                -1,
                getBinding().ivBackground);
        getBinding().tvViewTraffic.setText(textViewTraffic);
    }

    /**
     * Returns quietly when the binding does not exist yet; stopBanner follows the same rule.
     */
    public void startBanner() {
        if (getBinding() == null) {
            return;
        }
        getBinding().bannerView.startAutoScroll();
    }

    /**
     * Returns without changes when the binding or the response is null. Calling it again rebinds
     * every field and replaces the traffic click listener, so the views always reflect the latest
     * response.
     */
    public void bindFairDetail(RecruitJobFairDetailResp recruitJobFairDetailResp) {
        if (getBinding() == null) {
            return;
        }
        if (recruitJobFairDetailResp == null) {
            return;
        }
        List<ImageAdResp> imageAdRespList = recruitJobFairDetailResp.getBannerImageList();
        // Default-header branch for a missing or empty banner list: the title is shown in place of
        // the banner, the status is placed below the title, and the content and date margins are
        // set for this header.
        if (imageAdRespList == null || imageAdRespList.isEmpty()) {
            getBinding().layoutDefaultHeader.setVisibility(VISIBLE);
            getBinding().bannerView.setVisibility(GONE);
            getBinding().tvBannerTitle.setVisibility(GONE);
            getBinding().tvBannerIndex.setVisibility(GONE);
            getBinding().tvTitle.setVisibility(VISIBLE);
            // The status params are set back through setLayoutParams, so the new BELOW rule and
            // its margins take effect.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getBinding().tvStatus.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, getBinding().tvTitle.getId());
            layoutParams.topMargin = DensityUtil.toPx(context, 8F);
            layoutParams.bottomMargin = DensityUtil.toPx(context, 13F);
            getBinding().tvStatus.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutContent.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtil.toPx(context, 49F);
            marginLayoutParams.bottomMargin = DensityUtil.toPx(context, 16F);
            marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().tvDate.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtil.toPx(context, 20F);
        } else {
            getBinding().layoutDefaultHeader.setVisibility(GONE);
            getBinding().bannerView.setVisibility(VISIBLE);
            getBinding().tvBannerTitle.setVisibility(VISIBLE);
            getBinding().tvBannerIndex.setVisibility(VISIBLE);
            getBinding().tvTitle.setVisibility(GONE);
            // Keeps the index label in step with the banner currently shown.
            getBinding().bannerView.setOnBannerChangeListener(this::updateBannerIndex);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutContent.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtil.toPx(context, 10F);
            marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().tvDate.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtil.toPx(context, 45F);
            List<Banner> bannerList = new ArrayList<>();
            for (ImageAdResp imageAdResp : imageAdRespList) {
                // Null entries are skipped, so the banner count can be smaller than the response
                // list; a list of a, null, b sets two banners.
                if (imageAdResp == null) {
                    continue;
                }
                bannerList.add(new Banner(imageAdResp));
            }
            getBinding().bannerView.setBanners(bannerList);
        }
        getBinding().tvBannerTitle.setText(recruitJobFairDetailResp.getHostVenueTitle());
        getBinding().tvTitle.setText(recruitJobFairDetailResp.getHostVenueTitle());
        // Status 0 is not started, 1 is in progress and 2 is ended, and ended reuses the started
        // background. Any other value leaves the status text and background as the layout or an
        // earlier bind left them.
        switch (recruitJobFairDetailResp.getStatus()) {
            case 0:
                getBinding().tvStatus.setText(textStartSoon);
                getBinding().tvStatus.setBackgroundResource(RecruitResources.DrawableRes2.bg_recruit_job_fair_status_not_started);
                break;
            case 1:
                getBinding().tvStatus.setText(textInProgress);
                getBinding().tvStatus.setBackgroundResource(RecruitResources.DrawableRes2.bg_recruit_job_fair_status_started);
                break;
            case 2:
                getBinding().tvStatus.setText(textHasEnded);
                getBinding().tvStatus.setBackgroundResource(RecruitResources.DrawableRes2.bg_recruit_job_fair_status_started);
                break;
            default:
                break;
        }
        getBinding().tvHostUnits.setText(recruitJobFairDetailResp.getHostUnitNames());
        // An empty browse count is shown as "0". The line then reads as the formatted count, " ·
        // ", the publish date, and textPublish placed directly after the date.
        String countOfPersonFollow = String.format(textCountOfPersonFollow, TextUtils.isEmpty(recruitJobFairDetailResp.getBrowseCount())
                ? "0" : recruitJobFairDetailResp.getBrowseCount());
        getBinding().tvFollowPublish.setText(TextUtils.concat(countOfPersonFollow,
                " · ",
                recruitJobFairDetailResp.getPublishDate(context),
                textPublish));
        getBinding().tvDate.setText(TextUtils.concat(recruitJobFairDetailResp.getStartDate(context),
                " - ",
                recruitJobFairDetailResp.getEndDate(context)));
        getBinding().tvAddress.setText(recruitJobFairDetailResp.getFairAddress());
        // The lambda captures this response, so the dialogs show the fair from the most recent
        // bind.
        getBinding().layoutTraffic.setOnClickListener((v) -> showTrafficLines(recruitJobFairDetailResp, v));
    }

    public void stopBanner() {
        if (getBinding() == null) {
            return;
        }
        getBinding().bannerView.stopAutoScroll();
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // With no site config, every label falls back to its string resource; with a config, every
        // label comes from its getter.
        textStartSoon = textSiteConfigResp == null ? context.getString(RecruitResources.StringRes2.text_start_soon) : textSiteConfigResp.getTextStartSoon();
        textHasEnded = textSiteConfigResp == null ? context.getString(RecruitResources.StringRes2.text_has_ended) : textSiteConfigResp.getTextHasEnded();
        textInProgress = textSiteConfigResp == null ? context.getString(RecruitResources.StringRes2.text_in_progress) : textSiteConfigResp.getTextInProgress();
        textViewTraffic = textSiteConfigResp == null ? context.getString(RecruitResources.StringRes2.text_view_traffic) : textSiteConfigResp.getTextViewTraffic();
        textPublish = textSiteConfigResp == null ? context.getString(RecruitResources.StringRes2.text_publish) : textSiteConfigResp.getTextPublish();
        textCountOfPersonFollow = textSiteConfigResp == null ? context.getString(RecruitResources.StringRes2.text_count_of_person_follow) : textSiteConfigResp.getTextCountOfPersonFollow();
    }

    /**
     * Stores the activity before the binding check, so showTrafficLines can use it even when no
     * binding exists yet. With a binding, it also hands the activity to the banner and pushes the
     * title below the status bar.
     */
    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
        if (getBinding() == null) {
            return;
        }
        getBinding().bannerView.setPossessActivity(possessActivity);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getBinding().tvTitle.getLayoutParams();
        // The top margin is 50 converted by DensityUtil.toPx plus the activity's status bar
        // height, or plus 0 when the activity is null.
        layoutParams.topMargin = DensityUtil.toPx(context, 50F) + (possessActivity == null ? 0 : possessActivity.getStatusBarHeight());
    }
}
