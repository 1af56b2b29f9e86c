package cn.calsaza;

import res.R;

/**
 * Resource ids of the common utilities under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class AppRes {

    public static final class anim {
        public static final int activity_enter = R.anim.activity_enter;
    }

    public static final class id {
        public static final int toastTitle = R.id.toastTitle;
        public static final int toast_message = R.id.toast_message;
        public static final int toast_text = R.id.toast_text;
        public static final int tv_location_subtitle = R.id.tv_location_subtitle;
        public static final int tv_location_title = R.id.tv_location_title;
    }

    public static final class layout {
        public static final int custom_toast = R.layout.layout_toast;
        public static final int view_location_info = R.layout.view_location_info;
    }
}
