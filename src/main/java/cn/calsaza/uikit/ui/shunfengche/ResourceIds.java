/*
 * Collects resource ids used by the shunfengche module into nested holder classes grouped by kind,
 * each field copying one value from the generated R class. Code refers to names such as
 * ResourceIds.IdRes.tv_sort instead of R and gets the same int as the R field named on that line.
 * There are no methods and no state beyond these constants, so nothing depends on call order.
 * Since every field reads an R field by name, renaming or deleting a resource makes this class
 * stop compiling at the matching line.
 */
package cn.calsaza.uikit.ui.shunfengche;

import res.R;

/**
 * Resource ids of the shunfengche module under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class ResourceIds {

    /**
     * Mixes two resource types: anim_swap comes from R.anim and collectAnimator from R.animator,
     * so each must go to the loader for its own type, AnimationUtils.loadAnimation for the first
     * and AnimatorInflater.loadAnimator for the second.
     */
    public static final class AnimRes {
        public static final int anim_swap = R.anim.anim_swap;
        /**
         * The field name differs from the resource entry, collectanimator, because file resources
         * keep lower-case names; any lookup by name, such as Resources.getIdentifier, must use the
         * entry rather than this field name.
         */
        public static final int collectAnimator = R.animator.collectanimator;
    }

    /**
     * These ints are color resource ids, not ARGB values; resolve them through
     * ContextCompat.getColor or Resources.getColor before handing them to anything that expects a
     * color.
     */
    public static final class ColorRes {
        public static final int color_refresh_footer_bg = R.color.color_refresh_footer_bg;
        public static final int color_sfc_tab_selected = R.color.color_sfc_tab_selected;
    }

    public static final class DimenRes {
        public static final int dividerColor = R.color.dividerColor;
    }

    /**
     * Drawable resource ids, each turned into a Drawable by the caller through Resources or
     * ContextCompat.getDrawable; the int itself is only an id.
     */
    public static final class DrawableRes {
        public static final int bg_sfc_tab_driver = R.drawable.bg_sfc_tab_driver;
        public static final int bg_sfc_tab_passenger = R.drawable.bg_sfc_tab_passenger;
        public static final int bg_use_type_primary = R.drawable.bg_use_type_primary;
        public static final int bg_use_type_secondary = R.drawable.bg_use_type_secondary;
        public static final int image_placeholder = R.drawable.image_placeholder;
    }

    /**
     * View ids from the module's layouts, kept in alphabetical order; keep that order when adding
     * one so a duplicate lands next to its twin. An id may be used in several layouts at once, so
     * findViewById with one of these returns the first matching view in the tree it is called on.
     */
    public static final class IdRes {
        public static final int action_text = R.id.action_text;
        public static final int address_view = R.id.address_view;
        public static final int banner_layout = R.id.banner_layout;
        public static final int banner_pager = R.id.banner_pager;
        public static final int bottom_shadow_layout = R.id.bottom_shadow_layout;
        public static final int check_box = R.id.check_box;
        public static final int close_icon = R.id.close_icon;
        public static final int content_frame = R.id.content_frame;
        public static final int count_text = R.id.count_text;
        public static final int distance_text = R.id.distance_text;
        public static final int duration_text = R.id.duration_text;
        /**
         * The plain et_ point ids and their et_sticky_ counterparts below are distinct ids, so a
         * lookup with one never reaches the view carrying the other.
         */
        public static final int et_end_point = R.id.et_end_point;
        public static final int et_start_point = R.id.et_start_point;
        public static final int et_sticky_end_point = R.id.et_sticky_end_point;
        public static final int et_sticky_start_point = R.id.et_sticky_start_point;
        public static final int express_ad_view = R.id.express_ad_view;
        public static final int first_list_view = R.id.first_list_view;
        public static final int flow_layout = R.id.flow_layout;
        public static final int footer_layout = R.id.footer_layout;
        public static final int header_layout = R.id.header_layout;
        public static final int hint_text = R.id.hint_text;
        public static final int iv_selected = R.id.iv_selected;
        public static final int iv_sticky_swap = R.id.iv_sticky_swap;
        public static final int iv_swap = R.id.iv_swap;
        public static final int iv_tab_bg = R.id.iv_tab_bg;
        public static final int iv_time_state = R.id.iv_time_state;
        public static final int layout_driver_tab = R.id.layout_driver_tab;
        public static final int layout_indicator = R.id.layout_indicator;
        public static final int layout_passenger_tab = R.id.layout_passenger_tab;
        public static final int loading_footer = R.id.loading_footer;
        public static final int module_title_bar = R.id.module_title_bar;
        public static final int note_image = R.id.note_image;
        public static final int note_text = R.id.note_text;
        public static final int price_text = R.id.price_text;
        public static final int refresh_layout = R.id.refresh_layout;
        /**
         * The rv_ ids come in a plain form and in driver and passenger forms, each a distinct id,
         * so a lookup must use the one that the layout in hand actually declares.
         */
        public static final int rv_car_type = R.id.rv_car_type;
        public static final int rv_driver_car_type = R.id.rv_driver_car_type;
        public static final int rv_driver_info = R.id.rv_driver_info;
        public static final int rv_driver_sort = R.id.rv_driver_sort;
        public static final int rv_passenger_car_type = R.id.rv_passenger_car_type;
        public static final int rv_passenger_info = R.id.rv_passenger_info;
        public static final int rv_passenger_sort = R.id.rv_passenger_sort;
        public static final int rv_sort = R.id.rv_sort;
        public static final int scroll_layout = R.id.scroll_layout;
        public static final int scroll_view = R.id.scroll_view;
        public static final int search_view = R.id.search_view;
        public static final int second_list_view = R.id.second_list_view;
        public static final int sfc_params_view = R.id.sfc_params_view;
        public static final int shadow_layout = R.id.shadow_layout;
        public static final int share_icon = R.id.share_icon;
        public static final int sort_check_icon = R.id.sort_check_icon;
        public static final int sort_divider = R.id.sort_divider;
        public static final int sort_list = R.id.sort_list;
        public static final int sort_primary_text = R.id.sort_primary_text;
        public static final int sort_secondary_text = R.id.sort_secondary_text;
        public static final int sort_text = R.id.sort_text;
        public static final int status_text = R.id.status_text;
        public static final int sticky_search_view = R.id.sticky_search_view;
        public static final int time_text = R.id.time_text;
        public static final int title_bar = R.id.title_bar;
        public static final int title_text = R.id.title_text;
        public static final int top_shadow_layout = R.id.top_shadow_layout;
        public static final int tv_browse_count = R.id.tv_browse_count;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_car_type = R.id.tv_car_type;
        public static final int tv_car_type_normal = R.id.tv_car_type_normal;
        public static final int tv_city_name = R.id.tv_city_name;
        public static final int tv_driver_desc = R.id.tv_driver_desc;
        public static final int tv_driver_title = R.id.tv_driver_title;
        public static final int tv_end_address = R.id.tv_end_address;
        public static final int tv_end_point = R.id.tv_end_point;
        public static final int tv_info_count = R.id.tv_info_count;
        public static final int tv_passenger_desc = R.id.tv_passenger_desc;
        public static final int tv_passenger_title = R.id.tv_passenger_title;
        public static final int tv_publish_time = R.id.tv_publish_time;
        public static final int tv_search = R.id.tv_search;
        public static final int tv_sort = R.id.tv_sort;
        public static final int tv_special = R.id.tv_special;
        public static final int tv_start_address = R.id.tv_start_address;
        public static final int tv_start_point = R.id.tv_start_point;
        public static final int tv_use_type = R.id.tv_use_type;
        public static final int view_divider = R.id.view_divider;
        public static final int view_indicator = R.id.view_indicator;
        public static final int view_left_overlay = R.id.view_left_overlay;
        public static final int view_right_overlay = R.id.view_right_overlay;
    }

    /**
     * Layout ids for LayoutInflater.inflate or setContentView; the holder carries a 2 suffix,
     * which code must use as written when referring to it.
     */
    public static final class LayoutRes2 {
        /**
         * Each name matches its layout file name exactly, so renaming a layout file changes the R
         * field and this line stops compiling until it is updated.
         */
        public static final int activity_sfc_info = R.layout.activity_sfc_info;
        public static final int dialog_fragment_sfc_sort = R.layout.dialog_fragment_sfc_sort;
        public static final int dialog_sfc_sort = R.layout.dialog_sfc_sort;
        public static final int fragment_sfche_home = R.layout.fragment_sfche_home;
        public static final int item_car_type = R.layout.item_car_type;
        public static final int item_pull_down_car_type = R.layout.item_pull_down_car_type;
        public static final int item_sfc_note_image = R.layout.item_sfc_note_image;
        public static final int item_sfc_sort = R.layout.item_sfc_sort;
        public static final int layout_sfc_auto_banner = R.layout.layout_sfc_auto_banner;
        public static final int layout_sfc_info_target_address = R.layout.layout_sfc_info_target_address;
        public static final int view_sfc_params = R.layout.view_sfc_params;
        public static final int view_sfc_search = R.layout.view_sfc_search;
        public static final int view_sfc_special_tag = R.layout.view_sfc_special_tag;
        public static final int view_sfc_sticky_search = R.layout.view_sfc_sticky_search;
    }

    /**
     * String ids whose entries use snake_case names; the camelCase entries live in StringRes2, so
     * the holder to use follows the naming style of the entry. Both point into R.string, so an id
     * from either can go to getString or TextView.setText.
     */
    public static final class StringRes {
        public static final int sfc_everyday_start = R.string.sfc_everyday_start;
        public static final int sfc_newest_post = R.string.sfc_newest_post;
        public static final int sfc_recent_start = R.string.sfc_recent_start;
        public static final int text_all = R.string.text_all;
        public static final int text_browse = R.string.text_browse;
        public static final int text_look_for_cargo = R.string.text_look_for_cargo;
        public static final int text_look_for_cargo_car = R.string.text_look_for_cargo_car;
        public static final int text_look_for_passenger = R.string.text_look_for_passenger;
        public static final int text_look_for_passenger_car = R.string.text_look_for_passenger_car;
        public static final int text_newest_post = R.string.text_newest_post;
        public static final int text_sfc_info_count = R.string.text_sfc_info_count;
        public static final int text_with_cargo = R.string.text_with_cargo;
        public static final int text_with_passenger = R.string.text_with_passenger;
    }

    /**
     * Second string holder for the camelCase entries; its values are string ids like those in
     * StringRes and resolve the same way.
     */
    public static final class StringRes2 {
        public static final int textAccessLocationPoint = R.string.textAccessLocationPoint;
        public static final int textCollect = R.string.textCollect;
        public static final int textCollectSuccess = R.string.textCollectSuccess;
        public static final int textContactPerson = R.string.textContactPerson;
        public static final int textDetail = R.string.textDetail;
        public static final int textDialTelePhone = R.string.textDialTelePhone;
        public static final int textGoPublish = R.string.textGoPublish;
        public static final int textHasCancelCollect = R.string.textHasCancelCollect;
        public static final int textHasCollect = R.string.textHasCollect;
        public static final int textHasSaveImageToAlbum = R.string.textHasSaveImageToAlbum;
        public static final int textNoteDescription = R.string.textNoteDescription;
        public static final int textOnlineContact = R.string.textOnlineContact;
        public static final int textPersonCount = R.string.textPersonCount;
        public static final int textPublishInfoOnCarDeparture = R.string.textPublishInfoOnCarDeparture;
        public static final int textPublishInfoOnCarUse = R.string.textPublishInfoOnCarUse;
        public static final int textSfcReportAtOnce = R.string.textSfcReportAtOnce;
        public static final int textSfcWarning1 = R.string.textSfcWarning1;
        public static final int textSfcWarning2 = R.string.textSfcWarning2;
        public static final int textStartTime = R.string.textStartTime;
        public static final int textStorageRequestPermissionDesc = R.string.textStorageRequestPermissionDesc;
        public static final int textStorageRequestPermissionTitle = R.string.textStorageRequestPermissionTitle;
        public static final int textVacancy = R.string.textVacancy;
        public static final int textVehicleType = R.string.textVehicleType;
    }

    /**
     * Style resource ids, accepted wherever Android expects a style id; like every field here they
     * name the resource, not any of its attribute values.
     */
    public static final class StyleRes {
        public static final int DialogStyle = R.style.DialogStyle;
        public static final int SortDialogAnimation = R.style.SortDialogAnimation;
    }
}
