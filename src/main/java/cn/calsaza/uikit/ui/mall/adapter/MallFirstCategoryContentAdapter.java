/*
 * Shows one row per top-level category, and each row is a flow layout of MallGroupCategoryView
 * groups built from that category's children. Children without lower levels share one group titled
 * with the parent's name. Each child that has lower levels gets its own group, made from its own
 * children. Only row 0 can show the top banner, sized from the window width, and setTopBanner
 * updates it through a payload bind that touches only the banner. Clicks from every group reach a
 * single listener.
 */
package cn.calsaza.uikit.ui.mall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.nativeui.server.resp.MallLowerCategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.widget.MallGroupCategoryView;
import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback2.CodedResultListener;

public class MallFirstCategoryContentAdapter extends RecyclerView.Adapter<MallFirstCategoryContentAdapter.ContentViewHolder>
        implements ListRefreshable<MallLowerCategoryResp> {
    private final Context context;
    /**
     * Shown only in row 0; null hides the banner.
     */
    private ImageAdResp topBanner;
    private CodedResultListener<MallLowerCategoryResp> listener;
    private String nextCategoryText;
    private final List<MallLowerCategoryResp> items = new ArrayList<>();

    private static final String REFRESH_TOP_BANNER_KEY = "refreshTopBanner";

    public MallFirstCategoryContentAdapter(Context context) {
        this.context = context;
        this.nextCategoryText = context.getString(MallResources.StringIds.text_next_category);
    }

    /**
     * Forwards the index, group index and category exactly as the group view passes them.
     */
    private void dispatchCategoryClick(int index, int groupIndex, MallLowerCategoryResp child) {
        if (listener != null) {
            listener.onResult(index, groupIndex, child);
        }
    }

    /**
     * Forwards in the same way as dispatchCategoryClick; it is passed to the groups built from
     * children that have lower levels.
     */
    private void dispatchSubCategoryClick(int index, int groupIndex, MallLowerCategoryResp child) {
        if (listener != null) {
            listener.onResult(index, groupIndex, child);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<MallLowerCategoryResp> data) {
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
            notifyItemRangeInserted(items.size() - data.size(), data.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        MallLowerCategoryResp item = items.get(position);
        // Reset recycled state; only row 0 shows the banner again below.
        holder.flowLayout.removeAllViews();
        holder.bannerLayout.setVisibility(View.GONE);
        holder.nextCategoryView.setVisibility(View.GONE);
        if (item == null) {
            return;
        }

        List<MallLowerCategoryResp> subItems = item.getLowerCategoryList();
        // A category with no children leaves its row empty, with the banner and label hidden, even
        // at row 0.
        if (subItems == null || subItems.isEmpty()) {
            return;
        }

        if (position == 0) {
            // 绑定广告
            holder.bindBanner(context, topBanner);
        }
        holder.nextCategoryView.setText(nextCategoryText);
        // Row 0 never shows the next-category label; every other row does.
        holder.nextCategoryView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        List<MallLowerCategoryResp> noGroupItems = new ArrayList<>();
        List<MallLowerCategoryResp> groupItems = new ArrayList<>();
        // For example, with children A (no lower), B (lower B1, B2) and C (no lower), the row gets
        // a group titled with the parent's name holding A and C, then a group titled B holding B1
        // and B2.
        for (MallLowerCategoryResp subItem: subItems) {
            if (subItem.hasLower()) {
                groupItems.add(subItem);
            } else {
                noGroupItems.add(subItem);
            }
        }

        holder.flowLayout.removeAllViews();
        // A parent with an empty name gets no shared group, although its children that have lower
        // levels still get their own groups.
        holder.addGroupView(context, item.getName(), noGroupItems, this::dispatchCategoryClick);
        // 有下级的分类各自单独成组
        for (MallLowerCategoryResp target: groupItems) {
            if (target != null && target.hasLower()) {
                holder.addGroupView(context, target.getName(), target.getLowerCategoryList(), this::dispatchSubCategoryClick);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, and only the banner is rebound; the existing group
            // views stay in place.
            Bundle bundle = (Bundle) payloads.get(0);
            for (String key : bundle.keySet()) {
                if (REFRESH_TOP_BANNER_KEY.equals(key)) {
                    holder.bindBanner(context, topBanner);
                }
            }
        }
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(MallResources.LayoutIds.layout_mall_category_content_item_view, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void refresh(List<MallLowerCategoryResp> data) {
        int oldSize = getItemCount();
        // 清除已有的数据
        if (!items.isEmpty()) {
            items.clear();
        }
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        addItems(data);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfigResp) {
        // A null config falls back to the resource string. The full rebind that follows rebuilds
        // every row's groups, not just the label.
        this.nextCategoryText = siteConfigResp == null ? context.getString(MallResources.StringIds.text_next_category)
                : siteConfigResp.getTextNextCategory();
        int count = getItemCount();
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    @Override
    public void updateExposure(Map<MallLowerCategoryResp, Boolean> status) {}

    /**
     * When the list is empty no payload is sent, and the banner appears at the next full bind of
     * row 0.
     */
    public void setTopBanner(ImageAdResp topBanner) {
        this.topBanner = topBanner;

        // 第一个Item显示广告
        if (!items.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean(REFRESH_TOP_BANNER_KEY, true);
            notifyItemChanged(0, bundle);
        }
    }

    public void setListener(CodedResultListener<MallLowerCategoryResp> listener) {
        this.listener = listener;
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        private final AdvTagLayout bannerLayout;
        private final TextView nextCategoryView;
        private final MultiLineFlowLayout flowLayout;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerLayout = itemView.findViewById(MallResources.ViewIds.layout_top_banner);
            nextCategoryView = itemView.findViewById(MallResources.ViewIds.tv_next_category);
            flowLayout = itemView.findViewById(MallResources.ViewIds.flow_category);
        }

        /**
         * Groups are appended in call order, so the shared group comes before the groups of
         * children that have lower levels.
         */
        void addGroupView(Context context, String title, List<MallLowerCategoryResp> data, CodedResultListener<MallLowerCategoryResp> listener) {
            // 没有上下文或标题为空时不显示
            if (context == null || TextUtils.isEmpty(title)) {
                return;
            }

            MallGroupCategoryView groupView = MallGroupCategoryView.create(context, title, data, listener);
            flowLayout.addView(groupView);
        }

        /**
         * The width is the window width minus 115dp, and the height keeps the 260:72 ratio. For
         * example, if 115dp comes to 345px on a 1080px window, the width is 735 and the height is
         * (int)(735 × 72 / 260) = 203.
         */
        void bindBanner(Context context, ImageAdResp topBanner) {
            if (topBanner == null) {
                bannerLayout.setVisibility(View.GONE);
            } else {
                ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
                // Banner固定比例 260:72
                int targetWidth = BaseActivity.windowWidth - DensityUtil.dp2px(context, 115f);
                int targetHeight = (int) (targetWidth * 72f / 260f);
                params.height = targetHeight;
                params.width = targetWidth;
                bannerLayout.setVisibility(View.VISIBLE);
                // Draws the image with a 5f corner radius and passes the banner's own ad-tag flag
                // and mark position to the layout.
                bannerLayout.setImageWithRadius(topBanner.getImgUrl(), 5f, topBanner.isShowAdvTag(), topBanner.getAdvMarkPosition());
            }
        }
    }
}
