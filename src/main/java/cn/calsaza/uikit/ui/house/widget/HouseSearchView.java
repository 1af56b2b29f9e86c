/*
 * Runs a search bar made of a tappable text view, an edit text and a search icon, and reports taps
 * and submits to one listener. The edit text starts unfocusable. Tapping it makes it focusable,
 * gives it focus and opens the keyboard. A search action from the keyboard with non-empty text
 * clears focus, hides the keyboard and passes the text to the listener. The icon submits whatever
 * text is present without those checks.
 */
package cn.calsaza.uikit.ui.house.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import cn.calsaza.uikit.ui.house.HouseResource;

public class HouseSearchView extends FrameLayout {

    private final Context context;

    private TextView searchTextView;
    private EditText searchEditText;

    private OnHouseSearchViewClickListener clickListener;

    public HouseSearchView(@NonNull Context context) {
        this(context, null);
    }

    public HouseSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View v = LayoutInflater.from(context).inflate(HouseResource.LayoutIds.layout_house_search_view, this);

        searchTextView = v.findViewById(HouseResource.IdRes.tv_search);
        searchTextView.setOnClickListener(this::onSearchTextClick);

        searchEditText = v.findViewById(HouseResource.IdRes.et_search);
        // 初始时清除搜索框焦点
        clearSearchFocus();

        searchEditText.setOnClickListener(this::onEditTextClick);
        // These flags keep the IME from switching to a full-screen extract view and show a search
        // action key; onEditorAction only reacts to IME_ACTION_SEARCH.
        searchEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener(this::onEditorAction);

        ImageView searchView = v.findViewById(HouseResource.IdRes.iv_search);
        // The captured ImageView goes in as the first argument, and that argument is what the
        // repeat-tap check uses.
        searchView.setOnClickListener(view -> onSearchIconClick(searchView, view));
    }

    /**
     * 搜索框点击事件
     *
     * @param view 点击view
     */
    private void onSearchTextClick(View view) {
        if (null != clickListener) {
            clickListener.onSearchBoxClick(searchTextView);
        }
    }

    private void onEditTextClick(View view) {
        if (CommonUtil.isFastDoubleClick(searchEditText)) return;
        requestSearchFocus();
    }

    /**
     * 软键盘回车事件
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Empty text does nothing and keeps the focus. The method returns false even after a
        // submit, so the default editor action handling still runs.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            if (null != searchEditText.getText() && !TextUtils.isEmpty(searchEditText.getText().toString())) {
                // 搜索框正常提交
                clearSearchFocus();

                if (null != clickListener) {
                    clickListener.onSearchSubmit(searchEditText.getText().toString());
                }
            }
        }
        return false;
    }

    private void onSearchIconClick(ImageView view, View searchView) {
        if (CommonUtil.isFastDoubleClick(view)) return;

        if (null != clickListener) {
            // Unlike the keyboard path, this submits empty text too and leaves the focus and
            // keyboard as they are.
            String content = searchEditText.getText().toString();
            clickListener.onSearchSubmit(content);
        }
    }

    /**
     * 搜索框获得焦点
     */
    private void requestSearchFocus() {
        // 搜素框请求获取焦点
        searchEditText.findFocus();
        showKeyboard();
    }

    /**
     * Focusability has to be restored before requestFocus, because clearSearchFocus turns it off
     * and an unfocusable view does not take focus.
     */
    private void showKeyboard() {
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
        // EditText获得焦点时，弹出键盘
        KeyboardUtils.showKeyboardView(searchEditText);
    }

    /**
     * 清空搜索框焦点
     */
    public void clearSearchFocus() {
        // Focus is cleared before focusability is turned off, so taps on the field do not refocus
        // it until showKeyboard turns focusability back on.
        searchEditText.clearFocus();
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        KeyboardUtils.hideKeyboardView(searchEditText);
    }

    public void setSearchText(String content) {
        if (null != searchTextView) searchTextView.setText(content);
    }

    public void setSearchHint(String content) {
        if (null != searchEditText) searchEditText.setHint(content);
    }

    public void setOnHouseSearchViewClickListener(OnHouseSearchViewClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * onSearchBoxClick is always passed searchTextView itself, and onSearchSubmit gets the edit
     * text's content.
     */
    public interface OnHouseSearchViewClickListener {
        void onSearchBoxClick(TextView searchTextView);
        void onSearchSubmit(String content);
    }
}
