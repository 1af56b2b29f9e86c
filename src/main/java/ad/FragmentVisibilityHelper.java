/*
 * Maps each module page request (article, job, info, shop, ride share, forum, live) onto the
 * matching native screen's static open or start method, passing ids, keywords and flags through
 * unchanged. The url parameter is read only where openWeb is called: the article fallback and the
 * business and resume pages. Everywhere else the native screen opens and url is ignored. Many
 * public names are aliases that forward to one canonical method, so changing that method changes
 * every alias. A separate set of tab callbacks marks an attached fragment as visible again, and
 * two getters expose the takeout address picker's result keys.
 */
package ad;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.calsaza.business.model.LiveInfoModel;
import cn.calsaza.business.model.RedirectModel;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.live.KumanLiveActivity;
import cn.calsaza.uikit.ui.mall.MallMapToStoreActivity;
import cn.calsaza.uikit.ui.mall.MallRecommendBusinessListActivity;
import cn.calsaza.uikit.ui.mall.MallSearchListActivity;
import cn.calsaza.uikit.ui.news.NewsDetailActivity;
import cn.calsaza.uikit.ui.news.NewsSpecificDetailActivity;
import cn.calsaza.uikit.ui.post.PostActivity;
import cn.calsaza.uikit.ui.post.TiebaInfoActivity;
import cn.calsaza.uikit.ui.recruit.RecruitEnterpriseDetailActivity;
import cn.calsaza.uikit.ui.recruit.RecruitEnterpriseListActivity;
import cn.calsaza.uikit.ui.recruit.RecruitGeneralLaborHomeActivity;
import cn.calsaza.uikit.ui.recruit.RecruitGeneralLaborJobSearchDetailActivity;
import cn.calsaza.uikit.ui.recruit.RecruitGeneralLaborRecruitmentDetailActivity;
import cn.calsaza.uikit.ui.recruit.RecruitGeneralLaborSearchActivity;
import cn.calsaza.uikit.ui.recruit.RecruitInternetJobFairDetailActivity;
import cn.calsaza.uikit.ui.recruit.RecruitJobFairHomeActivity;
import cn.calsaza.uikit.ui.recruit.RecruitJobFairInternetSearchActivity;
import cn.calsaza.uikit.ui.recruit.RecruitJobFairLiveSearchActivity;
import cn.calsaza.uikit.ui.recruit.RecruitLiveJobFairDetailActivity;
import cn.calsaza.uikit.ui.recruit.RecruitNewsActivity;
import cn.calsaza.uikit.ui.recruit.RecruitNewsDetailActivity;
import cn.calsaza.uikit.ui.recruit.RecruitNewsSearchActivity;
import cn.calsaza.uikit.ui.recruit.RecruitPositionDetailActivity;
import cn.calsaza.uikit.ui.recruit.RecruitPositionListActivity;
import cn.calsaza.uikit.ui.recruit.RecruitSearchListActivity;
import cn.calsaza.uikit.ui.resold.ResoldBusinessActivity;
import cn.calsaza.uikit.ui.resold.ResoldInfoActivity;
import cn.calsaza.uikit.ui.resold.ResoldLevel1Activity;
import cn.calsaza.uikit.ui.resold.ResoldLevel2Activity;
import cn.calsaza.uikit.ui.shunfengche.SFCInfoActivity;
import cn.calsaza.uikit.ui.takeout.SelectTakeoutAddressActivity;

import java.util.List;

/**
 * The native page router: opens the app's own screen for a module page (article, job, info, shop,
 * sfcar, tieba, live) with the Intent that screen's open method builds. The url argument is the
 * page's web address; it is loaded in a web page only where no native screen exists. The
 * on…TabShown calls tell a module tab that it became visible.
 */
public final class FragmentVisibilityHelper {

    /**
     * Private so that no instance exists; every member is static.
     */
    private FragmentVisibilityHelper() {
    }

    // Result keys of the takeout address picker, also used by web pages that pick an address.
    public static String getCityResultKey() {
        // The key is read from the picker activity's own constant, so a caller that reads this key
        // always uses the same name the picker writes its result under.
        return SelectTakeoutAddressActivity.EXTRA_TAKEOUT_SELECT_CITY;
    }

