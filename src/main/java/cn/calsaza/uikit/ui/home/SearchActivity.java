/*
 * Runs the search screen. It has a title bar for typing, a suggestion line that echoes the typed
 * keyword bold, colored and shortened to fit, a two-column grid of up to ten hot searches from
 * NativeUiClient, and a keyword history. The history is kept in the localStorage of a
 * BridgeWebView that is never added to the layout, under 'index_history_search'. Each time that
 * web view finishes loading a blank page from the base URL, the stored history is read into
 * historyKeywords and shown newest first; searches made before the first read wait in queuedSaves.
 * A search saves the keyword and opens the site search page, while a global layout listener
 * watches the visible window height to notice the keyboard closing.
 */
package cn.calsaza.uikit.ui.home;

import app.AppUrls;

import res.AppResources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.client.NativeUiClient;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.model.SearchKeywords;
import cn.calsaza.uikit.ui.home.adapter.CommonHotSearchAdapter;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.LoadingView;
import cn.calsaza.uikit.ui.widget.bar.SearchTitleBar;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.flow.SearchFlowLayout;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import cn.calsaza.uiplatform.webview.BridgeWebViewClient;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import NetworkCallbacks.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import error.ApiError;

public class SearchActivity extends BaseActivity {
    /**
     * Stored keywords from oldest to newest: saveHistory appends, and showHistory lists them
     * reversed.
     */
    private final List<String> historyKeywords = new ArrayList<>();
    /**
     * Keywords searched before the stored history has been read; onHistoryLoaded replays them.
     */
    private final List<String> queuedSaves = new ArrayList<>();
    /**
     * Set after the first history read and never cleared, so later saves write straight to
     * storage.
     */
    private boolean historyLoaded;
    /**
     * Loading this page gives the web view the base URL's origin, and that origin's localStorage
     * holds the history.
     */
    private final String blankPageUrl = AppUrls.getInstance().getBaseUrl() + "/static/images/blank.gif";
    private NativeUiClient searchClient;
    private static final String DEFAULT_KEYWORD_EXTRA = SearchActivity.class.getSimpleName() + ".defaultKeyword";

    /**
     * Acts only when the visible height differs from the last one seen. lastVisibleHeight starts
     * at 0, so the first layout pass always counts. Example: a root of 2000 px with 1900 px
     * visible differs by 100, within 2000 / 4 = 500, so the keyboard is treated as hidden; 1200 px
     * visible differs by 800, and hideKeyboard is not called.
     */
    private void checkKeyboard() {
        rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
        int visibleHeight = visibleFrame.bottom - visibleFrame.top;

        int rootViewHeight = rootLayout.getHeight();


        // 检查可见区域高度是否发生变化，与上次可见区域的高度比较
        if (visibleHeight != lastVisibleHeight) {

            // 可见区域减少不超过根布局高度的四分之一，视为键盘已隐藏
            if (rootViewHeight - visibleHeight <= rootViewHeight / 4) {
                Logger.i(" 键盘隐藏，恢复原高度");
                // 键盘可能已经隐藏，需要恢复原高度
                if (titleBar != null) {
                    titleBar.hideKeyboard();
                }
            }

            // 更新布局
            rootLayout.requestLayout();
            // Saving the height lets later layout passes with the same frame skip the check.
            lastVisibleHeight = visibleHeight;
        }
    }
    private Context context;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    private ViewGroup rootLayout;
    private ViewGroup suggestionContainer;
    private ViewGroup searchContainer;
    private TextView suggestionText;
    private TextPaint textPaint, boldPaint;
    private SearchTitleBar titleBar;
    private RecyclerView hotRecyclerView;
    private CommonHotSearchAdapter hotAdapter;
    private ViewGroup hotContainer;
    private LoadingView loadingView;
    private ViewGroup historyContainer;
    private TextView historyTitle, resultHintView;
    private ImageView clearHistoryButton;
    private SearchFlowLayout historyFlowLayout;
    private BridgeWebView webView;
    /**
     * pendingKeyword holds a tapped history keyword until the next onResume puts it in the title
     * bar. initialKeyword comes from the launching intent and may be null.
     */
    private String pendingKeyword = "", initialKeyword;
    /**
     * Format string that takes the keyword as its one argument. refreshText fills it, and
     * showTruncatedKeyword and highlightKeyword depend on it.
     */
    private String relatedResultFormat;

