/*
 * Inflates the search-bar layout into itself and wires three views. The city label forwards taps
 * to the listener, the edit text reports trimmed keywords on the search action, and a clear button
 * empties the field. A TextWatcher keeps the clear button shown only while the field holds text.
 * Every callback reads the listener field when it fires, so setting or clearing the listener takes
 * effect at once; release nulls it and hides the keyboard.
 */
package cn.calsaza.uikit.ui.marriage.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import cn.calsaza.function.util.SiteCityUtils;

import res.R;

/**
 * 婚嫁首页搜索栏: the city name (a tap asks for the city picker) and a keyword field whose search key
 * hands the keywords to the listener. The city is hidden on single-city sites.
 */
public class MarriageSearchView extends FrameLayout {

    private TextView cityText;
    private EditText searchEdit;
    private ImageView clearButton;
    private SearchViewClickListener listener;

    public MarriageSearchView(@NonNull Context context) {
        this(context, null);
    }

    public MarriageSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarriageSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two-argument inflate attaches the layout to this view and returns this view, so the
        // lookups below search the inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.view_marriage_search, this);
        cityText = root.findViewById(R.id.city_text);
        // Decided once, at construction; nothing here re-checks it later.
        cityText.setVisibility(SiteCityUtils.isSingleSiteCity(context) ? GONE : VISIBLE);
        cityText.setOnClickListener(v -> {
            if (listener != null) listener.onClickCity();
        });
        searchEdit = root.findViewById(R.id.search_edit_text);
        searchEdit.setOnEditorActionListener(this::onEditorAction);
        clearButton = root.findViewById(R.id.clear_button);
        // INVISIBLE keeps the button's space in the layout, so showing it does not shift
        // neighbouring views.
        clearButton.setVisibility(INVISIBLE);
        // Setting empty text fires afterTextChanged, which hides the button again.
        clearButton.setOnClickListener(v -> searchEdit.setText(""));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText from code, so the button follows the
                // field whether text is typed or set.
                clearButton.setVisibility(TextUtils.isEmpty(s) ? INVISIBLE : VISIBLE);
            }
        });
    }

    /** An empty field ignores the search key. */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Trimming makes a field of only spaces count as empty: "  " becomes "" and no search
            // is sent.
            String keywords = searchEdit.getText() == null ? "" : searchEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(keywords)) {
                hideKeyboard();
                if (listener != null) listener.onSearch(keywords);
            }
            // Returning true consumes the search action even when nothing was searched, so the
            // default handling of that action does not run.
            return true;
        }
        // Other actions go to the default handling.
        return false;
    }

    public void setCityName(String name) {
        cityText.setText(name);
    }

    public void setSearchHint(String hint) {
        searchEdit.setHint(hint);
    }

    public void setOnSearchViewClickListener(SearchViewClickListener listener) {
        this.listener = listener;
    }

    public void hideKeyboard() {
        searchEdit.clearFocus();
        KeyboardUtils.hideKeyboardView(searchEdit);
    }

    /** Called when the page goes away: no further callbacks reach the page. */
    public void release() {
        listener = null;
        hideKeyboard();
    }

    public interface SearchViewClickListener {
        void onClickCity();

        void onSearch(String search);
    }
}
