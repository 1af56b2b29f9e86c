/*
 * Shows a list of image strings as small circular avatars in a RecyclerView. The strings live in
 * items, and each refresh replaces them completely: it clears the list, announces the old rows as
 * removed, then appends the new strings and announces them as inserted. There is no placeholder
 * row, so an empty list shows nothing, and the exposure and text hooks of ListRefreshable change
 * nothing here.
 */
package cn.calsaza.uikit.ui.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.adapter.ListRefreshable;
import cn.calsaza.uikit.ui.business.BusinessResources;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BusinessAvatarAdapter extends RecyclerView.Adapter<BusinessAvatarAdapter.AvatarViewHolder> implements ListRefreshable<String> {

    private final Context context;
    private final List<String> items = new ArrayList<>();

    /**
     * Package-private, so only code in this package can create the adapter.
     */
    BusinessAvatarAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void appendItems(List<String> list) {
        if (null != list && !list.isEmpty()) {
            items.addAll(list);
            // New rows start where the old list ended: with 3 old strings and 2 new ones, items
            // grows to 5 and positions 3 and 4 are announced as inserted.
            notifyItemRangeInserted(items.size() - list.size(), list.size());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {
        final var item = items.get(position);
        ImageLoader.loadCircleString(context, item, 18f, 18f, 22, -1, holder.avatarImage);
    }

    @NonNull
    @Override
    public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final var view = LayoutInflater.from(context)
                .inflate(BusinessResources.LayoutRes2.item_business_avatar, parent, false);
        return new AvatarViewHolder(view);
    }

    @Override
    public void updateExposure(Map<String, Boolean> map) {

    }

    @Override
    public void refresh(List<String> list) {
        // Taken before clearing, because afterwards it would read zero and the removal below would
        // announce nothing.
        final var itemCount = getItemCount();
        if (!items.isEmpty()) {
            items.clear();
        }
        if (itemCount > 0) {
            notifyItemRangeRemoved(0, itemCount);
        }
        // A null or empty list leaves the adapter empty, with no insertion announced.
        appendItems(list);
    }

    @Override
    public void refreshText(@NonNull TextSiteConfigResp sc) {

    }

    static class AvatarViewHolder extends RecyclerView.ViewHolder {

        private final ImageView avatarImage;

        AvatarViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(BusinessResources.IdRes.iv_avatar);
        }
    }
}
