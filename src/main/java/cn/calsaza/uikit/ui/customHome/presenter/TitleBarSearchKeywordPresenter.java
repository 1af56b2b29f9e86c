/*
 * Shows the search keyword in a custom home title bar as one ellipsized 13sp line in the given
 * color. The constructor fixes the color and writes the response's keyword through setKeyword.
 * getRootView inflates the view, styles it, and shows the keyword or hides the text while keeping
 * its space. After that, setKeyword updates both the stored response and the visible text.
 */
package cn.calsaza.uikit.ui.customHome.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.AppResources;
import cn.calsaza.nativeui.server.resp.CustomHomeTitleBarSearchKeywordResp;
import cn.calsaza.uikit.base.ViewProvider;

public class TitleBarSearchKeywordPresenter extends ViewProvider {

    private final Context context;
    private final CustomHomeTitleBarSearchKeywordResp keywordResp;
    private final String textColor;
    private TextView titleView;

    public TitleBarSearchKeywordPresenter(@NonNull Context context, CustomHomeTitleBarSearchKeywordResp keywordResp, String textColor) {
        this.context = context;
        this.keywordResp = keywordResp;
        // An empty or null color falls back to a default ARGB hex; Color.parseColor throws
        // IllegalArgumentException for strings it cannot parse.
        this.textColor = TextUtils.isEmpty(textColor) ? "#FFADAFBA" : textColor;
        // At this point titleView is still null, so only the response is written.
        setKeyword(keywordResp == null ? null : keywordResp.getKeyword());
    }

    @Override
    public View getRootView() {
        View inflate = View.inflate(context, AppResources.LayoutIds.view_search_keyword, null);
        titleView = inflate.findViewById(AppResources.ViewIds.tv_keyword);
        titleView.setTextColor(Color.parseColor(textColor));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Without a response the text is INVISIBLE, so it still takes up its space in the title
        // bar.
        if (keywordResp != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(keywordResp.getKeyword());
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
        return inflate;
    }

    /**
     * Empty or null keywords are ignored, so this method never clears the shown text. Updating the
     * response lets a later getRootView show the new keyword too.
     */
    public void setKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;
        if (keywordResp != null) keywordResp.setKeyword(keyword);
        if (titleView != null) titleView.setText(keyword);
    }
}
