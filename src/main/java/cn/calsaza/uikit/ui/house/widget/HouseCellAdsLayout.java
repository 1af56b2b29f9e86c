/*
 * Builds a home-page section with three horizontal category lists, up to four ad banners in two
 * rows, three link icons and five text menu entries, and sends their taps to one listener. The
 * constructor inflates the layout and looks up every child, then sizes the banners from the screen
 * width. After that, callers push data through the setters. Each setter shows or hides its part
 * and attaches click handlers that capture the data it was given. Every tap ends in onUrlClick or,
 * for the fifth menu entry, onPhoneClick on the listener from setOnClickHouseCellAdsListener, and
 * taps made while no listener is set are dropped.
 */
package cn.calsaza.uikit.ui.house.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.HouseMenuResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.Banner;
import cn.calsaza.uikit.model.HouseCategory;
import cn.calsaza.uikit.ui.house.adapter.HouseCategoryAdapter;
import cn.calsaza.uikit.ui.house.HouseResource;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

public class HouseCellAdsLayout extends LinearLayout {

    private RecyclerView categoryView1;
    private RecyclerView categoryView2;
    private RecyclerView categoryView3;
    private HouseCategoryAdapter categoryAdapter1;
    private HouseCategoryAdapter categoryAdapter2;
    private HouseCategoryAdapter categoryAdapter3;
    private TextView emptyText1, emptyText2, emptyText3;

    private AdvTagLayout bannerView1, bannerView2, bannerView3, bannerView4;
    /**
     * The setBanners method makes bannerContainer2 visible only when a third banner exists, so a
     * list of one or two banners shows a single row.
     */
    private LinearLayout bannerContainer1, bannerContainer2;

    private ImageView iconView1, iconView2, iconView3;
    private TextView findCommunityText, estateNewsText, mortgageText, houseMapText, customerPhoneText;

    private final Context context;
    /**
     * This stays null until setOnClickHouseCellAdsListener is called, and every click handler
     * checks it before forwarding.
     */
    private OnHouseCellAdsClickListener clickListener;

    public HouseCellAdsLayout(Context context) {
        this(context, null);
    }

