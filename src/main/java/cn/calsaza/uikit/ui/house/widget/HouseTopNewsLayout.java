/*
 * Shows top news as a ViewFlipper of pages with two items each, or an empty-state text when there
 * is no news, and forwards item taps to one listener. setNews stops the flipper, removes the old
 * pages, builds one page per pair through TopNewsPresenter and starts flipping again.
 * startNewsFlipping and stopNewsFlipping let the host pause and resume the rotation.
 */
package cn.calsaza.uikit.ui.house.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.TopNewsInfo;
import cn.calsaza.uikit.ui.house.HouseResource;
import cn.calsaza.uikit.ui.house.presenter.TopNewsPresenter;

import java.util.List;

public class HouseTopNewsLayout extends LinearLayout {

    private ViewFlipper newsFlipper;

    private final Context context;
    private OnTopNewsClickListener clickListener;
    private TextView emptyText;

    public HouseTopNewsLayout(Context context) {
        this(context, null);
    }

    public HouseTopNewsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseTopNewsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View v = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.layout_house_top_news, this);
        newsFlipper = v.findViewById(HouseResource.IdRes.view_flipper_news);
        // With auto start off, flipping begins only through setNews or startNewsFlipping, and the
        // pages then change every 3000 ms.
        newsFlipper.setAutoStart(false);
        newsFlipper.setFlipInterval(3000);
        emptyText = v.findViewById(HouseResource.IdRes.tv_news_empty);
    }

    public void setEmptyText(TextSiteConfigResp textSiteConfigResp){
        if(null != emptyText && null != context){
            emptyText.setText(null == textSiteConfigResp ? context.getString(HouseResource.StringIds.no_data) : textSiteConfigResp.getTextNoData());
        }
    }

    public void setNews(Activity activity, List<TopNewsInfo> newsList) {
        // Nothing changes for a null or destroyed activity, since each page presenter is built
        // from it.
        if (null == activity || activity.isDestroyed()) return;
        if (null == newsList || newsList.isEmpty()) {
            newsFlipper.setVisibility(GONE);
            emptyText.setVisibility(VISIBLE);
            // Flipping is stopped and the old pages removed before the empty text is left showing,
            // so no hidden pages keep rotating.
            newsFlipper.stopFlipping();
            newsFlipper.removeAllViews();
            newsFlipper.removeAllViewsInLayout();
            return;
        }
        newsFlipper.setVisibility(VISIBLE);
        emptyText.setVisibility(GONE);

        newsFlipper.stopFlipping();
        newsFlipper.removeAllViews();
        newsFlipper.removeAllViewsInLayout();

        // 每页展示两条资讯
        for (int i = 0; i < newsList.size(); i += 2) {
            TopNewsInfo item1 = newsList.get(i);
            TopNewsInfo item2;
            if (i + 1 < newsList.size()) item2 = newsList.get(i + 1);
            else item2 = null;
            TopNewsPresenter presenter = new TopNewsPresenter(activity, item1, item2);
            presenter.setOnTopNewsClickListener(this::onNewsItemClick);
            newsFlipper.addView(presenter.getRootView());
        }

        newsFlipper.startFlipping();
    }

    private void onNewsItemClick(TopNewsInfo news){
        if(null != clickListener){
            clickListener.onNewsClick(news);
        }
    }

    public void startNewsFlipping() {
        if(null != newsFlipper){
            newsFlipper.startFlipping();
        }
    }

    public void stopNewsFlipping() {
        if(null != newsFlipper){
            newsFlipper.stopFlipping();
        }
    }

    /**
     * This listener receives the TopNewsInfo of the tapped item from any page; taps are dropped
     * while it is null.
     */
    public void setOnClickCityTopListener(OnTopNewsClickListener listener) {
        clickListener = listener;
    }

    public interface OnTopNewsClickListener {

        void onNewsClick(TopNewsInfo news);
    }
}
