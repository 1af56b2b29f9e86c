/*
 * Builds the view for one hot-search keyword from the HotSearchResp given at construction.
 */
package cn.calsaza.uikit.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.uikit.base.ViewProvider;

import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

public class HotSearchItem extends ViewProvider {
    private final Context context;
    private HotSearchResp hotSearchResp;

    public HotSearchItem(@NonNull Context context, HotSearchResp hotSearchResp) {
        this.context = context;
        this.hotSearchResp = hotSearchResp;
    }

    @Override
    public View getRootView() {
        // Each call inflates a fresh view with no parent, so repeated calls return separate view
        // trees.
        View view = View.inflate(context, LayoutIds.item_hot_search, null);
        TextView keywordView = view.findViewById(ViewIds.tv_keyword);
        if (hotSearchResp != null) {
            keywordView.setVisibility(View.VISIBLE);
            keywordView.setText(hotSearchResp.getKeyword());
        } else {
            // INVISIBLE rather than GONE keeps the keyword's space in the layout when there is no
            // response.
            keywordView.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
