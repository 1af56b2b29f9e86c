/*
 * Collects the resource ids the post module uses into nested holders, and each constant copies one
 * field of R, so code can write PostResources.ViewIds.titleText in place of R.id.titleText.
 * Holders are grouped by resource type, but animators, colors, drawables, layouts, strings and
 * view ids each have two or three holders, and the lower-case holders color, drawable, id, layout
 * and string reuse R's own nested class names. There are no methods or mutable state, and the
 * class only ties names to R. Renaming or deleting a resource therefore stops this file from
 * compiling until the matching constant changes too.
 */
package cn.calsaza.uikit.ui.post;

import res.R;

/**
 * Resource ids of the post module under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class PostResources {

    public static final class AnimatorIds {
        /**
         * Reads R.animator.up_animator. The underscore makes it a different file from upanimator,
         * which AppResources.upAnimator reads.
         */
        public static final int UP_ANIMATOR = R.animator.up_animator;
    }

    public static final class AnimatorRes {
        /**
         * The only constant for R.animator.check_animator; no other holder reads this file.
         */
        public static final int CHECK_ANIMATOR = R.animator.check_animator;
    }

    public static final class AppResources {
        /**
         * Shows the camel-case rule at work: upAnimator is lower-cased to upanimator with no
         * underscore inserted, so it does not resolve to up_animator, and the two constants hold
         * different ids.
         */
        public static final int upAnimator = R.animator.upanimator;
    }

    /**
     * link_video_background and post_text are found only in this holder; ColorRes2 and the
     * lower-case color holder hold the module's other colors.
     */
    public static final class ColorIds {
        public static final int link_video_background = R.color.link_video_background;
        public static final int post_text = R.color.post_text;
    }

    public static final class ColorRes2 {
        /**
         * Upper-case color names must exist in R.color with exactly this case, because R fields
         * are case-sensitive Java identifiers: R.color.NORMAL_TEXT and R.color.normal_text would
         * be two separate fields.
         */
        public static final int CONCERN_TEXT_COLOR = R.color.CONCERN_TEXT_COLOR;
        public static final int NORMAL_TEXT = R.color.NORMAL_TEXT;
        public static final int SELECTED_TEXT = R.color.SELECTED_TEXT;
        public static final int ac = R.color.ac;
        /**
         * record_timeline_primary and record_timeline_secondary are separate entries, so changing
         * one color leaves the other as it was.
         */
        public static final int record_timeline_primary = R.color.record_timeline_primary;
        public static final int record_timeline_secondary = R.color.record_timeline_secondary;
        public static final int tab_divider = R.color.tab_divider;
    }

    public static final class DrawableIds {
        /**
         * avatar_placeholder and level_icon_placeholder are read only here; the default avatar
         * drawables are in DrawableRes2 and in the lower-case drawable holder instead.
         */
        public static final int AVATAR_PLACEHOLDER = R.drawable.avatar_placeholder;
        public static final int LEVEL_ICON_PLACEHOLDER = R.drawable.level_icon_placeholder;
    }

    public static final class DrawableRes2 {
        public static final int CONCERN_ICON = R.drawable.concern_icon;
        /**
         * DEFAULT_AVATAR and default_avatar further down both read R.drawable.default_avatar and
         * so always hold equal ids. defaultAvatar reads the separate file defaultavatar, so
         * swapping it for either of them loads a different image.
         */
        public static final int DEFAULT_AVATAR = R.drawable.default_avatar;
        public static final int NORMAL_BACKGROUND = R.drawable.normal_background;
        public static final int SELECTED_BACKGROUND = R.drawable.selected_background;
        public static final int defaultAvatar = R.drawable.defaultavatar;
        public static final int default_avatar = R.drawable.default_avatar;
        public static final int ic_flash_off = R.drawable.ic_flash_off;
        public static final int ic_flash_on = R.drawable.ic_flash_on;
        public static final int ic_record = R.drawable.ic_record;
        public static final int ic_recording = R.drawable.ic_recording;
        public static final int ic_search = R.drawable.ic_search;
        /**
         * upIconActive and upIconInactive resolve to upiconactive and upiconinactive: camel case
         * is lower-cased, and nothing is inserted between the words.
         */
        public static final int upIconActive = R.drawable.upiconactive;
        public static final int upIconInactive = R.drawable.upiconinactive;
    }

    /**
     * Upper-case constants keep the file's underscores (RECYCLER_ITEM_POST_INFO reads
     * recycler_item_post_info), and camel-case ones collapse to one lower-case word (activityPost
     * reads activitypost). A few read a file whose name differs from the constant altogether, so
     * the R name, not the constant name, is the one to search for.
     */
    public static final class LayoutIds {
        /**
         * LOADING_LAYOUT and itemLoading below both read R.layout.layout_com_bottom_loading_small,
         * so the two are equal and interchangeable; neither name spells out the file.
         */
        public static final int LOADING_LAYOUT = R.layout.layout_com_bottom_loading_small;
        /**
         * Reads layout_no_related_data, which is not the view_no_data file that the view_no_data
         * constants here and in the layout holder read.
         */
        public static final int NO_DATA_LAYOUT = R.layout.layout_no_related_data;
        /**
         * The RECYCLER_ITEM_POST_* layouts are separate files from the item_post_* ones in the
         * layout holder, even where the suffixes match, as with RECYCLER_ITEM_POST_MULTI_IMAGE and
         * item_post_multi_image.
         */
        public static final int RECYCLER_ITEM_POST_IMAGE_MULTIPLE = R.layout.recycler_item_post_image_multiple;
        public static final int RECYCLER_ITEM_POST_IMAGE_SINGLE = R.layout.recycler_item_post_image_single;
        public static final int RECYCLER_ITEM_POST_INFO = R.layout.recycler_item_post_info;
        /**
         * RECYCLER_ITEM_POST_MULTI_IMAGE and RECYCLER_ITEM_POST_IMAGE_MULTIPLE read two files,
         * recycler_item_post_multi_image and recycler_item_post_image_multiple, and only the word
         * order tells them apart.
         */
        public static final int RECYCLER_ITEM_POST_MULTI_IMAGE = R.layout.recycler_item_post_multi_image;
        public static final int RECYCLER_ITEM_POST_VIDEO = R.layout.recycler_item_post_video;
        public static final int RECYCLER_ITEM_SECOND_CATEGORY = R.layout.recycler_item_second_category;
        public static final int THREAD_ONLY_STYLE_CATEGORY = R.layout.thread_only_style_category;
        /**
         * activityPost, activityPostCategory and activitySelectVideo read activitypost,
         * activitypostcategory and activityselectvideo. These are three files apart from
         * activity_post, activity_post_category and activity_select_video just below, so inflating
         * one of a pair in place of the other loads a different layout.
         */
        public static final int activityPost = R.layout.activitypost;
        public static final int activityPostCategory = R.layout.activitypostcategory;
        public static final int activitySelectVideo = R.layout.activityselectvideo;
        public static final int activity_post = R.layout.activity_post;
        public static final int activity_post_category = R.layout.activity_post_category;
        public static final int activity_select_video = R.layout.activity_select_video;
        public static final int activity_tieba_category_list = R.layout.activity_tieba_category_list;
        public static final int activity_tieba_info = R.layout.activity_tieba_info;
        public static final int activity_video = R.layout.activity_video;
        /**
         * The three dialogFragmentTieba* constants follow the camel-case rule; for example,
         * dialogFragmentTiebaDetailReply reads dialogfragmenttiebadetailreply.
         */
        public static final int dialogFragmentTiebaAllCategoryList = R.layout.dialogfragmenttiebaallcategorylist;
        public static final int dialogFragmentTiebaDetailPoster = R.layout.dialogfragmenttiebadetailposter;
        public static final int dialogFragmentTiebaDetailReply = R.layout.dialogfragmenttiebadetailreply;
        /**
         * dialog_fragment_link and dialog_fragment_reward are separate files from linkDialog and
         * rewardDialog further down, which read linkdialog and rewarddialog.
         */
        public static final int dialog_fragment_link = R.layout.dialog_fragment_link;
        public static final int dialog_fragment_reward = R.layout.dialog_fragment_reward;
        public static final int fragmentTiebaHome = R.layout.fragmenttiebahome;
        /**
         * fragmentTiebaTab reads fragment_home6_tab, and tiebaHomeNavPresenter below reads
         * view_home_func. To find the layout behind either one, search by the R name, not the
         * constant name.
         */
        public static final int fragmentTiebaTab = R.layout.fragment_home6_tab;
        /**
         * Same id as LOADING_LAYOUT above.
         */
        public static final int itemLoading = R.layout.layout_com_bottom_loading_small;
        /**
         * itemVideo reads itemvideo, which is neither item_post_video in the layout holder nor
         * recycler_item_post_video here.
         */
        public static final int itemVideo = R.layout.itemvideo;
        public static final int item_tieba_tab = R.layout.item_tieba_tab;
        public static final int linkDialog = R.layout.linkdialog;
        /**
         * post_link_video_layout, post_picture_layout, post_record_layout and post_video_layout
         * are separate files from view_post_link_video, view_post_picture, view_post_record and
         * view_post_video in the layout holder.
         */
        public static final int post_link_video_layout = R.layout.post_link_video_layout;
        public static final int post_picture_layout = R.layout.post_picture_layout;
        public static final int post_record_layout = R.layout.post_record_layout;
        public static final int post_video_layout = R.layout.post_video_layout;
        /**
         * recyclerItemFirstCategory reads recycleritemfirstcategory, a separate file from
         * item_first_category in the layout holder.
         */
        public static final int recyclerItemFirstCategory = R.layout.recycleritemfirstcategory;
        public static final int rewardDialog = R.layout.rewarddialog;
        /**
         * tiebaDetailReplyDialog reads tiebadetailreplydialog, a different file from
         * dialogfragmenttiebadetailreply, which dialogFragmentTiebaDetailReply reads.
         */
        public static final int tiebaDetailReplyDialog = R.layout.tiebadetailreplydialog;
        public static final int tiebaHomeNav = R.layout.tiebahomenav;
        public static final int tiebaHomeNavPresenter = R.layout.view_home_func;
        /**
         * tiebaHomeTabHolder reads tiebahometabholder, a different file from
         * view_mall_list_tab_holder behind layout.view_tieba_category_list_tab.
         */
        public static final int tiebaHomeTabHolder = R.layout.tiebahometabholder;
        public static final int tiebaPosterQrcode = R.layout.tiebaposterqrcode;
        /**
         * view_loading and view_no_data repeat the layout holder's constants of the same names and
         * read the same R fields, so each pair is equal.
         */
        public static final int view_loading = R.layout.view_loading;
        public static final int view_no_data = R.layout.view_no_data;
    }

    /**
     * String names keep whatever case R.string has. Look-alike names are not shared entries:
     * USER_HAS_CANCEL and textUserHasCancel, THUMB_UP and textThumbUp, and reply and text_reply
     * each read two different R fields, so their texts can differ.
     */
    public static final class StringIds {
        /**
         * This holder is ordered by character code, so the upper-case block from BROWSE to
         * USER_HAS_CANCEL comes first, and allChannelText sorts before all_content because 'C'
         * (67) is below '_' (95). Keeping that order makes a missing or duplicate name easy to
         * spot.
         */
        public static final int BROWSE = R.string.BROWSE;
        public static final int COLLECT = R.string.COLLECT;
        public static final int COLLECT_SUCCESS = R.string.COLLECT_SUCCESS;
        public static final int CONCERN = R.string.CONCERN;
        public static final int DEFAULT_TEXT = R.string.DEFAULT_TEXT;
        public static final int DISCLAIMER = R.string.DISCLAIMER;
        public static final int HAS_CANCEL_COLLECT = R.string.HAS_CANCEL_COLLECT;
        public static final int HAS_COLLECT = R.string.HAS_COLLECT;
        public static final int HAS_CONCERN = R.string.HAS_CONCERN;
        /**
         * MORE_THAN_ONE_PRAISE_HINT, NO_PRAISE_HINT and ONLY_ONE_PRAISE_HINT are three R.string
         * entries, not one R.plurals entry, so Resources.getQuantityString cannot choose among
         * them.
         */
        public static final int MORE_THAN_ONE_PRAISE_HINT = R.string.MORE_THAN_ONE_PRAISE_HINT;
        public static final int NO_DATA_TEXT = R.string.NO_DATA_TEXT;
        public static final int NO_PRAISE_HINT = R.string.NO_PRAISE_HINT;
        public static final int ONLY_ONE_PRAISE_HINT = R.string.ONLY_ONE_PRAISE_HINT;
        public static final int PRAISE = R.string.PRAISE;
        public static final int REPORT = R.string.REPORT;
        public static final int SHARE = R.string.SHARE;
        public static final int THUMB_UP = R.string.THUMB_UP;
        public static final int UPLOADER_TEXT = R.string.UPLOADER_TEXT;
        public static final int USER_HAS_CANCEL = R.string.USER_HAS_CANCEL;
        public static final int all = R.string.all;
        public static final int allChannelText = R.string.allChannelText;
        public static final int all_content = R.string.all_content;
        public static final int all_reply = R.string.all_reply;
        /**
         * Shares its name with ViewIds.cancelText, but this one reads R.string.cancelText and that
         * one reads R.id.cancelText. Both are plain int, so passing one where the other belongs
         * compiles and only goes wrong at run time.
         */
        public static final int cancelText = R.string.cancelText;
        public static final int check_in = R.string.check_in;
        public static final int choose_address_hint = R.string.choose_address_hint;
        public static final int choose_category_hint = R.string.choose_category_hint;
        public static final int choose_city_hint = R.string.choose_city_hint;
        /**
         * commentSuccess and commentSuccessToAudit are separate texts, as are replySuccess and
         * replySuccessToAudit below.
         */
        public static final int commentSuccess = R.string.commentSuccess;
        public static final int commentSuccessToAudit = R.string.commentSuccessToAudit;
        public static final int fill_in_post_content = R.string.fill_in_post_content;
        public static final int fill_in_title = R.string.fill_in_title;
        public static final int grabFirstCommentSuccessfully = R.string.grabFirstCommentSuccessfully;
        public static final int hot = R.string.hot;
        public static final int hottest = R.string.hottest;
        public static final int image_post = R.string.image_post;
        public static final int in_parse = R.string.in_parse;
        public static final int in_upload_pic = R.string.in_upload_pic;
        public static final int in_upload_video = R.string.in_upload_video;
        public static final int in_upload_voice = R.string.in_upload_voice;
        /**
         * The location_request_permission_* group and the storage_permission_* group each hold a
         * title, a description and a never-ask hint as three separate strings.
         */
        public static final int location_request_permission_desc = R.string.location_request_permission_desc;
        public static final int location_request_permission_never_ask_hint = R.string.location_request_permission_never_ask_hint;
        public static final int location_request_permission_title = R.string.location_request_permission_title;
        public static final int login_first_hint = R.string.login_first_hint;
        public static final int newest = R.string.newest;
        public static final int newest_post = R.string.newest_post;
        /**
         * onlineVideoLabelText is a string, separate from the view id ViewIds.onlineVideoLabelId.
         */
        public static final int onlineVideoLabelText = R.string.onlineVideoLabelText;
        public static final int only_uploader = R.string.only_uploader;
        public static final int parse_failed = R.string.parse_failed;
        public static final int pasteVideoUrlHint = R.string.pasteVideoUrlHint;
        public static final int positive_order = R.string.positive_order;
        public static final int post_success = R.string.post_success;
        public static final int post_view_count = R.string.post_view_count;
        public static final int record_time_format = R.string.record_time_format;
        public static final int reply = R.string.reply;
        public static final int replySuccess = R.string.replySuccess;
        public static final int replySuccessToAudit = R.string.replySuccessToAudit;
        public static final int reverse_order = R.string.reverse_order;
        public static final int saveTheImage = R.string.saveTheImage;
        public static final int search_hint = R.string.search_hint;
        public static final int storage_permission_desc = R.string.storage_permission_desc;
        public static final int storage_permission_never_ask_hint = R.string.storage_permission_never_ask_hint;
        public static final int storage_permission_title = R.string.storage_permission_title;
        public static final int tab_title_default = R.string.tab_title_default;
        public static final int textCollapseUp = R.string.textCollapseUp;
        public static final int textFullText = R.string.textFullText;
        public static final int textIWillPost = R.string.textIWillPost;
        public static final int textLongPressIdentifyQrcode = R.string.textLongPressIdentifyQrcode;
        public static final int textSticky = R.string.textSticky;
        public static final int textThumbUp = R.string.textThumbUp;
        public static final int textTiebaCategoryListNoData = R.string.textTiebaCategoryListNoData;
        public static final int textUp = R.string.textUp;
        public static final int textUserHasCancel = R.string.textUserHasCancel;
        public static final int text_all_count_of_reply = R.string.text_all_count_of_reply;
        /**
         * Repeated by string.text_no_data at the end of the class; both read R.string.text_no_data
         * and are equal.
         */
        public static final int text_no_data = R.string.text_no_data;
        public static final int text_reply = R.string.text_reply;
        public static final int today_post_count = R.string.today_post_count;
        public static final int uploadText = R.string.uploadText;
        public static final int upload_failed = R.string.upload_failed;
        public static final int videoDuration = R.string.videoDuration;
        public static final int video_invalid = R.string.video_invalid;
        public static final int video_link_empty = R.string.video_link_empty;
        public static final int video_post = R.string.video_post;
    }

    /**
     * The only holder for R.style: three dialog themes and three animation styles, each read by
     * its exact name.
     */
    public static final class StyleIds {
        public static final int categoryAnimation = R.style.categoryAnimation;
        public static final int dialogTheme = R.style.dialogTheme;
        public static final int dialogThemeCategory = R.style.dialogThemeCategory;
        public static final int dialogThemeLink = R.style.dialogThemeLink;
        public static final int posterDialogAnimation = R.style.posterDialogAnimation;
        public static final int replyDialogAnimation = R.style.replyDialogAnimation;
    }

    /**
     * View ids keep the case of R.id. Look-alike pairs are separate ids: faceView and face_view,
     * loadingFooter and loading_footer, refreshLayout and refresh_layout, and titleBar and
     * title_bar. A lookup with the wrong one of a pair targets a different id, which the inflated
     * layout may not contain.
     */
    public static final class ViewIds {
        /**
         * CATEGORY_NAME through TITLE_VIEW are upper-case R.id entries, separate from lower-case
         * ids with similar wording, such as tv_title in the id holder.
         */
        public static final int CATEGORY_NAME = R.id.CATEGORY_NAME;
        public static final int CATEGORY_VIEW = R.id.CATEGORY_VIEW;
        public static final int COMMENT_COUNT_VIEW = R.id.COMMENT_COUNT_VIEW;
        public static final int CONTENT_VIEW = R.id.CONTENT_VIEW;
        public static final int COUNT_VIEW = R.id.COUNT_VIEW;
        public static final int COVER_VIEW = R.id.COVER_VIEW;
        public static final int IMAGE_VIEW = R.id.IMAGE_VIEW;
        public static final int LIKE_COUNT_VIEW = R.id.LIKE_COUNT_VIEW;
        public static final int MULTI_IMAGE_VIEW = R.id.MULTI_IMAGE_VIEW;
        public static final int NAME_VIEW = R.id.NAME_VIEW;
        public static final int PLAYER_LAYOUT = R.id.PLAYER_LAYOUT;
        public static final int RECYCLER_VIEW = R.id.RECYCLER_VIEW;
        public static final int SHARE_COUNT_VIEW = R.id.SHARE_COUNT_VIEW;
        public static final int SINGLE_IMAGE_VIEW = R.id.SINGLE_IMAGE_VIEW;
        public static final int STATUS_VIEW = R.id.STATUS_VIEW;
        public static final int TIME_VIEW = R.id.TIME_VIEW;
        public static final int TITLE_VIEW = R.id.TITLE_VIEW;
        public static final int atButton = R.id.atButton;
        public static final int avatarImage = R.id.avatarImage;
        /**
         * backButton, iv_back below and id.back_button are three separate ids.
         */
        public static final int backButton = R.id.backButton;
        public static final int bannerLayout = R.id.bannerLayout;
        /**
         * cancelButtonId and cancelText are separate ids, and cancelText here is the R.id field,
         * not the string of the same name in StringIds.
         */
        public static final int cancelButtonId = R.id.cancelButtonId;
        public static final int cancelText = R.id.cancelText;
        public static final int categoryFlow = R.id.categoryFlow;
        public static final int categoryList = R.id.categoryList;
        public static final int categoryTitleView = R.id.categoryTitleView;
        /**
         * category_gradient_*, category_image_* and category_text_* are sorted alphabetically, not
         * by position: category_text_fifth comes before category_text_first, and sixth comes
         * before third.
         */
        public static final int category_gradient_first = R.id.category_gradient_first;
        public static final int category_gradient_second = R.id.category_gradient_second;
        public static final int category_image_first = R.id.category_image_first;
        public static final int category_image_second = R.id.category_image_second;
        public static final int category_image_third = R.id.category_image_third;
        public static final int category_layout_left = R.id.category_layout_left;
        public static final int category_layout_right = R.id.category_layout_right;
        public static final int category_recycler_view = R.id.category_recycler_view;
        public static final int category_text_fifth = R.id.category_text_fifth;
        public static final int category_text_first = R.id.category_text_first;
        public static final int category_text_fourth = R.id.category_text_fourth;
        public static final int category_text_second = R.id.category_text_second;
        public static final int category_text_sixth = R.id.category_text_sixth;
        public static final int category_text_third = R.id.category_text_third;
        public static final int closeIcon = R.id.closeIcon;
        public static final int commentInput = R.id.commentInput;
        public static final int commentLayout = R.id.commentLayout;
        /**
         * consecutive_pager, pager and viewPagerId are three different R.id fields, so a lookup
         * has to use the one the inflated layout declares.
         */
        public static final int consecutive_pager = R.id.consecutive_pager;
        public static final int consecutive_scroll_view = R.id.consecutive_scroll_view;
        public static final int contentEdit = R.id.contentEdit;
        public static final int contentLayout = R.id.contentLayout;
        public static final int countInfoView = R.id.countInfoView;
        public static final int counterText = R.id.counterText;
        public static final int coverImage = R.id.coverImage;
        public static final int dialog_text_first = R.id.dialog_text_first;
        /**
         * Same R.id.divider as id.divider, so the two constants are always equal.
         */
        public static final int divider = R.id.divider;
        public static final int durationText = R.id.durationText;
        public static final int emojiButton = R.id.emojiButton;
        public static final int emptyText = R.id.emptyText;
        public static final int et_content = R.id.et_content;
        public static final int et_title = R.id.et_title;
        public static final int faceView = R.id.faceView;
        public static final int face_view = R.id.face_view;
        public static final int followCountText = R.id.followCountText;
        public static final int footerContainer = R.id.footerContainer;
        public static final int gif_record_playing = R.id.gif_record_playing;
        public static final int gradientView = R.id.gradientView;
        public static final int header = R.id.header;
        public static final int headerContainer = R.id.headerContainer;
        public static final int hintText = R.id.hintText;
        public static final int homeEmptyText = R.id.homeEmptyText;
        public static final int homeScrollView = R.id.homeScrollView;
        public static final int homeTabLayout = R.id.homeTabLayout;
        public static final int iconId = R.id.iconId;
        public static final int iconImage = R.id.iconImage;
        public static final int info_check_box_first = R.id.info_check_box_first;
        public static final int info_check_box_second = R.id.info_check_box_second;
        public static final int info_frame_layout = R.id.info_frame_layout;
        public static final int info_image = R.id.info_image;
        public static final int info_text_first = R.id.info_text_first;
        public static final int info_text_second = R.id.info_text_second;
        public static final int inputField = R.id.inputField;
        /**
         * The iv_* ids run from iv_back to iv_video in alphabetical order. iv_record,
         * iv_record_inner_ring and iv_record_outer_ring are three separate ids.
         */
        public static final int iv_back = R.id.iv_back;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_delete_picture = R.id.iv_delete_picture;
        public static final int iv_delete_record = R.id.iv_delete_record;
        public static final int iv_delete_video = R.id.iv_delete_video;
        public static final int iv_done = R.id.iv_done;
        public static final int iv_face = R.id.iv_face;
        public static final int iv_flash = R.id.iv_flash;
        public static final int iv_link = R.id.iv_link;
        public static final int iv_picture = R.id.iv_picture;
        public static final int iv_quit = R.id.iv_quit;
        public static final int iv_record = R.id.iv_record;
        public static final int iv_record_inner_ring = R.id.iv_record_inner_ring;
        public static final int iv_record_outer_ring = R.id.iv_record_outer_ring;
        public static final int iv_reward = R.id.iv_reward;
        public static final int iv_select_video = R.id.iv_select_video;
        public static final int iv_switch_camera = R.id.iv_switch_camera;
        public static final int iv_tab_indicator = R.id.iv_tab_indicator;
        public static final int iv_video = R.id.iv_video;
        public static final int labelId = R.id.labelId;
        public static final int layout_category = R.id.layout_category;
        public static final int layout_city = R.id.layout_city;
        public static final int layout_content = R.id.layout_content;
        public static final int layout_location = R.id.layout_location;
        public static final int layout_preview = R.id.layout_preview;
        public static final int layout_record_play = R.id.layout_record_play;
        public static final int layout_title = R.id.layout_title;
        public static final int layout_toolbar = R.id.layout_toolbar;
        public static final int link_edit_text = R.id.link_edit_text;
        public static final int link_text_second = R.id.link_text_second;
        public static final int link_text_third = R.id.link_text_third;
        public static final int ll_title_bar = R.id.ll_title_bar;
        public static final int loadingBar = R.id.loadingBar;
        public static final int loadingFooter = R.id.loadingFooter;
        public static final int loading_footer = R.id.loading_footer;
        public static final int locationButton = R.id.locationButton;
        public static final int locationLayout = R.id.locationLayout;
        public static final int mediaLayout = R.id.mediaLayout;
        public static final int moreButton = R.id.moreButton;
        public static final int nameText = R.id.nameText;
        public static final int navContainer = R.id.navContainer;
        public static final int navView = R.id.navView;
        public static final int onlineVideoLabelId = R.id.onlineVideoLabelId;
        public static final int pager = R.id.pager;
        public static final int pb_loading = R.id.pb_loading;
        public static final int picButton = R.id.picButton;
        public static final int postCountText = R.id.postCountText;
        public static final int posterBottom = R.id.posterBottom;
        public static final int posterScrollView = R.id.posterScrollView;
        public static final int posterTitleText = R.id.posterTitleText;
        public static final int posterTop = R.id.posterTop;
        public static final int qrcodeId = R.id.qrcodeId;
        public static final int record_timeline = R.id.record_timeline;
        public static final int record_timeline_view = R.id.record_timeline_view;
        public static final int refreshLayout = R.id.refreshLayout;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int replyContainer = R.id.replyContainer;
        public static final int reward_edit_text = R.id.reward_edit_text;
        public static final int reward_text_second = R.id.reward_text_second;
        public static final int rv_post_category = R.id.rv_post_category;
        public static final int rv_video = R.id.rv_video;
        public static final int shadowContainer = R.id.shadowContainer;
        public static final int subCategoryList = R.id.subCategoryList;
        public static final int submitText = R.id.submitText;
        /**
         * tabBar, tabLayoutId and homeTabLayout are distinct ids, as are tv_tab_title here and
         * tab_title in the id holder.
         */
        public static final int tabBar = R.id.tabBar;
        public static final int tabLayoutId = R.id.tabLayoutId;
        public static final int thumbnail = R.id.thumbnail;
        public static final int tieba_detail_comment_view = R.id.tieba_detail_comment_view;
        public static final int tieba_detail_info_view = R.id.tieba_detail_info_view;
        public static final int tieba_detail_shimmer_view = R.id.tieba_detail_shimmer_view;
        public static final int titleBar = R.id.titleBar;
        public static final int titleCountText = R.id.titleCountText;
        public static final int titleEdit = R.id.titleEdit;
        public static final int titleId = R.id.titleId;
        public static final int titleText = R.id.titleText;
        public static final int title_bar = R.id.title_bar;
        /**
         * toolbarLayout and layout_toolbar are separate ids with the same words in a different
         * order.
         */
        public static final int toolbarLayout = R.id.toolbarLayout;
        public static final int topImage = R.id.topImage;
        public static final int topicButton = R.id.topicButton;
        public static final int topicLayout = R.id.topicLayout;
        public static final int tv_address = R.id.tv_address;
        public static final int tv_category = R.id.tv_category;
        public static final int tv_city = R.id.tv_city;
        public static final int tv_post = R.id.tv_post;
        public static final int tv_post_category_title = R.id.tv_post_category_title;
        public static final int tv_publish_title = R.id.tv_publish_title;
        public static final int tv_record_time = R.id.tv_record_time;
        public static final int tv_select_video_title = R.id.tv_select_video_title;
        public static final int tv_tab_title = R.id.tv_tab_title;
        public static final int uploadButtonId = R.id.uploadButtonId;
        public static final int urlInputId = R.id.urlInputId;
        public static final int videoButton = R.id.videoButton;
        public static final int videoList = R.id.videoList;
        public static final int video_frame_layout = R.id.video_frame_layout;
        /**
         * video_image_first to video_image_sixth are also in alphabetical order, with fifth first
         * and third last.
         */
        public static final int video_image_fifth = R.id.video_image_fifth;
        public static final int video_image_first = R.id.video_image_first;
        public static final int video_image_fourth = R.id.video_image_fourth;
        public static final int video_image_second = R.id.video_image_second;
        public static final int video_image_sixth = R.id.video_image_sixth;
        public static final int video_image_third = R.id.video_image_third;
        public static final int video_layout_first = R.id.video_layout_first;
        public static final int video_layout_second = R.id.video_layout_second;
        /**
         * Also read by id.video_player; both constants hold R.id.video_player.
         */
        public static final int video_player = R.id.video_player;
        public static final int viewPagerId = R.id.viewPagerId;
        public static final int web_link_video = R.id.web_link_video;
    }

    /**
     * The lower-case holders from here to the end reuse R's own nested class names, so
     * PostResources.color.color_divider reads like R.color.color_divider. color_divider is found
     * only here.
     */
    public static final class color {
        public static final int color_divider = R.color.color_divider;
    }

    public static final class drawable {
        /**
         * ic_category_selected and ic_category_unselected are two separate files.
         * ic_default_avatar is one more avatar drawable, besides the default_avatar and
         * defaultavatar files read in DrawableRes2.
         */
        public static final int ic_category_selected = R.drawable.ic_category_selected;
        public static final int ic_category_unselected = R.drawable.ic_category_unselected;
        public static final int ic_default_avatar = R.drawable.ic_default_avatar;
        public static final int ic_image_placeholder = R.drawable.ic_image_placeholder;
        public static final int ic_post_top = R.drawable.ic_post_top;
    }

    /**
     * Apart from divider and video_player, which equal their ViewIds twins, these ids appear in no
     * other holder. back_button, for example, is a different id from ViewIds.backButton.
     */
    public static final class id {
        public static final int back_button = R.id.back_button;
        public static final int cancel_icon = R.id.cancel_icon;
        public static final int clear_button = R.id.clear_button;
        public static final int divider = R.id.divider;
        public static final int empty_hint = R.id.empty_hint;
        public static final int empty_title = R.id.empty_title;
        public static final int footer_icon = R.id.footer_icon;
        public static final int iv_avatar = R.id.iv_avatar;
        public static final int iv_category_check = R.id.iv_category_check;
        public static final int iv_cover = R.id.iv_cover;
        public static final int iv_image = R.id.iv_image;
        public static final int iv_video_cover = R.id.iv_video_cover;
        public static final int layout_video = R.id.layout_video;
        public static final int mic_icon = R.id.mic_icon;
        public static final int picture = R.id.picture;
        public static final int picture_cover = R.id.picture_cover;
        public static final int record_gif = R.id.record_gif;
        public static final int record_layout = R.id.record_layout;
        public static final int rv_images = R.id.rv_images;
        public static final int rv_second_category = R.id.rv_second_category;
        public static final int search_container = R.id.search_container;
        public static final int search_input = R.id.search_input;
        public static final int search_text = R.id.search_text;
        public static final int send_icon = R.id.send_icon;
        public static final int tab_icon = R.id.tab_icon;
        public static final int tab_title = R.id.tab_title;
        public static final int time_text = R.id.time_text;
        public static final int tv_category_name = R.id.tv_category_name;
        public static final int tv_click = R.id.tv_click;
        public static final int tv_image_count = R.id.tv_image_count;
        public static final int tv_ip_address = R.id.tv_ip_address;
        public static final int tv_publish_date = R.id.tv_publish_date;
        public static final int tv_reply = R.id.tv_reply;
        public static final int tv_share = R.id.tv_share;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_type = R.id.tv_type;
        public static final int tv_username = R.id.tv_username;
        public static final int video_cover = R.id.video_cover;
        /**
         * Equal to ViewIds.video_player.
         */
        public static final int video_player = R.id.video_player;
        public static final int web_view = R.id.web_view;
    }

    /**
     * item_post_image, item_post_multi_image, item_post_single_image, item_post_text and
     * item_post_video are separate files from the recycler_item_post_* layouts in LayoutIds.
     */
    public static final class layout {
        public static final int item_first_category = R.layout.item_first_category;
        public static final int item_post_image = R.layout.item_post_image;
        public static final int item_post_multi_image = R.layout.item_post_multi_image;
        public static final int item_post_single_image = R.layout.item_post_single_image;
        public static final int item_post_text = R.layout.item_post_text;
        public static final int item_post_video = R.layout.item_post_video;
        public static final int view_default_search = R.layout.view_default_search;
        /**
         * view_flow_item_tieba_category reads recycler_item_circle_nearby_sex, and
         * view_tieba_category_list_tab below reads view_mall_list_tab_holder; neither file name
         * follows from its constant.
         */
        public static final int view_flow_item_tieba_category = R.layout.recycler_item_circle_nearby_sex;
        /**
         * view_loading and view_no_data equal their LayoutIds counterparts.
         */
        public static final int view_loading = R.layout.view_loading;
        public static final int view_no_data = R.layout.view_no_data;
        public static final int view_post_footer = R.layout.view_post_footer;
        public static final int view_post_link_video = R.layout.view_post_link_video;
        public static final int view_post_picture = R.layout.view_post_picture;
        public static final int view_post_record = R.layout.view_post_record;
        public static final int view_post_video = R.layout.view_post_video;
        public static final int view_tieba_category_list_no_data = R.layout.view_tieba_category_list_no_data;
        public static final int view_tieba_category_list_tab = R.layout.view_mall_list_tab_holder;
    }

    public static final class string {
        /**
         * text_img_num and text_person_read_num are found only in this holder, while text_no_data
         * repeats StringIds.text_no_data with the same value.
         */
        public static final int text_img_num = R.string.text_img_num;
        public static final int text_no_data = R.string.text_no_data;
        public static final int text_person_read_num = R.string.text_person_read_num;
    }
}