    public HouseCellAdsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseCellAdsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initViews must run first because adjustBannerSizes reads the banner fields it assigns;
        // in the other order those fields would still be null.
        initViews();
        adjustBannerSizes();
    }

    private void adjustBannerSizes() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null == wm) return;
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Each banner gets half of the screen width less 32 dp. For example, on a 1080 px screen
        // where 32 dp is 96 px, the width is (1080 - 96) / 2 = 492 and the height is (int) (492 *
        // 0.465) = 228.
        int width = (dm.widthPixels - DensityUtil.dpToPx(context, 32.0F)) / 2;
        int height = (int) (width * 0.465);

        // When the width comes out as zero the banners are not resized and keep the sizes from the
        // layout file.
        if (0 != width) {
            // The params are edited in place and then passed back through setLayoutParams, because
            // that call is what makes the view lay out again with the new size.
            ViewGroup.LayoutParams params = bannerView1.getLayoutParams();
            params.width = width;
            params.height = height;
            bannerView1.setLayoutParams(params);

            params = bannerView2.getLayoutParams();
            params.width = width;
            params.height = height;
            bannerView2.setLayoutParams(params);

            params = bannerView3.getLayoutParams();
            params.width = width;
            params.height = height;
            bannerView3.setLayoutParams(params);

            params = bannerView4.getLayoutParams();
            params.width = width;
            params.height = height;
            bannerView4.setLayoutParams(params);
        }
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's views to this LinearLayout and
        // returns this, so every findViewById below searches the whole inflated tree.
        View v = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.layout_house_cell_ads, this);

        // 分割线
        Paint p = new Paint();
        p.setStrokeWidth(DensityUtil.dpToPx(context, 20.0F));
        p.setColor(ImageUtils.getColorById(context, HouseResource.ColorIds.color_category_divider));
        // A single paint and decoration are built once and added to all three category lists, so
        // the lists share the same divider color and stroke width.
        VerticalDividerItemDecoration decoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .setPaint(p)
                .build();

        // 分类1列表
        categoryView1 = v.findViewById(HouseResource.IdRes.rv_category_first);
        // Nested scrolling is turned off so drags in this list do not dispatch nested scroll
        // events to a scrolling parent.
        categoryView1.setNestedScrollingEnabled(false);
        categoryView1.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        categoryView1.addItemDecoration(decoration);
        // Each list has its own adapter, and setCategoryList1 to setCategoryList3 refresh them one
        // to one.
        categoryAdapter1 = new HouseCategoryAdapter(context);
        categoryView1.setAdapter(categoryAdapter1);
        // 分类2列表
        categoryView2 = v.findViewById(HouseResource.IdRes.rv_category_second);
        categoryView2.setNestedScrollingEnabled(false);
        categoryView2.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        categoryView2.addItemDecoration(decoration);
        categoryAdapter2 = new HouseCategoryAdapter(context);
        categoryView2.setAdapter(categoryAdapter2);
        // 分类3列表
        categoryView3 = v.findViewById(HouseResource.IdRes.rv_category_third);
        categoryView3.setNestedScrollingEnabled(false);
        categoryView3.setLayoutManager(new FullyLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        categoryView3.addItemDecoration(decoration);
        categoryAdapter3 = new HouseCategoryAdapter(context);
        categoryView3.setAdapter(categoryAdapter3);

        // Each empty text takes the place of its category list when the matching setCategoryList
        // call gets a null or empty list.
        emptyText1 = v.findViewById(HouseResource.IdRes.tv_category_first_empty);
        emptyText2 = v.findViewById(HouseResource.IdRes.tv_category_second_empty);
        emptyText3 = v.findViewById(HouseResource.IdRes.tv_category_third_empty);

        // banner
        bannerView1 = v.findViewById(HouseResource.IdRes.layout_banner_first);
        bannerView2 = v.findViewById(HouseResource.IdRes.layout_banner_second);
        bannerView3 = v.findViewById(HouseResource.IdRes.layout_banner_third);
        bannerView4 = v.findViewById(HouseResource.IdRes.layout_banner_fourth);

        // icon
        iconView1 = v.findViewById(HouseResource.IdRes.iv_icon_first);
        iconView2 = v.findViewById(HouseResource.IdRes.iv_icon_second);
        iconView3 = v.findViewById(HouseResource.IdRes.iv_icon_third);

        // 菜单
        findCommunityText = v.findViewById(HouseResource.IdRes.tv_find_community);
        estateNewsText = v.findViewById(HouseResource.IdRes.tv_estate_news);
        mortgageText = v.findViewById(HouseResource.IdRes.tv_mortgage);
        houseMapText = v.findViewById(HouseResource.IdRes.tv_house_map);
        customerPhoneText = v.findViewById(HouseResource.IdRes.tv_customer_phone);

        bannerContainer1 = v.findViewById(HouseResource.IdRes.ll_banner_top);
        bannerContainer2 = v.findViewById(HouseResource.IdRes.ll_banner_bottom);
    }

    /**
     * Fills the banner slots in list order, one item per slot, and ignores any items past the
     * fourth. A null or empty list hides both rows. For example, three items fill banners one to
     * three, show both rows and leave bannerView4 untouched.
     */
    @SuppressLint("WrongConstant")
    public void setBanners(List<Banner> mList){

        if(null == mList || mList.isEmpty()){
            bannerContainer1.setVisibility(View.GONE);
            bannerContainer2.setVisibility(View.GONE);
            return;
        }
        bannerContainer1.setVisibility(View.VISIBLE);

        Banner item = mList.get(0);
        // A null entry still takes its slot: it is drawn with an empty URL, no ad tag and tag
        // position 3, and a tap on it passes an empty link.
        bannerView1.setImage(null == item ? "" : item.getBannerUrl(), (null != item && item.isShowAdvTag()),null == item ? 3 : item.getAdvTagPosition());
        // The lambda captures this call's item, so a later setBanners call replaces the listener
        // and the link it sends.
        bannerView1.setOnClickListener(view -> onBanner1Click(item, view));

        if (mList.size() >= 2){
            Banner secondItem = mList.get(1);
            bannerView2.setImage(null == secondItem ? "" : secondItem.getBannerUrl(), (null != secondItem && secondItem.isShowAdvTag()),null == secondItem ? 3 : secondItem.getAdvTagPosition());
            bannerView2.setOnClickListener(view -> onBanner2Click(secondItem, view));
        }
        // A list of exactly two banners falls into the else branch, so the second row is hidden
        // even though bannerView2 was just set.
        if (mList.size() >= 3){
            bannerContainer2.setVisibility(View.VISIBLE);

            Banner thirdItem = mList.get(2);
            bannerView3.setImage(null == thirdItem ? "" : thirdItem.getBannerUrl(), (null != thirdItem && thirdItem.isShowAdvTag()),null == thirdItem ? 3 : thirdItem.getAdvTagPosition());
            bannerView3.setOnClickListener(view -> onBanner3Click(thirdItem, view));
        } else {
            bannerContainer2.setVisibility(View.GONE);
        }
        if(mList.size() >= 4){
            Banner fourthItem = mList.get(3);
            bannerView4.setImage(null == fourthItem ? "" : fourthItem.getBannerUrl(), (null != fourthItem && fourthItem.isShowAdvTag()),null == fourthItem ? 3 : fourthItem.getAdvTagPosition());
            bannerView4.setOnClickListener(view -> onBanner4Click(fourthItem, view));
        }

    }

    /**
     * A non-empty list shows the list, hides the empty text and reloads the adapter. A null or
     * empty list does the reverse and leaves the adapter's data as it was. The click listener is
     * set again on each non-empty call.
     */
    public void setCategoryList1(List<HouseCategory> list) {
        if (null != list && !list.isEmpty()) {
            categoryView1.setVisibility(VISIBLE);
            emptyText1.setVisibility(GONE);
            categoryAdapter1.refresh(list);
            categoryAdapter1.setOnCategoryClickListener(this::onCategory1Select);
        } else {
            categoryView1.setVisibility(GONE);
            emptyText1.setVisibility(VISIBLE);
        }
    }

    public void setCategoryList2(List<HouseCategory> list) {
        if (null != list && !list.isEmpty()) {
            categoryView2.setVisibility(VISIBLE);
            emptyText2.setVisibility(GONE);
            categoryAdapter2.refresh(list);
            categoryAdapter2.setOnCategoryClickListener(this::onCategory2Select);
        } else {
            categoryView2.setVisibility(GONE);
            emptyText2.setVisibility(VISIBLE);
        }
    }

    public void setCategoryList3(List<HouseCategory> list) {
        if (null != list && !list.isEmpty()) {
            categoryView3.setVisibility(VISIBLE);
            emptyText3.setVisibility(GONE);
            categoryAdapter3.refresh(list);
            categoryAdapter3.setOnCategoryClickListener(this::onCategory3Select);
        } else {
            categoryView3.setVisibility(GONE);
            emptyText3.setVisibility(VISIBLE);
        }
    }

    /**
     * Menu entries are matched by position: index 0 to 3 go to the four text menus as URLs, and
     * index 4 goes to the phone entry through its tel value. A null or empty list attaches no
     * handlers. Each handler checks the list size at tap time, so a three-item list makes the
     * house map and phone taps do nothing.
     */
    public void setMenuItems(List<HouseMenuResp> menus) {
        if (null != menus && !menus.isEmpty()) {
            findCommunityText.setOnClickListener(view -> onFindCommunityClick(menus, view));
            estateNewsText.setOnClickListener(view -> onEstateNewsClick(menus, view));
            mortgageText.setOnClickListener(view -> onMortgageMenuClick(menus, view));
            houseMapText.setOnClickListener(view -> onHouseMapMenuClick(menus, view));
            customerPhoneText.setOnClickListener(view -> onCustomerPhoneClick(menus, view));
        }
    }

    /**
     * Icons are handled in a chain: an empty or null link hides its icon and returns at once. For
     * example, an empty link1 hides icon one and leaves icons two and three exactly as an earlier
     * call set them.
     */
    public void setIconLinks(String link1, String link2, String link3) {
        if (TextUtils.isEmpty(link1)) {
            iconView1.setVisibility(View.GONE);
            return;
        }
        iconView1.setVisibility(View.VISIBLE);
        iconView1.setOnClickListener(view -> onIconOneClick(link1, view));

        if (TextUtils.isEmpty(link2)) {
            iconView2.setVisibility(View.GONE);
            return;
        }
        iconView2.setVisibility(View.VISIBLE);
        iconView2.setOnClickListener(view -> onIconTwoClick(link2, view));

        if (TextUtils.isEmpty(link3)) {
            iconView3.setVisibility(View.GONE);
            return;
        }
        iconView3.setVisibility(View.VISIBLE);
        iconView3.setOnClickListener(view -> onIconThreeClick(link3, view));
    }

    /**
     * A null config falls back to the built-in strings for all five menus; otherwise the config's
     * getters are used as they are.
     */
    public void setMenuTexts(TextSiteConfigResp textSiteConfigResp) {
        if (null != findCommunityText) {
            findCommunityText.setText(null == textSiteConfigResp ? context.getString(HouseResource.StringIds.find_community) : textSiteConfigResp.getTextFindCommunity());
        }
        if (null != estateNewsText) {
            estateNewsText.setText(null == textSiteConfigResp ? context.getString(HouseResource.StringIds.estate_news) : textSiteConfigResp.getTextEstateNews());
        }
        if (null != mortgageText) {
            mortgageText.setText(null == textSiteConfigResp ? context.getString(HouseResource.StringIds.mortgage_calculation) : textSiteConfigResp.getTextMortgageCalculation());
        }
        if (null != houseMapText) {
            houseMapText.setText(null == textSiteConfigResp ? context.getString(HouseResource.StringIds.house_map) : textSiteConfigResp.getTextHouseMap());
        }
        if (null != customerPhoneText) {
            customerPhoneText.setText(null == textSiteConfigResp ? context.getString(HouseResource.StringIds.customer_phone) : textSiteConfigResp.getTextCustomerPhone());
        }
    }

    /**
     * banner1 点击
     * @param view 点击view
     */
    private void onBanner1Click(Banner item, View view) {
        // The repeat-tap check is keyed on the banner field rather than the view parameter, and it
        // returns before any link is sent.
        if (CommonUtil.isFastDoubleClick(bannerView1)) return;
        if (null != clickListener) {
            // A null banner item sends an empty string, not null, to onUrlClick.
            clickListener.onUrlClick(null == item ? "" : item.getLink());
        }
    }

    /**
     * banner2点击
     * @param view 点击view
     */
    private void onBanner2Click(Banner item, View view) {
        if (CommonUtil.isFastDoubleClick(bannerView2)) return;
        if (null != clickListener) {
            clickListener.onUrlClick(null == item ? "" : item.getLink());
        }
    }

    /**
     * banner3 点击
     * @param view 点击view
     */
    private void onBanner3Click(Banner item, View view) {
        if (CommonUtil.isFastDoubleClick(bannerView3)) return;
        if (null != clickListener) {
            clickListener.onUrlClick(null == item ? "" : item.getLink());
        }
    }

    /**
     * banner4 点击
     * @param view 点击view
     */
    private void onBanner4Click(Banner item, View view) {
        if (CommonUtil.isFastDoubleClick(bannerView4)) return;
        if (null != clickListener) {
            clickListener.onUrlClick(null == item ? "" : item.getLink());
        }
    }

    /**
     * 分类1点击
     * @param url 点击链接
     */
    private void onCategory1Select(String url) {
        // Category taps have no repeat-tap check, and the URL from the adapter is passed on as it
        // is.
        if (null != clickListener) {
            clickListener.onUrlClick(url);
        }
    }

    /**
     * 分类2点击
     * @param url 点击链接
     */
    private void onCategory2Select(String url) {
        if (null != clickListener) {
            clickListener.onUrlClick(url);
        }
    }

    /**
     * 分类3点击
     * @param url 点击链接
     */
    private void onCategory3Select(String url) {
        if (null != clickListener) {
            clickListener.onUrlClick(url);
        }
    }

    /**
     * icon1点击
     * @param url 点击链接
     */
    private void onIconOneClick(String url, View view) {
        // The repeat-tap check is made against this icon, and link1 was checked as non-empty
        // before this handler was attached.
        if (CommonUtil.isFastDoubleClick(iconView1)) return;
        if (null != clickListener) {
            clickListener.onUrlClick(url);
        }
    }

    /**
     * icon2点击
     * @param url 点击链接
     */
    private void onIconTwoClick(String url, View view) {
        if (CommonUtil.isFastDoubleClick(iconView2)) return;
        if (null != clickListener) {
            clickListener.onUrlClick(url);
        }
    }

    /**
     * icon3点击
     * @param url 点击链接
     */
    private void onIconThreeClick(String url, View view) {
        if (CommonUtil.isFastDoubleClick(iconView3)) return;
        if (null != clickListener) {
            clickListener.onUrlClick(url);
        }
    }

    /**
     * 找小区点击
     * @param view 点击view
     */
    private void onFindCommunityClick(List<HouseMenuResp> menus, View view) {
        if (CommonUtil.isFastDoubleClick(findCommunityText)) return;
        // The menus list is the one captured by setMenuItems. The size check comes before get(0),
        // so a short list cannot throw here.
        if (null != clickListener && menus.size() >= 1) {
            clickListener.onUrlClick(null == menus.get(0) ? "" : menus.get(0).getUrl());
        }
    }

    /**
     * 楼盘资讯点击
     * @param view 点击view
     */
    private void onEstateNewsClick(List<HouseMenuResp> menus, View view) {
        if (CommonUtil.isFastDoubleClick(estateNewsText)) return;
        if (null != clickListener && menus.size() >= 2) {
            clickListener.onUrlClick(null == menus.get(1) ? "" : menus.get(1).getUrl());
        }
    }

    /**
     * 房贷计算器点击
     * @param view 点击view
     */
    private void onMortgageMenuClick(List<HouseMenuResp> menus, View view) {
        if (CommonUtil.isFastDoubleClick(mortgageText)) return;
        if (null != clickListener && menus.size() >= 3) {
            clickListener.onUrlClick(null == menus.get(2) ? "" : menus.get(2).getUrl());
        }
    }

    /**
     * 楼盘地图点击
     * @param view 点击view
     */
    private void onHouseMapMenuClick(List<HouseMenuResp> menus, View view) {
        if (CommonUtil.isFastDoubleClick(houseMapText)) return;
        if (null != clickListener && menus.size() >= 4) {
            clickListener.onUrlClick(null == menus.get(3) ? "" : menus.get(3).getUrl());
        }
    }

    /**
     * 客服电话点击
     * @param view 点击view
     */
    private void onCustomerPhoneClick(List<HouseMenuResp> menus, View view) {
        if (CommonUtil.isFastDoubleClick(customerPhoneText)) return;
        if (null != clickListener && menus.size() >= 5) {
            // Only the fifth entry goes to onPhoneClick, and it reads getTel instead of getUrl; a
            // null entry sends an empty string.
            clickListener.onPhoneClick(null == menus.get(4) ? "" : menus.get(4).getTel());
        }
    }

    public void setOnClickHouseCellAdsListener(OnHouseCellAdsClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * onUrlClick receives banner, category, icon and menu links, and may receive an empty string
     * for null entries; onPhoneClick receives the fifth menu entry's tel value.
     */
    public interface OnHouseCellAdsClickListener {
        void onUrlClick(String url);
        void onPhoneClick(String phone);
    }

}