    public static String getLocationResultKey() {
        return SelectTakeoutAddressActivity.EXTRA_TAKEOUT_SELECT_LOCATION;
    }

    // Tab visibility: a tab shown again through a fragment transaction is marked visible.
    private static void onTabShown(Fragment fragment) {
        // A null fragment, or one not yet added to an activity, is left as it is, so callers can
        // pass a tab that was never attached without checking first.
        if (fragment != null && fragment.isAdded()) {
            fragment.setUserVisibleHint(true);
        }
    }

    public static void onArticleTabShown(Fragment fragment) {
        onTabShown(fragment);
    }

    public static void onArticleMediaTabShown(Fragment fragment) {
        onTabShown(fragment);
    }

    public static void onCircleTabShown(Fragment fragment) {
        onTabShown(fragment);
    }

    public static void onCircleTopicTabShown(Fragment fragment) {
        onTabShown(fragment);
    }

    private static void openWeb(Activity activity, String url) {
        // Does nothing when activity is null or url is null or empty; no native screen opens in
        // that case either.
        if (activity != null && !TextUtils.isEmpty(url)) {
            LoadActivity.openWebPage(activity, url);
        }
    }

    // article (news)
    public static void openArticleDetail(Activity activity, String id, String url) {
        // Only the FragmentActivity branch opens the native news screen. A plain Activity falls
        // back to the url, and so does a null activity, because instanceof is false for null;
        // openWeb then drops the null activity.
        if (activity instanceof FragmentActivity) {
            NewsDetailActivity.open((FragmentActivity) activity, id);
        } else {
            openWeb(activity, url);
        }
    }

    public static void openArticle(Activity activity, String id, String url) {
        // openArticle, openNews and openNewsDetail are aliases; all three take the same
        // FragmentActivity check and web fallback.
        openArticleDetail(activity, id, url);
    }

    public static void openNews(Activity activity, String id, String url) {
        openArticleDetail(activity, id, url);
    }

    public static void openNewsDetail(Activity activity, String id, String url) {
        openArticleDetail(activity, id, url);
    }

    public static void openArticleTopic(Activity activity, String id, String url) {
        // Unlike openArticleDetail, there is no activity type check and no web fallback here; url
        // is unused.
        NewsSpecificDetailActivity.open(activity, id);
    }

    // merchants and resumes have web pages only
    public static void openBusinessPage(Activity activity, String businessId, String url) {
        // No native merchant screen exists, so an empty url means nothing opens.
        openWeb(activity, url);
    }

    public static void openResumeDetail(Activity activity, String id, String url) {
        openWeb(activity, url);
    }

    // job: positions and companies
    public static void openJobDetail(Activity activity, String id, String url) {
        RecruitPositionDetailActivity.open(activity, id);
    }

    public static void openDetail(Activity activity, String id, String url) {
        // openDetail and openJobPosition both reach the position detail screen by way of
        // openJobDetail.
        openJobDetail(activity, id, url);
    }

    public static void openJobPosition(Activity activity, String id, String url) {
        openJobDetail(activity, id, url);
    }

    public static void openJobList(Activity activity, String orderby, List<String> positionNatureIdList, boolean expandNearby, String url) {
        // The list and the flags go to the list screen unchanged; empty or null lists are handled,
        // if at all, by RecruitPositionListActivity.
        RecruitPositionListActivity.open(activity, orderby, positionNatureIdList, expandNearby);
    }

    public static void openRecruitmentList(Activity activity, String url) {
        // Opens the position list with the screen's own default ordering and filters, unlike the
        // five-argument openJobList.
        RecruitPositionListActivity.open(activity);
    }

    public static void openJobSearch(Activity activity, String keyword, boolean selectFirstTab, String url) {
        RecruitSearchListActivity.open(activity, keyword, selectFirstTab);
    }

    public static void openCompanyDetail(Activity activity, String id, String url) {
        RecruitEnterpriseDetailActivity.open(activity, id);
    }

