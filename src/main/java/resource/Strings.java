package resource;

import res.R;

/**
 * Resource ids of the news home page under the names its classes use; each one points at the generated R.
 * File resources (layout, drawable, anim, animator, font, mipmap) use the lower-case file name.
 */
public final class Strings {

    public static final int atlas = R.string.atlas;
    public static final int media_num = R.string.media_num;
    public static final int mini_video = R.string.mini_video;
    public static final int specific = R.string.specific;
    public static final int top_news = R.string.top_news;
    public static final int video = R.string.video;
}
