package cn.calsaza.uikit.base.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.List;

import cn.calsaza.nativeui.server.resp.CircleDynamicInfoResp;
import cn.calsaza.nativeui.server.resp.CircleNearbyPeopleResp;
import cn.calsaza.nativeui.server.resp.CityActivityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBannerResp;
import cn.calsaza.nativeui.server.resp.CustomHomeBusinessGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle2Resp;
import cn.calsaza.nativeui.server.resp.CustomHomeFlashCommodityResp;
import cn.calsaza.nativeui.server.resp.CustomHomeListBusinessInfoResp;
import cn.calsaza.nativeui.server.resp.HomeMakingBusinessResp;
import cn.calsaza.nativeui.server.resp.HomeMakingServiceResp;
import cn.calsaza.nativeui.server.resp.HouseCommunityResp;
import cn.calsaza.nativeui.server.resp.HuoDongResp;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.MallCommodityItemResp;
import cn.calsaza.nativeui.server.resp.MallFlashSaleResp;
import cn.calsaza.nativeui.server.resp.MallHotTuanResp;
import cn.calsaza.nativeui.server.resp.MallListBusinessResp;
import cn.calsaza.nativeui.server.resp.MallMapStoreResp;
import cn.calsaza.nativeui.server.resp.MarriageHotelResp;
import cn.calsaza.nativeui.server.resp.MarriageSetResp;
import cn.calsaza.nativeui.server.resp.PositionCategoryResp;
import cn.calsaza.nativeui.server.resp.PostResp;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborJobSearchResp;
import cn.calsaza.nativeui.server.resp.RecruitGeneralLaborResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairInternetJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairLiveJoinedEnterpriseResp;
import cn.calsaza.nativeui.server.resp.RecruitJobFairResp;
import cn.calsaza.nativeui.server.resp.RecruitNewsResp;
import cn.calsaza.nativeui.server.resp.RecruitPositionResp;
import cn.calsaza.nativeui.server.resp.ResoldCommentResp;
import cn.calsaza.nativeui.server.resp.ResoldInfoItemResp;
import cn.calsaza.nativeui.server.resp.ResoldInfoResp;
import cn.calsaza.nativeui.server.resp.UserTakeoutAddressResp;
import cn.calsaza.uikit.model.Location;
import cn.calsaza.nativeui.server.resp.TakeOutBusinessResp;
import cn.calsaza.uikit.model.NewsInfo;
import cn.calsaza.uikit.model.PostInfo;
import cn.calsaza.uikit.ui.business.adapter.BusinessBrandSelectionAdsAdapter;
import cn.calsaza.uikit.ui.car.adapter.CarNewsAdapter;
import cn.calsaza.uikit.ui.car.server.resp.CarNewsResp;
import cn.calsaza.uikit.ui.circle.adapter.CircleTopicDynamicAdapter;
import cn.calsaza.uikit.ui.circle.adapter.NearbyPeopleAdapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeBusinessStyle3Adapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeCommodityGroupStyle1Adapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeCommodityGroupStyle4Adapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListHouseAdapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListInfoStyle2Adapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListInfoStyle3Adapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListPostAdapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListStaggeredGridBusinessAdapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListStaggeredGridShopCommodityAdapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeListStaggeredGridTuanCommodityAdapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomeMarketingFullMultiAdapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomePageCommodityGroupStyle2Adapter;
import cn.calsaza.uikit.ui.customHome.adapter.CHomePageCommodityGroupStyle3Adapter;
import cn.calsaza.uikit.ui.home.adapter.HomeCActivityAdapter;
import cn.calsaza.uikit.ui.home.adapter.HomeCPostAdapter;
import cn.calsaza.uikit.ui.home.adapter.HomeCRecruitAdapter;
import cn.calsaza.uikit.ui.home.adapter.HomeCResoldAdapter;
import cn.calsaza.uikit.ui.home.adapter.home6.Home6TypeAdapter;
import cn.calsaza.uikit.ui.homemaking.adapter.HomeMakingNewestServiceAdapter;
import cn.calsaza.uikit.ui.homemaking.adapter.HomeMakingRecBusinessAdapter;
import cn.calsaza.uikit.ui.huodong.adapter.HDHotAdapter;
import cn.calsaza.uikit.ui.mall.adapter.MallFlashSaleAdapter;
import cn.calsaza.uikit.ui.mall.adapter.MallHotTuanAdapter;
import cn.calsaza.uikit.ui.mall.adapter.MallListRecommendBusinessAdapter;
import cn.calsaza.uikit.ui.mall.adapter.MallMapStoreAdapter;
import cn.calsaza.uikit.ui.marriage.adapter.MarriageSelectionHotelAdapter;
import cn.calsaza.uikit.ui.marriage.adapter.MarriageSetAdapter;
import cn.calsaza.uikit.ui.news.adapter.NewsAtlasAdapter;
import cn.calsaza.uikit.ui.news.adapter.NewsDetailVideoRecommendAdapter;
import cn.calsaza.uikit.ui.news.adapter.NewsInfoAdapter;
import cn.calsaza.uikit.ui.news.adapter.NewsMessageAdapter;
import cn.calsaza.uikit.ui.news.adapter.NewsShortVideoAdapter;
import cn.calsaza.uikit.ui.post.adapter.PostDetailAdapter;
import cn.calsaza.uikit.ui.post.adapter.PostMultiImageAdapter;
import cn.calsaza.uikit.ui.post.adapter.TiebaDetailReplyAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.MyPositionIntentionAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitEnterpriseDetailAvailablePositionAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitGeneralLaborDetailNewestJobSearchAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairInternetJoinedEnterpriseAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairInternetSearchListAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitJobFairLiveJoinedEnterpriseAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitListEnterpriseAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitListPositionAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitNewsAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitPositionListHistoryAddressAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitRelatedAddressAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitSearchEnterpriseAdapter;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitSimilarPositionAdapter;
import cn.calsaza.uikit.ui.resold.adapter.ResoldBusinessInfoAdapter;
import cn.calsaza.uikit.ui.resold.adapter.ResoldInfoAdapter;
import cn.calsaza.uikit.ui.resold.adapter.ResoldInfoMessageAdapter;
import cn.calsaza.uikit.ui.resold.adapter.ResoldInfoReplyAdapter;
import cn.calsaza.uikit.ui.takeout.adapter.TakeOutBusinessAdapter;
import cn.calsaza.uikit.ui.takeout.adapter.WaimaiBusinessAdapter;
import res.R;

