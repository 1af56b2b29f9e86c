/*
 * Provides a search box whose input sits centred and unfocusable until tapped, then widens to the
 * full row, takes focus and shows the keyboard. When the keyboard's search action is pressed with
 * non-empty text, the input drops focus and the text goes to the SearchViewListener; the cancel
 * button reports onCancel. Losing focus schedules a main-looper message three seconds later, which
 * resets the box to its centred, empty state if focus has not come back. cancelPendingHide
 * discards pending messages and the handler, after which focus loss no longer schedules a reset.
 */
package cn.calsaza.uikit.ui.car.widget;

import android.content.Context;
import android.os.Handler;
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
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.uikit.ui.car.CarRes;

import app.util.KeyboardUtils;

/**
 * 搜索框
 */
public class CarSearchView extends FrameLayout {

    /**
     * Message code for the delayed reset; handleMessage compares msg.what against it.
     */
    private static final int MSG_RESET = 99;
    private final Context context;
    private TextView cancelButton;
    private EditText searchInput;
    private ImageView clearButton;

    /**
     * Set to null by cancelPendingHide, which turns off every later delayed reset.
     */
    private SearchHandler handler;
    private SearchViewListener listener;

    public interface SearchViewListener {
        void onCancel();

        void onSearch(String keyword);
    }

    public void setOnSearchViewClickListener(SearchViewListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the view as a handleMessage argument through WeakReferenceHandler and returns early
     * when that argument is null.
     */
    static class SearchHandler extends WeakReferenceHandler<CarSearchView> {

        SearchHandler(Looper looper, CarSearchView ref) {
            super(looper, ref);
        }

        @Override
        protected void handleMessage(CarSearchView ref, Message msg) {
            if (ref == null) {
                return;
            }
            switch (msg.what) {
                case MSG_RESET:
                    if (ref.searchInput == null) {
                        return;
                    }
                    // Skips the reset if the input has regained focus within the delay, so text
                    // being typed is not cleared.
                    if (!ref.searchInput.hasFocus()) {
                        ref.resetSearchBox();
                    }
                    break;
            }
        }
    }

    public CarSearchView(@NonNull Context context) {
        this(context, null);
    }

    public CarSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Bound to the main looper so the delayed reset runs on the UI thread, where the views can
        // be changed.
        handler = new SearchHandler(Looper.getMainLooper(), this);
        initViews();
    }

    private void initViews() {
        View inflate = LayoutInflater.from(context).inflate(CarRes.LayoutRes2.viewCarSearch, this);
        // 取消
        cancelButton = inflate.findViewById(CarRes.IdRes.tvCancel);
        // The cancel button is hidden when SiteCityUtils reports a single site city.
        cancelButton.setVisibility(SiteCityUtils.isSingleSiteCity(context) ? View.GONE : View.VISIBLE);
        cancelButton.setOnClickListener(this::onCancelClick);
        // 搜索框
        ViewGroup searchBox = inflate.findViewById(CarRes.IdRes.layoutSearchBox);
        searchBox.setOnClickListener(v -> onSearchBoxClick(searchBox, v));
        searchInput = inflate.findViewById(CarRes.IdRes.etSearch);
        // Runs before the focus listener is attached, so the initial unfocusable state schedules
        // no reset.
        clearInputFocus();
        searchInput.setOnClickListener(this::onInputClick);
        // The keyboard shows a search action and stays out of fullscreen extract mode.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_FULLSCREEN
                | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        searchInput.setOnEditorActionListener(this::onEditorAction);
        searchInput.setOnFocusChangeListener(this::onInputFocusChanged);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sets the clear icon to alpha 0 while the text is empty and to 1 once any
                // character is present.
                clearButton.setAlpha(TextUtils.isEmpty(searchInput.getText().toString()) ? 0f : 1f);
            }
        });
        clearButton = inflate.findViewById(CarRes.IdRes.ivClear);
        clearButton.setOnClickListener(this::onClearClick);
    }

    private void onCancelClick(View v) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onSearchBoxClick(ViewGroup searchBox, View view) {
        if (CommonUtil.isFastDoubleClick(searchBox)) {
            return;
        }
        expandSearchBox();
    }

    private void onInputClick(View v) {
        // While the input is unfocusable, a tap on it arrives here as a click instead of placing
        // the cursor, and it expands the box.
        if (CommonUtil.isFastDoubleClick(searchInput)) {
            return;
        }
        expandSearchBox();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            // 搜索
            if (searchInput.getText() != null && !TextUtils.isEmpty(searchInput.getText().toString())) {
                clearInputFocus();
                if (listener != null) {
                    listener.onSearch(searchInput.getText().toString());
                }
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

    private void onInputFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (handler != null) {
                // Uses a 3000 ms delay; each focus loss queues its own message, and each message
                // rechecks focus when it runs.
                handler.sendEmptyMessageDelayed(MSG_RESET, 3000);
            }
        }
    }

    private void onClearClick(View v) {
        searchInput.getEditableText().clear();
    }

    /**
     * 展开搜索框
     */
    private void expandSearchBox() {
        // Assumes the input's parent is a RelativeLayout; otherwise the cast throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
        layoutParams.alignWithParent = true;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        searchInput.setLayoutParams(layoutParams);
        focusInput();
    }

    public void clearInputFocus() {
        searchInput.clearFocus();
        // Turning off both focusable flags makes later taps reach onInputClick instead of focusing
        // the field directly.
        searchInput.setFocusable(false);
        searchInput.setFocusableInTouchMode(false);
        KeyboardUtils.hideKeyboardView(searchInput);
    }

    public void cancelPendingHide() {
        if (handler != null) {
            // A null token removes every pending message and callback on this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void setCancelText(String text) {
        if (cancelButton != null) {
            cancelButton.setText(text);
        }
    }

    public void setInputHint(String text) {
        if (searchInput != null) {
            searchInput.setHint(text);
        }
    }

    public void resetSearchBox() {
        // 重置搜索框
        searchInput.setText("");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
        layoutParams.alignWithParent = true;
        // Width and rules undo expandSearchBox, returning the input to a centred, wrap-content
        // layout.
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        searchInput.setLayoutParams(layoutParams);
        clearInputFocus();
    }

    public void focusInput() {
        // Focusability is restored before requestFocus, because an unfocusable view cannot take
        // focus.
        searchInput.setFocusableInTouchMode(true);
        searchInput.setFocusable(true);
        searchInput.requestFocus();
        searchInput.findFocus();
        KeyboardUtils.showKeyboardView(searchInput);
    }

}
