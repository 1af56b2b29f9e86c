package resource;

import res.R;

/**
 * Resource ids of the news home page under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class Ids {

    public static final int iv_channel = R.id.iv_channel;
    public static final int rv_category = R.id.rv_category;
    public static final int title_bar = R.id.title_bar;
    public static final int tv_city = R.id.tv_city;
    public static final int view_pager = R.id.view_pager;
}
