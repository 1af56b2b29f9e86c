/*
 * Home-page module that rotates top news stories in a ViewFlipper, two stories per page, or shows
 * an empty-state text when there are none. The constructor reads a layoutType styled attribute,
 * which picks both the layout to inflate and the presenter that builds each page. setNews rebuilds
 * the pages and restarts flipping, while startFlipping and stopFlipping let the host pause and
 * resume the rotation. Clicks from either presenter type go to the one OnClickCityTopListener.
 */
package cn.calsaza.uikit.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import res.AppResources.LayoutIds;
import res.AppResources.StringRes2;
import res.AppResources.StyleableIds;
import res.AppResources.ViewIds;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.model.TopNewsInfo;
import cn.calsaza.uikit.ui.home.presenter.TopNewsPresenter;
import cn.calsaza.uikit.ui.home.presenter.TopNewsImagePresenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class TopNewsLayout extends HomeModuleLayout {
    /**
     * Values of the layoutType attribute; initView inflates a layout only for these three.
     */
    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_ALT = 1;

    private static final int TYPE_COMPACT = 6;

    private final Context context;
    private ViewFlipper flipper;
    private TextView emptyText;
    private OnClickCityTopListener clickListener;
    private final int layoutType;
    /**
     * Milliseconds each page stays on screen before the flipper advances.
     */
    private final int flipInterval = 3000;

    public TopNewsLayout(Context context) {
        this(context, null);
    }

    public TopNewsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopNewsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.TopNewsLayout);
        // Falls back to TYPE_DEFAULT when the attribute is absent; the TypedArray is recycled
        // right after reading.
        layoutType = ta.getInt(StyleableIds.TopNewsLayout_layoutType, TYPE_DEFAULT);
        ta.recycle();
        initView();
    }

    private void initView() {
        View rootView = null;
        switch (layoutType) {
            case TYPE_DEFAULT:
                rootView = LayoutInflater.from(context).inflate(LayoutIds.layout_top_news, this);
                break;
            case TYPE_ALT:
                rootView = LayoutInflater.from(context).inflate(LayoutIds.layout_top_news_alt, this);
                break;
            case TYPE_COMPACT:
                rootView = LayoutInflater.from(context).inflate(LayoutIds.layout_top_news_compact, this);
                break;
        }
        flipper = rootView.findViewById(ViewIds.vf_top_news);
        // Auto-start is off, so rotation begins only after setNews has filled the flipper or
        // startFlipping is called.
        flipper.setAutoStart(false);
        flipper.setFlipInterval(flipInterval);
        emptyText = rootView.findViewById(ViewIds.tv_top_news_empty);
    }

    private void onCompactNewsClick(TopNewsInfo news) {
        if (clickListener != null) {
            clickListener.onNewsClicked(news);
        }
    }

    private void onNewsClick(TopNewsInfo news) {
        if (clickListener != null) {
            clickListener.onNewsClicked(news);
        }
    }

    public void refreshText(TextSiteConfigResp textResp) {
        if (emptyText != null) {
            // A null config falls back to the bundled no-data string.
            emptyText.setText(textResp == null ? context.getString(StringRes2.no_data) : textResp.getTextNoData());
        }
    }

    public void setNews(Activity activity, List<TopNewsInfo> newsList) {
        // The rebuild is skipped for a missing or destroyed activity, because every page is built
        // by a presenter bound to that activity.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (newsList == null || newsList.isEmpty()) {
            flipper.setVisibility(GONE);
            emptyText.setVisibility(VISIBLE);
            // Both branches stop flipping and remove every page, so nothing from an earlier list
            // survives.
            flipper.stopFlipping();
            flipper.removeAllViews();
            flipper.removeAllViewsInLayout();
        } else {
            flipper.setVisibility(VISIBLE);
            emptyText.setVisibility(GONE);
            flipper.stopFlipping();
            flipper.removeAllViews();
            flipper.removeAllViewsInLayout();
            // The compact layout builds pages with TopNewsPresenter; the default and alt layouts
            // use TopNewsImagePresenter.
            if (layoutType != TYPE_COMPACT) {
                // Items are taken in pairs: five items give pages (0,1), (2,3) and (4,null), and
                // the last presenter receives null as its second item.
                for (int i = 0; i < newsList.size(); i += 2) {
                    TopNewsInfo info = newsList.get(i);
                    TopNewsInfo altInfo = i + 1 < newsList.size() ? newsList.get(i + 1) : null;
                    TopNewsImagePresenter p = new TopNewsImagePresenter(activity, info, altInfo);
                    p.setListener(this::onNewsClick);
                    flipper.addView(p.getRootView());
                }
            } else {
                for (int i = 0; i < newsList.size(); i += 2) {
                    TopNewsInfo info = newsList.get(i);
                    TopNewsInfo altInfo = i + 1 < newsList.size() ? newsList.get(i + 1) : null;
                    TopNewsPresenter p = new TopNewsPresenter(activity, info, altInfo);
                    p.setListener(this::onCompactNewsClick);
                    flipper.addView(p.getRootView());
                }
            }
            // Restarts rotation over the freshly built pages.
            flipper.startFlipping();
        }
    }

    public void startFlipping() {
        if (flipper != null) {
            flipper.startFlipping();
        }
    }

    public void stopFlipping() {
        if (flipper != null) {
            flipper.stopFlipping();
        }
    }

    @Override
    public String getModuleName() {
        return "article";
    }

    /**
     * Only one listener is held; a later call replaces it, and null silences clicks.
     */
    public void setOnClickCityTopListener(OnClickCityTopListener listener) {
        this.clickListener = listener;
    }

    public interface OnClickCityTopListener {
        void onNewsClicked(TopNewsInfo info);
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    private @interface LayoutType {}
}
