/*
 * Title bar for searching job fairs, with a back button, a search field and a clear button,
 * reporting to one OnSearchTitleBarListener. When the keyboard's search action fires, the field
 * text is sent as the keyword. When the clear button empties the field, null is sent instead, and
 * both paths also hide the keyboard. The keyboard starts hidden and is enabled only when the field
 * is tapped, and the clear button shows only while the field holds text. The hint comes from the
 * site config or a string resource through refreshText, which initConfigBeforeView calls before
 * initView reads it.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.recruit.databinding.ViewRecruitJobFairSearchListTitleBarBinding;

import app.util.KeyboardUtils;

public class RecruitJobFairSearchListTitleBar extends BaseBindingView<ViewRecruitJobFairSearchListTitleBarBinding> {

    private String textSearchHint;
    /**
     * Single receiver for back and search events; every event is dropped while it is null.
     */
    private OnSearchTitleBarListener listener;

    public RecruitJobFairSearchListTitleBar(@NonNull Context context) {
        super(context);
    }

    public RecruitJobFairSearchListTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecruitJobFairSearchListTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onBackClicked(View view) {
        if (getBinding() == null) {
            return;
        }
        // Ignores fast repeat taps on the back icon, so onBack fires once per burst.
        if (CommonUtil.isFastDoubleClick(getBinding().ivBack)) {
            return;
        }
        if (listener != null) {
            listener.onBack();
        }
    }

    private void onClearClicked(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().ivClear)) {
            return;
        }
        // Emptying the text also triggers the text watcher, which hides the clear button.
        getBinding().etSearch.setText("");
        hideKeyboard();
        if (listener != null) {
            // Null marks a cleared keyword, as distinct from a search that has text.
            listener.onSearch(null);
        }
    }

    private void onSearchBoxClicked(View view) {
        if (getBinding() == null) {
            return;
        }
        if (CommonUtil.isFastDoubleClick(getBinding().etSearch)) {
            return;
        }
        // The field starts with its keyboard disabled by hideKeyboard, so a tap is what enables
        // input.
        KeyboardUtils.enable(getBinding().etSearch);
    }

    /**
     * Only the search action is handled, and false is returned in every case so the editor's
     * default action handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            if (getBinding() == null) {
                return false;
            }
            // The keyword is sent as typed, which is an empty string when the field is empty.
            String keyword = getBinding().etSearch.getText().toString();
            hideKeyboard();
            if (listener != null) {
                listener.onSearch(keyword);
            }
        }
        return false;
    }

    public void hideKeyboard() {
        if (getBinding() == null) {
            return;
        }
        KeyboardUtils.disableEditText(getBinding().etSearch);
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().etSearch.setHint(textSearchHint);
        getBinding().ivBack.setOnClickListener(this::onBackClicked);
        getBinding().ivClear.setOnClickListener(this::onClearClicked);
        // Runs during setup so the field begins with its keyboard disabled until it is tapped.
        hideKeyboard();
        getBinding().etSearch.setOnClickListener(this::onSearchBoxClicked);
        // Shows a search key on the keyboard and keeps the editor out of full-screen extract mode,
        // for example in landscape.
        getBinding().etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH |
                EditorInfo.IME_FLAG_NO_EXTRACT_UI |
                EditorInfo.IME_FLAG_NO_FULLSCREEN);
        getBinding().etSearch.setOnEditorActionListener(this::onEditorAction);
        getBinding().etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (getBinding() == null) {
                    return;
                }
                // The clear button is visible only while the field holds text.
                getBinding().ivClear.setVisibility(TextUtils.isEmpty(getBinding().etSearch.getText().toString()) ?
                        GONE : VISIBLE);
            }
        });
    }

    @Override
    protected ViewRecruitJobFairSearchListTitleBarBinding createBinding() {
        return ViewRecruitJobFairSearchListTitleBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setKeyword(String keyword) {
        if (getBinding() == null) {
            return;
        }
        // A null or empty keyword leaves the field unchanged rather than clearing it.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        getBinding().etSearch.setText(keyword);
        // Places the cursor at the end of the inserted keyword.
        getBinding().etSearch.setSelection(keyword.length());
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        textSearchHint = textSiteConfigResp == null ? context.getString(RecruitResources.StringRes2.text_search_position_or_enterprise) : textSiteConfigResp.getTextSearchPositionOrEnterprise();
    }

    public void setHint(String hint) {
        if (getBinding() == null) {
            return;
        }
        getBinding().etSearch.setHint(hint);
    }

    /**
     * Replaces any earlier listener; passing null stops all events.
     */
    public void setOnClickRecruitJobFairSearchListTitleBarListener(OnSearchTitleBarListener onSearchTitleBarListener) {
        this.listener = onSearchTitleBarListener;
    }

    public interface OnSearchTitleBarListener {
        void onSearch(String keyword);
        void onBack();
    }
}
