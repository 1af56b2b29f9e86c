/*
 * Customizes the JzvdStd video player only by returning the news video player layout from
 * getLayoutId. Both constructors and init pass straight through to JzvdStd.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.calsaza.uikit.ui.news.NewsResources;
import cn.jzvd.JzvdStd;

public class NewsVideoPlayer extends JzvdStd {

    private final String tag = NewsVideoPlayer.class.getSimpleName();
    public NewsVideoPlayer(Context context) {
        super(context);
    }

    public NewsVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return NewsResources.LayoutIds.view_news_video_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

}
