/*
 * Gathers the education module's resource ids in nested holder classes, one per resource kind,
 * with each field set from the matching id in res.R. Callers read a holder field such as
 * LayoutIds.view_loading instead of the id in res.R, so a resource can be swapped by editing only
 * the right-hand side here. The holders carry no logic or state.
 */
package cn.calsaza.uikit.ui.education;

import res.R;

/**
 * Resource ids of the education module under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class EducationResIds {

    /**
     * Each field here has the same name as its color resource.
     */
    public static final class ColorIds {
        public static final int course_divider = R.color.course_divider;
        public static final int divider = R.color.divider;
    }

    /**
     * L7 is the one field whose case differs from its drawable's name; the other two match
     * exactly.
     */
    public static final class DrawableIds {
        public static final int L7 = R.drawable.l7;
        public static final int bg_rec_organization_tag = R.drawable.bg_rec_organization_tag;
        public static final int default_cover = R.drawable.default_cover;
    }

    /**
     * Several field names differ from the layout they give: Wa and view_loading give the same
     * layout, X5 gives view_home_adv, item_edu_cell_ads gives item_hd_cell_ad, and
     * view_flow_item_edu_rec_organization_tag gives recycler_item_circle_nearby_sex. Check the
     * right-hand side before editing a layout found by its field name.
     */
    public static final class LayoutIds {
        public static final int D1 = R.layout.d1;
        public static final int Pb = R.layout.pb;
        /**
         * Shares its layout with view_loading below, so repointing one of them does not move the
         * other.
         */
        public static final int Wa = R.layout.view_loading;
        public static final int X5 = R.layout.view_home_adv;
        public static final int Y5 = R.layout.y5;
        public static final int Z5 = R.layout.z5;
        public static final int item_edu_cell_ads = R.layout.item_hd_cell_ad;
        public static final int item_edu_hot_course = R.layout.item_edu_hot_course;
        public static final int item_rec_organization_tag = R.layout.item_rec_organization_tag;
        public static final int layout_education_cell_ads = R.layout.layout_education_cell_ads;
        public static final int m2 = R.layout.m2;
        public static final int n2 = R.layout.n2;
        public static final int recycler_item_edu_rec_organization = R.layout.recycler_item_edu_rec_organization;
        public static final int view_education_search = R.layout.view_education_search;
        public static final int view_flow_item_edu_rec_organization_tag = R.layout.recycler_item_circle_nearby_sex;
        public static final int view_loading = R.layout.view_loading;
        public static final int view_no_data = R.layout.view_no_data;
    }

    /**
     * Every string field keeps its resource name exactly, including the mixed-case Lg.
     */
    public static final class StringIds {
        public static final int Lg = R.string.Lg;
        public static final int count_of_person_sign = R.string.count_of_person_sign;
        public static final int hot_course = R.string.hot_course;
        public static final int institution = R.string.institution;
        public static final int no_data = R.string.no_data;
        public static final int recommend = R.string.recommend;
        public static final int rl = R.string.rl;
        public static final int search_hint = R.string.search_hint;
        public static final int text_qi = R.string.text_qi;
        public static final int view_all_courses = R.string.view_all_courses;
        public static final int view_all_institutions = R.string.view_all_institutions;
    }

    /**
     * Every field here carries the same name as the id it reads, and mixed-case ids such as Cj
     * keep their case, unlike the drawable L7.
     */
    public static final class ViewIds {
        public static final int Cj = R.id.Cj;
        public static final int Dn = R.id.Dn;
        public static final int F2 = R.id.F2;
        public static final int Jv = R.id.Jv;
        public static final int Mp = R.id.Mp;
        public static final int O4 = R.id.O4;
        public static final int Oi = R.id.Oi;
        public static final int Oo = R.id.Oo;
        public static final int Ot = R.id.Ot;
        public static final int P4 = R.id.P4;
        public static final int Q8 = R.id.Q8;
        public static final int R8 = R.id.R8;
        public static final int Ri = R.id.Ri;
        public static final int Rq = R.id.Rq;
        public static final int Sb = R.id.Sb;
        public static final int Ua = R.id.Ua;
        public static final int X0 = R.id.X0;
        public static final int Xk = R.id.Xk;
        public static final int Yx = R.id.Yx;
        public static final int Zx = R.id.Zx;
        /**
         * The entries in each holder are sorted by code point, with digits before letters and
         * upper case before lower case, so O4 comes before Oi and Zx before adv_tag_layout; keep
         * that order when adding a field.
         */
        public static final int adv_tag_layout = R.id.adv_tag_layout;
        public static final int aj = R.id.aj;
        public static final int au = R.id.au;
        public static final int dg = R.id.dg;
        public static final int et_search = R.id.et_search;
        public static final int flow_tags = R.id.flow_tags;
        public static final int iv_clear = R.id.iv_clear;
        public static final int iv_cover = R.id.iv_cover;
        public static final int iv_logo = R.id.iv_logo;
        public static final int iv_recommend = R.id.iv_recommend;
        public static final int ju = R.id.ju;
        public static final int kk = R.id.kk;
        public static final int layout_search_box = R.id.layout_search_box;
        public static final int m7 = R.id.m7;
        public static final int mx = R.id.mx;
        public static final int nt = R.id.nt;
        public static final int pq = R.id.pq;
        public static final int rv_banner_ads = R.id.rv_banner_ads;
        public static final int rv_tile_ads = R.id.rv_tile_ads;
        public static final int tv_address = R.id.tv_address;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_count = R.id.tv_count;
        public static final int tv_flag = R.id.tv_flag;
        public static final int tv_level = R.id.tv_level;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_price = R.id.tv_price;
        public static final int tv_rec_organization_tag = R.id.tv_rec_organization_tag;
        public static final int tv_sale = R.id.tv_sale;
        public static final int tv_short_name = R.id.tv_short_name;
        public static final int tv_store_name = R.id.tv_store_name;
        public static final int tv_title = R.id.tv_title;
        public static final int xd = R.id.xd;
    }
}
