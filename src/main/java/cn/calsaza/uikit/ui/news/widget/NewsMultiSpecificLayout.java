/*
 * Displays one album card: a bold title with a trailing icon, a horizontal row of the album's
 * articles, and a link to the album page. bindSpecifics converts each non-null NewsSpecificResp
 * into an AppResources entry but shows only the first one. The click handlers it sets all read
 * that first entry. Taps open article details, the album detail screen or the album URL through
 * the owning fragment from setPossessFragment, and do nothing while it is null. Views are built in
 * the constructor, so bindSpecifics and refreshText work right after creation.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.news.NewsDetailActivity;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.NewsSpecificDetailActivity;
import cn.calsaza.uikit.ui.news.adapter.NewsMultiSpecificAdapter;
import cn.calsaza.uikit.ui.news.server.resp.NewsSpecificResp;
import cn.calsaza.uikit.ui.news.server.resp.PageNewsSpecificResp;
import cn.calsaza.uikit.ui.widget.MixedContentTextView;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import model.AppResources;

public class NewsMultiSpecificLayout extends LinearLayout {

    /**
     * Kept from the constructor because inflation and string lookups happen in this class.
     */
    private final Context context;

    private MixedContentTextView titleText; // 标题
    private RecyclerView specificRecycler; // 文章列表
    private NewsMultiSpecificAdapter specificAdapter; // 适配器
    private TextView goSpecificText; // 跳转专辑文本
    private BaseFragment possessFragment;

    public NewsMultiSpecificLayout(Context context) {
        this(context, null);
    }

    public NewsMultiSpecificLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsMultiSpecificLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Called from the constructor. It inflates the layout into this view and sets up the
     * horizontal article row.
     */
    private void initViews() {
        final View root = View.inflate(context, NewsResources.LayoutIds.layout_news_multi_specific, this);
        titleText = root.findViewById(NewsResources.ViewIds.tv_specific_title);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        specificRecycler = root.findViewById(NewsResources.ViewIds.rv_specific_article);
        specificRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Both divider paints use the album divider color, one built with 6f and the other with
        // 12f.
        final VerticalDividerItemDecoration dividerItemDecoration = new VerticalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, NewsResources.ColorIds.specific_divider, 6f))
                .W(PaintFactory.createColorResPaint(context, NewsResources.ColorIds.specific_divider, 12f))
                .J(false)
                .U();
        specificRecycler.addItemDecoration(dividerItemDecoration);
        specificAdapter = new NewsMultiSpecificAdapter(context);
        specificRecycler.setAdapter(specificAdapter);
        goSpecificText = root.findViewById(NewsResources.ViewIds.tv_go_specific);
    }

    /**
     * Type 11 opens the tapped article by its resource id. Type 12 opens the first album's detail
     * screen. Other types do nothing. specifics is not empty here, because bindSpecifics returns
     * before wiring listeners when the list is empty.
     */
    private void onSpecificItemClick(List<AppResources> specifics, int position, int clickType, String resourceId) {
        if (possessFragment == null) {
            return;
        }
        if (clickType == 11) {
            NewsDetailActivity.open(possessFragment.getActivity(), resourceId);
        } else if (clickType == 12) {
            final AppResources multiLabelSpecific = specifics.get(0);
            if (multiLabelSpecific != null) {
                NewsSpecificDetailActivity.open(possessFragment.getActivity(), multiLabelSpecific.getId());
            }
        }
    }

    /**
     * Drops double taps on the link text before opening the first album's detail screen.
     */
    private void onSpecificClick(List<AppResources> specifics, View view) {
        if (CommonUtil.isFastDoubleClick(goSpecificText) || possessFragment == null) {
            return;
        }
        final AppResources multiLabelSpecific = specifics.get(0);
        if (multiLabelSpecific != null) {
            NewsSpecificDetailActivity.open(possessFragment.getActivity(), multiLabelSpecific.getId());
        }
    }

    /**
     * A tap on the card opens the first album's URL in the owning fragment, after the double-tap
     * guard.
     */
    private void onLayoutClick(List<AppResources> specifics, View view) {
        if (CommonUtil.isFastDoubleClick(view)) {
            return;
        }
        if (possessFragment != null) {
            possessFragment.openLoadPage(specifics.get(0).getUrl());
        }
    }

    /**
     * A null response or empty list clears the adapter and returns, leaving listeners from an
     * earlier bind in place. Null entries are skipped. An album with no article page gets an empty
     * list, so the adapter receives a non-null list. If every entry was null, the adapter is
     * cleared too.
     */
    public void bindSpecifics(PageNewsSpecificResp response) {
        if (response == null || response.getSpecificRespList() == null || response.getSpecificRespList().isEmpty()) {
            specificAdapter.refresh(null);
            return;
        }
        final List<AppResources> specifics = new ArrayList<>();
        for (NewsSpecificResp specific : response.getSpecificRespList()) {
            if (specific == null) {
                continue;
            }
            final AppResources multiLabelSpecific = new AppResources();
            multiLabelSpecific.setId(specific.getId());
            multiLabelSpecific.setTypename(specific.getTypename());
            multiLabelSpecific.setDescription(specific.getDescription());
            multiLabelSpecific.setViewNum(specific.getViewNum());
            multiLabelSpecific.setPublishDate(specific.getPublishDate());
            multiLabelSpecific.setImage(specific.getImage());
            multiLabelSpecific.setUrl(specific.getUrl());

            // 专辑文章
            if (specific.getPageNewsSpecificArticleResp() == null) {
                multiLabelSpecific.setArticleList(new ArrayList<>());
            } else {
                multiLabelSpecific.setArticleList(specific.getPageNewsSpecificArticleResp().getSpecificArticleRespList());
            }
            specifics.add(multiLabelSpecific);
        }
        if (specifics.isEmpty()) {
            specificAdapter.refresh(null);
            return;
        }
        specificRecycler.setVisibility(View.VISIBLE);
        // Only the first album's articles are shown.
        specificAdapter.refresh(specifics.get(0).getArticleList());
        titleText.setTextWithTrailingDrawable(specifics.get(0).getTitle(), ImageUtils.getDrawableById(context, NewsResources.DrawableIds.ic_specific_title_end));
        // The listeners capture this call's list, so each bind replaces the previous ones.
        specificAdapter.setOnClickItemListener((position, clickType, resourceId) -> onSpecificItemClick(specifics, position, clickType, resourceId));
        goSpecificText.setOnClickListener(view -> onSpecificClick(specifics, view));
        setOnClickListener(view -> onLayoutClick(specifics, view));
    }

    /**
     * A null config falls back to the bundled string, and a config value is used as given. Does
     * nothing if the link text view is missing.
     */
    public void refreshText(TextSiteConfigResp response) {
        if (goSpecificText != null) {
            String text;
            if (response == null) {
                text = context == null ? "" : context.getString(NewsResources.StringIds.text_go_specific);
            } else {
                text = response.getTextGoSpecific();
            }
            goSpecificText.setText(text);
        }
    }

    public void setPossessFragment(BaseFragment fragment) {
        possessFragment = fragment;
    }
}
