/*
 * Gives the live module's classes one place to read their resource ids: three nested holders, one
 * per resource type, where each field copies a value from the generated R under the same name.
 * Because every field reads R directly, renaming or removing a resource breaks compilation of this
 * class instead of failing later at a lookup. Callers read the nested fields, such as
 * ResourceIds.IdRes.title_text. The outer class holds no state of its own.
 */
package cn.calsaza.uikit.ui.live;

import res.R;

/**
 * Resource ids of the live module under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class ResourceIds {

    /**
     * View ids, in alphabetical order by name. Each field name equals the R.id entry it copies, so
     * a search for either name finds the other. The numbered option check boxes and the
     * first-to-fifth check boxes are separate ids, so each maps to its own view.
     */
    public static final class IdRes {
        public static final int avatar_image = R.id.avatar_image;
        public static final int back_image = R.id.back_image;
        public static final int bottom_bar = R.id.bottom_bar;
        public static final int bottom_panel = R.id.bottom_panel;
        public static final int close_button = R.id.close_button;
        public static final int comment_avatar = R.id.comment_avatar;
        public static final int comment_content = R.id.comment_content;
        public static final int comment_input = R.id.comment_input;
        public static final int comment_layout = R.id.comment_layout;
        public static final int comment_list = R.id.comment_list;
        public static final int comment_nickname = R.id.comment_nickname;
        public static final int comment_time_text = R.id.comment_time_text;
        public static final int content_text = R.id.content_text;
        public static final int count_text = R.id.count_text;
        public static final int dialog_text = R.id.dialog_text;
        public static final int emoji_image = R.id.emoji_image;
        public static final int fifth_check_box = R.id.fifth_check_box;
        public static final int first_check_box = R.id.first_check_box;
        public static final int first_text = R.id.first_text;
        public static final int footer_container = R.id.footer_container;
        public static final int fourth_check_box = R.id.fourth_check_box;
        public static final int gift_button = R.id.gift_button;
        public static final int header_container = R.id.header_container;
        public static final int hint_text = R.id.hint_text;
        public static final int left_panel = R.id.left_panel;
        public static final int like_button = R.id.like_button;
        public static final int message_list = R.id.message_list;
        public static final int mute_check_box = R.id.mute_check_box;
        public static final int name_text = R.id.name_text;
        public static final int option_check_box1 = R.id.option_check_box1;
        public static final int option_check_box2 = R.id.option_check_box2;
        public static final int option_check_box3 = R.id.option_check_box3;
        public static final int option_check_box4 = R.id.option_check_box4;
        public static final int right_panel = R.id.right_panel;
        public static final int second_check_box = R.id.second_check_box;
        public static final int secondary_text = R.id.secondary_text;
        public static final int send_image = R.id.send_image;
        public static final int share_button = R.id.share_button;
        public static final int side_panel = R.id.side_panel;
        public static final int status_text = R.id.status_text;
        public static final int third_check_box = R.id.third_check_box;
        public static final int third_text = R.id.third_text;
        public static final int time_text = R.id.time_text;
        public static final int title_text = R.id.title_text;
        public static final int top_bar = R.id.top_bar;
        public static final int top_panel = R.id.top_panel;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_exit_hint = R.id.tv_exit_hint;
        public static final int tv_time_limit_message = R.id.tv_time_limit_message;
        public static final int video_surface = R.id.video_surface;
    }

    /**
     * Layout ids for inflation. The landscape and portrait activity layouts are separate entries,
     * and so are the dialog and dialog_fragment forms of the exit and time-limit layouts. Nothing
     * in this class picks between them, so that choice stays with the caller.
     */
    public static final class LayoutIds {
        public static final int activity_live_land = R.layout.activity_live_land;
        public static final int activity_live_portrait = R.layout.activity_live_portrait;
        public static final int dialog_exit_live = R.layout.dialog_exit_live;
        public static final int dialog_fragment_exit_live = R.layout.dialog_fragment_exit_live;
        public static final int dialog_fragment_live_time_limit = R.layout.dialog_fragment_live_time_limit;
        public static final int dialog_live_time_limit = R.layout.dialog_live_time_limit;
        public static final int item_live_comment = R.layout.item_live_comment;
        public static final int recycler_item_live_comment = R.layout.recycler_item_live_comment;
    }

    /**
     * Holds a single string id, copied from R under the same name like every other field here.
     */
    public static final class StringRes2 {
        public static final int live_time_expired = R.string.live_time_expired;
    }
}
