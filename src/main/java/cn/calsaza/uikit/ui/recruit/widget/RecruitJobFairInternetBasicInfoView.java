/*
 * Fills the header of an online job fair detail page with a banner carousel or a default cover, a
 * status badge, host names, a date range and a four-column grid of counts. refreshText, called
 * through initConfigBeforeView, loads the status, host and count labels from the cached site
 * config or from string resources. initView then sets the host label, a banner indicator listener
 * and the count grid with its adapter. bindJobFairDetail needs that adapter and so must come after
 * initView. bindJobFairDetail switches between the banner and no-banner arrangements by changing
 * visibility and layout margins. startBannerAutoPlay, stopBannerAutoPlay and setPossessActivity
 * forward to the banner view and do nothing before the binding exists.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairDetailResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.ItemInfo;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairInternetBasicInfoCountAdapter;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitJobFairInternetBasicInfoBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * RecruitJobFairInternetBasicInfoView - 线上招聘会详情-基本信息
 *
 * @Description: 线上招聘会详情-基本信息
 */
public class RecruitJobFairInternetBasicInfoView extends BaseBindingView<ViewRecruitJobFairInternetBasicInfoBinding> {

    /**
     * Created in initView. bindJobFairDetail refreshes it with exactly four count items.
     */
    private RecruitJobFairInternetBasicInfoCountAdapter countAdapter;
    private String startSoonText;
    private String hasEndedText;
    private String inProgressText;
    private String hostText;
    private String joinedEnterpriseText;
    private String providedPositionText;
    private String deliveryResumeText;
    private String cumulativeVisitorText;

    public RecruitJobFairInternetBasicInfoView(@NonNull Context context) {
        super(context);
    }

    public RecruitJobFairInternetBasicInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitJobFairInternetBasicInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Writes the position as "current/total". For example, 2 and 5 give "2/5". This is the
     * listener set in initView, used until banners are bound.
     */
    private void updateBannerIndicator(int currentItem, int itemSize) {
        if (getBinding() == null) {
            return;
        }
        getBinding().tvBannerIndicator.setText(String.format("%1$s/%2$s", currentItem, itemSize));
    }

    /**
     * Same "current/total" format as updateBannerIndicator, but without the binding check.
     * bindJobFairDetail installs it in place of the initView listener.
     */
    private void onBannerIndicatorChanged(int itemIndex, int totalItemSize) {
        getBinding().tvBannerIndicator.setText(String.format("%1$s/%2$s", itemIndex, totalItemSize));
    }

    @Override
    protected ViewRecruitJobFairInternetBasicInfoBinding createBinding() {
        return ViewRecruitJobFairInternetBasicInfoBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 开始自动播放
     */
    public void startBannerAutoPlay() {
        if (getBinding() == null) {
            return;
        }
        getBinding().bannerView.startAutoScroll();
    }

    /**
     * 填充招聘会基础信息以及图库
     */
    public void bindJobFairDetail(RecruitJobFairDetailResp jobFairDetail) {
        if (getBinding() == null) {
            return;
        }
        if (jobFairDetail == null) {
            return;
        }

        List<ImageAdResp> bannerImageList = jobFairDetail.getBannerImageList();
        // A null or empty image list gives the no-banner arrangement: the default cover and
        // layoutNoBanner are shown, and the banner, venue title and indicator are hidden.
        if (bannerImageList == null || bannerImageList.isEmpty()) {
            getBinding().ivDefaultCover.setVisibility(VISIBLE);
            getBinding().bannerView.setVisibility(GONE);
            getBinding().tvVenueTitle.setVisibility(GONE);
            getBinding().tvBannerIndicator.setVisibility(GONE);

            getBinding().layoutNoBanner.setVisibility(VISIBLE);

            // The cast requires tvStatus to sit in a RelativeLayout. The rule places the badge
            // under layoutNoBanner, with 8dp above and 13dp below.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getBinding().tvStatus.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, getBinding().layoutNoBanner.getId());
            lp.topMargin = DensityUtil.dp2px(context, 8.0F);
            lp.bottomMargin = DensityUtil.dp2px(context, 13.0F);
            getBinding().tvStatus.setLayoutParams(lp);

            // The margins for layoutContent (49dp top, 16dp bottom) and tvDate (20dp top) are
            // changed in place. Only tvStatus gets setLayoutParams.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutContent.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtil.dp2px(context, 49.0F);
            marginLayoutParams.bottomMargin = DensityUtil.dp2px(context, 16.0F);

            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) getBinding().tvDate.getLayoutParams();
            marginLayoutParams2.topMargin = DensityUtil.dp2px(context, 20.0F);

        } else {
            // This branch does not undo the BELOW rule or the tvStatus margins set in the
            // no-banner branch. A view first bound without banners keeps them. The branch also
            // shows tvBannerIndicator.
            getBinding().ivDefaultCover.setVisibility(GONE);
            getBinding().bannerView.setVisibility(VISIBLE);
            getBinding().tvVenueTitle.setVisibility(VISIBLE);
            getBinding().tvBannerIndicator.setVisibility(VISIBLE);
            getBinding().layoutNoBanner.setVisibility(GONE);

            getBinding().bannerView.setOnBannerChangeListener(
                    (itemIndex, totalItemSize) -> onBannerIndicatorChanged(itemIndex, totalItemSize)
            );
            // Only the top margin is set here (10dp). A 16dp bottom margin left by an earlier
            // no-banner bind stays in place.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().layoutContent.getLayoutParams();
            marginLayoutParams.topMargin = DensityUtil.dp2px(context, 10.0F);

            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) getBinding().tvDate.getLayoutParams();
            marginLayoutParams2.topMargin = DensityUtil.dp2px(context, 45.0F);
            // Null images are skipped and every other image is wrapped in a Banner. If every entry
            // is null, the banner view stays visible with an empty list.
            List<Banner> banners = new ArrayList<>();
            for (ImageAdResp bannerImage : bannerImageList) {
                if (bannerImage == null) {
                    continue;
                }
                banners.add(new Banner(bannerImage));
            }
            getBinding().bannerView.setBanners(banners);
        }
        // Set in both branches, though the title is hidden when there are no banners.
        getBinding().tvVenueTitle.setText(jobFairDetail.getHostVenueTitle());
        // 0 is about to start, 1 is in progress and 2 has ended. Any other value leaves the badge
        // text and background as they were.
        switch (jobFairDetail.getStatus()) {
            case 0:
                getBinding().tvStatus.setText(startSoonText);
                getBinding().tvStatus.setBackgroundResource(RecruitResources.Drawable.startSoonBackground);
                break;
            case 1:
                getBinding().tvStatus.setText(inProgressText);
                getBinding().tvStatus.setBackgroundResource(RecruitResources.Drawable.statusBadgeBackground);
                break;
            case 2:
                getBinding().tvStatus.setText(hasEndedText);
                getBinding().tvStatus.setBackgroundResource(RecruitResources.Drawable.statusBadgeBackground);
                break;
            default:
                break;
        }

