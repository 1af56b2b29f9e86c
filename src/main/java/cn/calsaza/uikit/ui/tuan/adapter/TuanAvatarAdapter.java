/*
 * Binds user avatars to RecyclerView rows, loading each avatar URL as a circular image into the
 * single ImageView of a row. The list is replaced wholesale by refresh, which reports every old
 * row removed before inserting the new ones at position 0. Rows have no click handling.
 */
package cn.calsaza.uikit.ui.tuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.TuanUserResp;
import cn.calsaza.uikit.ui.tuan.TuanResourceIds;

import java.util.ArrayList;
import java.util.List;

public class TuanAvatarAdapter extends RecyclerView.Adapter<TuanAvatarAdapter.AvatarViewHolder> {

    private final List<TuanUserResp> avatars = new ArrayList<>();

    /**
     * Kept as passed in and used both to inflate rows and to load images.
     */
    private final Context context;

    public TuanAvatarAdapter(Context context) {
        this.context = context;
    }

    static class AvatarViewHolder extends RecyclerView.ViewHolder {

        private final ImageView avatarView;

        AvatarViewHolder(View itemView) {
            super(itemView);
            this.avatarView = itemView.findViewById(TuanResourceIds.ViewIds.t6);
        }
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarViewHolder viewHolder, int position) {
        TuanUserResp resp = avatars.get(position);
        if (resp == null) {
            return;
        }
        // Loads the avatar string through ImageLoader's circle variant with a fixed size, passing
        // a drawable resource from TuanResourceIds along with it.
        ImageLoader.loadCircleString(this.context, resp.getAvatar(), 20.0F, 20.0F, 22, TuanResourceIds.DrawableRes2.G7, viewHolder.avatarView);
    }

    @NonNull
    @Override
    public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(TuanResourceIds.LayoutIds.j8, parent, false);
        return new AvatarViewHolder(itemView);
    }

    /**
     * With 2 old avatars and a list of 5, RecyclerView is told remove(0,2) and then insert(0,5); a
     * null or empty list stops after the removal.
     */
    public void refresh(List<TuanUserResp> newAvatars) {
        int oldCount = getItemCount();

        if (!this.avatars.isEmpty()) {
            this.avatars.clear();
        }
        if (oldCount > 0) {
            notifyItemRangeRemoved(0, oldCount);
        }

        if (newAvatars != null && !newAvatars.isEmpty()) {
            this.avatars.addAll(newAvatars);
            notifyItemRangeInserted(0, newAvatars.size());
        }
    }
}
