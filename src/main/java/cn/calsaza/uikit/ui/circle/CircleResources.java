/*
 * Sorts the module's resource ids into nested classes by kind: animations, colors, drawables,
 * layouts, strings, styles and view ids. Each field is an int read from one R field, so
 * CircleResources.LayoutIds.fragment_circle_home is exactly R.layout.fragment_circle_home. Some
 * fields under different names hold the same R value, while names that look alike often read
 * different R fields. When changing or choosing a field, check the R field on its right-hand side
 * rather than relying on the field's own name.
 */
package cn.calsaza.uikit.ui.circle;

import res.R;

/**
 * Resource ids of the circle module under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class CircleResources {

    /**
     * Holds the module's single anim id; an R.anim id is the int that AnimationUtils.loadAnimation
     * takes.
     */
    public static final class AnimIds {
        public static final int anim_up = R.anim.anim_up;
    }

    /**
     * Color ids under their resource names. Colors are value resources, not files, so their names
     * keep any case; compare Colors, which reads the upper-case R.color.DIVIDER.
     */
    public static final class ColorIds {
        public static final int divider = R.color.divider;
        /**
         * Same value as Colors.dividerColor, since both read R.color.dividerColor. Editing either
         * initializer does not change the other.
         */
        public static final int dividerColor = R.color.dividerColor;
    }

    public static final class Colors {
        /**
         * R.color.DIVIDER is a different R field from the R.color.divider that ColorIds.divider
         * reads, so the two can hold different colors.
         */
        public static final int DIVIDER = R.color.DIVIDER;
        public static final int dividerColor = R.color.dividerColor;
    }

    /**
     * Drawable ids. Drawables are file resources, so R names them after the lower-case file; the
     * upper-case and camel-case fields here are aliases chosen by this class, not names found in
     * R.
     */
    public static final class DrawableIds {
        /**
         * DEFAULT_AVATAR and DEFAULT_IMAGE hold the same ids as default_avatar and default_image
         * below, so a comparison such as id == DrawableIds.default_avatar gives the same result
         * whichever name set the id.
         */
        public static final int DEFAULT_AVATAR = R.drawable.default_avatar;
        public static final int DEFAULT_IMAGE = R.drawable.default_image;
        public static final int SELECTED_BG = R.drawable.selected_bg;
        public static final int SELECTED_ICON = R.drawable.selected_icon;
        public static final int UNSELECTED_BG = R.drawable.unselected_bg;
        public static final int UNSELECTED_ICON = R.drawable.unselected_icon;
        /**
         * avatar_placeholder reads R.drawable.avatar_placeholder, while placeholderAvatar further
         * down reads R.drawable.placeholderavatar: two different drawables despite the similar
         * names.
         */
        public static final int avatar_placeholder = R.drawable.avatar_placeholder;
        /**
         * bg_follow, bg_followed and bg_unfollowed are three separate drawables, so a follow state
         * shown with one of them does not share a file with the others.
         */
        public static final int bg_follow = R.drawable.bg_follow;
        public static final int bg_followed = R.drawable.bg_followed;
        public static final int bg_unfollowed = R.drawable.bg_unfollowed;
        /**
         * The five circle_func ids are independent drawables listed alphabetically; their order
         * here carries no meaning.
         */
        public static final int circle_func_concern = R.drawable.circle_func_concern;
        public static final int circle_func_nearby = R.drawable.circle_func_nearby;
        public static final int circle_func_ranking_list = R.drawable.circle_func_ranking_list;
        public static final int circle_func_short_video = R.drawable.circle_func_short_video;
        public static final int circle_func_topic = R.drawable.circle_func_topic;
        public static final int default_avatar = R.drawable.default_avatar;
        public static final int default_image = R.drawable.default_image;
        /**
         * Only ranks 1 to 3 have a rank drawable. Code that maps a rank number to one of these
         * must handle 0 and anything above 3 on its own; rank 4, for example, has no field here.
         */
        public static final int hot_topic_rank_1 = R.drawable.hot_topic_rank_1;
        public static final int hot_topic_rank_2 = R.drawable.hot_topic_rank_2;
        public static final int hot_topic_rank_3 = R.drawable.hot_topic_rank_3;
        public static final int icon_follow = R.drawable.icon_follow;
        public static final int icon_hot = R.drawable.icon_hot;
        /**
         * Level icons run from 1 to 5, with no icon_level_0 or icon_level_6, so a level outside 1
         * to 5 has no drawable in this class.
         */
        public static final int icon_level_1 = R.drawable.icon_level_1;
        public static final int icon_level_2 = R.drawable.icon_level_2;
        public static final int icon_level_3 = R.drawable.icon_level_3;
        public static final int icon_level_4 = R.drawable.icon_level_4;
        public static final int icon_level_5 = R.drawable.icon_level_5;
        /**
         * placeholderAvatar keeps its capital letter, but R only has placeholderavatar because
         * Android requires file-based resource names in lower case.
         */
        public static final int placeholderAvatar = R.drawable.placeholderavatar;
        public static final int placeholderImage = R.drawable.placeholderimage;
    }

    /**
     * Layout ids, as passed to calls such as
     * LayoutInflater.inflate(LayoutIds.fragment_circle_home, parent, false). Layouts are files, so
     * every right-hand name is lower case even where the field name is upper or camel case.
     */
    public static final class LayoutIds {
        /**
         * Loading and empty-state layouts come in several forms. LAYOUT_LOADING, loadingView and
         * view_loading read three different R fields: layout_loading, item_sfc_loading and
         * view_loading. LAYOUT_NO_DATA, noDataView and view_no_data read layout_no_data,
         * nodataview and view_no_data.
         */
        public static final int LAYOUT_LOADING = R.layout.layout_loading;
        public static final int LAYOUT_MULTI_IMAGE_GRID = R.layout.layout_multi_image_grid;
        public static final int LAYOUT_MULTI_IMAGE_ROW = R.layout.layout_multi_image_grid;
        public static final int LAYOUT_NEARBY_BUSINESS = R.layout.layout_nearby_business;
        public static final int LAYOUT_NO_DATA = R.layout.layout_no_data;
        public static final int LAYOUT_TYPE_PLAIN = R.layout.layout_type_plain;
        public static final int LAYOUT_TYPE_SELECTABLE = R.layout.layout_type_selectable;
        public static final int LAYOUT_UP_AVATAR = R.layout.layout_up_avatar;
        /**
         * dialog_dynamic_more_fun and dialog_fragment_circle_dynamic_more_func read two separate
         * layout files, so editing one layout leaves the other as it is.
         */
        public static final int dialog_dynamic_more_fun = R.layout.dialog_dynamic_more_fun;
        public static final int dialog_fragment_circle_dynamic_more_func = R.layout.dialog_fragment_circle_dynamic_more_func;
        public static final int dialog_fragment_circle_related_topics = R.layout.dialog_fragment_circle_related_topics;
        public static final int dialog_fragment_circle_reply = R.layout.dialog_fragment_circle_reply;
        public static final int dialog_video_reply = R.layout.dialog_video_reply;
        /**
         * Camel-case fields map to files with the capitals lowered, e.g. fragmentCircleHomeTab
         * reads R.layout.fragmentcirclehometab; its neighbour fragment_circle_home is a different
         * file.
         */
        public static final int fragmentCircleHomeTab = R.layout.fragmentcirclehometab;
        public static final int fragmentCircleNearbyTab = R.layout.fragmentcirclenearbytab;
        public static final int fragmentCircleShortVideoTab = R.layout.fragmentcircleshortvideotab;
        public static final int fragmentCircleTopicTab = R.layout.fragmentcircletopictab;
        public static final int fragment_circle_follow_tab = R.layout.fragment_circle_follow_tab;
        public static final int fragment_circle_home = R.layout.fragment_circle_home;
        public static final int layoutCircleHotTopic = R.layout.layoutcirclehottopic;
        public static final int layoutCircleHotTopicRank = R.layout.layoutcirclehottopicrank;
        public static final int loadingView = R.layout.item_sfc_loading;
        public static final int noDataView = R.layout.nodataview;
        public static final int recommendTopicItem = R.layout.recommendtopicitem;
        public static final int recyclerItemCircleDynamic = R.layout.recycleritemcircledynamic;
        /**
         * recyclerItemCircleDynamicComment reads recycleritemcircledynamiccomment, while
         * recycler_item_circle_dynamic_comment further down reads a separate file with
         * underscores. The same split holds for recyclerItemCircleHomeFunc and
         * recycler_item_circle_home_func.
         */
        public static final int recyclerItemCircleDynamicComment = R.layout.recycleritemcircledynamiccomment;
        public static final int recyclerItemCircleDynamicTypeFloat = R.layout.recycleritemcircledynamictypefloat;
        public static final int recyclerItemCircleDynamicTypeSticky = R.layout.recycleritemcircledynamictypesticky;
        public static final int recyclerItemCircleDynamicUpAvatar = R.layout.recycleritemcircledynamicupavatar;
        public static final int recyclerItemCircleHomeFunc = R.layout.recycleritemcirclehomefunc;
        public static final int recyclerItemCircleHomeHotTopic = R.layout.recycleritemcirclehomehottopic;
        public static final int recyclerItemCircleTopic = R.layout.recycleritemcircletopic;
        public static final int recyclerItemCirlceRelatedTopic = R.layout.recycleritemcirlcerelatedtopic;
        public static final int recycler_item_circle_dynamic_comment = R.layout.recycler_item_circle_dynamic_comment;
        public static final int recycler_item_circle_home_func = R.layout.recycler_item_circle_home_func;
        public static final int recycler_item_nearby_sex = R.layout.recycler_item_nearby_sex;
        public static final int shortVideoItem = R.layout.shortvideoitem;
        public static final int titleBarLayout = R.layout.titlebarlayout;
        public static final int viewCircleImageContainer = R.layout.viewcircleimagecontainer;
        public static final int viewCircleTitleBar = R.layout.viewcircletitlebar;
        public static final int view_loading = R.layout.view_loading;
        public static final int view_no_data = R.layout.view_no_data;
    }

    /**
     * String ids, each the int that Context.getString takes. Strings are value resources, not
     * files, so upper-case names such as INVOLVED_COUNT_FORMAT exist in R as written.
     */
    public static final class StringIds {
        /**
         * These upper-case fields read upper-case R names directly. In DrawableIds and LayoutIds,
         * by contrast, upper-case fields are aliases of lower-case files.
         */
        public static final int INVOLVED_COUNT_FORMAT = R.string.INVOLVED_COUNT_FORMAT;
        public static final int NO_DATA_TEXT = R.string.NO_DATA_TEXT;
        public static final int VIEW_COUNT_FORMAT = R.string.VIEW_COUNT_FORMAT;
        public static final int all_comments_count = R.string.all_comments_count;
        /**
         * concern, has_concern, text_concern and text_has_concern are four separate strings, so
         * changing the text of one leaves the others unchanged.
         */
        public static final int concern = R.string.concern;
        public static final int defaultHotTopicRank = R.string.defaultHotTopicRank;
        public static final int defaultTextViewNum = R.string.defaultTextViewNum;
        public static final int defaultTopicName = R.string.defaultTopicName;
        public static final int fans_count = R.string.fans_count;
        public static final int has_concern = R.string.has_concern;
        public static final int moreTopics = R.string.moreTopics;
        public static final int nearby = R.string.nearby;
        /**
         * NO_DATA_TEXT, noData, no_data and text_no_data each read their own R field, so these
         * four no-data strings can differ in text.
         */
        public static final int noData = R.string.noData;
        public static final int no_data = R.string.no_data;
        public static final int only_watch_female = R.string.only_watch_female;
        public static final int only_watch_male = R.string.only_watch_male;
        public static final int ranking_list = R.string.ranking_list;
        public static final int relatedTopicName = R.string.relatedTopicName;
        public static final int short_video = R.string.short_video;
        public static final int text_cancel = R.string.text_cancel;
        public static final int text_concern = R.string.text_concern;
        public static final int text_has_concern = R.string.text_has_concern;
        public static final int text_no_data = R.string.text_no_data;
        public static final int text_reply_success = R.string.text_reply_success;
        public static final int text_report = R.string.text_report;
        public static final int text_rewards = R.string.text_rewards;
        public static final int text_send = R.string.text_send;
        public static final int text_up_count = R.string.text_up_count;
        public static final int topic = R.string.topic;
        public static final int topicInvolvedCount = R.string.topicInvolvedCount;
        /**
         * topicName and topic_name differ only in naming style but read two separate R fields.
         */
        public static final int topicName = R.string.topicName;
        public static final int topic_name = R.string.topic_name;
        public static final int view_all = R.string.view_all;
    }

    /**
     * A second string group kept apart from StringIds; all six names are upper case and read
     * upper-case R.string fields of the same names.
     */
    public static final class Strings {
        public static final int MORE_HIGH_QUALITY_BUSINESS = R.string.MORE_HIGH_QUALITY_BUSINESS;
        public static final int NEARBY_BUSINESS = R.string.NEARBY_BUSINESS;
        public static final int NEARBY_DYNAMIC = R.string.NEARBY_DYNAMIC;
        public static final int NEARBY_PEOPLE = R.string.NEARBY_PEOPLE;
        public static final int TEXT_HOTTEST = R.string.TEXT_HOTTEST;
        public static final int TEXT_NEWEST = R.string.TEXT_NEWEST;
    }

    /**
     * Style ids: a style id is the int that Android APIs such as the Dialog(Context, int) theme
     * argument or Window.setWindowAnimations take.
     */
    public static final class StyleIds {
        public static final int BottomDialog = R.style.BottomDialog;
        public static final int MoreFuncDialogAnimation = R.style.MoreFuncDialogAnimation;
        public static final int ReplyDialogAnimation = R.style.ReplyDialogAnimation;
    }

    /**
     * View ids declared in the module's layouts, for lookups such as findViewById. Ids are not
     * files, so they keep their case, and a lookup finds an id only inside a view tree that
     * declares it, returning null otherwise.
     */
    public static final class ViewIds {
        public static final int AVATAR_IMAGE = R.id.AVATAR_IMAGE;
        public static final int BUSINESS_IMAGE = R.id.BUSINESS_IMAGE;
        public static final int ITEM_CONTAINER = R.id.ITEM_CONTAINER;
        public static final int ITEM_ICON = R.id.ITEM_ICON;
        public static final int ITEM_INDICATOR = R.id.ITEM_INDICATOR;
        public static final int ITEM_TITLE = R.id.ITEM_TITLE;
        public static final int MULTI_IMAGE = R.id.MULTI_IMAGE;
        public static final int actionLayout = R.id.actionLayout;
        /**
         * avatarImage is a different R.id field from AVATAR_IMAGE, so the two can belong to
         * different views.
         */
        public static final int avatarImage = R.id.avatarImage;
        public static final int backButton = R.id.backButton;
        public static final int badgeImage = R.id.badgeImage;
        public static final int bodyLayout = R.id.bodyLayout;
        public static final int cancel_view = R.id.cancel_view;
        public static final int checkBox = R.id.checkBox;
        public static final int circleHotTopicLayout = R.id.circleHotTopicLayout;
        public static final int closeText = R.id.closeText;
        public static final int commentCountText = R.id.commentCountText;
        public static final int commentsList = R.id.commentsList;
        public static final int consecutiveScrollView = R.id.consecutiveScrollView;
        public static final int contentLayout = R.id.contentLayout;
        public static final int contentText = R.id.contentText;
        public static final int contentTextView = R.id.contentTextView;
        public static final int coverImage = R.id.coverImage;
        public static final int descText = R.id.descText;
        public static final int divider = R.id.divider;
        public static final int edit_view = R.id.edit_view;
        public static final int face_toggle = R.id.face_toggle;
        public static final int face_view = R.id.face_view;
        public static final int followDivider = R.id.followDivider;
        public static final int followFirstText = R.id.followFirstText;
        public static final int followRecyclerView = R.id.followRecyclerView;
        public static final int followScrollView = R.id.followScrollView;
        public static final int followSecondText = R.id.followSecondText;
        public static final int footerLayout = R.id.footerLayout;
        public static final int funcIconImage = R.id.funcIconImage;
        public static final int funcLabelText = R.id.funcLabelText;
        public static final int headerLayout = R.id.headerLayout;
        public static final int homeContentFrame = R.id.homeContentFrame;
        public static final int homeDescText = R.id.homeDescText;
        public static final int homeFirstLayout = R.id.homeFirstLayout;
        public static final int homeFirstList = R.id.homeFirstList;
        public static final int homeFirstShadow = R.id.homeFirstShadow;
        public static final int homeFourthList = R.id.homeFourthList;
        public static final int homeImage = R.id.homeImage;
        public static final int homeNameText = R.id.homeNameText;
        public static final int homeOverlayFrame = R.id.homeOverlayFrame;
        /**
         * The home lists come in two naming sets, homeFirstList to homeFourthList and
         * homeRecyclerOne to homeRecyclerFour, each a separate id.
         */
        public static final int homeRecyclerFour = R.id.homeRecyclerFour;
        public static final int homeRecyclerOne = R.id.homeRecyclerOne;
        public static final int homeRecyclerThree = R.id.homeRecyclerThree;
        public static final int homeRecyclerTwo = R.id.homeRecyclerTwo;
        public static final int homeSecondLayout = R.id.homeSecondLayout;
        public static final int homeSecondList = R.id.homeSecondList;
        public static final int homeSecondShadow = R.id.homeSecondShadow;
        public static final int homeTabLayout = R.id.homeTabLayout;
        public static final int homeTagScroll = R.id.homeTagScroll;
        public static final int homeThirdList = R.id.homeThirdList;
        public static final int homeTitleBar = R.id.homeTitleBar;
        public static final int homeViewPager = R.id.homeViewPager;
        public static final int hotTopicImage = R.id.hotTopicImage;
        public static final int hotTopicRankImage = R.id.hotTopicRankImage;
        public static final int hotTopicRankLayout = R.id.hotTopicRankLayout;
        public static final int hotTopicRankRecyclerView = R.id.hotTopicRankRecyclerView;
        public static final int hotTopicRankTitle = R.id.hotTopicRankTitle;
        public static final int hotTopicRecyclerView = R.id.hotTopicRecyclerView;
        public static final int hotTopicRelativeLayout = R.id.hotTopicRelativeLayout;
        public static final int hotTopicTitleOne = R.id.hotTopicTitleOne;
        public static final int hotTopicTitleTwo = R.id.hotTopicTitleTwo;
        public static final int iconImage = R.id.iconImage;
        public static final int imageBottom = R.id.imageBottom;
        public static final int imageBottomContainer = R.id.imageBottomContainer;
        public static final int imageContainer = R.id.imageContainer;
        public static final int imageEmptyText = R.id.imageEmptyText;
        public static final int imageList = R.id.imageList;
        public static final int imageTop = R.id.imageTop;
        public static final int imageTopContainer = R.id.imageTopContainer;
        /**
         * iv_func_icon and tv_func_label are distinct from funcIconImage and funcLabelText, so a
         * layout declaring one naming set is not found through the other set's ids.
         */
        public static final int iv_func_icon = R.id.iv_func_icon;
        public static final int labelText = R.id.labelText;
        public static final int likeCountText = R.id.likeCountText;
        public static final int likeText = R.id.likeText;
        public static final int loadingFooter = R.id.loadingFooter;
        public static final int markImage = R.id.markImage;
        public static final int moreButton = R.id.moreButton;
        public static final int moreCoverImage = R.id.moreCoverImage;
        public static final int moreFuncFirstText = R.id.moreFuncFirstText;
        public static final int moreFuncSecondText = R.id.moreFuncSecondText;
        public static final int moreFuncThirdText = R.id.moreFuncThirdText;
        public static final int moreImage = R.id.moreImage;
        public static final int moreLayout = R.id.moreLayout;
        public static final int moreText = R.id.moreText;
        public static final int nameText = R.id.nameText;
        /**
         * The nearby check boxes are numbered One to Three by name only. They are separate ids
         * listed alphabetically, not a numeric range.
         */
        public static final int nearbyCheckBoxOne = R.id.nearbyCheckBoxOne;
        public static final int nearbyCheckBoxThree = R.id.nearbyCheckBoxThree;
        public static final int nearbyCheckBoxTwo = R.id.nearbyCheckBoxTwo;
        public static final int nearbyRecyclerOne = R.id.nearbyRecyclerOne;
        public static final int nearbyRecyclerTwo = R.id.nearbyRecyclerTwo;
        public static final int nearbyTitleOne = R.id.nearbyTitleOne;
        public static final int nearbyTitleTwo = R.id.nearbyTitleTwo;
        public static final int optionCheckBox = R.id.optionCheckBox;
        public static final int overlayView = R.id.overlayView;
        public static final int picturesList = R.id.picturesList;
        public static final int relatedTopicCover = R.id.relatedTopicCover;
        public static final int relatedTopicSummary = R.id.relatedTopicSummary;
        public static final int relatedTopicsImage = R.id.relatedTopicsImage;
        public static final int relatedTopicsList = R.id.relatedTopicsList;
        public static final int relatedTopicsRefresh = R.id.relatedTopicsRefresh;
        public static final int relatedTopicsTitle = R.id.relatedTopicsTitle;
        public static final int replyCheckBox = R.id.replyCheckBox;
        public static final int replyCommentLayout = R.id.replyCommentLayout;
        public static final int replyEditText = R.id.replyEditText;
        public static final int replyFaceView = R.id.replyFaceView;
        public static final int replyText = R.id.replyText;
        public static final int replyTitleText = R.id.replyTitleText;
        public static final int report_view = R.id.report_view;
        public static final int rewards_view = R.id.rewards_view;
        public static final int send_view = R.id.send_view;
        public static final int shareText = R.id.shareText;
        public static final int shortVideoList = R.id.shortVideoList;
        public static final int statusText = R.id.statusText;
        public static final int stickyDivider = R.id.stickyDivider;
        public static final int tagImage = R.id.tagImage;
        public static final int text_sex_name = R.id.text_sex_name;
        public static final int timeText = R.id.timeText;
        public static final int titleBarBack = R.id.titleBarBack;
        public static final int titleBarShare = R.id.titleBarShare;
        public static final int titleBarTitle = R.id.titleBarTitle;
        public static final int titleText = R.id.titleText;
        public static final int titleView = R.id.titleView;
        public static final int topicAuthor = R.id.topicAuthor;
        public static final int topicAvatar = R.id.topicAvatar;
        public static final int topicCommentCount = R.id.topicCommentCount;
        public static final int topicContainer = R.id.topicContainer;
        public static final int topicContent = R.id.topicContent;
        public static final int topicImageOne = R.id.topicImageOne;
        public static final int topicImageTwo = R.id.topicImageTwo;
        public static final int topicLabel = R.id.topicLabel;
        public static final int topicLayout = R.id.topicLayout;
        public static final int topicLayoutOne = R.id.topicLayoutOne;
        public static final int topicLayoutTwo = R.id.topicLayoutTwo;
        public static final int topicLikeCount = R.id.topicLikeCount;
        public static final int topicOverlayView = R.id.topicOverlayView;
        public static final int topicRecyclerView = R.id.topicRecyclerView;
        public static final int topicText = R.id.topicText;
        public static final int topicThumbnail = R.id.topicThumbnail;
        public static final int topicTime = R.id.topicTime;
        public static final int topicTitle = R.id.topicTitle;
        public static final int topicTitleFour = R.id.topicTitleFour;
        public static final int topicTitleOne = R.id.topicTitleOne;
        public static final int topicTitleThree = R.id.topicTitleThree;
        public static final int topicTitleTwo = R.id.topicTitleTwo;
        /**
         * tv_comment_count and tv_comment_content are separate ids from commentCountText and
         * contentText above.
         */
        public static final int tv_comment_content = R.id.tv_comment_content;
        public static final int tv_comment_count = R.id.tv_comment_count;
        public static final int tv_func_label = R.id.tv_func_label;
        public static final int upCheckBox = R.id.upCheckBox;
        public static final int usernameText = R.id.usernameText;
        public static final int viewCountText = R.id.viewCountText;
    }

    /**
     * The lower-case class name matches R's own nested class, so CircleResources.string.i_created
     * reads like R.string.i_created; it sits apart from StringIds and Strings.
     */
    public static final class string {
        public static final int i_created = R.string.i_created;
    }

    /**
     * Same pattern for styles: dialog_animation and dialog_theme live here rather than in
     * StyleIds.
     */
    public static final class style {
        public static final int dialog_animation = R.style.dialog_animation;
        public static final int dialog_theme = R.style.dialog_theme;
    }
}
