/*
 * Gathers the car module's resource ids into nested classes by resource kind, each constant copied
 * from the matching R field. Classes with a 2 suffix hold further names of the same kind, so look
 * a name up in both. Several constants do not share the name of the R entry they point at, so read
 * the right-hand side rather than guess from the constant. A missing R entry shows up as a compile
 * error here.
 */
package cn.calsaza.uikit.ui.car;

import res.R;

/**
 * Resource ids of the car module under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class CarRes {

    /**
     * colorDivider and dividerColor are two separate color resources.
     */
    public static final class ColorRes2 {
        public static final int colorDivider = R.color.colorDivider;
        public static final int dividerColor = R.color.dividerColor;
    }

    public static final class DrawableRes {
        public static final int K7 = R.drawable.k7;
    }

    /**
     * img_placeholder holds the same R id as img_placeholder in BusinessResources.DrawableRes.
     */
    public static final class DrawableRes2 {
        public static final int img_placeholder = R.drawable.img_placeholder;
        public static final int tag_almost_new = R.drawable.tag_almost_new;
        public static final int tag_new = R.drawable.tag_new;
    }

    /**
     * Names that look alike are separate ids, such as etSearch and et_car_search, and
     * tv_car_search and iv_car_search.
     */
    public static final class IdRes {
        public static final int Ax = R.id.Ax;
        public static final int F2 = R.id.F2;
        public static final int Hs = R.id.Hs;
        public static final int Jm = R.id.Jm;
        public static final int Q4 = R.id.Q4;
        public static final int Ta = R.id.Ta;
        public static final int X0 = R.id.X0;
        public static final int adsRecyclerView = R.id.adsRecyclerView;
        public static final int adv_tag_layout = R.id.adv_tag_layout;
        public static final int ap = R.id.ap;
        public static final int bd = R.id.bd;
        public static final int bottomAdLayout = R.id.bottomAdLayout;
        public static final int dd = R.id.dd;
        public static final int etSearch = R.id.etSearch;
        public static final int et_car_search = R.id.et_car_search;
        public static final int funcModuleLayout = R.id.funcModuleLayout;
        public static final int hl = R.id.hl;
        public static final int ig = R.id.ig;
        public static final int ivClear = R.id.ivClear;
        public static final int iv_car_search = R.id.iv_car_search;
        public static final int iv_personal_vehicle_image = R.id.iv_personal_vehicle_image;
        public static final int layoutSearchBox = R.id.layoutSearchBox;
        public static final int layout_car_search = R.id.layout_car_search;
        public static final int ld = R.id.ld;
        public static final int lh = R.id.lh;
        public static final int priceRecyclerView = R.id.priceRecyclerView;
        public static final int qc = R.id.qc;
        public static final int recyclerView = R.id.recyclerView;
        public static final int tabIndicator = R.id.tabIndicator;
        public static final int tabSelectedLabel = R.id.tabSelectedLabel;
        public static final int tabUnselectedLabel = R.id.tabUnselectedLabel;
        public static final int topAdLayout = R.id.topAdLayout;
        public static final int tvCancel = R.id.tvCancel;
        public static final int tv_car_model_tab_count = R.id.tv_car_model_tab_count;
        public static final int tv_car_model_tab_label = R.id.tv_car_model_tab_label;
        public static final int tv_car_search = R.id.tv_car_search;
        public static final int tv_personal_vehicle_price = R.id.tv_personal_vehicle_price;
        public static final int tv_personal_vehicle_subtitle = R.id.tv_personal_vehicle_subtitle;
        public static final int tv_personal_vehicle_title = R.id.tv_personal_vehicle_title;
        public static final int tv_title = R.id.tv_title;
        public static final int uk = R.id.uk;
        public static final int vi = R.id.vi;
        public static final int view_car_model_tab_indicator = R.id.view_car_model_tab_indicator;
        public static final int wi = R.id.wi;
    }

    /**
     * Upper-case constant names map to lower-case file names, as with tabItem to tabitem.
     */
    public static final class LayoutRes {
        public static final int B1 = R.layout.b1;
        public static final int C1 = R.layout.c1;
        public static final int E4 = R.layout.e4;
        public static final int Wb = R.layout.itemmedianodata;
        public static final int db = R.layout.item_sfc_loading;
        public static final int i2 = R.layout.view_home_func;
        public static final int j2 = R.layout.j2;
        public static final int tabItem = R.layout.tabitem;
    }

    /**
     * viewCarSearch and view_car_search point at two different layout files, viewcarsearch and
     * view_car_search.
     */
    public static final class LayoutRes2 {
        public static final int carLineCellAds = R.layout.carlinecellads;
        public static final int carNumberCellAds = R.layout.carnumbercellads;
        /**
         * Shares R.layout.item_hd_cell_ad with item_business_ads in BusinessResources.
         */
        public static final int recycler_item_car_cell_ad = R.layout.item_hd_cell_ad;
        public static final int recycler_item_car_cell_ad_titled = R.layout.recycler_item_car_cell_ad_titled;
        public static final int recycler_item_car_personal_verhicle = R.layout.recycler_item_car_personal_verhicle;
        /**
         * Holds R.layout.recycler_item_circle_nearby_sex, a file whose name differs from the
         * constant's.
         */
        public static final int recycler_item_car_price = R.layout.recycler_item_circle_nearby_sex;
        public static final int viewCarSearch = R.layout.viewcarsearch;
        public static final int view_car_search = R.layout.view_car_search;
        public static final int view_loading = R.layout.view_loading;
        public static final int view_no_data = R.layout.view_no_data;
        public static final int view_tab_item_car_model = R.layout.view_tab_item_car_model;
    }

    /**
     * wan, wanBelow and wanOver are separate strings from text_wan and text_wan_km in StringRes2.
     */
    public static final class StringRes {
        public static final int Lg = R.string.Lg;
        public static final int hv = R.string.hv;
        public static final int tabHot = R.string.tabHot;
        public static final int tabNewest = R.string.tabNewest;
        public static final int tabRecommend = R.string.tabRecommend;
        public static final int wan = R.string.wan;
        public static final int wanBelow = R.string.wanBelow;
        public static final int wanOver = R.string.wanOver;
    }

    /**
     * text_no_data here holds the same R id as StringRes.text_no_data in BusinessResources.
     */
    public static final class StringRes2 {
        public static final int text_img_num = R.string.text_img_num;
        public static final int text_no_data = R.string.text_no_data;
        public static final int text_on_sale_count = R.string.text_on_sale_count;
        public static final int text_read_num = R.string.text_read_num;
        public static final int text_wan = R.string.text_wan;
        public static final int text_wan_km = R.string.text_wan_km;
        public static final int text_year = R.string.text_year;
    }
}
