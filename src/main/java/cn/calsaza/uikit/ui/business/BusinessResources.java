/*
 * Gathers the business module's resource ids into nested classes, one per resource kind, each
 * constant copied from the matching R field. A class and the one with the same name plus 2 hold
 * the same kind of resource but different names, so look a constant up in both. Renaming or
 * removing a resource in R breaks compilation here, not at run time. Some constant names differ
 * from the R names they point at, so check the right-hand side before reusing an id.
 */
package cn.calsaza.uikit.ui.business;

import res.R;

/**
 * Resource ids of the business module under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class BusinessResources {

    /**
     * Both values are taken from R.color.
     */
    public static final class DimenRes {
        public static final int business_item_spacing = R.color.business_item_spacing;
        public static final int weekly_hot_divider = R.color.weekly_hot_divider;
    }

    /**
     * The placeholder here is a different drawable from default_image in DrawableRes2.
     */
    public static final class DrawableRes {
        public static final int img_placeholder = R.drawable.img_placeholder;
    }

    public static final class DrawableRes2 {
        public static final int default_image = R.drawable.default_image;
    }

    /**
     * Naming styles are mixed, and names that look alike are separate ids: tvTitle and tv_title,
     * and ads_tag_layout and adv_tag_layout, each point at their own R entry.
     */
    public static final class IdRes {
        public static final int ads_tag_layout = R.id.ads_tag_layout;
        public static final int adv_tag_layout = R.id.adv_tag_layout;
        public static final int banner_layout = R.id.banner_layout;
        public static final int brand_selection_layout = R.id.brand_selection_layout;
        public static final int consecutive_scroll_view = R.id.consecutive_scroll_view;
        public static final int fl_container = R.id.fl_container;
        public static final int fl_first = R.id.fl_first;
        public static final int fl_second = R.id.fl_second;
        public static final int func_module_layout = R.id.func_module_layout;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_cover = R.id.iv_cover;
        public static final int iv_first = R.id.iv_first;
        public static final int iv_icon_default = R.id.iv_icon_default;
        public static final int iv_icon_selected = R.id.iv_icon_selected;
        public static final int iv_more = R.id.iv_more;
        public static final int iv_placeholder = R.id.iv_placeholder;
        public static final int iv_search = R.id.iv_search;
        public static final int iv_second = R.id.iv_second;
        public static final int iv_selected_mark = R.id.iv_selected_mark;
        public static final int iv_weekly_hot_more = R.id.iv_weekly_hot_more;
        public static final int iv_weekly_hot_placeholder = R.id.iv_weekly_hot_placeholder;
        public static final int layout_city = R.id.layout_city;
        public static final int loading_footer = R.id.loading_footer;
        public static final int module_title_bar = R.id.module_title_bar;
        public static final int newest_settle_layout = R.id.newest_settle_layout;
        public static final int rating_bar = R.id.rating_bar;
        public static final int rating_bar_empty = R.id.rating_bar_empty;
        public static final int recommend_layout = R.id.recommend_layout;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int rv_avatar = R.id.rv_avatar;
        public static final int rv_bottom = R.id.rv_bottom;
        public static final int rv_brand_selection = R.id.rv_brand_selection;
        public static final int rv_grid_ads = R.id.rv_grid_ads;
        public static final int rv_newest_settle = R.id.rv_newest_settle;
        public static final int rv_recommend = R.id.rv_recommend;
        public static final int rv_settle_cover = R.id.rv_settle_cover;
        public static final int rv_top = R.id.rv_top;
        public static final int rv_weekly_hot = R.id.rv_weekly_hot;
        public static final int search_view = R.id.search_view;
        /**
         * Camel-case ids here match their R names exactly; only file resources are lower-cased.
         */
        public static final int tvSettleSuccess = R.id.tvSettleSuccess;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tvWelcome = R.id.tvWelcome;
        public static final int tv_address = R.id.tv_address;
        public static final int tv_brand_selection_title = R.id.tv_brand_selection_title;
        public static final int tv_brand_title = R.id.tv_brand_title;
        public static final int tv_city = R.id.tv_city;
        public static final int tv_distance = R.id.tv_distance;
        public static final int tv_follow_count = R.id.tv_follow_count;
        public static final int tv_label = R.id.tv_label;
        public static final int tv_more = R.id.tv_more;
        public static final int tv_more_brand = R.id.tv_more_brand;
        public static final int tv_no_rating = R.id.tv_no_rating;
        public static final int tv_search_hint = R.id.tv_search_hint;
        public static final int tv_settle = R.id.tv_settle;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_weekly_hot_title = R.id.tv_weekly_hot_title;
        public static final int view_pager = R.id.view_pager;
        public static final int vp_settle = R.id.vp_settle;
        public static final int weekly_hot_layout = R.id.weekly_hot_layout;
    }

    /**
     * fragment_business_home is the same layout that FragmentBusinessHomeBinding inflates.
     */
    public static final class LayoutRes {
        public static final int fragment_business_home = R.layout.fragment_business_home;
        public static final int item_business_weekly_hot = R.layout.item_business_weekly_hot;
        /**
         * The constant is named item_no_data but holds R.layout.view_no_data.
         */
        public static final int item_no_data = R.layout.view_no_data;
        public static final int layout_business_brand_selection_ads = R.layout.layout_business_brand_selection_ads;
        public static final int layout_business_newest_settle = R.layout.layout_business_newest_settle;
        public static final int layout_business_recommend = R.layout.layout_business_recommend;
    }

    /**
     * layout_no_data here and item_no_data in LayoutRes point at two different layouts.
     */
    public static final class LayoutRes2 {
        public static final int business_brand_selection_layout = R.layout.business_brand_selection_layout;
        public static final int business_newest_settle_layout = R.layout.business_newest_settle_layout;
        public static final int business_recommend_layout = R.layout.business_recommend_layout;
        public static final int business_search_view = R.layout.business_search_view;
        /**
         * Holds R.layout.item_hd_cell_ad, the same layout CarRes uses for its car cell ad.
         */
        public static final int item_business_ads = R.layout.item_hd_cell_ad;
        public static final int item_business_avatar = R.layout.item_business_avatar;
        public static final int item_business_recommend = R.layout.item_business_recommend;
        public static final int item_business_settle_cover = R.layout.item_business_settle_cover;
        public static final int layout_business_weekly_hot = R.layout.layout_business_weekly_hot;
        public static final int layout_no_data = R.layout.layout_no_data;
    }

    /**
     * text_no_data and no_data in StringRes2 are two separate strings.
     */
    public static final class StringRes {
        public static final int text_count_of_person_follow = R.string.text_count_of_person_follow;
        public static final int text_no_data = R.string.text_no_data;
    }

    /**
     * no_rating is a separate entry from the tv_no_rating view id in IdRes.
     */
    public static final class StringRes2 {
        public static final int no_data = R.string.no_data;
        public static final int no_rating = R.string.no_rating;
    }
}
