/*
 * Groups the resold module's resource ids into nested holder classes by kind, so module code
 * writes R2.ViewIds.tv_title instead of reading R directly. Every field copies one R value, so any
 * number of fields may hold the same id. Each nested class is initialized on its first use, and it
 * reads the R fields it copies at that moment. The fields are compile-time constants only if the R
 * fields they copy are final; otherwise they cannot serve as switch case labels or annotation
 * arguments. The API that resolves a field depends on the R type it reads, not on the name of its
 * holder class.
 */
package cn.calsaza.uikit.ui.resold;

import res.R;

/**
 * Resource ids of the resold module under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class R2 {

    /**
     * Both ids are animator resources, so they are loaded with AnimatorInflater.loadAnimator and
     * run as an Animator, not through AnimationUtils.
     */
    public static final class Anim {
        public static final int HIDE = R.animator.hide;
        public static final int SHOW = R.animator.show;
    }

    public static final class AnimatorIds {
        /**
         * likeAnimator reads likeanimator, and the red trio reads redenter, redgrabend and
         * redgrabstart. These are four separate animator files, and nothing in this class chains
         * or orders them.
         */
        public static final int likeAnimator = R.animator.likeanimator;
        public static final int redEnter = R.animator.redenter;
        public static final int redGrabEnd = R.animator.redgrabend;
        public static final int redGrabStart = R.animator.redgrabstart;
    }

    /**
     * These are color resources and are resolved with ContextCompat.getColor or
     * Resources.getColor, which return a packed ARGB int.
     */
    public static final class ColorIds {
        /**
         * color_divider and followText are two unrelated color entries. Passing either id straight
         * to setTextColor(int) would treat the id number itself as the ARGB value.
         */
        public static final int color_divider = R.color.color_divider;
        public static final int followText = R.color.followText;
    }

    /**
     * Its value is an R.color id, so it is read with the color APIs, in the same way as ColorIds.
     */
    public static final class DimenIds {
        public static final int divider_hot_tag = R.color.divider_hot_tag;
    }

    /**
     * All three are R.color ids as well. footer_bg_linear and footer_bg_staggered are separate
     * colors, so changing one leaves the other as it was.
     */
    public static final class DimenRes {
        public static final int footer_bg_linear = R.color.footer_bg_linear;
        public static final int footer_bg_staggered = R.color.footer_bg_staggered;
        public static final int sticky_bar_bg = R.color.sticky_bar_bg;
    }

    /**
     * Drawable ids, used with setImageResource, setBackgroundResource or
     * ContextCompat.getDrawable. The field names mix upper snake, camel and snake case, and each
     * field copies exactly one R.drawable field.
     */
    public static final class DrawableIds {
        /**
         * PLACEHOLDER_AVATAR and PLACEHOLDER_COVER read placeholder_avatar and placeholder_cover.
         * The upper-case names exist only in this class, so searching R for them finds nothing.
         */
        public static final int PLACEHOLDER_AVATAR = R.drawable.placeholder_avatar;
        public static final int PLACEHOLDER_COVER = R.drawable.placeholder_cover;
        public static final int RED_REWARD_BG = R.drawable.red_reward_bg;
        public static final int assign_bg_linear = R.drawable.assign_bg_linear;
        public static final int assign_bg_staggered = R.drawable.assign_bg_staggered;
        /**
         * The business and personal certificates each have a background here and an icon further
         * down, which makes four separate drawables.
         */
        public static final int bgCertificateBusiness = R.drawable.bgcertificatebusiness;
        public static final int bgCertificatePersonal = R.drawable.bgcertificatepersonal;
        public static final int bgDetailHighlighted = R.drawable.bgdetailhighlighted;
        public static final int bg_linear = R.drawable.bg_linear;
        public static final int bg_pager_linear = R.drawable.bg_pager_linear;
        public static final int bg_pager_staggered = R.drawable.bg_pager_staggered;
        /**
         * bg_param_selected and bg_param_unselected are two separate drawables. Nothing in this
         * class combines them into a state list.
         */
        public static final int bg_param_selected = R.drawable.bg_param_selected;
        public static final int bg_param_unselected = R.drawable.bg_param_unselected;
        public static final int bg_resold_follow = R.drawable.bg_resold_follow;
        public static final int bg_resold_phone_contact = R.drawable.bg_resold_phone_contact;
        public static final int bg_resold_poster_tag = R.drawable.bg_resold_poster_tag;
        public static final int bg_staggered = R.drawable.bg_staggered;
        /**
         * defaultAvatar, default_avatar and ic_default_avatar read three different files:
         * defaultavatar, default_avatar and ic_default_avatar. Swapping one field for another
         * changes the image shown.
         */
        public static final int defaultAvatar = R.drawable.defaultavatar;
        public static final int defaultLevelIcon = R.drawable.defaultlevelicon;
        public static final int default_avatar = R.drawable.default_avatar;
        public static final int ic_default_avatar = R.drawable.ic_default_avatar;
        public static final int ic_red_packet = R.drawable.ic_red_packet;
        public static final int ic_resold_follow = R.drawable.ic_resold_follow;
        public static final int ic_resold_red_badge = R.drawable.ic_resold_red_badge;
        public static final int iconCertificateBusiness = R.drawable.iconcertificatebusiness;
        public static final int iconCertificatePersonal = R.drawable.iconcertificatepersonal;
        public static final int iconFollow = R.drawable.iconfollow;
        public static final int image_placeholder = R.drawable.image_placeholder;
        public static final int img_decoration = R.drawable.img_decoration;
        /**
         * pager_bg_linear and bg_pager_linear are two distinct drawables whose names differ only
         * in word order. The same holds for the two staggered names.
         */
        public static final int pager_bg_linear = R.drawable.pager_bg_linear;
        public static final int pager_bg_staggered = R.drawable.pager_bg_staggered;
        public static final int posterPlaceholder = R.drawable.posterplaceholder;
        public static final int red_packet_top = R.drawable.red_packet_top;
        public static final int resold_poster_address_banner = R.drawable.resold_poster_address_banner;
    }

    /**
     * Layout ids, used with LayoutInflater.inflate or setContentView. Most fields read the file of
     * the same lower-cased name, but a few read a file with a different name.
     */
    public static final class LayoutIds {
        /**
         * activityResoldLevel1 reads activityresoldlevel1, while activity_resold_level1 reads
         * activity_resold_level1. These are two separate layout files, and the same split holds
         * for level 2.
         */
        public static final int activityResoldLevel1 = R.layout.activityresoldlevel1;
        public static final int activityResoldLevel2 = R.layout.activityresoldlevel2;
        public static final int activity_resold_level1 = R.layout.activity_resold_level1;
        public static final int activity_resold_level2 = R.layout.activity_resold_level2;
        public static final int dialogFragmentReplySomeone = R.layout.dialogfragmentreplysomeone;
        public static final int dialogFragmentResoldAllReply = R.layout.dialogfragmentresoldallreply;
        public static final int dialogResoldPoster = R.layout.dialogresoldposter;
        public static final int dialogResoldRed = R.layout.dialogresoldred;
        public static final int dialog_resold_retweet_for_prize = R.layout.dialog_resold_retweet_for_prize;
        public static final int item_resold_business_info = R.layout.item_resold_business_info;
        public static final int item_resold_collect_avatar = R.layout.item_resold_collect_avatar;
        public static final int item_resold_filter_param_tag = R.layout.item_resold_filter_param_tag;
        /**
         * item_resold_image reads item_home_c_resold_image. Searching the layouts for a file named
         * item_resold_image finds none.
         */
        public static final int item_resold_image = R.layout.item_home_c_resold_image;
        public static final int item_resold_info_image = R.layout.item_resold_info_image;
        public static final int item_resold_info_item = R.layout.item_resold_info_item;
        public static final int item_resold_info_lower_message = R.layout.item_resold_info_lower_message;
        public static final int item_resold_info_tag = R.layout.item_resold_info_tag;
        public static final int item_resold_line = R.layout.item_resold_line;
        public static final int item_resold_staggered_grid = R.layout.item_resold_staggered_grid;
        public static final int layout_resold_image_container = R.layout.layout_resold_image_container;
        public static final int layout_resold_info_image_container = R.layout.layout_resold_info_image_container;
        public static final int layout_resold_info_message = R.layout.layout_resold_info_message;
        public static final int layout_resold_level1_nav = R.layout.layout_resold_level1_nav;
        public static final int layout_resold_level_hot_tag = R.layout.layout_resold_level_hot_tag;
        public static final int layout_resold_line = R.layout.layout_resold_line;
        public static final int layout_resold_lower_message = R.layout.layout_resold_lower_message;
        /**
         * layout_resold_nav and layout_resold_level1_nav hold the same id, so both inflate one
         * file and compare equal.
         */
        public static final int layout_resold_nav = R.layout.layout_resold_level1_nav;
        /**
         * loading reads item_sfc_loading and noData reads view_no_data. As a result noData equals
         * view_no_data below, while loading differs from view_loading.
         */
        public static final int loading = R.layout.item_sfc_loading;
        public static final int noData = R.layout.view_no_data;
        public static final int resoldHotSearchItem = R.layout.resoldhotsearchitem;
        public static final int resoldInfoMessageItem = R.layout.resoldinfomessageitem;
        public static final int resold_poster_tag = R.layout.resold_poster_tag;
        public static final int resold_poster_view = R.layout.resold_poster_view;
        public static final int viewResoldInfoDetail = R.layout.viewresoldinfodetail;
        public static final int view_loading = R.layout.view_loading;
        public static final int view_no_data = R.layout.view_no_data;
        public static final int view_red_out = R.layout.view_red_out;
        public static final int view_red_password = R.layout.view_red_password;
        public static final int view_resold_business_info = R.layout.view_resold_business_info;
        /**
         * view_resold_detail_tag holds the same id as resold_poster_tag above, so both inflate
         * resold_poster_tag.
         */
        public static final int view_resold_detail_tag = R.layout.resold_poster_tag;
    }

    /**
     * These are view animation resources under R.anim. They are loaded with
     * AnimationUtils.loadAnimation and played through View.startAnimation, unlike the animator ids
     * in Anim and AnimatorIds.
     */
    public static final class ResoldAnimations {
        public static final int REWARD_ANIMATION = R.anim.reward_animation;
        public static final int anim_loading = R.anim.anim_loading;
    }

    /**
     * String ids for getString or TextView.setText(int). Each field name is exactly its R.string
     * name, whatever its casing.
     */
    public static final class ResoldStrings {
        public static final int DEFAULT_BROWSE_COUNT = R.string.DEFAULT_BROWSE_COUNT;
        public static final int DEFAULT_INFO_COUNT = R.string.DEFAULT_INFO_COUNT;
        public static final int DEFAULT_SETTLE_COUNT = R.string.DEFAULT_SETTLE_COUNT;
        public static final int DEFAULT_STICKY_TEXT = R.string.DEFAULT_STICKY_TEXT;
        public static final int DEFAULT_USERNAME = R.string.DEFAULT_USERNAME;
        public static final int TEXT_BUSINESS_HOMEPAGE = R.string.TEXT_BUSINESS_HOMEPAGE;
        public static final int TEXT_CHAT = R.string.TEXT_CHAT;
        public static final int TEXT_NEWEST_POST = R.string.TEXT_NEWEST_POST;
        public static final int a_too_late = R.string.a_too_late;
        public static final int all_left_message = R.string.all_left_message;
        /**
         * Several meanings appear under two names, such as browse and textBrowse or nearby and
         * text_nearby. Each name is its own string resource, so editing one leaves the other's
         * text unchanged.
         */
        public static final int browse = R.string.browse;
        public static final int certificate_business = R.string.certificate_business;
        public static final int concern = R.string.concern;
        public static final int confirm = R.string.confirm;
        public static final int congratulations_to_you = R.string.congratulations_to_you;
        public static final int count_of_person_get_red = R.string.count_of_person_get_red;
        public static final int current_password = R.string.current_password;
        public static final int enter_password_at_here = R.string.enter_password_at_here;
        public static final int fans = R.string.fans;
        public static final int getRedFailed = R.string.getRedFailed;
        public static final int get_it_now = R.string.get_it_now;
        public static final int has_grab_red = R.string.has_grab_red;
        public static final int load_more_left_message = R.string.load_more_left_message;
        public static final int longPressIdentifyQrcode = R.string.longPressIdentifyQrcode;
        public static final int nearby = R.string.nearby;
        public static final int newest = R.string.newest;
        /**
         * noData here is a string id, while LayoutIds.noData is a layout id. The same simple name
         * in two holder classes gives two unrelated numbers.
         */
        public static final int noData = R.string.noData;
        public static final int phone = R.string.phone;
        public static final int phone_contact = R.string.phone_contact;
        public static final int prize_has_arrive = R.string.prize_has_arrive;
        public static final int publish = R.string.publish;
        public static final int recommend = R.string.recommend;
        public static final int redHasGetHint = R.string.redHasGetHint;
        public static final int red_from = R.string.red_from;
        public static final int red_has_out = R.string.red_has_out;
        public static final int red_ke_ti_xian = R.string.red_ke_ti_xian;
        public static final int red_prize = R.string.red_prize;
        public static final int reply = R.string.reply;
        public static final int retweet_for_prize_hint = R.string.retweet_for_prize_hint;
        public static final int saveTheImage = R.string.saveTheImage;
        public static final int search_hint = R.string.search_hint;
        public static final int selection = R.string.selection;
        public static final int share_success = R.string.share_success;
        public static final int textBrowse = R.string.textBrowse;
        public static final int textCameHere = R.string.textCameHere;
        public static final int textCertificateBusiness = R.string.textCertificateBusiness;
        public static final int textConcern = R.string.textConcern;
        public static final int textDisclaimer = R.string.textDisclaimer;
        public static final int textExtensionAtOnce = R.string.textExtensionAtOnce;
        public static final int textFans = R.string.textFans;
        public static final int textHasConcern = R.string.textHasConcern;
        public static final int textHasInvalid = R.string.textHasInvalid;
        public static final int textNotCertificate = R.string.textNotCertificate;
        public static final int textPublishCountOfInfo = R.string.textPublishCountOfInfo;
        public static final int textRealCertificate = R.string.textRealCertificate;
        public static final int textReport = R.string.textReport;
        public static final int textShare = R.string.textShare;
        public static final int textUserHasCancel = R.string.textUserHasCancel;
        public static final int text_all_count_of_reply = R.string.text_all_count_of_reply;
        public static final int text_collect = R.string.text_collect;
        public static final int text_count_of_person_collect = R.string.text_count_of_person_collect;
        public static final int text_leave_message = R.string.text_leave_message;
        public static final int text_nearby = R.string.text_nearby;
        public static final int text_newest = R.string.text_newest;
        public static final int text_no_data = R.string.text_no_data;
        public static final int text_no_related_results = R.string.text_no_related_results;
        public static final int text_no_username_holder = R.string.text_no_username_holder;
        public static final int text_phone = R.string.text_phone;
        public static final int text_recommend = R.string.text_recommend;
        public static final int text_recommend_for_you = R.string.text_recommend_for_you;
        public static final int text_red_motivation_hint = R.string.text_red_motivation_hint;
        public static final int text_reply = R.string.text_reply;
        public static final int text_search_hint = R.string.text_search_hint;
        public static final int text_selection = R.string.text_selection;
        public static final int text_sticky = R.string.text_sticky;
        /**
         * Like every entry in this group, total_red is an int id, not text. Concatenating it into
         * a string yields its digits; getString is needed to get the words.
         */
        public static final int total_red = R.string.total_red;
    }

    /**
     * Style resources, for APIs that take a style or theme id, such as a Dialog theme argument or
     * Window.setWindowAnimations. dialogAnimation and dialog_animation are two separate styles.
     */
    public static final class StyleIds {
        public static final int dialogAnimation = R.style.dialogAnimation;
        public static final int dialog_animation = R.style.dialog_animation;
        public static final int dialog_theme = R.style.dialog_theme;
        public static final int posterDialog = R.style.posterDialog;
        public static final int redDialog = R.style.redDialog;
    }

    /**
     * View ids for findViewById, which returns null when the searched hierarchy has no view with
     * that id. Snake and camel variants are different ids, so a view declared with one is not
     * found by the other.
     */
    public static final class ViewIds {
        public static final int adExpress = R.id.adExpress;
        public static final int appBarLayout = R.id.appBarLayout;
        public static final int app_bar_layout = R.id.app_bar_layout;
        public static final int assign_check_box = R.id.assign_check_box;
        public static final int assign_view = R.id.assign_view;
        public static final int avatarImage = R.id.avatarImage;
        public static final int bottomLayout = R.id.bottomLayout;
        public static final int bottomSpacerView = R.id.bottomSpacerView;
        public static final int cbFollow = R.id.cbFollow;
        public static final int cb_assign_style = R.id.cb_assign_style;
        public static final int checkBox = R.id.checkBox;
        public static final int clear_btn = R.id.clear_btn;
        public static final int closeButton = R.id.closeButton;
        public static final int commentLayout = R.id.commentLayout;
        public static final int contentLayout = R.id.contentLayout;
        public static final int contentText = R.id.contentText;
        public static final int content_pager = R.id.content_pager;
        public static final int coordinatorLayout = R.id.coordinatorLayout;
        public static final int divider = R.id.divider;
        public static final int dividerView = R.id.dividerView;
        public static final int editText = R.id.editText;
        public static final int et_password = R.id.et_password;
        public static final int et_search = R.id.et_search;
        public static final int fade_view = R.id.fade_view;
        public static final int filter_btn = R.id.filter_btn;
        public static final int firstText = R.id.firstText;
        public static final int flow_tags = R.id.flow_tags;
        /**
         * footerFrame, footerView, layoutFooter, loadingFooter and loading_footer are five
         * separate ids. Each matches only a view declared with that exact name.
         */
        public static final int footerFrame = R.id.footerFrame;
        public static final int footerView = R.id.footerView;
        public static final int glideRecyclerView = R.id.glideRecyclerView;
        public static final int headerFrame = R.id.headerFrame;
        public static final int hotTagView = R.id.hotTagView;
        public static final int hot_search_list = R.id.hot_search_list;
        public static final int hot_tag_view = R.id.hot_tag_view;
        public static final int imageContainer = R.id.imageContainer;
        public static final int imageView = R.id.imageView;
        public static final int image_container = R.id.image_container;
        public static final int ipCityText = R.id.ipCityText;
        public static final int ivAvatar = R.id.ivAvatar;
        public static final int ivLargeAvatar = R.id.ivLargeAvatar;
        public static final int iv_address_banner = R.id.iv_address_banner;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_clear = R.id.iv_clear;
        public static final int iv_decoration = R.id.iv_decoration;
        public static final int iv_empty = R.id.iv_empty;
        public static final int iv_image = R.id.iv_image;
        public static final int iv_password_red = R.id.iv_password_red;
        public static final int iv_poster = R.id.iv_poster;
        public static final int iv_qr_code = R.id.iv_qr_code;
        public static final int iv_red_badge = R.id.iv_red_badge;
        public static final int iv_red_icon = R.id.iv_red_icon;
        public static final int iv_resold_image = R.id.iv_resold_image;
        public static final int iv_retweet_red = R.id.iv_retweet_red;
        public static final int keywordText = R.id.keywordText;
        public static final int layoutAddress = R.id.layoutAddress;
        public static final int layoutFooter = R.id.layoutFooter;
        public static final int layoutInvalid = R.id.layoutInvalid;
        public static final int layoutMemberAvatar = R.id.layoutMemberAvatar;
        public static final int layoutMemberInfo = R.id.layoutMemberInfo;
        public static final int layoutTags = R.id.layoutTags;
        public static final int layout_address = R.id.layout_address;
        public static final int layout_comment_bar = R.id.layout_comment_bar;
        public static final int layout_content = R.id.layout_content;
        public static final int layout_empty = R.id.layout_empty;
        public static final int layout_info = R.id.layout_info;
        public static final int layout_list = R.id.layout_list;
        public static final int layout_loading = R.id.layout_loading;
        public static final int layout_prize = R.id.layout_prize;
        public static final int layout_red_packet = R.id.layout_red_packet;
        public static final int layout_root = R.id.layout_root;
        public static final int layout_search = R.id.layout_search;
        public static final int layout_tags = R.id.layout_tags;
        /**
         * level1ScrollView and level2ScrollView are separate ids, so each lookup finds only the
         * scroll view declared under its own name.
         */
        public static final int level1ScrollView = R.id.level1ScrollView;
        public static final int level2ScrollView = R.id.level2ScrollView;
        public static final int levelIcon = R.id.levelIcon;
        public static final int likeCheckBox = R.id.likeCheckBox;
        public static final int likeCountText = R.id.likeCountText;
        public static final int lineView = R.id.lineView;
        public static final int loadingFooter = R.id.loadingFooter;
        public static final int loadingProgress = R.id.loadingProgress;
        public static final int loading_footer = R.id.loading_footer;
        public static final int lowerMessageView = R.id.lowerMessageView;
        public static final int navLayout = R.id.navLayout;
        public static final int nav_layout = R.id.nav_layout;
        public static final int nav_spacer = R.id.nav_spacer;
        public static final int pager_func = R.id.pager_func;
        public static final int placeholderText = R.id.placeholderText;
        public static final int posterContainer = R.id.posterContainer;
        public static final int posterImage = R.id.posterImage;
        public static final int posterView = R.id.posterView;
        public static final int poster_item_content = R.id.poster_item_content;
        public static final int poster_item_title = R.id.poster_item_title;
        public static final int recyclerView = R.id.recyclerView;
        /**
         * The camel-case red ids and the snake-case red_ ids are separate sets of ids. A lookup
         * must use the spelling that the searched layout declares.
         */
        public static final int redContainer = R.id.redContainer;
        public static final int redGetView = R.id.redGetView;
        public static final int redNormalView = R.id.redNormalView;
        public static final int redOutView = R.id.redOutView;
        public static final int redPasswordView = R.id.redPasswordView;
        public static final int red_amount_text = R.id.red_amount_text;
        public static final int red_comment_layout = R.id.red_comment_layout;
        public static final int red_date_text = R.id.red_date_text;
        public static final int red_get_amount_text = R.id.red_get_amount_text;
        public static final int red_get_image = R.id.red_get_image;
        public static final int red_get_label_text = R.id.red_get_label_text;
        public static final int red_get_title_text = R.id.red_get_title_text;
        public static final int red_icon = R.id.red_icon;
        public static final int red_left_layout = R.id.red_left_layout;
        public static final int red_money_text = R.id.red_money_text;
        public static final int red_normal_title_text = R.id.red_normal_title_text;
        public static final int red_out_amount_text = R.id.red_out_amount_text;
        public static final int red_out_label_text = R.id.red_out_label_text;
        public static final int red_password_hint_text = R.id.red_password_hint_text;
        public static final int red_password_input = R.id.red_password_input;
        public static final int red_password_label_text = R.id.red_password_label_text;
        public static final int red_right_layout = R.id.red_right_layout;
        public static final int red_shadow_layout = R.id.red_shadow_layout;
        public static final int red_state_text = R.id.red_state_text;
        public static final int red_status_text = R.id.red_status_text;
        public static final int red_subtitle_text = R.id.red_subtitle_text;
        public static final int red_value_text = R.id.red_value_text;
        /**
         * refreshLayout and refresh_layout hold different values. If a layout declares
         * refresh_layout, findViewById(ViewIds.refreshLayout) on it returns null.
         */
        public static final int refreshLayout = R.id.refreshLayout;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int replyEditText = R.id.replyEditText;
        public static final int replyFirstText = R.id.replyFirstText;
        public static final int replyRecyclerView = R.id.replyRecyclerView;
        public static final int replySecondText = R.id.replySecondText;
        public static final int resold_business_info_view = R.id.resold_business_info_view;
        public static final int resold_line_view = R.id.resold_line_view;
        public static final int resold_staggered_grid_view = R.id.resold_staggered_grid_view;
        public static final int root_layout = R.id.root_layout;
        public static final int rvCollectAvatar = R.id.rvCollectAvatar;
        public static final int rvInfoItems = R.id.rvInfoItems;
        public static final int rv_comments = R.id.rv_comments;
        public static final int rv_first_images = R.id.rv_first_images;
        public static final int rv_grid_images = R.id.rv_grid_images;
        public static final int rv_hot_tag = R.id.rv_hot_tag;
        public static final int rv_images = R.id.rv_images;
        public static final int rv_info_items = R.id.rv_info_items;
        public static final int rv_lower_message = R.id.rv_lower_message;
        public static final int rv_recommend = R.id.rv_recommend;
        public static final int saveButton = R.id.saveButton;
        public static final int scroll_poster = R.id.scroll_poster;
        public static final int scroll_view = R.id.scroll_view;
        public static final int search_container = R.id.search_container;
        public static final int search_edit = R.id.search_edit;
        public static final int secondText = R.id.secondText;
        public static final int spacerView = R.id.spacerView;
        public static final int sticky_bar = R.id.sticky_bar;
        public static final int tabLayout = R.id.tabLayout;
        public static final int tab_func_indicator = R.id.tab_func_indicator;
        public static final int tab_layout = R.id.tab_layout;
        public static final int timeText = R.id.timeText;
        public static final int titleBar = R.id.titleBar;
        public static final int titleText = R.id.titleText;
        public static final int title_bar = R.id.title_bar;
        public static final int tvAddress = R.id.tvAddress;
        public static final int tvBrowseCount = R.id.tvBrowseCount;
        public static final int tvCameHere = R.id.tvCameHere;
        public static final int tvCertificate = R.id.tvCertificate;
        public static final int tvDisclaimer = R.id.tvDisclaimer;
        public static final int tvDistance = R.id.tvDistance;
        public static final int tvExtend = R.id.tvExtend;
        public static final int tvFansCount = R.id.tvFansCount;
        public static final int tvFansLabel = R.id.tvFansLabel;
        public static final int tvHtmlTitle = R.id.tvHtmlTitle;
        public static final int tvInfoCount = R.id.tvInfoCount;
        public static final int tvInvalid = R.id.tvInvalid;
        public static final int tvNickname = R.id.tvNickname;
        public static final int tvNicknameTop = R.id.tvNicknameTop;
        public static final int tvPublishDate = R.id.tvPublishDate;
        public static final int tvReport = R.id.tvReport;
        public static final int tvShareCount = R.id.tvShareCount;
        public static final int tvValidity = R.id.tvValidity;
        public static final int tv_address = R.id.tv_address;
        public static final int tv_all_reply = R.id.tv_all_reply;
        public static final int tv_browse_count = R.id.tv_browse_count;
        public static final int tv_collect_count = R.id.tv_collect_count;
        public static final int tv_comment_count = R.id.tv_comment_count;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_currency_symbol = R.id.tv_currency_symbol;
        public static final int tv_currency_unit = R.id.tv_currency_unit;
        public static final int tv_current_password = R.id.tv_current_password;
        public static final int tv_distance = R.id.tv_distance;
        public static final int tv_get_it_now = R.id.tv_get_it_now;
        public static final int tv_info_type = R.id.tv_info_type;
        public static final int tv_info_value = R.id.tv_info_value;
        public static final int tv_load_more = R.id.tv_load_more;
        public static final int tv_message_content = R.id.tv_message_content;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_no_result = R.id.tv_no_result;
        public static final int tv_param_name = R.id.tv_param_name;
        public static final int tv_phone = R.id.tv_phone;
        public static final int tv_prize_has_arrive = R.id.tv_prize_has_arrive;
        public static final int tv_publish_date = R.id.tv_publish_date;
        public static final int tv_recommend_for_you = R.id.tv_recommend_for_you;
        public static final int tv_red_from = R.id.tv_red_from;
        public static final int tv_red_has_out = R.id.tv_red_has_out;
        public static final int tv_red_hint = R.id.tv_red_hint;
        public static final int tv_red_out_message = R.id.tv_red_out_message;
        public static final int tv_red_password = R.id.tv_red_password;
        public static final int tv_red_prize_label = R.id.tv_red_prize_label;
        public static final int tv_region = R.id.tv_region;
        public static final int tv_reply = R.id.tv_reply;
        public static final int tv_retweet_amount = R.id.tv_retweet_amount;
        public static final int tv_retweet_hint = R.id.tv_retweet_hint;
        public static final int tv_selection = R.id.tv_selection;
        public static final int tv_share_desc = R.id.tv_share_desc;
        public static final int tv_share_success = R.id.tv_share_success;
        public static final int tv_share_title = R.id.tv_share_title;
        public static final int tv_subtitle = R.id.tv_subtitle;
        public static final int tv_tag = R.id.tv_tag;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_too_late = R.id.tv_too_late;
        public static final int tv_top = R.id.tv_top;
        public static final int tv_total_count = R.id.tv_total_count;
        public static final int tv_total_price = R.id.tv_total_price;
        public static final int tv_total_red_label = R.id.tv_total_red_label;
        public static final int usernameText = R.id.usernameText;
        public static final int video_player = R.id.video_player;
        /**
         * viewPager and view_pager are separate ids, as are tabLayout and tab_layout and titleBar
         * and title_bar. Each lookup must use the spelling the layout declares.
         */
        public static final int viewPager = R.id.viewPager;
        public static final int view_mask = R.id.view_mask;
        public static final int view_pager = R.id.view_pager;
    }

    /**
     * This lower-case holder is named like R's own layout class. view_red_out and
     * view_red_password hold the same ids as their LayoutIds counterparts, so either reference
     * inflates the same file.
     */
    public static final class layout {
        public static final int recycler_item_resold_poster_item = R.layout.recycler_item_resold_poster_item;
        /**
         * All three view_flow_item_ fields read recycler_item_circle_nearby_sex, so they are equal
         * and inflate one file. A change to that file shows up in all three uses.
         */
        public static final int view_flow_item_resold_detail_tag = R.layout.recycler_item_circle_nearby_sex;
        public static final int view_flow_item_resold_filter_param = R.layout.recycler_item_circle_nearby_sex;
        public static final int view_flow_item_resold_info_tag = R.layout.recycler_item_circle_nearby_sex;
        /**
         * view_red_get and view_red_normal appear only in this class. The other two red layouts
         * can also be reached through LayoutIds.
         */
        public static final int view_red_get = R.layout.view_red_get;
        public static final int view_red_normal = R.layout.view_red_normal;
        public static final int view_red_out = R.layout.view_red_out;
        public static final int view_red_password = R.layout.view_red_password;
    }
}
