/*
 * Inflates a single title row for a custom home page and fills its text view with the given title
 * and colour.
 */
package cn.calsaza.uikit.ui.customHome.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.AppResources;

import cn.calsaza.uikit.base.ViewProvider;

public class CustomHomeTitlePresenter extends ViewProvider {
    private final Context context;

    private final String title, textColor;

    public CustomHomeTitlePresenter(@NonNull Context context,
                                    String title,
                                    String textColor) {

        this.context = context;
        this.title = title;
        this.textColor = textColor;
    }

    private void bindTitle(View root) {
        TextView textView = root.findViewById(AppResources.ViewIds.title_text);
        // An empty title or colour keeps the layout's own value. A malformed colour makes
        // Color.parseColor throw IllegalArgumentException.
        if (!TextUtils.isEmpty(title))
            textView.setText(title);
        if (!TextUtils.isEmpty(textColor))
            textView.setTextColor(Color.parseColor(textColor));
    }

    @Override
    public View getRootView() {
        // A new view is inflated on each call, so repeated calls return separate title rows.
        View view = View.inflate(context, AppResources.LayoutIds.custom_home_title, null);
        bindTitle(view);
        return view;
    }
}
