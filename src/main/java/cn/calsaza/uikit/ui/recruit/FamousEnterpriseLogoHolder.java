/*
 * Builds a horizontal strip of famous-enterprise logos. It inflates a layout, sizes the
 * RecyclerView to one logo plus padding and adds a divider decoration. It then fills a logo
 * adapter from a copy of the list given at construction. An empty list hides the strip.
 */
package cn.calsaza.uikit.ui.recruit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.server.resp.RecruitFamousEnterpriseResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.ui.recruit.adapter.RecruitHome2FamousEnterpriseLogoAdapter;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.notouch.NoTouchRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FamousEnterpriseLogoHolder extends ViewProvider {

    private final Context context;

    private final List<RecruitFamousEnterpriseResp> enterprises = new ArrayList<>();

    public FamousEnterpriseLogoHolder(@NonNull Context context,
                                      List<RecruitFamousEnterpriseResp> enterprises) {
        this.context = context;
        // Copies the entries, so later changes to the caller's list do not reach this holder; a
        // null list throws here.
        this.enterprises.addAll(enterprises);
    }

    @Override
    public View getRootView() {
        View view = View.inflate(context, RecruitResources.Layout2.itemRecruitFamousEnterpriseLogo, null);

        NoTouchRecyclerView recyclerView = view.findViewById(RecruitResources.Id.rvFamousEnterpriseLogo);

        // 这里要调整高度和位置
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        int dividerSize = DensityUtil.dpToPx(context, 5.0F);
        int ivSize = DensityUtil.dpToPx(context, 33.0F);
        // Height is the logo size plus padding above and below: with 5dp and 33dp that is 5 + 5 +
        // 33 = 43dp, converted to pixels for the screen density.
        lp.height = dividerSize * 2 + ivSize;
        recyclerView.setLayoutParams(lp);

        // The same 5dp goes in as top and bottom padding, which centres the 33dp logos in that
        // height.
        recyclerView.setPaddingRelative(0, dividerSize, 0, dividerSize);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // 分割线
        VerticalDividerItemDecoration dividerItemDecoration = new VerticalDividerItemDecoration.Builder(context)
                .G(PaintFactory.createColorResPaint(context, RecruitResources.Color2.logoDivider, 3.0F))
                .W(PaintFactory.createColorResPaint(context, RecruitResources.Color2.logoDivider, 10.0F))
                .J(true)
                .U();
        recyclerView.addItemDecoration(dividerItemDecoration);

        RecruitHome2FamousEnterpriseLogoAdapter adapter = new RecruitHome2FamousEnterpriseLogoAdapter(context);
        recyclerView.setAdapter(adapter);

        if (enterprises.isEmpty()) {
            // GONE also removes the strip's space; the adapter is attached but never filled.
            recyclerView.setVisibility(View.GONE);
        }
        else {
            adapter.refresh(enterprises);
            recyclerView.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
