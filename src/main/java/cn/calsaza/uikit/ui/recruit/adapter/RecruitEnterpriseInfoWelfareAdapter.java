/*
 * Shows enterprise icon welfare items in a horizontal strip, each with an icon and a title. Edge
 * margins depend on the item's position and on the list size. Items live in one owned list that
 * refresh clears, reporting removal of the old rows, before addWelfares appends and reports the
 * new range. Taps go to an optional listener with the row position only.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp.IconWelfare;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import callback2.CodedResultListener;

public class RecruitEnterpriseInfoWelfareAdapter extends RecyclerView.Adapter<RecruitEnterpriseInfoWelfareAdapter.InfoWelfareViewHolder> implements ListRefreshable<IconWelfare> {

    private final Context context;
    private final List<IconWelfare> welfareList = new ArrayList<>();

    /**
     * Gets the position, code 0 and null. The welfare item itself is not passed.
     */
    private CodedResultListener<Object> onItemClickListener;

    public RecruitEnterpriseInfoWelfareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return welfareList.size();
    }

    public void addWelfares(List<IconWelfare> welfares) {
        // A null or empty list returns before any notify call.
        if (null == welfares || welfares.isEmpty()) {
            return;
        }
        welfareList.addAll(welfares);
        // The inserted range starts at the old size. For example, 2 existing plus 4 new gives size
        // 6, so the range starts at 2.
        notifyItemRangeInserted(welfareList.size() - welfares.size(), welfares.size());
    }

    @Override
    public void onBindViewHolder(@NonNull InfoWelfareViewHolder holder, int position) {
        IconWelfare welfare = welfareList.get(position);
        if (null == welfare) {
            return;
        }
        // The cast requires the container's layout params to be MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.container.getLayoutParams();
        // The first item gets a 16dp start margin, and every other item gets 4dp.
        lp.setMarginStart(DensityUtil.dpToPx(context, position == 0 ? 16.0f : 4.0f));
        // The last item gets an 8dp end margin when the list has 6 or more items, otherwise 16dp,
        // and inner items get 4dp. For example, with 6 items position 5 ends with 8dp; with a
        // single item position 0 has 16dp on both sides.
        lp.setMarginEnd(DensityUtil.dpToPx(context, position == welfareList.size() - 1 ? (welfareList.size() >= 6 ? 8.0f : 16.0f) : 4.0f));
        // Margins are set on every bind, so a recycled holder that was an edge row gets the inner
        // margins back.
        holder.container.setLayoutParams(lp);

        ImageLoader.loadStringSigned(context, welfare.getIcon(), 0.0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, holder.icon);
        holder.title.setText(welfare.getTitle());

        holder.root.setOnClickListener(v -> {
            if (null != onItemClickListener) {
                // Passes the position captured at bind time, not the current adapter position.
                onItemClickListener.onResult(position, 0, null);
            }
        });
    }

    @NonNull
    @Override
    public InfoWelfareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(RecruitResources.layout.item_recruit_enterprise_info_welfare, parent, false);
        return new InfoWelfareViewHolder(view);
    }

    static class InfoWelfareViewHolder extends RecyclerView.ViewHolder {

        private final View root;
        private final ImageView icon;
        private final TextView title;
        private final ViewGroup container;

        public InfoWelfareViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            icon = itemView.findViewById(RecruitResources.id.iv_icon);
            title = itemView.findViewById(RecruitResources.id.tv_title);
            container = itemView.findViewById(RecruitResources.id.layout_container);
        }
    }

    @Override
    public void refresh(List<IconWelfare> items) {
        // The count is read before clearing, so the removed range matches the rows the view holds.
        int itemCount = getItemCount();
        if (!welfareList.isEmpty()) {
            welfareList.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        addWelfares(items);
    }

    public void setOnClickItemListener(CodedResultListener<Object> onClickItemListener) {
        this.onItemClickListener = onClickItemListener;
    }

    @Override
    public void updateExposure(Map<IconWelfare, Boolean> exposureRecord) {
        // do nothing
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp config) {
        // do nothing
    }

}