    public static void openEnterpriseDetail(Activity activity, String id, String url) {
        openCompanyDetail(activity, id, url);
    }

    public static void openJobCompany(Activity activity, String id, String url) {
        openCompanyDetail(activity, id, url);
    }

    public static void openCompanyList(Activity activity, String orderby, String url) {
        // Two overloads: this one passes an ordering, and the url-only overload opens the list
        // with no ordering argument, as openJobCompanyPage does.
        RecruitEnterpriseListActivity.open(activity, orderby);
    }

    public static void openCompanyList(Activity activity, String url) {
        RecruitEnterpriseListActivity.open(activity);
    }

    public static void openJobCompanyPage(Activity activity, String url) {
        RecruitEnterpriseListActivity.open(activity);
    }

    // job: fairs and news
    public static void openJobFairList(Activity activity, String url) {
        // openJobFairList, openJobZhaopinhui and openZhaopinhuiIndex all open the fair home;
        // openZhaopinhuiIndex also drops its id.
        RecruitJobFairHomeActivity.open(activity);
    }

    public static void openJobZhaopinhui(Activity activity, String url) {
        RecruitJobFairHomeActivity.open(activity);
    }

    public static void openZhaopinhuiIndex(Activity activity, String id, String url) {
        RecruitJobFairHomeActivity.open(activity);
    }

    public static void openJobFairDetail(Activity activity, String id, String url) {
        // On-site fairs and online fairs have separate detail screens; openZhaopinhuiDetail
        // forwards to the online one.
        RecruitLiveJobFairDetailActivity.open(activity, id);
    }

    public static void openOnlineJobFairDetail(Activity activity, String id, String url) {
        RecruitInternetJobFairDetailActivity.open(activity, id);
    }

    public static void openZhaopinhuiDetail(Activity activity, String id, String url) {
        openOnlineJobFairDetail(activity, id, url);
    }

    public static void openJobFairSearch(Activity activity, String jobFairId, String keyword, String url) {
        // This search screen is opened through its start method, while the online fair search uses
        // open; both take the fair id and keyword in the same order.
        RecruitJobFairLiveSearchActivity.start(activity, jobFairId, keyword);
    }

    public static void openOnlineJobFairSearch(Activity activity, String jobFairId, String keyword, String url) {
        RecruitJobFairInternetSearchActivity.open(activity, jobFairId, keyword);
    }

    public static void openJobNewsList(Activity activity, String url) {
        RecruitNewsActivity.open(activity);
    }

    public static void openJobNewsDetail(Activity activity, String id, String url) {
        RecruitNewsDetailActivity.open(activity, id);
    }

    public static void openJobNewsSearch(Activity activity, String keyword, String url) {
        RecruitNewsSearchActivity.open(activity, keyword);
    }

    // job: general labour (odd jobs)
    public static void openGeneralLaborPage(Activity activity, boolean selectFirstTab, String url) {
        // openGeneralJob and openGeneralJobHome forward here with the same selectFirstTab flag.
        RecruitGeneralLaborHomeActivity.open(activity, selectFirstTab);
    }

    public static void openGeneralJob(Activity activity, boolean selectFirstTab, String url) {
        openGeneralLaborPage(activity, selectFirstTab, url);
    }

    public static void openGeneralJobHome(Activity activity, boolean selectFirstTab, String url) {
        openGeneralLaborPage(activity, selectFirstTab, url);
    }

    public static void openGeneralJobSearch(Activity activity, String keyword, boolean selectFirstTab, String url) {
        RecruitGeneralLaborSearchActivity.open(activity, keyword, selectFirstTab);
    }

    public static void openGeneralLaborRecruitmentDetail(Activity activity, String id, String url) {
        // Recruitment (employer) posts and job-seeker posts use different detail screens;
        // openGeneralJobRecruitDetail and openRecruitmentDetail reach this one.
        RecruitGeneralLaborRecruitmentDetailActivity.open(activity, id);
    }

