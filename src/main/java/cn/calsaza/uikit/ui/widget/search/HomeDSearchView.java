/*
 * Inflates a search-bar layout into this FrameLayout during construction and exposes one setter
 * for its text. The text view is made non-focusable, so the bar displays a query rather than
 * taking typed input.
 */
package cn.calsaza.uikit.ui.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;

public class HomeDSearchView extends FrameLayout {

    private final Context context;
    private TextView searchText;

    public HomeDSearchView(@NonNull Context context) {
        this(context, null);
    }

    public HomeDSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout as a child, so the returned view
        // is this frame itself and the lookup searches inside it.
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutIds.homeDSearch, this);
        searchText = view.findViewById(AppResources.ViewIds.searchText);
        searchText.setFocusable(false);
    }

    public void setSearchText(String text) {
        if (searchText != null) {
            searchText.setText(text);
        }
    }
}
