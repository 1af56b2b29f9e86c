/*
 * Gathers the marriage module's resource ids into nested holder classes, each field a compile-time
 * copy of one generated R entry. The module's views reach layouts, ids, drawables, colors and
 * strings through these names. Nothing here runs at all. The one rule is that every right-hand R
 * entry exists, or the build fails. Where a field's name and its R entry differ, the R entry alone
 * decides which resource is loaded.
 */
package cn.calsaza.uikit.ui.marriage;

import res.R;

/**
 * Resource ids of the marriage module under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class MarriageResources {

    /**
     * Its single field points at R.color.dividerColor, so it resolves as a color resource,
     * whatever the holder's name suggests.
     */
    public static final class DimenRes {
        public static final int dividerColor = R.color.dividerColor;
    }

    /**
     * Tag backgrounds. MarriageHotelTag picks among the three marriageSetTagBg entries by
     * position. The camel-case field names map onto the lower-case drawable files, so renaming one
     * of those files means editing the right-hand side here.
     */
    public static final class DrawableRes2 {
        public static final int default_image = R.drawable.default_image;
        public static final int marriageSetTagBgFirst = R.drawable.marriagesettagbgfirst;
        public static final int marriageSetTagBgSecond = R.drawable.marriagesettagbgsecond;
        public static final int marriageSetTagBgThird = R.drawable.marriagesettagbgthird;
        public static final int tabCheckbox = R.drawable.tabcheckbox;
    }

    /**
     * View ids looked up in the module's layouts. Each field copies the R.id entry of the same
     * name, so an id renamed in a layout breaks the build here until this entry follows it.
     */
    public static final class Id {
        public static final int ads_recycler_view = R.id.ads_recycler_view;
        public static final int ads_title_text = R.id.ads_title_text;
        public static final int banner_layout = R.id.banner_layout;
        public static final int cell_ads_layout = R.id.cell_ads_layout;
        public static final int consecutive_scroll_view = R.id.consecutive_scroll_view;
        public static final int first_image_view = R.id.first_image_view;
        public static final int func_module_layout = R.id.func_module_layout;
        public static final int hotel_recycler_view = R.id.hotel_recycler_view;
        public static final int hotel_title_text = R.id.hotel_title_text;
        public static final int item_address_text = R.id.item_address_text;
        public static final int item_divider_view = R.id.item_divider_view;
        public static final int item_extra_text = R.id.item_extra_text;
        public static final int item_image_view = R.id.item_image_view;
        public static final int item_primary_text = R.id.item_primary_text;
        public static final int item_secondary_text = R.id.item_secondary_text;
        public static final int item_subtitle_text = R.id.item_subtitle_text;
        public static final int iv_cover = R.id.iv_cover;
        public static final int layout_adv_tag = R.id.layout_adv_tag;
        public static final int layout_tags = R.id.layout_tags;
        public static final int loading_footer = R.id.loading_footer;
        public static final int marriageSetTagText = R.id.marriageSetTagText;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int search_view = R.id.search_view;
        public static final int second_ads_recycler_view = R.id.second_ads_recycler_view;
        public static final int second_image_view = R.id.second_image_view;
        public static final int selectionHotelList = R.id.selectionHotelList;
        public static final int selectionHotelMore = R.id.selectionHotelMore;
        public static final int selectionHotelPlaceholder = R.id.selectionHotelPlaceholder;
        public static final int selectionHotelTitle = R.id.selectionHotelTitle;
        public static final int selection_hotel_layout = R.id.selection_hotel_layout;
        public static final int set_count_text = R.id.set_count_text;
        public static final int set_rating_text = R.id.set_rating_text;
        public static final int set_subtitle_text = R.id.set_subtitle_text;
        public static final int set_title_text = R.id.set_title_text;
        public static final int tab_layout = R.id.tab_layout;
        public static final int tag_flow_layout = R.id.tag_flow_layout;
        public static final int title_bar = R.id.title_bar;
        public static final int tv_address = R.id.tv_address;
        public static final int tv_company = R.id.tv_company;
        public static final int tv_currency_symbol = R.id.tv_currency_symbol;
        public static final int tv_hotel_type = R.id.tv_hotel_type;
        public static final int tv_price = R.id.tv_price;
        public static final int tv_recommend = R.id.tv_recommend;
        public static final int tv_table_count = R.id.tv_table_count;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_typename = R.id.tv_typename;
        public static final int view_divider = R.id.view_divider;
        public static final int view_pager = R.id.view_pager;
    }

    /**
     * Layouts the module inflates. Several names differ from the files they load:
     * fragment_marriage_set_tab loads fragment_home6_tab, recycler_item_marriage_cell_ad loads
     * view_home_adv, and view_marriage_no_data loads itemhomedranktuannodata. Editing those files
     * changes what these fields inflate.
     */
    public static final class Layout2 {
        public static final int fragment_marriage_home = R.layout.fragment_marriage_home;
        public static final int fragment_marriage_set_tab = R.layout.fragment_home6_tab;
        public static final int item_marriage_cell_ad = R.layout.item_marriage_cell_ad;
        public static final int item_marriage_selection_hotel = R.layout.item_marriage_selection_hotel;
        public static final int item_marriage_set = R.layout.item_marriage_set;
        public static final int layout_marriage_cell_ads = R.layout.layout_marriage_cell_ads;
        public static final int layout_marriage_selection_hotel = R.layout.layout_marriage_selection_hotel;
        public static final int marriageSelectionHotel = R.layout.marriageselectionhotel;
        public static final int marriageSetTag = R.layout.marriagesettag;
        public static final int recycler_item_marriage_cell_ad = R.layout.view_home_adv;
        public static final int recycler_item_marriage_selection_hotel = R.layout.recycler_item_marriage_selection_hotel;
        public static final int recycler_item_marriage_set = R.layout.recycler_item_marriage_set;
        public static final int view_marriage_no_data = R.layout.itemhomedranktuannodata;
    }

    /**
     * String ids only. Resolve them through a Context so the text matches the current locale.
     */
    public static final class StringRes {
        public static final int no_data = R.string.no_data;
        public static final int recommend = R.string.recommend;
        public static final int table = R.string.table;
    }
}
