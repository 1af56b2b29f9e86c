package resource;

import res.R;

/**
 * Resource ids of the news home page under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class Layouts {

    public static final int fragment_news_home = R.layout.fragment_news_home;
}
