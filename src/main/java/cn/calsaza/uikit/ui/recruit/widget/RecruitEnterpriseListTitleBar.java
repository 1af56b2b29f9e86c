/*
 * Title bar for an enterprise list, with a title, a back button and a search field that starts
 * disabled. Tapping the field enables it through KeyboardUtils and calls collapse, which fades the
 * title to alpha 0 and moves the field's start margin to 40dp. expand disables the field again and
 * then calls restore, which brings back the title and the saved margin. The keyboard's search
 * action saves the keyword to history under the "job" module, disables the field, and passes the
 * keyword to the TitleBarListener. That listener also receives back clicks.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.KeyboardUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.common.helper.SearchHistoryManager;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

public class RecruitEnterpriseListTitleBar extends BaseView {
    private TextView titleView;
    private ViewGroup backButton;
    private EditText searchInput;
    private ImageView clearButton;

    /**
     * Filled by refreshText and read by initView, so refreshText (through initConfigBeforeView)
     * has to run before initView or the views get null text. Later refreshText calls only update
     * these fields and do not touch views that already exist.
     */
    private String recruitText;
    private String searchHint;

    /**
     * These are the search field's own layout params, captured once in initView and changed in
     * place by collapse and restore. Both methods therefore need initView to have run first.
     */
    private ViewGroup.MarginLayoutParams searchLayoutParams;
    private int defaultMarginStart;
    private int collapsedMarginStart;

    private TitleBarListener listener;

    public RecruitEnterpriseListTitleBar(@NonNull Context context) {
        super(context);
    }

    public RecruitEnterpriseListTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitEnterpriseListTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initConfigBeforeView() {
         refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        View contentView = View.inflate(context, RecruitResources.Layout2.layout_recruit_enterprise_list_title_bar, this);
        titleView = getView(contentView, RecruitResources.Id.tv_title);
        titleView.setText(recruitText);

        backButton = getView(contentView, RecruitResources.Id.layout_back);
        backButton.setOnClickListener(v -> handleBackClick(v));

        clearButton = getView(contentView, RecruitResources.Id.iv_clear);
        clearButton.setOnClickListener(v -> handleClearClick(v));

        searchInput = getView(contentView, RecruitResources.Id.et_search);
        searchInput.setHint(searchHint);
        // The field starts disabled and becomes editable only when handleSearchClick enables it.
        KeyboardUtils.disableEditText(searchInput);
        // The search action is OR-ed with the no-extract and no-fullscreen flags, so the keyboard
        // shows a search key without going full-screen. handleEditorAction matches on that same
        // action id.
        searchInput.setImeOptions(
                EditorInfo.IME_FLAG_NO_EXTRACT_UI
                        | EditorInfo.IME_FLAG_NO_FULLSCREEN
                        | EditorInfo.IME_ACTION_SEARCH
        );
        searchInput.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        searchInput.setOnClickListener(v -> handleSearchClick(v));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: the clear icon is GONE while the field is empty and
                // VISIBLE as soon as it holds any text.
                clearButton.setVisibility(TextUtils.isEmpty(searchInput.getText().toString())? GONE : VISIBLE);
            }
        });

        searchLayoutParams = (ViewGroup.MarginLayoutParams) searchInput.getLayoutParams();
        // The layout's margin is saved so restore can return to it. The collapsed margin is 40dp
        // converted to pixels for the device density.
        defaultMarginStart = searchLayoutParams.getMarginStart();
        collapsedMarginStart = DensityUtil.dp2px(context, 40f);
    }

    public void collapse() {
        // Alpha 0 hides the title but leaves it in the layout. Setting the params again is what
        // applies the new margin.
        titleView.setAlpha(0f);
        searchLayoutParams.setMarginStart(collapsedMarginStart);
        searchInput.setLayoutParams(searchLayoutParams);
    }

    public void expand() {
        // Input is disabled before the layout is restored, so the field stops taking input when
        // the bar goes back to its default look.
        KeyboardUtils.disableEditText(searchInput);
        restore();
    }

    public void restore() {
        titleView.setAlpha(1f);
        searchLayoutParams.setMarginStart(defaultMarginStart);
        searchInput.setLayoutParams(searchLayoutParams);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // With no site config, both texts come from bundled string resources. Otherwise the config
        // getters' values are used as returned.
        recruitText = siteConfig == null ? context.getString(RecruitResources.StringRes2.recruit_enterprise) : siteConfig.getTextRecruitEnterprise();
        searchHint = siteConfig == null ? context.getString(RecruitResources.StringRes2.search_enterprise) : siteConfig.getTextSearchEnterprise();
    }

    private void handleBackClick(View v) {
        // Taps that CommonUtil reports as a fast double click on the back button are dropped.
        if (CommonUtil.isFastDoubleClick(backButton)) return;
        if (listener != null) listener.onBack();
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action id falls through with no effect.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            String keyword = searchInput.getText().toString();
            // The keyword is taken exactly as typed, with no trimming or emptiness check, both for
            // history and for the listener.
            SearchHistoryManager.getInstance().saveModuleKeyword("job", keyword);
            KeyboardUtils.disableEditText(searchInput);
            if (listener!= null) listener.onSearch(keyword);
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    private void handleSearchClick(View v) {
        KeyboardUtils.enable(searchInput);
        collapse(); // 展开搜索框
    }

    private void handleClearClick(View v) {
        if (CommonUtil.isFastDoubleClick(clearButton)) return;
        // Clearing the Editable keeps the same text object, and setText("") covers a null
        // Editable. Either path triggers afterTextChanged, which hides the clear icon.
        if (searchInput.getEditableText() != null) {
            searchInput.getEditableText().clear();
        } else {
            searchInput.setText("");
        }
        // Input is enabled again after clearing, so the user can type right away.
        KeyboardUtils.enable(searchInput);
    }

    /**
     * Holds a single listener. A later call replaces the earlier one, and passing null silences
     * back and search callbacks.
     */
    public void setOnClickRecruitPositionListTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public interface TitleBarListener {

        /**
         * 返回
         */
        void onBack();

        /**
         * 搜索
         */
        void onSearch(String keyword);
    }
}