    private void onSearchClick(View view) {
        // Double-tap guard keyed on the search container; empty input is ignored.
        if (CommonUtil.isFastDoubleClick(searchContainer))
            return;

        String keyword = titleBar.getSearchKeyword();
        if (TextUtils.isEmpty(keyword))
            return;
        search(keyword);
    }

    /**
     * Returning false leaves the touch to the scroll view, so scrolling still works while the
     * keyboard is dismissed.
     */
    private boolean onRootTouch(View view, MotionEvent event) {
        titleBar.hideKeyboard();
        return false;
    }

    private void onClearClick(View view) {
        if (CommonUtil.isFastDoubleClick(clearHistoryButton))
            return;
        clearHistory();
    }

    private void onHistoryTagClick(SearchKeywords keyword) {
        String text = keyword == null ? "" : keyword.getKeyword();
        if (TextUtils.isEmpty(text))
            return;
        // Remembered so the title bar shows this keyword when the screen resumes after the search.
        pendingKeyword = text;
        search(text);
    }

    private void onHotItemClick(int section, int position, String content) {
        if (TextUtils.isEmpty(content))
            return;
        // Hot items open their content directly, and unlike a search nothing is added to history.
        openDetailPage(content);
    }

    private void restoreTitleBar() {
        if (titleBar != null)
            titleBar.showKeyboard();
    }

    @Override
    protected void initData() {
        loadHotSearch();
    }

