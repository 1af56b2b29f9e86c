/*
 * Builds one hot-search item view showing the keyword of the given response. With a null response
 * the keyword view is made INVISIBLE, so it keeps its space in the layout instead of collapsing.
 */
package cn.calsaza.uikit.ui.recruit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.uikit.base.ViewProvider;

public class HotSearchHolder extends ViewProvider {

    private final Context context;
    private final HotSearchResp hotSearch;

    public HotSearchHolder(@NonNull Context context,
                           HotSearchResp hotSearch) {
        this.context = context;
        this.hotSearch = hotSearch;
    }

    @Override
    public View getRootView() {
        View view = View.inflate(context, RecruitResources.Layout2.itemRecruitHotSearch, null);

        TextView keywordTv = view.findViewById(RecruitResources.Id.tvHotSearchKeyword);
        // A response with a null keyword still shows the view, just with no text.
        if (hotSearch != null) {
            keywordTv.setVisibility(View.VISIBLE);
            keywordTv.setText(hotSearch.getKeyword());
        }
        else {
            keywordTv.setVisibility(View.INVISIBLE);
        }

        return view;
    }
}
