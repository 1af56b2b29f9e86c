/*
 * Lists one card's discount entries, each row with a tag label, a value and a title. The parent
 * card fills it through refresh, which replaces all entries, and through refreshText, which sets
 * the three labels from the site config or string resources and rebinds. A row's value text
 * depends on the entry's type: type 0 puts liShenText before the youhui value, and type 1 puts the
 * formatted discount value before zheText.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.model.MallYouhuiDiscountInfo;
import cn.calsaza.uikit.ui.mall.MallResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MallLocalYouhuiDiscountAdapter extends RecyclerView.Adapter<MallLocalYouhuiDiscountAdapter.DiscountHolder> implements ListRefreshable<MallYouhuiDiscountInfo> {

    /**
     * Current entries; unlike the parent list there is no placeholder row, so getItemCount is
     * exactly its size.
     */
    private final List<MallYouhuiDiscountInfo> items = new ArrayList<>();
    private final Context context;
    private String liShenText;
    private String zheText;
    private String huiText;

    public MallLocalYouhuiDiscountAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Appends at the end. For example, with 1 entry shown and 2 added, rows are inserted at
     * position 1 with count 2. Null or empty input is ignored.
     */
    public void addItems(List<MallYouhuiDiscountInfo> discounts) {
        if (discounts == null || discounts.isEmpty())
            return;
        this.items.addAll(discounts);
        notifyItemRangeInserted(items.size() - discounts.size(), discounts.size());
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountHolder holder, int position) {
        MallYouhuiDiscountInfo info = items.get(position);
        // A null entry, or one whose isExist is false, returns without touching the row's views.
        if (info == null || !info.isExist()) return;
        // 惠
        holder.tagView.setText(huiText);
        // 价格
        if (info.getType() == 0) {
            holder.valueView.setText(TextUtils.concat(liShenText, String.valueOf(info.getYouhuiValue())));
            holder.valueView.setVisibility(View.VISIBLE);
        } else if (info.getType() == 1) {
            holder.valueView.setText(TextUtils.concat(String.valueOf(info.getFormatDiscountValue()), zheText));
            // The discount value is hidden when it is 0.1 or below.
            holder.valueView.setVisibility(info.getDiscountValue() > 0.1d ? View.VISIBLE : View.GONE);
        }
        // 标题
        holder.titleView.setText(info.getTitle());
    }

    @NonNull
    @Override
    public DiscountHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(MallResources.LayoutIds.Z7, parent, false);
        return new DiscountHolder(itemView);
    }

    @Override
    public void refresh(List<MallYouhuiDiscountInfo> discounts) {
        // The old count is taken before clearing, so the removal matches the rows that were shown.
        final int oldSize = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        addItems(discounts);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        // A null config falls back to string resources; shown rows are then rebound.
        huiText = siteConfig == null ? context.getString(MallResources.StringIds.jb) : siteConfig.getTextHui();
        zheText = siteConfig == null ? context.getString(MallResources.StringIds.gw) : siteConfig.getTextZhe();
        liShenText = siteConfig == null ? context.getString(MallResources.StringIds.dd) : siteConfig.getTextLiShen();
        final int size = getItemCount();
        if (size > 0) {
            notifyItemRangeChanged(0, size);
        }
    }

    @Override
    public void updateExposure(Map<MallYouhuiDiscountInfo, Boolean> map) {

    }

    /**
     * Caches the tag, value and title text views of one discount row, looked up once when it is
     * created.
     */
    static class DiscountHolder extends RecyclerView.ViewHolder {

        private final TextView tagView;
        private final TextView valueView;
        private final TextView titleView;

        public DiscountHolder(@NonNull View itemView) {
            super(itemView);
            valueView = itemView.findViewById(MallResources.ViewIds.TA);
            tagView = itemView.findViewById(MallResources.ViewIds.ht);
            titleView = itemView.findViewById(MallResources.ViewIds.Mz);
        }
    }
}
