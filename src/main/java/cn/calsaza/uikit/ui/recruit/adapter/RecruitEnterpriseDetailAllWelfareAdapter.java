/*
 * Shows icon welfare entries in a RecyclerView, each row an icon image above or beside a title
 * text. Rows come from one owned list. refresh clears that list and reports removal of the old
 * rows, then addWelfares appends and reports the new range, so the view sees a remove followed by
 * an insert. Icons load through ImageLoader with a Glide bitmap transform that wraps a
 * ReverseTransformation.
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

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.RecruitEnterpriseDetailResp.IconWelfare;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.widget.bitmapTransformation.ReverseTransformation;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecruitEnterpriseDetailAllWelfareAdapter extends RecyclerView.Adapter<RecruitEnterpriseDetailAllWelfareAdapter.AllWelfareViewHolder> implements ListRefreshable<IconWelfare> {

    private final Context context;
    /**
     * Backs getItemCount. It changes only in addWelfares and refresh, and each change is followed
     * by a matching notify call.
     */
    private final List<IconWelfare> welfareList = new ArrayList<>();

    public RecruitEnterpriseDetailAllWelfareAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return welfareList.size();
    }

    public void addWelfares(List<IconWelfare> welfares) {
        // A null or empty list returns before any notify, so an empty range is never reported.
        if (null == welfares || welfares.isEmpty()) {
            return;
        }
        welfareList.addAll(welfares);
        // The inserted range starts at the old size. For example, 3 existing plus 2 new gives size
        // 5, so the start is 5 - 2 = 3 and the count is 2.
        notifyItemRangeInserted(welfareList.size() - welfares.size(), welfares.size());
    }

    @Override
    public void onBindViewHolder(@NonNull AllWelfareViewHolder holder, int position) {
        IconWelfare welfare = welfareList.get(position);
        // A null entry returns early, so a recycled holder keeps whatever icon and title it last
        // showed.
        if (null == welfare) {
            return;
        }
        // No load listener is passed (null).
        ImageLoader.loadStringWithListener(context, welfare.getIcon(), RequestOptions.bitmapTransform(new MultiTransformation<>(new ReverseTransformation())), null, holder.icon);
        holder.title.setText(welfare.getTitle());
    }

    @NonNull
    @Override
    public AllWelfareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(RecruitResources.layout.item_recruit_enterprise_all_welfare, parent, false);
        return new AllWelfareViewHolder(view);
    }

    static class AllWelfareViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView title;

        public AllWelfareViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(RecruitResources.id.iv_icon);
            title = itemView.findViewById(RecruitResources.id.tv_title);
        }
    }

    @Override
    public void refresh(List<IconWelfare> items) {
        // The count is read before clearing, so the removed range matches the rows the view still
        // holds.
        int itemCount = getItemCount();
        if (!welfareList.isEmpty()) {
            welfareList.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        // A null or empty list leaves the adapter empty after the removal.
        addWelfares(items);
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