/**
 * Lists that show one placeholder row while empty: rows appended to a list showing its placeholder
 * take its place, and an empty append keeps the one row. RecyclerView throws "Inconsistency detected"
 * on the next layout when the adapter's announcements miss the placeholder row.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceholderRowAdaptersTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A fresh ad grid shows its no-data row after an empty add, then the two ads added to it. */
    @Test
    public void brandAdsAddedToTheEmptyGridReplaceItsPlaceholder() {
        BusinessBrandSelectionAdsAdapter adapter = new BusinessBrandSelectionAdsAdapter(activity);
        RecyclerView list = shown(adapter);
        adapter.addItems(List.of());
        assertEquals(1, rows(list));
        adapter.addItems(List.of(new ImageAdResp(), new ImageAdResp()));
        assertEquals(2, rows(list));
        adapter.refresh(List.of(new ImageAdResp()));
        assertEquals(1, rows(list));
    }

    /** Car news set on a fresh list replaces its loading row; a refresh still replaces the list. */
    @Test
    public void carNewsSetOnTheLoadingRowReplaceIt() {
        CarNewsAdapter adapter = new CarNewsAdapter(activity);
        RecyclerView list = shown(adapter);
        adapter.setData(List.of(new CarNewsResp(), new CarNewsResp()));
        assertEquals(2, rows(list));
        adapter.refresh(null);
        assertEquals(1, rows(list));
    }

    /**
     * The topic tab's page 1 comes back empty with more pages, page 2 fails, then page 2 brings two
     * topics: the no-data row stays one row, then gives way to the topics.
     */
    @Test
    public void topicsOfALaterPageReplaceTheNoDataRow() {
        CircleTopicDynamicAdapter adapter = new CircleTopicDynamicAdapter(activity);
        RecyclerView list = shown(adapter);
        adapter.updateData(true, List.of());
        adapter.appendItems(null);
        assertEquals(1, rows(list));
        adapter.updateData(false, List.of(of("{}", CircleDynamicInfoResp.class), of("{}", CircleDynamicInfoResp.class)));
        assertEquals(2, rows(list));
    }

    /** The same for the nearby people list: page 1 empty with more pages, page 2 failing, then two people. */
    @Test
    public void peopleOfALaterPageReplaceTheNoDataRow() {
        NearbyPeopleAdapter adapter = new NearbyPeopleAdapter(activity);
        RecyclerView list = shown(adapter);
        adapter.setPeopleList(true, List.of());
        adapter.appendPeople(null);
        assertEquals(1, rows(list));
        adapter.setPeopleList(false, List.of(new CircleNearbyPeopleResp(), new CircleNearbyPeopleResp()));
        assertEquals(2, rows(list));
    }

    /** Businesses appended to a fresh DIY business group replace its loading row. */
    @Test
    public void businessesAppendedToTheLoadingRowReplaceIt() {
        CHomeBusinessStyle3Adapter adapter = new CHomeBusinessStyle3Adapter(activity, 2f, null);
        RecyclerView list = shown(adapter);
        adapter.appendData(List.of(new CustomHomeBusinessGroupItemResp(), new CustomHomeBusinessGroupItemResp()));
        assertEquals(2, rows(list));
        adapter.refresh(List.of());
        assertEquals(1, rows(list));
    }

    /** Commodities appended to a fresh DIY commodity group replace its loading row. */
    @Test
    public void commoditiesAppendedToTheLoadingRowReplaceIt() {
        CHomeCommodityGroupStyle1Adapter adapter = new CHomeCommodityGroupStyle1Adapter(activity, null);
        RecyclerView list = shown(adapter);
        adapter.appendData(List.of(new CustomHomeCommodityGroupItemResp(), new CustomHomeCommodityGroupItemResp()));
        assertEquals(2, rows(list));
        adapter.refresh(List.of());
        assertEquals(1, rows(list));
    }

    /** Commodities appended to a fresh DIY style-4 commodity group replace its loading row. */
    @Test
    public void style4CommoditiesAppendedToTheLoadingRowReplaceIt() {
        CHomeCommodityGroupStyle4Adapter adapter = new CHomeCommodityGroupStyle4Adapter(activity, new CustomHomeCommodityGroupCardResp(), new CustomHomeCommodityStyle2Resp());
        RecyclerView list = shown(adapter);
        adapter.appendData(List.of(new CustomHomeCommodityGroupItemResp(), new CustomHomeCommodityGroupItemResp()));
        assertEquals(2, rows(list));
        adapter.refresh(List.of());
        assertEquals(1, rows(list));
    }

    /**
     * A page handed, not as a refresh, to a DIY-home list that still shows only its loading row
     * (house, post, style-2 and style-3 info lists) takes that row's place: the page's rows, or the
     * no-data row for an empty page.
     */
    @Test
    public void diyHomePagesOnTheLoadingRowReplaceIt() {
        CHomeListHouseAdapter houses = new CHomeListHouseAdapter(activity, 3, null, null, null);
        RecyclerView list = shown(houses);
        HouseCommunityResp community = of("{\"title\":\"Harbour View Gardens\",\"price\":\"12000\"}", HouseCommunityResp.class);
        houses.updateList(false, List.of(community, community));
        assertEquals(2, rows(list));
        CHomeListPostAdapter posts = new CHomeListPostAdapter(activity, null, null, null);
        list = shown(posts);
        posts.loadPosts(false, List.of(new PostResp(), new PostResp()));
        assertEquals(2, rows(list));
        CHomeListInfoStyle2Adapter info2 = new CHomeListInfoStyle2Adapter(activity);
        list = shown(info2);
        info2.updateItems(false, List.of());
        assertEquals(1, rows(list));
        CHomeListInfoStyle3Adapter info3 = new CHomeListInfoStyle3Adapter(activity);
        list = shown(info3);
        info3.updateItems(false, List.of(of("{\"titleNew\":\"Bike for sale\"}", ResoldInfoItemResp.class)));
        assertEquals(1, rows(list));
    }

    /**
     * The home-services lists (newest services, recommended businesses): page 1 comes back empty,
     * page 2 fails, then two rows are appended: the no-data row stays one row, then gives way to them.
     */
    @Test
    public void homeMakingPagesReplaceTheNoDataRow() {
        HomeMakingNewestServiceAdapter services = new HomeMakingNewestServiceAdapter(activity);
        RecyclerView list = shown(services);
        services.updateItems(true, List.of());
        assertEquals(1, rows(list));
        services.appendItems(null);
        assertEquals(1, rows(list));
        services.appendItems(List.of(new HomeMakingServiceResp(), new HomeMakingServiceResp()));
        assertEquals(2, rows(list));
        HomeMakingRecBusinessAdapter businesses = new HomeMakingRecBusinessAdapter(activity);
        list = shown(businesses);
        businesses.updateData(true, List.of());
        assertEquals(1, rows(list));
        businesses.appendData(null);
        assertEquals(1, rows(list));
        businesses.appendData(List.of(new HomeMakingBusinessResp(), new HomeMakingBusinessResp()));
        assertEquals(2, rows(list));
    }

    /**
     * Hot events and flash sales added to a fresh list replace its no-data row; a refresh with none
     * brings it back.
     */
    @Test
    public void hotEventsAndFlashSalesAddedToTheNoDataRowReplaceIt() {
        HDHotAdapter events = new HDHotAdapter(activity);
        RecyclerView list = shown(events);
        events.addItems(List.of());
        assertEquals(1, rows(list));
        events.addItems(List.of(new HuoDongResp(), new HuoDongResp()));
        assertEquals(2, rows(list));
        events.refresh(List.of());
        assertEquals(1, rows(list));
        MallFlashSaleAdapter sales = new MallFlashSaleAdapter(activity);
        list = shown(sales);
        sales.addData(List.of());
        assertEquals(1, rows(list));
        sales.addData(List.of(new MallFlashSaleResp(), new MallFlashSaleResp()));
        assertEquals(2, rows(list));
        sales.refresh(null);
        assertEquals(1, rows(list));
    }

    /** A hot group-buy list refreshed with none keeps its one no-data row; goods added to it replace that row. */
    @Test
    public void hotTuanRefreshedWithNoneKeepsTheNoDataRow() {
        MallHotTuanAdapter adapter = new MallHotTuanAdapter(activity);
        RecyclerView list = shown(adapter);
        adapter.refresh(List.of());
        assertEquals(1, rows(list));
        adapter.addData(List.of(new MallHotTuanResp(), new MallHotTuanResp()));
        assertEquals(2, rows(list));
    }

    /**
     * A page appended, not as a refresh, to a fresh DIY shop commodity tab replaces its loading row;
     * an empty refresh shows the no-data row, and a refresh with banners puts the ad row first.
     */
    @Test
    public void shopCommoditiesAppendedToTheLoadingRowReplaceIt() {
        CHomeListStaggeredGridShopCommodityAdapter adapter = new CHomeListStaggeredGridShopCommodityAdapter(activity, null, null, null);
        RecyclerView list = shown(adapter);
        adapter.setItems(false, List.of(new MallCommodityItemResp(), new MallCommodityItemResp()));
        assertEquals(2, rows(list));
        adapter.refresh(List.of());
        assertEquals(1, rows(list));
        adapter.setBanners(List.of(new CustomHomeBannerResp()));
        adapter.refresh(List.of(new MallCommodityItemResp()));
        assertEquals(2, rows(list));
    }

    /**
     * Commodities appended to a DIY style-2 or style-3 commodity group or a full marketing card
     * while it shows its placeholder row (fresh, or after an empty refresh) replace that row.
     */
    @Test
    public void groupCommoditiesAppendedToThePlaceholderRowReplaceIt() {
        CHomePageCommodityGroupStyle2Adapter style2 = new CHomePageCommodityGroupStyle2Adapter(activity, 0, new CustomHomeCommodityGroupCardResp(), new CustomHomeCommodityStyle2Resp());
        RecyclerView list = shown(style2);
        style2.appendItems(List.of(new CustomHomeCommodityGroupItemResp(), new CustomHomeCommodityGroupItemResp()));
        assertEquals(2, rows(list));
        CHomePageCommodityGroupStyle3Adapter style3 = new CHomePageCommodityGroupStyle3Adapter(activity, new CustomHomeCommodityGroupCardResp(), new CustomHomeCommodityStyle2Resp());
        list = shown(style3);
        style3.refresh(List.of());
        assertEquals(1, rows(list));
        style3.appendItems(List.of(new CustomHomeCommodityGroupItemResp(), new CustomHomeCommodityGroupItemResp()));
        assertEquals(2, rows(list));
        CHomeMarketingFullMultiAdapter marketing = new CHomeMarketingFullMultiAdapter(activity, 2, 2, 1, null, 0f);
        list = shown(marketing);
        marketing.setItems(false, List.of(new CustomHomeFlashCommodityResp(), new CustomHomeFlashCommodityResp()));
        assertEquals(2, rows(list));
    }

    /**
     * The DIY tuan commodity and business tabs: page 1 comes back empty, a later page fails, then a
     * later page brings two rows; the no-data row stays one row, then gives way to them. An empty
     * refresh with banners shows the ad row alone.
     */
    @Test
    public void tuanAndBusinessTabPagesReplaceTheNoDataRow() {
        CHomeListStaggeredGridTuanCommodityAdapter tuan = new CHomeListStaggeredGridTuanCommodityAdapter(activity, null, null, null);
        RecyclerView list = shown(tuan);
        tuan.applyItems(true, List.of());
        tuan.appendItems(null);
        assertEquals(1, rows(list));
        tuan.applyItems(false, List.of(new MallCommodityItemResp(), new MallCommodityItemResp()));
        assertEquals(2, rows(list));
        CHomeListStaggeredGridBusinessAdapter business = new CHomeListStaggeredGridBusinessAdapter(activity, null, null, null);
        list = shown(business);
        business.loadData(true, List.of());
        business.appendItems(null);
        assertEquals(1, rows(list));
        business.loadData(false, List.of(new CustomHomeListBusinessInfoResp(), new CustomHomeListBusinessInfoResp()));
        assertEquals(2, rows(list));
        business.setBanners(List.of(new CustomHomeBannerResp()));
        business.refresh(List.of());
        assertEquals(1, rows(list));
    }

    /**
     * Rows appended to a skin-C home list that still shows its no-data row (activities, posts,
     * jobs, classifieds) take that row's place, and an empty append keeps the one row.
     */
    @Test
    public void homeCRowsAppendedToTheNoDataRowReplaceIt() {
        HomeCActivityAdapter activities = new HomeCActivityAdapter(activity);
        RecyclerView list = shown(activities);
        activities.addActivities(List.of());
        assertEquals(1, rows(list));
        activities.addActivities(List.of(new CityActivityResp(), new CityActivityResp()));
        assertEquals(2, rows(list));
        HomeCPostAdapter posts = new HomeCPostAdapter(activity);
        list = shown(posts);
        posts.appendItems(List.of());
        assertEquals(1, rows(list));
        posts.appendItems(List.of(new PostResp(), new PostResp()));
        assertEquals(2, rows(list));
        HomeCRecruitAdapter jobs = new HomeCRecruitAdapter(activity);
        list = shown(jobs);
        jobs.appendPositions(List.of());
        assertEquals(1, rows(list));
        jobs.appendPositions(List.of(new RecruitPositionResp(), new RecruitPositionResp()));
        assertEquals(2, rows(list));
        HomeCResoldAdapter classifieds = new HomeCResoldAdapter(activity);
        list = shown(classifieds);
        classifieds.appendItems(List.of());
        assertEquals(1, rows(list));
        classifieds.appendItems(List.of(new ResoldInfoResp(), new ResoldInfoResp()));
        assertEquals(2, rows(list));
    }

    /** Ads appended to the skin-6 type list show below its header row, each on its own row. */
    @Test
    public void home6TypesAppendedShowBelowTheHeader() {
        Home6TypeAdapter types = new Home6TypeAdapter(activity);
        RecyclerView list = shown(types);
        types.appendItems(List.of(of("{\"title\":\"Sale week\"}", ImageAdResp.class), of("{\"title\":\"Bike fair\"}", ImageAdResp.class)));
        assertEquals(3, rows(list));
        TextView last = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.home6_item_title);
        assertEquals("Bike fair", last.getText().toString());
    }

    private static <T> T of(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** The list in the activity's window, laid out once with the adapter's first row. */
    private RecyclerView shown(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        assertEquals(1, rows(list));
        return list;
    }

    /** Lays the list out again, as the next frame does, and counts the rows it shows once its animations end. */
    private static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.getChildCount();
    }

    /**
     * The forum's post feed takes an empty page, then two posts, in place of its no-data row, and
     * the reply list takes a new reply in place of its no-data row.
     */
    @Test
    public void postsAndRepliesAddedToTheNoDataRowReplaceIt() {
        PostDetailAdapter posts = new PostDetailAdapter(activity);
        RecyclerView list = shown(posts);
        posts.appendPosts(List.of());
        assertEquals(1, rows(list));
        posts.appendPosts(List.of(new PostInfo(), new PostInfo()));
        assertEquals(2, rows(list));
        TiebaDetailReplyAdapter replies = new TiebaDetailReplyAdapter(activity);
        list = shown(replies);
        replies.refresh(List.of());
        assertEquals(1, rows(list));
        replies.addComment(of("{\"sid\":\"2\",\"pid\":\"1\",\"content\":\"Agreed\"}", ResoldCommentResp.class));
        assertEquals(1, rows(list));
    }

    /** A post's thumbnail grid reused for a post with one picture, then none, shows that many cells. */
    @Test
    public void thumbnailsSetAgainWithFewerPicturesDropTheOtherCells() {
        PostMultiImageAdapter images = new PostMultiImageAdapter(activity);
        images.setImages(new String[]{"a.jpg"});
        RecyclerView list = shown(images);
        images.setImages(new String[]{"a.jpg", "b.jpg", "c.jpg", "d.jpg"});
        assertEquals(3, rows(list));
        images.setImages(new String[]{"a.jpg"});
        assertEquals(1, rows(list));
        images.setImages(null);
        assertEquals(0, rows(list));
    }

    /**
     * The news lists (articles, mini videos, comments): a later page that fails while the list shows
     * its placeholder row keeps the one row, and a page appended to it takes its place.
     */
    @Test
    public void newsPagesReplaceThePlaceholderRow() {
        NewsInfo article = of("{\"title\":\"Bridge opens\",\"newsType\":22}", NewsInfo.class);
        NewsInfoAdapter articles = new NewsInfoAdapter(activity);
        RecyclerView list = shown(articles);
        articles.addItems(null);
        assertEquals(1, rows(list));
        articles.addItems(List.of(article, article));
        assertEquals(2, rows(list));
        NewsShortVideoAdapter videos = new NewsShortVideoAdapter(activity);
        list = shown(videos);
        videos.addVideos(null);
        assertEquals(1, rows(list));
        videos.addVideos(List.of(article, article));
        assertEquals(2, rows(list));
        NewsMessageAdapter comments = new NewsMessageAdapter(activity);
        list = shown(comments);
        comments.appendComments(null);
        assertEquals(1, rows(list));
        comments.appendComments(List.of(new ResoldCommentResp(), new ResoldCommentResp()));
        assertEquals(2, rows(list));
    }

    /**
     * The mall list's recommended businesses: page 1 comes back empty with more pages, a later page
     * fails, then a later page brings two: the no-data row stays one row, then gives way to them.
     * The same for the store map's list, to which an empty page, then two stores are added.
     */
    @Test
    public void mallBusinessesAndStoresAddedToTheNoDataRowReplaceIt() {
        MallListRecommendBusinessAdapter businesses = new MallListRecommendBusinessAdapter(activity);
        RecyclerView list = shown(businesses);
        businesses.setItems(true, List.of());
        businesses.setItems(false, null);
        assertEquals(1, rows(list));
        businesses.setItems(false, List.of(new MallListBusinessResp(), new MallListBusinessResp()));
        assertEquals(2, rows(list));
        MallMapStoreAdapter stores = new MallMapStoreAdapter(activity);
        list = shown(stores);
        stores.addStores(List.of());
        assertEquals(1, rows(list));
        stores.addStores(List.of(new MallMapStoreResp(), new MallMapStoreResp()));
        assertEquals(2, rows(list));
        stores.refresh(null);
        assertEquals(1, rows(list));
    }

    /**
     * Wedding hotels and sets, news pictures and recommended videos: a page added to the list
     * showing its placeholder row takes its place, and an empty page keeps the one row.
     */
    @Test
    public void marriageAndNewsPagesReplaceThePlaceholderRow() {
        MarriageSelectionHotelAdapter hotels = new MarriageSelectionHotelAdapter(activity);
        RecyclerView list = shown(hotels);
        hotels.addItems(List.of(new MarriageHotelResp(), new MarriageHotelResp()));
        assertEquals(2, rows(list));
        hotels.refresh(null);
        assertEquals(1, rows(list));
        MarriageSetAdapter sets = new MarriageSetAdapter(activity, 0);
        list = shown(sets);
        sets.updateData(false, null);
        assertEquals(1, rows(list));
        sets.updateData(false, List.of(new MarriageSetResp(), new MarriageSetResp()));
        assertEquals(2, rows(list));
        NewsInfo article = of("{\"title\":\"Bridge opens\"}", NewsInfo.class);
        NewsAtlasAdapter pictures = new NewsAtlasAdapter(activity);
        list = shown(pictures);
        pictures.updateItems(false, null);
        assertEquals(1, rows(list));
        pictures.updateItems(false, List.of(article, article));
        assertEquals(2, rows(list));
        NewsDetailVideoRecommendAdapter videos = new NewsDetailVideoRecommendAdapter(activity);
        list = shown(videos);
        videos.appendItems(null);
        assertEquals(1, rows(list));
        videos.appendItems(List.of(article, article));
        assertEquals(2, rows(list));
    }

    /**
     * The recruit position lists: a page added to a list showing its placeholder row (fresh, or
     * after an empty refresh or a failed page) takes its place, and an empty page keeps the one row.
     */
    @Test
    public void recruitPagesReplaceThePlaceholderRow() {
        MyPositionIntentionAdapter intentions = new MyPositionIntentionAdapter(activity);
        RecyclerView list = shown(intentions);
        intentions.appendItems(List.of(new PositionCategoryResp(), new PositionCategoryResp()));
        assertEquals(2, rows(list));
        intentions.refresh(List.of());
        assertEquals(1, rows(list));
        RecruitEnterpriseDetailAvailablePositionAdapter available = new RecruitEnterpriseDetailAvailablePositionAdapter(activity);
        list = shown(available);
        available.appendItems(null);
        assertEquals(1, rows(list));
        available.appendItems(List.of(new RecruitPositionResp(), new RecruitPositionResp()));
        assertEquals(2, rows(list));
        RecruitSimilarPositionAdapter similar = new RecruitSimilarPositionAdapter(activity);
        list = shown(similar);
        similar.refresh(null);
        assertEquals(1, rows(list));
        similar.appendItems(List.of(new RecruitPositionResp(), new RecruitPositionResp()));
        assertEquals(2, rows(list));
        RecruitGeneralLaborAdapter labor = new RecruitGeneralLaborAdapter(activity);
        list = shown(labor);
        labor.appendItems(List.of());
        assertEquals(1, rows(list));
        labor.appendItems(List.of(new RecruitGeneralLaborResp(), new RecruitGeneralLaborResp()));
        assertEquals(2, rows(list));
        RecruitGeneralLaborDetailNewestJobSearchAdapter searches = new RecruitGeneralLaborDetailNewestJobSearchAdapter(activity);
        list = shown(searches);
        searches.refreshOrAppend(false, null);
        assertEquals(1, rows(list));
        searches.refreshOrAppend(false, List.of(new RecruitGeneralLaborJobSearchResp(), new RecruitGeneralLaborJobSearchResp()));
        assertEquals(2, rows(list));
        RecruitJobFairInternetJoinedEnterpriseAdapter enterprises = new RecruitJobFairInternetJoinedEnterpriseAdapter(activity);
        list = shown(enterprises);
        enterprises.updateItems(false, null);
        assertEquals(1, rows(list));
        enterprises.updateItems(false, List.of(new RecruitJobFairInternetJoinedEnterpriseResp(), new RecruitJobFairInternetJoinedEnterpriseResp()));
        assertEquals(2, rows(list));
    }

    /**
     * The recruit address lists: history refreshed with none keeps its one "set address" row, and
     * addresses added to it, or related places added to the no-data row, take its place.
     */
    @Test
    public void recruitAddressesReplaceThePlaceholderRow() {
        RecruitPositionListHistoryAddressAdapter history = new RecruitPositionListHistoryAddressAdapter(activity);
        RecyclerView list = shown(history);
        history.refresh(List.of());
        assertEquals(1, rows(list));
        history.appendItems(List.of(new UserTakeoutAddressResp(), new UserTakeoutAddressResp()));
        assertEquals(2, rows(list));
        RecruitRelatedAddressAdapter related = new RecruitRelatedAddressAdapter(activity);
        list = shown(related);
        related.appendItems(null);
        assertEquals(1, rows(list));
        related.appendItems(List.of(new Location(), new Location()));
        assertEquals(2, rows(list));
    }

    /**
     * More recruit lists: after an empty first page, a failed later page keeps the one placeholder
     * row, and the rows of a later page take its place.
     */
    @Test
    public void moreRecruitListsReplaceThePlaceholderRow() {
        RecruitJobFairAdapter fairs = new RecruitJobFairAdapter(activity, 0);
        RecyclerView list = shown(fairs);
        fairs.updateData(true, List.of());
        assertEquals(1, rows(list));
        fairs.appendData(null);
        assertEquals(1, rows(list));
        fairs.updateData(false, List.of(new RecruitJobFairResp(), new RecruitJobFairResp()));
        assertEquals(2, rows(list));
        RecruitJobFairInternetSearchListAdapter found = new RecruitJobFairInternetSearchListAdapter(activity);
        list = shown(found);
        found.updateList(true, List.of());
        assertEquals(1, rows(list));
        found.updateList(false, List.of(new RecruitJobFairInternetJoinedEnterpriseResp(), new RecruitJobFairInternetJoinedEnterpriseResp()));
        assertEquals(2, rows(list));
        RecruitJobFairLiveJoinedEnterpriseAdapter joined = new RecruitJobFairLiveJoinedEnterpriseAdapter(activity);
        list = shown(joined);
        joined.updateItems(true, List.of());
        assertEquals(1, rows(list));
        joined.appendItems(null);
        assertEquals(1, rows(list));
        joined.updateItems(false, List.of(new RecruitJobFairLiveJoinedEnterpriseResp(), new RecruitJobFairLiveJoinedEnterpriseResp()));
        assertEquals(2, rows(list));
        RecruitListEnterpriseAdapter enterprises = new RecruitListEnterpriseAdapter(activity);
        list = shown(enterprises);
        enterprises.updateData(true, List.of());
        assertEquals(1, rows(list));
        enterprises.appendData(null);
        assertEquals(1, rows(list));
        enterprises.updateData(false, List.of(new RecruitEnterpriseResp(), new RecruitEnterpriseResp()));
        assertEquals(2, rows(list));
        RecruitSearchEnterpriseAdapter searched = new RecruitSearchEnterpriseAdapter(activity);
        list = shown(searched);
        searched.updateEnterprises(true, List.of());
        assertEquals(1, rows(list));
        searched.appendEnterprises(null);
        assertEquals(1, rows(list));
        searched.updateEnterprises(false, List.of(new RecruitEnterpriseResp(), new RecruitEnterpriseResp()));
        assertEquals(2, rows(list));
        RecruitListPositionAdapter positions = new RecruitListPositionAdapter(activity);
        list = shown(positions);
        positions.setData(true, List.of());
        assertEquals(1, rows(list));
        positions.appendData(null);
        assertEquals(1, rows(list));
        positions.setData(false, List.of(new RecruitPositionResp(), new RecruitPositionResp()));
        assertEquals(2, rows(list));
        RecruitNewsAdapter news = new RecruitNewsAdapter(activity);
        list = shown(news);
        news.setData(true, List.of());
        assertEquals(1, rows(list));
        news.appendData(null);
        assertEquals(1, rows(list));
        news.setData(false, List.of(new RecruitNewsResp(), new RecruitNewsResp()));
        assertEquals(2, rows(list));
    }

    /**
     * The classified lists (info, business info, all replies, comments): page 1 comes back empty
     * with more pages, a later page fails, then a later page brings two rows: the placeholder row
     * stays one row, then gives way to them.
     */
    @Test
    public void resoldPagesReplaceThePlaceholderRow() {
        ResoldInfoItemResp item = of("{\"titleNew\":\"Bike for sale\"}", ResoldInfoItemResp.class);
        ResoldInfoAdapter infos = new ResoldInfoAdapter(activity, true);
        RecyclerView list = shown(infos);
        infos.updateItems(true, List.of());
        infos.appendItems(null);
        assertEquals(1, rows(list));
        infos.appendItems(List.of(item, item));
        assertEquals(2, rows(list));
        ResoldBusinessInfoAdapter businessInfos = new ResoldBusinessInfoAdapter(activity);
        list = shown(businessInfos);
        businessInfos.updateItems(true, List.of());
        businessInfos.appendItems(null);
        assertEquals(1, rows(list));
        businessInfos.appendItems(List.of(item, item));
        assertEquals(2, rows(list));
        ResoldCommentResp comment = of("{\"sid\":\"2\",\"pid\":\"2\",\"content\":\"Agreed\"}", ResoldCommentResp.class);
        ResoldInfoReplyAdapter replies = new ResoldInfoReplyAdapter(activity);
        list = shown(replies);
        replies.setComments(true, List.of());
        replies.appendComments(null);
        assertEquals(1, rows(list));
        replies.appendComments(List.of(comment, comment));
        assertEquals(2, rows(list));
        ResoldInfoMessageAdapter comments = new ResoldInfoMessageAdapter(activity);
        list = shown(comments);
        comments.refresh(List.of());
        comments.appendComments(null);
        assertEquals(1, rows(list));
        comments.appendComments(List.of(comment, comment));
        assertEquals(2, rows(list));
    }

    /**
     * The takeout business lists: a later page that fails while the list shows its no-data row
     * keeps the one row, and a page appended to it takes its place.
     */
    @Test
    public void takeoutPagesReplaceTheNoDataRow() {
        TakeOutBusinessAdapter businesses = new TakeOutBusinessAdapter(activity);
        RecyclerView list = shown(businesses);
        businesses.appendItems(null);
        assertEquals(1, rows(list));
        businesses.appendItems(List.of(new TakeOutBusinessResp(), new TakeOutBusinessResp()));
        assertEquals(2, rows(list));
        businesses.refresh(null);
        assertEquals(1, rows(list));
        WaimaiBusinessAdapter shops = new WaimaiBusinessAdapter(activity);
        list = shown(shops);
        shops.setData(true, List.of());
        shops.appendData(null);
        assertEquals(1, rows(list));
        shops.appendData(List.of(new TakeOutBusinessResp(), new TakeOutBusinessResp()));
        assertEquals(2, rows(list));
    }
}
