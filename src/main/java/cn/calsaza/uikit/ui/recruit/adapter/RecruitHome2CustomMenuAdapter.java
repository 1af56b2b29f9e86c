/*
 * Shows a row of menu entries, each an image with an optional ad tag and a title, sized so that
 * five entries share the screen width. The width is computed once in the constructor and applied
 * on each bind of a non-null entry. A click passes the entry's link string, not the entry itself,
 * to the listener along with the row position and a code of 0. refresh replaces the entries and
 * appendItems extends them.
 */
package cn.calsaza.uikit.ui.recruit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callback2.CodedResultListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页2-自定义菜单适配器
 */
public class RecruitHome2CustomMenuAdapter extends RecyclerView.Adapter<RecruitHome2CustomMenuAdapter.Home2CustomMenuViewHolder> implements ListRefreshable<ImageAdResp> {
    private final Context context;
    private final List<ImageAdResp> items = new ArrayList<>();
    /**
     * Fixed at construction, so later changes of BaseActivity.windowWidth do not resize rows.
     */
    private final int itemWidth;
    /**
     * Receives the clicked entry's link rather than the entry.
     */
    private CodedResultListener<String> onClickItemListener;


    public RecruitHome2CustomMenuAdapter(Context context) {
        this.context = context;

        // Width left after an 18dp margin, split five ways with integer division: a 1080px window
        // at 3 pixels per dp gives (1080 - 54) / 5 = 205.
        itemWidth = (BaseActivity.windowWidth - DensityUtil.dpToPx(context, 18.0F)) / 5;
    }

    private void onItemClicked(Home2CustomMenuViewHolder holder, int position, ImageAdResp resp, View view) {
        // Returns early when isFastDoubleClick reports true for this row.
        if (CommonUtil.isFastDoubleClick(holder.itemView)) {
            return;
        }

        if (onClickItemListener != null) {
            onClickItemListener.onResult(position, 0, resp.getLink());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void appendItems(List<ImageAdResp> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.items.addAll(items);
        // Null or empty input is ignored; new rows are announced starting at the old size.
        notifyItemRangeInserted(this.items.size() - items.size(), items.size());
    }


    @Override
    public void onBindViewHolder(@NonNull Home2CustomMenuViewHolder holder, int position) {
        ImageAdResp resp = items.get(position);
        if (resp == null) {
            return;
        }
        // Applied on each bind, overriding the width given in the layout.
        holder.setItemWidth(itemWidth);
        // Corner radius is 0; whether the ad tag shows, and where, comes from the entry.
        holder.advTagLayout.setImageWithRadius(resp.getImgUrl(), 0.0F, resp.isShowAdvTag(), resp.getAdvMarkPosition());
        holder.titleView.setText(resp.getTitle());

        holder.itemView.setOnClickListener(v -> onItemClicked(holder, position, resp, v));
    }

    /**
     * @param items 主要实现刷新功能
     */
    @Override
    public void refresh(List<ImageAdResp> items) {
        // The count is taken before clearing so all old rows are reported removed before the new
        // ones are inserted.
        int oldItemCount = getItemCount();

        if (!this.items.isEmpty()) {
            this.items.clear();
        }
        if (oldItemCount > 0) {
            notifyItemRangeRemoved(0, oldItemCount);
        }
        appendItems(items);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp textSiteConfig) {

    }

    @Override
    public void updateExposure(Map<ImageAdResp, Boolean> exposureMap) {

    }

    /**
     * @param onClickItemListener 添加监听器
     */
    public void setOnClickItemListener(CodedResultListener<String> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public Home2CustomMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(RecruitResources.Layout2.item_recruit_home2_custom_menu, parent, false);
        return new Home2CustomMenuViewHolder(view);
    }


    static class Home2CustomMenuViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final AdvTagLayout advTagLayout;
        private final TextView titleView;

        public Home2CustomMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            advTagLayout = itemView.findViewById(RecruitResources.Id.adv_tag_layout);
            titleView = itemView.findViewById(RecruitResources.Id.tv_menu_title);
        }

        void setItemWidth(int width) {
            // Reuses the params the view already has, which inflating against the parent provides,
            // and changes only their width.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = width;
            itemView.setLayoutParams(layoutParams);
        }
    }


}
