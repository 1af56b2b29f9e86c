/*
 * A search bar whose input sits centred and unfocusable until a tap on the box or field expands it
 * to full width, gives it focus and shows the keyboard. Pressing the keyboard's search action with
 * non-empty text hides the keyboard and reports the text to SearchViewListener. The cancel text
 * also reports to the listener. When the input loses focus, a message posted to a main-looper
 * handler collapses it three seconds later, but only if it has not regained focus. The text is
 * cleared when it collapses, and releaseHandler drops any pending collapse.
 */
package cn.calsaza.uikit.ui.education.widget;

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
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.uikit.ui.education.EducationResIds;

import app.util.KeyboardUtils;

public class EducationSearchView extends FrameLayout {
    /**
     * The only message code the handler acts on; other codes are ignored.
     */
    private static final int MESSAGE_RESET = 99;

    public interface SearchViewListener {
        void onSearch(String input);

        void onCancel();
    }

    public EducationSearchView(@NonNull Context context) {
        this(context, null);
    }

    public EducationSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EducationSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // Created before initViews because the focus listener that posts to it is registered
        // there.
        handler = new SearchHandler(Looper.getMainLooper(), this);
        initViews();
    }

    private EditText searchInput;
    private ImageView clearButton;
    private TextView cancelButton;
    private SearchHandler handler;
    private SearchViewListener listener;
    private final Context context;

    private void initViews() {
        View root = LayoutInflater.from(context).inflate(EducationResIds.LayoutIds.view_education_search, this);
        cancelButton = root.findViewById(EducationResIds.ViewIds.tv_cancel);
        // The cancel text is hidden when SiteCityUtils reports a single site city, and shown
        // otherwise.
        cancelButton.setVisibility(SiteCityUtils.isSingleSiteCity(context) ? GONE : VISIBLE);
        cancelButton.setOnClickListener(EducationSearchView.this::onCancelClick);
        ViewGroup searchBox = root.findViewById(EducationResIds.ViewIds.layout_search_box);
        // The box itself is clickable so that a tap beside the input also expands it.
        searchBox.setOnClickListener(v -> EducationSearchView.this.onSearchBoxClick(searchBox, v));
        searchInput = root.findViewById(EducationResIds.ViewIds.et_search);
        // Starts unfocusable, so the first tap goes to the click listener below instead of
        // focusing the field and opening the keyboard directly.
        unfocusInput();
        searchInput.setOnClickListener(EducationSearchView.this::onInputClick);
        // The IME shows a search action, and the no-extract and no-fullscreen flags keep the
        // keyboard from replacing the layout with a full-screen editor in landscape.
        searchInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI |
                                          EditorInfo.IME_FLAG_NO_FULLSCREEN |
                                          EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener((v, actionId, event) -> EducationSearchView.this.onEditorAction(v, actionId, event));
        searchInput.setOnFocusChangeListener((v, hasFocus) -> EducationSearchView.this.onFocusChange(v, hasFocus));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Alpha is used rather than visibility, so the clear icon keeps its place in the
                // layout and still takes clicks when hidden. The watcher reads clearButton, which
                // is found just below; nothing changes the text in between, so it is set before
                // the first change arrives.
                clearButton.setAlpha(TextUtils.isEmpty(searchInput.getText().toString()) ? 0.0f : 1.0f);
            }
        });
        // Must be assigned before any text change reaches the watcher registered above.
        clearButton = root.findViewById(EducationResIds.ViewIds.iv_clear);
        clearButton.setOnClickListener(EducationSearchView.this::onClearClick);
    }

    private void onCancelClick(View v) {
        if (null != listener) {
            listener.onCancel();
        }
    }

    private void onSearchBoxClick(ViewGroup v, View originView) {
        // Returns early on a fast repeat click on the box, so repeated taps do not re-run the
        // expand logic.
        if (CommonUtil.isFastDoubleClick(v)) {
            return;
        }

        focusInput();
    }

    private void onInputClick(View v) {
        // Checks the input field, not the box, so taps on the two views are throttled separately.
        if (CommonUtil.isFastDoubleClick(searchInput)) {
            return;
        }

        focusInput();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            // An empty query does nothing: the keyboard stays open and the listener is not called.
            if (null != searchInput.getText() && !TextUtils.isEmpty(searchInput.getText().toString())) {
                unfocusInput();
                if (null != listener) {
                    listener.onSearch(searchInput.getText().toString());
                }
            }
        }
        // Returns false even after handling search, so the action is never reported as consumed.
        return false;
    }

    private void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Collapse the input a while after it lost focus
            if (null != handler) {
                // Each focus loss posts a new message, and earlier ones are not removed. The
                // handler re-checks focus when a message arrives, so refocusing within three
                // seconds keeps the input expanded.
                handler.sendEmptyMessageDelayed(MESSAGE_RESET, 3000);
            }
        }
    }

    private void onClearClick(View v) {
        // Clearing the editable triggers afterTextChanged, which makes the clear icon transparent
        // again.
        searchInput.getEditableText().clear();
    }

    private void focusInput() {
        // Assumes the input's parent is a RelativeLayout; the cast fails otherwise.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
        params.alignWithParent = true;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.addRule(RelativeLayout.ALIGN_PARENT_START);
        searchInput.setLayoutParams(params);
        // The layout is widened before focus is requested, so the keyboard opens on the full-width
        // field.
        expandInput();
    }

    public void unfocusInput() {
        searchInput.clearFocus();
        // Both focus flags are turned off, so a later tap reaches the click listener instead of
        // focusing the field.
        searchInput.setFocusable(false);
        searchInput.setFocusableInTouchMode(false);
        KeyboardUtils.hideKeyboardView(searchInput);
    }

    public void releaseHandler() {
        if (null != handler) {
            // Removes every pending collapse. After this, handler is null, so focus loss no longer
            // schedules one.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void setCancelText(String text) {
        if (null != cancelButton) {
            cancelButton.setText(text);
        }
    }

    public void setHint(String hint) {
        if (null != searchInput) {
            searchInput.setHint(hint);
        }
    }

    public void setOnSearchViewClickListener(SearchViewListener listener) {
        this.listener = listener;
    }

    public void collapseInput() {
        // Clears the text first, which also makes the clear icon transparent through the watcher.
        searchInput.setText("");

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
        params.alignWithParent = true;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // ALIGN_PARENT_START, which focusInput added, is removed here so that CENTER_IN_PARENT can
        // place the narrow input in the middle.
        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        searchInput.setLayoutParams(params);
        unfocusInput();
    }

    public void expandInput() {
        // Focusability has to be turned back on here, because unfocusInput turned it off and
        // requestFocus would fail without it.
        searchInput.setFocusableInTouchMode(true);
        searchInput.setFocusable(true);
        searchInput.requestFocus();
        searchInput.findFocus();
        KeyboardUtils.showKeyboardView(searchInput);
    }

    /**
     * Runs on the main looper, so it can touch the view directly.
     */
    static class SearchHandler extends WeakReferenceHandler<EducationSearchView> {
        SearchHandler(Looper looper, EducationSearchView t) {
            super(looper, t);
        }

        @Override
        protected void handleMessage(EducationSearchView t, Message msg) {
            // Returns early if the view reference it gets is null.
            if (null == t) {
                return;
            }

            if (EducationSearchView.MESSAGE_RESET == msg.what) {
                if (null == t.searchInput) {
                    return;
                }

                // Collapses only if the input is still unfocused when the delayed message runs, so
                // a tap back into the field within the delay keeps it expanded.
                if (!t.searchInput.hasFocus()) {
                    t.collapseInput();
                }
            }
        }
    }
}
