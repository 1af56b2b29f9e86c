/*
 * Builds one hot-search keyword cell by inflating a fresh layout on each getRootView call. A null
 * HotSearchResp still yields the cell but sets its text INVISIBLE, so the cell keeps its space in
 * the layout.
 */
package search.takeout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;

public class HotSearchItemPresenter extends ViewProvider {
    private final Context context;
    private final HotSearchResp hotSearch;

    public HotSearchItemPresenter(@NonNull Context context, HotSearchResp hotSearch) {
        this.context = context;
        this.hotSearch = hotSearch;
    }

    @Override
    public View getRootView() {
        // The layout is inflated with a null parent, so layout params from the XML root are not
        // applied until the caller attaches the view.
        View rootView = View.inflate(context, TakeoutResources.LayoutIds.hotSearchItem, null);
        TextView tvSearch = rootView.findViewById(TakeoutResources.ViewIds.keyword);
        if (hotSearch != null) {
            tvSearch.setVisibility(View.VISIBLE);
            tvSearch.setText(hotSearch.getKeyword());
        } else {
            tvSearch.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }
}
