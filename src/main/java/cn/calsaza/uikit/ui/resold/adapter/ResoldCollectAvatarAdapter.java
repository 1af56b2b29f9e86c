/*
 * Shows a row of overlapping circular avatars in which only the first row carries a count label,
 * made from totalCount plus a localized suffix. addAvatars appends URLs in reversed order, refresh
 * replaces the whole list, and refreshText swaps the suffix and rebinds. setTotalCount only stores
 * the number, which shows up the next time row 0 is bound.
 */
package cn.calsaza.uikit.ui.resold.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.resold.R2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ResoldCollectAvatarAdapter extends RecyclerView.Adapter<ResoldCollectAvatarAdapter.AvatarHolder>
    implements ListRefreshable<String> {
    private final List<String> avatars = new ArrayList<>();
    private final Context context;
    /**
     * Appended directly after the number in the first row's label.
     */
    private String countSuffix;
    /**
     * Number shown in the first row's label. It isn't derived from the size of the avatar list.
     */
    private int totalCount;

    public ResoldCollectAvatarAdapter(Context context) {
        this.context = context;
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    public void addAvatars(List<String> avatars) {
        if (null == avatars || avatars.isEmpty()) return;
        // Collections.reverse reorders the caller's list in place, so the caller keeps the
        // reversed order too. For example, passing [a, b, c] appends c, b, a.
        Collections.reverse(avatars);
        this.avatars.addAll(avatars);
        // The insert starts at the old size. For example, with 2 avatars held and 3 added, rows 2
        // to 4 are announced.
        notifyItemRangeInserted(this.avatars.size() - avatars.size(), avatars.size());
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarHolder holder, int position) {
        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) holder.root.getLayoutParams();
        // Every avatar except the last gets a -9dp start margin so it overlaps its neighbour,
        // while the last one gets 0. For example, with 3 avatars, rows 0 and 1 shift by -9dp and
        // row 2 stays put.
        lp.setMarginStart(DensityUtil.dpToPx(context, position == getItemCount() - 1 ? 0.0F : -9.0F));
        holder.root.setLayoutParams(lp);
        if (position == 0) {
            // For example, totalCount 12 gives "12" followed by the suffix. Other rows hide the
            // label explicitly because holders are reused.
            CharSequence text = TextUtils.concat(String.valueOf(totalCount), countSuffix);
            holder.countView.setText(text);
            holder.countView.setVisibility(View.VISIBLE);
        } else {
            holder.countView.setVisibility(View.GONE);
        }
        String url = avatars.get(position);
        // Loads the URL as a 22-size circle, with the default avatar drawable as the placeholder.
        ImageLoader.loadCircleString(context, url, 22.0F, 22.0F, 22,
                R2.DrawableIds.ic_default_avatar, holder.avatarView);
    }

    @NonNull
    @Override
    public AvatarHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R2.LayoutIds.item_resold_collect_avatar, parent, false);
        return new AvatarHolder(view);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * There is no placeholder row here, so the list may end up empty. A removal is announced only
     * when rows existed, and a null or empty input leaves the list cleared.
     */
    @Override
    public void refresh(List<String> items) {
        int size = getItemCount();
        if (!this.avatars.isEmpty()) {
            this.avatars.clear();
        }
        if (size > 0) {
            notifyItemRangeRemoved(0, size);
        }
        addAvatars(items);
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {
        countSuffix = null == textConfig ? context.getString(R2.ResoldStrings.text_collect) :
                textConfig.getTextCollect();
        int count = getItemCount();
        // Skipped when there are no rows, since there is nothing to rebind.
        if (count > 0) {
            notifyItemRangeChanged(0, count);
        }
    }

    @Override
    public void updateExposure(Map<String, Boolean> updateMap) {

    }

    static class AvatarHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final ImageView avatarView;
        private final TextView countView;

        AvatarHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            avatarView = itemView.findViewById(R2.ViewIds.iv_avatar);
            countView = itemView.findViewById(R2.ViewIds.tv_collect_count);
        }
    }
}