    public static void openGeneralJobRecruitDetail(Activity activity, String id, String url) {
        openGeneralLaborRecruitmentDetail(activity, id, url);
    }

    public static void openRecruitmentDetail(Activity activity, String id, String url) {
        openGeneralLaborRecruitmentDetail(activity, id, url);
    }

    public static void openGeneralLaborJobSearchDetail(Activity activity, String id, String url) {
        // openGeneralJobSeekerDetail, openJobSearchDetail and openZgDetail all forward here.
        RecruitGeneralLaborJobSearchDetailActivity.open(activity, id);
    }

    public static void openGeneralJobSeekerDetail(Activity activity, String id, String url) {
        openGeneralLaborJobSearchDetail(activity, id, url);
    }

    public static void openJobSearchDetail(Activity activity, String id, String url) {
        openGeneralLaborJobSearchDetail(activity, id, url);
    }

    public static void openZgDetail(Activity activity, String id, String url) {
        openGeneralLaborJobSearchDetail(activity, id, url);
    }

    // info (classifieds)
    public static void openInfoCategory(Activity activity, FuncResp module) {
        // Classifieds screens take the module's FuncResp rather than a url; the category screen
        // gets only the module, and the list screen also gets a keyword.
        ResoldLevel1Activity.open(activity, module);
    }

    public static void openInfoList(Activity activity, FuncResp module, String keyword) {
        ResoldLevel2Activity.open(activity, module, keyword);
    }

    public static void openInfoDetail(Activity activity, String id, boolean toMessage, String url) {
        // toMessage is passed through to the detail screen; openResoldDetail is an alias.
        ResoldInfoActivity.open(activity, id, toMessage);
    }

    public static void openResoldDetail(Activity activity, String id, boolean toMessage, String url) {
        openInfoDetail(activity, id, toMessage, url);
    }

    public static void openInfoBusiness(Activity activity, String businessId, String url) {
        ResoldBusinessActivity.open(activity, businessId);
    }

    // shop (mall)
    public static void openShopList(Activity activity, FuncResp module, String keyword, int mallPageType, String url) {
        // mallPageType goes to the search list unchanged; openSearchList is an alias with the same
        // arguments.
        MallSearchListActivity.open(activity, module, keyword, mallPageType);
    }

    public static void openSearchList(Activity activity, FuncResp module, String keyword, int mallPageType, String url) {
        openShopList(activity, module, keyword, mallPageType, url);
    }

    public static void openRecommendStore(Activity activity, String url) {
        MallRecommendBusinessListActivity.open(activity);
    }

    public static void openStoreMap(Activity activity, String url) {
        MallMapToStoreActivity.open(activity);
    }

    // sfcar (ride share)
    public static void openSfcarDetail(Activity activity, String id, String url) {
        SFCInfoActivity.open(activity, id);
    }

    public static void openSfcDetail(Activity activity, RedirectModel model) {
        // A null model opens nothing; otherwise only the model's id is used, as in
        // openSfcarDetail.
        if (model != null) {
            SFCInfoActivity.open(activity, model.getId());
        }
    }

    // tieba (forum)
    public static void openTiebaDetail(Activity activity, String id, boolean locateMessage, String url) {
        // locateMessage is passed through to the forum detail screen; openPostDetail is an alias.
        TiebaInfoActivity.open(activity, id, locateMessage);
    }

    public static void openPostDetail(Activity activity, String id, boolean locateMessage, String url) {
        openTiebaDetail(activity, id, locateMessage, url);
    }

    public static void openTiebaPost(Activity activity) {
        PostActivity.open(activity);
    }

    /** A signed-in user who asked to post goes to the forum post screen. */
    public static void onLoginChecked(Activity activity) {
        // Performs no sign-in check itself; it always opens the post screen through openTiebaPost.
        openTiebaPost(activity);
    }

    // live
    public static void openLiveRecord(Activity activity, LiveInfoModel model) {
        KumanLiveActivity.open(activity, model);
    }

    public static void startLive(Activity activity, LiveInfoModel model) {
        // Same screen and arguments as openLiveRecord.
        openLiveRecord(activity, model);
    }
}
