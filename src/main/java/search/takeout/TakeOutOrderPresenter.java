/*
 * Builds one recent-order row showing the buyer's avatar and a sentence made from a masked
 * nickname and the order title. The format string is read once at construction and reused by each
 * getRootView call, which inflates a fresh view. A null order still returns the row but makes it
 * INVISIBLE so it keeps its place.
 */
package search.takeout;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TakeOutBusinessResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;

public class TakeOutOrderPresenter extends ViewProvider {
    private final Context context;
    private final TakeOutBusinessResp.OrderInfo order;
    private final String titleFormat;

    public TakeOutOrderPresenter(@NonNull Context context, TakeOutBusinessResp.OrderInfo order) {
        this.context = context;
        this.order = order;
        titleFormat = context.getString(TakeoutResources.StringRes2.orderTitleFormat);
    }

    @Override
    public View getRootView() {
        View rootView = View.inflate(context, TakeoutResources.LayoutIds.orderItem, null);
        if (order != null) {
            ImageView ivIcon = rootView.findViewById(TakeoutResources.ViewIds.icon);
            int placeholder = TakeoutResources.DrawableResources.iconPlaceholder;
            ImageLoader.loadCircleString(context, order.getPhoto(), 15f, 15f, 20, placeholder, ivIcon);
            TextView tvOrder = rootView.findViewById(TakeoutResources.ViewIds.orderText);
            String title = order.getTitle();
            // The nickname is cut to its first character plus an asterisk, so "xyz" becomes "x*".
            // An empty or null nickname becomes a bare asterisk.
            String firstNickName = "*";
            String nickName = order.getUsername();
            if (!TextUtils.isEmpty(nickName)) {
                firstNickName = nickName.charAt(0) + "*";
            }
            String unified = String.format(titleFormat, firstNickName, order.getTitle());
            SpannableString spanText = new SpannableString(unified);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF97989C"));
            // The colour span covers the last title.length() characters, so it lands on the title
            // only when the format puts the title at its very end. An empty or null title gives a
            // zero-length span. With unified "x* ordered Tea" and title "Tea", the span covers
            // indices 11 to 14.
            spanText.setSpan(colorSpan, unified.length() - (!TextUtils.isEmpty(title) ? title.length() : 0), unified.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvOrder.setText(spanText);
        } else {
            rootView.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }
}
