/*
 * Provides named constants for the app shell's resource ids, each one copied from the matching
 * field of res.R. Ids are grouped by resource type in nested classes, and one type is often split
 * across several classes (strings, for example, across StringIds, StringRes, StringRes2, Strings
 * and string). Some ids appear in more than one class under the same or a different field name,
 * and some field names differ from the resource they point to. So the reliable way to find the
 * resource behind a field is the right-hand side of its initialiser. A single-word field name
 * whose right-hand side has the same spelling still names a separate R entry from a look-alike
 * that differs in case or underscores.
 */
package app.res;

import res.R;

/**
 * Resource ids of the app shell under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class AppResources {

    /**
     * View animations from the anim resource directory; SLIDE_UP is the only upper-case field name
     * here, and it still points at slide_up.
     */
    public static final class AnimRes {
        public static final int SLIDE_UP = R.anim.slide_up;
        public static final int follow_anim = R.anim.follow_anim;
        /**
         * slide_in_bottom and slide_out_bottom are separate resources, one used for entry and one
         * for exit, so each must be set where it applies.
         */
        public static final int slide_in_bottom = R.anim.slide_in_bottom;
        public static final int slide_out_bottom = R.anim.slide_out_bottom;
    }

    /**
     * Resources from the animator directory, which Android loads as property animators (for
     * example with AnimatorInflater) rather than as view animations like AnimRes.
     */
    public static final class AnimatorRes {
        public static final int up_anim = R.animator.up_anim;
    }

    /**
     * Five separate divider colours live here (color_divider, divider, dividerColor,
     * divider_color, listDividerColor); each is its own R.color entry, so changing one in the
     * colour file does not change the others.
     */
    public static final class ColorIds {
        public static final int color_divider = R.color.color_divider;
        public static final int color_timeline_active = R.color.color_timeline_active;
        /**
         * The color_timeline_* entries form one group of five colours for a timeline; edit them
         * together to keep its states consistent.
         */
        public static final int color_timeline_bg = R.color.color_timeline_bg;
        public static final int color_timeline_divider = R.color.color_timeline_divider;
        public static final int color_timeline_done = R.color.color_timeline_done;
        public static final int color_timeline_min_mark = R.color.color_timeline_min_mark;
        public static final int divider = R.color.divider;
        public static final int dividerColor = R.color.dividerColor;
        public static final int divider_color = R.color.divider_color;
        public static final int keywordNormal = R.color.keywordNormal;
        public static final int keywordSelected = R.color.keywordSelected;
        public static final int listDividerColor = R.color.listDividerColor;
    }

    public static final class Colors {
        /**
         * A normal and a selected background for a friend list item; a selected state needs both
         * ids to switch between them.
         */
        public static final int friend_item_normal_bg = R.color.friend_item_normal_bg;
        public static final int friend_item_selected_bg = R.color.friend_item_selected_bg;
    }

    public static final class DrawableRes {
        /**
         * placeholder_image is distinct from image_placeholder and img_placeholder in
         * DrawableRes2, and from imagePlaceholder in MipmapIds; all four are separate resources.
         */
        public static final int placeholder_image = R.drawable.placeholder_image;
    }

    public static final class DrawableRes2 {
        /**
         * The camelCase field names in this class point at all-lower-case drawable files, for
         * example bannerPlaceholder at bannerplaceholder. Android resource file names must be
         * lower case, so renaming a field never needs a file rename.
         */
        public static final int bannerPlaceholder = R.drawable.bannerplaceholder;
        public static final int browseHistoryIcon = R.drawable.browsehistoryicon;
        public static final int copyLinkIcon = R.drawable.copylinkicon;
        public static final int coverPlaceholder = R.drawable.coverplaceholder;
        /**
         * default_avatar here and avatar_placeholder in Drawables are two different drawables.
         */
        public static final int default_avatar = R.drawable.default_avatar;
        public static final int default_goods = R.drawable.default_goods;
        public static final int default_image = R.drawable.default_image;
        /**
         * The share platform icons (facebook, qq, qzone, wechat, wechat circle, weibo) pair with
         * the *Label strings of the same platform in StringRes2.
         */
        public static final int facebookIcon = R.drawable.facebookicon;
        public static final int ic_follow = R.drawable.ic_follow;
        public static final int ic_followed = R.drawable.ic_followed;
        public static final int ic_func_more = R.drawable.ic_func_more;
        public static final int image_placeholder = R.drawable.image_placeholder;
        /**
         * img_placeholder is the same R.drawable entry as drawable.img_placeholder further down;
         * image_placeholder just above is a different file.
         */
        public static final int img_placeholder = R.drawable.img_placeholder;
        public static final int moreArrow = R.drawable.morearrow;
        public static final int posterIcon = R.drawable.postericon;
        public static final int qqIcon = R.drawable.qqicon;
        public static final int qzoneIcon = R.drawable.qzoneicon;
        public static final int reportIcon = R.drawable.reporticon;
        public static final int scanCodeIcon = R.drawable.scancodeicon;
        public static final int wechatCircleIcon = R.drawable.wechatcircleicon;
        public static final int wechatIcon = R.drawable.wechaticon;
        public static final int weiboIcon = R.drawable.weiboicon;
    }

    public static final class Drawables {
        public static final int avatar_placeholder = R.drawable.avatar_placeholder;
    }

    public static final class IdRes {
        /**
         * The only id in this class; it is not repeated in ViewIds or id.
         */
        public static final int numberValue = R.id.numberValue;
    }

    public static final class Layout {
        /**
         * view_loading and view_no_data appear in Layout, LayoutIds and layout; all three point at
         * the same R.layout entries, so any of them inflates the same file.
         */
        public static final int view_loading = R.layout.view_loading;
        public static final int view_no_data = R.layout.view_no_data;
    }

    public static final class LayoutIds {
        /**
         * The only upper-case entries in this class are DIALOG_QUICK_PHONE_LOGIN and
         * LAYOUT_HOME6_TAB; their files are dialog_quick_phone_login and layout_home6_tab.
         */
        public static final int DIALOG_QUICK_PHONE_LOGIN = R.layout.dialog_quick_phone_login;
        public static final int LAYOUT_HOME6_TAB = R.layout.layout_home6_tab;
        public static final int R0 = R.layout.r0;
        public static final int activity_module = R.layout.activity_module;
        /**
         * customHomeNotificationPresenter, fragmentPageLoad, itemNewestResume, itemSearchKeywords,
         * itemShortJob, itemYellowBook and shareDialogLayout all point at the same name written in
         * lower case without underscores.
         */
        public static final int customHomeNotificationPresenter = R.layout.customhomenotificationpresenter;
        public static final int custom_home_title = R.layout.custom_home_title;
        public static final int dialog_confirm_cancel_follow = R.layout.dialog_confirm_cancel_follow;
        public static final int dialog_privacy_phone = R.layout.dialog_privacy_phone;
        public static final int fragmentPageLoad = R.layout.fragmentpageload;
        public static final int fragment_home6 = R.layout.fragment_home6;
        public static final int fragment_home_a = R.layout.fragment_home_a;
        public static final int fragment_home_b = R.layout.fragment_home_b;
        public static final int itemNewestResume = R.layout.itemnewestresume;
        public static final int itemSearchKeywords = R.layout.itemsearchkeywords;
        public static final int itemShortJob = R.layout.itemshortjob;
        public static final int itemYellowBook = R.layout.itemyellowbook;
        public static final int item_play_video = R.layout.item_play_video;
        /**
         * This field name does not match its file: layoutLoading inflates
         * layout_com_bottom_loading_small.
         */
        public static final int layoutLoading = R.layout.layout_com_bottom_loading_small;
        /**
         * layoutNoData inflates layout_no_related_data, the same file as
         * Layouts.layout_no_data_common_item.
         */
        public static final int layoutNoData = R.layout.layout_no_related_data;
        /**
         * layout_custom_toast inflates layout_toast, not a file named layout_custom_toast.
         */
        public static final int layout_custom_toast = R.layout.layout_toast;
        public static final int layout_home_func = R.layout.layout_home_func;
        public static final int layout_home_list = R.layout.layout_home_list;
        public static final int shareDialogLayout = R.layout.sharedialoglayout;
        public static final int view_loading = R.layout.view_loading;
        public static final int view_no_data = R.layout.view_no_data;
        /**
         * view_search_keyword inflates item_hot_search.
         */
        public static final int view_search_keyword = R.layout.item_hot_search;
    }

    public static final class Layouts {
        /**
         * A row layout for the friend list; the friend_avatar, friend_name and
         * friend_item_container ids in ViewIds share its prefix, and Colors holds friend item
         * backgrounds.
         */
        public static final int item_friend_list_layout = R.layout.item_friend_list_layout;
        public static final int layout_dt_short_video_recorder = R.layout.layout_dt_short_video_recorder;
        /**
         * Same resource as LayoutIds.layoutNoData, reached under a third name.
         */
        public static final int layout_no_data_common_item = R.layout.layout_no_related_data;
    }

    public static final class MipmapIds {
        /**
         * The one mipmap id; imagePlaceholder reads from the mipmap directory, not from drawable
         * like the other placeholders.
         */
        public static final int imagePlaceholder = R.mipmap.imageplaceholder;
    }

    public static final class StringIds {
        /**
         * Four separate string entries for price or deal labels; none of them is repeated
         * elsewhere in this file.
         */
        public static final int cut_price_now = R.string.cut_price_now;
        public static final int grab_it_now = R.string.grab_it_now;
        public static final int pin_tuan = R.string.pin_tuan;
        public static final int second_kill = R.string.second_kill;
    }

    public static final class StringRes {
        /**
         * The three location_permission_* entries also appear in StringRes2 under the same names
         * and the same R.string fields; the camelCase locationPermission* entries there are
         * different strings.
         */
        public static final int location_permission_desc = R.string.location_permission_desc;
        public static final int location_permission_never_ask_hint = R.string.location_permission_never_ask_hint;
        public static final int location_permission_title = R.string.location_permission_title;
        /**
         * str_find_job and str_resume_submit appear only in this class.
         */
        public static final int str_find_job = R.string.str_find_job;
        public static final int str_resume_submit = R.string.str_resume_submit;
        public static final int text_add_description = R.string.text_add_description;
        public static final int text_add_title = R.string.text_add_title;
        public static final int text_button = R.string.text_button;
    }

    public static final class StringRes2 {
        /**
         * The upper-case IMAGE_CAPTURE_REQUEST_PERMISSION_* entries and the lower-case
         * image_capture_permission_request_* entries further down are separate R.string fields,
         * since resource names are case sensitive.
         */
        public static final int IMAGE_CAPTURE_REQUEST_PERMISSION_DESC = R.string.IMAGE_CAPTURE_REQUEST_PERMISSION_DESC;
        public static final int IMAGE_CAPTURE_REQUEST_PERMISSION_TITLE = R.string.IMAGE_CAPTURE_REQUEST_PERMISSION_TITLE;
        public static final int N1 = R.string.N1;
        /**
         * PLEASE_LOGIN_OR_REGISTER_FIRST and please_login_or_register_first are two separate
         * strings.
         */
        public static final int PLEASE_LOGIN_OR_REGISTER_FIRST = R.string.PLEASE_LOGIN_OR_REGISTER_FIRST;
        public static final int back_camera = R.string.back_camera;
        public static final int be = R.string.be;
        public static final int bind_phone_then_use_privacy_phone_to_call = R.string.bind_phone_then_use_privacy_phone_to_call;
        public static final int browseHistoryLabel = R.string.browseHistoryLabel;
        public static final int call_after_verify_phone_number = R.string.call_after_verify_phone_number;
        public static final int call_privacy_number_after_verify_phone = R.string.call_privacy_number_after_verify_phone;
        public static final int cancel = R.string.cancel;
        public static final int ce = R.string.ce;
        public static final int confirm = R.string.confirm;
        public static final int confirm_not_follow = R.string.confirm_not_follow;
        public static final int copyLinkDefault = R.string.copyLinkDefault;
        public static final int copySuccessDefault = R.string.copySuccessDefault;
        public static final int de = R.string.de;
        public static final int default_title = R.string.default_title;
        public static final int delete = R.string.delete;
        public static final int downloadDomainNotAllowed = R.string.downloadDomainNotAllowed;
        public static final int fourthLoginHintText = R.string.fourthLoginHintText;
        public static final int front_camera = R.string.front_camera;
        public static final int genericText = R.string.genericText;
        public static final int headerLabel = R.string.headerLabel;
        public static final int imageSaveText = R.string.imageSaveText;
        public static final int image_capture_permission_never_ask_hint = R.string.image_capture_permission_never_ask_hint;
        public static final int image_capture_permission_request_desc = R.string.image_capture_permission_request_desc;
        public static final int image_capture_permission_request_title = R.string.image_capture_permission_request_title;
        /**
         * Permission strings come in sets of title, description and never-ask hint, each set under
         * one prefix: location, record, sms, storage, videoLive, image capture and video. Storage
         * also has a lone storage_request_permission_never_ask_hint outside its set.
         */
        public static final int locationPermissionDesc = R.string.locationPermissionDesc;
        public static final int locationPermissionNeverAskHint = R.string.locationPermissionNeverAskHint;
        public static final int locationPermissionTitle = R.string.locationPermissionTitle;
        public static final int location_permission_desc = R.string.location_permission_desc;
        public static final int location_permission_never_ask_hint = R.string.location_permission_never_ask_hint;
        public static final int location_permission_title = R.string.location_permission_title;
        public static final int loginHintText = R.string.loginHintText;
        /**
         * no_data_yet is the same R.string field as Strings.no_data_yet; text_no_data here and
         * string.text_no_data_yet are different strings.
         */
        public static final int no_data_yet = R.string.no_data_yet;
        public static final int notification_no_data_hint = R.string.notification_no_data_hint;
        public static final int please_bind_phone_to_protect_privacy = R.string.please_bind_phone_to_protect_privacy;
        public static final int please_login_or_register_first = R.string.please_login_or_register_first;
        public static final int qi = R.string.qi;
        /**
         * The platform labels here match the share icons in DrawableRes2 by platform name, with
         * Label in place of Icon.
         */
        public static final int qqLabel = R.string.qqLabel;
        public static final int qzoneLabel = R.string.qzoneLabel;
        public static final int rc = R.string.rc;
        public static final int recordPermissionDesc = R.string.recordPermissionDesc;
        public static final int recordPermissionNeverAskHint = R.string.recordPermissionNeverAskHint;
        public static final int recordPermissionTitle = R.string.recordPermissionTitle;
        public static final int record_duration_format = R.string.record_duration_format;
        public static final int scanCodeLabel = R.string.scanCodeLabel;
        /**
         * Several login hint strings share this pattern: loginHintText, secondaryLoginHintText,
         * tertiaryLoginHintText, fourthLoginHintText and spareLoginHintText, each a separate
         * entry.
         */
        public static final int secondaryLoginHintText = R.string.secondaryLoginHintText;
        public static final int security_protect_user_privacy = R.string.security_protect_user_privacy;
        public static final int smsPermissionDesc = R.string.smsPermissionDesc;
        public static final int smsPermissionNeverAskHint = R.string.smsPermissionNeverAskHint;
        public static final int smsPermissionTitle = R.string.smsPermissionTitle;
        public static final int spareLoginHintText = R.string.spareLoginHintText;
        public static final int storagePermissionDesc = R.string.storagePermissionDesc;
        public static final int storagePermissionNeverAskHint = R.string.storagePermissionNeverAskHint;
        public static final int storagePermissionTitle = R.string.storagePermissionTitle;
        public static final int storage_request_permission_never_ask_hint = R.string.storage_request_permission_never_ask_hint;
        public static final int tertiaryLoginHintText = R.string.tertiaryLoginHintText;
        public static final int textAge = R.string.textAge;
        public static final int textExpectLocation = R.string.textExpectLocation;
        public static final int textExpectPosition = R.string.textExpectPosition;
        public static final int textNoHuodongCommodity = R.string.textNoHuodongCommodity;
        public static final int text_follow_success = R.string.text_follow_success;
        public static final int text_local_news = R.string.text_local_news;
        public static final int text_local_news_desc = R.string.text_local_news_desc;
        public static final int text_more = R.string.text_more;
        public static final int text_no_data = R.string.text_no_data;
        public static final int text_ok_news = R.string.text_ok_news;
        public static final int text_ok_news_desc = R.string.text_ok_news_desc;
        public static final int text_rewards = R.string.text_rewards;
        public static final int text_share = R.string.text_share;
        public static final int user_name_format = R.string.user_name_format;
        public static final int verify_phone_number = R.string.verify_phone_number;
        public static final int videoLivePermissionDesc = R.string.videoLivePermissionDesc;
        public static final int videoLivePermissionNeverAskHint = R.string.videoLivePermissionNeverAskHint;
        public static final int videoLivePermissionTitle = R.string.videoLivePermissionTitle;
        public static final int video_permission_never_ask_hint = R.string.video_permission_never_ask_hint;
        public static final int video_permission_request_desc = R.string.video_permission_request_desc;
        public static final int video_permission_request_title = R.string.video_permission_request_title;
        public static final int view_detail = R.string.view_detail;
        public static final int wechatCircleLabel = R.string.wechatCircleLabel;
        public static final int wechatLabel = R.string.wechatLabel;
        public static final int weiboLabel = R.string.weiboLabel;
    }

    public static final class Strings {
        /**
         * no_data_text is a separate string from no_data_yet, which both this class and StringRes2
         * expose.
         */
        public static final int no_data_text = R.string.no_data_text;
        public static final int no_data_yet = R.string.no_data_yet;
    }

    public static final class StyleRes {
        /**
         * Ad and E3 keep the style names from R as they are; WindowAnimation, DialogTheme and the
         * snake-case styles are separate entries.
         */
        public static final int Ad = R.style.Ad;
        public static final int DialogTheme = R.style.DialogTheme;
        public static final int E3 = R.style.E3;
        public static final int WindowAnimation = R.style.WindowAnimation;
        /**
         * bottom_dialog_animation is a different R.style field from
         * StyleRes2.BOTTOM_DIALOG_ANIMATION, because the names differ in case.
         */
        public static final int bottom_dialog_animation = R.style.bottom_dialog_animation;
        public static final int privacy_phone_dialog = R.style.privacy_phone_dialog;
    }

    public static final class StyleRes2 {
        /**
         * BOTTOM_DIALOG and BOTTOM_DIALOG_ANIMATION are a pair, a dialog style and its animation
         * style.
         */
        public static final int BOTTOM_DIALOG = R.style.BOTTOM_DIALOG;
        public static final int BOTTOM_DIALOG_ANIMATION = R.style.BOTTOM_DIALOG_ANIMATION;
    }

    public static final class Styles {
        /**
         * dialog_theme here and StyleRes.DialogTheme are two different styles, as are
         * dialog_animation and the bottom dialog animations.
         */
        public static final int dialog_animation = R.style.dialog_animation;
        public static final int dialog_theme = R.style.dialog_theme;
    }

    public static final class ViewIds {
        /**
         * View ids from many layouts in one class. Gn, Rn, Zr, ro and wq keep R's names as they
         * are; ID_RECYCLER_VIEW and PHONE_CODE_CONTAINER are the upper-case entries.
         */
        public static final int Gn = R.id.Gn;
        public static final int ID_RECYCLER_VIEW = R.id.ID_RECYCLER_VIEW;
        public static final int PHONE_CODE_CONTAINER = R.id.PHONE_CODE_CONTAINER;
        public static final int Rn = R.id.Rn;
        public static final int Zr = R.id.Zr;
        public static final int adv_tag_layout = R.id.adv_tag_layout;
        public static final int all_adv_image = R.id.all_adv_image;
        public static final int article_container = R.id.article_container;
        public static final int auto_banner = R.id.auto_banner;
        public static final int banner_layout = R.id.banner_layout;
        public static final int btn_capture_record = R.id.btn_capture_record;
        public static final int businessMinePage = R.id.businessMinePage;
        public static final int cb_up = R.id.cb_up;
        public static final int cell_ads_middle_layout = R.id.cell_ads_middle_layout;
        public static final int cell_ads_top_layout = R.id.cell_ads_top_layout;
        public static final int city_activity_layout = R.id.city_activity_layout;
        public static final int city_resold_layout = R.id.city_resold_layout;
        public static final int classified_info_layout = R.id.classified_info_layout;
        public static final int contentLayout = R.id.contentLayout;
        public static final int convenience_tools_layout = R.id.convenience_tools_layout;
        public static final int ctv_flash_light = R.id.ctv_flash_light;
        public static final int dating_layout = R.id.dating_layout;
        public static final int estate_recommend_layout = R.id.estate_recommend_layout;
        public static final int flash_sale_view = R.id.flash_sale_view;
        public static final int flash_sales_layout = R.id.flash_sales_layout;
        public static final int friend_avatar = R.id.friend_avatar;
        public static final int friend_item_container = R.id.friend_item_container;
        public static final int friend_name = R.id.friend_name;
        public static final int funcList = R.id.funcList;
        public static final int func_module_layout = R.id.func_module_layout;
        public static final int headerView = R.id.headerView;
        public static final int home_scroll_view = R.id.home_scroll_view;
        public static final int iconImage = R.id.iconImage;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_delete_part = R.id.iv_delete_part;
        public static final int iv_exit = R.id.iv_exit;
        public static final int iv_follow = R.id.iv_follow;
        public static final int iv_goods = R.id.iv_goods;
        public static final int iv_goods_close = R.id.iv_goods_close;
        public static final int iv_record_finish = R.id.iv_record_finish;
        public static final int iv_reward = R.id.iv_reward;
        public static final int iv_scan = R.id.iv_scan;
        public static final int iv_search = R.id.iv_search;
        public static final int iv_up = R.id.iv_up;
        public static final int job_apply_layout = R.id.job_apply_layout;
        public static final int job_recruit_layout = R.id.job_recruit_layout;
        public static final int keywordIndicator = R.id.keywordIndicator;
        public static final int keywordText = R.id.keywordText;
        public static final int layout_author = R.id.layout_author;
        public static final int layout_comment = R.id.layout_comment;
        /**
         * layout_container here and id.layout_container are the same R.id field.
         */
        public static final int layout_container = R.id.layout_container;
        public static final int layout_goods_single = R.id.layout_goods_single;
        public static final int layout_reward = R.id.layout_reward;
        public static final int layout_share = R.id.layout_share;
        public static final int life_news_layout = R.id.life_news_layout;
        public static final int ll_capture_result = R.id.ll_capture_result;
        public static final int loading_footer = R.id.loading_footer;
        public static final int local_news_tab = R.id.local_news_tab;
        public static final int loginHintView = R.id.loginHintView;
        public static final int mixedText = R.id.mixedText;
        public static final int moduleTitleBar = R.id.moduleTitleBar;
        public static final int module_bottom_nav = R.id.module_bottom_nav;
        public static final int module_container = R.id.module_container;
        public static final int news_pager = R.id.news_pager;
        public static final int notificationList = R.id.notificationList;
        public static final int offlineView = R.id.offlineView;
        public static final int ok_news_tab = R.id.ok_news_tab;
        public static final int pageContainer = R.id.pageContainer;
        public static final int permission_hint_container = R.id.permission_hint_container;
        public static final int platformList = R.id.platformList;
        public static final int privacyView = R.id.privacyView;
        public static final int progressBar = R.id.progressBar;
        public static final int recommend_business_layout = R.id.recommend_business_layout;
        public static final int record_timeline_view = R.id.record_timeline_view;
        /**
         * refreshLayout and refresh_layout are distinct ids, as are titleText and title_text and
         * the two container names. findViewById must use the one the inflated layout declares, or
         * it returns null.
         */
        public static final int refreshLayout = R.id.refreshLayout;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int rent_house_layout = R.id.rent_house_layout;
        /**
         * The resume* ids belong together as the fields of one resume entry; this block and the
         * matching strings textAge, textExpectLocation and textExpectPosition stay in step.
         */
        public static final int resumeAge = R.id.resumeAge;
        public static final int resumeEducation = R.id.resumeEducation;
        public static final int resumeExpectLocation = R.id.resumeExpectLocation;
        public static final int resumeExpectPosition = R.id.resumeExpectPosition;
        public static final int resumeExpectSalary = R.id.resumeExpectSalary;
        public static final int resumeName = R.id.resumeName;
        public static final int resumePhoto = R.id.resumePhoto;
        public static final int resumeSex = R.id.resumeSex;
        public static final int resumeWorkYears = R.id.resumeWorkYears;
        /**
         * Recorder controls (capture, timeline, switch camera, beauty, filter, rate, flash) are
         * grouped here with the rl_record_bottom bar.
         */
        public static final int rl_record_bottom = R.id.rl_record_bottom;
        public static final int ro = R.id.ro;
        public static final int rv_func = R.id.rv_func;
        public static final int rv_list = R.id.rv_list;
        public static final int scroll_view = R.id.scroll_view;
        /**
         * The shortJob* ids hold one short-job entry, and the yellowBook* ids below hold one
         * directory entry; each block fills one row.
         */
        public static final int shortJobContact = R.id.shortJobContact;
        public static final int shortJobPhone = R.id.shortJobPhone;
        public static final int shortJobPublishDate = R.id.shortJobPublishDate;
        public static final int shortJobTitle = R.id.shortJobTitle;
        public static final int sticky_container = R.id.sticky_container;
        public static final int sticky_local_news_tab = R.id.sticky_local_news_tab;
        public static final int sticky_ok_news_tab = R.id.sticky_ok_news_tab;
        public static final int surface_preview = R.id.surface_preview;
        public static final int sv_beauty_view = R.id.sv_beauty_view;
        public static final int sv_bottom_capture_view = R.id.sv_bottom_capture_view;
        public static final int sv_filter_view = R.id.sv_filter_view;
        public static final int sv_record_rate_view = R.id.sv_record_rate_view;
        public static final int tagText = R.id.tagText;
        public static final int textLayout = R.id.textLayout;
        public static final int titleText = R.id.titleText;
        public static final int title_bar = R.id.title_bar;
        public static final int title_text = R.id.title_text;
        public static final int top_news_layout = R.id.top_news_layout;
        public static final int tv_album = R.id.tv_album;
        public static final int tv_beauty = R.id.tv_beauty;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_capture_confirm = R.id.tv_capture_confirm;
        public static final int tv_capture_retry = R.id.tv_capture_retry;
        public static final int tv_city = R.id.tv_city;
        public static final int tv_city_name = R.id.tv_city_name;
        public static final int tv_comment_count = R.id.tv_comment_count;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_confirm_not_follow = R.id.tv_confirm_not_follow;
        /**
         * tv_content is also exposed as id.tv_content, with the same R.id field.
         */
        public static final int tv_content = R.id.tv_content;
        public static final int tv_filter = R.id.tv_filter;
        public static final int tv_follow_success = R.id.tv_follow_success;
        public static final int tv_goods_link = R.id.tv_goods_link;
        public static final int tv_goods_multi = R.id.tv_goods_multi;
        public static final int tv_goods_single = R.id.tv_goods_single;
        public static final int tv_goods_subtitle = R.id.tv_goods_subtitle;
        public static final int tv_keyword = R.id.tv_keyword;
        public static final int tv_no_data = R.id.tv_no_data;
        public static final int tv_record_duration = R.id.tv_record_duration;
        public static final int tv_rewards = R.id.tv_rewards;
        public static final int tv_share = R.id.tv_share;
        public static final int tv_switch_camera = R.id.tv_switch_camera;
        public static final int tv_topic = R.id.tv_topic;
        public static final int tv_up_count = R.id.tv_up_count;
        public static final int tv_user_name = R.id.tv_user_name;
        public static final int type_recycler = R.id.type_recycler;
        public static final int video_player = R.id.video_player;
        public static final int view_mask = R.id.view_mask;
        public static final int webView = R.id.webView;
        public static final int wq = R.id.wq;
        public static final int yellowBookAddress = R.id.yellowBookAddress;
        public static final int yellowBookImage = R.id.yellowBookImage;
        public static final int yellowBookPhone = R.id.yellowBookPhone;
        public static final int yellowBookTitle = R.id.yellowBookTitle;
        public static final int yellowBookType = R.id.yellowBookType;
        public static final int yellow_book_layout = R.id.yellow_book_layout;
    }

    /**
     * The lower-case class names color, drawable, id, layout and string copy R's own nested class
     * names, so AppResources.layout.item_notice reads like R.layout.item_notice.
     */
    public static final class color {
        public static final int image_divider = R.color.image_divider;
    }

    public static final class drawable {
        /**
         * ic_rating_star pairs with string.text_no_rating, which has the same rating subject.
         */
        public static final int ic_rating_star = R.drawable.ic_rating_star;
        public static final int img_placeholder = R.drawable.img_placeholder;
    }

    public static final class id {
        /**
         * bottom_nav_bar is distinct from ViewIds.module_bottom_nav.
         */
        public static final int bottom_nav_bar = R.id.bottom_nav_bar;
        public static final int iframe_container = R.id.iframe_container;
        public static final int layout_container = R.id.layout_container;
        public static final int layout_content = R.id.layout_content;
        public static final int layout_delete = R.id.layout_delete;
        public static final int layout_item = R.id.layout_item;
        public static final int layout_order_content = R.id.layout_order_content;
        /**
         * The order ids (layout_order_content, list_order_info, tv_order_title) and the delete ids
         * (layout_delete, tv_delete) are all distinct R.id entries.
         */
        public static final int list_order_info = R.id.list_order_info;
        public static final int main_browser_fragment = R.id.main_browser_fragment;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_date = R.id.tv_date;
        public static final int tv_delete = R.id.tv_delete;
        public static final int tv_order_title = R.id.tv_order_title;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_view_detail = R.id.tv_view_detail;
        public static final int widget_text = R.id.widget_text;
    }

    public static final class layout {
        public static final int activity_business_mine_preview = R.layout.activity_business_mine_preview;
        /**
         * item_notice and activity_business_mine_preview appear only here; the view_loading and
         * view_no_data entries repeat those in Layout and LayoutIds.
         */
        public static final int item_notice = R.layout.item_notice;
        public static final int item_search_trans_end = R.layout.item_search_trans_end;
        public static final int view_loading = R.layout.view_loading;
        public static final int view_no_data = R.layout.view_no_data;
    }

    public static final class string {
        public static final int app_string_56 = R.string.app_string_56;
        /**
         * text_no_data_yet is different from StringRes2.no_data_yet and text_no_data; choosing one
         * of these three changes which wording appears.
         */
        public static final int text_no_data_yet = R.string.text_no_data_yet;
        public static final int text_no_rating = R.string.text_no_rating;
        public static final int text_opening_time = R.string.text_opening_time;
    }
}
