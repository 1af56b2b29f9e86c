/*
 * Shows a title and a ViewFlipper that rotates news entries every 3000 ms, or an empty-state text
 * when there are none. setNews rebuilds one TopNewsItem per entry, keeps them in newsItems so
 * later updateText calls can relabel each of them, and routes their clicks through dispatchClick
 * to the one registered listener. Texts come from the site text config and fall back to local
 * string resources when the config is null. setNews starts the rotation, and the host can pause
 * and resume it with stopFlipping and startFlipping.
 */
package cn.calsaza.uikit.ui.homemaking.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.TopNewsInfo;
import cn.calsaza.uikit.ui.homemaking.R;
import cn.calsaza.uikit.ui.widget.HomeModuleLayout;

import topnews.TopNewsItem;

import java.util.ArrayList;
import java.util.List;

public class HomeMakingTopNewsLayout extends HomeModuleLayout{

    private final Context context;
    /**
     * Time between flips, in milliseconds.
     */
    private final int interval = 3000;
    /**
     * Items shown in the flipper, in list order; setNews clears and rebuilds this list.
     */
    private final List<TopNewsItem> newsItems = new ArrayList<>();

    private ViewFlipper flipper;

    private TextView titleView;
    private TextView emptyView;
    public HomeMakingTopNewsLayout(Context context) {
        this(context, null);

    }

    public HomeMakingTopNewsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMakingTopNewsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){

        View view = LayoutInflater.from(context).inflate(R.layout.loveb_home_making_layout_top, this);
        titleView = view.findViewById(R.id.tv_title);
        flipper = view.findViewById(R.id.vf_news);
        // Auto start is off, so rotation begins only when setNews or startFlipping calls
        // startFlipping.
        flipper.setAutoStart(false);
        flipper.setFlipInterval(interval);
        emptyView = view.findViewById(R.id.emptyText);
    }

    private OnTopNewsClickListener listener;

    public interface OnTopNewsClickListener{
        void onClick(TopNewsInfo news);
    }

    /**
     * The listener is read once into a local, so the null check and the call use the same
     * reference.
     */
    private void dispatchClick(TopNewsInfo news){
        OnTopNewsClickListener temp = listener;
        if (temp == null) return;
        temp.onClick(news);
    }

    /**
     * Replaces any earlier listener; null stops clicks from being forwarded.
     */
    public void setOnClickCityTopListener(OnTopNewsClickListener listener) {
        this.listener = listener;
    }

    /**
     * The title is the "newest" text followed by the settle text, and only the first part is
     * colored. For example "Latest" plus " City" colors indices 0 to 6. Every current news item
     * then relabels itself from the same config.
     */
    public void updateText(TextSiteConfigResp config){
        if (context == null) return;
        if (emptyView != null){
            emptyView.setText(config == null ? context.getString(R.string.loveb_text_no_data) : config.getTextNoData());
        }
        String newest = config == null ? context.getString(R.string.loveb_text_newest) : config.getTextNewest();
        String title = newest + (config == null ? context.getString(R.string.loveb_text_city) : config.getTextSettle());
        SpannableString ss = new SpannableString(title);
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the color and text
        // inserted at its end does not.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF222222")),0,newest.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (titleView != null){
            titleView.setText(ss);
        }
        if (newsItems.isEmpty()) return;
        for (TopNewsItem item : newsItems) {
            if (item == null) continue;
            item.refreshText(config);
        }
    }

    /**
     * Returns at once for a null or destroyed activity. A null or empty list hides the flipper,
     * shows the empty text and removes the old children. Otherwise the old rotation is stopped,
     * one view per entry is added in list order, and flipping restarts.
     */
    public void setNews(Activity context, List<TopNewsInfo> news){
        if (context == null || context.isDestroyed()) return;
        // Cleared before the empty check, so updateText never relabels items left from an earlier
        // list.
        newsItems.clear();
        if (news == null || news.isEmpty()){
            flipper.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
            flipper.stopFlipping();
            flipper.removeAllViews();
            flipper.removeAllViewsInLayout();
            return;
        }else {
            flipper.setVisibility(VISIBLE);
            emptyView.setVisibility(GONE);
        }
        flipper.stopFlipping();
        flipper.removeAllViews();
        flipper.removeAllViewsInLayout();
        for (int index = 0; index < news.size(); index++) {
            TopNewsInfo item = news.get(index);
            TopNewsItem currItem = new TopNewsItem(context,item);
            // Each item gets the title view's TextPaint object.
            currItem.setTextPaint(titleView.getPaint());
            currItem.setOnNewsClickListener(this::dispatchClick);
            // Labels come from the config cached for this view's own context, not for the activity
            // passed in.
            currItem.refreshText(LanguageConfigCache.getSiteConfig(this.context));
            newsItems.add(currItem);
            flipper.addView(currItem.getView());
        }

        flipper.startFlipping();

    }

    /**
     * Resumes rotating whatever views setNews last added.
     */
    public void startFlipping(){
        if (flipper != null){
            flipper.startFlipping();
        }
    }

    public void stopFlipping(){
        if (flipper != null){
            flipper.stopFlipping();
        }
    }

    @Override
    public String getModuleName() {
        return "article";
    }
}
