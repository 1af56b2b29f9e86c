/*
 * Title bar of the recruitment search screen: a back label, a search field and a clear button, all
 * inflated from a layout in initView. The search field starts switched off through KeyboardUtils.
 * A tap on it reports onSearchCleared and switches it on, and the keyboard's search action
 * switches it off again and reports the typed keyword through SearchListener. Labels are cached by
 * refreshText, which initConfigBeforeView calls, and back navigation is handed to the activity
 * given to setPossessActivity.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import app.util.KeyboardUtils;

/**
 * 招聘搜索页面-头部栏组件
 */
public class RecruitGeneralLaborSearchTitleBar extends BaseView {
    private EditText searchEditText;//搜索框
    private ImageView clearButton;//清空按钮
    private TextView backTitleView;//返回按钮的TITLE
    private SearchListener searchListener;
    /**
     * Without an activity, a click on the back label does nothing.
     */
    private BaseActivity activity;
    private String quickRecruitmentText;//快捷招聘
    private String quickJobSearchText;//快捷求职
    private String searchJobsText;//搜索岗位

    public RecruitGeneralLaborSearchTitleBar(@NonNull Context context) {
        super(context);
    }

    public RecruitGeneralLaborSearchTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitGeneralLaborSearchTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void onBackClick(View view) {
        if (CommonUtil.isFastDoubleClick(backTitleView)) {
            return;
        }
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Only the search action is handled. The field is switched off before the keyword is read, and
     * the keyword may be empty. Returning false lets the platform continue its default handling of
     * the action.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            KeyboardUtils.disableEditText(searchEditText);
            String keyword = searchEditText.getText().toString();
            if (searchListener != null){
                searchListener.onSearch(keyword);
            }
        }
        return false;
    }

    /**
     * Reports onSearchCleared before switching the field back on. The existing text is not cleared
     * here.
     */
    private void onSearchClick(View view) {
        if (CommonUtil.isFastDoubleClick(searchEditText)) {
            return;
        }
        if (searchListener != null){
            searchListener.onSearchCleared();
        }
        KeyboardUtils.enable(searchEditText);
    }

    private void onClearClick(View view) {
        if (CommonUtil.isFastDoubleClick(clearButton)) {
            return;
        }
        // Clearing the editable fires the text watcher, which hides the clear button. The setText
        // fallback covers a field without an editable.
        if (searchEditText.getEditableText() != null) {
            searchEditText.getEditableText().clear();
        } else {
            searchEditText.setText("");
        }
        KeyboardUtils.enable(searchEditText);
    }

    /**
     * 禁用搜索框的输入状态
     */
    public void showSearchKeyboard() {
        // Despite its name, this switches the field off through KeyboardUtils.disableEditText. It
        // does nothing before initView.
        if (searchEditText != null) {
            KeyboardUtils.disableEditText(searchEditText);
        }
    }

    @Override
    public void initConfigBeforeView() {
        TextSiteConfigResp resp = LanguageConfigCache.getSiteConfig(context);
        refreshText(resp);
    }

    @Override
    public void initView() {
        View rootView = View.inflate(context, RecruitResources.Layout2.view_recruit_general_labor_search_title_bar, this);
        backTitleView = getView(rootView, RecruitResources.Id.tv_back_title);
        // Uses quickRecruitmentText, so refreshText must have run. The bar starts with the
        // recruitment label.
        setBackTitle(true);
        backTitleView.setOnClickListener(this::onBackClick);
        //搜索框
        searchEditText = getView(rootView, RecruitResources.Id.et_search);
        searchEditText.setHint(searchJobsText);
        KeyboardUtils.disableEditText(searchEditText);
        // These flags give the keyboard a search action and suppress the fullscreen extract
        // editor.
        searchEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener(this::onEditorAction);
        searchEditText.setOnClickListener(this::onSearchClick);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //do nothing
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //do nothing
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear button visible only while there is text. clearButton is assigned
                // below, which works because the watcher only fires on a later text change.
                String text = searchEditText.getText().toString();
                clearButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
            }
        });
        clearButton = getView(rootView, RecruitResources.Id.iv_clear);
        clearButton.setOnClickListener(this::onClearClick);
    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        // A null response falls back to the packaged strings. New values reach the back label only
        // on the next setBackTitle call, and the hint is set only once, in initView.
        quickRecruitmentText = resp == null ? context.getString(RecruitResources.StringRes2.text_quick_recruitment) : resp.getTextQuickRecruitment();
        quickJobSearchText = resp == null ? context.getString(RecruitResources.StringRes2.text_quick_job_search) : resp.getTextQuickJobSearch();
        searchJobsText = resp == null ? context.getString(RecruitResources.StringRes2.text_search_jobs) : resp.getTextSearchJobs();
    }

    /**
     * 切换返回按钮显示文字
     *
     * @param switchToQuickRecruitment true 快捷招聘 false 快捷求职
     */
    public void setBackTitle(boolean switchToQuickRecruitment) {
        // Does nothing until initView assigns backTitleView.
        if (backTitleView != null) {
            backTitleView.setText(switchToQuickRecruitment ? quickRecruitmentText : quickJobSearchText);
        }
    }

    /**
     * 设置默认的搜索关键字
     *
     * @param keyword 搜索关键字
     */
    public void setDefaultKeyword(String keyword) {
        // A null or empty keyword is ignored and leaves the current text. Otherwise the cursor
        // moves to the end ("abc" puts it at 3) and the watcher shows the clear button. Unlike the
        // other setters, this needs initView to have run.
        if (!TextUtils.isEmpty(keyword)) {
            searchEditText.setText(keyword);
            searchEditText.setSelection(keyword.length());
        }
    }

    /**
     * 搜索点击监听
     *
     * @param listener SearchListener
     */
    public void setOnClickSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * 设置所属的Activity，用于回退操作
     *
     * @param activity BaseActivity
     */
    public void setPossessActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * onSearchCleared fires on every accepted tap of the field, not only when text is removed.
     */
    public interface SearchListener {
        void onSearch(String keyword);

        void onSearchCleared();
    }
}
