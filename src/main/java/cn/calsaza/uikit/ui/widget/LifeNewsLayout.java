/*
 * Builds the home-page life-news module: a horizontal row of news categories, a vertical news
 * list, an empty-state label, a "view more" link and a title, all inflated from one layout in the
 * constructor. Callers push data in through setNewsTypes, setNewsList and setViewMoreUrl, and push
 * display strings through applyTextConfig. Category taps go to the OnClickNewsTypeListener. News
 * and view-more taps are routed through the fragment given to setPossessFragment. If the "article"
 * native-module preference is on, they open native screens; otherwise they open a loaded web page.
 */
package cn.calsaza.uikit.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.model.LifeNews;
import cn.calsaza.uikit.model.LifeNewsType;
import cn.calsaza.uikit.ui.home.adapter.LifeNewsAdapter;
import cn.calsaza.uikit.ui.home.adapter.LifeNewsTypeAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.layoutManager.FullyLinearLayoutManager;

import java.util.List;

import res.R;
import ad.FragmentVisibilityHelper;

/**
 * 首页的生活资讯模块布局
 */
public class LifeNewsLayout extends HomeModuleLayout {

    /**
     * Kept for inflation, resource lookups and the "article" native-module preference checks.
     */
    private final Context context;
    /**
     * Host fragment used to open pages; until setPossessFragment is called, taps on news items and
     * on the view-more link return without doing anything.
     */
    private BaseFragment possessFragment;
    private RecyclerView typeRecycler;
    private LifeNewsTypeAdapter typeAdapter;
    private RecyclerView newsRecycler;
    private LifeNewsAdapter newsAdapter;
    private TextView emptyText;
    private TextView viewMoreText;
    /**
     * Receives the selected category; may stay null, in which case category taps are ignored.
     */
    private OnClickNewsTypeListener typeClickListener;
    private TextView titleText;

    public interface OnClickNewsTypeListener {
        void onTypeSelected(String typeId);
    }

    public LifeNewsLayout(Context context) {
        this(context, null);
    }

    public LifeNewsLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LifeNewsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates with this view as the root, so the layout's children become direct children of
        // the module and the findViewById calls below search that tree.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.life_news_layout, this);

        //生活资讯类别
        typeRecycler = view.findViewById(R.id.life_news_type_recycler);
        LinearLayoutManager typeLayoutManager = new FullyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        typeRecycler.setLayoutManager(typeLayoutManager);

        // A transparent paint whose 10dp stroke width is used by the vertical divider decoration,
        // so the divider works only as empty spacing between category chips.
        Paint paint = new Paint();
        paint.setColor(ImageUtils.getColorById(context, R.color.transparent));
        paint.setStrokeWidth(DensityUtil.dp2px(context, 10));
        VerticalDividerItemDecoration horizontalDividerItemDecoration = new VerticalDividerItemDecoration
                .VerticalDividerBuilder(context)
                .paint(paint)
                .build();
        typeRecycler.addItemDecoration(horizontalDividerItemDecoration);

        typeAdapter = new LifeNewsTypeAdapter(context);
        typeRecycler.setAdapter(typeAdapter);

        //生活资讯
        newsRecycler = view.findViewById(R.id.life_news_recycler);
        // With nested scrolling off, this list does not pass nested scroll events to a parent.
        newsRecycler.setNestedScrollingEnabled(false);
        LinearLayoutManager newsLayoutManager = new FullyLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        newsRecycler.setLayoutManager(newsLayoutManager);

        // The news rows are separated by 1dp lines in the background color.
        Paint paintNews = new Paint();
        paintNews.setColor(ImageUtils.getColorById(context, R.color.background_color));
        paintNews.setStrokeWidth(DensityUtil.dp2px(context, 1));
        HorizontalDividerItemDecoration dividerNews = new HorizontalDividerItemDecoration
                .HorizontalDividerBuilder(context)
                .paint(paintNews)
                .build();
        newsRecycler.addItemDecoration(dividerNews);

        newsAdapter = new LifeNewsAdapter(context);
        newsRecycler.setAdapter(newsAdapter);

        emptyText = view.findViewById(R.id.empty_life_news_text_view);
        viewMoreText = view.findViewById(R.id.view_more_text_view);

