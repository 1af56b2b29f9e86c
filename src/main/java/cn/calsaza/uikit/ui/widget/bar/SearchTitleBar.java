/*
 * Search header view with an EditText, a clear icon and a cancel text, built on BaseView through
 * its initView and refreshText overrides. Typing, the keyboard's search action, clear and cancel
 * are each forwarded to an optional SearchListener, which receives the input's current text as the
 * keyword. A text watcher drives the clear icon, so any text change, including clearing and
 * setSearchContent, updates the icon and calls onKeywordChanged. hideKeyboard leaves the input
 * unfocusable until showKeyboard makes it focusable again.
 */
package cn.calsaza.uikit.ui.widget.bar;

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

import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;

import app.util.KeyboardUtils;
import res.R;

public class SearchTitleBar extends BaseView {
    private TextView cancelText;
    private ImageView clearIcon;
    /**
     * Optional; every call site checks it for null first.
     */
    private SearchListener listener;
    private EditText searchInput;

    public SearchTitleBar(@NonNull Context context) {
        super(context);
    }

    public SearchTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Nothing is prepared before the views are built.
     */
    @Override
    public void initConfigBeforeView() {
    }

    @Override
    public void initView() {
        // Inflating with this view as root attaches the search layout to it.
        View view = View.inflate(this.context, R.layout.view_search_title_bar, this);
        TextView textView = getView(view, R.id.tv_cancel);
        this.cancelText = textView;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SearchTitleBar.this.onCancelClick(v);
            }
        });
        ImageView imageView = getView(view, R.id.iv_clear);
        this.clearIcon = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SearchTitleBar.this.onClearClick(v);
            }
        });
        EditText editText = getView(view, R.id.et_search);
        this.searchInput = editText;
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SearchTitleBar.this.onInputClick(v);
            }
        });
        // Turns the keyboard's action key into a search key; the two flags keep editing inline
        // instead of opening a full-screen extract view in landscape.
        this.searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView2, int i, KeyEvent keyEvent) {
                return SearchTitleBar.this.onEditorAction(textView2, i, keyEvent);
            }
        });
        // Only afterTextChanged does work, and it sees the final text of each edit.
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (SearchTitleBar.this.listener != null) {
                    // Reports every edit, typed or programmatic, before the clear icon is updated.
                    SearchTitleBar.this.listener.onKeywordChanged(SearchTitleBar.this.searchInput.getText().toString());
                }
                // The clear icon is GONE for empty text and VISIBLE otherwise. For example, typing
                // "a" shows it and deleting back to "" hides it.
                SearchTitleBar.this.clearIcon.setVisibility(TextUtils.isEmpty(SearchTitleBar.this.searchInput.getText().toString()) ? View.GONE : View.VISIBLE);
            }
        });
        // Focus and the keyboard are requested 200 ms after the views are built, through a message
        // posted on the input rather than straight away.
        this.searchInput.postDelayed(new Runnable() {
            @Override
            public final void run() {
                SearchTitleBar.this.focusInputOnLayout();
            }
        }, 200L);
    }

    private void onCancelClick(View v) {
        SearchListener searchListener = this.listener;
        if (searchListener != null) {
            searchListener.onCancel();
        }
    }

    /**
     * Effects happen in this order: listener.onClear, then the keyboard opens, then the text is
     * emptied. Emptying runs the watcher, so onKeywordChanged("") follows and the clear icon
     * hides.
     */
    private void onClearClick(View v) {
        SearchListener searchListener = this.listener;
        if (searchListener != null) {
            searchListener.onClear();
        }
        showKeyboard();
        // Empties the existing Editable when there is one, and falls back to setText("")
        // otherwise.
        if (this.searchInput.getEditableText() != null) {
            this.searchInput.getEditableText().clear();
        } else {
            this.searchInput.setText("");
        }
    }

    private void onInputClick(View v) {
        showKeyboard();
    }

    /**
     * Only IME_ACTION_SEARCH is consumed; any other action returns false so TextView's default
     * handling runs. onSearch receives the whole current text, which may be empty.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            // A hardware Enter's key up follows the search its key down made; it is taken, not searched again.
            if (event != null && KeyEvent.ACTION_UP == event.getAction()) {
                return true;
            }
            SearchListener searchListener = this.listener;
            if (searchListener != null) {
                searchListener.onSearch(this.searchInput.getText().toString());
            }
            return true;
        }
        return false;
    }

    /**
     * Runs from the post in initView and opens the keyboard only if the input exists.
     */
    private void focusInputOnLayout() {
        if (this.searchInput != null) {
            showKeyboard();
        }
    }

    private void focusInputAfterSet() {
        if (this.searchInput != null) {
            showKeyboard();
        }
    }

    /**
     * Returns an empty string rather than null when there is no input.
     */
    public String getSearchKeyword() {
        EditText editText = this.searchInput;
        return editText == null ? "" : editText.getText().toString();
    }

    /**
     * The input loses focus and becomes unfocusable, so it stays unfocused until showKeyboard
     * runs, for example from a tap through onInputClick. Without an input, the keyboard is hidden
     * from this view instead.
     */
    public void hideKeyboard() {
        EditText editText = this.searchInput;
        if (editText != null) {
            editText.clearFocus();
            this.searchInput.setFocusable(false);
            this.searchInput.setFocusableInTouchMode(false);
            KeyboardUtils.hideKeyboardView(this.searchInput);
        } else {
            KeyboardUtils.hideKeyboardView(this);
        }
    }

    /**
     * Focusability is restored before requestFocus, because requestFocus does nothing on a
     * non-focusable view, such as one that has just been through hideKeyboard.
     */
    public void showKeyboard() {
        EditText editText = this.searchInput;
        if (editText != null) {
            editText.setFocusableInTouchMode(true);
            this.searchInput.setFocusable(true);
            this.searchInput.requestFocus();
            this.searchInput.findFocus();
            KeyboardUtils.showKeyboardView(this.searchInput);
        }
    }

    /**
     * With a null config, the cancel label and the hint come from string resources; otherwise both
     * texts come from the config.
     */
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        TextView textView = this.cancelText;
        if (textView != null) {
            textView.setText(textSiteConfig == null ? this.context.getString(R.string.cancel) : textSiteConfig.getTextCancel());
        }
        EditText editText = this.searchInput;
        if (editText != null) {
            editText.setHint(textSiteConfig == null ? this.context.getString(R.string.search_hint) : textSiteConfig.getTextSearchHint());
        }
    }

    public void setOnClickSearchTitleBarListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty content is ignored and the current text stays. Otherwise the text is set, the
     * watcher fires onKeywordChanged with it, and the cursor moves to the end; "shoes" puts it at
     * 5. The keyboard then opens 200 ms later.
     */
    public void setSearchContent(String content) {
        EditText editText = this.searchInput;
        if (editText != null && !TextUtils.isEmpty(content)) {
            editText.setText(content);
            this.searchInput.setSelection(content.length());
            this.searchInput.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    SearchTitleBar.this.focusInputAfterSet();
                }
            }, 200L);
        }
    }

    /**
     * All four callbacks run on the UI thread from view events.
     */
    public interface SearchListener {
        void onClear();

        void onSearch(String keyword);

        void onCancel();

        void onKeywordChanged(String keyword);
    }
}
