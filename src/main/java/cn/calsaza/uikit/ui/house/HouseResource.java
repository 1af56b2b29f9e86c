/*
 * Maps the house module's resource names onto generated R ids, grouped by resource type in seven
 * nested holders. Each constant copies one R field, and every entry carries the same name as that
 * field, so a renamed resource needs only its matching line changed. Two lower-case holders, id
 * and layout, hold more ids: id holds camel-case view ids, and layout repeats three layouts from
 * LayoutIds under the same values.
 */
package cn.calsaza.uikit.ui.house;

import res.R;

/**
 * Resource ids of the house module under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class HouseResource {

    /**
     * Five color ids, each named exactly like its R.color field.
     */
    public static final class ColorIds {
        public static final int color_category_divider = R.color.color_category_divider;
        public static final int color_divider = R.color.color_divider;
        public static final int divider = R.color.divider;
        public static final int sale_state_on_sale_text = R.color.sale_state_on_sale_text;
        public static final int sale_state_text = R.color.sale_state_text;
    }

    /**
     * Drawable file names are already lower case, so each constant and its file share one name.
     */
    public static final class DrawableIds {
        /**
         * The four bg_sale_state_ drawables share their suffixes with the strings end_sale,
         * for_sale, on_sale and out_of_sale in StringIds. Renaming one side does not rename the
         * other.
         */
        public static final int bg_sale_state_end_sale = R.drawable.bg_sale_state_end_sale;
        public static final int bg_sale_state_for_sale = R.drawable.bg_sale_state_for_sale;
        public static final int bg_sale_state_on_sale = R.drawable.bg_sale_state_on_sale;
        public static final int bg_sale_state_out_of_sale = R.drawable.bg_sale_state_out_of_sale;
        public static final int default_avatar = R.drawable.default_avatar;
        public static final int default_image = R.drawable.default_image;
        public static final int divider_horizontal = R.drawable.divider_horizontal;
        /**
         * estate_image_placeholder and image_placeholder are separate drawables, so changing one
         * file leaves the other unchanged.
         */
        public static final int estate_image_placeholder = R.drawable.estate_image_placeholder;
        public static final int ic_job_title_1 = R.drawable.ic_job_title_1;
        public static final int ic_job_title_2 = R.drawable.ic_job_title_2;
        public static final int ic_top = R.drawable.ic_top;
        public static final int image_placeholder = R.drawable.image_placeholder;
        public static final int shape_divider = R.drawable.shape_divider;
    }

    /**
     * View ids with snake-case names. A view binding for a layout holding one of them exposes it
     * as a camel-case field, for example estate_title as estateTitle.
     */
    public static final class IdRes {
        public static final int activity_begin_date = R.id.activity_begin_date;
        public static final int activity_image = R.id.activity_image;
        public static final int activity_sign = R.id.activity_sign;
        public static final int activity_sign_num = R.id.activity_sign_num;
        public static final int activity_title = R.id.activity_title;
        public static final int category_name = R.id.category_name;
        public static final int estate_address = R.id.estate_address;
        public static final int estate_area = R.id.estate_area;
        public static final int estate_full_view = R.id.estate_full_view;
        public static final int estate_image = R.id.estate_image;
        public static final int estate_phone = R.id.estate_phone;
        public static final int estate_price = R.id.estate_price;
        public static final int estate_price_unit = R.id.estate_price_unit;
        public static final int estate_sale_state = R.id.estate_sale_state;
        public static final int estate_sand_table = R.id.estate_sand_table;
        public static final int estate_title = R.id.estate_title;
        public static final int estate_video_icon = R.id.estate_video_icon;
        public static final int et_search = R.id.et_search;
        public static final int house_type_name = R.id.house_type_name;
        public static final int iv_avatar = R.id.iv_avatar;
        /**
         * iv_icon_first, iv_icon_second and iv_icon_third form an ordinal set, like the four
         * layout_banner_ ids and the three rv_category_ ids below. Code that picks one by ordinal
         * has to list all of them.
         */
        public static final int iv_icon_first = R.id.iv_icon_first;
        public static final int iv_icon_second = R.id.iv_icon_second;
        public static final int iv_icon_third = R.id.iv_icon_third;
        public static final int iv_image = R.id.iv_image;
        public static final int iv_job_title = R.id.iv_job_title;
        public static final int iv_logo = R.id.iv_logo;
        public static final int iv_search = R.id.iv_search;
        public static final int layout_banner_first = R.id.layout_banner_first;
        public static final int layout_banner_fourth = R.id.layout_banner_fourth;
        public static final int layout_banner_second = R.id.layout_banner_second;
        public static final int layout_banner_third = R.id.layout_banner_third;
        public static final int ll_banner_bottom = R.id.ll_banner_bottom;
        public static final int ll_banner_top = R.id.ll_banner_top;
        /**
         * Each rv_category_ id has a tv_category_..._empty partner with the same ordinal (first,
         * second, third) further down.
         */
        public static final int rv_category_first = R.id.rv_category_first;
        public static final int rv_category_second = R.id.rv_category_second;
        public static final int rv_category_third = R.id.rv_category_third;
        public static final int rv_estate_intermediary = R.id.rv_estate_intermediary;
        public static final int rv_estate_manager = R.id.rv_estate_manager;
        public static final int rv_estate_market_news = R.id.rv_estate_market_news;
        public static final int rv_house_activity = R.id.rv_house_activity;
        public static final int rv_house_type = R.id.rv_house_type;
        public static final int rv_new_house = R.id.rv_new_house;
        public static final int rv_special_estate = R.id.rv_special_estate;
        public static final int special_estate_area = R.id.special_estate_area;
        public static final int special_estate_price = R.id.special_estate_price;
        public static final int special_estate_sale_state = R.id.special_estate_sale_state;
        public static final int special_estate_title = R.id.special_estate_title;
        public static final int tab_estate = R.id.tab_estate;
        public static final int tv_address = R.id.tv_address;
        public static final int tv_buy_sell_rent = R.id.tv_buy_sell_rent;
        public static final int tv_category_first_empty = R.id.tv_category_first_empty;
        public static final int tv_category_second_empty = R.id.tv_category_second_empty;
        public static final int tv_category_third_empty = R.id.tv_category_third_empty;
        public static final int tv_customer_phone = R.id.tv_customer_phone;
        public static final int tv_date = R.id.tv_date;
        public static final int tv_deal_label = R.id.tv_deal_label;
        public static final int tv_deal_num = R.id.tv_deal_num;
        public static final int tv_delegate_label = R.id.tv_delegate_label;
        /**
         * tv_enter_store, tv_deal_label and the other label views here have string counterparts in
         * StringIds (text_enter_store, text_deal), but nothing in this holder links the two.
         */
        public static final int tv_enter_store = R.id.tv_enter_store;
        public static final int tv_estate_market_news = R.id.tv_estate_market_news;
        public static final int tv_estate_news = R.id.tv_estate_news;
        public static final int tv_find_community = R.id.tv_find_community;
        public static final int tv_find_manager = R.id.tv_find_manager;
        public static final int tv_house_activity = R.id.tv_house_activity;
        public static final int tv_house_map = R.id.tv_house_map;
        public static final int tv_intermediary_store = R.id.tv_intermediary_store;
        public static final int tv_more = R.id.tv_more;
        public static final int tv_mortgage = R.id.tv_mortgage;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_news_empty = R.id.tv_news_empty;
        public static final int tv_no_data = R.id.tv_no_data;
        public static final int tv_rent_label = R.id.tv_rent_label;
        public static final int tv_rent_num = R.id.tv_rent_num;
        public static final int tv_save_time = R.id.tv_save_time;
        public static final int tv_search = R.id.tv_search;
        public static final int tv_sell_label = R.id.tv_sell_label;
        public static final int tv_sell_num = R.id.tv_sell_num;
        public static final int tv_team_label = R.id.tv_team_label;
        public static final int tv_team_num = R.id.tv_team_num;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_top_news_first = R.id.tv_top_news_first;
        public static final int tv_top_news_second = R.id.tv_top_news_second;
        public static final int tv_type = R.id.tv_type;
        public static final int tv_view_more = R.id.tv_view_more;
        public static final int tv_view_num = R.id.tv_view_num;
        public static final int view_flipper_news = R.id.view_flipper_news;
        public static final int vp_estate = R.id.vp_estate;
    }

    /**
     * Layout file ids; each constant names its file exactly.
     */
    public static final class LayoutIds {
        public static final int item_estate_intermediary = R.layout.item_estate_intermediary;
        public static final int item_estate_manager = R.layout.item_estate_manager;
        public static final int item_estate_market_news = R.layout.item_estate_market_news;
        public static final int item_house_activity = R.layout.item_house_activity;
        public static final int item_house_category = R.layout.item_house_category;
        public static final int item_house_type = R.layout.item_house_type;
        public static final int item_new_house = R.layout.item_new_house;
        public static final int item_special_estate = R.layout.item_special_estate;
        /**
         * Three of these entries, layout_estate_intermediary, layout_estate_market_news and
         * layout_house_activity, are repeated in the layout holder below with the same R values.
         */
        public static final int layout_estate_intermediary = R.layout.layout_estate_intermediary;
        public static final int layout_estate_manager = R.layout.layout_estate_manager;
        public static final int layout_estate_market_news = R.layout.layout_estate_market_news;
        public static final int layout_house_activity = R.layout.layout_house_activity;
        public static final int layout_house_cell_ads = R.layout.layout_house_cell_ads;
        public static final int layout_house_new_recommend = R.layout.layout_house_new_recommend;
        public static final int layout_house_search_view = R.layout.layout_house_search_view;
        public static final int layout_house_top_news = R.layout.layout_house_top_news;
        public static final int layout_special_estate = R.layout.layout_special_estate;
        public static final int popup_house_type = R.layout.popup_house_type;
    }

    /**
     * String ids, named exactly like their R.string fields. no_data here and
     * HomeMakingResource.StringRes2.no_data both read the same res.R.string.no_data.
     */
    public static final class StringIds {
        public static final int buy_sell_rent_rental = R.string.buy_sell_rent_rental;
        public static final int customer_phone = R.string.customer_phone;
        public static final int end_sale = R.string.end_sale;
        public static final int estate_market_news = R.string.estate_market_news;
        public static final int estate_news = R.string.estate_news;
        public static final int estate_price_unit_format = R.string.estate_price_unit_format;
        public static final int estate_size_format = R.string.estate_size_format;
        public static final int find_community = R.string.find_community;
        public static final int find_manager = R.string.find_manager;
        public static final int for_sale = R.string.for_sale;
        public static final int full_view = R.string.full_view;
        public static final int house_activity = R.string.house_activity;
        public static final int house_activity_sign = R.string.house_activity_sign;
        public static final int house_activity_sign_num = R.string.house_activity_sign_num;
        public static final int house_map = R.string.house_map;
        public static final int intermediary_store = R.string.intermediary_store;
        public static final int more = R.string.more;
        public static final int mortgage_calculation = R.string.mortgage_calculation;
        /**
         * new_house, resold_house and rent_house here are res.R string ids. HouseHomeFragment
         * reads same-named strings through res.AppResources.StringRes2 instead.
         */
        public static final int new_house = R.string.new_house;
        public static final int no_data = R.string.no_data;
        public static final int on_sale = R.string.on_sale;
        public static final int out_of_sale = R.string.out_of_sale;
        public static final int pending = R.string.pending;
        public static final int price_pending = R.string.price_pending;
        public static final int rent_house = R.string.rent_house;
        public static final int resold_house = R.string.resold_house;
        public static final int sand_table = R.string.sand_table;
        public static final int save_time_and_convenient = R.string.save_time_and_convenient;
        public static final int special_estate = R.string.special_estate;
        public static final int special_estate_area_format = R.string.special_estate_area_format;
        public static final int special_estate_price_format = R.string.special_estate_price_format;
        public static final int text_deal = R.string.text_deal;
        public static final int text_delegate_directly = R.string.text_delegate_directly;
        public static final int text_enter_store = R.string.text_enter_store;
        public static final int text_read_num = R.string.text_read_num;
        public static final int text_rent = R.string.text_rent;
        public static final int text_sell = R.string.text_sell;
        public static final int text_team = R.string.text_team;
        public static final int view_all_manager = R.string.view_all_manager;
        public static final int view_more = R.string.view_more;
    }

    /**
     * Named like R.id itself. Its camel-case names match the binding fields HouseHomeFragment
     * reads, such as titleBar, searchView, banner and floatingButton.
     */
    public static final class id {
        public static final int activityLayout = R.id.activityLayout;
        public static final int activityRecyclerView = R.id.activityRecyclerView;
        public static final int activitySecondText = R.id.activitySecondText;
        public static final int banner = R.id.banner;
        public static final int cellAdsLayout = R.id.cellAdsLayout;
        public static final int contentText = R.id.contentText;
        public static final int firstText = R.id.firstText;
        public static final int floatingButton = R.id.floatingButton;
        public static final int funcModuleLayout = R.id.funcModuleLayout;
        public static final int homeText = R.id.homeText;
        public static final int intermediaryLayout = R.id.intermediaryLayout;
        public static final int intermediaryRecyclerView = R.id.intermediaryRecyclerView;
        public static final int labelText = R.id.labelText;
        public static final int managerLayout = R.id.managerLayout;
        public static final int marketNewsLayout = R.id.marketNewsLayout;
        public static final int marketNewsRecyclerView = R.id.marketNewsRecyclerView;
        public static final int recommendText = R.id.recommendText;
        public static final int searchView = R.id.searchView;
        public static final int secondText = R.id.secondText;
        public static final int specialEstateLayout = R.id.specialEstateLayout;
        /**
         * The only snake-case entry in this holder. View binding turns sv_container into
         * svContainer, the field the floating button scrolls back to the top.
         */
        public static final int sv_container = R.id.sv_container;
        public static final int thirdText = R.id.thirdText;
        public static final int titleBar = R.id.titleBar;
        public static final int topNewsLayout = R.id.topNewsLayout;
    }

    /**
     * Named like R.layout itself. fragment_house_home is the file from which view binding derives
     * FragmentHouseHomeBinding, the binding HouseHomeFragment inflates.
     */
    public static final class layout {
        public static final int flipper_item_house_news_top = R.layout.flipper_item_house_news_top;
        public static final int fragment_house_home = R.layout.fragment_house_home;
        /**
         * Same values as the matching entries in LayoutIds, so either holder's name gives the same
         * id.
         */
        public static final int layout_estate_intermediary = R.layout.layout_estate_intermediary;
        public static final int layout_estate_market_news = R.layout.layout_estate_market_news;
        public static final int layout_house_activity = R.layout.layout_house_activity;
    }
}
