/*
 * Maps the homemaking module's resource names onto generated R ids in five nested holders: colors,
 * drawables, view ids, layouts and strings. Each field copies exactly one R field, so a constant's
 * value is whatever R assigns to that resource. The constant names are what callers use, and they
 * do not always match the resource names.
 */
package cn.calsaza.uikit.ui.homemaking;

import res.R;

/**
 * Resource ids of the homemaking module under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class HomeMakingResource {

    /**
     * Holds a single color, with the same name on both sides.
     */
    public static final class ColorRes2 {
        public static final int ac = R.color.ac;
    }

    public static final class Drawable2 {
        /**
         * The upper-case constant G7 reads the lower-case drawable file g7. The other drawables
         * keep the same name on both sides.
         */
        public static final int G7 = R.drawable.g7;
        public static final int ic_more_service = R.drawable.ic_more_service;
        public static final int ic_nanny = R.drawable.ic_nanny;
        public static final int ic_search = R.drawable.ic_search;
        public static final int img_placeholder = R.drawable.img_placeholder;
    }

    /**
     * View ids are not file resources, so they keep their case: Ep reads R.id.Ep. Every name
     * matches its R field, so renaming an id in a layout means editing the matching line here.
     */
    public static final class Id {
        public static final int Ep = R.id.Ep;
        public static final int Js = R.id.Js;
        public static final int M6 = R.id.M6;
        public static final int Mv = R.id.Mv;
        public static final int O4 = R.id.O4;
        public static final int Pn = R.id.Pn;
        public static final int Q8 = R.id.Q8;
        public static final int R7 = R.id.R7;
        public static final int Si = R.id.Si;
        public static final int Vc = R.id.Vc;
        public static final int Wq = R.id.Wq;
        public static final int Wv = R.id.Wv;
        public static final int Xu = R.id.Xu;
        public static final int Yi = R.id.Yi;
        public static final int Yq = R.id.Yq;
        public static final int Yt = R.id.Yt;
        public static final int Zq = R.id.Zq;
        public static final int address_text = R.id.address_text;
        public static final int banner_layout = R.id.banner_layout;
        public static final int banner_pager = R.id.banner_pager;
        public static final int cell_ads_layout = R.id.cell_ads_layout;
        public static final int cover_image = R.id.cover_image;
        public static final int distance_text = R.id.distance_text;
        public static final int first_container = R.id.first_container;
        public static final int first_recycler_view = R.id.first_recycler_view;
        public static final int first_text = R.id.first_text;
        public static final int fj = R.id.fj;
        public static final int hot_service_layout = R.id.hot_service_layout;
        public static final int iA = R.id.iA;
        public static final int left_image = R.id.left_image;
        public static final int loading_footer = R.id.loading_footer;
        /**
         * The name m7 also appears in Layout2. The nested classes keep the two apart, so Id.m7 is
         * a view id and Layout2.m7 is a layout, and they are different resources.
         */
        public static final int m7 = R.id.m7;
        public static final int nav_layout = R.id.nav_layout;
        public static final int news_text = R.id.news_text;
        public static final int pj = R.id.pj;
        public static final int qj = R.id.qj;
        public static final int qo = R.id.qo;
        public static final int recommend_image = R.id.recommend_image;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int right_image = R.id.right_image;
        public static final int scroll_view = R.id.scroll_view;
        public static final int search_input = R.id.search_input;
        public static final int second_container = R.id.second_container;
        public static final int second_recycler_view = R.id.second_recycler_view;
        public static final int second_text = R.id.second_text;
        public static final int shadow_layout = R.id.shadow_layout;
        public static final int tab_indicator = R.id.tab_indicator;
        public static final int tab_layout = R.id.tab_layout;
        public static final int tab_subtitle = R.id.tab_subtitle;
        public static final int tab_title = R.id.tab_title;
        public static final int tags_layout = R.id.tags_layout;
        public static final int title_bar = R.id.title_bar;
        public static final int title_text = R.id.title_text;
        public static final int top_news_layout = R.id.top_news_layout;
        public static final int ux = R.id.ux;
        public static final int view_pager = R.id.view_pager;
        public static final int wa = R.id.wa;
        public static final int x8 = R.id.x8;
    }

    /**
     * Most names are the layout file name with its case changed (D2 reads d2, Rc reads rc). The
     * entries Wa, Yb, fb, wa and xa instead point at files with different names.
     */
    public static final class Layout2 {
        public static final int D2 = R.layout.d2;
        public static final int E2 = R.layout.e2;
        public static final int F2 = R.layout.f2;
        public static final int Rc = R.layout.rc;
        public static final int Va = R.layout.va;
        /**
         * Callers reach view_homemaking_no_data_wrap, itemmedianodata and item_sfc_loading only
         * through Wa, Yb and fb. Renaming one of those files means changing only the right-hand
         * side.
         */
        public static final int Wa = R.layout.view_homemaking_no_data_wrap;
        public static final int Yb = R.layout.itemmedianodata;
        public static final int fb = R.layout.item_sfc_loading;
        public static final int flipper_item_homemaking_news = R.layout.flipper_item_homemaking_news;
        public static final int fragment_homemaking_home = R.layout.fragment_homemaking_home;
        public static final int fragment_homemaking_tab = R.layout.fragment_homemaking_tab;
        public static final int item_homemaking_rec_business = R.layout.item_homemaking_rec_business;
        public static final int item_homemaking_tab = R.layout.item_homemaking_tab;
        public static final int j7 = R.layout.j7;
        public static final int k7 = R.layout.k7;
        public static final int l7 = R.layout.l7;
        public static final int layout_homemaking_auto_banner = R.layout.layout_homemaking_auto_banner;
        public static final int layout_homemaking_cell_ads = R.layout.layout_homemaking_cell_ads;
        public static final int layout_loading = R.layout.layout_loading;
        public static final int layout_no_data = R.layout.layout_no_data;
        public static final int m7 = R.layout.m7;
        /**
         * Layout2.wa is the layout view_homemaking_business_tag, while Id.wa is the view id
         * R.id.wa. They share a name but not a resource type.
         */
        public static final int wa = R.layout.view_homemaking_business_tag;
        public static final int xa = R.layout.view_flow_item_homemaking_service_tag;
    }

    /**
     * String names are not file names either, so they keep their case, as in C8 reading
     * R.string.C8.
     */
    public static final class StringRes2 {
        public static final int C8 = R.string.C8;
        public static final int Lg = R.string.Lg;
        public static final int Nl = R.string.Nl;
        public static final int Ua = R.string.Ua;
        public static final int gq = R.string.gq;
        public static final int input_service_keyword = R.string.input_service_keyword;
        public static final int more_service = R.string.more_service;
        public static final int nanny_mother = R.string.nanny_mother;
        public static final int newest_post = R.string.newest_post;
        public static final int no_data = R.string.no_data;
        public static final int recommend_business = R.string.recommend_business;
        public static final int search = R.string.search;
        public static final int wn = R.string.wn;
    }
}