    @Override
    protected void initView() {
        // Kept in a field so onDestroy can remove the same listener instance.
        keyboardListener = this::checkKeyboard;
        rootLayout = getView(AppResources.ViewIds.layout_root);
        // 顶部留出状态栏高度
        rootLayout.setPadding(0,getStatusBarHeight() ,0,0);
        // 添加键盘监听器
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        suggestionContainer = getView(AppResources.ViewIds.layout_suggestion);
        // An empty listener makes the container clickable, so taps on it are consumed instead of
        // reaching views behind it.
        suggestionContainer.setOnClickListener((view) -> {
        });
        suggestionText = getView(AppResources.ViewIds.tv_suggestion);
        textPaint = suggestionText.getPaint();

        // Bold copy of the suggestion paint, used to measure the keyword the way highlightKeyword
        // will draw it.
        boldPaint = new TextPaint(suggestionText.getPaint());
        boldPaint.setTypeface(Typeface.DEFAULT_BOLD);

        searchContainer = getView(AppResources.ViewIds.layout_search);
        searchContainer.setOnClickListener(this::onSearchClick);

        View nestScroll = (ConsecutiveScrollView) getView(AppResources.ViewIds.scroll_content);
        nestScroll.setOnTouchListener(this::onRootTouch);

        titleBar = getView(AppResources.ViewIds.search_title_bar);
        titleBar.setSearchContent(initialKeyword);
        titleBar.setOnClickSearchTitleBarListener(new SearchTitleBar.SearchListener() {
            @Override
            public void onCancel() {
                SearchActivity.super.onBackPressed();
            }

            @Override
            public void onSearch(String keyword) {
                if (!TextUtils.isEmpty(keyword))
                    search(keyword);
            }

            @Override
            public void onClear() {
                suggestionContainer.setVisibility(View.GONE);
            }

            @Override
            public void onKeywordChanged(String text) {
                if (TextUtils.isEmpty(text)) {
                    suggestionContainer.setVisibility(View.GONE);
                } else {
                    suggestionContainer.setVisibility(View.VISIBLE);
                    showTruncatedKeyword(text);
                }
            }
        });

        historyTitle = getView(AppResources.ViewIds.tv_history_title);
        clearHistoryButton = getView(AppResources.ViewIds.iv_clear_history);
        clearHistoryButton.setOnClickListener(this::onClearClick);
        historyFlowLayout = getView(AppResources.ViewIds.flow_history);
        // History tags are limited to five lines.
        historyFlowLayout.setMaxLineCount(5);
        historyFlowLayout.setOnClickSearchTagListener(this::onHistoryTagClick);
        historyContainer = getView(AppResources.ViewIds.layout_history);

        resultHintView = getView(AppResources.ViewIds.tv_hot_search_title);
        hotRecyclerView = getView(AppResources.ViewIds.rv_hot_search);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        hotRecyclerView.setLayoutManager(gridLayoutManager);
        VerticalDividerItemDecoration divider = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.color_divider, 15.0F))
                .innerPaint(PaintFactory.createColorResPaint(context, AppResources.ColorIds.color_divider, 7.0F))

                .showEdge(true)
                .build();
        hotRecyclerView.addItemDecoration(divider);
        hotAdapter = new CommonHotSearchAdapter(context);
        hotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnClickItemListener(this::onHotItemClick);

        hotContainer = getView(AppResources.ViewIds.layout_hot_search);
        loadingView = getView(AppResources.ViewIds.loading_view);

        // The web view is only a handle for reading and writing localStorage through
        // evaluateJavascript.
        webView = new BridgeWebView(context);
        webView.loadUrl(blankPageUrl);
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after every load of the blank page, including the reload in each
                // onResume, so history is re-read from storage each time.
                super.onPageFinished(view, url);
                // 页面加载完成后的操作
                loadHistory();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        searchClient = new NativeUiClient(context);
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent.
        initialKeyword = intent == null ? "" : intent.getStringExtra(DEFAULT_KEYWORD_EXTRA);
        setContentView(AppResources.LayoutIds.activity_search);
        // initView needs context and initialKeyword, refreshText needs the views, and initData
        // fills the hot list last.
        initView();
        refreshText();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除键盘监听器
        if (rootLayout != null) {
            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
        if (webView != null)
            webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (titleBar != null)
            titleBar.hideKeyboard();
    }
    int lastVisibleHeight;
     Rect visibleFrame = new Rect();
    private void loadHistory() {
        // The stored value comes back JSON-encoded to onHistoryLoaded on the main thread.
        webView.evaluateJavascript("window.localStorage.getItem('index_history_search')", SearchActivity.this::onHistoryLoaded);
    }
    /**
     * Queued keywords are copied out before clearing. Because historyLoaded is now true, each
     * saveHistory call writes to storage and moves that keyword to newest.
     */
    private void onHistoryLoaded(String historyValue) {
        parseHistory(historyValue);
        historyLoaded = true;
        List<String> queued = new ArrayList<>(queuedSaves);
        queuedSaves.clear();
        for (String keyword : queued)
            saveHistory(keyword);
    }
    /**
     * evaluateJavascript passes the result JSON-encoded. A stored ["a","b"] arrives as
     * "[\"a\",\"b\"]"; decoding that string once gives back ["a","b"]. A missing
     * item arrives as null and hides the history block.
     */
    private void parseHistory(String historyValue) {
        JsonElement stored = TextUtils.isEmpty(historyValue) ? null : JsonParser.parseString(historyValue);
        // A JSON null result is not a primitive, so it becomes empty content and also hides the
        // history block.
        String content = stored == null || !stored.isJsonPrimitive() ? "" : stored.getAsString();
        if (TextUtils.isEmpty(content) || "null".equals(content)) {
            historyContainer.setVisibility(View.GONE);
            return;
        }

        JsonElement element = JsonParser.parseString(content);
        // Content that is not a JSON array is ignored, and the history block keeps its current
        // visibility.
        if (element == null || element.isJsonNull() || !element.isJsonArray())
            return;

        JsonArray array = element.getAsJsonArray();
        if (array.size() == 0) {
            historyContainer.setVisibility(View.GONE);
            return;
        }

        // Cleared before refilling, so each re-read replaces the list instead of appending to it;
        // null entries are skipped below.
        historyKeywords.clear();

        for (JsonElement ele : array) {
            if (ele == null || ele.isJsonNull())
                continue;
            String value = ele.getAsString();
            historyKeywords.add(value);
        }

        historyContainer.setVisibility(View.VISIBLE);
        showHistory();
    }
    /**
     * Removes every earlier copy of the keyword, walking backward so removals don't shift entries
     * still to be checked, then appends it as newest. Example: [a, b, a] saving a becomes [b],
     * then [b, a]. The array is written as JSON text, with each backslash doubled and each double
     * quote preceded by a backslash.
     */
    private void saveHistory(@NonNull String keyword) {
        if (!historyLoaded) {
            queuedSaves.add(keyword);
            return;
        }
        for (int i = historyKeywords.size() - 1; i >= 0; i--) {
            String target = historyKeywords.get(i);
            if (!keyword.equals(target))
                continue;
            historyKeywords.remove(i);
        }

        historyKeywords.add(keyword);
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < historyKeywords.size(); i++) {
            String target = historyKeywords.get(i);
            builder.append("\"");
            builder.append(target.replace("\\", "\\\\").replace("\"", "\\\""));
            builder.append("\"");
            if (i < historyKeywords.size() - 1) {
                builder.append(",");
            }
        }
        builder.append("]");
        // The item is removed first, and persistHistory writes the new array from this callback,
        // so the write always follows the removal.
        webView.evaluateJavascript("window.localStorage.removeItem('index_history_search')", (result) -> {
            persistHistory(builder, result);
        });
    }


    /**
     * The screen and the in-memory list are cleared at once, together with any pending keyword.
     * The storage removal runs asynchronously, and its result is ignored.
     */
    private void clearHistory() {
        pendingKeyword = "";
        historyContainer.setVisibility(View.GONE);
        historyKeywords.clear();
        historyFlowLayout.clearTags();
        webView.evaluateJavascript("window.localStorage.removeItem('index_history_search')", SearchActivity::onHistoryCleared);
    }
    private static void onHistoryCleared(String historyValue) {
    }
    private static void onHistorySaved(String historyValue) {
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null)
            webView.loadUrl(blankPageUrl);

        if (titleBar != null) {
            // The keyboard is shown again after a 200 ms delay. A pending history keyword is put
            // in the title bar and then cleared.
            titleBar.postDelayed(this::restoreTitleBar, 200L);
            if (!TextUtils.isEmpty(pendingKeyword))
                titleBar.setSearchContent(pendingKeyword);
        }
        pendingKeyword = "";
    }

    /**
     * Returns early when the loading view is already hidden, so the hot grid is revealed only
     * once.
     */
    private void hideLoading() {
        if (loadingView == null)
            return;

        if (View.GONE == loadingView.getVisibility())
            return;

        loadingView.setVisibility(View.GONE);
        if (hotRecyclerView != null)
            hotRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a second escaping layer for the single-quoted JavaScript literal. An apostrophe in a
     * keyword gets a backslash before it, and backslashes already doubled for JSON are doubled
     * again, so JavaScript stores exactly the JSON text the builder held.
     */
    private void persistHistory( StringBuilder builder, String result) {
        // 转义反斜杠和单引号，使关键词不会结束脚本中的字符串
        String value = builder.toString().replace("\\", "\\\\").replace("'", "\\'");
        // 调用 JavaScript 写入
        webView.evaluateJavascript("window.localStorage.setItem('index_history_search','" + value + "');", (result2) -> {
            onHistorySaved(result2);
        });
    }

    /**
     * A null or empty list hides the hot section, and in both cases the loading view is dismissed.
     */
    public void showHotSearch(List<HotSearchResp> initList) {
        if (initList == null || initList.isEmpty()) {
            hideLoading();
            hotContainer.setVisibility(View.GONE);
            return;
        }

        hotContainer.setVisibility(View.VISIBLE);
        hotAdapter.refresh(initList);
        hideLoading();
    }

    /**
     * Reversed so the newest keyword comes first: stored [a, b, c] shows as c, b, a.
     */
    private void showHistory() {
        List<SearchKeywords> data = new ArrayList<>();
        int size = historyKeywords.size();
        for (int i = size - 1; i >= 0; i--) {
            String keyword = historyKeywords.get(i);
            data.add(new SearchKeywords(keyword, ""));
        }
        historyFlowLayout.setKeywords(data, false);
    }
    /**
     * Available width is the window width minus 57 dp for the search button, minus the format text
     * measured with an empty keyword. A keyword that fits in bold is shown whole. Otherwise i
     * finds the shortest prefix wider than that, and j steps back until keyword[j, i) is wider
     * than a bold ellipsis, keeping keyword[0, j) plus the ellipsis. If the first character alone
     * overflows, or no such j exists, the keyword is shown unchanged.
     */
    private void showTruncatedKeyword(@NonNull String keyword) {
        float screenWidth = BaseActivity.windowWidth;
        // 搜索按钮
        float searchWidth = DensityUtil.dpToPx(context, 52.0F) + DensityUtil.dpToPx(context, 5.0F);
        float maxWidth = screenWidth - searchWidth;
        // The surrounding text is measured with the regular paint because only the keyword is
        // drawn bold.
        float textEllipsisWidth = textPaint.measureText(String.format(relatedResultFormat, ""));
        float ellipsisWidth = boldPaint.measureText("...");
        maxWidth = maxWidth - textEllipsisWidth;
        if (boldPaint.measureText(keyword) <= maxWidth) {
            // 文本不超过限制，直接设置
            highlightKeyword(keyword);
        } else {
            // 超过限制，逐个字符截取
            for (int i = 1; i <= keyword.length(); i++) {
                float width = boldPaint.measureText(keyword, 0, i);
                if (width > maxWidth) {
                    // 找到需要截取的位置
                    for (int j = i - 1; j > 0; j--) {
                        float subEllipsisWidth = boldPaint.measureText(keyword.substring(j, i));
                        if (subEllipsisWidth > ellipsisWidth) {
                            keyword = keyword.substring(0, j) + "...";
                            break;
                        }
                    }
                    break;
                }
            }
            highlightKeyword(keyword);
        }
    }
    /**
     * Finds the keyword in the formatted text with indexOf and applies both the color span and the
     * bold span across it.
     */
    private void highlightKeyword(String keyword) {
        String str = String.format(relatedResultFormat, keyword);
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#FFF73619")); // 文字颜色
        int start = str.indexOf(keyword);
        int end = start + keyword.length();
        ssb.setSpan(foregroundSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(boldSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        suggestionText.setText(ssb);
    }
    /**
     * The keyword is saved first, queued if the history has not been read yet, then URI-encoded
     * into the site search URL.
     */
    private void search(String keyword) {
        saveHistory(keyword);
        openDetailPage(AppUrls.getInstance().getBaseUrl() + "/siteSearch.html?appFullScreen&currentPageOpen=1&keywords=" + Uri.encode(keyword));
    }

    /**
     * Does nothing for a null or destroyed activity.
     */
    public static void open(Activity context) {
        if (context == null || context.isDestroyed())
            return;

        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same guard; the keyword is passed as the title bar's initial text.
     */
    public static void open(Activity context, String keyword) {
        if (context == null || context.isDestroyed())
            return;

        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(DEFAULT_KEYWORD_EXTRA, keyword);
        context.startActivity(intent);
    }

    /**
     * Only the first ten items are shown, and a failure is treated like an empty list, which hides
     * the section.
     */
    private void loadHotSearch() {
        searchClient.getHotSearch(new ResultCallback<List<HotSearchResp>, ApiError>() {
            @Override
            public void onSuccess(List<HotSearchResp> list) {
                int maxSize = Math.min(10, list.size());
                showHotSearch(list.subList(0, maxSize));
            }

            @Override
            public void onFail(ApiError error) {
                showHotSearch(null);
            }
        });

    }

    /**
     * Each text falls back to a string resource when no site config is cached, and views that are
     * still null are skipped.
     */
    private void refreshText() {
        TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(context);

        if (titleBar != null)
            titleBar.refreshText(resp);
        if (historyTitle != null)
            historyTitle.setText(resp == null ? getString(AppResources.StringRes2.history_search) : resp.getTextHistorySearch());

        if (resultHintView != null)
            resultHintView.setText(resp == null ? getString(AppResources.StringRes2.hot_search) : resp.getTextResou());

        relatedResultFormat = resp == null ? getString(AppResources.StringRes2.search_related_results_with_keyword) : resp.getTextSearchRelatedResultsWithKeyword();
    }
}
