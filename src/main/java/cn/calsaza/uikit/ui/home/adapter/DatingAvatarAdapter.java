/*
 * Shows a row of circular user avatars loaded from URLs, with no click handling. refresh replaces
 * all entries and signals the removal of the old range and then the insertion of the new one. Each
 * bind loads one image into the holder's single ImageView.
 */
package cn.calsaza.uikit.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.uikit.model.DatingUserAvatar;

import java.util.ArrayList;
import java.util.List;

public class DatingAvatarAdapter extends RecyclerView.Adapter<DatingAvatarAdapter.AvatarViewHolder> {
    private final Context context;
    private final List<DatingUserAvatar> avatars = new ArrayList<>();

    public DatingAvatarAdapter(Context context) {
        this.context = context;
    }

    public void refresh(List<DatingUserAvatar> avatars) {
        // The old size is read before the clear so the removal covers exactly the rows that were
        // shown; null or empty input leaves the adapter empty after that removal.
        int oldSize = getItemCount();
        this.avatars.clear();
        if (oldSize > 0) {
            notifyItemRangeRemoved(0, oldSize);
        }
        if (avatars == null || avatars.isEmpty()) {
            return;
        }
        this.avatars.addAll(avatars);
        notifyItemRangeInserted(0, avatars.size());
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {
        DatingUserAvatar avatar = avatars.get(position);
        // A null avatar entry skips the image load for that row.
        if (avatar == null) {
            return;
        }
        // Circle-cropped load from the avatar URL with the avatar placeholder; the numeric
        // arguments are passed to ImageLoader as given.
        ImageLoader.loadCircleString(context, avatar.getUserAvatarUrl(), 36.0F, 36.0F, 22, AppResources.DrawableIds.img_avatar_placeholder, holder.avatarView);
    }

    @NonNull
    @Override
    public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(AppResources.LayoutIds.item_dating_avatar, parent, false);
        return new AvatarViewHolder(itemView);
    }

    static class AvatarViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatarView;
        AvatarViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(AppResources.ViewIds.iv_avatar);
        }
    }
}
