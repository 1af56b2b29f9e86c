/*
 * Inflates one hot-search row and shows its keyword, hiding the text when no HotSearchResp is
 * given.
 */
package app.mall.card;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.mall.MallResources;

public class HotSearchCard extends ViewProvider {
    private final Context context;
    private final HotSearchResp item;

    public HotSearchCard(@NonNull Context context, HotSearchResp item) {
        this.context = context;
        this.item = item;
    }

    @Override
    public View getRootView() {
        View rootView = View.inflate(context, MallResources.LayoutIds.item_mall_hot_search, null);
        TextView tvKeyword = rootView.findViewById(MallResources.ViewIds.tv_hot_search_keyword);

        if (item != null) {
            tvKeyword.setVisibility(View.VISIBLE);
            tvKeyword.setText(item.getKeyword());
        } else {
            // INVISIBLE rather than GONE keeps the text view's space, so the row keeps its layout
            // when there is no item.
            tvKeyword.setVisibility(View.INVISIBLE);
        }

        return rootView;
    }
}
