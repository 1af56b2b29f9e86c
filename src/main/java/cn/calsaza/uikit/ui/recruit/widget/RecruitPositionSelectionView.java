/*
 * Builds a recruitment block made of a two-part heading, two image ad cards, a rotating panel of
 * famous-enterprise logo pages and a rotating ticker of recruit news, and each part has its own
 * update method. initView sizes the cards from the window width. updateAdCards,
 * updateFamousEnterprises and updateRecruitNews rebuild their parts from server responses, and the
 * two flipper updates first stop and empty their flipper through stopAndClearFlipper. Clicks go to
 * the activity set by setPossessActivity, which opens the detail or list screens, and the ad and
 * news clicks do nothing while it is unset. recruitNewsList mirrors the news flipper's children in
 * order, which lets getCurrentRecruitNews map the shown child back to its item.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.RecruitFamousEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.RecruitEnterpriseListActivity;
import cn.calsaza.uikit.ui.recruit.RecruitInternetJobFairDetailActivity;
import cn.calsaza.uikit.ui.recruit.RecruitLiveJobFairDetailActivity;
import cn.calsaza.uikit.ui.recruit.RecruitNewsDetailActivity;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.FamousEnterpriseLogoHolder;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitPositionSelectionBinding;
import cn.calsaza.uikit.ui.recruit.RecruitInfoHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RecruitPositionSelectionView extends BaseBindingView<ViewRecruitPositionSelectionBinding> {
    /**
     * Holds the news items in the same order as the news flipper's children, including the
     * repeated entry added for a single item, so a child index is also a list index.
     */
    private final List<RecruitInfoResp> recruitNewsList = new ArrayList<>();
    /**
     * Number of enterprise logos per flipper page; updateFamousEnterprises steps through the
     * enterprise list by this value.
     */
    private int pageCount = 4;
    /**
     * Activity used to open detail and list screens; the ad and news clicks are skipped while it
     * is null.
     */
    private BaseActivity possessActivity;
    /**
     * Heading parts stored by refreshText; the first part is the one painted black in the heading.
     */
    private String textPosition;
    private String textStrictSelection;

    private void onTopAdClick(ImageAdResp ad, View view) {
        if (getBinding() == null) {
            return;
        }
        // The fast-double-click check is keyed on the first card's view, so a quick second tap on
        // that card is dropped.
        if (CommonUtil.isFastDoubleClick(getBinding().ivAdFirst)) {
            return;
        }
        if (possessActivity != null) {
            possessActivity.openDetailPage(ad.getLink());
        }
    }

    private void onBottomAdClick(ImageAdResp ad, View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().ivAdSecond)) {
            return;
        }
        if (possessActivity != null) {
            possessActivity.openDetailPage(ad.getLink());
        }
    }

    private void onEnterpriseListClick(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().layoutFamousEnterprise)) {
            return;
        }
        RecruitEnterpriseListActivity.open(possessActivity);
    }

    private void onRecruitNewsClick(View view) {
        RecruitInfoResp recruitNews = getCurrentRecruitNews();
        if (recruitNews != null && possessActivity != null) {
            String type = recruitNews.getType();
            String enterpriseGuid = recruitNews.getId();
            // Items whose type equals "zhaopinhui" open a live or an internet job fair page
            // depending on isLiveJobFair, and every other type opens a news detail page, all keyed
            // by the item id.
            if ("zhaopinhui".equals(type)) {
                if (recruitNews.isLiveJobFair()) {
                    RecruitLiveJobFairDetailActivity.open(possessActivity, enterpriseGuid);
                } else {
                    RecruitInternetJobFairDetailActivity.open(possessActivity, enterpriseGuid);
                }
            } else {
                RecruitNewsDetailActivity.open(possessActivity, enterpriseGuid);
            }
        }
    }

    /**
     * Returns the item behind the news child now shown, found through its child index in the
     * flipper, or null when there is no binding, no shown child, or the index is past the end of
     * recruitNewsList.
     */
    public RecruitInfoResp getCurrentRecruitNews() {
        if (getBinding() == null) {
            return null;
        }
        View currentView = getBinding().vfRecruitNews.getCurrentView();
        if (currentView != null) {
            int currentIndex = getBinding().vfRecruitNews.indexOfChild(currentView);
            if (currentIndex >= 0 && recruitNewsList.size() > currentIndex) {
                return recruitNewsList.get(currentIndex);
            }
        }
        return null;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * 控件展示前，所需配置项初始化函数
     */
    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();

        // refreshText writes the heading only when a binding exists, so the heading is built here
        // again from the strings it stored; the black span covers exactly the textPosition
        // characters, and INCLUSIVE_EXCLUSIVE extends it to text inserted at its start but not at
        // its end.
        SpannableString spannableString = new SpannableString(textPosition + textStrictSelection);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        spannableString.setSpan(colorSpan, 0, textPosition.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        getBinding().tvPositionSelection.setText(spannableString);

        // Auto start is off; the update methods start each flipper only after filling it, and
        // startAllFlippers and stopAllFlippers control it afterwards.
        getBinding().vfRecruitNews.setAutoStart(false);
        getBinding().vfRecruitNews.setFlipInterval(3000);
        getBinding().layoutFamousEnterprise.setOnClickListener(this::onEnterpriseListClick);

        // Each ad card gets half of the window width left after 223 dp, and a height of 1.2236842
        // times its width. For example, with a 1080 px window and dp2px giving 669 for 223 dp, the
        // width is (1080 - 669) / 2 = 205.5, cut to 205, and the height is 205 * 1.2236842 =
        // 250.85, cut to 250.
        int cardWidth = (int) ((BaseActivity.windowWidth - DensityUtil.dp2px(context, 229.0F - 6.0F)) / 2.0F);
        int cardHeight = (int) ((float) cardWidth * 1.2236842F);
        ViewGroup.LayoutParams mLayoutParams = getBinding().ivAdFirst.getLayoutParams();
        mLayoutParams.width = cardWidth;
        mLayoutParams.height = cardHeight;
        getBinding().ivAdFirst.setLayoutParams(mLayoutParams);
        mLayoutParams = getBinding().ivAdSecond.getLayoutParams();
        mLayoutParams.width = cardWidth;
        mLayoutParams.height = cardHeight;
        getBinding().ivAdSecond.setLayoutParams(mLayoutParams);
        // The enterprise panel takes the card height so the three boxes line up; its width is left
        // as the layout sets it.
        mLayoutParams = getBinding().layoutFamousEnterprise.getLayoutParams();
        mLayoutParams.height = cardHeight;
        getBinding().layoutFamousEnterprise.setLayoutParams(mLayoutParams);

        getBinding().vfFamousEnterprise.setAutoStart(false);
        getBinding().vfFamousEnterprise.setFlipInterval(3500);
        // The logo margin scales dp2px(12) by cardHeight over dp2px(93), using float division.
        // Continuing the example with 3 px per dp, 250 / 279 * 36 = 32.26, cut to 32, so each
        // margin becomes 32 - 15 = 17 px.
        int logoMargin = (int) ((float) cardHeight / DensityUtil.dp2px(context, 108.0F - 15.0F) *
                DensityUtil.dp2px(context, 25.0F - 13.0F));
        ViewGroup.MarginLayoutParams mMarginLayoutParams = (ViewGroup.MarginLayoutParams)
                getBinding().vfFamousEnterprise.getLayoutParams();
        mMarginLayoutParams.topMargin = logoMargin - DensityUtil.dp2px(context, 5.0F);
        mMarginLayoutParams.bottomMargin = logoMargin - DensityUtil.dp2px(context, 5.0F);

        getBinding().vfFamousEnterprise.setLayoutParams(mMarginLayoutParams);
    }

    @Override
    protected ViewRecruitPositionSelectionBinding createBinding() {
        return ViewRecruitPositionSelectionBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Shows at most the first two ads. A null or empty list hides both cards, a null entry hides
     * only its own card, and entries past the second are ignored; each shown card loads its image
     * with rounded corners and gets a click listener bound to that ad.
     */
    public void updateAdCards(List<ImageAdResp> adList) {
        if (getBinding() == null) {
            return;
        }
        if (adList == null || adList.isEmpty()) {
            getBinding().ivAdFirst.setVisibility(View.GONE);
            getBinding().ivAdSecond.setVisibility(View.GONE);
        } else {
            int size = adList.size();
            ImageAdResp adResp = adList.get(0);
            if (adResp == null) {
                getBinding().ivAdFirst.setVisibility(View.GONE);
            } else {
                getBinding().ivAdFirst.setVisibility(View.VISIBLE);
                getBinding().ivAdFirst.setImageWithCorners(22, adResp.getImgUrl(), 10.0F,
                        RoundedCornersTransformation.CornerType.OTHER_BOTTOM_RIGHT, adResp.isShowAdvTag(),
                        adResp.getAdvMarkPosition());
                getBinding().ivAdFirst.setOnClickListener(view -> onTopAdClick(adResp, view));
            }
            if (size < 2) {
                getBinding().ivAdSecond.setVisibility(View.GONE);
            } else {
                ImageAdResp adResp2 = adList.get(1);
                if (adResp2 == null) {
                    getBinding().ivAdSecond.setVisibility(View.GONE);
                } else {
                    getBinding().ivAdSecond.setVisibility(View.VISIBLE);
                    getBinding().ivAdSecond.setImageWithCorners(22, adResp2.getImgUrl(), 10.0F,
                            RoundedCornersTransformation.CornerType.OTHER_BOTTOM_RIGHT, adResp2.isShowAdvTag(),
                            adResp2.getAdvMarkPosition());
                    getBinding().ivAdSecond.setOnClickListener(view -> onBottomAdClick(adResp2, view));
                }
            }
        }
    }

    /**
     * A null or destroyed activity returns before anything changes, because each logo page is
     * built with that activity.
     */
    public void updateFamousEnterprises(Activity activity, List<RecruitFamousEnterpriseResp> enterpriseList) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (getBinding() == null) {
            return;
        }
        // An empty list hides only the flipper, not the enterprise panel around it.
        if (enterpriseList == null || enterpriseList.isEmpty()) {
            getBinding().vfFamousEnterprise.setVisibility(View.GONE);
            stopAndClearFlipper(getBinding().vfFamousEnterprise);
        } else {
            getBinding().layoutFamousEnterprise.setVisibility(View.VISIBLE);
            getBinding().vfFamousEnterprise.setVisibility(View.VISIBLE);
            stopAndClearFlipper(getBinding().vfFamousEnterprise);
            // Full pages of pageCount items are added while more items remain after the page, and
            // the rest then forms the last page. The loop steps by pageCount, so it ends only for
            // a positive value; with pageCount 4 and 10 items the pages are 0-4, 4-8 and 8-10.
            int index;
            for (index = 0; index + pageCount < enterpriseList.size(); index += pageCount) {
                List<RecruitFamousEnterpriseResp> subList = enterpriseList.subList(index, index + pageCount);
                FamousEnterpriseLogoHolder holder = new FamousEnterpriseLogoHolder(activity, subList);
                View rootView = holder.getRootView();
                getBinding().vfFamousEnterprise.addView(rootView);
            }
            List<RecruitFamousEnterpriseResp> subList = enterpriseList.subList(index,
                    enterpriseList.size());
            FamousEnterpriseLogoHolder holder = new FamousEnterpriseLogoHolder(activity, subList);
            View rootView = holder.getRootView();
            getBinding().vfFamousEnterprise.addView(rootView);
            // When every item fits on one page, that page is added a second time so the flipper
            // has two children to flip between; with 4 items and pageCount 4 the flipper holds two
            // copies of items 0-4.
            if (enterpriseList.size() <= pageCount) {
                subList = enterpriseList.subList(0, enterpriseList.size());
                holder = new FamousEnterpriseLogoHolder(activity, subList);
                rootView = holder.getRootView();
                getBinding().vfFamousEnterprise.addView(rootView);
            }
            getBinding().vfFamousEnterprise.startFlipping();
        }
    }

    public void updateRecruitNews(List<RecruitInfoResp> recruitInfoList) {
        if (getBinding() == null) {
            return;
        }
        // The old items are cleared first so the list never keeps entries for the views removed
        // below.
        recruitNewsList.clear();
        if (recruitInfoList == null || recruitInfoList.isEmpty()) {
            getBinding().vfRecruitNews.setVisibility(View.GONE);
            stopAndClearFlipper(getBinding().vfRecruitNews);
        } else {
            recruitNewsList.addAll(recruitInfoList);
            getBinding().vfRecruitNews.setVisibility(View.VISIBLE);
            getBinding().vfRecruitNews.setOnClickListener(this::onRecruitNewsClick);
            stopAndClearFlipper(getBinding().vfRecruitNews);
            // a single item is shown twice so that the flipper can still flip
            if (recruitInfoList.size() == 1) {
                // The repeat is appended to the caller's list, which grows to two entries, and to
                // recruitNewsList, so list indices keep matching the flipper's children.
                recruitInfoList.add(recruitInfoList.get(0));
                recruitNewsList.add(recruitInfoList.get(0));
            }
            for (int i = 0; i < recruitInfoList.size(); i++) {
                RecruitInfoResp info = recruitInfoList.get(i);
                RecruitInfoHolder holder = new RecruitInfoHolder(context, info);
                View rootView = holder.getRootView();
                getBinding().vfRecruitNews.addView(rootView);
            }
            getBinding().vfRecruitNews.startFlipping();
        }
    }

    /**
     * Stops the rotation before removing every child; a null flipper is ignored.
     */
    private void stopAndClearFlipper(ViewFlipper flipper) {
        if (flipper == null) {
            return;
        }
        flipper.stopFlipping();
        flipper.removeAllViews();
        flipper.removeAllViewsInLayout();
    }

    /**
     * Both flippers are started even when one has been emptied.
     */
    public void startAllFlippers() {
        if (getBinding() != null) {
            getBinding().vfRecruitNews.startFlipping();
            getBinding().vfFamousEnterprise.startFlipping();
        }
    }

    public void stopAllFlippers() {
        if (getBinding() != null) {
            getBinding().vfRecruitNews.stopFlipping();
            getBinding().vfFamousEnterprise.stopFlipping();
        }
    }

    /**
     * Each text falls back to a string resource when there is no site config. The heading strings
     * are always stored, but the views are written only when a binding exists.
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        textPosition = textSiteConfig == null ? context.getString(RecruitResources.
                StringRes2.text_position) : textSiteConfig.getTextPosition();
        textStrictSelection = textSiteConfig == null ? context.getString(RecruitResources.
                StringRes2.text_strict_selection) : textSiteConfig.getTextStrictSelection();

        if (getBinding() != null) {
            SpannableString spannableString = new SpannableString(textPosition + textStrictSelection);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
            spannableString.setSpan(colorSpan, 0, textPosition.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            getBinding().tvPositionSelection.setText(spannableString);
            getBinding().tvEnterpriseArea.setText(textSiteConfig == null ? context.getString(RecruitResources.
                    StringRes2.text_enterprise_area) : textSiteConfig.getTextEnterpriseArea());
            getBinding().tvFamousCompaniesTip.setText(textSiteConfig == null ? context.getString(RecruitResources.
                    StringRes2.text_many_famous_companies_waiting)
                    : textSiteConfig.getTextManyFamousCompaniesWaitingForYouChoose());
        }
    }

    /**
     * Takes effect on the next updateFamousEnterprises call; pages already built keep their size.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }

    public RecruitPositionSelectionView(@NonNull Context context) {
        super(context);
    }

    public RecruitPositionSelectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitPositionSelectionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
