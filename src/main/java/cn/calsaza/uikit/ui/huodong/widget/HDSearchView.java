/*
 * Builds a search bar from view_hd_search that stays collapsed and unfocusable until the container
 * or the text field is tapped; the field then widens to the parent's start edge and the soft
 * keyboard opens. Submitting non-empty text with the keyboard's search action drops focus and
 * passes the text to OnSearchViewClickListener.onSearch, while taps on the city label go to
 * onCityClick. When the field loses focus, SearchHandler posts a reset on the main looper three
 * seconds later. If focus has not come back by then, resetSearchInput clears the text and
 * recenters the field. releaseHandler drops any pending resets.
 */
package cn.calsaza.uikit.ui.huodong.widget;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.uikit.ui.huodong.R;

import app.util.KeyboardUtils;

public class HDSearchView extends FrameLayout {

    private final Context context;
    /**
     * Posts the delayed collapse; once releaseHandler sets it to null, losing focus schedules
     * nothing.
     */
    private SearchHandler handler;
    private static final int MSG_RESET_SEARCH = 99;
    private TextView cityTV;
    private EditText searchEditText;
    private ImageView clearButton;
    private OnSearchViewClickListener listener;

    public HDSearchView(@NonNull Context context) {
        this(context, null);
    }

    public HDSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Bound to the main looper so the delayed resetSearchInput touches the views on the UI
        // thread.
        handler = new SearchHandler(Looper.getMainLooper(), this);
        initViews();
    }

    private void initViews() {
        View v = LayoutInflater.from(context).inflate(R.layout.view_hd_search, this);
        cityTV = v.findViewById(R.id.city_text);
        cityTV.setOnClickListener(this::onCityClick);
        ViewGroup container = v.findViewById(R.id.search_container);
        container.setOnClickListener(v1 -> this.onContainerClick(container, v1));
        searchEditText = v.findViewById(R.id.search_edit_text);
        // Starts the field unfocusable, so a tap arrives as a click at onEditTextClick instead of
        // opening the keyboard by itself; showKeyboard turns focusability back on.
        resetFocus();
        searchEditText.setOnClickListener(this::onEditTextClick);
        // Shows a search key on the keyboard and keeps editing inline rather than in a full-screen
        // extract editor.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_FULLSCREEN
                | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        searchEditText.setOnEditorActionListener(this::onEditorAction);
        searchEditText.setOnFocusChangeListener(this::onFocusChange);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Alpha 0 hides the clear button while the field is empty and alpha 1 shows it
                // otherwise; the button stays clickable in both states.
                clearButton.setAlpha(TextUtils.isEmpty(searchEditText.getText().toString()) ? 0 : 1);
            }
        });
        clearButton = v.findViewById(R.id.clear_button);
        clearButton.setOnClickListener(this::onClearClick);
    }

    private void onCityClick(View v) {
        if (listener != null)
            listener.onCityClick();
    }

    private void onContainerClick(ViewGroup container, View v) {
        // A tap that CommonUtil.isFastDoubleClick flags as a repeat is dropped, so the layout
        // change and keyboard request run once.
        if (CommonUtil.isFastDoubleClick(container)) return;
        expandSearchInput();
    }

    private void onEditTextClick(View v) {
        if (CommonUtil.isFastDoubleClick(searchEditText)) return;
        expandSearchInput();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            // Empty input is ignored: no callback is made, and focus and keyboard stay as they
            // are.
            if (searchEditText.getText() != null && !TextUtils.isEmpty(searchEditText.getText().toString())) {
                // Dropping focus before the callback hides the keyboard and, through
                // onFocusChange, schedules the delayed collapse.
                resetFocus();
                if (listener != null) {
                    listener.onSearch(searchEditText.getText().toString());
                }
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    private void onFocusChange(View v, boolean hasFocus) {
        // Collapse the input a few seconds after it loses focus
        if (!hasFocus && handler != null) {
            // Example: focus lost at t=0 posts MSG_RESET_SEARCH for t=3000 ms; if the field is
            // refocused before then, handleMessage sees hasFocus() and leaves it expanded.
            handler.sendEmptyMessageDelayed(MSG_RESET_SEARCH, 3000);
        }
    }

    private void onClearClick(View v) {
        // Clearing the existing Editable keeps the same text object, and setText is the fallback;
        // either way the TextWatcher runs and hides the button.
        if (searchEditText.getEditableText() != null) {
            searchEditText.getEditableText().clear();
        } else {
            searchEditText.setText("");
        }
    }

    private void expandSearchInput() {
        // The field's parent must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
        lp.alignWithParent = true;
        lp.width = LayoutParams.MATCH_PARENT;
        // Full width from the start edge, the opposite of resetSearchInput's centered wrap_content
        // layout.
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        searchEditText.setLayoutParams(lp);
        showKeyboard();
    }

    public TextView getCityTV() {
        return cityTV;
    }

    public void resetFocus() {
        searchEditText.clearFocus();
        // Both focus flags go off, so touches cannot focus the field until showKeyboard restores
        // them.
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        KeyboardUtils.hideKeyboardView(searchEditText);
    }

    public void releaseHandler() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void setCityText(String text) {
        if (cityTV != null) {
            cityTV.setText(text);
        }
    }

    public void setSearchHint(String hint) {
        if (searchEditText != null) {
            searchEditText.setHint(hint);
        }
    }

    public void setOnSearchViewClickListener(OnSearchViewClickListener listener) {
        this.listener = listener;
    }

    public void resetSearchInput() {
        searchEditText.setText("");
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
        lp.alignWithParent = true;
        lp.width = LayoutParams.WRAP_CONTENT;
        // ALIGN_PARENT_START is removed before CENTER_IN_PARENT is added, so the expanded and
        // collapsed rules never apply at the same time.
        lp.removeRule(RelativeLayout.ALIGN_PARENT_START);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        searchEditText.setLayoutParams(lp);
        resetFocus();
    }

    public void showKeyboard() {
        // Focusability must come back first, because requestFocus does nothing on a view that
        // cannot take focus.
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.setFocusable(true);
        searchEditText.requestFocus();
        searchEditText.findFocus();
        KeyboardUtils.showKeyboardView(searchEditText);
    }

    static class SearchHandler extends WeakReferenceHandler<HDSearchView> {

        SearchHandler(Looper looper, HDSearchView hdSearchView) {
            super(looper, hdSearchView);
        }

        @Override
        protected void handleMessage(HDSearchView hdSearchView, Message msg) {
            if (hdSearchView == null) return;
            switch (msg.what) {
                case MSG_RESET_SEARCH:
                    if (hdSearchView.searchEditText == null) return;
                    // Collapses only if focus is still elsewhere when the message arrives; a field
                    // the user has refocused keeps its text and width.
                    if (!hdSearchView.searchEditText.hasFocus()) {
                        hdSearchView.resetSearchInput();
                    }
                    break;
            }
        }
    }

    public interface OnSearchViewClickListener {
        void onSearch(String keywords);

        void onCityClick();
    }
}