        getBinding().tvHostUnitNames.setText(jobFairDetail.getHostUnitNames());
        // Shows the start and end dates, each formatted with the context, joined by " - ".
        getBinding().tvDate.setText(
                TextUtils.concat(
                        jobFairDetail.getStartDate(context),
                        " - ",
                        jobFairDetail.getEndDate(context)
                )
        );

        // The four counts are added in a fixed order: companies, positions, resumes, then
        // visitors. With the four-column grid they fill one row.
        List<ItemInfo> list = new ArrayList<>();
        list.add(new ItemInfo(joinedEnterpriseText, jobFairDetail.getCompanyCount()));
        list.add(new ItemInfo(providedPositionText, jobFairDetail.getPositionCount()));
        list.add(new ItemInfo(deliveryResumeText, jobFairDetail.getResumeCount()));
        list.add(new ItemInfo(cumulativeVisitorText, jobFairDetail.getBrowseCount()));
        countAdapter.refresh(list);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        // The host label gets a full-width colon appended. It is set once here, so a later
        // refreshText does not change it.
        getBinding().tvHostLabel.setText(
                TextUtils.concat(
                        hostText,
                        "："
                )
        );
        getBinding().bannerView.setOnBannerChangeListener(
                (itemIndex, totalItemSize) -> updateBannerIndicator(itemIndex, totalItemSize)
        );

        // The four columns match the four count items built in bindJobFairDetail.
        getBinding().rvCount.setLayoutManager(new GridLayoutManager(context, 4));
        countAdapter = new RecruitJobFairInternetBasicInfoCountAdapter(context);
        getBinding().rvCount.setAdapter(countAdapter);
    }

    /**
     * 停止自动播放
     */
    public void stopBannerAutoPlay() {
        if (getBinding() == null) {
            return;
        }
        getBinding().bannerView.stopAutoScroll();
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        // Each label uses the config getter when a config exists, and otherwise falls back to the
        // matching string resource.
        startSoonText = textSiteConfigResp == null ? context.getString(RecruitResources.String.startSoon) : textSiteConfigResp.getTextStartSoon();
        hasEndedText = textSiteConfigResp == null ? context.getString(RecruitResources.String.hasEnded) : textSiteConfigResp.getTextHasEnded();
        inProgressText = textSiteConfigResp == null ? context.getString(RecruitResources.String.inProgress) : textSiteConfigResp.getTextInProgress();
        hostText = textSiteConfigResp == null ? context.getString(RecruitResources.String.hostOrganizer) : textSiteConfigResp.getTextOrganizerOrHost();
        joinedEnterpriseText = textSiteConfigResp == null ? context.getString(RecruitResources.String.joinedEnterprise) : textSiteConfigResp.getTextJoinedEnterprise();
        providedPositionText = textSiteConfigResp == null ? context.getString(RecruitResources.String.providedPosition) : textSiteConfigResp.getTextProvidedPosition();
        deliveryResumeText = textSiteConfigResp == null ? context.getString(RecruitResources.String.deliveryResume) : textSiteConfigResp.getTextDeliveryResume();
        cumulativeVisitorText = textSiteConfigResp == null ? context.getString(RecruitResources.String.cumulativeVisitor) : textSiteConfigResp.getTextCumulativeVisitor();
    }

    /**
     * Hands the activity to the banner view. Nothing happens if the binding has not been created
     * yet.
     */
    public void setPossessActivity(BaseActivity activity) {
        if (getBinding() == null) {
            return;
        }
        getBinding().bannerView.setPossessActivity(activity);
    }
}
