/*
 * Full-screen search dialog where the user types a keyword or taps a history or hot-search tag.
 * onCreate reads the module and default keyword from the arguments and builds the API client and
 * the main-looper handler. onCreateDialog then sizes the window, inflates the layout, wires views
 * in bindRootView, loads history and hot tags and applies site-config texts. Input focus is
 * switched off at bind time and turned back on 200 ms later to show the keyboard. A non-empty
 * keyword is passed to KeywordListener, and the dialog dismisses itself one second later through
 * the handler. Only the IME search action saves the keyword to history.
 */
package cn.calsaza.uikit.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.SearchHistoryManager;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.ui.widget.flow.HistorySearchTag;
import cn.calsaza.uikit.ui.widget.flow.HotSearchTag;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

import res.R;
import app.util.KeyboardUtils;
import callback2.CodedResultListener;
import error.ApiError;
import NetworkCallbacks.ResultCallback;

import java.util.List;

/**
 * 搜索对话框，选定关键字后通知监听者
 */
public class SearchDialogFragment extends BaseDialogFragment {
    /**
     * Keys are prefixed with the class's simple name, so they do not clash with other fragment
     * arguments.
     */
    private static final String ARG_MODULE = SearchDialogFragment.class.getSimpleName() + ".module";
    private static final String ARG_DEFAULT_KEYWORD = SearchDialogFragment.class.getSimpleName() + ".defaultKeyword";
    /**
     * When unset, a submitted keyword is not delivered, but the dialog still dismisses itself.
     */
    private KeywordListener keywordListener;
    private Context context;
    /**
     * Read from the arguments in onCreate and set to "" when absent; it scopes the stored history
     * and the hot-search request.
     */
    private String module;
    //搜索文本框
    private EditText keywordInput;
    //清除输入内容
    private ImageView clearInputButton;
    //后退按钮
    private ImageView backButton;
    //历史记录标题
    private TextView historyTitle;
    //热搜标题
    private TextView hotTitle;
    //搜索的历史记录
    private MultiLineFlowLayout historyLayout;
    //热搜标签
    private MultiLineFlowLayout hotLayout;
    /**
     * Its top margin is set to the status bar height in bindRootView.
     */
    private ViewGroup contentContainer;
    //删除历史标签
    private ImageView clearHistoryButton;
    private ServerApiClient hotSearchClient;
    /**
     * Created in onCreate on the main looper and set to null in onDestroy; it only carries the
     * delayed dismiss.
     */
    private SearchHandler handler;
    private String extra;
    private String defaultKeyword;

    /**
     * Becomes true once a non-empty keyword is submitted; onDismiss then skips the keyboard
     * toggle.
     */
    private boolean searchSubmitted = false;


    private void submitKeyword(String keyword) {
        // An empty keyword is ignored and the dialog stays open.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        searchSubmitted = true;
        // The input is locked so no more typing happens during the one-second wait before
        // dismissal.
        KeyboardUtils.disableEditText(keywordInput);
        if (keywordListener != null) {
            keywordListener.onKeywordSelected(keyword);
        }

        // Pending callbacks are dropped in onDestroy, so this dismiss is cancelled if the fragment
        // is destroyed first.
        handler.postDelayed(this::dismissAllowingStateLoss, 1000);
    }

    private void disableInputFocus() {
        if (keywordInput != null) {
            keywordInput.clearFocus();
            // With focusability removed, touching the field cannot raise the keyboard until
            // showKeyboard restores it.
            keywordInput.setFocusable(false);
            keywordInput.setFocusableInTouchMode(false);
            KeyboardUtils.hideKeyboardView(keywordInput);
        } else {
            // With no bound input, the keyboard is hidden through the dialog instead.
            KeyboardUtils.hideDialog(getDialog());
        }
    }

    /**
     * 加载历史记录和热搜标签
     */
    private void loadSearchData() {
        loadHistory();
        loadHotSearch();
    }

    private void clearInput(View v) {
        // Clearing the Editable fires afterTextChanged, which hides the clear button again.
        if (keywordInput.getEditableText() != null) {
            keywordInput.getEditableText().clear();
        } else {
            keywordInput.setText("");
        }
    }

    /**
     * 输入框编辑事件
     *
     * @param v        view
     * @param actionId 动作id
     * @param event    事件
     * @return true：处理事件 false: 不处理事件
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //输入法的搜索按钮
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            String keyword = keywordInput.getText().toString();
            // 隐藏系统输入法
            KeyboardUtils.hideKeyboardView(keywordInput);
            //保存搜索记录
            SearchHistoryManager.getInstance().saveModuleKeyword(module, keyword);
            //参数关键字,没有则默认值
            submitKeyword(TextUtils.isEmpty(keyword) ? defaultKeyword : keyword);
        }
        // Returning false lets the editor run its default handling even after a search.
        return false;
    }

    /**
     * 在200毫秒之后弹出输入法。
     */
    private void focusInputDelayed() {
        if (keywordInput != null) {
            showKeyboard();
        }
    }

