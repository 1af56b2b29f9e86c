/*
 * Builds a search bar by inflating the news search layout into this FrameLayout, and reports
 * queries through OnSearchViewClickListener. A query comes either from the keyboard's search
 * action or from the search icon. The input is passed to KeyboardUtils.disableEditText at start
 * and after each keyboard search, and to KeyboardUtils.enable when tapped; hideKeyboard runs the
 * same disable step from outside. refreshText swaps the hint for site-configured text.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.KeyboardUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.news.NewsResources;

public class NewsSearchView extends FrameLayout {

    /**
     * Kept for inflating the layout and for loading the fallback hint string.
     */
    private final Context context;

    private EditText searchInput;


    private OnSearchViewClickListener searchListener;

    public NewsSearchView(@NonNull Context context) {
        this(context,null);
    }

    public NewsSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NewsSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews(){
        View root = View.inflate(context, NewsResources.LayoutIds.view_news_search,this);
        searchInput = root.findViewById(NewsResources.ViewIds.et_search);
        KeyboardUtils.disableEditText(searchInput);
        searchInput.setOnClickListener(this::onInputClick);
        // Shows a search action key and keeps the editor inline, instead of using the full-screen
        // extract editor in landscape.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        searchInput.setOnEditorActionListener(this::onEditorAction);
        final ImageView doSearchBtn = root.findViewById(NewsResources.ViewIds.iv_search);
        doSearchBtn.setOnClickListener(v -> onSearchClick(doSearchBtn,v));
    }

    private void onInputClick(View v) {
        if (CommonUtil.isFastDoubleClick(searchInput)) return;
        KeyboardUtils.enable(searchInput);
    }

    /**
     * Reports a query only for the search action with non-empty text, and first passes the input
     * to KeyboardUtils.disableEditText. For example, "news" calls onSearch("news"), while an empty
     * field does nothing. Returning false leaves the event unconsumed, so the editor's default
     * handling still runs.
     */
    private boolean onEditorAction(TextView v,int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId
                && searchInput.getText() != null
                && !TextUtils.isEmpty(searchInput.getText().toString())) {
            KeyboardUtils.disableEditText(searchInput);
            if (searchListener != null) {
                searchListener.onSearch(searchInput.getText().toString());
            }
        }
        return false;
    }

    /**
     * Unlike the keyboard path, this does not call KeyboardUtils.disableEditText before reporting
     * the text.
     */
    private void onSearchClick(ImageView imageView,View v) {
        if (CommonUtil.isFastDoubleClick(imageView)) return;
        String searchText = searchInput.getText().toString();
        if (TextUtils.isEmpty(searchText)) return;
        if (searchListener != null) {
            searchListener.onSearch(searchText);
        }
    }

    public void hideKeyboard(){
        KeyboardUtils.disableEditText(searchInput);
    }

    /**
     * A null config uses the bundled hint; otherwise getTextSearchHint is used as returned.
     */
    public void refreshText(TextSiteConfigResp textSiteConfig){
        if (searchInput != null) {
            searchInput.setHint(textSiteConfig == null ? context.getString(NewsResources.StringIds.search_hint) :
                    textSiteConfig.getTextSearchHint());
        }
    }

    public void setOnSearchViewClickListener(OnSearchViewClickListener i){
        this.searchListener = i;
    }

    public interface OnSearchViewClickListener{
        void onSearch(String condition);
    }
}