        titleText = view.findViewById(R.id.home_life_news_text_view);
    }

    @Override
    public String getModuleName() {
        // Uses the same "article" key that the isNativeModule checks in this class pass.
        return "article";
    }

    public void setNewsList(List<LifeNews> newsList) {
        // A null or empty list only hides the recycler and shows the empty label; the adapter is
        // not refreshed, so it keeps its previous items while hidden.
        if (null == newsList || newsList.isEmpty()) {
            newsRecycler.setVisibility(GONE);
            emptyText.setVisibility(VISIBLE);
        } else {
            newsRecycler.setVisibility(VISIBLE);
            emptyText.setVisibility(GONE);

            newsAdapter.refresh(newsList);

            // The click listener is installed again on every non-empty call and replaces the
            // previous one; it reads possessFragment at click time, so a fragment set later still
            // takes effect.
            newsAdapter.setOnClickItemListener((position, sortId, data) -> {
                if (null == possessFragment) {
                    return;
                }
                // When the article module is native, the item's id and url go to the native
                // article screen; otherwise only the url is opened as a web page in the fragment.
                if (AppPreferenceUtils.isNativeModule(context, "article")) {
                    FragmentVisibilityHelper.openArticle(possessFragment.getActivity(), data.getId(), data.getUrl());
                } else {
                    possessFragment.openLoadPage(data.getUrl());
                }
            });
        }
    }

    public void setNewsTypes(List<LifeNewsType> newsTypes) {
        // A null or empty list hides the category row without clearing the adapter.
        if (null == newsTypes || newsTypes.isEmpty()) {
            typeRecycler.setVisibility(GONE);
        } else {
            typeRecycler.setVisibility(VISIBLE);
            typeAdapter.refresh(newsTypes);

            // The adapter's item data is passed on unchanged as the selected type id.
            typeAdapter.setOnClickItemListener((position, sortId, data) -> {
                if (null != typeClickListener) {
                    typeClickListener.onTypeSelected(data);
                }
            });
        }
    }

    public void setViewMoreUrl(final String moreUrl) {
        // TextUtils.isEmpty treats both null and "" as missing, and in either case the link is
        // hidden.
        if (TextUtils.isEmpty(moreUrl)) {
            viewMoreText.setVisibility(GONE);
        } else {
            viewMoreText.setVisibility(VISIBLE);
            viewMoreText.setOnClickListener(v -> {
                // Drops a second tap that arrives too soon after the first on the same view.
                if (CommonUtil.isFastDoubleClick(viewMoreText)) return;
                if (null == possessFragment) {
                    return;
                }
                if (AppPreferenceUtils.isNativeModule(context, "article")) {
                    // Casts the host activity to BaseActivity; a null activity, as when the
                    // fragment is detached, skips the navigation.
                    BaseActivity activity = (BaseActivity) possessFragment.getActivity();
                    if (null != activity) {
                        activity.directMenuModule("article", moreUrl);
                    }
                } else {
                    possessFragment.openLoadPage(moreUrl);
                }
            });
        }
    }

    public void applyTextConfig(TextSiteConfigResp textSiteConfig) {
        if (null != titleText) {
            // Each label falls back to its local string resource only when the whole config is
            // null; a non-null config supplies all three strings.
            String title = (null == textSiteConfig ? context.getString(R.string.life_info) : textSiteConfig.getTextLifeInfo());
            titleText.setText(title);
        }

        if (null != emptyText) {
            String emptyString = (null == textSiteConfig ? context.getString(R.string.no_data) : textSiteConfig.getTextNoData());
            emptyText.setText(emptyString);
        }

        if (null != viewMoreText) {
            String viewMoreString = (null == textSiteConfig ? context.getString(R.string.view_more) : textSiteConfig.getTextViewMore());
            viewMoreText.setText(viewMoreString);
        }

        // Passes the same config to the news adapter so the item rows can update their own text.
        if (null != newsAdapter) {
            newsAdapter.refreshText(textSiteConfig);
        }
    }

    public void setOnClickNewsTypeListener(OnClickNewsTypeListener l) {
        typeClickListener = l;
    }

    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }
}