    private void showKeyboard() {
        if (keywordInput != null) {
            // Undoes disableInputFocus before asking for focus; requestFocus fails on a view that
            // cannot take focus.
            keywordInput.setFocusableInTouchMode(true);
            keywordInput.setFocusable(true);
            keywordInput.requestFocus();
            keywordInput.findFocus();
            KeyboardUtils.showKeyboardView(keywordInput);
        }
    }

    private void clearHistory(View v) {
        if (CommonUtil.isFastDoubleClick(clearHistoryButton)) {
            return;
        }
        // Stored keywords for this module are deleted first, then the tag views and their title
        // and button are hidden.
        SearchHistoryManager.getInstance().deleteModuleKeywords(module);
        historyLayout.removeAllViews();
        historyTitle.setVisibility(View.GONE);
        clearHistoryButton.setVisibility(View.GONE);
    }

    private void onBackClick(View v) {
        dismissAllowingStateLoss();
    }

    public static SearchDialogFragment newInstance(String module, String defaultKeyword) {
        SearchDialogFragment fragment = new SearchDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MODULE, module);
        args.putString(ARG_DEFAULT_KEYWORD, defaultKeyword);
        fragment.setArguments(args);
        return fragment;
    }


    private void loadHistory() {
        // showHistory receives the module's stored keywords.
        SearchHistoryManager.getInstance().getModuleKeywords(module, this::showHistory);
    }

    private void onHistoryTagSelected(int position, int type, String item) {
        submitKeyword(item);
    }

    private void showHistory(List<String> data) {
        // An empty list hides the whole history section, including the clear button.
        if (data.isEmpty()) {
            historyLayout.setVisibility(View.GONE);
            historyTitle.setVisibility(View.GONE);
            clearHistoryButton.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            historyTitle.setVisibility(View.VISIBLE);
            clearHistoryButton.setVisibility(View.VISIBLE);

            // Tag taps submit the chosen keyword directly, without saving it to history again.
            addHistoryTags(data, this::onHistoryTagSelected);
        }
    }

    private void loadHotSearch() {
        hotSearchClient.loadHotSearch(module, new ResultCallback<List<HotSearchResp>, ApiError>() {
            @Override
            public void onSuccess(List<HotSearchResp> result) {
                // Results are dropped when the hot layout is not bound.
                if (hotLayout == null) {
                    return;
                }
                // The method reference points to the callback's own onHotTagSelected, which
                // forwards to submitKeyword.
                addHotTags(result, this::onHotTagSelected);
                hotLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(ApiError error) {
                if (hotLayout != null) {
                    // A failed request hides the hot-search tags; the title stays as it is.
                    hotLayout.setVisibility(View.GONE);
                }
            }

            private void onHotTagSelected(int position, int type, String item) {
                submitKeyword(item);
            }
        });
    }

    private void applyTexts() {
        // Without a cached config, each of the three texts falls back to its own string resource.
        TextSiteConfigResp config = LanguageConfigCache.getSiteConfig(context);
        if (historyTitle != null) {
            historyTitle.setText(config == null ? getString(R.string.c_history_search) : config.getTextHistorySearch());
        }
        if (hotTitle != null) {
            hotTitle.setText(config == null ? getString(R.string.c_resou) : config.getTextResou());//热搜
        }
        if (keywordInput != null) {
            keywordInput.setHint(config == null ? getString(R.string.default_header_search_hint) : config.getTextSearchHint());
        }
    }

    public void addHistoryTags(List<String> list, CodedResultListener<String> listener) {
        // context is assigned in onCreate, so tags are not built before then.
        if (context == null) return;
        if (list == null) return;
        if (list.isEmpty()) return;

        // Existing tags are replaced rather than appended; empty strings are skipped.
        historyLayout.removeAllViews();
        for (int i = 0, size = list.size(); i < size; i++) {
            String text = list.get(i);
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            HistorySearchTag layout = HistorySearchTag.createSearchTag(context, text, listener);
            historyLayout.addView(layout);
        }
    }

    public void addHotTags(List<HotSearchResp> list, CodedResultListener<String> listener) {
        if (list == null) return;
        if (list.isEmpty()) return;

        // Previous hot tags are removed first; null entries in the list are skipped.
        hotLayout.removeAllViews();
        for (int i = 0, size = list.size(); i < size; i++) {
            HotSearchResp item = list.get(i);
            if (item == null) {
                continue;
            }
            HotSearchTag layout = HotSearchTag.createSearchTag(context, item, listener);
            hotLayout.addView(layout);
        }
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setKeywordListener(KeywordListener keywordListener) {
        this.keywordListener = keywordListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        Bundle args = getArguments();
        // A missing argument bundle or key leaves both values as "".
        module = args == null ? "" : args.getString(ARG_MODULE, "");
        defaultKeyword = args == null ? "" : args.getString(ARG_DEFAULT_KEYWORD, "");
        hotSearchClient = new ServerApiClient(context);
        handler = new SearchHandler(Looper.getMainLooper(), this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Without an activity, the base dialog is used without the c_full_screen style.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), R.style.c_full_screen);
        }
        // Must come before setContentView below, as Dialog requires window features to be
        // requested first.
        dialog.requestWindowFeature(STYLE_NO_TITLE);
        ViewGroup dialogWindowDecor = null;
        Window window = dialog.getWindow();
        if (window != null) {
            // The decor view serves only as the parent for layout params; the inflated view is not
            // attached to it.
            dialogWindowDecor = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.windowAnimations = -1;
            window.setAttributes(windowParams);
            StatusBarHelper.setTransparentStatusBar(window);
        }
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.c_dialog_search, dialogWindowDecor, false);
        bindRootView(rootView);
        // Runs after bindRootView because both loaders write into the views it binds.
        loadSearchData();
        applyTexts();
        dialog.setContentView(rootView);
        // Back press and outside taps cannot close the dialog; only the back button, a submission
        // or code can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops the pending delayed dismiss along with anything else posted.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Unless keyboardHidden is set or a keyword was submitted, the keyboard is toggled on
        // dismissal.
        if (!keyboardHidden && !searchSubmitted) {
            KeyboardUtils.toggle(context);
        }
    }

    @Override
    protected void bindRootView(View searchView) {
        super.bindRootView(searchView);
        backButton = searchView.findViewById(R.id.back);
        backButton.setOnClickListener(this::onBackClick);
        clearInputButton = searchView.findViewById(R.id.clear_input);
        clearInputButton.setOnClickListener(this::clearInput);
        keywordInput = searchView.findViewById(R.id.keyword_input);
        // Focus is off at bind time, so the keyboard does not open before the delayed call at the
        // end of this method.
        disableInputFocus();
        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field holds text.
                clearInputButton.setVisibility(TextUtils.isEmpty(keywordInput.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });
        // Shows a search action key and keeps the IME from taking over the screen with its extract
        // UI or fullscreen mode.
        keywordInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH |
                EditorInfo.IME_FLAG_NO_EXTRACT_UI |
                EditorInfo.IME_FLAG_NO_FULLSCREEN
        );
        keywordInput.setOnEditorActionListener(this::onEditorAction);
        if (!TextUtils.isEmpty(defaultKeyword)) {
            // Setting the default text fires the watcher, so the clear button appears; the cursor
            // is then moved to the end.
            keywordInput.setText(defaultKeyword);
            keywordInput.setSelection(defaultKeyword.length());
        }
        // After 200 ms, focusInputDelayed restores focus and opens the keyboard.
        keywordInput.postDelayed(this::focusInputDelayed, 200);

        historyTitle = searchView.findViewById(R.id.history_title);

        clearHistoryButton = findViewOrThrow(searchView, R.id.clear_history);
        clearHistoryButton.setOnClickListener(this::clearHistory);

        hotTitle = searchView.findViewById(R.id.hot_search_title);
        hotTitle.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));

        historyLayout = searchView.findViewById(R.id.history_tag);
        // History tags are limited to four lines in the flow layout.
        historyLayout.setMaxLineCount(4);
        hotLayout = searchView.findViewById(R.id.hot_search_tag);

        contentContainer = searchView.findViewById(R.id.container);
        if (getActivity() != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentContainer.getLayoutParams();
            // Requires the host activity to be a BaseActivity; any other activity type makes this
            // cast throw.
            params.topMargin = ((BaseActivity) getActivity()).getStatusBarHeight();
        }
    }

    public interface KeywordListener {
        void onKeywordSelected(String keyword);
    }

    /**
     * Serves only for postDelayed calls, so handleMessage does nothing.
     */
    static class SearchHandler extends WeakReferenceHandler<SearchDialogFragment> {
        SearchHandler(Looper looper, SearchDialogFragment reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(SearchDialogFragment reference, Message msg) {

        }
    }

}
