/*
 * Maps the tuan screens' resource names onto ids of the generated R class, grouped by type in
 * nested holders. Each field copies an R field once at class initialization, so it equals the R
 * value it names. Ids shared by name with the travel holders, such as iv_cover, tv_price and
 * tv_title, read the very same R.id field and so hold equal values. That means a lookup with
 * either module's constant finds the same view.
 */
package cn.calsaza.uikit.ui.tuan;

import res.R;

/**
 * Resource ids of the tuan module under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class TuanResourceIds {

    /**
     * A single divider color, separate from the three travel divider colors.
     */
    public static final class ColorRes {
        public static final int tuan_divider = R.color.tuan_divider;
    }

    /**
     * G7 and J7 are upper-case field names over the lower-case drawable files g7 and j7, following
     * the class rule for file resources; the other fields keep the file name as is.
     */
    public static final class DrawableRes2 {
        public static final int G7 = R.drawable.g7;
        public static final int J7 = R.drawable.j7;
        public static final int bg_hot_group_header = R.drawable.bg_hot_group_header;
        public static final int bg_placeholder = R.drawable.bg_placeholder;
        public static final int bg_rec_business_top = R.drawable.bg_rec_business_top;
        public static final int bg_recommend_tuan_top = R.drawable.bg_recommend_tuan_top;
        public static final int placeholder_cover = R.drawable.placeholder_cover;
    }

    /**
     * Ub does not share its file's name: it inflates itemhomedranktuannodata. The fields j8, k8
     * and n8 match their file names.
     */
    public static final class LayoutIds {
        public static final int Ub = R.layout.itemhomedranktuannodata;
        public static final int j8 = R.layout.j8;
        public static final int k8 = R.layout.k8;
        public static final int layout_tuan_flash_sec_kill_ads = R.layout.layout_tuan_flash_sec_kill_ads;
        public static final int layout_tuan_hot_group_tuan = R.layout.layout_tuan_hot_group_tuan;
        public static final int layout_tuan_nav_cell_ads = R.layout.layout_tuan_nav_cell_ads;
        public static final int layout_tuan_rec_business = R.layout.layout_tuan_rec_business;
        public static final int n8 = R.layout.n8;
        public static final int tuan_ad_view = R.layout.tuan_ad_view;
    }

    /**
     * String ids are not files, so their names keep the case given, and Lg and Ls stay as they
     * are. view_more here is a string id and differs from any R.id of the same name, such as the
     * travel module's view id view_more.
     */
    public static final class StringRes2 {
        public static final int Lg = R.string.Lg;
        public static final int Ls = R.string.Ls;
        public static final int being_tuan_count = R.string.being_tuan_count;
        public static final int flash_sales_hour = R.string.flash_sales_hour;
        public static final int from_the_end_of_field = R.string.from_the_end_of_field;
        public static final int fv = R.string.fv;
        public static final int group_tuan_ad = R.string.group_tuan_ad;
        public static final int hot_group_tuan = R.string.hot_group_tuan;
        public static final int open_tuan = R.string.open_tuan;
        public static final int price_format = R.string.price_format;
        public static final int text_append_price_2 = R.string.text_append_price_2;
        public static final int text_has_tuan_count = R.string.text_has_tuan_count;
        public static final int ur = R.string.ur;
        public static final int view_more = R.string.view_more;
    }

    /**
     * View ids keep their names exactly, capitals included; for example, Bx reads R.id.Bx.
     * adv_first to adv_third and shadow_first to shadow_third are each separate ids.
     */
    public static final class ViewIds {
        public static final int Bx = R.id.Bx;
        public static final int Cx = R.id.Cx;
        public static final int F6 = R.id.F6;
        public static final int Ie = R.id.Ie;
        public static final int Ko = R.id.Ko;
        public static final int Pn = R.id.Pn;
        public static final int Tn = R.id.Tn;
        public static final int Ux = R.id.Ux;
        public static final int adv_banner = R.id.adv_banner;
        public static final int adv_first = R.id.adv_first;
        public static final int adv_second = R.id.adv_second;
        public static final int adv_third = R.id.adv_third;
        public static final int eq = R.id.eq;
        public static final int gi = R.id.gi;
        public static final int iv_cover = R.id.iv_cover;
        public static final int iv_header = R.id.iv_header;
        public static final int iv_placeholder = R.id.iv_placeholder;
        public static final int iv_rec_business_empty = R.id.iv_rec_business_empty;
        public static final int iv_rec_business_top_bg = R.id.iv_rec_business_top_bg;
        public static final int iv_tuan_ad = R.id.iv_tuan_ad;
        public static final int j6 = R.id.j6;
        public static final int jt = R.id.jt;
        public static final int layout_ads = R.id.layout_ads;
        public static final int layout_more = R.id.layout_more;
        public static final int rv_avatar = R.id.rv_avatar;
        public static final int rv_commodity = R.id.rv_commodity;
        public static final int rv_func = R.id.rv_func;
        public static final int rv_group = R.id.rv_group;
        public static final int rv_rec_business = R.id.rv_rec_business;
        public static final int rv_top_ads = R.id.rv_top_ads;
        public static final int scroll_bar_container = R.id.scroll_bar_container;
        public static final int shadow_first = R.id.shadow_first;
        public static final int shadow_item = R.id.shadow_item;
        public static final int shadow_second = R.id.shadow_second;
        public static final int shadow_third = R.id.shadow_third;
        public static final int t6 = R.id.t6;
        /**
         * tv_hour, tv_minute and tv_second are three ids, separate from tv_flash_sales_hour; a
         * lookup with one of them does not find the others' views.
         */
        public static final int tv_flash_sales_hour = R.id.tv_flash_sales_hour;
        public static final int tv_from_end = R.id.tv_from_end;
        public static final int tv_hour = R.id.tv_hour;
        public static final int tv_item_title = R.id.tv_item_title;
        public static final int tv_minute = R.id.tv_minute;
        public static final int tv_more = R.id.tv_more;
        public static final int tv_open_tuan = R.id.tv_open_tuan;
        public static final int tv_original_price = R.id.tv_original_price;
        public static final int tv_price = R.id.tv_price;
        public static final int tv_rec_business_title = R.id.tv_rec_business_title;
        public static final int tv_second = R.id.tv_second;
        public static final int tv_subtitle = R.id.tv_subtitle;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_tuan_count = R.id.tv_tuan_count;
        public static final int view_scroll_bar = R.id.view_scroll_bar;
    }
}
