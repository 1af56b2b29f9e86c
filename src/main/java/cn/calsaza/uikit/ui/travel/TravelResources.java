/*
 * Maps the travel screens' resource names onto the ids of the generated R class, grouped by
 * resource type in nested holder classes. Each field is read once when its holder class is
 * initialized and holds the same int as the R field it names, so callers can use either one. Most
 * fields carry the R name unchanged, but several layout entries go by a name that differs from the
 * file they point at. Check the right-hand side before renaming or deleting a resource. Nothing
 * here is computed or mutable.
 */
package cn.calsaza.uikit.ui.travel;

import res.R;

/**
 * Resource ids of the travel module under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class TravelResources {

    /**
     * Three separate divider colors; each is its own resource, so changing one in the resources
     * leaves the other two as they are.
     */
    public static final class Color2 {
        public static final int dividerColor = R.color.dividerColor;
        public static final int strategy_divider = R.color.strategy_divider;
        public static final int travel_divider = R.color.travel_divider;
    }

    /**
     * Drawable ids the travel views load as placeholders and tab indicators; each field keeps the
     * drawable file's own name.
     */
    public static final class Drawable2 {
        public static final int avatar_placeholder = R.drawable.avatar_placeholder;
        public static final int cover_placeholder = R.drawable.cover_placeholder;
        public static final int home_adv_tab_indicator = R.drawable.home_adv_tab_indicator;
        /**
         * image_placeholder and img_placeholder are two distinct drawables, each bound to its own
         * file, not one resource under two names.
         */
        public static final int image_placeholder = R.drawable.image_placeholder;
        public static final int img_placeholder = R.drawable.img_placeholder;
        public static final int strategy_tab_indicator = R.drawable.strategy_tab_indicator;
    }

    /**
     * View ids looked up inside the travel layouts. Several pairs differ only in style, such as
     * coverImage and coverImageId, newsFlipper and news_flipper, titleText and titleTextId, and
     * tv_user_name and tv_username. Each name is its own id, so a lookup with the wrong one of a
     * pair finds nothing or a different view.
     */
    public static final class Id {
        public static final int advTagLayoutId = R.id.advTagLayoutId;
        public static final int adv_tag_layout = R.id.adv_tag_layout;
        public static final int authorText = R.id.authorText;
        public static final int badgeImage = R.id.badgeImage;
        public static final int banner_layout = R.id.banner_layout;
        public static final int cell_ads_recycler = R.id.cell_ads_recycler;
        public static final int cityTextId = R.id.cityTextId;
        public static final int consecutive_scroll_view = R.id.consecutive_scroll_view;
        public static final int container = R.id.container;
        public static final int coverImage = R.id.coverImage;
        public static final int coverImageId = R.id.coverImageId;
        public static final int divider = R.id.divider;
        public static final int durationTextId = R.id.durationTextId;
        public static final int emptyViewId = R.id.emptyViewId;
        public static final int footer_loading = R.id.footer_loading;
        public static final int image = R.id.image;
        public static final int imageContainer = R.id.imageContainer;
        public static final int infoText = R.id.infoText;
        public static final int itemTitleText = R.id.itemTitleText;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_cover = R.id.iv_cover;
        public static final int iv_module_icon = R.id.iv_module_icon;
        public static final int iv_travel_ad = R.id.iv_travel_ad;
        public static final int iv_video = R.id.iv_video;
        public static final int layout_func_module = R.id.layout_func_module;
        /**
         * These layout_travel_* ids share their names with entries in Layout2, but an R.id value
         * and an R.layout value are different ints. Passing one where the other is expected finds
         * or inflates the wrong thing, or fails.
         */
        public static final int layout_travel_seasonal_hot = R.id.layout_travel_seasonal_hot;
        public static final int layout_travel_selection_hotel = R.id.layout_travel_selection_hotel;
        public static final int layout_travel_spot_recommend = R.id.layout_travel_spot_recommend;
        public static final int layout_travel_strategy = R.id.layout_travel_strategy;
        public static final int layout_travel_top_news = R.id.layout_travel_top_news;
        public static final int layout_travel_video = R.id.layout_travel_video;
        public static final int list = R.id.list;
        public static final int loading_image = R.id.loading_image;
        public static final int module_title_bar = R.id.module_title_bar;
        public static final int moreText = R.id.moreText;
        public static final int nameText = R.id.nameText;
        public static final int newsFlipper = R.id.newsFlipper;
        public static final int news_flipper = R.id.news_flipper;
        public static final int news_top_title = R.id.news_top_title;
        public static final int news_travel_title = R.id.news_travel_title;
        public static final int no_data = R.id.no_data;
        public static final int playIconId = R.id.playIconId;
        public static final int priceText = R.id.priceText;
        public static final int recycler = R.id.recycler;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int rv_seasonal_hot = R.id.rv_seasonal_hot;
        public static final int rv_selection_hotel = R.id.rv_selection_hotel;
        public static final int rv_strategies = R.id.rv_strategies;
        public static final int scoreText = R.id.scoreText;
        public static final int searchContainerId = R.id.searchContainerId;
        public static final int searchHintTextId = R.id.searchHintTextId;
        public static final int search_view = R.id.search_view;
        public static final int seasonalHotRecyclerId = R.id.seasonalHotRecyclerId;
        public static final int seasonalHotTitleId = R.id.seasonalHotTitleId;
        public static final int selectionRecyclerId = R.id.selectionRecyclerId;
        public static final int selectionTitleId = R.id.selectionTitleId;
        public static final int spot_recycler = R.id.spot_recycler;
        public static final int spot_title = R.id.spot_title;
        public static final int spot_title_line = R.id.spot_title_line;
        public static final int strategyCoverImage = R.id.strategyCoverImage;
        public static final int strategy_pager = R.id.strategy_pager;
        public static final int strategy_tabs = R.id.strategy_tabs;
        public static final int strategy_title = R.id.strategy_title;
        public static final int subtitleText = R.id.subtitleText;
        public static final int subtitleTextId = R.id.subtitleTextId;
        public static final int tabLayout = R.id.tabLayout;
        public static final int tabTitleText = R.id.tabTitleText;
        public static final int tab_radio = R.id.tab_radio;
        public static final int textOne = R.id.textOne;
        public static final int textThree = R.id.textThree;
        public static final int textTwo = R.id.textTwo;
        public static final int titleContainerId = R.id.titleContainerId;
        public static final int titleText = R.id.titleText;
        public static final int titleTextId = R.id.titleTextId;
        public static final int tv_address = R.id.tv_address;
        public static final int tv_currency_symbol = R.id.tv_currency_symbol;
        public static final int tv_one_title = R.id.tv_one_title;
        public static final int tv_price = R.id.tv_price;
        public static final int tv_seasonal_hot_title = R.id.tv_seasonal_hot_title;
        public static final int tv_selection_hotel_more = R.id.tv_selection_hotel_more;
        public static final int tv_selection_hotel_title = R.id.tv_selection_hotel_title;
        public static final int tv_symbol = R.id.tv_symbol;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_top_news_first = R.id.tv_top_news_first;
        public static final int tv_top_news_second = R.id.tv_top_news_second;
        public static final int tv_two_title = R.id.tv_two_title;
        public static final int tv_type = R.id.tv_type;
        public static final int tv_unit = R.id.tv_unit;
        public static final int tv_user_name = R.id.tv_user_name;
        public static final int tv_username = R.id.tv_username;
        public static final int tv_view_count = R.id.tv_view_count;
        public static final int videoList = R.id.videoList;
        public static final int videoTitleText = R.id.videoTitleText;
        public static final int video_recycler = R.id.video_recycler;
        public static final int video_title = R.id.video_title;
        public static final int viewMoreTextId = R.id.viewMoreTextId;
        public static final int viewPager = R.id.viewPager;
        public static final int view_divider = R.id.view_divider;
        public static final int view_more = R.id.view_more;
    }

    /**
     * Layout ids used for inflation. Where the field name and the file name differ, the file is
     * the one on the right; for example, item_no_data inflates view_no_data. Renaming a file means
     * changing the right-hand side here, while callers keep using the field name.
     */
    public static final class Layout2 {
        public static final int flipper_item_travel_news_top = R.layout.flipper_item_travel_news_top;
        public static final int fragment_travel_home = R.layout.fragment_travel_home;
        public static final int item_no_data = R.layout.view_no_data;
        /**
         * Despite their similar names, item_travel_cell_ads and recycler_item_travel_cell_ad
         * (below) point at two different layout files, item_hd_cell_ad and view_home_adv.
         */
        public static final int item_travel_cell_ads = R.layout.item_hd_cell_ad;
        public static final int item_travel_product = R.layout.item_travel_product;
        public static final int item_travel_seasonal_hot = R.layout.item_travel_seasonal_hot;
        public static final int item_travel_strategy = R.layout.item_travel_strategy;
        public static final int item_travel_video = R.layout.item_travel_video;
        public static final int layout_travel_selection_hotel = R.layout.layout_travel_selection_hotel;
        /**
         * The field keeps the spelling sesonal of its layout file. It is a different entry from
         * travelSeasonalHotLayout and recycler_item_travel_seasonal_hot, each of which is bound to
         * its own file.
         */
        public static final int layout_travel_sesonal_hot = R.layout.layout_travel_sesonal_hot;
        public static final int layout_travel_spot_recommend = R.layout.layout_travel_spot_recommend;
        public static final int layout_travel_strategy = R.layout.layout_travel_strategy;
        public static final int layout_travel_top_news = R.layout.layout_travel_top_news;
        public static final int layout_travel_video = R.layout.layout_travel_video;
        /**
         * A camel-case field over an all-lower-case file name, following the rule that file
         * resources use the lower-case file name. The same pattern holds for
         * travelSeasonalHotLayout, travelSelectionHotelLayout, viewTravelBanner and
         * viewTravelSearchView.
         */
        public static final int recyclerItemTravelVideo = R.layout.recycleritemtravelvideo;
        public static final int recycler_item_travel_cell_ad = R.layout.view_home_adv;
        public static final int recycler_item_travel_seasonal_hot = R.layout.recycler_item_travel_seasonal_hot;
        public static final int recycler_item_travel_spot_recommend = R.layout.recycler_item_travel_spot_recommend;
        public static final int recycler_item_travel_strategy = R.layout.recycler_item_travel_strategy;
        public static final int tab_strategy_indicator = R.layout.tab_strategy_indicator;
        public static final int travelSeasonalHotLayout = R.layout.travelseasonalhotlayout;
        public static final int travelSelectionHotelLayout = R.layout.travelselectionhotellayout;
        public static final int travel_ad_view = R.layout.travel_ad_view;
        /**
         * travel_spot_recommend, travel_strategy, travel_top_news and travel_video name files
         * apart from the layout_travel_* layouts above; the two sets are not aliases of each
         * other.
         */
        public static final int travel_spot_recommend = R.layout.travel_spot_recommend;
        public static final int travel_strategy = R.layout.travel_strategy;
        public static final int travel_strategy_list_view = R.layout.travel_strategy_list_view;
        public static final int travel_strategy_title_view = R.layout.travel_strategy_title_view;
        public static final int travel_top_news = R.layout.travel_top_news;
        public static final int travel_video = R.layout.travel_video;
        public static final int viewTravelBanner = R.layout.viewtravelbanner;
        public static final int viewTravelSearchView = R.layout.viewtravelsearchview;
        /**
         * The field name does not match its target: it inflates view_home_func, a layout whose
         * name carries no travel prefix.
         */
        public static final int viewTravelStrategyPresenter = R.layout.view_home_func;
    }

    /**
     * String ids for the travel screens. no_data and text_no_data are two separate strings, so
     * changing the text of one does not change the other.
     */
    public static final class StringResources {
        public static final int browse = R.string.browse;
        public static final int no_data = R.string.no_data;
        public static final int text_no_data = R.string.text_no_data;
        public static final int text_qi = R.string.text_qi;
    }
}
